/*
 * Copies into a new array of newLength; three bytes copied to length five gain two trailing zeros.
 */
package com.evvitec.hsmportal.util;

/**
 *  Small array utility class.
 */
public class ChpArrays {

    public static byte[] copyOf(byte[] b, int newLength) {
        byte[] result = new byte[newLength];
        System.arraycopy(b, 0, result, 0, Math.min(newLength, b.length));
        return result;
    }
}
