/*
 * Stores a user name under the LOGON tag. It is read as a string from the stream after the
 * superclass header, or taken from the first command argument. It is written back in the same
 * header-then-string order. The class is final, and the helper registers each instance in an
 * AttributeMap under LogonAttribute.class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LogonAttribute extends AbstractAttribute
{
	//Fields
	private final static int ARITY = 1;
	private final String user;
	
	//Methods
	public LogonAttribute(String user)
	{
		super(AttributeTag.LOGON);
		// The user name is checked only for null; an empty string passes and is serialized and
		// printed as is.
		if(null == user) { throw new NullPointerException("User is null."); }
			
		this.user = user;
	}

	public String getUser() { return user; }

	@Override
	public void serialize(DataOutputStream dataOutputStream) throws IOException
	{
		super.serialize(dataOutputStream);
		// The string follows the tag header, which is the layout the helper's deserialize expects.
		SerializationHelper.serializeString(user, dataOutputStream);
	}
	
	public void outputAttribute(StringBuilder sb)
	{
		sb.append(tag.getName());
		sb.append(" ");
		sb.append(user);
	}
	
	static AttributeHelper getHelper()
	{
		return new AttributeHelper()
		{

			public void deserialize(AttributeMap map, DataInputStream dataInputStream) throws IOException
			{
				String user = SerializationHelper.deserializeString(dataInputStream);
				LogonAttribute attrib = new LogonAttribute(user);
				map.put(LogonAttribute.class, attrib);
			}

			public void addAttributeToMap(AttributeMap map, String[] args) throws AttributeValueException
			{
				// args[0] is taken as the user name without trimming or validation.
				map.put(LogonAttribute.class, new LogonAttribute(args[0]));
			}

			public int getArity()
			{
				return ARITY;
			}

			public boolean containsAttribute(AttributeMap map)
			{
				return map.contains(LogonAttribute.class);
			}
		};
	}	
}
