package com.dorvovan.libpboc;

public class EmvTransData {
    public Object isSupportEC;
    public Object isDefaultEC;
    public Object isPaywaveCashPassProcessRestrict;
    public Object isPaywaveCashBackPassProcessRestrict;
    public String traceNo;
    public String transAmt;
    public Object isSupportMasterContactQPS;
    public Object ucEmvContactSetTerminalDecisionForGAC;
    public Object isSupportCDCVM;
    public Object isQpbocForceOnline;
    public Object ucSupportCtDataStorage;
    public Object algType;
    public Object ucEmvContactSetConfig;
    public byte[] merName;
    public EmvChannelTypeEnum channelType;
    public Object ucDpasVersion;
    public String masterContactNoCvmLimit;
    public Object isForceOnline;
    public String transTime;
    public Object supportQpassTypes;
    public byte[] countryCode;
    public Object isTransitFlag;
    public Object procType;
    public Object isExpressPaySeePhoneTapCardAgain;
    public Object isSupportVisaContactQPS;
    public byte b9C;
    public String visaContactNoCvmLimit;
    public String termId;
    public Object isContactlessSupportSelectApp;
    public String transDate;
    public byte[] currencyCode;
    public String cashbackAmt;
    public Object isSupportQpassFreePwd;
    public Object isQpbocForGlobal;
    public String merId;
}
