package com.evvitec.hsmportal.comm;

import com.evvitec.fasc.common.protocol.Protocol;

/**
 * The base for obtaining preconfigured {@link Protocol} objects that will be sufficient for the majority of use cases.  
 *
 */
public class Protocols {
	/**
	 * Never instantiated; this class only holds the static factory.
	 */
	private Protocols() {
	}

	/**
	 * Returns a new default FASC {@link Protocol}
	 * @return The default {@link Protocol}
	 */
	public static Protocol newProtocol() {
		// Returns a new instance on each call.
		return new DefaultProtocol();
	}
}
