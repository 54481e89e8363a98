/*
 * Holds a required mode string under the EXTENDMODE tag. serialize appends the string after the
 * base header, and the helper's deserialize reads just that string back. addAttributeToMap takes
 * the first token unchecked. Both helper paths build through the null-checking constructor and
 * store the result under ExtendModeAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ExtendMode attribute.
 *
 */
public class ExtendModeAttribute extends AbstractAttribute {

    /**
     * One value follows the tag, matching the single atts entry read below.
     */
    private static final int ARITY = 1;
    private final String extendMode;

    public ExtendModeAttribute(final String extendMode) {
        super(AttributeTag.EXTENDMODE);

        // Guards the only field; getExtendMode and outputAttribute rely on it being non-null.
        if (null == extendMode) {
            throw new NullPointerException("ExtendMode is null.");
        }

        this.extendMode = extendMode;
    }

    public final String getExtendMode() {
        return extendMode;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        // Header first, then the string, the order deserialize expects once the caller has
        // consumed the header.
        super.serialize(os);
        SerializationHelper.serializeString(extendMode, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName())
        .append(" ")
        .append(extendMode);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String mode = SerializationHelper.deserializeString(is);
                final ExtendModeAttribute attr = new ExtendModeAttribute(mode);
                map.put(ExtendModeAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // The text of atts[0] is stored verbatim; an empty array throws
                // ArrayIndexOutOfBoundsException before construction.
                map.put(ExtendModeAttribute.class, new ExtendModeAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(ExtendModeAttribute.class);
            }
        };
    }
}
