package com.evvitec.hsmportal.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Works with string data represented as hex, doing the hex and UTF-8 conversions in one step.
 */
public class ExpandedHex {

    /**
     * Null means no case transform, so the input keeps its own case.
     */
    private final static CaseMapping INPUT_DEFINED_CASE_MAPPING = null;

    //the UTF-8 character codes of all hex digits
    private static final byte[] ALLOWABLE_UTF8_CHARACTER_CODES = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', //numbers (must be in ascending order for Arrays.binarySearch() to work properly)
            'A', 'B', 'C', 'D', 'E', 'F', //upper case alpha
            'a', 'b', 'c', 'd', 'e', 'f' //lower case alpha
    };

    public enum CaseMapping {
        LOWER_CASE {
            @Override
            protected String transform(String input) {
                return input.toLowerCase();
            }
        }, UPPER_CASE {
            @Override
            protected String transform(String input) {
                return input.toUpperCase();
            }
        };

        protected abstract String transform(String input);
    }

    /**
     *  Expands a hex encoded string by hex encoding its characters, with UTF-8 encoding.
     * @param input hex encoded string
     * @throws IllegalArgumentException if input is not a valid hex encoded string
     * @return hex encoded string, using the case of the characters in input.
     */
    public static String fromHex(String input) {
        return fromHex(input, INPUT_DEFINED_CASE_MAPPING);
    }

    /**
     *  Expands a hex encoded string by hex encoding its characters, with UTF-8 encoding.
     * @param input hex encoded string
     * @param caseTransform case to transform all alpha in input before encoding
     * @throws IllegalArgumentException if input is not a valid hex encoded string
     * @return hex encoded string, with the specified case used. If null, use the case defined by input.
     */
    public static String fromHex(String input, CaseMapping caseTransform) {
        if(!Hex.isValid(input)) {
            throw new IllegalArgumentException("\"" + input + "\" is not a valid hex encoded string");
        }
        return doEncode(input, caseTransform);
    }

    public static String fromByteArray(byte[] input) {
        // Defaults to lower case, so the result does not depend on the case Hex.encode produces.
        return fromByteArray(input, CaseMapping.LOWER_CASE);
    }

    public static String fromByteArray(byte[] input, CaseMapping caseTransform) {
        return doEncode(Hex.encode(input), caseTransform);
    }

    private static String doEncode(String strHex, CaseMapping caseTransform) {
        // Each hex digit becomes its UTF-8 code in hex. For example, "1a" gives "3161" because '1'
        // is 0x31 and 'a' is 0x61. With UPPER_CASE it gives "3141".
        byte[] utf8Bytes = Utf8.toBytes(null != caseTransform ? caseTransform.transform(strHex) : strHex);
        return Hex.encode(utf8Bytes);
    }

    /**
     * Turns an expanded hex encoded string back into the hex encoded string it represents.
     * @param input hex digits to be decoded, assume input is stored in UTF-8 format
     * @return hex encoded string, using the case defined by input
     * @throws IllegalArgumentException if input is not a valid expanded hex encoded string.
     */
    public static String toHex(String input) {
        return toHex(input, null);
    }

    /**
     * Turns an expanded hex encoded string back into the hex encoded string it represents.
     * @param input hex digits to be decoded, assume input is stored in UTF-8 format
     * @param caseTransform case to transform all alpha in the final result
     * @return hex encoded string, with the specified case used. If null, use the case defined by input.
     * @throws IllegalArgumentException if input is not a valid expanded hex encoded string.
     */
    public static String toHex(String input, CaseMapping caseTransform) {
        // Every allowed character code is written only with decimal digits (30-39, 41-46, 61-66),
        // so input containing a-f can be rejected before decoding.
        if(!Hex.isDecimalDigits(input)) {
            throw new IllegalArgumentException("Invalid input: " + input);
        }

        byte[] byteArray = Hex.decode(input);
        // Each decoded byte must be a hex digit character. "3739" gives "79", while "3747" would
        // give '7','G' and is rejected.
        if(!checkAllowableBytes(byteArray)){
            throw new IllegalArgumentException("Invalid input: " + input);
        }

        // Every byte is ASCII at this point, so each byte decodes to exactly one character.
        String output = Utf8.toString(byteArray);
        if(null != caseTransform) {
            output = caseTransform.transform(output);
        }
        return output;
    }

    /**
     * Convert the expanded hex representation of a string to a byte array.
     */
    public static byte[] toByteArray(String input) {
        // Two steps, e.g. "3161" becomes hex "1a", which becomes the byte 0x1A.
        return Hex.decode(toHex(input));
    }

    private static boolean checkAllowableBytes(byte[] parsedBytes) {
        for(int i=0; i<parsedBytes.length; i++) {
            if(Arrays.binarySearch(ALLOWABLE_UTF8_CHARACTER_CODES, parsedBytes[i]) < 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValid(String input, boolean emptyIsValid) {

        // Null and empty are treated the same; the caller decides whether they count as valid.
        if(isNullOrEmpty(input)) return emptyIsValid;

        //must be a multiple of 4 chars e.g. 3631
        if((input.length() % 4) != 0) return false;

        // The length rule means the value stands for whole bytes: each byte is two hex digits, and
        // each digit is two expanded ones. toHex itself does not require this.
        return Hex.isDecimalDigits(input) && checkAllowableBytes(Hex.decode(input));
    }

    /**
     *  Empty values must return false
     */
    public static boolean isValid(String input) {
        return isValid(input, false);
    }

    private static boolean isNullOrEmpty(String input) {
        return null == input || "".equals(input);
    }

    private static class Utf8 {

        private static String toString(byte[] utf8Input) {
            // Every Java platform supports UTF-8, so this exception is not expected.
            try {
                return new String(utf8Input, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        private static byte[] toBytes(String input) {
            try {
                return input.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
