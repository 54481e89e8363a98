/*
 * Enters attributes by name and text values, as the example's command line does. It checks the
 * dumped text, that malformed values are refused with the offending value reported, and that
 * TEMPLATE and FIND_RESULT refuse text entry.
 */
package com.evvitec.hsmportal.comm.attributes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class TextEntryTest {
	private final AttributeMap map = new DefaultAttributeMap();

	/**
	 * Names are found in any case, as "data" and "Bytes" show. A wrong value count fails the arity
	 * assertion with an AssertionError, not an AttributeValueException.
	 */
	private String enter(String name, String... values) throws AttributeValueException {
		AttributeTag tag = AttributeTag.fromName(name);
		AttributeHelper helper = tag.getHelper();
		assertEquals(values.length, helper.getArity());
		helper.addAttributeToMap(map, values);
		StringBuilder dump = new StringBuilder();
		for (Attribute attribute : map.values()) {
			if (attribute.getTag() == tag) {
				attribute.outputAttribute(dump);
			}
		}
		return dump.toString();
	}

	private void assertRefused(String name, String value) {
		try {
			enter(name, value);
			fail(name + " accepted " + value);
		} catch (AttributeValueException e) {
			assertEquals(value, e.getInvalidValue());
		}
	}

	@Test
	public void attributesEnteredByNameDumpAsText() throws AttributeValueException {
		// Hex is dumped in upper case, so 00ff comes back as 00FF.
		assertEquals("DATA 00FF", enter("data", "00ff"));
		assertEquals("PASS secret", enter("pass", "secret"));
		assertEquals("BYTES 16", enter("Bytes", "16"));
		assertEquals("EXTEND", enter("EXTEND"));
		assertEquals(4, map.size());
	}

	@Test
	public void invalidValuesAreRefused() {
		assertRefused("DATA", "0G");
		assertRefused("BYTES", "x");
		assertRefused("SERVICECODE", "12a");
		assertRefused("CHUNKUID", "zz");
	}

	@Test
	public void attributesWithoutTextFormRefuse() {
		// Because enter asserts the arity first, these pass only if each helper takes one value
		// and then refuses it.
		for (String name : new String[] { "TEMPLATE", "FIND_RESULT" }) {
			try {
				enter(name, "00");
				fail(name + " was entered");
			} catch (AttributeValueException expected) {
			}
		}
	}
}
