/*
 * Builds an attribute map from command-line words, then plays both ends of one exchange in memory.
 * The client serializes a SAPI command holding the map into a byte buffer. The server side prints
 * the message size, reads the command back from those bytes, prints its attributes and answers
 * with a map holding only ResultAttribute(true). The client then deserializes and prints that
 * response. Both sides use the one Protocol instance, and each stage reads only the bytes the
 * previous stage wrote.
 */
import com.evvitec.fasc.common.protocol.Protocol;
import com.evvitec.hsmportal.comm.AttributeMapCommand;
import com.evvitec.hsmportal.comm.Protocols;
import com.evvitec.hsmportal.comm.SapiCommand;
import com.evvitec.hsmportal.comm.SapiResponse;
import com.evvitec.hsmportal.comm.attributes.Attribute;
import com.evvitec.hsmportal.comm.attributes.AttributeHelper;
import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeTag;
import com.evvitec.hsmportal.comm.attributes.AttributeValueException;
import com.evvitec.hsmportal.comm.attributes.DefaultAttributeMap;
import com.evvitec.hsmportal.comm.attributes.ResultAttribute;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * One short run of the library from both sides: a client sends a SAPI command
 * typed as words, a server reads and answers it, the client reads the answer.
 */
public class Example {
	public static void main(String[] words) throws IOException {
		AttributeMap attributes = new DefaultAttributeMap();
		for (int i = 0; i < words.length; i++) {
			// Each word names an attribute, and its helper's arity says how many of the following
			// words are its values, so BYTES 16 EXTEND yields two attributes.
			AttributeTag tag = AttributeTag.fromName(words[i]);
			if (null == tag) {
				fail("Unknown attribute: " + words[i]);
			}
			AttributeHelper helper = tag.getHelper();
			// With arity one, BYTES as the only word gives 0 + 1 >= 1, so its value would lie past
			// the array.
			if (i + helper.getArity() >= words.length) {
				fail("Missing value for " + words[i]);
			}
			String[] values = Arrays.copyOfRange(words, i + 1, i + 1 + helper.getArity());
			try {
				helper.addAttributeToMap(attributes, values);
			} catch (AttributeValueException e) {
				fail(words[i] + " refused: " + e.getMessage());
			}
			// This skips the consumed values, and the loop's own increment then reaches the next
			// name: BYTES 16 at index 0 ends with i at 2.
			i += helper.getArity();
		}
		Protocol protocol = Protocols.newProtocol();

		// Client: write the command
		ByteArrayOutputStream toServer = new ByteArrayOutputStream();
		protocol.serializeCommand(toServer, SapiCommand.withAttributes(attributes));

		// Server: read the command and answer it
		InputStream serverInput = new ByteArrayInputStream(toServer.toByteArray());
		// The size is read without consuming the input, so the command is still read from its
		// first byte.
		System.out.println("server: message of " + protocol.getMessageSize(serverInput) + " bytes");
		// A ClassCastException follows if the deserialized command is not an AttributeMapCommand.
		AttributeMapCommand command = (AttributeMapCommand) protocol.deserializeCommand(serverInput);
		print("server received:", command.getAttributeMap());
		AttributeMap answer = new DefaultAttributeMap();
		answer.put(ResultAttribute.class, new ResultAttribute(true));
		ByteArrayOutputStream toClient = new ByteArrayOutputStream();
		protocol.serializeResponse(toClient, command.toResponse(answer));

		// Client: read the answer
		SapiResponse response = (SapiResponse) protocol.deserializeResponse(new ByteArrayInputStream(toClient.toByteArray()));
		print(String.format("client received response %08x:", response.getResponseTag()), response.getAttributeMap());
	}

	private static void print(String heading, AttributeMap attributes) {
		System.out.println(heading);
		for (Attribute attribute : attributes.values()) {
			StringBuilder dump = new StringBuilder("  ");
			attribute.outputAttribute(dump);
			System.out.println(dump);
		}
	}

	/**
	 * System.exit ends the run, so the statements after a fail call in main are not reached on bad
	 * input.
	 */
	private static void fail(String message) {
		System.err.println(message);
		System.exit(1);
	}
}
