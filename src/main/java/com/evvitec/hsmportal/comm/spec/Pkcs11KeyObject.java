package com.evvitec.hsmportal.comm.spec;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * PKCS11 key object that can be serialised
 */
public interface Pkcs11KeyObject {

    /**
     * Writes this key object to the stream; write failures surface as IOException.
     */
    public void serialise(DataOutputStream out) throws IOException;
}
