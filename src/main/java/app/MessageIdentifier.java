package app;

/**
 * The message a user-interface request asks the reader to show (EMV Book A message identifiers).
 */
public enum MessageIdentifier {
    SP_MSG_APPROVED((byte) 0x03),
    SP_MSG_NOT_AUTHORISED((byte) 0x07),
    SP_MSG_ENTER_PIN((byte) 0x09),
    SP_MSG_PROCESSING_ERROR((byte) 0x0F),
    SP_MSG_REMOVE_CARD((byte) 0x10),
    SP_MSG_WELCOME((byte) 0x14),
    SP_MSG_PRESENT_CARD((byte) 0x15),
    SP_MSG_PROCESSING((byte) 0x16),
    SP_MSG_CARD_READ_OK((byte) 0x17),
    SP_MSG_INSERT_OR_SWIPE_CARD((byte) 0x18),
    SP_MSG_PRESENT_ONE_CARD_ONLY((byte) 0x19),
    SP_MSG_APPROVED_PLEASE_SIGN((byte) 0x1A),
    SP_MSG_AUTHORISING((byte) 0x1B),
    SP_MSG_TRY_ANOTHER_CARD((byte) 0x1C),
    SP_MSG_INSERT_CARD((byte) 0x1D),
    SP_MSG_CLEAR_DISPLAY((byte) 0x1E),
    SP_MSG_SEE_PHONE((byte) 0x20),
    SP_MSG_PRESENT_CARD_AGAIN((byte) 0x21),
    SP_MSG_NOT_APPLICABLE((byte) 0xFF);

    public final byte identifier;

    MessageIdentifier(byte identifier) {
        this.identifier = identifier;
    }
}
