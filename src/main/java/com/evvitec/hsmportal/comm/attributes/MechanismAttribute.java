/*
 * Holds a mechanism identifier as a long under the MECHANISM tag. The value is parsed from a
 * decimal argument or read as a long from the stream after the superclass header. It is printed in
 * decimal after the tag name. The helper's methods appear in a different order from the sibling
 * classes, which does not change behavior.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MechanismAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final long mechanism;
	
	//Methods
	public MechanismAttribute(long mechanism)
	{
		// Being a primitive long, the value cannot be null, and any value including negative ones
		// is stored.
		super(AttributeTag.MECHANISM);
			
		this.mechanism = mechanism;
	}

	public long getMechanism() { return mechanism; }
	
	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The long follows the tag header, in the order deserializeLong reads it back.
		SerializationHelper.serializeLong(mechanism, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(mechanism);
	}
	
	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public int getArity()
			{
				return ARITY;
			}

			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				long mechanism = SerializationHelper.deserializeLong(dataInputStream);
				MechanismAttribute attrib = new MechanismAttribute(mechanism);
				map.put(MechanismAttribute.class, attrib);
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MechanismAttribute.class);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				try
				{
					// Long.parseLong takes decimal only: "4224" gives 4224, while "0x1080" throws
					// NumberFormatException and is reported as AttributeValueException(1, arg).
					long mechanism = Long.parseLong(args[0]);
					map.put(MechanismAttribute.class, new MechanismAttribute(mechanism));
				}
				catch(NumberFormatException nfe) { throw new AttributeValueException(1, args[0]); }
			}
		};
	}	
}
