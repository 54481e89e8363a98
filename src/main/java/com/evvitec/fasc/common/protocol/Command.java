package com.evvitec.fasc.common.protocol;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A command sent from a client to the server
 */
public interface Command {
	/**
	 * Writes the command, header and body, to the provided output
	 * 
	 * @param output
	 *            The output to use for serialization
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	void serialize(DataOutput output) throws IOException;
}
