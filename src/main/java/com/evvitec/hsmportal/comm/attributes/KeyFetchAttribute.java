/*
 * A value-less marker under the KEYFETCH tag. Its binary form is only the base header, and its
 * text form is a fixed literal. The public helper creates a new instance without reading input and
 * stores it under KeyFetchAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyFetchAttribute extends AbstractAttribute {

    /**
     * No values follow the tag, so the helper ignores atts entirely.
     */
    protected static final int ARITY = 0;

    public KeyFetchAttribute() {
        super(AttributeTag.KEYFETCH);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // Uses a fixed literal with a trailing space rather than tag.getName().
        sb.append("KEYFETCH ");
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
    }

    public static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(AttributeMap map, String[] atts) throws AttributeValueException {
                map.put(KeyFetchAttribute.class, new KeyFetchAttribute());
            }

            @Override
            public boolean containsAttribute(AttributeMap map) {
                return map.contains(KeyFetchAttribute.class);
            }

            @Override
            public void deserialize(AttributeMap map, DataInputStream is) throws IOException {
                // Consumes no bytes, matching serialize writing only the header.
                map.put(KeyFetchAttribute.class, new KeyFetchAttribute());
            }

            @Override
            public int getArity() {
                return ARITY;
            }
        };
    }
}
