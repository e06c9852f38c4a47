package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import java.util.List;

public interface EmvHandler {

    int emvProcess(EmvTransDataEntity transData, OnEmvProcessListener listener);

    void emvProcessCancel();

    void emvProcessForceCancel();

    int initTermConfig(byte[] aTermParam);

    <T> int setAidParaList(List<T> listAID);

    int setDynamicReaderLimitList(List<DynamicReaderLimitEntity> dynamicReaderLimitInfoList);

    int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> dynamicReaderLimitInfoList);

    <T> int setCAPKList(List<T> listPKI);

    byte[] getTlv(byte[] tag, EmvDataSourceEnum dataSource);

    int setTlv(byte[] tag, byte[] value);

    int getEmvCardLog(EmvChannelTypeEnum channelType, OnEmvProcessListener listener);

    int getEmvCardLoadLog(EmvChannelTypeEnum channelType, OnEmvProcessListener listener);

    int clearLog();

    int emvGetEcBalance(EmvChannelTypeEnum channelType, OnEmvProcessListener listener);

    void onSetRequestAmountResponse(String amount);

    void onSetSelAppResponse(int index);

    void onSetConfirmEcSwitchResponse(boolean isConfirm);

    void onSetConfirmCardNoResponse(boolean isConfirm);

    void onSetCertVerifyResponse(boolean isConfirm);

    void onSetRemoveCardResponse();

    void onSetOnlineProcResponse(int rsCode, EmvOnlineResultEntity onlineResult);

    void onSetPinInputResponse(boolean isBypass, boolean isSuccess);

    void onSetReadCardAgainResponse(boolean isConfirm);

    void onSetAfterFinalSelectedAppResponse(boolean isContinue);

    void onSetPromptResponse(boolean isConfirm);

    void delAllAid();

    void delAllCapk();

    boolean delOneAid(byte[] aid);

    boolean delOneCapk(byte[] rid, int pki);

    String getTlvByTags(String[] tags);

    QpbocErrCodeEnum getQPBOCErrCode();

    void emvDebugLog(boolean enable);

    EmvModeEnum getEmvContactlessMode();

    boolean getSignNeed();

    int getAidListNum();

    int getCapkListNum();

    List<AidEntity> getAidList();

    List<CapkEntity> getCapkList();

    <T> int newSetAidParaList(List<T> listAID);

    <T> int newSetCAPKList(List<T> listPKI);

    void newDelAllAid();

    void newDelAllCapk();

    boolean newDelOneAid(byte[] aid);

    boolean newDelOneCapk(byte[] rid, int pki);

    int newGetAidListNum();

    int newGetCapkListNum();

    List<AidEntity> newGetAidList();

    List<CapkEntity> newGetCapkList();

    int selectAidFirst(boolean isUserSelect, byte aidLen, byte[] aid);

    void setPureImplOptions(byte enablePureLog);

    int setPureKernelCapab(byte[] capab);

    int setContactAAC();

    void initReader(ReaderTypeEnum type);

    int contactlessAppendPureAidIntoKernel(byte aidLen, byte[] aid);

    void setMbContactlessCheckPpseResponse(boolean isSupport);

    PayWaveResultEntity getPayWaveResult();

    void setRupayParameter(RupayParameterEntity params);

    void setRupayTransType(RupayTransType transType);

    CardInfoEntity getEmvCardDataInfo();
}
