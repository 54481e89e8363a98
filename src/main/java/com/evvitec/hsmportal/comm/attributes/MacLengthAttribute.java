/*
 * Carries an int MAC length under the MAC_LENGTH tag. The value is parsed from a decimal argument
 * or read as an integer from the stream after the superclass header. It is printed in decimal
 * after the tag name. The helper stores each instance in an AttributeMap under
 * MacLengthAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MacLengthAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final int length;
		
	//Methods
	public MacLengthAttribute(int length)
	{
		// There is no range check here, so zero and negative lengths are stored and serialized
		// unchanged.
		super(AttributeTag.MAC_LENGTH);
		
		this.length = length;
	}

	public int getMacLength() { return length; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The int follows the tag header and is read back by deserializeInteger in the same order.
		SerializationHelper.serializeInteger(length, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(length);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				int length = SerializationHelper.deserializeInteger(dataInputStream);
				MacLengthAttribute attrib = new MacLengthAttribute(length);
				map.put(MacLengthAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				try
				{
					// Integer.parseInt accepts an optional sign and decimal digits: "8" gives 8.
					// Input such as "0x8", or a number beyond int range such as "3000000000",
					// throws NumberFormatException, which becomes AttributeValueException(1, arg).
					int length = Integer.parseInt(args[0]);
					map.put(MacLengthAttribute.class, new MacLengthAttribute(length));
				}
				catch(NumberFormatException e) { throw new AttributeValueException(1, args[0]); }
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MacLengthAttribute.class);
			}
		};
	}	
}
