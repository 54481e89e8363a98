/*
 * Holds one key-type string under the KEYTYPE tag and converts it between three forms: the binary
 * stream, a text line and command arguments. serialize writes the superclass header and then the
 * string, so the helper's deserialize reads only the string and must be called after the header
 * has been consumed. The helper's addAttributeToMap and deserialize both put the instance into an
 * AttributeMap keyed by this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyTypeAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String keyType;
	
	//Methods
	public KeyTypeAttribute(String keyType)
	{
		super(AttributeTag.KEYTYPE);
		// Both helper paths build the attribute through this constructor, so a null value fails
		// here, before anything is put into the map.
		if(null == keyType) { throw new NullPointerException("Key type is null."); }
		
		this.keyType = keyType;
	}
	
	public String getKeyType() { return keyType; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The header must come first and the string second, because deserialize reads the string
		// once the header is gone.
		SerializationHelper.serializeString(keyType, dataOutputStream);
	}


	public void outputAttribute(StringBuilder sb)
	{
		// The text form is the tag name, one space, then the value as given; a value of RSA ends
		// in " RSA".
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(keyType);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String keyType = SerializationHelper.deserializeString(dataInputStream);
				KeyTypeAttribute attrib = new KeyTypeAttribute(keyType);
				map.put(KeyTypeAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// Only args[0] is read, matching an arity of 1. An empty array throws
				// ArrayIndexOutOfBoundsException, not AttributeValueException.
				map.put(KeyTypeAttribute.class, new KeyTypeAttribute(args[0]));
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(KeyTypeAttribute.class);
			}
		};
	}	
}
