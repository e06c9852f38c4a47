package com.jaltedex.service.aidl.transaction;

/**
 * Card log callbacks of ITransProcess.getEmvCardLog.
 */
interface IEmvCardLogListener {
    void onEmvCardLog(in List<String> logs);
    void onError(int errorCode);
}
