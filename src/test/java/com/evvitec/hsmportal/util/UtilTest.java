/*
 * Covers ExpandedHex, where each hex digit is spelled as the two hex digits of its ASCII code, and
 * the padding helpers in StringUtils and ChpArrays.
 */
package com.evvitec.hsmportal.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class UtilTest {

    @Test
    public void expandedHexConversionsAgree() {
        byte[] bytes = { 0x3F, (byte) 0xA0 };
        // The digits 3, F, A and 0 have the codes 0x33, 0x46, 0x41 and 0x30. fromByteArray and
        // toHex give lower case digits instead.
        assertEquals("33464130", ExpandedHex.fromHex("3FA0"));
        assertEquals("33666130", ExpandedHex.fromByteArray(bytes));
        assertEquals("3fa0", ExpandedHex.toHex("33666130"));
        assertArrayEquals(bytes, ExpandedHex.toByteArray(ExpandedHex.fromHex("3FA0")));
        assertTrue(ExpandedHex.isValid("33464130"));
    }

    @Test
    public void expandedHexRefusesWhatIsNotExpandedHex() {
        assertFalse(ExpandedHex.isValid(""));
        // The empty string is refused by default and accepted only when the second argument is
        // true.
        assertTrue(ExpandedHex.isValid("", true));
        assertFalse(ExpandedHex.isValid("334"));
        // An even length alone is not enough: 0x20 is the code of a space, not of a hex digit.
        assertFalse(ExpandedHex.isValid("2020"));
        try {
            ExpandedHex.fromHex("3G");
            fail("non-hex was expanded");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void paddingAndCopiesFillAndCut() {
        // truncpad pads with spaces or cuts to the length, and copyOf pads with zero bytes or
        // cuts.
        assertEquals("ab  ", StringUtils.truncpad("ab", 4));
        assertEquals("abcd", StringUtils.truncpad("abcdef", 4));
        assertArrayEquals(new byte[] { 1, 2, 0 }, ChpArrays.copyOf(new byte[] { 1, 2 }, 3));
        assertArrayEquals(new byte[] { 1 }, ChpArrays.copyOf(new byte[] { 1, 2 }, 1));
    }
}
