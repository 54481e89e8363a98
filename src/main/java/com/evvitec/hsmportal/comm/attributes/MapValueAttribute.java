/*
 * Stores a map value string under the MAPVALUE tag. The text arrives from the stream after the
 * superclass header or from the first command argument. It leaves through serialize in
 * header-then-string order, or through outputAttribute as the tag name, a space and the value. The
 * helper keys the attribute in an AttributeMap by MapValueAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MapValueAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String mapValue;
	//Methods

	public MapValueAttribute(String mapValue)
	{
		super(AttributeTag.MAPVALUE);
		// Construction is the single null check for both helper paths.
		if(null == mapValue) { throw new NullPointerException("MAPVALUE is null."); }
			
		this.mapValue = mapValue;
	}
	
	public String getMapValue() { return mapValue; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The helper's deserialize reads this string only after the header has been consumed
		// elsewhere.
		SerializationHelper.serializeString(mapValue, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(mapValue);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String mapValue = SerializationHelper.deserializeString(dataInputStream);
				MapValueAttribute attrib = new MapValueAttribute(mapValue);
				map.put(MapValueAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// An empty string in args[0] is accepted and stored.
				map.put(MapValueAttribute.class, new MapValueAttribute(args[0]));				
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MapValueAttribute.class);
			}
		};
	}	
}
