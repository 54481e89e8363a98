/*
 * Keeps one string as a DMKL-tagged attribute. It is written through SerializationHelper's string
 * calls and shown verbatim after the tag name. The getHelper callbacks rebuild it from a stream or
 * from attrs[0] and store it under DmkLAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DmkLAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final String dmk;

    public DmkLAttribute(final String dmk) {
        super(AttributeTag.DMKL);
        // Null is refused. Any other string, empty included, is stored unchanged without format
        // checks.
        if (null == dmk) {
            throw new NullPointerException("DMK is null.");
        }
        this.dmk = dmk;
    }

    public String getDmkL() {
        return dmk;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        SerializationHelper.serializeString(this.dmk, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // The value is appended raw, not hex-encoded, since it is already a string.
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
                // Reads only the string that serialize writes after the base-class part.
                final String dmk = SerializationHelper.deserializeString(input);
                final DmkLAttribute attribute = new DmkLAttribute(dmk);
                map.put(DmkLAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                // attrs must hold at least one element, matching the arity of 1. An empty array
                // ends in ArrayIndexOutOfBoundsException before any attribute is built.
                map.put(DmkLAttribute.class, new DmkLAttribute(attrs[0]));
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(DmkLAttribute.class);
            }
        };
    }
}
