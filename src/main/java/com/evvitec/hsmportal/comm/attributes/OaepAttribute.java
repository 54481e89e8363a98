/*
 * Holds four values under the OAEP tag: three longs for the hash function, MGF and source type,
 * and optional source data bytes. The attribute can be built in code or read from a stream by the
 * helper's deserialize. serialize, outputAttribute and addAttributeToMap all throw
 * UnsupportedOperationException, so it can never be written out or built from arguments. Unlike
 * the sibling attributes, the constructor performs no null check. A null sourceData is kept as
 * null, and getSourceData then returns null.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OaepAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	/**
	 * The three longs are stored and returned unchecked; zero and negative values are accepted.
	 */
	private final long hashFunction;
	private final long mgf;
	private final long sourceType;
	private final byte[] sourceData;
	
//Methods
//	Warning: the OAEP attributes are not serializable.
	public OaepAttribute(long hashFunction, long mgf, long sourceType, byte[] sourceData)
	{
		super(AttributeTag.OAEP);
		
		this.hashFunction = hashFunction;
		this.mgf = mgf;
		this.sourceType = sourceType;
		// A null array stays null, while a non-null array is passed through ChpArrays.copyOf over
		// its full length before it is stored.
		if(sourceData != null) { this.sourceData = ChpArrays.copyOf(sourceData, sourceData.length); }
		else { this.sourceData = null; }
	}

	public long getHashFunction() { return hashFunction; }

	public long getMgf() { return mgf; }

	public long getSourceType() { return sourceType; }
	
	public byte[] getSourceData() 
	{ 
		if(sourceData != null) { return ChpArrays.copyOf(sourceData, sourceData.length); }
		else { return null; }
	}

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{ throw new UnsupportedOperationException(); }

	public void outputAttribute(StringBuilder sb)
	{ throw new UnsupportedOperationException(); }

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				// The fields are read in a fixed order: hash function, MGF and source type as
				// longs, then the source data as a byte array. Reordering these reads breaks any
				// stream in this layout.
				long hashFunction = SerializationHelper.deserializeLong(dataInputStream);
				long mgf = SerializationHelper.deserializeLong(dataInputStream);
				long sourceType = SerializationHelper.deserializeLong(dataInputStream);
				byte[] sourceData = SerializationHelper.deserializeByteArray(dataInputStream);
				map.put(OaepAttribute.class,
				    new OaepAttribute(hashFunction, mgf, sourceType, sourceData));
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{ throw new UnsupportedOperationException(); }				

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(OaepAttribute.class);
			}
		};
	}	
}
