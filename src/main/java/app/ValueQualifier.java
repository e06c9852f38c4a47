package app;

/**
 * What the value of a user-interface request is (EMV Book A value qualifiers).
 */
public enum ValueQualifier {
    SP_MSG_VALUE_NONE((byte) 0x00),
    SP_MSG_VALUE_AMOUNT((byte) 0x10),
    SP_MSG_VALUE_BALANCE((byte) 0x20);

    public final byte qualifier;

    ValueQualifier(byte qualifier) {
        this.qualifier = qualifier;
    }
}
