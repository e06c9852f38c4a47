package com.cylalix.smartpos.emv.inter;

import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;

/**
 * The terminal side of the EMV kernel: the kernel (EmvInterface) calls these for its configuration,
 * the AIDs and CAPKs, card APDUs, crypto, PIN entry and the cardholder questions. Each returns 0 or
 * a length on success and a negative value on failure.
 */
public interface EmvTerminalInter {

    void setListener(EMVTransListener listener);

    int emvKernelConfig(byte[] pucModeConfig);

    int emvGetTerminalCapk(byte[] puc_RID, int ucCapkIndex, byte[] pucExponent, byte[] pucModul);

    int emvGetTerminalAID(int uiAidIndex, byte[] pucAid);

    int emvGetProgramId(byte[] pucRid, byte[] pucParaCvnid);

    int emvCertRevolutionCheck(byte[] pcMainAid, int iPinCount, byte[] pucStatus);

    int emvExceptionFileCheck(byte[] pucPan, int ucPanSeq);

    int emvDispMsg(byte[] pucUird, int ucOpsStatus);

    int emvAppConfirm(int ucAppNum, byte[] pucAppData, byte[] pucAppCfm);

    int emvCardNoConfirm(byte[] pucPan);

    int emvLicenseConfirm(int ucLicenseType, byte[] pszLicense);

    int emvInputPIN(int ucPinFlag, byte[] pucEncryptPin, int time);

    int emvCardTransmit(int ucChannelType, byte[] pucSendApduBuffer, byte[] pucRecvApduBuffer);

    int emvAlgHashSha1(byte[] pHashSrc, byte[] pHashDst);

    int emvAlgHashSm3(byte[] pHashSrc, byte[] pHashDst);

    int emvAlgRsaPuk(byte[] pDataDst, byte[] pPN, byte[] pDataSrc, byte[] pEx);

    int emvAlgSm2VerifySign(byte[] pPubkey, byte[] pMessage, byte[] pSign);

    int emvAlgGetRandom(byte[] pucRandom);

    int emvSaveFailLog(byte[] pucPan);

    int emvDeleteFailLog(byte[] pucPan);

    int emvSaveTornLog(byte[] pucRecord);

    int emvReadTornLogByIndex(int uiIndex, byte[] pucRecord);

    int emvDeleteTornLogByIndex(int uiIndex);

    int emvDeleteAllTornLog();

    int emvGetTornLogSum();

    int emvSetDelayMs(int iMilliSec);

    int emvGetSysTimer();

    int emvSendPack(int ucCmd, byte[] pucData);

    int emvRecvPack(byte[] pucData, byte[] pucDataLen);

    int emvAlgDes(byte[] pucDesVector, byte[] aucDesKey, byte[] pucData, int ucMode);

    int emvAlgAes(byte[] pucAesVector, byte[] aucAesKey, byte[] pucData, int ucMode);
}
