package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.comm.spec.SerializationTags;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of an {@link AttributeMap}
 *
 */
abstract class AbstractAttributeMap implements AttributeMap {
	/**
	 * Keyed by attribute class, so a map holds at most one attribute of each kind.
	 */
	Map<Class<?>, Attribute> attributes;

	/**
	 * A basic constructor
	 * 
	 * @param attributes
	 *            The initialization attributes for the map
	 */
	AbstractAttributeMap(Map<Class<?>, Attribute> attributes) {
		if (null == attributes) {
			throw new NullPointerException("Attributes is null.");
		}

		this.attributes = attributes;
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#isEmpty()
	 */
	public final boolean isEmpty() {
		return this.attributes.isEmpty();
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#get(java.lang.Class)
	 */
	public final <T extends Attribute> T get(Class<T> key) {
		// Returns null when no attribute of this class is present.
		return key.cast(this.attributes.get(key));
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#put(java.lang.Class, T)
	 */
	public final <T extends Attribute> T put(Class<T> key, T attribute) {
		// Replaces any existing attribute of the same class and returns the old one, or null.
		return key.cast(this.attributes.put(key, attribute));
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#contains(java.lang.Class)
	 */
	public final boolean contains(Class<? extends Attribute> key) {
		return this.attributes.containsKey(key);
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#containsAll(java.util.Set)
	 */
	public final boolean containsAll(Set<Class<? extends Attribute>> keys) {
		return this.attributes.keySet().containsAll(keys);
	}
	
	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#size()
	 */
	public int size() {
		return this.attributes.size();
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#values()
	 */
	public final Collection<Attribute> values() {
		return Collections.unmodifiableCollection(this.attributes.values());
	}

	/* (non-Javadoc)
	 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#serialize(java.io.DataOutputStream)
	 */
	public final void serialize(DataOutputStream output) throws IOException {
		if (null == output) {
			throw new NullPointerException("Output stream is null.");
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dataOutput = new DataOutputStream(baos);

		// Inner block layout: count tag, the 4-byte length of the count field, the count, then
		// each attribute.
		dataOutput.writeInt(SerializationTags.ATTRIBUTE_COUNT_TAG);
		
		dataOutput.writeInt(4);

		// Count attributes
		dataOutput.writeInt(this.attributes.size());

		// Sort in order of increasing sort index (as defined in the tag)
		List<Attribute> attributes = new ArrayList<Attribute>(this.attributes.values());

		// Sorts by the tag's sort index, so the wire order does not depend on the map's iteration
		// order.
		Collections.sort(attributes, new Comparator<Attribute>() {
			public int compare(Attribute a1, Attribute a2) {
				return a1.getTag().getSortIndex() - a2.getTag().getSortIndex();
			}
		});
		
		for (Attribute attribute : attributes) {
			attribute.serialize(dataOutput);
		}
		
		// Wraps the inner block in a map tag and its length. For example, two attributes totalling
		// 30 bytes give an inner block of 12 + 30 = 42 bytes, and 50 bytes written in all.
		output.writeInt(SerializationTags.ATTRIBUTE_MAP_TAG);
		output.writeInt(dataOutput.size());
		output.write(baos.toByteArray());
	}

	/**
	 * Deserializes a series of attributes from the serialization input
	 * 
	 * @param input
	 *            The input to read the serialized data from
	 * @param map
	 *            The attribute map to be populated by this method
	 * @throws IOException
	 *             In the event of an I/O failure
	 */
	static void deserialize(DataInputStream input, AbstractAttributeMap map) throws IOException {
		if (null == input) {
			throw new NullPointerException("Input stream is null.");
		}

		if (null == map) {
			throw new NullPointerException("Attributes is null.");
		}
		
		// Skip the outer tag and length, and the inner tag and the following int
		int bytesRead = (2 * 4) + (2 * 4);
		
		// Skips 16 bytes: the map tag, the map length, the count tag and the count's length field.
		// This matches the layout that serialize writes.
		input.skip(bytesRead);
		
		// Extract the attribute count
		int attributeCount = input.readInt();

		// Each attribute starts with its tag, and the helper reads the rest. If a tag repeats, the
		// last value read replaces the earlier ones.
		for (int i = 0; i < attributeCount; i++) {
			// Read attribute tag
			int tagValue = input.readInt();

			// Look up the attribute tag
			AttributeTag tag = AttributeTag.fromIdentifier(tagValue);

			// Fetch a helper
			AttributeHelper helper = tag.getHelper();

			// Use helper to add attribute to map
			helper.deserialize(map, input);
		}
	}
}
