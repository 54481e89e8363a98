package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeMaps;

public final class PingCommand extends AbstractAttributeMapCommand {
	private PingCommand(AttributeMap attributes) {
		super(1342111745, attributes);
	}

	public static PingCommand withEmptyAttributes() {
		return new PingCommand(AttributeMaps.emptyMap());
	}

	public static PingCommand withAttributes(AttributeMap attributes) {
		return new PingCommand(attributes);
	}

	public SapiResponse toResponse(AttributeMap attributes) {
		return new DefaultSapiResponse(1342046209, attributes);
	}
}
