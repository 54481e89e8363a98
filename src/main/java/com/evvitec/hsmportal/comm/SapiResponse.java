package com.evvitec.hsmportal.comm;

import com.evvitec.fasc.common.protocol.Response;
import com.evvitec.hsmportal.comm.attributes.AttributeMap;

/**
 * This interface extends the response with an attribute map
 */
public interface SapiResponse extends Response {
	/**
	 * Access the underlying attributes
	 * @return The underlying attribute map for the response
	 */
	AttributeMap getAttributeMap();
	
	/**
	 * Get the response tag type
	 * @return The int identification of the serialization tag
	 */
	int getResponseTag();
}
