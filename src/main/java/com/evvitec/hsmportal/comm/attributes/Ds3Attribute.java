/*
 * Holds a byte array under the DS3 tag. It is written through SerializationHelper as a byte array
 * and shown as hex after the tag name. The getHelper callbacks turn a stream or a hex string back
 * into a Ds3Attribute kept under Ds3Attribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Ds3Attribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final byte[] ds3;

    public Ds3Attribute(final byte[] ds3) {
        super(AttributeTag.DS3);
        if (null == ds3) {
            // Null is refused. Every other array, including an empty one, is kept as given.
            throw new NullPointerException("DS3 is null.");
        }
        this.ds3 = ds3;
    }

    /**
     * The returned reference is the stored array, so mutating it changes this attribute.
     */
    public byte[] getDs3() {
        return ds3;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // Follows the base-class output. The helper's deserialize consumes only this array.
        SerializationHelper.serializeByteArray(this.ds3, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // Text uses hex, matching the input format of addAttributeToMap.
        output.append(Hex.encode(ds3));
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
                final byte[] ds3 = SerializationHelper.deserializeByteArray(input);
                final Ds3Attribute attribute = new Ds3Attribute(ds3);
                map.put(Ds3Attribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                try {
                    // Hex.decode runs before put, so on failure nothing is stored.
                    map.put(Ds3Attribute.class, new Ds3Attribute(Hex.decode(attrs[0])));
                }
                catch (final IllegalArgumentException e) {
                    // The decode failure is rethrown as AttributeValueException with 1 and the raw
                    // text.
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(Ds3Attribute.class);
            }
        };
    }
}
