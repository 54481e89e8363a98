/*
 * Holds check-value bytes under the KCV tag. The bytes are written as a byte array after the base
 * header and shown as hex in the text form. Token input is hex-decoded before construction. Bad
 * hex becomes an AttributeValueException, and valid input is stored under KcvAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KcvAttribute extends AbstractAttribute {

    private static final int ARITY = 1;
    /**
     * Keeps the array reference passed in; getKcv returns this same reference.
     */
    private final byte[] value;

    public KcvAttribute(final byte[] value) {
        super(AttributeTag.KCV);

        if (null == value) {
            // Both helper paths construct through here; the message refers to the value as data.
            throw new NullPointerException("Data is null.");
        }

        this.value = value;
    }

    public byte[] getKcv() {
        return value;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // Written as a byte array after the header, which is what deserialize reads back.
        SerializationHelper.serializeByteArray(value, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb
                .append(tag.getName())
                .append(" ")
                .append(Hex.encode(value));
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final byte[] kcv = SerializationHelper.deserializeByteArray(is);
                final KcvAttribute attr = new KcvAttribute(kcv);
                map.put(KcvAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                try {
                    // Hex.decode converts the token to bytes; any IllegalArgumentException it
                    // throws is caught just below.
                    final byte[] value = Hex.decode(atts[0]);
                    map.put(KcvAttribute.class, new KcvAttribute(value));
                } catch (IllegalArgumentException e) {
                    // Reports the bad token with the value 1 as an AttributeValueException instead
                    // of letting IllegalArgumentException escape.
                    throw new AttributeValueException(1, atts[0]);
                }
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(KcvAttribute.class);
            }
        };
    }
}
