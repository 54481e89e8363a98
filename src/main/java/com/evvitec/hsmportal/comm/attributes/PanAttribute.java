/*
 * Holds one PAN string as an attribute. The constructor rejects null, serialize writes the string
 * after the superclass output, and outputAttribute prints the tag name, a space and the raw
 * string. The AttributeHelper from getHelper rebuilds the attribute from a stream or from the
 * first text argument, then stores it in an AttributeMap under PanAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PanAttribute extends AbstractAttribute {

    /**
     * One text value is taken when the attribute is parsed from arguments, and addAttributeToMap
     * reads only values[0].
     */
    private static final int ARITY = 1;

    private final String pan;

    public PanAttribute(final String pan) {
        super(AttributeTag.PAN);
        if (null == pan) {
            throw new NullPointerException("PAN is null.");
        }
        this.pan = pan;
    }

    public String getPan() {
        return pan;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // The string is written as a 4-byte big-endian byte count followed by its UTF-8 bytes, so
        // "1234" becomes 00 00 00 04 and then four bytes.
        SerializationHelper.serializeString(pan, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        builder.append(pan);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // Reads the same length-prefixed form that serialize writes. A negative length
                // gives IOException and a stream that ends too soon gives EOFException.
                final String pan = SerializationHelper.deserializeString(stream);
                final PanAttribute panAttribute = new PanAttribute(pan);
                attributeMap.put(PanAttribute.class, panAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(PanAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
            throws AttributeValueException {
                // An empty values array throws ArrayIndexOutOfBoundsException here. The text is
                // used as given, with no check beyond the constructor's null test.
                attributeMap.put(PanAttribute.class, new PanAttribute(values[0]));
            }
        };
    }

}
