/*
 * Carries an integer return code as a message attribute. serialize writes the base attribute data
 * and then the integer, and outputAttribute prints the tag name, a space and the number. The
 * helper from getHelper builds the attribute in the other direction. It either reads the integer
 * from a stream with the reader that matches serialize, or parses the first text component, and
 * then stores the attribute in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerReturnCodeAttribute extends AbstractAttribute {

	private static final int ARITY = 1;
	private final int returnCode;

	public ServerReturnCodeAttribute(int returnCode) {
		super(AttributeTag.SERVER_RETURNCODE);
		this.returnCode = returnCode;
	}

	@Override
	public void serialize(DataOutputStream stream) throws IOException {
		super.serialize(stream);
		SerializationHelper.serializeInteger(returnCode, stream);
	}

	public int getReturnCode() {
		return returnCode;
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(returnCode);
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				int value = SerializationHelper.deserializeInteger(dis);
				ServerReturnCodeAttribute attr = new ServerReturnCodeAttribute(
						value);
				attrMap.put(ServerReturnCodeAttribute.class, attr);				
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] components) throws AttributeValueException {
				try {
					attrMap.put(ServerReturnCodeAttribute.class,
							new ServerReturnCodeAttribute(Integer.parseInt(components[0])));
				} catch (NumberFormatException nfe) {
					throw new AttributeValueException(1, components[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(ServerReturnCodeAttribute.class);
			}

		};
	}

}
