package com.evvitec.hsmportal.comm.attributes;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Static factories for building an attribute maps
 */
public class AttributeMaps {
	/**
	 * One shared instance backed by the immutable Collections.emptyMap, returned to every caller.
	 */
	private static AttributeMap EMPTY_MAP = new DefaultAttributeMap(
			Collections.<Class<?>, Attribute> emptyMap());

	private AttributeMaps() {
	}

	/**
	 * Returns a singleton attribute map containing no values.
	 *
	 * @return An attribute map equivalent to an empty map
	 */
	public static AttributeMap emptyMap() {
		return EMPTY_MAP;
	}

	/**
	 * Returns an unmodifiable view of the provided attribute map.
	 *
	 * @param map
	 *            The attribute map to return an unmodifiable view of
	 * @return The unmodifiable view of the given map
	 */
	public static AttributeMap unmodifiableMap(AttributeMap map) {
		if (map == null) {
			throw new NullPointerException("map was null");
		}

		// Returns a view, not a copy, so later changes to the map are visible through it.
		return new UnmodifiableAttributeMap(map);
	}

	/**
	 * An {@link AttributeMap} that wraps another {@link AttributeMap} and
	 * provides an unmodifiable view of the underlying map.
	 */
	private static class UnmodifiableAttributeMap implements AttributeMap {
		/**
		 * Only the null check in unmodifiableMap guards this field. The constructor itself does
		 * not check it.
		 */
		private final AttributeMap attributes;

		public UnmodifiableAttributeMap(AttributeMap attributes) {
			this.attributes = attributes;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#isEmpty()
		 */
		public boolean isEmpty() {
			return attributes.isEmpty();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.evvitec.hsmportal.comm.attributes.AttributeMap#get(java.lang
		 * .Class)
		 */
		public <T extends Attribute> T get(Class<T> key) {
			return attributes.get(key);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.evvitec.hsmportal.comm.attributes.AttributeMap#put(java.lang
		 * .Class, com.evvitec.hsmportal.comm.attributes.Attribute)
		 */
		public <T extends Attribute> T put(Class<T> key, T value) {
			// Always throws, and this is the only way the view blocks changes to the map.
			throw new UnsupportedOperationException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#
		 * contains(java.lang.Class)
		 */
		public boolean contains(Class<? extends Attribute> key) {
			return attributes.contains(key);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.evvitec.hsmportal.comm.attributes.AttributeMap#
		 * containsAll(java.util.Set)
		 */
		public boolean containsAll(Set<Class<? extends Attribute>> keys) {
			return attributes.containsAll(keys);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.evvitec.hsmportal.comm.attributes.AttributeMap#size()
		 */
		public int size() {
			return attributes.size();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.evvitec.hsmportal.comm.attributes.AttributeMap#values()
		 */
		public Collection<Attribute> values() {
			// Wrapped again so the values cannot be removed through the returned collection.
			return Collections.unmodifiableCollection(attributes.values());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.evvitec.hsmportal.comm.attributes.AttributeMap#serialize
		 * (java.io.DataOutputStream)
		 */
		public void serialize(DataOutputStream output) throws IOException {
			if (null == output) {
				throw new NullPointerException("Output stream is null.");
			}
			
			// Writes the same bytes as the wrapped map, so the view and its map serialize
			// identically.
			attributes.serialize(output);
		}

	}
}
