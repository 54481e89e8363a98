/*
 * Carries a nonce string under the NONCE tag. It is read from the stream after the superclass
 * header or taken verbatim from the first argument. It is written back in the same
 * header-then-string order and printed as the tag name, a space and the nonce. This class keeps no
 * history of nonces, so nothing here rejects a value that was already used.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NonceAttribute extends AbstractAttribute
{
	//Fields
  private final static int ARITY = 1;
  private final String nonce;
  
	//Methods
  public NonceAttribute(String nonce)
  {
  	super(AttributeTag.NONCE);
  	// The nonce is checked only for null; an empty string is accepted.
  	if(null == nonce) { throw new NullPointerException("Nonce is null."); }
  		
  	this.nonce = nonce;
  }
  
	public String getNonce() { return nonce; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The order of header then string must match what deserialize reads.
		SerializationHelper.serializeString(nonce, dataOutputStream);
	}

	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(nonce);
	}

	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{
			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
        String nonce = SerializationHelper.deserializeString(dataInputStream);
        NonceAttribute attrib = new NonceAttribute(nonce);
        map.put(NonceAttribute.class, attrib); 				
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// The argument is stored without checks on length or format.
				map.put(NonceAttribute.class, new NonceAttribute(args[0]));
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(NonceAttribute.class);
			}
		};
	}
}
