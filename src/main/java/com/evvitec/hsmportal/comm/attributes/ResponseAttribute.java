/*
 * Holds a serialized response as raw bytes. The constructor rejects null, serialize writes a
 * length-prefixed byte array after the superclass output, and outputAttribute prints the bytes as
 * hex. The helper from getHelper reads them back from a stream or decodes them from hex text in
 * values[0], and stores the attribute in an AttributeMap under ResponseAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ResponseAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * The bytes are kept as received, and this class does not parse them. getSerializedResponse
     * returns the same array reference.
     */
    private final byte[] serializedResponse;

    public ResponseAttribute(final byte[] serializedResponse) {
        super(AttributeTag.RESPONSE);
        if (null == serializedResponse) {
            throw new NullPointerException("Serialized response is null.");
        }
        this.serializedResponse = serializedResponse;
    }

    public byte[] getSerializedResponse() {
        return serializedResponse;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // A 4-byte big-endian length precedes the bytes, so a 300-byte response takes 304 bytes on
        // the stream.
        SerializationHelper.serializeByteArray(serializedResponse, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        // Hex output doubles the size, so a 300-byte response prints as 600 hex characters after
        // the tag name.
        builder.append(Hex.encode(serializedResponse));
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // deserializeByteArray reads in chunks of at most 8192 bytes until the announced
                // length is filled, and fails with EOFException if the stream ends first.
                final byte[] serializedResponse = SerializationHelper.deserializeByteArray(stream);
                final ResponseAttribute responseAttribute = new ResponseAttribute(serializedResponse);
                attributeMap.put(ResponseAttribute.class, responseAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(ResponseAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                try {
                    // The hex text is decoded before the constructor runs. An
                    // IllegalArgumentException from decoding is caught below and turned into
                    // AttributeValueException.
                    final byte[] serializedResponse = Hex.decode(values[0]);
                    attributeMap.put(ResponseAttribute.class, new ResponseAttribute(serializedResponse));
                } catch (final IllegalArgumentException e) {
                    throw new AttributeValueException(1, values[0]);
                }
            }
        };
    }

}
