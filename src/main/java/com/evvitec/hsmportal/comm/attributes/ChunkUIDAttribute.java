/*
 * Holds a chunk's unique ID as a hex string under the CHUNKUID tag. The constructor checks the
 * value, so every instance carries a non-null string that Hex.isValid accepts. It is serialized as
 * a string after the base attribute data and printed as the tag name and the ID. Its helper builds
 * it from one argument or from a stream and stores it under this class in an AttributeMap.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Subcommand: CHUNKUID 
 */

public class ChunkUIDAttribute extends AbstractAttribute {
    private final String uniqueID;

    public String getUniqueID() {
        return this.uniqueID;
    }

    public ChunkUIDAttribute(String uniqueID) {
        super(AttributeTag.CHUNKUID);
        // Both checks throw IllegalArgumentException, which the helper's addAttributeToMap turns
        // into AttributeValueException with index 1.
        if (uniqueID == null) {
            throw new IllegalArgumentException("unique ID cannot be null.");
        }
        if (!Hex.isValid(uniqueID)) {
            throw new IllegalArgumentException("The uniqueID must be a valid hex string.(" + uniqueID + ")");
        }
        this.uniqueID = uniqueID;
    }

    @Override
    public void outputAttribute(StringBuilder output) {
        output.append(this.tag.toString());
        output.append(" ");
        output.append(this.uniqueID);
    }

    @Override
    public void serialize(DataOutputStream s) throws IOException {
        super.serialize(s);
        SerializationHelper.serializeString(this.uniqueID, s);
    }

    public static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] param)
                    throws AttributeValueException {
                try {
                    ChunkUIDAttribute chunkUID = new ChunkUIDAttribute(param[0]);
                    attributeMap.put(ChunkUIDAttribute.class, chunkUID);
                } catch (IllegalArgumentException e) {
                    throw new AttributeValueException(1, param[0]);
                }
            }

            @Override
            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(ChunkUIDAttribute.class);
            }

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream s) throws IOException {
                // A string read from the stream that is null or fails the hex check surfaces here
                // as an unchecked IllegalArgumentException, not as an IOException.
                ChunkUIDAttribute attribute = new ChunkUIDAttribute(SerializationHelper.deserializeString(s));

                attributeMap.put(ChunkUIDAttribute.class, attribute);
            }

            @Override
            public int getArity() {
                return ChunkUIDAttribute.ARITY;
            }

        };
    }

    private static final int ARITY = 1;
}
