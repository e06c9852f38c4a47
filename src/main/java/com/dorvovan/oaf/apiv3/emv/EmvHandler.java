package com.dorvovan.oaf.apiv3.emv;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.FileUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.common.TlvUtils;
import com.dorvovan.libpboc.DynamicReaderLimit;
import com.dorvovan.libpboc.EmvL2;
import com.dorvovan.libpboc.EmvTransData;
import com.dorvovan.libpboc.callback.AppInfo;
import com.dorvovan.libpboc.callback.CandidateAppInfo;
import com.dorvovan.libpboc.callback.CerInfo;
import com.dorvovan.libpboc.callback.ConfirmCardNoInfo;
import com.dorvovan.libpboc.callback.InputPwdInfo;
import com.dorvovan.libpboc.callback.ReadCardAgainInfo;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.TrackUtils;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.xinguodu.ddiinterface.Ddi;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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
