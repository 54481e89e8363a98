package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

/**
 * Concrete class for a SAPI command
 */
public final class SapiCommand extends AbstractAttributeMapCommand {
	/**
	 * Constructs a SAPI command from a set of attributes
	 * @param attributes The attributes for the command
	 */
	private SapiCommand(AttributeMap attributes) {
		// The constructor is private, so instances come only from withAttributes. The tag is
		// always the SAPI command tag.
		super(SerializationTags.SAPI_COMMAND_TAG, attributes);
	}

	/**
	 * Constructs a SAPI command from a set of attributes
	 * @param attributes The attributes for the command
	 * @return A SAPI command
	 */
	public static SapiCommand withAttributes(AttributeMap attributes) {
		return new SapiCommand(attributes);
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.AttributeMapCommand#toResponse(com.evvitec.hsmportal.comm.attributes.AttributeMap)
	 */
	public SapiResponse toResponse(AttributeMap attributes) {
		// The reply carries the SAPI response tag, whatever attributes are supplied.
		return new DefaultSapiResponse(SerializationTags.SAPI_RESPONSE_TAG, attributes);
	}
}
