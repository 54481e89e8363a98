/*
 * Holds a result string, usually "OK" or "FAIL", as an attribute. It can be built from a boolean
 * or directly from any non-null string. serialize writes it as a length-prefixed UTF-8 string
 * after the superclass output, and the helper from getHelper restores it from a stream or from
 * values[0] into an AttributeMap under ResultAttribute.class. getValueAsBool turns the stored text
 * back into a boolean.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ResultAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    private final String value;

    public ResultAttribute(final boolean success) {
        // true maps to "OK" and false maps to "FAIL", so the two constructors agree with
        // getValueAsBool.
        this(success ? "OK" : "FAIL");
    }

    public ResultAttribute(final String value) {
        super(AttributeTag.RESULT);
        if (null == value) {
            throw new NullPointerException("Value is null.");
        }
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean getValueAsBool() {
        // Only the exact string "OK" gives true. "ok", "FAIL" and any other text, including text
        // read from a stream or from arguments, give false.
        return "OK".equals(value);
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // "OK" is written as 00 00 00 02 followed by its two UTF-8 bytes.
        SerializationHelper.serializeString(value, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        builder.append(value);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // Any decoded string is accepted, so values other than "OK" and "FAIL" can arrive
                // and will read as false.
                final String value = SerializationHelper.deserializeString(stream);
                final ResultAttribute resultAttribute = new ResultAttribute(value);
                attributeMap.put(ResultAttribute.class, resultAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(ResultAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                // The first argument is stored verbatim, with no check against "OK" or "FAIL".
                attributeMap.put(ResultAttribute.class, new ResultAttribute(values[0]));
            }
        };
    }

}
