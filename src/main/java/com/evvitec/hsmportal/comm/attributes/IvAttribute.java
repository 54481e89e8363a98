/*
 * Carries a required byte array under the IV tag. The binary form writes it as a byte array after
 * the base header. The text form and token input both use hex through Hex.encode and Hex.decode.
 * The helper stores the result under IvAttribute.class, and turns a hex decoding failure into an
 * AttributeValueException.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;
import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Iv attribute.
 *
 */
public class IvAttribute extends AbstractAttribute {

    private static final int ARITY = 1;
    /**
     * Holds the array reference passed to the constructor.
     */
    private final byte[] iv;

    public IvAttribute(final byte[] iv) {
        super(AttributeTag.IV);

        if (null == iv) {
            throw new NullPointerException("Iv is null.");
        }

        this.iv = iv;
    }

    public byte[] getIv() {
        // Returns the result of ChpArrays.copyOf over the full length rather than the field
        // itself.
        return ChpArrays.copyOf(iv, iv.length);
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        SerializationHelper.serializeByteArray(iv, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // Hex.encode renders the bytes for display, so two bytes 0x0A 0xFF print as their
        // two-digit hex pairs after the tag name.
        sb.append(tag.getName())
                .append(" ")
                .append(Hex.encode(iv));
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final byte[] iv = SerializationHelper.deserializeByteArray(is);
                final IvAttribute attr = new IvAttribute(iv);
                map.put(IvAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                try {
                    // Token input is hex text that Hex.decode turns into bytes.
                    final byte[] iv = Hex.decode(atts[0]);
                    map.put(IvAttribute.class, new IvAttribute(iv));
                } catch (IllegalArgumentException e) {
                    // The IllegalArgumentException from decoding is replaced by an
                    // AttributeValueException that carries 1 and the offending token.
                    throw new AttributeValueException(1, atts[0]);
                }
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(IvAttribute.class);
            }
        };
    }
}
