package com.evvitec.hsmportal.comm;

import com.evvitec.fasc.common.protocol.Command;
import com.evvitec.hsmportal.comm.attributes.AttributeMap;

/**
 * This interface extends it's parent to add an {@link AttributeMap}
 */
public interface AttributeMapCommand extends Command {
	/**
	 * Get an unmodifiable view of the command's {@link AttributeMap}
	 * 
	 * @return the {@link AttributeMap}
	 */
	AttributeMap getAttributeMap();

	/**
	 * Get a modifiable instance of the command's {@link AttributeMap}
	 * 
	 * @return The {@link AttributeMap}
	 */
	AttributeMap getModifiableAttributeMap();

	/**
	 * Converts the command to a response
	 * 
	 * @param attributes
	 *            The {@link AttributeMap} to use in the response
	 * @return The response equivalent of the command
	 */
	SapiResponse toResponse(AttributeMap attributes);
}
