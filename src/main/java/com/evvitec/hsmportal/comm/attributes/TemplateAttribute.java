/*
 * Bundles numbered byte values into one template attribute. serialize writes the base attribute
 * data, then the entry count, then for each key its int id followed by its byte array. deserialize
 * reads back the same count, ids and arrays into a new HashMap and stores the attribute under this
 * class. outputAttribute prints the count and then each id with its value in hex. Building a
 * template from text always throws.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TemplateAttribute extends AbstractAttribute {

	private final Map<Integer, byte[]> attributes;
	private static final int ARITY = 1;
	
	TemplateAttribute(Map<Integer, byte[]> attributes) {
		super(AttributeTag.TEMPLATE);
		this.attributes = attributes;
	}

	public Map<Integer, byte[]> getAttributes() {
		return attributes;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeInteger(this.attributes.size(), dos);
		// Entries are written in the map's key-set order. deserialize does not depend on that
		// order, because each id travels with its own bytes and the count written first tells the
		// reader how many pairs to expect.
		for (int id : this.attributes.keySet()) {
			dos.writeInt(id);
			SerializationHelper.serializeByteArray(this.attributes.get(id), dos);
		}
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(this.attributes.size());
		for (int id : this.attributes.keySet()) {
			s.append(" ");
			s.append(id);
			s.append(" ");
			s.append(Hex.encode(this.attributes.get(id)));
		}
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis) throws IOException {
				int numEntries = SerializationHelper.deserializeInteger(dis);
				Map<Integer, byte[]> inAttributes = new HashMap<Integer, byte[]>();
				for (int ii = 0; ii < numEntries; ++ii) {
					int id = dis.readInt();
					byte[] value = SerializationHelper.deserializeByteArray(dis);
					inAttributes.put(id, value);
				}
				attrMap.put(TemplateAttribute.class, new TemplateAttribute(inAttributes));			
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(TemplateAttribute.class);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap, String[] comps) throws AttributeValueException {
				throw new AttributeValueException(0, "Add attribute not implemented");
			}

		};
	}

}
