/*
 * Holds a user id string that must not be null, written after the base attribute data and printed
 * as the tag name, a space and the id. Its helper rebuilds it from a stream with the string reader
 * that pairs with serialize, or from the first text component, and stores it in the map under this
 * class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UserIdAttribute extends AbstractAttribute {

	private final String userId;
	private static final int ARITY = 1;
	
	public UserIdAttribute(String userId) {
		super(AttributeTag.USERID);
		if (null == userId)
			throw new NullPointerException("UserId is null.");
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeString(this.userId, dos);
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(userId);
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				String value = SerializationHelper.deserializeString(dis);
				UserIdAttribute attr = new UserIdAttribute(value);
				attrMap.put(UserIdAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				// The text is taken as given with no format check; only the constructor's null
				// check applies.
				attrMap.put(UserIdAttribute.class, new UserIdAttribute(comps[0]));
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(UserIdAttribute.class);
			}

		};
	}

	
}
