/*
 * Holds a byte array under the DS1 tag. It is written as a byte array through SerializationHelper
 * and shown as hex after the tag name. The getHelper callbacks decode the stream form or a hex
 * string back into a Ds1Attribute stored under Ds1Attribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Ds1Attribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final byte[] ds1;

    public Ds1Attribute(final byte[] ds1) {
        super(AttributeTag.DS1);
        if (null == ds1) {
            // Only null is refused. An empty array is accepted.
            throw new NullPointerException("DS1 is null.");
        }
        // The array is kept by reference, and getDs1 hands out that same reference.
        this.ds1 = ds1;
    }

    public byte[] getDs1() {
        return ds1;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // Base-class output first, then the array. The helper's deserialize reads only the array.
        SerializationHelper.serializeByteArray(this.ds1, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // The hex text is the form that addAttributeToMap decodes back.
        output.append(Hex.encode(ds1));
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
                final byte[] ds1 = SerializationHelper.deserializeByteArray(input);
                final Ds1Attribute attribute = new Ds1Attribute(ds1);
                map.put(Ds1Attribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                try {
                    // Decoding runs inside the map.put argument, so bad hex throws before anything
                    // is stored.
                    map.put(Ds1Attribute.class, new Ds1Attribute(Hex.decode(attrs[0])));
                }
                catch (final IllegalArgumentException e) {
                    // The IllegalArgumentException from Hex.decode becomes AttributeValueException
                    // with 1 and the raw text.
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(Ds1Attribute.class);
            }
        };
    }
}
