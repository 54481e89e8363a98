/*
 * Holds a required label string under the KEY_LABEL tag. It is written after the base header and
 * read back alone by the helper, or taken from the first token. With a package-private
 * constructor, code outside the package gets instances only through the helper, which stores them
 * under KeyLabelAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * KeyLabel attribute.
 *
 */
public class KeyLabelAttribute extends AbstractAttribute {

    /**
     * One value per tag; only atts[0] is read.
     */
    private static final int ARITY = 1;
    private final String label;

    /**
     * Package-private, so the helper is the route for code outside this package.
     */
    KeyLabelAttribute(final String label) {
        super(AttributeTag.KEY_LABEL);

        if (null == label) {
            throw new NullPointerException("Label is null.");
        }

        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // Header first, then the label string, in the order deserialize expects.
        SerializationHelper.serializeString(label, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
        .append(" ")
        .append(label);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // An empty atts throws ArrayIndexOutOfBoundsException; a null token throws
                // NullPointerException from the constructor.
                map.put(KeyLabelAttribute.class, new KeyLabelAttribute(atts[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(KeyLabelAttribute.class);
            }

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String label = SerializationHelper.deserializeString(is);
                final KeyLabelAttribute attr = new KeyLabelAttribute(label);
                map.put(KeyLabelAttribute.class, attr);
            }

            @Override
            public int getArity() {
                return ARITY;
            }
        };
    }
}
