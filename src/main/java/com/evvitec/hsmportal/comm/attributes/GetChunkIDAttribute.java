/*
 * A value-less marker under the GETCHUNKID tag. Its binary form is only the base header. Its text
 * form is a fixed literal rather than the tag's name. The public helper creates fresh instances
 * without reading input and stores them under GetChunkIDAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetChunkIDAttribute extends AbstractAttribute {

    protected static final int ARITY = 0;

    /**
     * Package-private, so code outside this package obtains instances only through the helper.
     */
    GetChunkIDAttribute() {
        super(AttributeTag.GETCHUNKID);
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        // Appends a fixed literal with a trailing space instead of calling tag.getName().
        sb.append("GETCHUNKID ");
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
    }

    public static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public void addAttributeToMap(AttributeMap map, String[] atts) throws AttributeValueException {
                map.put(GetChunkIDAttribute.class, new GetChunkIDAttribute());
            }

            @Override
            public boolean containsAttribute(AttributeMap map) {
                return map.contains(GetChunkIDAttribute.class);
            }

            @Override
            public void deserialize(AttributeMap map, DataInputStream is) throws IOException {
                // Reads nothing from the stream, matching serialize writing only the header.
                map.put(GetChunkIDAttribute.class, new GetChunkIDAttribute());
            }

            @Override
            public int getArity() {
                return ARITY;
            }
        };
    }
}
