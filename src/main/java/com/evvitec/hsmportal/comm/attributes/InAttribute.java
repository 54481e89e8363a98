/*
 * Holds a required key string under the IN tag. serialize appends it after the base header, and
 * the helper's deserialize reads only that string. addAttributeToMap uses the first token
 * verbatim. Both paths build through the null-checking constructor and store the attribute under
 * InAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InAttribute extends AbstractAttribute {

    /**
     * One value follows the tag, hence the single atts index below.
     */
    private static final int ARITY = 1;
    private final String inKey;

    public InAttribute(final String inKey) {
        super(AttributeTag.IN);

        if (null == inKey) {
            throw new NullPointerException("In is null.");
        }

        this.inKey = inKey;
    }

    public String getInKey() {
        return inKey;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        // Header before payload; deserialize expects the stream to be positioned at the string.
        super.serialize(os);
        SerializationHelper.serializeString(inKey, os);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // Prints the tag name, a space and the key text unchanged.
        sb.append(tag.getName())
                .append(" ")
                .append(inKey);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void deserialize(final AttributeMap map, final DataInputStream is) throws IOException {
                final String key = SerializationHelper.deserializeString(is);
                final InAttribute attr = new InAttribute(key);
                map.put(InAttribute.class, attr);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] atts) throws AttributeValueException {
                // An empty atts throws ArrayIndexOutOfBoundsException; a null token throws
                // NullPointerException from the constructor.
                map.put(InAttribute.class, new InAttribute(atts[0]));
            }

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public boolean containsAttribute(final AttributeMap map) {
                return map.contains(InAttribute.class);
            }
        };
    }
}
