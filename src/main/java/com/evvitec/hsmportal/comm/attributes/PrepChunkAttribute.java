/*
 * Marks a request with a PREPCHUNK flag that carries no value. serialize writes only the
 * superclass output, and the helper's deserialize creates the attribute without reading the
 * stream. addAttributeToMap ignores its arguments, and both paths put a fresh instance in the
 * AttributeMap under PrepChunkAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PrepChunkAttribute extends AbstractAttribute {

    /**
     * An arity of zero means no argument values follow the tag, which is why addAttributeToMap
     * never reads them.
     */
    protected static final int ARITY = 0;

    PrepChunkAttribute() {
        super(AttributeTag.PREPCHUNK);
    }

    @Override
    public void outputAttribute(StringBuilder sb) {
        sb.append("PREPCHUNK ");
    }

    @Override
    public void serialize(DataOutputStream stream) throws IOException {
        // Nothing follows the superclass output, so the serialized form is the same for every
        // instance.
        super.serialize(stream);
    }

    public static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @SuppressWarnings("unused")
            @Override
            public void addAttributeToMap(AttributeMap map, String[] arguments) throws AttributeValueException {
                map.put(PrepChunkAttribute.class, new PrepChunkAttribute());
            }

            public boolean containsAttribute(AttributeMap map) {
                return map.contains(PrepChunkAttribute.class);
            }

            @SuppressWarnings("unused")
            @Override
            public void deserialize(AttributeMap attributeMap, DataInputStream stream) throws IOException {
                // No bytes are consumed here. Any reading after this attribute continues right
                // after whatever the superclass wrote.
                attributeMap.put(PrepChunkAttribute.class, new PrepChunkAttribute());
            }

            @Override
            public int getArity() {
                return ARITY;
            }
        };
    }
}
