/*
 * Holds a service code string that must not be null. It is written after the base attribute data
 * and printed as the tag name, a space and the code. Its helper rebuilds the attribute from a
 * stream with the string reader that pairs with serialize, or from the first text component, and
 * files it in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServiceCodeAttribute extends AbstractAttribute {

	private final String serviceCode;
	private static final int ARITY = 1;
	
	public ServiceCodeAttribute(String serviceCode) {
		super(AttributeTag.SERVICECODE);
		if (null == serviceCode)
			throw new NullPointerException("ServiceCode is null.");
		this.serviceCode = serviceCode;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeString(this.serviceCode, dos);

	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(serviceCode);
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				String value = SerializationHelper.deserializeString(dis);
				ServiceCodeAttribute attr = new ServiceCodeAttribute(value);
				attrMap.put(ServiceCodeAttribute.class, attr);				
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				// Text input must pass Hex.isDecimalDigits before an attribute is made; the stream
				// path in deserialize makes no such check.
				if (!Hex.isDecimalDigits(comps[0]))
					throw new AttributeValueException(1, comps[0]);
				attrMap.put(ServiceCodeAttribute.class, new ServiceCodeAttribute(comps[0]));
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(ServiceCodeAttribute.class);
			}

		};
	}

}
