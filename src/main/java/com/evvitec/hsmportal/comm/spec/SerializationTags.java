package com.evvitec.hsmportal.comm.spec;

/**
 * The tags (IDs) used to denote the command object types in the serialisation format for requests and responses.
 */
public class SerializationTags {

    /**
     * Constants only; never instantiated.
     */
    private SerializationTags() {}

    /**
     * Tag identifying a serialised SAPI Command object
     */
    public final static int SAPI_COMMAND_TAG         = 0x7FFF0001;

    /**
     * Tag identifying a serialised SAPI Response object
     */
    public final static int SAPI_RESPONSE_TAG        = 0x7FFE0001;

    /**
     * Tag identifying a serialised AttributMap object
     */
    public final static int ATTRIBUTE_MAP_TAG       = 0x6FFF0001;

    /**
     * Tag identifying a serialised Attribute count
     */
    public final static int ATTRIBUTE_COUNT_TAG     = 0x6FFF0002;

    /**
     * Tag identifying a serialised PKCS11 Command object
     */
    public final static int P11_COMMAND_TAG         = 0x5FFF0001;

    /**
     * Tag identifying a serialised PKCS11 Response object
     */
    public final static int P11_RESPONSE_TAG        = 0x5FFE0001;

    /**
     *  Util Commands
     */
    public final static int UTIL_PING_COMMAND_TAG    = 0x4FFF0001;
    public final static int UTIL_PING_RESPONSE_TAG   = 0x4FFE0001;

    /**
     * Maps a command tag to its response tag
     */
    public static int toResponseTag(int commandTag) {

        // Only the three command tags map. Response, attribute map and attribute count tags reach
        // default and throw. Each response tag is its command tag with bit 0x00010000 cleared,
        // e.g. 0x7FFF0001 becomes 0x7FFE0001.
        switch(commandTag) {
            case SAPI_COMMAND_TAG:
                return SAPI_RESPONSE_TAG;
            case P11_COMMAND_TAG:
                return P11_RESPONSE_TAG;
            case UTIL_PING_COMMAND_TAG:
                return UTIL_PING_RESPONSE_TAG;
            default:
                throw new IllegalArgumentException("Unknown command tag");
        }
    }
}
