package com.evvitec.hsmportal.comm.attributes;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A tagged value in an AttributeMap. Its serialized form must be readable by the helper that its
 * tag supplies.
 */
public interface Attribute {
	/**
	 * Get the attribute's tag
	 * 
	 * @return the tag
	 */
	AttributeTag getTag();

	/**
	 * Get the attribute name
	 * 
	 * @return The attribute name
	 */
	String getName();
	
	/**
	 * Writes the attribute to the provided output
	 * 
	 * @param output
	 *            The output to use to for serialization
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	void serialize(DataOutputStream output) throws IOException;

	/**
	 * Description of the attribute
	 * @param dump
	 *            The representation of the attribute will be appended to the
	 *            given buffer
	 */
    void outputAttribute(StringBuilder dump);
}
