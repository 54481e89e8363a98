/*
 * Holds three long parameters named hashFunction, mgf and saltLength. The helper's deserialize
 * reads them from a stream in that order and stores the result in an AttributeMap under
 * PssAttribute.class. The getters expose each value unchanged.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PssAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * hashFunction, mgf and saltLength are kept as raw longs. Their meaning is left to the code
     * that reads them.
     */
    private final long hashFunction;
    private final long mgf;
    private final long saltLength;

    public PssAttribute(final long hashFunction, final long mgf, final long saltLength) {
        super(AttributeTag.PSS);
        this.hashFunction = hashFunction;
        this.mgf = mgf;
        this.saltLength = saltLength;
    }

    public long getHashFunction() {
        return hashFunction;
    }

    public long getMgf() {
        return mgf;
    }

    public long getSaltLength() {
        return saltLength;
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        throw new UnsupportedOperationException(); // TODO: implement
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream stream) throws IOException {
                // Each deserializeLong call skips a 4-byte length word and then reads 8 bytes. The
                // three values therefore take 3 × 12 = 36 bytes, in the order hashFunction, mgf,
                // saltLength.
                final long hashFunction = SerializationHelper.deserializeLong(stream);
                final long mgf = SerializationHelper.deserializeLong(stream);
                final long saltLength = SerializationHelper.deserializeLong(stream);

                // The order of the constructor arguments must match the order of the reads above,
                // or the values would land in the wrong fields.
                final PssAttribute pssAttribute = new PssAttribute(hashFunction, mgf, saltLength);
                attributeMap.put(PssAttribute.class, pssAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(PssAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                throw new UnsupportedOperationException(); // TODO: implement
            }
        };
    }

}
