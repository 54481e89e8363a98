/*
 * Carries one required text message under the ERROR tag and converts it between binary, token and
 * text forms. serialize writes the base header and then the string. The helper rebuilds the
 * attribute either from that stream or from the first parsed token, and stores it in an
 * AttributeMap keyed by ErrorAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ErrorAttribute attribute. Message.
 *
 */
public class ErrorAttribute extends AbstractAttribute {

    /**
     * One value follows the tag, which is why addAttributeToMap reads exactly the first entry of
     * atts.
     */
    private static final int ARITY = 1;
    private final String message;

    public ErrorAttribute(final String message) {
        super(AttributeTag.ERROR);

        // Both helper paths build through this constructor, so the null check covers deserialized
        // and parsed input alike.
        if (null == message) {
            throw new NullPointerException("Message is null.");
        }

        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        // The base header must come first; the helper's deserialize starts reading at the string,
        // after whatever super.serialize wrote has been consumed by its caller.
        super.serialize(os);
        SerializationHelper.serializeString(message, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
                .append(" ")
                .append(message);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String message = SerializationHelper.deserializeString(is);
                final ErrorAttribute attr = new ErrorAttribute(message);
                map.put(ErrorAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // atts needs at least one element, or ArrayIndexOutOfBoundsException is thrown; a
                // null token fails in the constructor with NullPointerException, not
                // AttributeValueException.
                map.put(ErrorAttribute.class, new ErrorAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(ErrorAttribute.class);
            }
        };
    }
}
