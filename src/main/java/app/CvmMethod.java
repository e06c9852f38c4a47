/*
 * Enum of five byte codes; each constant keeps its code in value, with a reverse lookup from int.
 */
package app;

public enum CvmMethod {
    SP_MSG_CVM_NO_CVM((byte) 0),
    SP_MSG_CVM_OBTAIN_SIGNATURE((byte) 16),
    SP_MSG_CVM_OBTAIN_ONLINE((byte) 32),
    SP_MSG_CVM_CONFIRMATION_CODE((byte) 48),
    SP_MSG_CVM_NOT_APPLICABLE((byte) -16);

    public final byte value;

    CvmMethod(byte value) {
        this.value = value;
    }

    /**
     * Compares value widened to int, so -16 matches only -16, not 240; any unmatched input falls
     * back to SP_MSG_CVM_NOT_APPLICABLE.
     */
    public static CvmMethod fromValue(int value) {
        for (CvmMethod cvmMethod : values()) {
            if (cvmMethod.value == value) {
                return cvmMethod;
            }
        }
        return SP_MSG_CVM_NOT_APPLICABLE;
    }
}
