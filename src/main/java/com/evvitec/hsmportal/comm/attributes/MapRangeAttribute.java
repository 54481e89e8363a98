/*
 * Holds a map range string under the MAPRANGE tag, with no parsing of its content. The text is
 * read from the stream after the superclass header or taken from args[0]. It is written back in
 * the same order. The helper stores it under MapRangeAttribute.class in an AttributeMap and
 * answers containsAttribute by that class key.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final  class MapRangeAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String mapRange;

	//Methods
	public MapRangeAttribute(String mapRange)
	{
		super(AttributeTag.MAPRANGE);
		// The range is only checked for null; its format is not validated anywhere in this class.
		if(null == mapRange) { throw new NullPointerException("MAPRANGE is null."); }
			
		this.mapRange = mapRange;
	}
	
	public String getMapRange() { return mapRange; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The string is written after the tag header, which is the order the helper reads.
		SerializationHelper.serializeString(mapRange, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(mapRange);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String mapRange = SerializationHelper.deserializeString(dataInputStream);
				MapRangeAttribute attrib = new MapRangeAttribute(mapRange);
				map.put(MapRangeAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// args[0] is stored as an opaque string, so a malformed range is accepted here.
				map.put(MapRangeAttribute.class, new MapRangeAttribute(args[0]));				
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MapRangeAttribute.class);
			}
		};
	}	
}
