/*
 * Carries a ticket validity as a long, written after the base attribute data with the long writer
 * and printed in decimal after the tag name. The helper reads it back with the matching long
 * reader, or parses the first text component, and stores the attribute in the map under this
 * class.
 */
package com.evvitec.hsmportal.comm.attributes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TicketValidityAttribute extends AbstractAttribute {

	private final long ticketValidity;
	private static final int ARITY = 1;
	
	public TicketValidityAttribute(long ticketValidity) {
		super(AttributeTag.TICKETVALIDITY);
		this.ticketValidity = ticketValidity;
	}

	public long getTicketValidity() {
		return ticketValidity;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeLong(this.ticketValidity, dos);
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(ticketValidity);
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				long value = SerializationHelper.deserializeLong(dis);
				TicketValidityAttribute attr = new TicketValidityAttribute(value);
				attrMap.put(TicketValidityAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				try {
					// Long.valueOf accepts an optional sign followed by digits, so "3600" gives
					// 3600. Text such as "1.5", or a number past the long range, throws
					// NumberFormatException, which is reported with the offending text.
					long longValue = Long.valueOf(comps[0]);
					attrMap.put(TicketValidityAttribute.class, new TicketValidityAttribute(longValue));
				} catch (NumberFormatException nfe) {
					throw new AttributeValueException(1, comps[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(TicketValidityAttribute.class);
			}

		};
	}

}
