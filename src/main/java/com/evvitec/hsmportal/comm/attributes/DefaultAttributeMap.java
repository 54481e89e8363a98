/*
 * Supplies concrete AbstractAttributeMap instances backed by a HashMap. A map can start empty,
 * wrap a given map, or be filled from a stream.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DefaultAttributeMap
    extends AbstractAttributeMap {

    public DefaultAttributeMap() {
        this(new HashMap<Class<?>, Attribute>());
    }

    public DefaultAttributeMap(final Map<Class<?>, Attribute> attributes) {
        super(attributes);
    }

    public DefaultAttributeMap(final DataInputStream input)
        throws IOException {
        this(deserialize(input));
    }

    /**
     * this(...) must come first in a constructor, so a throwaway map is filled by
     * AbstractAttributeMap.deserialize. Its backing map is then handed to the new instance.
     */
    private static Map<Class<?>, Attribute> deserialize(final DataInputStream input)
        throws IOException {
        final DefaultAttributeMap map = new DefaultAttributeMap();
        AbstractAttributeMap.deserialize(input, map);
        return map.attributes;
    }
}
