/*
 * Wraps a serialized request or response as raw bytes under the COMMAND tag and rejects null at
 * construction. The bytes are written as a byte array after the base attribute data and printed as
 * hex after the tag name. Its helper decodes one hex argument or reads a byte array from a stream
 * and stores the attribute under its class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sub-command: command <serialized command or response>
 *
 * This attribute represents a serialized command (request or response).
 *
 */
public class CommandAttribute extends AbstractAttribute {

    private final byte[] serializedCommand;

    public CommandAttribute(byte[] serializedCommand) {
        super(AttributeTag.COMMAND);
        if (null == serializedCommand) {
            throw new NullPointerException("SerializedCommand is null.");
        }
        // The given array is kept without copying and returned as is by getSerializedCommand, so
        // the attribute shares it with whoever created or reads it.
        this.serializedCommand = serializedCommand;
    }

    public byte[] getSerializedCommand() {
        return serializedCommand;
    }

    @Override
    public void serialize(DataOutputStream s) throws IOException {
        super.serialize(s);
        SerializationHelper.serializeByteArray(serializedCommand, s);
    }

    @Override
    public void outputAttribute(StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // Prints the same bytes that serialize writes in binary, at two hex characters per byte.
        output.append(Hex.encode(serializedCommand));
    }

    private static final int ARITY = 1;

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream s)
                    throws IOException {
                byte[] bytes = SerializationHelper.deserializeByteArray(s);
                attributeMap.put(CommandAttribute.class, new CommandAttribute(
                        bytes));
            }

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] param)
                    throws AttributeValueException {
                try {
                    // An IllegalArgumentException raised while decoding or constructing becomes
                    // AttributeValueException carrying index 1 and the original text.
                    byte[] bytes = Hex.decode(param[0]);
                    attributeMap.put(CommandAttribute.class, new CommandAttribute(bytes));
                } catch (IllegalArgumentException e) {
                    throw new AttributeValueException(1, param[0]);
                }
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(CommandAttribute.class);
            }
        };
    }

}
