package com.evvitec.hsmportal.comm.spec;

/**
 * Plain int constants, so a value outside this set is not caught at compile time.
 */
public class ReturnCodes {

    /**
     * Error handling hierarchy thus:
     * <ul>
     *     <li>10  = Authentication failure
     *     <li>20  = Policy violation
     *     <li>30  = Key locater failure
     *     <li>40  = Crypto failure
     *     <li>50  = PKCS11 Key Locater object failure
     *     <li>60  = PKCS11 Key Creator object failure
     *     <li>99  = Server failure
     * </ul>
     */
    public static final int AUTHENTICATION_ERROR                = 10;
    public static final int POLICY_ERROR                        = 20;
    public static final int KEYLOCATER_ERROR                    = 30;
    public static final int CRYPTO_ERROR                        = 40;
    public static final int PKCS11KEYLOCATER_ERROR              = 50;
    public static final int PKCS11KEYCREATOR_ERROR              = 60;
    public static final int SERVER_FAIL                         = 99;
    /**
     * The codes from here on fall outside the tens-based hierarchy above and are not in ascending
     * order.
     */
    public static final int SERVER_NOT_RECEIVING_COMMANDS       = 9999;
    public static final int KEYFETCH_NOT_SUPPORTED              = 10001;
    public static final int COMMAND_PAYLOAD_TOO_BIG             = 9000;

    /**
     * Constants only; never instantiated.
     */
    private ReturnCodes() {}
}
