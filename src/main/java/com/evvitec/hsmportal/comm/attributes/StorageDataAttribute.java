/*
 * Keeps a block of stored bytes as a final attribute class, serialized as a byte array after the
 * base attribute data and printed in hex. Its helper builds the attribute either from the stream
 * with the matching byte-array reader or from hex text in the first component, and puts it in the
 * map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StorageDataAttribute extends AbstractAttribute {

	private final byte[] storedData;
	private static final int ARITY = 1;

	public StorageDataAttribute(byte[] storedData) {
		super(AttributeTag.STORAGEDATA);
		if (null == storedData)
			throw new NullPointerException("Stored data is null.");
		this.storedData = storedData;
	}

	/**
	 * Returns the same array that was passed to the constructor, not a copy.
	 */
	public byte[] getStoredData() {return storedData;}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeByteArray(storedData, dos);

	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(Hex.encode(storedData));
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				byte[] value = SerializationHelper.deserializeByteArray(dis);
				StorageDataAttribute attr = new StorageDataAttribute(value);
				attrMap.put(StorageDataAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				try {
					byte[] decodedValue = Hex.decode(comps[0]);
					attrMap.put(StorageDataAttribute.class, new StorageDataAttribute(decodedValue));

				} catch (IllegalArgumentException iae) {
					// A decode failure becomes an AttributeValueException that carries the text
					// that failed.
					throw new AttributeValueException(1, comps[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(StorageDataAttribute.class);
			}

		};
	}

}
