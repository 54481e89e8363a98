package com.evvitec.hsmportal.comm;

import com.evvitec.fasc.common.protocol.Command;
import com.evvitec.fasc.common.protocol.Protocol;
import com.evvitec.fasc.common.protocol.Response;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Default implementation of a {@link Protocol}
 */
final class DefaultProtocol implements Protocol {
	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#deserializeCommand(java.io.InputStream)
	 */
	public Command deserializeCommand(InputStream input) throws IOException {
		// Every call wraps the input in a new DataInputStream.
		return AbstractAttributeMapCommand.deserialize(new DataInputStream(input));
	}

	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#skipCommand(java.io.InputStream)
	 */
	public Command skipCommand(InputStream input) throws IOException {
		// Consumes only the 8-byte header. The command body is left unread in the input.
		return SkippedCommand.skip(new DataInputStream(input));
	}

	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#deserializeResponse(java.io.InputStream)
	 */
	public Response deserializeResponse(InputStream input) throws IOException {
		return new DefaultSapiResponse(new DataInputStream(input));
	}

	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#serializeCommand(java.io.OutputStream, com.evvitec.fasc.common.protocol.Command)
	 */
	public void serializeCommand(OutputStream output, Command command) throws IOException {
		command.serialize(new DataOutputStream(output));
	}

	/* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#serializeResponse(java.io.OutputStream, com.evvitec.fasc.common.protocol.Response)
	 */
	public void serializeResponse(OutputStream output, Response response) throws IOException {
		response.serialize(new DataOutputStream(output));
	}

    /* (non-Javadoc)
	 * @see com.evvitec.fasc.common.protocol.Protocol#getMessageSize(java.io.InputStream)
	 */
	public int getMessageSize(InputStream input) throws IOException {
	    // Not enough data
	    if (8 > input.available()) {
	        // -1 means fewer than the 8 header bytes are available, so the size is not yet known.
	        return -1;
	    }
	    
	    // The header is put back with reset, so a later deserializeCommand call still sees the
	    // tag.
	    final DataInputStream stream = new DataInputStream(input);
	    
	    // Header: 4 byte tag followed by 4 byte length
	    final int headerSize = 8;
	    
	    // Peek at the length field without consuming the header
	    stream.mark(headerSize);
	    stream.skip(4);
	    
	    final int size = stream.readInt();
	    
	    stream.reset();
	    
	    // Adds the header to the body length, because the length field excludes the header. For
	    // example, a length field of 20 gives 28.
	    return size + headerSize;
	}
}
