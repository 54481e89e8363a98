/*
 * Wraps a required key string under the KEY tag. The binary form is the base header followed by
 * the string. The helper reads just that string back, or uses the first token, and stores the
 * attribute under KeyAttribute.class. The null check in the constructor covers every way in.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Key attribute.
 *
 */
public class KeyAttribute extends AbstractAttribute {

    /**
     * One value follows the tag; atts[0] is the only token read.
     */
    private static final int ARITY = 1;
    private final String key;

    public KeyAttribute(final String key) {
        super(AttributeTag.KEY);

        if (null == key) {
            throw new NullPointerException("Key is null.");
        }

        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // Keeps the header-then-string order that deserialize assumes.
        SerializationHelper.serializeString(key, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // The key text is printed as is after the tag name and a space.
        sb.append(tag.getName())
                .append(" ")
                .append(key);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String key = SerializationHelper.deserializeString(is);
                final KeyAttribute attr = new KeyAttribute(key);
                map.put(KeyAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // An empty atts throws ArrayIndexOutOfBoundsException; a null token gives
                // NullPointerException rather than AttributeValueException.
                map.put(KeyAttribute.class, new KeyAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(KeyAttribute.class);
            }
        };
    }
}
