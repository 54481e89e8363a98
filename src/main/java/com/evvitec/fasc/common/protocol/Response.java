package com.evvitec.fasc.common.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A response sent from the server back to a client
 */
public interface Response {
	/**
	 * Writes the response, header and body, to the provided output
	 * 
	 * @param output
	 *            The output to use for serialization
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	void serialize(DataOutputStream output) throws IOException;
}
