package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The AttributeHelper allows SAPI specific tasks to be implemented outside of
 * the {@link AttributeTag} enumeration.
 */
public interface AttributeHelper {
	/**
	 * Signal whether the map contains the attribute handled by this helper
	 * 
	 * @param attributes
	 *            The attribute map to check
	 * @return true if the map contains this helper's attribute
	 */
	public boolean containsAttribute(AttributeMap attributes);

	/**
	 * Reads an attribute from the input and puts it into the map
	 * 
	 * @param attributes
	 *            The attribute map to add to
	 * @param input
	 *            The input to read the serialized attribute from
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	public void deserialize(AttributeMap attributes, DataInputStream input) throws IOException;

	/**
	 * Add attribute to attributes
	 * 
	 * @param attributes
	 *            Attributes to add to
	 * @param tokens
	 *            The string values of the attribute
	 * @throws AttributeValueException 
	 *             If a value cannot be parsed
	 */
	public void addAttributeToMap(AttributeMap attributes, String[] tokens) throws AttributeValueException;

	/**
	 * Gets the arity of the attribute
	 * 
	 * @return the arity
	 */
	public int getArity();
}
