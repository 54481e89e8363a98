/*
 * Stores an int count as an attribute. It is written through SerializationHelper's integer calls
 * and shown as decimal text after the tag name. getHelper parses either form back into a
 * DigitsAttribute kept under DigitsAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DigitsAttribute
    extends AbstractAttribute {
    private static final int ARITY = 1;
    private final int quantity;

    /**
     * Any int is accepted, zero and negatives included, with no range check.
     */
    public DigitsAttribute(final int quantity) {
        super(AttributeTag.DIGITS);
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public void serialize(final DataOutputStream output)
        throws IOException {
        super.serialize(output);
        SerializationHelper.serializeInteger(this.quantity, output);
    }

    @Override
    public void outputAttribute(final StringBuilder output) {
        output.append(tag.getName());
        output.append(" ");
        // StringBuilder.append(int) writes decimal, the same form that Integer.parseInt reads in
        // addAttributeToMap.
        output.append(this.quantity);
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
                final int quantity = SerializationHelper.deserializeInteger(input);
                final DigitsAttribute attribute = new DigitsAttribute(quantity);
                map.put(DigitsAttribute.class, attribute);
            }

            @Override
            public void addAttributeToMap(final AttributeMap map, final String[] attrs)
                throws AttributeValueException {
                try {
                    // parseInt takes an optional sign and decimal digits, so "12" gives 12 and
                    // "-3" gives -3. "12a", "" or a value past Integer.MAX_VALUE throw
                    // NumberFormatException, which is reported as AttributeValueException with 1
                    // and the raw text.
                    final int quantity = Integer.parseInt(attrs[0]);
                    map.put(DigitsAttribute.class, new DigitsAttribute(quantity));
                }
                catch (final NumberFormatException e) {
                    throw new AttributeValueException(1, attrs[0]);
                }
            }

            @Override
            public boolean containsAttribute(final AttributeMap attributes) {
                return attributes.contains(DigitsAttribute.class);
            }
        };
    }
}
