/*
 * Holds a salt as raw bytes. The constructor rejects null, serialize writes the bytes with a
 * 4-byte length after the superclass output, and outputAttribute prints them as hex. The helper
 * from getHelper reads the bytes back from a stream or decodes them from hex in values[0], and
 * stores the result in an AttributeMap under SaltAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaltAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * The salt array is kept by reference, with no copy. getSalt returns that same array.
     */
    private final byte[] salt;

    public SaltAttribute(final byte[] salt) {
        super(AttributeTag.SALT);
        if (null == salt) {
            throw new NullPointerException("Salt is null.");
        }
        this.salt = salt;
    }

    public byte[] getSalt() {
        return salt;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // A 16-byte salt is written as 00 00 00 10 followed by its 16 bytes.
        SerializationHelper.serializeByteArray(salt, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        // Hex text is used so that the printed value matches the input format of
        // addAttributeToMap.
        builder.append(Hex.encode(salt));
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // The length prefix decides how many bytes are read. A prefix of 0 gives an empty
                // salt, which the constructor accepts.
                final byte[] salt = SerializationHelper.deserializeByteArray(stream);
                final SaltAttribute saltAttribute = new SaltAttribute(salt);
                attributeMap.put(SaltAttribute.class, saltAttribute);
            }

            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(SaltAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                // Hex.decode converts values[0] to bytes, and any IllegalArgumentException it
                // throws is rethrown as AttributeValueException with the raw text.
                try {
                    final byte[] salt = Hex.decode(values[0]);
                    attributeMap.put(SaltAttribute.class, new SaltAttribute(salt));
                } catch (final IllegalArgumentException e) {
                    throw new AttributeValueException(1, values[0]);
                }
            }
        };
    }

}
