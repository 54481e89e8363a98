/*
 * Holds one int return code as an attribute. serialize writes it after the superclass output
 * through serializeInteger, and outputAttribute prints the tag name and the code in decimal. The
 * helper from getHelper rebuilds it from a stream, or by parsing values[0] as a decimal int, and
 * stores it in an AttributeMap under Pkcs11ReturnCodeAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Pkcs11ReturnCodeAttribute extends AbstractAttribute {

    private static final int ARITY = 1;

    /**
     * A primitive int, so unlike the string attributes there is no null case to reject.
     */
    private final int returnCode;

    public Pkcs11ReturnCodeAttribute(final int returnCode) {
        super(AttributeTag.PKCS11_RETURNCODE);
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public void serialize(final DataOutputStream stream) throws IOException {
        super.serialize(stream);
        // serializeInteger writes a fixed length word 4 and then the value. A code of 5 is
        // therefore 00 00 00 04 00 00 00 05, 8 bytes in total.
        SerializationHelper.serializeInteger(returnCode, stream);
    }

    @Override
    public void outputAttribute(final StringBuilder builder) {
        builder.append(tag.getName());
        builder.append(" ");
        builder.append(returnCode);
    }

    static AttributeHelper getHelper() {
        return new AttributeHelper() {
            @Override
            public int getArity() {
                return ARITY;
            }

            @Override
            public void deserialize(final AttributeMap attributeMap, final DataInputStream stream) throws IOException {
                // deserializeInteger skips the 4-byte length word and reads the next int, which
                // matches the 8-byte layout written by serialize.
                final int returnCode = SerializationHelper.deserializeInteger(stream);
                final Pkcs11ReturnCodeAttribute pkcs11ReturnCodeAttribute = new Pkcs11ReturnCodeAttribute(returnCode);
                attributeMap.put(Pkcs11ReturnCodeAttribute.class, pkcs11ReturnCodeAttribute);
            }

            public boolean containsAttribute(final AttributeMap attributeMap) {
                return attributeMap.contains(Pkcs11ReturnCodeAttribute.class);
            }

            @Override
            public void addAttributeToMap(AttributeMap attributeMap, String[] values)
                    throws AttributeValueException {
                // Integer.parseInt accepts decimal with an optional sign, so "-3" gives -3. Hex
                // text such as "0x10" is rejected.
                try {
                    attributeMap.put(
                            Pkcs11ReturnCodeAttribute.class,
                            new Pkcs11ReturnCodeAttribute(Integer.parseInt(values[0])));
                } catch (NumberFormatException e) {
                    // A NumberFormatException, for example from "abc" or a value above 2147483647,
                    // becomes AttributeValueException with the raw text.
                    throw new AttributeValueException(1, values[0]);
                }
            }
        };
    }

}
