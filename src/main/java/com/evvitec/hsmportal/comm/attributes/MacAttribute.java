/*
 * Holds a MAC byte array under the MAC tag. The bytes are decoded from hex when they come from
 * arguments, or read as a byte array when they come from the stream. They are written back after
 * the superclass header. getMac returns the stored array itself, so changes a caller makes to it
 * show up in later serialize and outputAttribute calls.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MacAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final byte[] mac;
	
	//Methods
	public MacAttribute(byte[] mac)
	{
		super(AttributeTag.MAC);
		// A null array is refused, but an empty one is accepted and later encodes to an empty hex
		// string.
		if(null == mac) { throw new NullPointerException("MAC is null."); }
		
		this.mac = mac;
	}
	
	public byte[] getMac() { return mac; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		SerializationHelper.serializeByteArray(mac, dataOutputStream);
	}


	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		// The hex text form mirrors the input that addAttributeToMap accepts.
		sb.append(Hex.encode(mac));
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				byte[] mac = SerializationHelper.deserializeByteArray(dataInputStream);
				MacAttribute attrib = new MacAttribute(mac);
				map.put(MacAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// The variable starts as null only so the compiler sees it as assigned. The catch
				// always throws, so the put below runs only with a decoded array.
				byte[] mac = null;
				try { mac = Hex.decode(args[0]); }
				catch(IllegalArgumentException iae) { throw new AttributeValueException(0, args[0]); }
				map.put(MacAttribute.class, new MacAttribute(mac));
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(MacAttribute.class);
			}
		};
	}	
}
