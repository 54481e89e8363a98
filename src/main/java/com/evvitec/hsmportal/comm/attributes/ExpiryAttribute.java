/*
 * Wraps a required expiry string under the EXPIRY tag. The string is written after the base header
 * on output and read back alone by the helper's deserialize. addAttributeToMap takes the first
 * token as is, with no format check on the text. Either path stores the result under
 * ExpiryAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ExpiryAttribute attribute.
 *
 */
public class ExpiryAttribute extends AbstractAttribute {

    /**
     * A single value follows the tag; only atts[0] is used.
     */
    private static final int ARITY = 1;
    private final String expiry;

    public ExpiryAttribute(final String expiry) {
        super(AttributeTag.EXPIRY);

        if (null == expiry) {
            throw new NullPointerException("Expiry is null.");
        }

        this.expiry = expiry;
    }

    public String getExpiry() {
        return expiry;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        // Order matters: header, then the string that deserialize reads first.
        super.serialize(os);
        SerializationHelper.serializeString(expiry, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // Text form is the tag name, a space and the raw string, so a value "x1" prints as the
        // name followed by " x1".
        sb.append(tag.getName())
                .append(" ")
                .append(expiry);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String expiry = SerializationHelper.deserializeString(is);
                final ExpiryAttribute attr = new ExpiryAttribute(expiry);
                map.put(ExpiryAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // An empty atts throws ArrayIndexOutOfBoundsException; a null entry throws
                // NullPointerException from the constructor.
                map.put(ExpiryAttribute.class, new ExpiryAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(ExpiryAttribute.class);
            }
        };
    }
}
