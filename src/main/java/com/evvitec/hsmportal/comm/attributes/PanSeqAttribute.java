/*
 * Holds one PAN Seq string as an attribute, following the same pattern as the other single-string
 * attributes. The constructor refuses null, serialize appends the value after the superclass
 * output, and outputAttribute renders it as the tag name and the string. The helper returned by
 * getHelper restores the attribute from a stream or from values[0] and files it in the
 * AttributeMap under PanSeqAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PanSeqAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * Kept as text, so any characters are accepted. Nothing here checks that the string is numeric
     * or has a given length.
     */
    private final String panSeq;

    public PanSeqAttribute(final String panSeq) {
        super(AttributeTag.PANSEQ);
        if (null == panSeq) {
            throw new NullPointerException("PAN Seq is null.");
        }
        this.panSeq = panSeq;
    }

    public String getPanSeq() {
        return panSeq;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // UTF-8 bytes preceded by their count as a 4-byte int. For example, "01" is written as 00
        // 00 00 02 followed by two bytes.
        SerializationHelper.serializeString(panSeq, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        builder.append(panSeq);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // A zero length prefix yields an empty string, which the constructor accepts
                // because it only tests for null.
                final String panSeq = SerializationHelper.deserializeString(stream);
                final PanSeqAttribute panSeqAttribute = new PanSeqAttribute(panSeq);
                attributeMap.put(PanSeqAttribute.class, panSeqAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(PanSeqAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
            throws AttributeValueException {
                // Only the first value is used. An empty array fails with
                // ArrayIndexOutOfBoundsException rather than AttributeValueException.
                attributeMap.put(PanSeqAttribute.class, new PanSeqAttribute(values[0]));
            }
        };
    }

}
