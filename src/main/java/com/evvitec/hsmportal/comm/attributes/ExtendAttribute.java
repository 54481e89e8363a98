/*
 * A value-less flag under the EXTEND tag: its binary form is only the base header and its text
 * form only the tag name. The helper builds a fresh instance from either input without reading
 * anything, and stores it under ExtendAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Extend attribute.
 *
 */
public class ExtendAttribute extends AbstractAttribute {

    /**
     * Zero values follow the tag, so atts is never indexed.
     */
    private static final int ARITY = 0;

    public ExtendAttribute() {
        super(AttributeTag.EXTEND);
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        // Nothing is written after the header, which matches deserialize consuming no bytes.
        super.serialize(os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName());
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {

                // No payload is read; the stream is left where the caller positioned it.
                final ExtendAttribute attr = new ExtendAttribute();
                map.put(ExtendAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                map.put(ExtendAttribute.class, new ExtendAttribute());
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(ExtendAttribute.class);
            }
        };
    }
}
