/*
 * Holds a PIN0 value as raw bytes. The constructor rejects null, serialize writes a
 * length-prefixed byte array after the superclass output, and outputAttribute shows the bytes as
 * hex via Hex.encode. The helper returned by getHelper reads the bytes back from a stream or
 * decodes them from hex text, and stores the result in an AttributeMap under Pin0Attribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Pin0Attribute extends AbstractAttribute {

    private static final int ARITY = 1;

    private final byte[] pin;

    public Pin0Attribute(final byte[] pin) {
        super(AttributeTag.PIN0);
        if (null == pin) {
            throw new NullPointerException("Pin0 is null.");
        }
        // The caller's array is stored by reference. getPin returns that same array, so any later
        // change to it through either side is seen by both.
        this.pin = pin;
    }

    public byte[] getPin() {
        return pin;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // Writes a 4-byte length and then the bytes. Two bytes 12 34 become 00 00 00 02 12 34.
        SerializationHelper.serializeByteArray(pin, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        // Output is the hex form of the raw bytes, so the text matches what addAttributeToMap
        // accepts.
        builder.append(Hex.encode(pin));
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // An empty array, with a length prefix of 0, is accepted, since only null is
                // refused.
                final byte[] pin = SerializationHelper.deserializeByteArray(stream);
                final Pin0Attribute pin0Attribute = new Pin0Attribute(pin);
                attributeMap.put(Pin0Attribute.class, pin0Attribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(Pin0Attribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                try {
                    // Hex.decode turns the text into bytes. For example, "1234" yields two bytes
                    // 0x12 and 0x34.
                    attributeMap.put(Pin0Attribute.class, new Pin0Attribute(Hex.decode(values[0])));
                } catch (final IllegalArgumentException e) {
                    // An IllegalArgumentException from decoding is turned into
                    // AttributeValueException carrying the raw text.
                    throw new AttributeValueException(1, values[0]);
                }
            }
        };
    }

}
