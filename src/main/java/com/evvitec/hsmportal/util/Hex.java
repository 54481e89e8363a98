package com.evvitec.hsmportal.util;

/**
 *  Hex encoding and decoding of byte arrays.
 */
public class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     *  Encodes the bytes as upper case hex, two digits a byte.
     */
    public static String encode(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops the sign bits that the shift of a negative byte brings in. For
            // example, (byte) 0xA0 gives 'A' then '0'.
            result.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return result.toString();
    }

    /**
     *  Decodes upper or lower case hex into bytes.
     * @throws IllegalArgumentException if hex has an odd length or a character that is not a hex digit
     */
    public static byte[] decode(String hex) {
        if (!isValid(hex)) {
            throw new IllegalArgumentException("\"" + hex + "\" is not a valid hex encoded string");
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Each digit pair parses to 0..255, and the cast wraps values above 127. For example,
            // "ff" becomes -1.
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static boolean isValid(String hex) {
        // An empty string passes and decodes to no bytes.
        return null != hex && hex.length() % 2 == 0 && hex.matches("[0-9A-Fa-f]*");
    }

    public static boolean isDecimalDigits(String s) {
        // Unlike isValid, this needs at least one digit.
        return null != s && s.matches("[0-9]+");
    }
}
