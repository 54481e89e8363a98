package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.DefaultAttributeMap;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;

/**
 * Default {@link SapiResponse} implementation
 */
class DefaultSapiResponse extends AbstractSapiResponse {
	/**
	 * The attribute map for this response
	 */
	private final AttributeMap attributes;

	/**
	 * A default SAPI response
	 * 
	 * @param attributes
	 *            The list of attributes to include in the response
	 */
	public DefaultSapiResponse(AttributeMap attributes) {
		this(SerializationTags.SAPI_RESPONSE_TAG, attributes);
	}
	
	/**
	 * Full definition constructor
	 * 
	 * @param responseTag
	 *            The response tag (supports P11, SAPI and ping)
	 * @param attributes
	 *            The list of attributes to include in the response
	 */
	public DefaultSapiResponse(int responseTag, AttributeMap attributes) {
		super(responseTag);

		if (null == attributes) {
			throw new NullPointerException("Attribute is null.");
		}

		this.attributes = attributes;
	}
	
	/**
	 * Deserializing constructor
	 * @param input The input to read the serialized data from
	 * @throws IOException In the event of a deserialization error
	 */
	public DefaultSapiResponse(DataInputStream input) throws IOException {
		// Java evaluates arguments left to right, so the tag is read before deserializeHelper
		// skips the length. Swapping these reads would misparse the frame.
		this(getSerializationTag(input), deserializeHelper(input));
	}

	/**
	 * Returns the live map, not a read-only view.
	 */
	public AttributeMap getAttributeMap() {
		return this.attributes;
	}

	@Override
	void serializeResponse(DataOutputStream output) throws IOException {
		this.attributes.serialize(output);
	}
	
	/**
	 * Accepts only the SAPI, P11 and ping response tags. Any other tag raises ProtocolException,
	 * which is an IOException.
	 */
	private static int getSerializationTag(DataInputStream input) throws IOException {
		int serializationTag = input.readInt();
		
		switch (serializationTag) {
		case SerializationTags.SAPI_RESPONSE_TAG:
		case SerializationTags.P11_RESPONSE_TAG:
		case SerializationTags.UTIL_PING_RESPONSE_TAG:
			return serializationTag;
		default:
			throw new ProtocolException("Non SAPI or P11 response received");
		}
	}
	
	/**
	 * Must run after the tag has been read, since it starts at the length field.
	 */
	private static AttributeMap deserializeHelper(DataInputStream input) throws IOException {
		// Message length
		input.skipBytes(4);

		// Deserialize attribute map
		return new DefaultAttributeMap(input);
	}
}
