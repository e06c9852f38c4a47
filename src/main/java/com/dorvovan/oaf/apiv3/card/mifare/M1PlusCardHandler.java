package com.dorvovan.oaf.apiv3.card.mifare;


public interface M1PlusCardHandler {

    boolean active();

    int MPInit(int authModel);

    byte[] MPGetVersion();

    byte[] MPGetOriginalitySig();

    int MPAuthFirst(short nBlockNo, byte[] pKey, int authKeyType);

    int MPAuthNonFirst(short nBlockNo, byte[] pSysInfo);

    int MPResetAuth();

    int MPWritePersonal(short nBlockNo, byte[] pPersonalPage);

    int MPCommitPersonal(int nCommitOpt);

    byte[] MPRead(short nFirstBlock, int nNumBlock, int authProcess, int authKeyType, int blockAuthOpt);

    int MPWrite(short nFirstBlock, int nNumBlock, int authProcess, int authKeyType, byte[] src);

    int MPIncValue(short nBlockNo, int nIncValue, int authProcess, int authKeyType);

    int MPDecValue(short nBlockNo, int nDecValue, int authProcess, int authKeyType);

    int MPTransfer(short nBlockNo, int authProcess);

    int MPWriteValue(short nBlockNo, int nValue);

    int MPReadValue(short nBlockNo);

    int MPVcSupportLast(byte[] pRxBuf, byte[] pOffLen, char ctlOption, byte[] pTxBuf, byte[] pRxSectorBuf, byte[] pTxSectorBuf);

    int MPDeselect();
}
