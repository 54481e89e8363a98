/*
 * Wraps a required origin string under the FROM tag. The string follows the base header in the
 * binary form. The helper reads it back alone, or takes it from the first token, and stores the
 * result under FromAttribute.class. The class is final, so this encoding cannot be changed by
 * subclassing.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FromAttribute extends AbstractAttribute {

    /**
     * One value per FROM tag; only atts[0] is consumed.
     */
    private static final int ARITY = 1;
    private final String origin;

    public FromAttribute(final String origin) {
        super(AttributeTag.FROM);

        // Both helper paths pass through here, so a null origin never reaches the map.
        if (null == origin) {
            throw new NullPointerException("Origin is null.");
        }

        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // Written after the header, in the position deserialize reads from.
        SerializationHelper.serializeString(origin, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
                .append(" ")
                .append(origin);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String origin = SerializationHelper.deserializeString(is);
                final FromAttribute attr = new FromAttribute(origin);
                map.put(FromAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // atts must hold at least one entry, or ArrayIndexOutOfBoundsException is thrown.
                map.put(FromAttribute.class, new FromAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(FromAttribute.class);
            }
        };
    }
}
