package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

/**
 * Concrete class for a P11 command
 */
public final class P11Command extends AbstractAttributeMapCommand {
	/**
	 * Constructs a P11 command from a set of attributes
	 * @param attributes The attributes for the command
	 */
	private P11Command(AttributeMap attributes) {
		// The constructor is private, so instances come only from withAttributes. The tag is
		// always the P11 command tag.
		super(SerializationTags.P11_COMMAND_TAG, attributes);
	}

	/**
	 * Construct a P11 command with the provided attributes
	 * @param attributes The attributes to construct with
	 * @return A P11 command 
	 */
	public static P11Command withAttributes(AttributeMap attributes) {
		return new P11Command(attributes);
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.AttributeMapCommand#toResponse(com.evvitec.hsmportal.comm.attributes.AttributeMap)
	 */
	public SapiResponse toResponse(AttributeMap attributes) {
		// The reply carries the P11 response tag, whatever attributes are supplied.
		return new DefaultSapiResponse(SerializationTags.P11_RESPONSE_TAG, attributes);
	}
}
