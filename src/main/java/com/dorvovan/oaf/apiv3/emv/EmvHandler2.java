package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import java.util.List;

public interface EmvHandler2 {

    int emvProcess(EmvTransConfigurationEntity transData, OnEmvProcessListener2 listener);

    void emvProcessCancel();

    void emvProcessAbort();

    int initTermConfig(byte[] termConfig);

    <T> int setAidParaList(List<T> aidParaList);

    int setDynamicReaderLimitListForPaywave(List<DynamicReaderLimitEntity> drl);

    int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> drl);

    int setDynamicReaderLimitListForExpressPay(DynamicReaderLimitEntity eDrl, List<DynamicReaderLimitEntity> drl);

    <T> int setCAPKList(List<T> capkList);

    byte[] getTlv(byte[] tagCode, EmvDataSourceEnum dataSource);

    int setTlv(byte[] tagCode, byte[] data);

    int clearLog();

    void onSetSelAppResponse(int appIdx);

    void onSetTransInitBeforeGPOResponse(boolean flag);

    void onSetConfirmCardNoResponse(boolean flag);

    void onSetRemoveCardResponse();

    void onSetOnlineProcResponse(int procCode, EmvOnlineResultEntity onlineResult);

    void onSetPinInputResponse(boolean flag, boolean isCancel);

    void onSetPinInputResponseV2(int flag, boolean isCancel);

    void onSetContactlessTapCardResponse(boolean isCancel);

    void onSetPromptResponse(boolean isCancel);

    void delAllAid();

    void delAllCapk();

    boolean delOneAid(byte[] rid);

    boolean delOneCapk(byte[] aid, int capkIndex);

    String getTlvByTags(String[] tag);

    void emvDebugLog(boolean flag);

    EmvModeEnum getEmvContactlessMode();

    EmvCvmResultEnum getEmvCvmResult();

    boolean getSignNeed();

    int getAidListNum();

    int getCapkListNum();

    List<AidEntity> getAidList();

    List<CapkEntity> getCapkList();

    int contactlessSetAidFirstSelect(byte aidLen, byte[] aid);

    void setPureImplOptions(byte options);

    int setPureKernelCapab(byte[] capab);

    byte[] getPureKernelCapab();

    int setPureMTOL(byte[] MTOL);

    int setPureTransTypeValueForAAT(byte transType);

    int setContactAAC();

    void initReader(ReaderTypeEnum readerTypeEnum, int comNo);

    void setMbContactlessCheckPpseResponse(boolean result);

    PayWaveResultEntity getPayWaveResult();

    boolean isPagoBancomatBTS();

    int setDigitBANCOMATKernelId(byte[] bancomatKernelId, byte[] bancomatKernelId_AppSelectedIndicator);

    byte[] getEmvContactlessKernelId();

    CardInfoEntity getEmvCardDataInfo();

    void setJcbContactlessTIP(byte[] tip);

    byte[] getJcbContactlessTIP();

    void setRupayTransType(RupayTransType transType);

    int contactlessAppendAidIntoKernel(EmvCardBrandEnum Card, byte aidLen, byte[] aid);

    int contactlessConfigKernelId(EmvCardBrandEnum Card, byte index, byte[] kernelId);

    BancomatSwitchInterfaceEnum getBancomatSwitchInterface();

    int setOfflineEncipherPinPkData(byte[] pkData, int exponent);

    int setContactlessSupportSPI(boolean support);

    int contactlessSupportAppSelectCallback(boolean support);

    int contactlessConfigFilterAidForAppSelection(byte aidLen, byte[] aid);

    int setRupayServiceConfiguration(RupayServiceConfigurationEntity serviceConfiguration);

    void setRupayParameter(RupayParameterEntity rupayParameterEntity);

    void setRupayForceOnline(boolean enable);

    void contactlessAppendAidIntoKernelFirst(boolean isFirst);

    EmvContactlessCardTypeEnum getEmvContactlessCardType();

    int setPayPassForceEmvMode();

    int configPrivateTag(byte[] tag, byte length);

    EmvApduCommandEntity getLastApduCommand();

    byte[] P2PEGetCustomizedCipherText(P2PECustomizedEncryptionEntity p2peCustomizedEncryptionEntity);
}
