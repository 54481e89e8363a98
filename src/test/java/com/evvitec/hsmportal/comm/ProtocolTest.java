package com.evvitec.hsmportal.comm;

import com.evvitec.fasc.common.protocol.Command;
import com.evvitec.fasc.common.protocol.Protocol;
import com.evvitec.hsmportal.comm.attributes.Attribute;
import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeMaps;
import com.evvitec.hsmportal.comm.attributes.BytesAttribute;
import com.evvitec.hsmportal.comm.attributes.DataAttribute;
import com.evvitec.hsmportal.comm.attributes.DefaultAttributeMap;
import com.evvitec.hsmportal.comm.attributes.ExtendAttribute;
import com.evvitec.hsmportal.comm.attributes.KeyAttribute;
import com.evvitec.hsmportal.comm.attributes.ResultAttribute;
import com.evvitec.hsmportal.comm.spec.SerializationTags;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Round trips through the protocol from Protocols.newProtocol, checking kinds, tags, sizes and
 * refusals.
 */
public class ProtocolTest {
	private final Protocol protocol = Protocols.newProtocol();

	private static AttributeMap sampleMap() {
		AttributeMap map = new DefaultAttributeMap();
		map.put(DataAttribute.class, new DataAttribute(new byte[] { 0, (byte) 0xFF }));
		map.put(KeyAttribute.class, new KeyAttribute("signing-key"));
		map.put(BytesAttribute.class, new BytesAttribute(16));
		map.put(ExtendAttribute.class, new ExtendAttribute());
		return map;
	}

	/**
	 * Attributes are compared by their text dumps in a sorted set, so map iteration order does not
	 * affect equality.
	 */
	private static Set<String> dumps(AttributeMap map) {
		Set<String> dumps = new TreeSet<String>();
		for (Attribute attribute : map.values()) {
			StringBuilder dump = new StringBuilder();
			attribute.outputAttribute(dump);
			dumps.add(dump.toString());
		}
		return dumps;
	}

	private byte[] write(Command command) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		protocol.serializeCommand(output, command);
		return output.toByteArray();
	}

	@Test
	public void commandsComeBackAsTheirOwnKindWithTheirAttributes() throws IOException {
		Command read = protocol.deserializeCommand(new ByteArrayInputStream(write(SapiCommand.withAttributes(sampleMap()))));
		assertTrue(read instanceof SapiCommand);
		assertEquals(dumps(sampleMap()), dumps(((SapiCommand) read).getAttributeMap()));

		byte[] p11 = write(P11Command.withAttributes(sampleMap()));
		assertTrue(protocol.deserializeCommand(new ByteArrayInputStream(p11)) instanceof P11Command);
		byte[] ping = write(PingCommand.withEmptyAttributes());
		assertTrue(protocol.deserializeCommand(new ByteArrayInputStream(ping)) instanceof PingCommand);
	}

	@Test
	public void responsesKeepTheirTagAndAttributes() throws IOException {
		AttributeMap result = new DefaultAttributeMap();
		result.put(ResultAttribute.class, new ResultAttribute(true));
		AttributeMapCommand[] commands = { SapiCommand.withAttributes(result), P11Command.withAttributes(result),
				PingCommand.withEmptyAttributes() };
		// Expected response tags, in the same order as the commands above.
		int[] tags = { 0x7FFE0001, 0x5FFE0001, 0x4FFE0001 };
		for (int i = 0; i < commands.length; i++) {
			SapiResponse response = commands[i].toResponse(result);
			assertEquals(tags[i], response.getResponseTag());

			ByteArrayOutputStream output = new ByteArrayOutputStream();
			protocol.serializeResponse(output, response);
			SapiResponse read = (SapiResponse) protocol.deserializeResponse(new ByteArrayInputStream(output.toByteArray()));
			assertEquals(tags[i], read.getResponseTag());
			assertEquals(dumps(result), dumps(read.getAttributeMap()));
		}
	}

	@Test
	public void messageSizeIsHeaderPlusBodyAndConsumesNothing() throws IOException {
		byte[] bytes = write(SapiCommand.withAttributes(sampleMap()));
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		// The size covers the whole written message, header included. The command that follows
		// proves the call consumed nothing.
		assertEquals(bytes.length, protocol.getMessageSize(input));
		assertTrue(protocol.deserializeCommand(input) instanceof SapiCommand);

		// Seven bytes fall short of the header, so the size is not yet known.
		assertEquals(-1, protocol.getMessageSize(new ByteArrayInputStream(new byte[7])));
	}

	@Test
	public void skippedCommandKeepsTagAndBodySize() throws IOException {
		byte[] bytes = write(P11Command.withAttributes(sampleMap()));
		SkippedCommand skipped = (SkippedCommand) protocol.skipCommand(new ByteArrayInputStream(bytes));
		assertEquals(SerializationTags.P11_COMMAND_TAG, skipped.commandTag);
		// The command size counts the body only, which is the whole message less its eight header
		// bytes.
		assertEquals(bytes.length - 8, skipped.getCommandSize());
		assertEquals(SerializationTags.P11_RESPONSE_TAG, skipped.toResponse(AttributeMaps.emptyMap()).getResponseTag());
	}

	@Test
	public void unknownTagsAreRefused() throws IOException {
		byte[] bytes = write(PingCommand.withEmptyAttributes());
		try {
			// A command's tag is not a response tag, so reading it as a response must fail.
			protocol.deserializeResponse(new ByteArrayInputStream(bytes));
			fail("a command tag read as a response");
		} catch (ProtocolException expected) {
		}
		// Replacing the leading tag byte gives a tag that no command kind uses.
		bytes[0] = 0x12;
		try {
			protocol.deserializeCommand(new ByteArrayInputStream(bytes));
			fail("an unknown command tag was read");
		} catch (IOException expected) {
		}
		try {
			// The same unknown leading byte cannot be mapped to a response tag either.
			SerializationTags.toResponseTag(0x12FF0001);
			fail("an unknown command tag was mapped");
		} catch (IllegalArgumentException expected) {
		}
	}
}
