package com.evvitec.hsmportal.comm.attributes;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Set;

/**
 * An interface consisting of all the elements of {@link Attribute} instances
 * to be used with a HSMPortal command
 */
public interface AttributeMap {
	/**
	 * Gets a value
	 * 
	 * @param key
	 *            The key to look up
	 * @return The value from the map
	 */
	<T extends Attribute> T get(Class<T> key);

	/**
	 * Sets a value
	 * 
	 * @param key
	 *            The key to set
	 * @param value
	 *            The value for the specified key
	 * @return The previous value for the key if one exists. Otherwise null.
	 */
	<T extends Attribute> T put(Class<T> key, T value);

	/**
	 * Determine if the attribute map contains the given key.
	 * 
	 * @param key
	 *            The key to look for
	 * 
	 * @return true if there is an attribute for the key in the AttributeMap
	 */
	boolean contains(Class<? extends Attribute> key);
	
	/**
	 * Answers whether a set of attributes is present in the attribute map
	 * @param keys The set of attributes to check for
	 * @return true if all attributes in the set are present in the map
	 */
	boolean containsAll(Set<Class<? extends Attribute>> keys);

	/**
	 * Gets a {@link java.util.Collection} view of the attribute map
	 * 
	 * @return the values in the map
	 */
	Collection<Attribute> values();

	/**
	 * Computes the number of values.
	 * 
	 * @return the number of values.
	 */
	int size();
	
	/**
	 * Answers whether the map does not contain any values
	 * @return true if the map contains no values
	 */
	boolean isEmpty();

	/**
	 * Writes the attribute map to the output
	 * 
	 * @param output
	 *            The output to use to for serialization
	 * @throws IOException
	 *             In the event of an I/O error
	 */
	void serialize(DataOutputStream output) throws IOException;
}
