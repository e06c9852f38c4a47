package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransDataEntity {
    public boolean isSupportMasterContactQPS;
    public boolean isSupportVisaContactQPS;
    public boolean isQpbocForGlobal;
    private EmvAlgorithmTypeEnum algType;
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
    private EmvTransFlowEnum procType;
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

    public EmvAlgorithmTypeEnum getAlgType() {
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

    public EmvTransFlowEnum getProcType() {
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

    public void setAlgType(EmvAlgorithmTypeEnum algType) {
        this.algType = algType;
    }

    public void setB9C(byte b9C) {
        this.b9C = b9C;
    }

    public void setCashbackAmt(String cashbackAmt) {
        this.cashbackAmt = cashbackAmt;
    }

    public void setChannelType(EmvChannelTypeEnum channelType) {
        this.channelType = channelType;
    }

    public void setDefaultEC(boolean defaultEC) {
        this.defaultEC = defaultEC;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public void setMasterContactNoCvmLimit(String masterContactNoCvmLimit) {
        this.masterContactNoCvmLimit = masterContactNoCvmLimit;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMerName(byte[] merName) {
        this.merName = merName;
    }

    public void setPaywaveCashBackPassProcessRestrict(boolean paywaveCashBackPassProcessRestrict) {
        this.paywaveCashBackPassProcessRestrict = paywaveCashBackPassProcessRestrict;
    }

    public void setPaywaveCashPassProcessRestrict(boolean paywaveCashPassProcessRestrict) {
        this.paywaveCashPassProcessRestrict = paywaveCashPassProcessRestrict;
    }

    public void setProcType(EmvTransFlowEnum procType) {
        this.procType = procType;
    }

    public void setQpassSupport(QpassEnum[] qpassSupport) {
        this.qpassSupport = qpassSupport;
    }

    public void setSecurityConfiguration(P2PEConfiguration securityConfiguration) {
        this.securityConfiguration = securityConfiguration;
    }

    public void setSupportCDCVM(boolean supportCDCVM) {
        this.supportCDCVM = supportCDCVM;
    }

    public void setSupportEC(boolean supportEC) {
        this.supportEC = supportEC;
    }

    public void setSupportQpassFreePwd(boolean supportQpassFreePwd) {
        this.supportQpassFreePwd = supportQpassFreePwd;
    }

    public void setSupportUnionPayConactlessQps(boolean supportUnionPayConactlessQps) {
        this.supportUnionPayConactlessQps = supportUnionPayConactlessQps;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setUnionPayConactlessQpsLimit(String unionPayConactlessQpsLimit) {
        this.unionPayConactlessQpsLimit = unionPayConactlessQpsLimit;
    }

    public void setVisaContactNoCvmLimit(String visaContactNoCvmLimit) {
        this.visaContactNoCvmLimit = visaContactNoCvmLimit;
    }
}
