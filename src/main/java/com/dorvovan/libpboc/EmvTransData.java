package com.dorvovan.libpboc;

/**
 * Transaction data handed to the EMV kernels (flags are 0/1 bytes, amounts 12 ASCII digits).
 */
public class EmvTransData {
    // 0 full flow, 1 read application data, 2 to 4 the simple, EC and qPBOC flows
    public byte procType;
    // 0 contact, 1 contactless
    public byte channelType;
    // transaction type (tag 9C)
    public byte b9C;
    public byte[] transAmt;
    public byte[] cashbackAmt;
    // YYMMDD, BCD
    public byte[] transDate;
    // HHMMSS, BCD
    public byte[] transTime;
    // BCD
    public byte[] traceNo;
    public byte[] merId;
    public byte[] termId;
    public byte[] merName;
    public byte[] countryCode;
    public byte[] currencyCode;
    public byte isForceOnline;
    public byte isSupportEC;
    public byte isDefaultEC;
    // 0 RSA, 1 SM2
    public byte algType;
    public byte isSupportQpassFreePwd;
    // bit mask of QpassEnum schemes
    public int supportQpassTypes;
    public byte isSupportCDCVM;
    public byte isQpbocForGlobal;
    public byte isQpbocForceOnline;
    public byte isSupportMasterContactQPS;
    public byte[] masterContactNoCvmLimit;
    public byte isSupportVisaContactQPS;
    public byte[] visaContactNoCvmLimit;
    public byte isPaywaveCashPassProcessRestrict;
    public byte isPaywaveCashBackPassProcessRestrict;
    public byte isExpressPaySeePhoneTapCardAgain;
    public byte isContactlessSupportSelectApp;
    public byte isTransitFlag;
    public byte ucDpasVersion;
    public byte ucEmvContactSetConfig;
    public byte ucEmvContactSetTerminalDecisionForGAC;
    public byte ucSupportCtDataStorage;
}
