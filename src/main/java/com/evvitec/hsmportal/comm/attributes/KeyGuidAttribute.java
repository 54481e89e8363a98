/*
 * Holds a required GUID string under the KEY_GUID tag. The binary form is the base header followed
 * by the string. The text is taken as given, with no format check on the GUID. The package-private
 * constructor leaves the helper, which reads the stream or the first token, as the way code
 * outside the package creates instances, stored under KeyGuidAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * KeyGuid attribute.
 *
 */
public class KeyGuidAttribute extends AbstractAttribute {

    /**
     * One value follows the tag, matching the single atts index.
     */
    private static final int ARITY = 1;
    private final String guid;

    /**
     * Package-private: other packages cannot construct this directly.
     */
    KeyGuidAttribute(final String guid) {
        super(AttributeTag.KEY_GUID);

        if (null == guid) {
            throw new NullPointerException("GUID is null.");
        }

        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // The string follows the header, the position deserialize starts reading from.
        SerializationHelper.serializeString(guid, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
                .append(" ")
                .append(guid);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // An empty atts throws ArrayIndexOutOfBoundsException; any text, including a
                // malformed GUID, is accepted.
                map.put(KeyGuidAttribute.class, new KeyGuidAttribute(atts[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(KeyGuidAttribute.class);
            }

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String guid = SerializationHelper.deserializeString(is);
                final KeyGuidAttribute attr = new KeyGuidAttribute(guid);
                map.put(KeyGuidAttribute.class, attr);
            }

            @Override
            public int getArity() {
                return ARITY;
            }
        };
    }
}
