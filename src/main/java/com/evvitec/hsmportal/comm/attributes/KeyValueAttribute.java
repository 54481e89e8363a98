/*
 * Carries raw key bytes under the KEY_VALUE tag. The helper builds the attribute either from a
 * byte array read from the stream or from a hex string argument. serialize writes the bytes back
 * after the superclass header. The constructor is package-private, so other packages get instances
 * only through the helper. getValue returns ChpArrays.copyOf over the full length, not the field
 * itself.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;
import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyValueAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final byte[] value;

	//Methods
	KeyValueAttribute(byte[] value)
	{
		super(AttributeTag.KEY_VALUE);
		// This check covers both helper paths as well as direct construction in the package.
		if(null == value) { throw new NullPointerException("Value is null."); }

		this.value = value;
	}
	
	public byte[] getValue() { return ChpArrays.copyOf(value, value.length); }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		SerializationHelper.serializeByteArray(value, dataOutputStream);
	}


	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		// The text form shows the bytes in hex, the same notation that addAttributeToMap decodes
		// from its argument.
		sb.append(Hex.encode(value));
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException 
			{
				byte[] value = SerializationHelper.deserializeByteArray(dataInputStream);
				KeyValueAttribute attrib = new KeyValueAttribute(value);
				map.put(KeyValueAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				byte[] value;
				try
				{
					// If Hex.decode rejects the string with IllegalArgumentException, the error is
					// reported as AttributeValueException with 1 and the raw argument, and no
					// entry is put into the map.
					value = Hex.decode(args[0]);
					map.put(KeyValueAttribute.class, new KeyValueAttribute(value));
				}
				catch(IllegalArgumentException iae) { throw new AttributeValueException(1, args[0]); }
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(KeyValueAttribute.class);
			}
		};
	}	
}
