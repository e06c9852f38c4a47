/*
 * Ties each message outcome to a one-byte code and maps a received code back to its outcome.
 */
package app;

public enum MessageOutcome
{
    SP_MSG_OUTCOME_APPROVED((byte)0x10),
    SP_MSG_OUTCOME_DECLINED((byte)0x20),
    SP_MSG_OUTCOME_ONLINE_REQUEST((byte)0x30),
    SP_MSG_OUTCOME_END_APPLICATION((byte)0x40),
    SP_MSG_OUTCOME_SELECT_NEXT((byte)0x50),
    SP_MSG_OUTCOME_TRY_ANOTHER_INTERFACE((byte)0x60),
    SP_MSG_OUTCOME_TRY_AGAIN((byte)0x70),
    SP_MSG_OUTCOME_NOT_APPLICABLE((byte)0xf0);

    public final byte code;

    MessageOutcome(byte status)
    {
        code = status;
    }

    public static MessageOutcome fromCode(int status)
    {
        for (final MessageOutcome s : values())
        {
            // The byte code widens with its sign, so 0x30 matches 48 and 0xf0 matches -16; a code
            // with no match yields NOT_APPLICABLE.
            if (s.code == status)
            {
                return s;
            }
        }
        return SP_MSG_OUTCOME_NOT_APPLICABLE;
    }
}
