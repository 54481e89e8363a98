package com.evvitec.hsmportal.comm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implementation of a {@link SapiResponse} skeleton
 */
abstract class AbstractSapiResponse implements SapiResponse {
	/**
	 * the response tag
	 */
	private final int responseTag;

	/**
	 * Basic constructor
	 * @param responseTag The tag of the response being deserialized
	 */
	protected AbstractSapiResponse(int responseTag) {
		this.responseTag = responseTag;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Response#serialize(java.io.DataOutputStream)
	 */
	public final void serialize(DataOutputStream output) throws IOException {
		// Uses the same frame as commands: tag, body length, then body. The body is buffered so
		// its length can be written first.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dataOutput = new DataOutputStream(baos);

		this.serializeResponse(dataOutput);

		byte[] buffer = baos.toByteArray();

		output.writeInt(this.getResponseTag());
		output.writeInt(buffer.length);
		output.write(buffer, 0, buffer.length);
	}
	
	/**
	 * The attribute serialization method, invoked by
	 * {@link #serialize(DataOutputStream)}, which buffers the attribute data
	 * @param output The output to serialize attributes to
	 * @throws IOException In the event of a serialization error
	 */
	abstract void serializeResponse(DataOutputStream output) throws IOException;

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.SapiResponse#getResponseTag()
	 */
	public final int getResponseTag() {
		return this.responseTag;
	}
}
