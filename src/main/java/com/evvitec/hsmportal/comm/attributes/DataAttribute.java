/*
 * Holds raw bytes as an attribute. The binary form goes through SerializationHelper's byte-array
 * calls, and the text form is hex after the tag name. getHelper's callbacks decode either form
 * back, put the result under DataAttribute.class and report arity 1.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final byte[] data;

    public DataAttribute(final byte[] data) {
        super(AttributeTag.DATA);
        if (null == data) {
            throw new NullPointerException("Data is null.");
        }
        // The caller's array is kept by reference, not copied.
        this.data = data;
    }

    /**
     * Returns the stored array reference itself. Changes the caller makes to it are seen by later
     * serialize and outputAttribute calls.
     */
    public byte[] getData() {
        return data;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        SerializationHelper.serializeByteArray(this.data, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        output.append(Hex.encode(data));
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
                // Reads only the array written after the base-class part.
                final byte[] data = SerializationHelper.deserializeByteArray(input);
                final DataAttribute attribute = new DataAttribute(data);
                map.put(DataAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // Decoding happens before the attribute is built, so on bad hex nothing is put
                // into the map. The IllegalArgumentException becomes AttributeValueException with
                // 1 and the raw text.
                try {
                    final byte[] data = Hex.decode(attrs[0]);
                    map.put(DataAttribute.class, new DataAttribute(data));
                }
                catch (final IllegalArgumentException e) {
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(DataAttribute.class);
            }
        };
    }
}
