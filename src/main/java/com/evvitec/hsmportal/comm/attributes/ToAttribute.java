/*
 * Holds a target name string that is never null, serialized after the base attribute data and
 * printed as the tag name, a space and the name. Its helper restores the attribute from a stream
 * with the string reader that matches serialize, or takes the first text component as is, and puts
 * it in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToAttribute extends AbstractAttribute {

	private final String target;
	private static final int ARITY = 1;
	
	public ToAttribute(String target) {
		super(AttributeTag.TO);
		if (null == target)
			throw new NullPointerException("Target is null.");
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeString(this.target, dos);

	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(target);
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				String value = SerializationHelper.deserializeString(dis);
				ToAttribute attr = new ToAttribute(value);
				attrMap.put(ToAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				// Text input gets no format check, so any string in comps[0] becomes the target.
				attrMap.put(ToAttribute.class, new ToAttribute(comps[0]));
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(ToAttribute.class);
			}

		};
	}

}
