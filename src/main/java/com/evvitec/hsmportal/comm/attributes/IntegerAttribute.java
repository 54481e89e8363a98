/*
 * Stores an integer value as text under the INTEGER tag. The string is written and read as is, so
 * its digits survive the binary round trip unchanged. It is parsed to an int only on request. The
 * helpers build from the stream or the first token and store the attribute under
 * IntegerAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IntegerAttribute extends AbstractAttribute {

    private static final int ARITY = 1;
    /**
     * Held as the original text; neither the constructor nor the helpers check that it is numeric.
     */
    private final String value;

    public IntegerAttribute(final String value) {
        super(AttributeTag.INTEGER);

        if (null == value) {
            throw new NullPointerException("Value is null.");
        }

        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getValueAsInt() {
        // Parsed again on every call, and Integer.parseInt throws NumberFormatException for text
        // such as "12a", "" or "2147483648" (one above Integer.MAX_VALUE), while "-7" yields -7.
        return Integer.parseInt(value);
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // The text form is serialized, not four int bytes, so "007" round-trips with its leading
        // zeros.
        SerializationHelper.serializeString(value, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
                .append(" ")
                .append(value);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String value = SerializationHelper.deserializeString(is);
                final IntegerAttribute attr = new IntegerAttribute(value);
                map.put(IntegerAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // Any token is accepted here; bad numbers surface only later in getValueAsInt.
                map.put(IntegerAttribute.class, new IntegerAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(IntegerAttribute.class);
            }
        };
    }
}
