/*
 * Checks the binary form of attribute maps. A map holding six attributes is written and read back
 * through default, unmodifiable and concurrent maps, and the two sides are compared by their text
 * dumps. The tests also check the order attributes are written in and that the unmodifiable view
 * refuses put. The exact byte layout of a FindResultAttribute is pinned down as well.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.comm.spec.Pkcs11KeyObject;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class AttributeWireTest {

	/**
	 * Six attributes of distinct classes. TEMPLATE is made by reading a hand-written body through
	 * its helper: an integer 1 via serializeInteger, a raw int 256, then the byte array {1, 2}.
	 * That way its reader is exercised too.
	 */
	private static AttributeMap fill(AttributeMap map) throws IOException {
		ByteArrayOutputStream template = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(template);
		SerializationHelper.serializeInteger(1, output);
		output.writeInt(256);
		SerializationHelper.serializeByteArray(new byte[] { 1, 2 }, output);
		AttributeTag.TEMPLATE.getHelper().deserialize(map, input(template.toByteArray()));

		map.put(MechanismAttribute.class, new MechanismAttribute(0x1041L));
		map.put(ExtendAttribute.class, new ExtendAttribute());
		map.put(BytesAttribute.class, new BytesAttribute(32));
		map.put(DataAttribute.class, new DataAttribute(new byte[] { 0, (byte) 0xFF }));
		map.put(KeyAttribute.class, new KeyAttribute("signing-key"));
		return map;
	}

	private static DataInputStream input(byte[] bytes) {
		return new DataInputStream(new ByteArrayInputStream(bytes));
	}

	private static byte[] write(AttributeMap map) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		map.serialize(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	/**
	 * The dumps go into a TreeSet, so comparisons ignore both the map's iteration order and the
	 * order in which attributes were read.
	 */
	private static Set<String> dumps(AttributeMap map) {
		Set<String> dumps = new TreeSet<String>();
		for (Attribute attribute : map.values()) {
			StringBuilder dump = new StringBuilder();
			attribute.outputAttribute(dump);
			dumps.add(dump.toString());
		}
		return dumps;
	}

	@Test
	public void mapsReadBackWhatTheyWrite() throws IOException {
		AttributeMap map = fill(new DefaultAttributeMap());
		assertEquals(dumps(map), dumps(new DefaultAttributeMap(input(write(map)))));
		// Writing through the unmodifiable view must give bytes that read back to the same
		// attributes as the map behind it.
		assertEquals(dumps(map), dumps(new DefaultAttributeMap(input(write(AttributeMaps.unmodifiableMap(map))))));
		assertEquals(dumps(map), dumps(new ConcurrentAttributeMap(input(write(fill(new ConcurrentAttributeMap()))))));
	}

	@Test
	public void attributesGoOutInSortIndexOrder() throws IOException {
		// LinkedHashMap keeps insertion order on both sides. fill inserts TEMPLATE first and KEY
		// last, so the expected order shows that serialize sorts rather than following the map,
		// and the reading map records the order as written.
		byte[] bytes = write(fill(new DefaultAttributeMap(new LinkedHashMap<Class<?>, Attribute>())));
		DefaultAttributeMap read = new DefaultAttributeMap(new LinkedHashMap<Class<?>, Attribute>());
		AbstractAttributeMap.deserialize(input(bytes), read);

		List<AttributeTag> tags = new ArrayList<AttributeTag>();
		for (Attribute attribute : read.values()) {
			tags.add(attribute.getTag());
		}
		assertEquals(Arrays.asList(AttributeTag.BYTES, AttributeTag.DATA, AttributeTag.EXTEND, AttributeTag.KEY,
				AttributeTag.MECHANISM, AttributeTag.TEMPLATE), tags);
	}

	@Test
	public void unmodifiableMapRefusesPut() {
		try {
			AttributeMaps.unmodifiableMap(new DefaultAttributeMap()).put(ExtendAttribute.class, new ExtendAttribute());
			fail("put was accepted");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void findResultWritesEachKeyObject() throws IOException {
		List<Pkcs11KeyObject> objects = new ArrayList<Pkcs11KeyObject>();
		// Each lambda writes its own bytes: 0x0A0B as a short and 0x0C as one byte.
		objects.add(out -> out.writeShort(0x0A0B));
		objects.add(out -> out.writeByte(0x0C));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new FindResultAttribute(objects).serialize(new DataOutputStream(bytes));

		// Four leading bytes, then 0, 0, 0, 2 for the two objects, then each object's output back
		// to back in list order with nothing between them.
		assertArrayEquals(new byte[] { 0, 0, 0x76, (byte) 0xC0, 0, 0, 0, 2, 0x0A, 0x0B, 0x0C }, bytes.toByteArray());
	}
}
