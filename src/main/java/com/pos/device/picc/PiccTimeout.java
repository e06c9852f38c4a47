package com.pos.device.picc;

/**
 * non-contact card IC card timeout structure
 *
 */
public final class PiccTimeout {

    /**
     * Get TypeA search card timeout.default 0 ms
     * @return TypeA search card timeout.
     */
    public final int getWaitTimePollTypeA() {
        throw new RuntimeException();
    }
    /**
     * Set TypeA search card timeout.default 0 ms
     * @param timeout TypeA search card timeout.
     */
    public final void setWaitTimePollTypeA(int timeout) {
        // All times are milliseconds held in an int, so the largest is 2,147,483,647 ms, about
        // 24.8 days. Pass the object to PiccReader#setTimeout; per that method's doc, the values
        // apply from the next operation.
        throw new RuntimeException();
    }

    /**
     * Get TypeB search card timeout.default 0 ms
     * @return TypeB search card timeout.
     */
    public final int getWaitTimePollTypeB() {
        throw new RuntimeException();
    }
    /**
     * Set TypeB search card timeout.default 0 ms
     * @param timeout TypeB search card timeout.
     */
    public final void setWaitTimePollTypeB(int timeout) {
        throw new RuntimeException();
    }

    /**
     * Get waiting time after mifare challenge card.default 0 ms
     * @return waiting time after mifare challenge card.
     */
    public final int getWaitTimeMifare() {
        throw new RuntimeException();
    }
    /**
     * Set waiting time after mifare challenge card. default 0 ms
     * @param timeout waiting time after mifare challenge card.
     */
    public final void setWaitTimeMifare(int timeout) {
        // Tunes the wait used by MifareClassic commands, whose SDKException#TIME_OUT points here.
        throw new RuntimeException();
    }

    /**
     * Get TypeA contactless card waiting time after the challenge the ATS command. default 0 ms
     * @return TypeA contactless card waiting time after the challenge the ATS command.
     */
    public final int getWaitTimeRATS() {
        throw new RuntimeException();
    }
    /**
     * Set TypeA contactless card waiting time after the challenge the ATS command. default 0 ms
     * @param timeout TypeA contactless card waiting time after the challenge the ATS command.
     */
    public final void setWaitTimeRATS(int timeout) {
        // Applies to Type A cards only. Type B has no matching RATS wait in this class.
        throw new RuntimeException();
    }

    /**
     * Get TypeA clessCpuCard waiting for the card to return data.default0ms
     * @return TypeA clessCpuCard waiting for the card to return data.default0ms
     */
    public final int getWaitTimeCardResponse() {
        throw new RuntimeException();
    }
    /**
     * Set TypeA clessCpuCard waiting for the card to return data.default 0 ms
     * @param timeout TypeA clessCpuCard waiting for the card to return data.default 0 ms
     */
    public final void setWaitTimeCardResponse(int timeout) {
        throw new RuntimeException();
    }

    /**
     *  Get TypeA clessCpuCard default waiting time for a command to complete.default0ms
     * @return TypeA clessCpuCard default waiting time for a command to complete.default0ms
     */
    public final int getWaitTimeCompleteCmd() {
        throw new RuntimeException();
    }
    /**
     * Set TypeA clessCpuCard default waiting time for a command to complete. default 0 ms
     * @param timeout TypeA clessCpuCard default waiting time for a command to complete. default 0 ms
     */
    public final void setWaitTimeCompleteCmd(int timeout) {
        throw new RuntimeException();
    }

    /**
     * Get waiting time after any exchange.Default 0ms
     * @return waiting time after any exchange.Default 0ms
     */
    public final int getWaitTimeDelayBefore() {
        throw new RuntimeException();
    }
    /**
     * Set waiting time after any exchange.Default 0ms
     * @param timeout waiting time after any exchange.Default 0ms
     */
    public final void setWaitTimeDelayBefore(int timeout) {
        throw new RuntimeException();
    }

    /**
     * get waiting time of idle when there is no card challenges for a period of time.
     * Default 0 ms
     * @return waiting time
     */
    public final int getWaitTimeIdleRF() {
        throw new RuntimeException();
    }
    /**
     * Set waiting time of idle when there is no card challenges for a period of time.default 0 ms
     * @param timeout waiting time.
     */
    public final void setWaitTimeIdleRF(int timeout) {
        // Sets the idle wait for when no card has been challenged for a while.
        throw new RuntimeException();
    }
}
