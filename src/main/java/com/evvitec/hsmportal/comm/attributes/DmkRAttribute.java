/*
 * Keeps one string as a DMKR-tagged attribute. It goes through SerializationHelper's string calls
 * for the binary form and is shown as is after the tag name for text. getHelper's callbacks
 * rebuild it from either form under DmkRAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DmkRAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final String dmk;

    public DmkRAttribute(final String dmk) {
        super(AttributeTag.DMKR);
        // Only null is rejected. Empty or arbitrary text passes through unchanged.
        if (null == dmk) {
            throw new NullPointerException("DMK is null.");
        }
        this.dmk = dmk;
    }

    public String getDmkR() {
        return dmk;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        // The string follows the base-class output, and the helper's deserialize reads back only
        // this part.
        SerializationHelper.serializeString(this.dmk, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // Text output is the raw string, the same form that addAttributeToMap accepts.
        output.append(this.dmk);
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
                final String dmk = SerializationHelper.deserializeString(input);
                final DmkRAttribute attribute = new DmkRAttribute(dmk);
                map.put(DmkRAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // attrs[0] is stored without parsing, so this method has no
                // AttributeValueException path. An empty attrs array fails on the index instead.
                map.put(DmkRAttribute.class, new DmkRAttribute(attrs[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(DmkRAttribute.class);
            }
        };
    }
}
