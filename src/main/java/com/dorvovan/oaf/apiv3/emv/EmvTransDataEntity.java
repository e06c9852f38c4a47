package com.dorvovan.oaf.apiv3.emv;

public class EmvTransDataEntity {
    public Object isSupportMasterContactQPS;
    public Object isSupportVisaContactQPS;
    public Object isQpbocForGlobal;
    private Object algType;
    private byte b9C;
    private String cashbackAmt;
    private EmvChannelTypeEnum channelType;
    private boolean defaultEC;
    private boolean forceOnline;
    private String masterContactNoCvmLimit;
    private String merId;
    private byte[] merName;
    private boolean paywaveCashBackPassProcessRestrict;
    private boolean paywaveCashPassProcessRestrict;
    private Object procType;
    private QpassEnum[] qpassSupport;
    private P2PEConfiguration securityConfiguration;
    private boolean supportCDCVM;
    private boolean supportEC;
    private boolean supportQpassFreePwd;
    private boolean supportUnionPayConactlessQps;
    private String termId;
    private String traceNo;
    private String transAmt;
    private String transDate;
    private String transTime;
    private String unionPayConactlessQpsLimit;
    private String visaContactNoCvmLimit;

    public Object getAlgType() {
        return algType;
    }

    public byte getB9C() {
        return b9C;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public EmvChannelTypeEnum getChannelType() {
        return channelType;
    }

    public boolean isDefaultEC() {
        return defaultEC;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public String getMasterContactNoCvmLimit() {
        return masterContactNoCvmLimit;
    }

    public String getMerId() {
        return merId;
    }

    public byte[] getMerName() {
        return merName;
    }

    public boolean isPaywaveCashBackPassProcessRestrict() {
        return paywaveCashBackPassProcessRestrict;
    }

    public boolean isPaywaveCashPassProcessRestrict() {
        return paywaveCashPassProcessRestrict;
    }

    public Object getProcType() {
        return procType;
    }

    public QpassEnum[] getQpassSupport() {
        return qpassSupport;
    }

    public P2PEConfiguration getSecurityConfiguration() {
        return securityConfiguration;
    }

    public boolean isSupportCDCVM() {
        return supportCDCVM;
    }

    public boolean isSupportEC() {
        return supportEC;
    }

    public boolean isSupportQpassFreePwd() {
        return supportQpassFreePwd;
    }

    public boolean isSupportUnionPayConactlessQps() {
        return supportUnionPayConactlessQps;
    }

    public String getTermId() {
        return termId;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getUnionPayConactlessQpsLimit() {
        return unionPayConactlessQpsLimit;
    }

    public String getVisaContactNoCvmLimit() {
        return visaContactNoCvmLimit;
    }
}
