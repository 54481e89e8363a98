/*
 * Holds one password string as an attribute. It is built with a null check, written as a
 * length-prefixed UTF-8 string after the superclass output, and printed by outputAttribute as the
 * tag name followed by the value. The helper from getHelper recreates it either from a serialized
 * stream or from the first text argument, and registers it in an AttributeMap under
 * PasswordAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PasswordAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    private final String password;

    public PasswordAttribute(final String password) {
        super(AttributeTag.PASSWORD);
        if (null == password) {
            throw new NullPointerException("Password is null.");
        }
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // The password goes out as a 4-byte count and its UTF-8 bytes. A 6-character ASCII
        // password takes 4 + 6 = 10 bytes.
        SerializationHelper.serializeString(password, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        builder.append(password);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // Reads the count and then that many bytes, decoding them as UTF-8. A short stream
                // ends in EOFException before any attribute is stored.
                final String password = SerializationHelper.deserializeString(stream);
                final PasswordAttribute passwordAttribute = new PasswordAttribute(password);
                attributeMap.put(PasswordAttribute.class, passwordAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(PasswordAttribute.class);
            }

            @Override
            public void addAttributeToMap(final AttributeMap attributeMap, final String[] values)
                    throws AttributeValueException {
                // values[0] is taken as is. A null element reaches the constructor and throws
                // NullPointerException, and an empty array throws ArrayIndexOutOfBoundsException.
                attributeMap.put(PasswordAttribute.class, new PasswordAttribute(values[0]));
            }
        };
    }

}
