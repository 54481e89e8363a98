/*
 * Stores an output key name under the OUT tag. It is read as a string from the stream after the
 * superclass header, or taken from args[0]. serialize writes it back after the header, and
 * outputAttribute prints the tag name, a space and the name. The helper registers the attribute in
 * an AttributeMap under OutAttribute.class and reports its presence by that class key.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OutAttribute extends AbstractAttribute
{
	//Fields 
	private final static int ARITY = 1;
	private final String outKey;
	
	//Methods
	public OutAttribute(String outKey)
	{
		super(AttributeTag.OUT);
		// The null check protects both helper paths and direct construction alike.
		if(null == outKey) { throw new NullPointerException("Out key is null."); }
			
		this.outKey = outKey;
	}
	
	public String getOutKey() { return outKey; }
	
	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The string must follow the header, because the helper reads it in that order.
		SerializationHelper.serializeString(outKey, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(outKey);
  }

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String outKey = SerializationHelper.deserializeString(dataInputStream);
				OutAttribute attrib = new OutAttribute(outKey);
				map.put(OutAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException 
			{
				// args[0] is stored without trimming or validation.
				map.put(OutAttribute.class, new OutAttribute(args[0]));				
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(OutAttribute.class);
			}
		};
	}	
}
