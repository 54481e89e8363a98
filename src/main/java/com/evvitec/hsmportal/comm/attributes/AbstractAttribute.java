package com.evvitec.hsmportal.comm.attributes;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Contains the definition of the default implementation for an attribute
 * 
 * @see AttributeHelper
 */
abstract class AbstractAttribute implements Attribute {
	protected final AttributeTag tag;

	/**
	 * Every attribute must have a tag, because serialization and getName both depend on it.
	 */
	AbstractAttribute(AttributeTag tag) {
		if (null == tag) {
			throw new NullPointerException("Tag is null.");
		}

		this.tag = tag;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.Attribute#getTag()
	 */
	public final AttributeTag getTag() {
		return this.tag;
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.Attribute#getName()
	 */
	public final String getName() {
		return this.tag.name();
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.Attribute#serialize(java.io.DataOutputStream)
	 */
	public void serialize(DataOutputStream output) throws IOException {
		// Writes only the tag. Subclasses call this first and then write their value, because
		// deserialization reads the tag to pick the helper that reads the value.
		SerializationHelper.serializeTag(this.tag, output);
	}
}
