package app;

/**
 * The reader's state that a user-interface request sets (EMV Book A status values).
 */
public enum MessageStatus {
    SP_MSG_STATUS_NOT_READY((byte) 0x00),
    SP_MSG_STATUS_IDLE((byte) 0x01),
    SP_MSG_STATUS_READY_TO_READ((byte) 0x02),
    SP_MSG_STATUS_PROCESSING((byte) 0x03),
    SP_MSG_STATUS_CARD_READ_SUCCESSFULLY((byte) 0x04),
    SP_MSG_STATUS_PROCESSING_ERROR((byte) 0x05),
    SP_MSG_STATUS_NOT_APPLICABLE((byte) 0xFF);

    public final byte status;

    MessageStatus(byte status) {
        this.status = status;
    }
}
