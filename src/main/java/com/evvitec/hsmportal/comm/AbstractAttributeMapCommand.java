package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeMaps;
import com.evvitec.hsmportal.comm.attributes.DefaultAttributeMap;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implementation of a {@link AttributeMapCommand} skeleton
 */
abstract class AbstractAttributeMapCommand implements AttributeMapCommand {
	protected final int commandTag;
	protected final AttributeMap attributes;

	/**
	 * Constructs from an existing set of attributes
	 *
	 * @param commandTag
	 *            The tag assigned to this particular command
	 * @param attributes
	 *            The collection of attributes comprising this command
	 */
	protected AbstractAttributeMapCommand(int commandTag, AttributeMap attributes) {
		if (null == attributes) {
			throw new NullPointerException("attributes was null");
		}

		this.commandTag = commandTag;
		this.attributes = attributes;
	}

	/**
	 * Deserializes a {@link AttributeMapCommand} from the provided stream.
	 * 
	 * @param dataInput
	 *            The input to deserialize from
	 * @return The appropriate concrete {@link AttributeMapCommand}
	 * @throws IOException
	 *             In the event of a deserialization failure or an unknown
	 *             command tag
	 */
	public static AttributeMapCommand deserialize(DataInputStream dataInput) throws IOException {
		int commandTag = dataInput.readInt();

		// Skip the message length
		dataInput.skipBytes(4);

		// The attributes are read before the tag is checked. So even for an unknown tag, the
		// stream has already moved past the whole message body when the IOException is thrown.
		AttributeMap attributes = new DefaultAttributeMap(dataInput);

		switch (commandTag) {
		case SerializationTags.UTIL_PING_COMMAND_TAG:
			return PingCommand.withAttributes(attributes);
		case SerializationTags.P11_COMMAND_TAG:
			return P11Command.withAttributes(attributes);
		case SerializationTags.SAPI_COMMAND_TAG:
			return SapiCommand.withAttributes(attributes);
		default:
			throw new IOException("Unknown command received");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.AttributeMapCommand#serialize(java.io.DataOutput)
	 */
	public final void serialize(DataOutput output) throws IOException {
		// The attributes are buffered first so their byte length is known and can be written
		// before them. For example, a 20-byte attribute block gives a 28-byte frame.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream dataOutput = new DataOutputStream(buffer);

		this.attributes.serialize(dataOutput);

		byte[] serializedAttributes = buffer.toByteArray();

		output.writeInt(this.commandTag);
		output.writeInt(serializedAttributes.length);
		output.write(serializedAttributes, 0, serializedAttributes.length);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.AttributeMapCommand#getAttributeMap()
	 */
	public final AttributeMap getAttributeMap() {
		// Returns a new read-only wrapper on each call. Later changes to the underlying map still
		// show through it.
		return AttributeMaps.unmodifiableMap(this.attributes);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.AttributeMapCommand#getModifiableAttributeMap()
	 */
	public final AttributeMap getModifiableAttributeMap() {
		// Returns the live map. Any change made through it alters what serialize writes.
		return this.attributes;
	}
}
