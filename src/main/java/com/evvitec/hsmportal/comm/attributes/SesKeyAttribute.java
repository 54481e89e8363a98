/*
 * Wraps session key bytes, which must not be null, written as a byte array after the base
 * attribute data and shown as hex in outputAttribute. The helper accepts either form in reverse:
 * deserialize reads the byte array that serialize wrote, and addAttributeToMap decodes hex from
 * the first text component. Both put the result in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SesKeyAttribute extends AbstractAttribute {

	private final byte[] seskey;
	private static final int ARITY = 1;
	
	public SesKeyAttribute(byte[] seskey) {
		super(AttributeTag.SESKEY);
		if (null == seskey)
			throw new NullPointerException("SesKey is null.");
		// The caller's array is stored as is, and getSesKey returns that same reference, so later
		// changes to it by either side appear in what is serialized.
		this.seskey = seskey;
	}

	public byte[] getSesKey() {
		return seskey;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeByteArray(this.seskey, dos);
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(Hex.encode(seskey));
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				byte[] value = SerializationHelper.deserializeByteArray(dis);
				SesKeyAttribute attr = new SesKeyAttribute(value);
				attrMap.put(SesKeyAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				try {
					attrMap.put(SesKeyAttribute.class, new SesKeyAttribute(Hex.decode(comps[0])));
				} catch (IllegalArgumentException iae) {
					throw new AttributeValueException(1, comps[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(SesKeyAttribute.class);
			}

		};
	}

}
