/*
 * Holds a byte array as one attribute value that can be written to a binary stream, rendered as
 * text, and rebuilt either from that stream or from a hex string. The static getHelper supplies
 * the callbacks that move values between an AttributeMap and those two forms. Every rebuilt
 * attribute is stored under ContinuationIvAttribute.class, which is also the key containsAttribute
 * checks.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;
import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ContinuationIvAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final byte[] iv;

    public ContinuationIvAttribute(final byte[] iv) {
        super(AttributeTag.CONTINUATIONIV);
        if (null == iv) {
            throw new NullPointerException("Iv is null.");
        }
        this.iv = iv;
    }

    /**
     * Returns the result of ChpArrays.copyOf over the full length rather than the field itself.
     */
    public byte[] getIv() {
        return ChpArrays.copyOf(iv, iv.length);
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        // The base-class output comes first, then the array through SerializationHelper. The
        // helper's deserialize reads back only this second part.
        super.serialize(output);
        SerializationHelper.serializeByteArray(this.iv, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // The value is hex text, the same form that addAttributeToMap decodes.
        output.append(Hex.encode(iv));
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
                final byte[] iv = SerializationHelper.deserializeByteArray(input);
                final ContinuationIvAttribute attribute = new ContinuationIvAttribute(iv);
                map.put(ContinuationIvAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                try {
                    final byte[] iv = Hex.decode(attrs[0]);
                    map.put(ContinuationIvAttribute.class, new ContinuationIvAttribute(iv));
                }
                catch (final IllegalArgumentException e) {
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(ContinuationIvAttribute.class);
            }
        };
    }
}
