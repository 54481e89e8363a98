/*
 * Ping command over a caller map or the shared empty map, answered under the ping response tag.
 */
package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeMaps;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

public final class PingCommand extends AbstractAttributeMapCommand {
	private PingCommand(AttributeMap attributes) {
		super(SerializationTags.UTIL_PING_COMMAND_TAG, attributes);
	}

	/**
	 * Shares the single empty map from AttributeMaps, which is backed by an immutable empty map,
	 * so a put through getModifiableAttributeMap throws UnsupportedOperationException.
	 */
	public static PingCommand withEmptyAttributes() {
		return new PingCommand(AttributeMaps.emptyMap());
	}

	public static PingCommand withAttributes(AttributeMap attributes) {
		return new PingCommand(attributes);
	}

	public SapiResponse toResponse(AttributeMap attributes) {
		return new DefaultSapiResponse(SerializationTags.UTIL_PING_RESPONSE_TAG, attributes);
	}
}
