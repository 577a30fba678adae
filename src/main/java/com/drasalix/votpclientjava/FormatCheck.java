/*
 * Static validators for input formats: fixed-length hexadecimal and decimal groups that may forbid
 * a leading zero, length-only checks and single-character tests. HexDigits holds lowercase letters
 * only, so any uppercase hex digit fails every hex check.
 */
package com.drasalix.votpclientjava;

public class FormatCheck
{

    public static String HexDigits = "0123456789abcdef";
    public static String DecDigits = "0123456789";


    /**
     * Needs exactly four hex digits; with FirstPart set a leading '0' is rejected, so "0a1f" fails
     * as a first part but passes otherwise.
     */
    public static boolean Hexa4(String Number, boolean FirstPart)
    {
        boolean bRet = false;
        if (Number.length() == 4)
        {
            if (Hexa(Number))
            {
                if(FirstPart)
                {
                    if (Number.charAt(0) != HexDigits.charAt(0))
                        bRet = true;
                }
                else
                {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * Requires 16 lowercase hex digits that do not start with '0'.
     */
    public static boolean Hexa16(String Number)
    {
        boolean bRet = false;
        if (Number.length() == 16)
        {
            if (Hexa(Number))
            {
                if (Number.charAt(0) != HexDigits.charAt(0))
                    bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Returns true for an empty string, since the loop never runs; callers that need a length
     * check it themselves.
     */
    public static boolean Hexa(String Number)
    {
        boolean bRet = true;
        int Length = Number.length();
        for (int i = 0; (i < Length) && bRet; i++)
        {
            if (HexDigits.indexOf(Number.charAt(i)) == -1)
                bRet = false;
        }
        return bRet;
    }

    //
    // Decimal (0-9)
    //
    public static boolean Decimal4(String Number, boolean FirstPart)
    {
        // Decimal counterpart of Hexa4: "0123" fails only when FirstPart is true.
        boolean bRet = false;
        if (Number.length() == 4)
        {
            if (Decimal(Number))
            {
                if(FirstPart)
                {
                    if (Number.charAt(0) != DecDigits.charAt(0))
                    {
                        bRet = true;
                    }
                }
                else
                {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * Accepts eight digits not starting with '0', that is 10000000 to 99999999.
     */
    public static boolean Decimal8(String Number)
    {
        boolean bRet = false;
        if (Number.length() == 8)
        {
            if (Decimal(Number))
            {
                if ( Number.charAt(0) != DecDigits.charAt(0))
                    bRet = true;
            }
        }
        return bRet;
    }

    public static boolean Decimal(String Number)
    {
        boolean bRet = true;
        int Length = Number.length();
        for (int i = 0; (i < Length) && bRet; i++)
        {
            if (DecDigits.indexOf(Number.charAt(i)) == -1)
                bRet = false;
        }
        return bRet;
    }

    public static boolean ASCII6(String Value)
    {
        return ASCII(Value, 6);
    }

    public static boolean ASCII12(String Value)
    {
        return ASCII(Value, 12);
    }

    /**
     * Compares only the length; the characters themselves are not checked.
     */
    public static boolean ASCII(String Value, int Length)
    {
        boolean bRet = false;
        if(Value.length() == Length)
        {
            bRet = true;
        }
        return bRet;
    }

    //
    // Char Level
    //
    public static boolean IsDecimalChar(char ch)
    {
        return (DecDigits.indexOf(ch) != -1);
    }

    public static boolean IsHexadecimalChar(char ch)
    {
        return (HexDigits.indexOf(ch) != -1);
    }
} // public class FormatCheck
