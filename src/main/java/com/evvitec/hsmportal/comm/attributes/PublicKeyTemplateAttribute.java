/*
 * Holds a map from int keys to byte arrays as one attribute. serialize writes an entry count and
 * then each key with its bytes, and outputAttribute prints the count followed by each key and its
 * hex bytes. The helper from getHelper rebuilds the map entry by entry from a stream into a new
 * HashMap and stores the attribute in an AttributeMap under PublicKeyTemplateAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PublicKeyTemplateAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * The map passed in is stored and returned by reference. Entries are written in whatever order
     * its keySet yields.
     */
    private final Map<Integer, byte[]> attributes;

    PublicKeyTemplateAttribute(Map<Integer, byte[]> attributes) {
        super(AttributeTag.PUBLIC_KEY_TEMPLATE);
        this.attributes = attributes;
    }
    
    public Map<Integer, byte[]> getAttributes() {
        return attributes;
    }

    @Override
    public void serialize(DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // The count uses serializeInteger, so it carries a 4-byte length word 4 before the value,
        // while each key below is a bare writeInt.
        SerializationHelper.serializeInteger(attributes.size(), stream);
        for (final int key : attributes.keySet()) {
            // Each entry is a 4-byte key and then a length-prefixed array. The map {2 → 0A 0B}
            // after the count is 00 00 00 02 00 00 00 02 0A 0B.
            stream.writeInt(key);
            SerializationHelper.serializeByteArray(attributes.get(key), stream);

        }
    }

    @Override
    public void outputAttribute(final StringBuilder sb) {
        sb.append(tag.getName());
        sb.append(" ");
        sb.append(attributes.size());
        // Keys are printed in decimal and values in hex, one entry after another, all separated by
        // single spaces.
        for (final int key : attributes.keySet()) {
            sb.append(" ");
            sb.append(key);
            sb.append(" ");
            sb.append(Hex.encode(attributes.get(key)));
            
        }
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // deserializeInteger skips the length word and reads the count. A count of 0 or
                // less skips the loop and yields an empty map.
                final int size = SerializationHelper.deserializeInteger(stream);
                Map<Integer, byte[]> attributes = new HashMap<Integer, byte[]>();
                // Reads must mirror serialize: a bare int key and then a length-prefixed array for
                // each entry. Repeated keys overwrite earlier ones in the HashMap.
                for (int i = 0; i < size; i++) {
                    int key = stream.readInt();
                    byte[] value = SerializationHelper.deserializeByteArray(stream);
                    attributes.put(key, value);
                }
                final PublicKeyTemplateAttribute attribute =
                    new PublicKeyTemplateAttribute(attributes);
                attributeMap.put(PublicKeyTemplateAttribute.class, attribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(PublicKeyTemplateAttribute.class);
            }

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] values)
                    throws AttributeValueException {
                throw new AttributeValueException(0, "Add attribute not implemented");
            }
        };
    }

}
