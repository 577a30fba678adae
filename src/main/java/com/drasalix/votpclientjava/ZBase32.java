package com.drasalix.votpclientjava;

/**
 * Decoder for z-base-32, the alphabet activation codes are read out in. Each character carries 5
 * bits; bits left over after the last whole byte are dropped, so 12 characters give 7 bytes.
 */
public class ZBase32 {

    private static final String ALPHABET = "ybndrfg8ejkmcpqxot1uwisza345h769";

    /**
     * Throws IllegalArgumentException on a character outside the alphabet.
     */
    public Decoded decode(String code) {
        byte[] result = new byte[code.length() * 5 / 8];
        int buffer = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < code.length(); i++) {
            int value = ALPHABET.indexOf(code.charAt(i));
            if (value < 0) {
                throw new IllegalArgumentException("Not a z-base-32 character: " + code.charAt(i));
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                result[count++] = (byte) (buffer >> bits);
            }
        }
        return new Decoded(result);
    }

    /**
     * The decoded bytes. Unlike a String, getBytes gives them back unchanged whatever the
     * platform charset.
     */
    public static class Decoded {

        private final byte[] m_bytes;

        Decoded(byte[] bytes) {
            m_bytes = bytes;
        }

        public byte[] getBytes() {
            return m_bytes.clone();
        }
    }
}
