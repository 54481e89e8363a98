/*
 * Wraps a certificate as a byte array under the CERTIFICATE tag and rejects null at construction.
 * It is written to a stream as a byte array after the base attribute data and printed as the tag
 * name followed by the hex form of the bytes. Its helper rebuilds it from a stream or from one hex
 * argument, then places it in an AttributeMap under its class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sub-command: certificate <certificate>
 *
 * This attribute contains a certificate as raw bytes.
 *
 */
public class CertificateAttribute extends AbstractAttribute {

    private final byte[] certificate;

    public CertificateAttribute(byte[] certificate) {
        super(AttributeTag.CERTIFICATE);
        if (null == certificate) {
            throw new NullPointerException("Certificate is null");
        }
        // The caller's array is stored as is, and getCertificate returns that same array, so later
        // changes to it by anyone holding it change the attribute too.
        this.certificate = certificate;
    }

    public byte[] getCertificate() {
        return certificate;
    }

    @Override
    public void serialize(DataOutputStream s) throws IOException {
        super.serialize(s);
        SerializationHelper.serializeByteArray(certificate, s);
    }

    @Override
    public void outputAttribute(StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        output.append(Hex.encode(certificate));
    }

    private static final int ARITY = 1;

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream s)
                    throws IOException {
                byte[] bytes = SerializationHelper.deserializeByteArray(s);
                attributeMap.put(CertificateAttribute.class, new CertificateAttribute(
                        bytes));
            }

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] param)
                    throws AttributeValueException {
                try {
                    // An IllegalArgumentException from hex decoding or the constructor becomes
                    // AttributeValueException with index 1 and the raw argument; param must hold
                    // at least one element, or an ArrayIndexOutOfBoundsException escapes instead.
                    byte[] bytes = Hex.decode(param[0]);
                    attributeMap.put(CertificateAttribute.class, new CertificateAttribute(bytes));
                } catch (IllegalArgumentException e) {
                    throw new AttributeValueException(1, param[0]);
                }
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(AttributeMap attributeMap) {
                return attributeMap.contains(CertificateAttribute.class);
            }
        };
    }

}
