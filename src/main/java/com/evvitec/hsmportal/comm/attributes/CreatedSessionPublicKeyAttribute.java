/*
 * Tags a Pkcs11KeyObject as CREATED_SESSION_PUBLIC_KEY. The object is written through its own
 * serialise method, either to a binary stream or to an in-memory buffer that becomes hex text. The
 * getHelper callbacks report arity 1 and check presence by CreatedSessionPublicKeyAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.comm.spec.Pkcs11KeyObject;
import com.evvitec.hsmportal.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CreatedSessionPublicKeyAttribute extends AbstractAttribute {
	private final static int ARITY = 1;	
	private final Pkcs11KeyObject	object;

	public CreatedSessionPublicKeyAttribute(final Pkcs11KeyObject object) {
		super(AttributeTag.CREATED_SESSION_PUBLIC_KEY);
		// The object is accepted as given, null included. A null object only fails once serialise
		// is called.
		this.object = object;
	}

	public Pkcs11KeyObject getKeyObject() {
		return object;
	}
	
	@Override
	public void serialize(final DataOutputStream output) throws IOException {
		// Base-class data is written before the object's bytes.
		super.serialize(output);
		object.serialise(output);
	}
	
	@Override
	public void outputAttribute(StringBuilder output) {
		output.append( tag.getName()).append(" ") ;
		try {
			// Buffering in memory leaves the StringBuilder untouched until serialise finishes. A
			// failure therefore yields the tag, a space and the placeholder rather than partial
			// hex.
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			final DataOutputStream dataOutput = new DataOutputStream(stream);
			object.serialise(dataOutput);
			dataOutput.flush();
			output.append(Hex.encode(stream.toByteArray()));
			dataOutput.close();
		}
		catch (final IOException ignored) {
			output.append("<Serialise object failed>");
		}
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {			
			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public void deserialize(final AttributeMap map, final DataInputStream input) throws IOException {
				throw new IOException("Deserialize not implemented");				
			}

			@Override
			public boolean containsAttribute(final AttributeMap attributes) {
				return attributes.contains(CreatedSessionPublicKeyAttribute.class);
			}

			@Override
			public void addAttributeToMap(final AttributeMap map, final String[] attrs) throws AttributeValueException {
				throw new AttributeValueException(0,"Add attribute not implemented");
			}
		};
	}
}
