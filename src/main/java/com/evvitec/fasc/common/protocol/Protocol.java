package com.evvitec.fasc.common.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the {@link Command} and {@link Response} messages that
 * clients and the server exchange
 */
public interface Protocol {
	/**
	 * Reads a command from the input
	 * 
	 * @param input
	 *            The input to read the serialized command from
	 * @return The command
	 * @throws IOException
	 *             In the event of a deserialization failure
	 */
	Command deserializeCommand(InputStream input) throws IOException;

	/**
	 * Reads a command's header only, leaving its body on the input
	 * 
	 * @param input
	 *            The input to read the command header from
	 * @return A command standing for the skipped one
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	Command skipCommand(InputStream input) throws IOException;

	/**
	 * Reads a response from the input
	 * 
	 * @param input
	 *            The input to read the serialized response from
	 * @return The response
	 * @throws IOException
	 *             In the event of a deserialization failure
	 */
	Response deserializeResponse(InputStream input) throws IOException;

	/**
	 * Writes a command to the output
	 * 
	 * @param output
	 *            The output to write to
	 * @param command
	 *            The command to write
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	void serializeCommand(OutputStream output, Command command) throws IOException;

	/**
	 * Writes a response to the output
	 * 
	 * @param output
	 *            The output to write to
	 * @param response
	 *            The response to write
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	void serializeResponse(OutputStream output, Response response) throws IOException;

	/**
	 * Answers the size of the next message on the input, without consuming it
	 * 
	 * @param input
	 *            The input holding the message
	 * @return The message size in bytes, header included, or -1 while the
	 *         header is not yet available
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	int getMessageSize(InputStream input) throws IOException;
}
