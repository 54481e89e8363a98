/*
 * Holds an ARQC as raw bytes under the ARQC tag. serialize writes the tag and then the byte array.
 * The helper from getHelper restores it from the stream, or from one hex token, into a map keyed
 * by ArqcAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ARQC attribute contains the hex encoded arqc of an EMV transaction
 */
public class ArqcAttribute extends AbstractAttribute {
	/** Arity of ARQC attributes */
	private static final int ARITY = 1;

	/** ARQC value */
	private final byte[] arqc;

	public ArqcAttribute(byte[] arqc) {
		super(AttributeTag.ARQC);

		if (null == arqc) {
			throw new NullPointerException("ARQC is null.");
		}

		this.arqc = arqc;
	}

	public byte[] getArqc() {
		return this.arqc;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AbstractAttribute#serialize(java.io.DataOutputStream)
	 */
	public void serialize(DataOutputStream output) throws IOException {
		super.serialize(output);

		SerializationHelper.serializeByteArray(this.arqc, output);
	}

    /**
     * Appends the tag name from AttributeTag.getName, a space, and then Hex.encode of the bytes.
     */
    public void outputAttribute(StringBuilder dump) {
        dump.append(this.tag.getName());
        dump.append(" ");
        dump.append(Hex.encode(arqc));
    }

	/**
	 * Get the helper for this attribute
	 * 
	 * @return A helper to provide serialization/deserialization logic
	 */
	static AttributeHelper getHelper() {
		// Each call builds a new, stateless helper instance.
		return new AttributeHelper() {
			public void deserialize(AttributeMap attributes, DataInputStream input) throws IOException {
				// The map deserializer has already read the tag int, so only the byte array is
				// read here, mirroring serialize.
				byte[] arqc = SerializationHelper.deserializeByteArray(input);
				ArqcAttribute a = new ArqcAttribute(arqc);

				attributes.put(ArqcAttribute.class, a);
			}

			public void addAttributeToMap(AttributeMap attributes, String[] tokens) throws AttributeValueException {
			    // A decode failure that surfaces as IllegalArgumentException becomes an
			    // AttributeValueException with index 1 and the raw token; other exceptions pass
			    // through.
			    try {
			    	attributes.put(ArqcAttribute.class, new ArqcAttribute(Hex.decode(tokens[0])));
			    }
			    catch (IllegalArgumentException e)
			    {
			    	// Ill-formed arqc.
			    	throw new AttributeValueException(1, tokens[0]);
			    }
			}

			public int getArity() {
				return ARITY;
			}
			
			public boolean containsAttribute(AttributeMap attributes) {
				return attributes.contains(ArqcAttribute.class);
			}
		};
	}
}
