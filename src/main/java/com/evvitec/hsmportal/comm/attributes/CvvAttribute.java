/*
 * Carries a single string value as an attribute. It is written to a binary stream through
 * SerializationHelper and appended verbatim as text. The getHelper callbacks rebuild it either
 * from that stream or from the first string in attrs, storing it under CvvAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CvvAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final String cvv;

    public CvvAttribute(final String cvv) {
        super(AttributeTag.CVV);
        // Null is the only value refused. Empty or non-digit strings are kept as given.
        if (null == cvv) {
            throw new NullPointerException("CVV is null.");
        }
        this.cvv = cvv;
    }

    public String getCvv() {
        return this.cvv;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        SerializationHelper.serializeString(this.cvv, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        output.append(this.cvv);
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
                // Reads only the string that serialize writes after the base-class part.
                final String cvv = SerializationHelper.deserializeString(input);
                final CvvAttribute attribute = new CvvAttribute(cvv);
                map.put(CvvAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // attrs[0] is used unchanged. Unlike the hex and integer attributes, nothing in
                // this method raises AttributeValueException.
                map.put(CvvAttribute.class, new CvvAttribute(attrs[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(CvvAttribute.class);
            }
        };
    }
}
