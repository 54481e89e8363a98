/*
 * Holds an ARC as raw bytes under the ARC tag. serialize writes the tag and then the byte array.
 * The helper from getHelper reads the array back, or parses a single hex token, and stores the
 * result in a map keyed by ArcAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ARC attribute contains the authorisation response code
 */
public class ArcAttribute extends AbstractAttribute {
	/** Arity of ARC attributes */
	private static final int ARITY = 1;

	/** ARC value */
	private final byte[] arc;

	public ArcAttribute(byte[] arc) {
		super(AttributeTag.ARC);

		if (null == arc) {
			throw new NullPointerException("ARC is null.");
		}

		this.arc = arc;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in later
	 * serialization.
	 */
	public byte[] getArc() {
		return this.arc;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AbstractAttribute#serialize(java.io.DataOutputStream)
	 */
	public void serialize(DataOutputStream output) throws IOException {
		super.serialize(output);

		SerializationHelper.serializeByteArray(this.arc, output);
	}

    public void outputAttribute(StringBuilder dump) {
        dump.append(this.tag.getName());
        dump.append(" ");
        dump.append(Hex.encode(arc));
    }

	/**
	 * Get the helper for this attribute
	 * 
	 * @return A helper to provide serialization/deserialization logic
	 */
	static AttributeHelper getHelper() {
		return new AttributeHelper() {
			// The map deserializer has already consumed the tag int, so only the byte array is
			// read here; this must mirror what serialize writes after the tag.
			public void deserialize(AttributeMap attributes, DataInputStream input) throws IOException {
				byte[] arc = SerializationHelper.deserializeByteArray(input);
				ArcAttribute a = new ArcAttribute(arc);

				attributes.put(ArcAttribute.class, a);
			}

			public void addAttributeToMap(AttributeMap attributes, String[] tokens) throws AttributeValueException {
				try {
					// Only tokens[0] is used, matching arity 1, and a put replaces any ARC already
					// in the map.
					attributes.put(ArcAttribute.class, new ArcAttribute(Hex.decode(tokens[0])));
				} catch (IllegalArgumentException e) {
					throw new AttributeValueException(1, tokens[0]);
				}
			}

			public int getArity() {
				return ARITY;
			}
			
			public boolean containsAttribute(AttributeMap attributes) {
				return attributes.contains(ArcAttribute.class);
			}
		};
	}
}
