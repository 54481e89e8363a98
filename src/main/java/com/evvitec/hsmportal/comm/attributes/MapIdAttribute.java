/*
 * Wraps a map identifier string under the MAPID tag. The helper builds the attribute from the
 * stream, after the superclass header, or from the first argument. serialize writes the tag header
 * and then the string. outputAttribute renders it as the tag name, a space and the identifier. The
 * class is final.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MapIdAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String mapId;
	
	//Methods
	public MapIdAttribute(String mapId)
	{
		super(AttributeTag.MAPID);
		// A null identifier stops construction, so every path that puts this attribute into a map
		// carries a non-null string.
		if(null == mapId) { throw new NullPointerException("MAPID is null."); }
			
		this.mapId = mapId;
	}
 
	public String getMapId() { return mapId; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The order of header then string is the contract with the helper's deserialize.
		SerializationHelper.serializeString(mapId, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb) 
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(mapId);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{

			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String mapId = SerializationHelper.deserializeString(dataInputStream);
				MapIdAttribute attrib = new MapIdAttribute(mapId);
				map.put(MapIdAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// The argument goes in unchanged; a second put under MapIdAttribute.class is
				// handled by AttributeMap.put itself.
				map.put(MapIdAttribute.class, new MapIdAttribute(args[0]));				
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MapIdAttribute.class);
			}
		};
	}
}
