/*
 * Carries one string under the EPB tag. It is serialised through SerializationHelper string calls
 * and appended verbatim after the tag name for text. getHelper's callbacks rebuild it from a
 * stream or from attrs[0] and store it under EpbAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EpbAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final String epb;

    public EpbAttribute(final String epb) {
        super(AttributeTag.EPB);
        // Null is refused. Any other string is kept without format checks.
        if (null == epb) {
            throw new NullPointerException("Epb is null.");
        }
        this.epb = epb;
    }

    public String getEpb() {
        return this.epb;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // Written after the base-class part. The helper's deserialize reads back just this string.
        SerializationHelper.serializeString(this.epb, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // Text output is the raw string, which addAttributeToMap accepts unchanged.
        output.append(this.epb);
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
                final String epb = SerializationHelper.deserializeString(input);
                final EpbAttribute attribute = new EpbAttribute(epb);
                map.put(EpbAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // No parsing is done, so this method has no AttributeValueException path. attrs
                // needs at least one element, matching the arity of 1.
                map.put(EpbAttribute.class, new EpbAttribute(attrs[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(EpbAttribute.class);
            }
        };
    }
}
