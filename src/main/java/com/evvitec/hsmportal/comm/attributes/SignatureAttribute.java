/*
 * Carries signature bytes, which must not be null, written as a byte array after the base
 * attribute data and printed in hex. The helper parses the same two forms back, either a byte
 * array from the stream or a hex string from the first text component, and stores the attribute in
 * the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;
import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SignatureAttribute extends AbstractAttribute {

	private final byte[] signature;
	private static final int ARITY = 1;

	public SignatureAttribute(byte[] signature) {
		super(AttributeTag.SIGNATURE);
		if (null == signature)
			throw new NullPointerException("Signature is null.");
		this.signature = signature;
	}

	public byte[] getSignature() {
		// The constructor stores the given array directly, but this getter returns the result of
		// ChpArrays.copyOf over the full length.
		return ChpArrays.copyOf(signature, signature.length);
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeByteArray(this.signature, dos);
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(Hex.encode(this.signature));
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				byte[] value = SerializationHelper.deserializeByteArray(dis);
				SignatureAttribute attr = new SignatureAttribute(value);
				attrMap.put(SignatureAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				try {
					byte[] decodedValue = Hex.decode(comps[0]);
					attrMap.put(SignatureAttribute.class, new SignatureAttribute(decodedValue));

				} catch (IllegalArgumentException iae) {
					// Hex.decode reports text it cannot decode with IllegalArgumentException,
					// which becomes an AttributeValueException carrying the raw text.
					throw new AttributeValueException(1, comps[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(SignatureAttribute.class);
			}

		};
	}

}
