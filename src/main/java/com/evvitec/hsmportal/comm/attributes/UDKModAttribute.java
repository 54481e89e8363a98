/*
 * Carries a byte field as an attribute, serialized as a byte array after the base attribute data
 * and printed in hex. The helper builds it either from the stream with the matching byte-array
 * reader or by hex-decoding the first text component, and puts it in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UDKModAttribute extends AbstractAttribute {
	private byte[] udkModField;
	private static final int ARITY = 1;
	
	public UDKModAttribute(byte[] udkModField) {
		super(AttributeTag.UDKMOD);
		this.udkModField = udkModField;
	}
	
	public byte[] getUDKModificationField() {
		return this.udkModField;
	}
	
	@Override
	public void outputAttribute(StringBuilder sb) {
		sb.append(this.tag.getName())
		.append(" ").append(Hex.encode(udkModField));		
	}
	
	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeByteArray(this.udkModField, dos);
	}
	
	static AttributeHelper getHelper() {
		return new AttributeHelper() {
			
			@Override
			public void addAttributeToMap(AttributeMap map, String[] values)
					throws AttributeValueException {
				byte[] decodedValue = null;
				try {
					decodedValue = Hex.decode(values[0]);
					// A null result from Hex.decode is turned into an exception inside the try
					// block, so it follows the same path as a decode error.
					if (decodedValue == null) 
						throw new NullPointerException("Result from hex decode on " + values[0] + " was null.");
				} catch (RuntimeException re) {
					// Any RuntimeException is caught here, not only IllegalArgumentException. The
					// exception is built with 0 and a message that contains the value, whereas the
					// other helpers pass 1 and the raw text.
					throw new AttributeValueException(0, "Invalid value " + values[0] + " for UDK Modification Field attribute.");
				}
				map.put(UDKModAttribute.class, new UDKModAttribute(decodedValue));
			}
			
			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(UDKModAttribute.class);
			}
			
			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				byte[] decodedValue = SerializationHelper.deserializeByteArray(dis);
				UDKModAttribute attr = new UDKModAttribute(decodedValue);
				attrMap.put(UDKModAttribute.class, attr);
			}
			
			@Override
			public int getArity() {
				return ARITY;
			}
		};
	}
}
