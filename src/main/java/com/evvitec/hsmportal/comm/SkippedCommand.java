/*
 * Represents a command by its header alone. skip reads the tag and length ints, and the result
 * keeps that tag with an empty attribute map, so toResponse can still answer under the matching
 * response tag.
 */
package com.evvitec.hsmportal.comm;

import com.evvitec.hsmportal.comm.attributes.AttributeMap;
import com.evvitec.hsmportal.comm.attributes.AttributeMaps;
import com.evvitec.hsmportal.comm.spec.SerializationTags;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A command that encapsulates a skipped command by its tag and size
 */
public final class SkippedCommand extends AbstractAttributeMapCommand {
    private final int commandSize;
    
    private SkippedCommand(int commandTag, int commandSize) {
        super(commandTag, AttributeMaps.emptyMap());
        this.commandSize = commandSize;
    }
    
    public static SkippedCommand withTagAndSize(int commandTag, int commandSize) {
        return new SkippedCommand(commandTag, commandSize);
    }
    
    public static SkippedCommand skip(DataInputStream input) throws IOException {
        int commandTag = input.readInt();
        // Only the 8-byte header is read here; the commandSize body bytes stay in the stream.
        int commandSize = input.readInt();
        
        return SkippedCommand.withTagAndSize(commandTag, commandSize);
    }
    
    public int getCommandSize() {
        return this.commandSize;
    }

    @Override
    public SapiResponse toResponse(AttributeMap attributes) {
        // The command tag is mapped to its response tag by SerializationTags.toResponseTag.
        int tag = SerializationTags.toResponseTag(this.commandTag);
        
        return new DefaultSapiResponse(tag, attributes);
    }
}
