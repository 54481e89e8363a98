/*
 * Holds a chunk number as an int under the CHUNKNO tag, whose text name is CHUNK, so it prints as
 * CHUNK followed by the number. It serializes the number after the base attribute data. Its helper
 * rebuilds it from one integer in a stream or from one decimal argument and stores it in an
 * AttributeMap under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Subcommand: CHUNK
 */

public class ChunkNoAttribute extends AbstractAttribute {
    private int chunkNumber;

    public int getChunkNumber() {
        return this.chunkNumber;
    }

    public ChunkNoAttribute(int chunkNumber) {
        super(AttributeTag.CHUNKNO);
        this.chunkNumber = chunkNumber;
    }

    @Override
    public void outputAttribute(StringBuilder output) {
        // Uses tag.toString(), which returns the tag's text name, so chunk 3 prints as CHUNK 3.
        output.append(this.tag.toString());
        output.append(" ");
        output.append(Integer.toString(this.chunkNumber));
    }

    @Override
    public void serialize(DataOutputStream s) throws IOException {
        super.serialize(s);
        SerializationHelper.serializeInteger(chunkNumber, s);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] param)
                    throws AttributeValueException {
                try {
                    // Parses a signed decimal int; text such as "three", or a value above
                    // 2147483647, fails and is reported with index 0.
                    int chunkNo = Integer.parseInt(param[0]);

                    attributeMap.put(ChunkNoAttribute.class, new ChunkNoAttribute(chunkNo));
                } catch (NumberFormatException e) {
                    throw new AttributeValueException(0, param[0]);
                }

            }

            @Override
            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(ChunkNoAttribute.class);
            }

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream s)
                    throws IOException {
                ChunkNoAttribute attribute = new ChunkNoAttribute(SerializationHelper.deserializeInteger(s));

                attributeMap.put(ChunkNoAttribute.class, attribute);
            }

            @Override
            public int getArity() {
                return ChunkNoAttribute.ARITY;
            }

        };
    }

    private static final int ARITY = 1;
}
