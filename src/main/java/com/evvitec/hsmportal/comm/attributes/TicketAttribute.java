/*
 * Holds ticket bytes as an attribute, written as a byte array after the base attribute data and
 * shown in hex. The helper makes one either from the stream with the reader that matches serialize
 * or from hex text in the first component, and stores it in the map under this class.
 */
package com.evvitec.hsmportal.comm.attributes;

import com.evvitec.hsmportal.util.ChpArrays;
import com.evvitec.hsmportal.util.Hex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TicketAttribute extends AbstractAttribute {

	private final byte[] ticket;
	private static final int ARITY = 1;
	
	public TicketAttribute(byte[] ticket) {
		super(AttributeTag.TICKET);
		if (null == ticket)
			throw new NullPointerException("Ticket is null.");
		// The null check must come first, because ticket.length is read here for ChpArrays.copyOf;
		// getTicket makes the same call with the full length.
		this.ticket = ChpArrays.copyOf(ticket, ticket.length);
	}

	public byte[] getTicket() {return ChpArrays.copyOf(ticket, ticket.length);}

	@Override
	public void serialize(DataOutputStream dos) throws IOException {
		super.serialize(dos);
		SerializationHelper.serializeByteArray(this.ticket, dos);
	}

	@Override
	public void outputAttribute(StringBuilder s) {
		s.append(tag.getName());
		s.append(" ");
		s.append(Hex.encode(this.ticket));
	}

	static AttributeHelper getHelper() {
		return new AttributeHelper() {

			@Override
			public void deserialize(AttributeMap attrMap, DataInputStream dis)
					throws IOException {
				byte[] value = SerializationHelper.deserializeByteArray(dis);
				TicketAttribute attr = new TicketAttribute(value);
				attrMap.put(TicketAttribute.class, attr);
			}

			@Override
			public void addAttributeToMap(AttributeMap attrMap,
					String[] comps) throws AttributeValueException {
				try {
					byte[] decodedValue = Hex.decode(comps[0]);
					attrMap.put(TicketAttribute.class, new TicketAttribute(decodedValue));

				} catch (IllegalArgumentException iae) {
					// Text that Hex.decode rejects with IllegalArgumentException is reported as an
					// AttributeValueException with the raw text.
					throw new AttributeValueException(1, comps[0]);
				}
			}

			@Override
			public int getArity() {
				return ARITY;
			}

			@Override
			public boolean containsAttribute(AttributeMap attrMap) {
				return attrMap.contains(TicketAttribute.class);
			}

		};
	}

}
