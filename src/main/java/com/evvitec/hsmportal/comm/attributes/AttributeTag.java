/*
 * Maps each attribute class to a numeric identifier, a sort index, a text name and the helper
 * object that builds and reads that attribute. Each constant is built once when the enum is
 * initialized, calling the attribute class's static getHelper, so every tag keeps one helper for
 * the life of the program. Lookups go three ways: by class, by name ignoring case, and by
 * identifier. Each lookup is a linear scan over the constants in declaration order that returns
 * the first match or null. Attribute classes such as BytesAttribute pass their constant to the
 * base constructor and print the tag's text name before their value.
 */
package com.evvitec.hsmportal.comm.attributes;

/**
 * AttriuteTag assigns Identifiers, Names and helper objects to attribute types
 * (Classes).
 */
public enum AttributeTag {

    /**
     * In every constant the identifier and sort index are the same number, and declaration order
     * does not follow the numbers (CERTIFICATE with 6500 sits right after BYTES with 1400), so
     * anything iterating values() sees declaration order, not numeric order.
     */
    SERVER_RETURNCODE(ServerReturnCodeAttribute.class, 1, 1, "RETURNCODE",
            ServerReturnCodeAttribute.getHelper()),
    ARC(ArcAttribute.class, 1000, 1000, "ARC", ArcAttribute.getHelper()),

    ARPC(ArpcAttribute.class, 1100, 1100, "ARPC", ArpcAttribute.getHelper()),
    ARQC(ArqcAttribute.class, 1200, 1200, "ARQC", ArqcAttribute.getHelper()),
    ATC(AtcAttribute.class, 1300, 1300, "ATC", AtcAttribute.getHelper()),
    BYTES(BytesAttribute.class, 1400, 1400, "BYTES", BytesAttribute.getHelper()),
	CERTIFICATE(CertificateAttribute.class, 6500, 6500, "CERTIFICATE", CertificateAttribute.getHelper()),
	CONTINUATIONIV(ContinuationIvAttribute.class, 1450, 1450, "CONTINUATION_IV", ContinuationIvAttribute.getHelper()),
    COMMAND(CommandAttribute.class, 1475, 1475, "COMMAND", CommandAttribute.getHelper()),
    CVV(CvvAttribute.class, 1500, 1500, "CVV", CvvAttribute.getHelper()),
    DATA(DataAttribute.class, 1600, 1600, "DATA", DataAttribute.getHelper()),
    DIGITS(DigitsAttribute.class, 1700, 1700, "DIGITS", DigitsAttribute.getHelper()),
    DMKL(DmkLAttribute.class, 1800, 1800, "DMKL", DmkLAttribute.getHelper()),
    DMKR(DmkRAttribute.class, 1900, 1900, "DMKR", DmkRAttribute.getHelper()),
    DO(DoAttribute.class, 2000, 2000, "DO", DoAttribute.getHelper()),
    DS1(Ds1Attribute.class, 2100, 2100, "DS1", Ds1Attribute.getHelper()),
    DS2(Ds2Attribute.class, 2200, 2200, "DS2", Ds2Attribute.getHelper()),
    DS3(Ds3Attribute.class, 2300, 2300, "DS3", Ds3Attribute.getHelper()),
    EPB(EpbAttribute.class, 2400, 2400, "EPB", EpbAttribute.getHelper()),
    ERROR(ErrorAttribute.class, 2500, 2500, "ERROR", ErrorAttribute.getHelper()),
    EXPIRY(ExpiryAttribute.class, 2600, 2600, "EXPIRY", ExpiryAttribute.getHelper()),
	EXTEND(ExtendAttribute.class, 2700, 2700, "EXTEND", ExtendAttribute.getHelper()),
	EXTENDMODE(ExtendModeAttribute.class, 2800, 2800, "EXTENDMODE", ExtendModeAttribute.getHelper()),

    FROM(FromAttribute.class, 2900, 2900, "FROM", FromAttribute.getHelper()),

    IN(InAttribute.class, 3000, 3000, "IN", InAttribute.getHelper()),
    IV(IvAttribute.class, 3100, 3100, "IV", IvAttribute.getHelper()),
	KCV(KcvAttribute.class, 3150, 3150, "KCV", KcvAttribute.getHelper()),
    KEY(KeyAttribute.class, 3200, 3200, "KEY", KeyAttribute.getHelper()),
    KEYTYPE(KeyTypeAttribute.class, 3300, 3300, "KEYTYPE",
            KeyTypeAttribute.getHelper()),
    LOGON(LogonAttribute.class, 3400, 3400, "LOGON", LogonAttribute.getHelper()),

    MAC(MacAttribute.class, 3600, 3600, "MAC", MacAttribute.getHelper()),

    OUT(OutAttribute.class, 3800, 3800, "OUT", OutAttribute.getHelper()),

    PAN(PanAttribute.class, 3900, 3900, "PAN", PanAttribute.getHelper()),
    PANSEQ(PanSeqAttribute.class, 4000, 4000, "PANSEQ", PanSeqAttribute.getHelper()),
    /**
     * The text name is PASS rather than the constant name, so fromName("pass") returns PASSWORD
     * while fromName("password") returns null.
     */
    PASSWORD(PasswordAttribute.class, 4100, 4100, "PASS",
            PasswordAttribute.getHelper()),

	RESPONSE(ResponseAttribute.class, 4150, 4150, "RESPONSE", ResponseAttribute.getHelper()),

    SERVICECODE(ServiceCodeAttribute.class, 4200, 4200, "SERVICECODE",
            ServiceCodeAttribute.getHelper()),
    SIGNATURE(SignatureAttribute.class, 4300, 4300, "SIGNATURE",
            SignatureAttribute.getHelper()),
    TICKET(TicketAttribute.class, 4400, 4400, "TICKET", TicketAttribute.getHelper()),
	TICKETVALIDITY(TicketValidityAttribute.class, 4450, 4450, "TICKETVALIDITY", TicketValidityAttribute.getHelper()),
    TO(ToAttribute.class, 4500, 4500, "TO", ToAttribute.getHelper()),

    INTEGER(IntegerAttribute.class, 4600, 4600, "INTEGER", IntegerAttribute.getHelper()),

    RESULT(ResultAttribute.class, 4700, 4700, "RESULT", ResultAttribute.getHelper()),

    MIN(MinAttribute.class, 4800, 4800, "MIN", MinAttribute.getHelper()),
    
    MAX(MaxAttribute.class, 4900, 4900, "MAX", MaxAttribute.getHelper()),
    
    UDKMOD(UDKModAttribute.class, 5000, 5000, "UDKMOD", UDKModAttribute.getHelper()),
    
    /**
     * The text name is CHUNK, not CHUNKNO, and that is what getName, toString and
     * ChunkNoAttribute's printed output use.
     */
    CHUNKNO(ChunkNoAttribute.class,5100,5100,"CHUNK", ChunkNoAttribute.getHelper()),
    
    CHUNKUID(ChunkUIDAttribute.class,5200,5200,"CHUNKUID", ChunkUIDAttribute.getHelper()),
    
    SESKEY(SesKeyAttribute.class,5300,5300,"SESKEY", SesKeyAttribute.getHelper()),
    
    CHUNKMAX(ChunkMaxAttribute.class,5400,5400,"CHUNKMAX",ChunkMaxAttribute.getHelper()),
    
    PREPCHUNK(PrepChunkAttribute.class,5500,5500,"PREPCHUNK",PrepChunkAttribute.getHelper()),

    GETCHUNKID(GetChunkIDAttribute.class, 5600, 5600, "GETCHUNKID", GetChunkIDAttribute.getHelper()),

    KEYFETCH(KeyFetchAttribute.class, 5700, 5700, "KEYFETCH", KeyFetchAttribute.getHelper()),

    MAPVALUE(MapValueAttribute.class, 5800, 5800, "MAPVALUE", MapValueAttribute.getHelper()),

    MAPID(MapIdAttribute.class, 5900, 5900, "MAPID", MapIdAttribute.getHelper()),

    MAPRANGE(MapRangeAttribute.class, 6000, 6000, "MAPRANGE", MapRangeAttribute.getHelper()),

	SALT(SaltAttribute.class, 6100, 6100, "SALT", SaltAttribute.getHelper()),
	NONCE(NonceAttribute.class, 6200, 6200, "NONCE", NonceAttribute.getHelper()),
	STORAGEDATA(StorageDataAttribute.class, 6300, 6300, "STORAGEDATA", StorageDataAttribute.getHelper()),
	USERID(UserIdAttribute.class, 6400, 6400, "USERID", UserIdAttribute.getHelper()),

	/**************** PKCS11 attributes ***********************/
	
    PKCS11_RETURNCODE(Pkcs11ReturnCodeAttribute.class, 30000, 30000, "PKCS11_RETURNCODE", Pkcs11ReturnCodeAttribute.getHelper()),
    /**
     * This group, together with PKCS11_RETURNCODE just above, uses identifiers 30000 to 31200 in
     * steps of 100, well apart from the general range below 7000.
     */
    KEY_LABEL(KeyLabelAttribute.class, 30100, 30100, "KEY_LABEL", KeyLabelAttribute.getHelper()),
    KEY_GUID(KeyGuidAttribute.class, 30200, 30200, "KEY_GUID", KeyGuidAttribute.getHelper()),
    KEY_VALUE(KeyValueAttribute.class, 30300, 30300, "KEY_VALUE", KeyValueAttribute.getHelper()),
    FIND_RESULT(FindResultAttribute.class, 30400, 30400, "FIND_RESULT", FindResultAttribute.getHelper()),
    MAC_LENGTH(MacLengthAttribute.class, 30500, 30500, "MAC_LENGTH", MacLengthAttribute.getHelper()),
    MECHANISM(MechanismAttribute.class, 30600, 30600, "MECHANISM", MechanismAttribute.getHelper()),
    TEMPLATE(TemplateAttribute.class, 30700, 30700, "TEMPLATE", TemplateAttribute.getHelper()),
    PUBLIC_KEY_TEMPLATE(PublicKeyTemplateAttribute.class, 30800, 30800, "PUBLIC_KEY_TEMPLATE", PublicKeyTemplateAttribute.getHelper()),
    CREATED_SESSION_KEY(CreatedSessionKeyAttribute.class, 30900, 30900, "CREATED_SESSION_KEY", CreatedSessionKeyAttribute.getHelper()),
    CREATED_SESSION_PUBLIC_KEY(CreatedSessionPublicKeyAttribute.class, 31000, 31000, "CREATED_SESSION_PUBLIC_KEY", CreatedSessionPublicKeyAttribute.getHelper()),
    OAEP(OaepAttribute.class, 31100, 31100, "OAEP", OaepAttribute.getHelper()),
	PSS(PssAttribute.class, 31200, 31200, "PSS", PssAttribute.getHelper()),

	/******** other **********/
	PIN0(Pin0Attribute.class, 40000, 40000, "PIN0", Pin0Attribute.getHelper()),
	PIN1(Pin1Attribute.class, 40100, 40100, "PIN1", Pin1Attribute.getHelper()),

	/**
	 * The lone semicolon ends the constant list so that fields and methods can follow.
	 */
	;

    /**
     * Matched by fromIdentifier; nothing checks for uniqueness, so if two constants shared a
     * value, the one declared first would always win.
     */
    private final int identifier;
    /**
     * Holds the same value as identifier in every constant and is read only through getSortIndex.
     */
    private final int sortIndex;
    /**
     * Compared with equals in fromClass, so a subclass of the listed class does not match its tag.
     */
    private final Class<?> type;
    /**
     * Matched case-insensitively by fromName and returned by both getName and toString.
     */
    private final String name;
    /**
     * Created once per constant during enum initialization; getHelper returns this same instance
     * on every call.
     */
    private final AttributeHelper helper;

    AttributeTag(Class<?> type, int identifier, int sortIndex, String name,
                 AttributeHelper helper) {
        this.identifier = identifier;
        this.sortIndex = sortIndex;
        this.type = type;
        this.name = name;
        this.helper = helper;
    }

    public int getIdentifier() {
        return identifier;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null for a null argument or an unlisted class, because equals on the stored class is
     * then false for every constant; each call walks a fresh copy of the array from values().
     */
    public static AttributeTag fromClass(Class<?> type) {
        for (AttributeTag attributeTag : AttributeTag.values()) {
            if (attributeTag.type.equals(type))
                return attributeTag;
        }
        return null;
    }

    /**
     * Case-insensitive, so "arqc" and "ARQC" both give ARQC; a null value makes equalsIgnoreCase
     * false for every constant, so the result is null.
     */
    public static AttributeTag fromName(final String value) {
        for (AttributeTag attributeTag : AttributeTag.values()) {
            if (attributeTag.name.equalsIgnoreCase(value)) {
                return attributeTag;
            }
        }
        return null;
    }

    /**
     * Returns a kind of factory for objects of this type.
     */
    public AttributeHelper getHelper() {
        return helper;
    }

    /**
     * Returns the text name rather than the constant name, so CHUNKNO prints as CHUNK and PASSWORD
     * as PASS wherever a tag is turned into a string.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * For example, fromIdentifier(1000) gives ARC, while fromIdentifier(1001) matches nothing and
     * gives null.
     */
    public static AttributeTag fromIdentifier(int id) {
        for (AttributeTag tag : AttributeTag.values()) {
            if (tag.identifier == id)
                return tag;
        }
        return null;
    }
}
