/*
 * Holds one integer count under the BYTES tag. When serialized, the count follows the base
 * attribute data, and it prints as the tag name followed by the number. Its helper rebuilds it
 * from a stream or from a single command-line argument and stores it in an AttributeMap keyed by
 * its class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sub-command: bytes <number of bytes>
 * 
 * This attribute represents a number of bytes.
 * 
 */
public class BytesAttribute extends AbstractAttribute {
	
	private final int quantity;
	
	public BytesAttribute(int quantity) {
		super(AttributeTag.BYTES);
		this.quantity = quantity;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public void serialize(DataOutputStream s) throws IOException {
		super.serialize(s);
		// The helper's deserialize reads only this integer, so whatever super.serialize writes
		// must already have been consumed before the helper runs.
		SerializationHelper.serializeInteger(quantity, s);
	}

	@Override
	public void outputAttribute(StringBuilder output) {
		output.append(tag.getName());
		output.append(" ");
		output.append(quantity);
	}
	
	private static final int ARITY = 1;
	
	static AttributeHelper getHelper() {
		return new AttributeHelper() {
			
			@Override
			public void deserialize(AttributeMap attributeMap, DataInputStream s)
					throws IOException {
				BytesAttribute attribute = new BytesAttribute(SerializationHelper.deserializeInteger(s));
				attributeMap.put(BytesAttribute.class, attribute);
			}
			
			@Override
			public void addAttributeToMap(AttributeMap attributeMap, String[] param)
					throws AttributeValueException {
				
				try {
					// Accepts any text Integer.parseInt takes, including negatives: "-3" gives -3,
					// while "0x10" fails and is reported as argument index 1; an empty param array
					// throws ArrayIndexOutOfBoundsException instead.
					int quantity = Integer.parseInt(param[0]);
					attributeMap.put(BytesAttribute.class, new BytesAttribute(quantity));
				} catch (NumberFormatException e) {
					throw new AttributeValueException(1, param[0]);
				}
				
			}
			
			@Override
			public int getArity() {
				return ARITY;
			}
			
			@Override
			public boolean containsAttribute(AttributeMap attributeMap) {
				return attributeMap.contains(BytesAttribute.class);
			}
		};
	}

}
