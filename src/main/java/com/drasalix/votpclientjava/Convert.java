package com.drasalix.votpclientjava;

/**
 * Byte conversions for Encryptor: numbers to big-endian bytes, bytes to lowercase hex.
 */
public class Convert {

    private static final String HEX_DIGITS = "0123456789abcdef";

    public static byte[] LongToBytes(long value) {
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) value;
            value >>>= 8;
        }
        return result;
    }

    public static byte[] IntToBytes(int value) {
        byte[] result = new byte[4];
        for (int i = 3; i >= 0; i--) {
            result[i] = (byte) value;
            value >>>= 8;
        }
        return result;
    }

    public static String BitesToHex(byte[] data) {
        StringBuilder result = new StringBuilder(data.length * 2);
        for (byte b : data) {
            result.append(HEX_DIGITS.charAt((b >> 4) & 0x0f));
            result.append(HEX_DIGITS.charAt(b & 0x0f));
        }
        return result.toString();
    }
}
