/*
 * Carries a maximum chunk size as an int under the CHUNKMAX tag. It is serialized after the base
 * attribute data and printed as CHUNKMAX followed by the number. Its helper parses one decimal
 * argument or reads one integer from a stream, then stores the result in an AttributeMap under
 * this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sub-command: CHUNKMAX maxsize
 *
 * This attribute holds a maximum chunk size.
 */
public class ChunkMaxAttribute extends AbstractAttribute {
    private final int chunkMax;


    public ChunkMaxAttribute(int chunkMax) {
        super(AttributeTag.CHUNKMAX);
        this.chunkMax = chunkMax;
    }

    @Override
    public void outputAttribute(StringBuilder output) {
        // Writes literal text rather than tag.getName(); both are currently CHUNKMAX, but renaming
        // the tag would not change this output.
        output.append("CHUNKMAX");
        output.append(" ");
        output.append(this.chunkMax);
    }

    public int getChunkMax() {
        return this.chunkMax;
    }

    @Override
    public void serialize(DataOutputStream s) throws IOException {
        super.serialize(s);
        SerializationHelper.serializeInteger(chunkMax, s);
    }

    public static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] param)
                    throws AttributeValueException {
                try {
                    int chunkMax = Integer.parseInt(param[0]);
                    attributeMap.put(ChunkMaxAttribute.class, new ChunkMaxAttribute(chunkMax));
                } catch (NumberFormatException e) {
                    // Text that Integer.parseInt rejects, such as "1.5", is reported with index 0
                    // and the raw argument.
                    throw new AttributeValueException(0, param[0]);
                }
            }

            @Override
            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(ChunkMaxAttribute.class);
            }

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream s) throws IOException {
                ChunkMaxAttribute attribute = new ChunkMaxAttribute(SerializationHelper.deserializeInteger(s));
                attributeMap.put(ChunkMaxAttribute.class, attribute);
            }

            @Override
            public int getArity() {
                return ChunkMaxAttribute.ARITY;
            }

        };
    }

    /**
     * Declared after getHelper but read only when getArity runs; as a compile-time constant its
     * position makes no difference.
     */
    private static final int ARITY = 1;
}
