/*
 * Keeps an upper-bound value as an unparsed string under the MAX tag. It moves between the stream,
 * after the superclass header, and the first command argument. The helper stores it in an
 * AttributeMap under MaxAttribute.class. Keeping it as a string means no numeric check happens in
 * this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MaxAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String value;
	
	//Methods
	public MaxAttribute(String value)
	{
		super(AttributeTag.MAX);
		// Null is refused; any other text, numeric or not, is accepted.
		if(null == value) { throw new NullPointerException("Value is null."); }
			
		this.value = value;
	}
	
	public String getValue() { return value; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The string follows the header in the same order the helper reads it.
		SerializationHelper.serializeString(value, dataOutputStream);
	}

	public  void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(value);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String value = SerializationHelper.deserializeString(dataInputStream);
				MaxAttribute attrib = new MaxAttribute(value);
				map.put(MaxAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// args[0] is not parsed, so "abc" is stored just as "10" would be.
				map.put(MaxAttribute.class, new MaxAttribute(args[0]));				
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MaxAttribute.class);
			}
		};
	}	
	
}
