/*
 * Carries one string, held in a field named operation, as the DO attribute. It is serialised
 * through SerializationHelper string calls and shown verbatim after the tag name. getHelper
 * supplies arity 1 and rebuilds the attribute from a stream or from attrs[0], keyed by
 * DoAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DoAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final String operation;

    public DoAttribute(final String operation) {
        super(AttributeTag.DO);
        // Null is refused with a NullPointerException. No other value is checked, so an empty
        // string is stored as is.
        if (null == operation) {
            throw new NullPointerException("Operation is null.");
        }
        this.operation = operation;
    }

    public String getOperation() {
        return this.operation;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // Written after the base-class part. The helper's deserialize expects only this string.
        SerializationHelper.serializeString(this.operation, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        output.append(this.operation);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream input)
                throws IOException {
                // A null from deserializeString would reach the constructor and raise
                // NullPointerException there.
                final String operation = SerializationHelper.deserializeString(input);
                final DoAttribute attribute = new DoAttribute(operation);
                map.put(DoAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // The first text value becomes the operation unchanged. An attrs array of length
                // zero fails on the index.
                map.put(DoAttribute.class, new DoAttribute(attrs[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(DoAttribute.class);
            }
        };
    }
}
