package com.jaltedex.smartpos.transaction;

import com.jaltedex.smartpos.JalteDexException;

import java.util.List;

/**
 * 描述: 交易流程
 */
public interface TransProcess {
    void startTransaction(TransOption option, String transData, TransProcessListener listener) throws JalteDexException;

    void continueTransaction(String transData, TransProcessListener listener) throws JalteDexException;

    void endTransaction() throws JalteDexException;

    int setTlv(String tlv);

    String getTlv(String tag);

    int setParamSetIdentifier(String identifier);

    void setInteractionPoints(byte[] bytes, int length) throws JalteDexException;

    int addParameters(int paramType, List<String> list);

    int getParameters(int paramType, List<String> list);

    int deleteParameters(int paramType, String key);

    int deleteAllParameters(int paramType);

    void getEmvCardLog(int logType, EmvCardLogListener emvCardLogListener);
}
