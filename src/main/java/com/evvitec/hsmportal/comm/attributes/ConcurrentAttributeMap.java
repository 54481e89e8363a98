/*
 * Builds an attribute map backed by a ConcurrentHashMap, which starts empty, is copied from a
 * given map, or is filled from a stream. Each path ends with a map of its own, so later changes to
 * a source map do not reach it.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe unordered collection of attributes, keyed by attribute class.
 * 
 */
public class ConcurrentAttributeMap extends AbstractAttributeMap {

	public ConcurrentAttributeMap() {
		super(new ConcurrentHashMap<Class<?>, Attribute>());
	}

	public ConcurrentAttributeMap(Map<Class<?>, Attribute> attributes) {
		super(defensiveCopy(attributes));
	}

	public ConcurrentAttributeMap(DataInputStream inputStream)
			throws IOException {
		// The stream is read into a temporary instance first, because a constructor cannot run
		// statements before this(...); that instance's map is then copied again by defensiveCopy.
		this(deserialize(inputStream));
	}

	private static Map<Class<?>, Attribute> deserialize(
			DataInputStream inputStream) throws IOException {
		ConcurrentAttributeMap attributeMap = new ConcurrentAttributeMap();
		AbstractAttributeMap.deserialize(inputStream, attributeMap);
		return attributeMap.attributes;
	}

	private static Map<Class<?>, Attribute> defensiveCopy(
			Map<Class<?>, Attribute> attributes) {
		if (null == attributes) {
			throw new NullPointerException("Attributes is null.");
		}
		// ConcurrentHashMap rejects null keys and values, so a source map holding either throws
		// NullPointerException here.
		return new ConcurrentHashMap<Class<?>, Attribute>(attributes);
	}

}
