/*
 * Carries a list of PKCS#11 key objects under the FIND_RESULT tag and writes them to a binary
 * stream. serialize emits the base header, an object count, then each object's own serialised form
 * in list order.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.comm.spec.Pkcs11KeyObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Find result attribute holding a list of PKCS#11 key objects.
 */
public class FindResultAttribute extends AbstractAttribute {

    private static final int ARITY = 1;
    /**
     * The list reference is kept as given; getObjects returns that same reference.
     */
    private final List<Pkcs11KeyObject> objects;

    public FindResultAttribute(List<Pkcs11KeyObject> objects) {
        super(AttributeTag.FIND_RESULT);
        this.objects = objects;
    }

    public List<Pkcs11KeyObject> getObjects() {
        return objects;
    }

    @Override
    public void serialize(final DataOutputStream os) throws IOException {
        super.serialize(os);
        // DataOutputStream.writeInt puts the count as four big-endian bytes, so a reader knows how
        // many objects follow: two objects give 00 00 00 02 and then both objects; an empty list
        // writes the count 0 and nothing else.
        os.writeInt(objects.size());
        for (Pkcs11KeyObject object : objects)
            object.serialise(os);
    }

    @Override
    public void outputAttribute(StringBuilder sb) {
        // The objects are left out of the text form; only the tag name and a fixed placeholder
        // appear.
        sb.append(tag.getName())
                .append(" ")
                .append("<List of complex objects omitted>");
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {

            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(AttributeMap map, DataInputStream is) throws IOException {
                throw new IOException("Deserialize not implemented");
            }

            @Override
            public boolean containsAttribute(AttributeMap map) {
                return map.contains(FindResultAttribute.class);
            }

            @Override
            public void addAttributeToMap(AttributeMap map, String[] atts) throws AttributeValueException {
                throw new AttributeValueException(0, "Add attribute not implemented");
            }
        };
    }
}
