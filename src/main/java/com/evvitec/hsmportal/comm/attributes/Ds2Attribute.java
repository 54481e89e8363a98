/*
 * Holds a byte array under the DS2 tag. Its binary form uses SerializationHelper byte-array calls,
 * and its text form is hex after the tag name. getHelper's callbacks rebuild it from either form
 * and keep it under Ds2Attribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Ds2Attribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final byte[] ds2;

    public Ds2Attribute(final byte[] ds2) {
        super(AttributeTag.DS2);
        if (null == ds2) {
            // Null is the only value rejected. A zero-length array passes.
            throw new NullPointerException("DS2 is null.");
        }
        this.ds2 = ds2;
    }

    /**
     * Returns the stored array itself, not a copy, so caller edits reach later serialize and
     * outputAttribute calls.
     */
    public byte[] getDs2() {
        return ds2;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // Written after the base-class part, and read back alone by the helper's deserialize.
        SerializationHelper.serializeByteArray(this.ds2, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        output.append(Hex.encode(ds2));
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
                // A null result from deserializeByteArray would fail in the constructor with
                // NullPointerException.
                final byte[] ds2 = SerializationHelper.deserializeByteArray(input);
                final Ds2Attribute attribute = new Ds2Attribute(ds2);
                map.put(Ds2Attribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                try {
                    // Decoding precedes construction and map.put, so malformed hex leaves the map
                    // unchanged.
                    map.put(Ds2Attribute.class, new Ds2Attribute(Hex.decode(attrs[0])));
                }
                catch (final IllegalArgumentException e) {
                    // Reported with 1 and the original text.
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(Ds2Attribute.class);
            }
        };
    }
}
