/*
 * Holds the ATC as an unparsed string under the ATC tag. serialize writes the tag and then the
 * string. The helper rebuilds the attribute from the stream, or from one text token, into a map
 * keyed by AtcAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ATC attribute holds an ATC value as a string
 */
public class AtcAttribute extends AbstractAttribute {
	/** Arity of ATC attributes */
	private static final int ARITY = 1;
	
	/** ATC value */
	private final String atc;
	
	public AtcAttribute(String atc) {
		super(AttributeTag.ATC);
		
		if (null == atc) {
			throw new NullPointerException("ATC is null.");
		}
		
		this.atc = atc;
	}
	
	public String getAtc() {
		return this.atc;
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AbstractAttribute#serialize(java.io.DataOutputStream)
	 */
	public void serialize(DataOutputStream output) throws IOException {
		super.serialize(output);
		
		// The value is written as a string, so the helper must read it back with
		// deserializeString.
		SerializationHelper.serializeString(this.atc, output);
	}
	
    public void outputAttribute(StringBuilder dump) {
        dump.append(this.tag.getName());
        dump.append(" ");
        dump.append(atc);
    }

	/**
	 * Get the helper for this attribute
	 * 
	 * @return A helper to provide serialization/deserialization logic
	 */
	static AttributeHelper getHelper() {
		return new AttributeHelper() {
			public void deserialize(AttributeMap attributes, DataInputStream input) throws IOException {
				String atc = SerializationHelper.deserializeString(input);
				AtcAttribute a = new AtcAttribute(atc);
				
				attributes.put(AtcAttribute.class, a);
			}

			public void addAttributeToMap(AttributeMap attributes, String[] tokens) throws AttributeValueException {
				// The token is stored as given with no format check, so this never throws
				// AttributeValueException; a null token fails in the constructor with
				// NullPointerException.
				attributes.put(AtcAttribute.class, new AtcAttribute(tokens[0]));
			}

			public int getArity() {
				return ARITY;
			}
			
			public boolean containsAttribute(AttributeMap attributes) {
				return attributes.contains(AtcAttribute.class);
			}
		};
	}
}
