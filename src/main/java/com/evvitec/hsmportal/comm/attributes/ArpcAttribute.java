/*
 * Holds an ARPC as raw bytes under the ARPC tag. serialize writes the tag and then the byte array.
 * The helper from getHelper restores it from the stream, or from one hex token, into a map keyed
 * by ArpcAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ARPC attribute contains the authorisation response cryptogram from an EMV
 * transaction
 */
public class ArpcAttribute extends AbstractAttribute {
	/** Arity of ARPC attributes */
	private static final int ARITY = 1;

	/** ARPC value */
	private final byte[] arpc;

	public ArpcAttribute(byte[] arpc) {
		super(AttributeTag.ARPC);

		if (null == arpc) {
			throw new NullPointerException("ARPC is null.");
		}

		this.arpc = arpc;
	}

	/**
	 * Returns the stored array itself, not a copy, so caller changes reach later serialization.
	 */
	public byte[] getArpc() {
		return this.arpc;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AbstractAttribute#serialize(java.io.DataOutputStream)
	 */
	public void serialize(DataOutputStream output) throws IOException {
		super.serialize(output);

		SerializationHelper.serializeByteArray(this.arpc, output);
	}

    public void outputAttribute(StringBuilder dump) {
        dump.append(this.tag.getName());
        dump.append(" ");
        dump.append(Hex.encode(arpc));
    }

	/**
	 * Get the helper for this attribute
	 * 
	 * @return A helper to provide serialization/deserialization logic
	 */
	static AttributeHelper getHelper() {
		return new AttributeHelper() {
			public void deserialize(AttributeMap attributes, DataInputStream input) throws IOException {
				// The tag int has already been read by the map deserializer, so only the byte
				// array follows here, in the order serialize writes it.
				byte[] arpc = SerializationHelper.deserializeByteArray(input);
				ArpcAttribute a = new ArpcAttribute(arpc);

				attributes.put(ArpcAttribute.class, a);
			}

			public void addAttributeToMap(AttributeMap attributes, String[] tokens) throws AttributeValueException {
			    byte[] arpc = null;
			    
			    // Any RuntimeException during decoding becomes an AttributeValueException quoting
			    // the token. This includes the explicit exception for a null result and an index
			    // error when tokens is empty, so the constructor below never receives null.
			    try
			    {
			        arpc = Hex.decode(tokens[0]);
			        
			        if(arpc == null) {
			            throw new NullPointerException("Hex decode returned null. ");
			        }
			    }
			    catch(RuntimeException rte) {
			        throw new AttributeValueException(0, "Ill formated hex string: " + tokens[0]);
			    }
			    
				attributes.put(ArpcAttribute.class, new ArpcAttribute(arpc));
			}

			public int getArity() {
				return ARITY;
			}
			
			public boolean containsAttribute(AttributeMap attributes) {
				return attributes.contains(ArpcAttribute.class);
			}
		};
	}
}
