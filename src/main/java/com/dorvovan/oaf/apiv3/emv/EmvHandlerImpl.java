/*
 * Adapts a native EMV kernel singleton to the EmvHandler interface for contact and contactless
 * card payments. Configuration calls (terminal data, AID and CA public key lists, dynamic reader
 * limits, single tags) go straight to the kernel, most of them under this object's monitor.
 * Transaction, card-log and balance flows are posted to one background thread. Kernel callbacks on
 * mEmvL2ProcessListener become Bean events that emvListenerDeal sends to the caller's
 * OnEmvProcessListener, and the caller answers through the onSet*Response methods. Per-transaction
 * fields such as mIsRf, mIsCancel and mTransAmount are set when a flow starts and read later by
 * callbacks, power control and the contactless free-PIN check.
 */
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

/**
 * EMV 处理接口实现类
 */
public class EmvHandlerImpl implements EmvHandler {

    private static final String EMV_FOLDER = "";

    private final String TAG = "EmvService";

    /**
     * Kernel singleton shared by every method here; its callbacks come back through
     * mEmvL2ProcessListener.
     */
    private EmvL2 mEmvL2;
    /**
     * True when the current flow reads the contactless field; powerOn, powerOff, the free-PIN
     * check and getEmvCardDataInfo all choose RF or contact slot 0 from it.
     */
    private boolean mIsRf;
    /**
     * Whether the current transaction supports electronic cash; emvResultMapper uses it to pick
     * between two decline codes.
     */
    private boolean mIsEc;
    /**
     * Volatile because the cancel methods set it on the caller's thread while callbacks and
     * emvListenerDeal read it on the EMV thread.
     */
    private volatile boolean mIsCancel;
    /**
     * Receives every dispatched event; emvProcessForceCancel sets it to null, and emvListenerDeal
     * then drops events.
     */
    private OnEmvProcessListener mEmvProcessListener;
    /**
     * Bound to the "EmvThread" looper, so posted flows and online responses run one at a time in
     * the order they were posted.
     */
    private final Handler mHandler;
    /**
     * Reset for every emvProcess and filled from the transaction data by innerEmvTransDataMapper.
     */
    private boolean mIsSupportUnionPayConactlessQps = false;
    /**
     * Twelve zero-padded digits, so it can be compared as a string against mTransAmount, which has
     * the same width.
     */
    private String mUnionPayConactlessQpsLimit = "000000000000";
    /**
     * Taken from each transaction's data in emvProcess.
     */
    private P2PEConfiguration securityConfiguration = null;
    /**
     * When true, getEmvCardDataInfo leaves service code and expiry date unset.
     */
    private boolean isP2PE = false;

    /**
     * Amount padded to 12 digits, set by innerEmvTransDataMapper or onSetRequestAmountResponse;
     * null until one of them runs in the current transaction.
     */
    private String mTransAmount;
    /**
     * Set by initReader; powerOff sends RF power-off to mExternalReader only when this is OUTER.
     */
    private ReaderTypeEnum mReaderTypeEnum;
    private ExternalReader mExternalReader;
    private Context mContext;

    /**
     * Each callback first checks mIsCancel; if it is set, the callback answers the kernel at once
     * with a refusing or empty value and returns, so the kernel does not wait for an answer the
     * app will never send. Otherwise it packs the arguments into a Bean and hands it to
     * emvListenerDeal, and the app's answer later comes back through the matching onSet*Response
     * method.
     */
    private EmvL2.OnEmvL2Listener mEmvL2ProcessListener = new EmvL2.OnEmvL2Listener() {
        @Override
        public void onRequestAmount() {
            LogUtils.info("call onRequestAmount");
            if (mIsCancel) {
                // A null amount is the cancel answer for the amount request.
                mEmvL2.onSetRequestAmountResponse(null);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.REQUEST_AMOUNT;

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onSelApp(AppInfo appInfo) {
            LogUtils.info("");
            if (mIsCancel) {
                // Index -1 tells the kernel that no application was chosen.
                mEmvL2.onSetSelAppResponse(-1);
                return;
            }
            // Copies the kernel's candidate records into public entities so the listener never
            // receives kernel types.
            List<CandidateAppInfoEntity> list = new ArrayList<>();
            for (CandidateAppInfo candidateAppInfo : appInfo.getAppInfoList()) {
                CandidateAppInfoEntity candidateAppInfoEntity = new CandidateAppInfoEntity();
                candidateAppInfoEntity.aid = candidateAppInfo.getAid();
                candidateAppInfoEntity.icti = candidateAppInfo.getIcti();
                candidateAppInfoEntity.langPrefer = candidateAppInfo.getLangPrefer();
                candidateAppInfoEntity.priority = candidateAppInfo.getPriority();
                candidateAppInfoEntity.preferName = candidateAppInfo.getPreferName();
                list.add(candidateAppInfoEntity);
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.SELECT_APP;
            bean.appNameList = appInfo.getAppNameList();
            bean.appInfoList = list;
            bean.isFirstSelect = appInfo.isFirstSelect();

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onConfirmEcSwitch() {
            LogUtils.info("call onConfirmEcSwitch");
            if (mIsCancel) {
                mEmvL2.onSetConfirmEcSwitchResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.CONFIRM_EC_SWITCH;

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onConfirmCardNo(ConfirmCardNoInfo cardNoInfo) {
            LogUtils.info("call onConfirmCardNo");
            if (mIsCancel) {
                mEmvL2.onSetConfirmCardNoResponse(false);
                return;
            }

            // The card entity is filled by writing its declared fields by name through reflection;
            // if a field is missing or cannot be written, the catch below ends the callback and no
            // CONFIRM_CARD_NO event is dispatched.
            try {
                CardInfoEntity cardInfoEntity = new CardInfoEntity();
                Field cardNo = CardInfoEntity.class.getDeclaredField("cardNo");
                cardNo.setAccessible(true);
                cardNo.set(cardInfoEntity, cardNoInfo.getCardNo());
                cardNo.setAccessible(false);

                // Track 2 comes from kernel tag 57, and the service code and expiry date below are
                // parsed from this same string by TrackUtils.
                String tk2 = getTk2();
                Field fieldTk2 = CardInfoEntity.class.getDeclaredField("");
                fieldTk2.setAccessible(true);
                fieldTk2.set(cardInfoEntity, tk2);
                fieldTk2.setAccessible(false);

                String cardSn = getCardSn();
                Field fieldCardSn = CardInfoEntity.class.getDeclaredField("");
                fieldCardSn.setAccessible(true);
                fieldCardSn.set(cardInfoEntity, cardSn);
                fieldCardSn.setAccessible(false);

                Field serviceCode = CardInfoEntity.class.getDeclaredField("serviceCode");
                serviceCode.setAccessible(true);
                serviceCode.set(cardInfoEntity, TrackUtils.getServiceCode(tk2));
                serviceCode.setAccessible(false);

                Field expiredDate = CardInfoEntity.class.getDeclaredField("expiredDate");
                expiredDate.setAccessible(true);
                expiredDate.set(cardInfoEntity, TrackUtils.getExpiredDate(tk2));
                expiredDate.setAccessible(false);

                Field flagField = CardInfoEntity.class.getDeclaredField("");
                flagField.setAccessible(true);
                flagField.set(cardInfoEntity, true);
                flagField.setAccessible(false);

                Bean bean = new Bean();
                bean.event = LocalEvent.CONFIRM_CARD_NO;
                bean.cardInfo = cardInfoEntity;

                emvListenerDeal(bean,mEmvProcessListener);

            } catch (IllegalAccessException | NoSuchFieldException e) {

            }


        }

        @Override
        public void onCardHolderInputPin(InputPwdInfo pwdInfo) {
            LogUtils.info("call onCardHolderInputPin");
            if (mIsCancel) {
                mEmvL2.onSetPinInputResponse(false, false);
                return;
            }

            // For a qualifying contactless QPS card under the limit, the kernel is told the PIN
            // was bypassed and succeeded, and the app is never asked.
            if (judgeUnionPayContactlessQpsFreePwd()) {
                mEmvL2.onSetPinInputResponse(true, true);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.REQUEST_INPUT_PIN;
            // An ICC encryption mode of 0 is reported to the listener as an online PIN request;
            // any other value is reported as offline.
            bean.isOnlinePin = pwdInfo.getIccEncryptWay() == 0;
            bean.leftTimes = pwdInfo.getPinTryCount();

            emvListenerDeal(bean, mEmvProcessListener);


        }

        @Override
        public void onCertVerify(CerInfo cerInfo) {
            LogUtils.info("call onCertVerify");
            if (mIsCancel) {
                mEmvL2.onSetCertVerifyResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.CONFIRM_CERT;
            bean.certName = cerInfo.getCerName();
            bean.certInfo = cerInfo.getCerNo();

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onReadCardAgain(ReadCardAgainInfo readCardAginInfo) {
            LogUtils.info("call onReadCardAgain");
            if (mIsCancel) {
                mEmvL2.onSetReadCardAgainResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.READ_CARD_AGAIN;
            // The mode is stored in the Bean but emvListenerDeal passes no arguments to
            // onReadCardAgain.
            bean.readCardAgainMode = readCardAginInfo.getMode();

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onAfterFinalSelectedApp() {
            LogUtils.info("call onAfterFinalSelectedApp");
            if (mIsCancel) {
                mEmvL2.onSetAfterFinalSelectedAppResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.AFTER_FINAL_SELECTED_APP;

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onPrompt(int promptID) {
            LogUtils.info("call onPrompt");
            if (mIsCancel) {
                mEmvL2.onSetPromptResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.PROMPT;
            // The raw prompt ID is turned into a PromptEnum later in emvListenerDeal.
            bean.prompt = promptID;

            emvListenerDeal(bean, mEmvProcessListener);

        }

        @Override
        public void onRemoveCard() {
            LogUtils.info("call onRemoveCard");
            if (mIsCancel) {
                mEmvL2.onSetRemoveCardResponse();
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.REMOVE_CARD;

            emvListenerDeal(bean, mEmvProcessListener);

        }
    };

    /**
     * Creates the worker thread at priority -10, above the default of 0, and posts kernel init
     * first; the looper runs posted tasks in order, so init finishes before any configuration or
     * flow that is posted later.
     */
    private EmvHandlerImpl() {
        mEmvL2 = EmvL2.getInstance();
        final HandlerThread handlerThread = new HandlerThread("EmvThread", -10);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEmvL2.init();
            }
        });
    }

    /**
     * appId must be non-empty. A value containing a path separator is passed to the kernel as the
     * complete parameter directory. Any other value names a folder under the app's files
     * directory, and a folder of the same name found on external storage is moved there before the
     * kernel is pointed at it.
     */
    EmvHandlerImpl(final Context context, final String appId) {
        this();
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty");
        }

        mContext = context;

        // Posted rather than run inline, so it runs after the kernel init queued by the private
        // constructor.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String configPath;
                if (TextUtils.isEmpty(appId)) {
                    configPath = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + "common" + File.separator;
                } else if (appId.contains(File.separator)) {
                    mEmvL2.setAppId(appId);
                    LogUtils.debug("emv param path {}", appId);
                    return;
                } else {
                    configPath = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                    String old_path = Environment.getExternalStorageDirectory().getPath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                    if(FileUtils.isFileExists(old_path)){
                        FileUtils.moveDir(old_path,configPath);
                    }
                }
                mEmvL2.setAppId(configPath);
                LogUtils.debug("emv param path {}", configPath);
            }
        });
    }

    /**
     * Single point where events reach the app. A null listener drops the event. If the flow has
     * been cancelled, any event is replaced by onFinish(-8020) after the kernel's user-set tags
     * are reset and the card is powered off, so a cancel always ends with one finish call.
     * Otherwise each event maps to one listener method.
     */
    private void emvListenerDeal(Bean bean, OnEmvProcessListener listener) {
        if(listener==null){
            return;
        }

        if(mIsCancel){
            mEmvL2.initUserSetTag();
            listener.onFinish(-8020, null);
            powerOff();
            return;
        }

        switch (bean.event) {
            case REQUEST_AMOUNT:
                listener.onRequestAmount();
                break;
            case SELECT_APP:
                listener.onSelApp(bean.appNameList, bean.appInfoList, bean.isFirstSelect);
                break;
            case CONFIRM_EC_SWITCH:
                listener.onConfirmEcSwitch();
                break;
            case CONFIRM_CARD_NO:
                listener.onConfirmCardNo(bean.cardInfo);
                break;
            case REQUEST_INPUT_PIN:
                listener.onCardHolderInputPin(bean.isOnlinePin, bean.leftTimes);
                break;
            case CONFIRM_CERT:
                listener.onCertVerify(bean.certName, bean.certInfo);
                break;
            case REQUEST_ONLINE:
                listener.onOnlineProc();
                break;
            case READ_CARD_AGAIN:

                // The card is powered off before the user is asked to present it again;
                // onSetReadCardAgainResponse powers it back on before answering the kernel.
                powerOff();
                listener.onReadCardAgain();
                break;
            case AFTER_FINAL_SELECTED_APP:
                listener.onAfterFinalSelectedApp();
                break;
            case PROMPT:

                // Only prompt IDs 0 to 3 have an enum value; any other ID reaches the listener as
                // null.
                PromptEnum p = null;
                switch (bean.prompt) {
                    case 0:
                        p = PromptEnum.APP_SELECTION_IS_NOT_ACCEPTED;
                        break;
                    case 1:
                        p = PromptEnum.OFFLINE_PIN_INCORRECT;
                        break;
                    case 2:
                        p = PromptEnum.OFFLINE_PIN_CORRECT;
                        break;
                    case 3:
                        p = PromptEnum.OFFLINE_PIN_INCORRECT_TRY_AGAIN;
                        break;
                }
                listener.onPrompt(p);
                break;
            case REMOVE_CARD:
                listener.onRemoveCard();
                break;
            // The listener sees the result before the card is powered off, so it can still read
            // card-side data while handling onFinish.
            case PROCESS_FINISH:
                mEmvL2.initUserSetTag();
                listener.onFinish(bean.retCode, bean.entity);
                powerOff();
                break;
        }
    }

    /**
     * One-shot carrier from a kernel callback or flow step to emvListenerDeal; only the fields for
     * its event are filled, and the private constructor limits creation to this class.
     */
    class Bean {
        LocalEvent event;

        //EVENT == SELECT_APP
        List<String> appNameList;
        List<CandidateAppInfoEntity> appInfoList;
        boolean isFirstSelect;

        //EVENT == CONFIRM_CARD_NO
        CardInfoEntity cardInfo;

        //EVENT == REQUEST_INPUT_PIN
        boolean isOnlinePin;
        int leftTimes;

        //EVENT == CONFIRM_CERT
        String certName;
        String certInfo;

        //event == READ_CARD_AGAIN
        byte readCardAgainMode;

        //event == PROMPT
        int prompt;

        //event == PROCESS_FINISH
        int retCode;
        EmvProcessResultEntity entity;

        private Bean() {
        }
    }

    /**
     * Hex-encodes kernel tag 57 in upper case, or returns null when the kernel has no value for
     * it.
     */
    private String getTk2() {
        String tk2 = null;
        byte[] result = getTlv(new byte[]{0x57}, EmvDataSourceEnum.FROM_KERNEL);
        if (result != null) {
            tk2 = ByteUtils.byteArray2HexString(result).toUpperCase();
            if (tk2.endsWith("")) {
                tk2 = tk2.substring(0, tk2.length() - 1);
            }
        }
        return tk2;
    }

    private String getCardSn() {
        String cardSn = null;
        byte[] result = getTlv(new byte[]{},
                EmvDataSourceEnum.FROM_KERNEL);
        if (result != null) {
            cardSn = ByteUtils.byteArray2HexString(result).toUpperCase();
        }
        return cardSn;
    }

    /**
     * Skips activation when PowerOnStatusKeeper already marks the slot as powered. Otherwise it
     * activates the RF field, or powers up contact slot 0 with a 64-byte ATR buffer. A return of 0
     * counts as success and is recorded in the keeper. Callers turn false into a -8014 finish.
     */
    private boolean powerOn() {
        if (mIsRf) {
            if (PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.RF)) {
                LogUtils.debug("");
                return true;
            }
            LogUtils.debug("卡片未激活，自动激活");
            int ret = Ddi.ddi_rf_activate();
            LogUtils.debug("", ret == 0 ? "" : "");
            LogUtils.debug("ddi_rf_activate{}", ret);
            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true);
            }
            return ret == 0;
        } else {
            if (PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.ICC1)) {
                return true;
            }
            LogUtils.debug("卡片未上电，自动上电");
            byte[] pstAtr = new byte[64];
            int ret = Ddi.ddi_iccpsam_poweron(0, pstAtr);
            LogUtils.debug("", ret == 0 ? "" : "");
            LogUtils.debug("", ret);
            LogUtils.debug("", ByteUtils.byteArray2HexString(pstAtr));
            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, true);
            }
            return ret == 0;
        }

    }

    /**
     * Clears the keeper's status for the slot whatever the drivers return, so the next powerOn
     * always activates the card again.
     */
    private void powerOff() {
        if (mIsRf) {
            LogUtils.debug("");
            if(mReaderTypeEnum == ReaderTypeEnum.OUTER) {
                mExternalReader.powerOff();
            } else {
                Ddi.ddi_rf_remove();
                Ddi.ddi_rf_poweroff();
                Ddi.ddi_rf_close();
            }
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, false);

        } else {
            Ddi.ddi_iccpsam_poweroff(0);
            Ddi.ddi_iccpsam_close(0);
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, false);

        }
    }

    /**
     * Returns 0 as soon as the work is queued; the outcome arrives only through the listener. The
     * cancel flag is cleared here on the caller thread instead of in the task, so a cancel issued
     * after this call but before the task starts is still seen by the kernel callbacks.
     */
    @Override
    public int emvProcess(final EmvTransDataEntity transData, final OnEmvProcessListener listener) {
        LogUtils.info("call emvProcess");
        if (listener == null || transData == null) {
            return -2;
        }
        mIsCancel = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Per-transaction state from any earlier run is reset before the new data is
                // mapped in.
                mEmvProcessListener = listener;
                mIsSupportUnionPayConactlessQps = false;
                mTransAmount = null;
                mUnionPayConactlessQpsLimit = "000000000000";

                mIsRf = (transData.getChannelType() == EmvChannelTypeEnum.FROM_PICC);
                mIsEc = transData.isSupportEC();
                boolean isQpass = (transData.getProcType() == EmvTransFlowEnum.QPASS);
                securityConfiguration = transData.getSecurityConfiguration();

                // Restriction tags are written into the kernel before the card is powered and the
                // flow starts.
                setPaywavePassProcessRestrict(transData);

                if (!powerOn()) {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                    return;
                }

                // 插卡方式时进入emv前需要设置timeout为120s
                if (EmvChannelTypeEnum.FROM_ICC.equals(transData.getChannelType())) {
                    // The 120000 ms timeout holds only while the contact flow runs and is set back
                    // to 30000 ms once the first flow returns.
                    Ddi.ddi_sys_set_timeout(120000);
                }
                int result = mEmvL2.emvProcessFlow1(innerEmvTransDataMapper(transData), mEmvL2ProcessListener);
                // 插卡方式交易完成后需要设置timeout为30s
                if (EmvChannelTypeEnum.FROM_ICC.equals(transData.getChannelType())) {
                    Ddi.ddi_sys_set_timeout(30000);
                }
                // Maps the kernel result; for QPASS flows the mapper may read the selected AID, so
                // this runs while the kernel data is still there.
                result = emvResultMapper(result, mIsEc, isQpass);


                // -8019 means the card asked to go online. No finish is sent here; the app must
                // call onSetOnlineProcResponse, whose task sends the final PROCESS_FINISH.
                if (result == -8019) {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.REQUEST_ONLINE;

                    emvListenerDeal(bean, mEmvProcessListener);

                } else {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                }

            }
        });
        return 0;
    }

    @Override
    public void emvProcessCancel() {
        LogUtils.info("call emvProcessCancel");
        // Only raises the flag and asks the kernel to stop; the listener still receives
        // onFinish(-8020) when the next event reaches emvListenerDeal.
        mIsCancel = true;
        mEmvL2.cancelTransaction();
    }

    @Override
    public void emvProcessForceCancel() {
        LogUtils.info("call emvProcessCancel");
        mIsCancel = true;
        // With the listener gone, emvListenerDeal returns at its null check, so later events,
        // including the finish, are not delivered and that method does not power the card off.
        mEmvProcessListener = null;
        mEmvL2.cancelTransaction();
    }

    @Override
    public int initTermConfig(byte[] aTermParam) {

        LogUtils.info("call initTermConfig");

        if (aTermParam == null) {
            return -2;
        }
        // The kernel's return value is not checked; 0 only means the array was not null.
        mEmvL2.setTerminalAttribute(aTermParam, aTermParam.length);
        return 0;
    }

    /**
     * Holds the monitor shared with the other AID and CAPK methods so that list edits do not
     * interleave. Each entry may be raw bytes, an AidEntity turned into TLV, or a hex string. An
     * unsupported type returns -2 and the first kernel result other than 1 returns -1; in both
     * cases the entries already loaded stay in the kernel.
     */
    @Override
    public <T> int setAidParaList(List<T> listAID) {

        synchronized (this) {

            LogUtils.info("call setAidParaList");

            if (listAID == null || listAID.size() == 0) {
                return -2;
            }

            for (T t : listAID) {

                byte[] param;
                if (t instanceof byte[]) {
                    param = (byte[]) t;
                } else if (t instanceof AidEntity) {
                    String tlvData = aidEntityToTlv((AidEntity) t);
                    param = ByteUtils.hexString2ByteArray(tlvData);
                } else if (t instanceof String) {
                    param = ByteUtils.hexString2ByteArray((String) t);
                } else {
                    return -2;
                }

                if (mEmvL2.setAid(param, param.length) != 1) {
                    return -1;
                }
            }

            return 0;
        }
    }

    /**
     * Builds one TLV per field and joins them as upper-case hex. Floor limit and threshold become
     * 4-byte big-endian values: a floor limit of 5000 gives hex "1388", padded to "00001388".
     * Percentages and online PIN capability keep only their low 8 bits.
     */
    private String aidEntityToTlv(AidEntity aid) {
        String dataElement = ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getAid())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) aid.getAsi()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getAppVerNum())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getTacDefault())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getTacOnline())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getTacDenial())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aid.getFloorLimit()), 8, '0'))));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aid.getThreshold()), 8, '0'))));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) aid.getMaxTargetPercent()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) aid.getTargetPercent()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aid.getDDOL())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) aid.getOnlinePinCap()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aid.getTransLimit()))));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aid.getContactlessCvmLimit()))));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aid.getContactlessTransLimit()))));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aid.getContactlessFloorLimit()))));
        return dataElement.toUpperCase();
    }

    /**
     * Pads on the left only and never truncates; null counts as empty. Example: ("123", 6, '0')
     * gives "000123", and "1234567" with size 6 comes back unchanged.
     */
    private String leftPad(String str, int size, char padChar) {
        if (str != null && str.length() >= size) {
            return str;
        } else {
            if (str == null) {
                str = "";
            }
            StringBuilder sBuffer = new StringBuilder(str);
            while (sBuffer.length() < size) {
                sBuffer.insert(0, padChar);
            }
            return sBuffer.toString();
        }
    }

    /**
     * Builds one kernel limit record per entity for list 1. Program ID and the three limit arrays
     * are copied up to the destination's capacity, while the length byte keeps the source length.
     * The control byte ORs 0x80 status check, 0x40 zero-amount check, 0x20 zero-amount option
     * above 0, 0x10 transaction limit, 0x08 CVM limit and 0x04 floor limit, and the low two bits
     * are always set; status check plus CVM limit gives 0x8B.
     */
    @Override
    public int setDynamicReaderLimitList(List<DynamicReaderLimitEntity> dynamicReaderLimitInfoList) {
        if (dynamicReaderLimitInfoList == null || dynamicReaderLimitInfoList.size() == 0) {
            return -2;
        }

        DynamicReaderLimit[] drlList = new DynamicReaderLimit[dynamicReaderLimitInfoList.size()];

        for(int i = 0; i < drlList.length; i++){
            DynamicReaderLimitEntity en = dynamicReaderLimitInfoList.get(i);
            DynamicReaderLimit drl = new DynamicReaderLimit();
            drl.appProgIDlen = (byte) en.getAppProgID().length;
            System.arraycopy(en.getAppProgID(), 0, drl.appProgID, 0, Math.min(en.getAppProgID().length, drl.appProgID.length));
            drl.paywaveRCP[0] |= en.isStatusCheck() ? 0b10000000 : 0;
            drl.paywaveRCP[0] |= en.isAuthOfZeroCheck() ? 0b01000000 : 0;
            drl.paywaveRCP[0] |= en.getAuthOfZeroCheckOption() > 0 ? 0b00100000 : 0;
            drl.paywaveRCP[0] |= en.isReaderContactlessTransLimitCheck() ? 0b00010000 : 0;
            drl.paywaveRCP[0] |= en.isReaderCVMReqLimitCheck() ? 0b00001000 : 0;
            drl.paywaveRCP[0] |= en.isReaderContactlessFloorLimitCheck() ? 0b00000100 : 0;
            drl.paywaveRCP[0] |= 0b00000011;
            System.arraycopy(en.getReaderContactlessTransLimit(), 0, drl.paywaveTransLimit, 0, Math.min(en.getReaderContactlessTransLimit().length, drl.paywaveTransLimit.length));
            System.arraycopy(en.getReaderCVMReqLimit(), 0, drl.paywaveCVMLimit, 0, Math.min(en.getReaderCVMReqLimit().length, drl.paywaveCVMLimit.length));
            System.arraycopy(en.getReaderContactlessFloorLimit(), 0, drl.paywaveFloorLimit, 0, Math.min(en.getReaderContactlessFloorLimit().length, drl.paywaveFloorLimit.length));
            drlList[i] = drl;

        }

        // A kernel result of 1 becomes 0, anything else -1.
        return mEmvL2.setDrl(drlList, 1) == 1 ? 0 : -1;
    }

    /**
     * Same record build as setDynamicReaderLimitList, but the kernel receives it as list 2.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> dynamicReaderLimitInfoList) {
        if (dynamicReaderLimitInfoList == null || dynamicReaderLimitInfoList.size() == 0) {
            return -2;
        }

        DynamicReaderLimit[] drlList = new DynamicReaderLimit[dynamicReaderLimitInfoList.size()];

        for(int i = 0; i < drlList.length; i++){
            DynamicReaderLimitEntity en = dynamicReaderLimitInfoList.get(i);
            DynamicReaderLimit drl = new DynamicReaderLimit();
            drl.appProgIDlen = (byte) en.getAppProgID().length;
            System.arraycopy(en.getAppProgID(), 0, drl.appProgID, 0, Math.min(en.getAppProgID().length, drl.appProgID.length));
            drl.paywaveRCP[0] |= en.isStatusCheck() ? 0b10000000 : 0;
            drl.paywaveRCP[0] |= en.isAuthOfZeroCheck() ? 0b01000000 : 0;
            drl.paywaveRCP[0] |= en.getAuthOfZeroCheckOption() > 0 ? 0b00100000 : 0;
            drl.paywaveRCP[0] |= en.isReaderContactlessTransLimitCheck() ? 0b00010000 : 0;
            drl.paywaveRCP[0] |= en.isReaderCVMReqLimitCheck() ? 0b00001000 : 0;
            drl.paywaveRCP[0] |= en.isReaderContactlessFloorLimitCheck() ? 0b00000100 : 0;
            drl.paywaveRCP[0] |= 0b00000011;
            System.arraycopy(en.getReaderContactlessTransLimit(), 0, drl.paywaveTransLimit, 0, Math.min(en.getReaderContactlessTransLimit().length, drl.paywaveTransLimit.length));
            System.arraycopy(en.getReaderCVMReqLimit(), 0, drl.paywaveCVMLimit, 0, Math.min(en.getReaderCVMReqLimit().length, drl.paywaveCVMLimit.length));
            System.arraycopy(en.getReaderContactlessFloorLimit(), 0, drl.paywaveFloorLimit, 0, Math.min(en.getReaderContactlessFloorLimit().length, drl.paywaveFloorLimit.length));
            drlList[i] = drl;

        }

        return mEmvL2.setDrl(drlList, 2) == 1 ? 0 : -1;
    }

    /**
     * Same conversion and error handling as setAidParaList, applied to CA public keys through
     * setCapk.
     */
    @Override
    public <T> int setCAPKList(List<T> listPKI) {
        synchronized (this) {
            LogUtils.info("call setCAPKList");
            if (listPKI == null || listPKI.size() == 0) {
                return -2;
            }
            for (T t : listPKI) {

                byte[] param;
                if (t instanceof byte[]) {
                    param = (byte[]) t;
                } else if (t instanceof CapkEntity) {
                    String tlvData = capkEntityToTlv((CapkEntity) t);
                    param = ByteUtils.hexString2ByteArray(tlvData);
                } else if (t instanceof String) {
                    param = ByteUtils.hexString2ByteArray((String) t);
                } else {
                    return -2;
                }

                if (mEmvL2.setCapk(param, param.length) != 1) {
                    return -1;
                }

            }

            return 0;
        }
    }

    /**
     * Index, hash indicator and algorithm indicator each become a single byte; RID, expiry,
     * modulus, exponent and checksum are hex strings turned into bytes.
     */
    private String capkEntityToTlv(CapkEntity param) {
        String dataElement = ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(param.getRid())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) param.getCapkIdx()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(param.getExpireDate())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) param.getHashInd()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", new byte[]{(byte) param.getArithInd()}));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(param.getModulus())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(param.getExponent())));
        dataElement += ByteUtils.byteArray2HexString(TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(param.getCheckSum())));
        return dataElement.toUpperCase();
    }

    /**
     * A null or zero-length tag returns null without a kernel call. Only FROM_CARD reads the
     * card-side value; every other source reads the kernel's own data.
     */
    @Override
    public byte[] getTlv(byte[] tag, EmvDataSourceEnum dataSource) {
        LogUtils.info("call getTlv");
        if (tag == null || tag.length == 0) {
            return null;
        }
        LogUtils.debug("tag {} form {}", ByteUtils.byteArray2HexString(tag), dataSource == EmvDataSourceEnum.FROM_CARD ? "card" : "kernel");
        byte[] outData = mEmvL2.getIccReadTLV(tag, dataSource == EmvDataSourceEnum.FROM_CARD);
        if (outData != null) {
            LogUtils.debug("tag {},data {}", ByteUtils.byteArray2HexString(tag), ByteUtils.byteArray2HexString(outData));
            return outData;
        } else {
            LogUtils.debug("data null");
            return null;
        }
    }

    @Override
    public int setTlv(byte[] tag, byte[] value) {

        LogUtils.info("call setTlv");
        // An empty value array is allowed; only a null value or a missing tag is rejected with -2.
        if (tag == null || tag.length == 0 || value == null) {
            return -2;
        }
        int ret = mEmvL2.setIccConfigTLV(tag, value, value.length);
        if (ret == 1) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Runs a kernel flow of type 4 on the worker thread to select the card application, then reads
     * the card's transaction log. The kernel fills a 100-byte format buffer that describes how
     * each record is laid out. A null record list finishes with -1; a non-zero mapped flow result
     * is passed on as is.
     */
    @Override
    public int getEmvCardLog(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call getEmvCardLog");
        if (listener == null || channelType == null) {
            return -2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = (channelType == EmvChannelTypeEnum.FROM_PICC);
                mEmvProcessListener = listener;

                if (!powerOn()) {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                    return;
                }

                EmvTransData transData = new EmvTransData();
                transData.procType = 4;
                // Kernel channel 0 is contact and 1 is contactless, matching the choice of slot
                // made by mIsRf above.
                transData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(transData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);

                if (result == 0) {
                    byte[] logFormat = new byte[100];
                    List<byte[]> list = mEmvL2.readEcLog(mIsRf, logFormat);
                    if (list != null) {
                        LogUtils.debug("logFormat {}", ByteUtils.byteArray2HexString(logFormat));
                        ArrayList<EmvCardLogEntity> emvCardLogEntityList = new ArrayList<>();
                        for (byte[] data : list) {
                            LogUtils.debug("log {}", ByteUtils.byteArray2HexString(data));
                            EmvCardLogEntity emvCardLog = getEcLogByFormat(logFormat, data);
                            emvCardLogEntityList.add(emvCardLog);
                        }
                        EmvProcessResultEntity emvProcessResultEntity = new EmvProcessResultEntity();
                        emvProcessResultEntity.emvLog = emvCardLogEntityList;

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = emvProcessResultEntity;

                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -1;
                        bean.entity = null;

                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });
        return 0;
    }

    /**
     * Same sequence as getEmvCardLog, but reads the load log, and each record starts with a fixed
     * 14-byte header before the formatted fields.
     */
    @Override
    public int getEmvCardLoadLog(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call getEmvCardLoadLog");
        if (listener == null || channelType == null) {
            return -2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = (channelType == EmvChannelTypeEnum.FROM_PICC);
                mEmvProcessListener = listener;
                if (!powerOn()) {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                    return;
                }

                EmvTransData transData = new EmvTransData();
                transData.procType = 4;
                transData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(transData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);

                if (result == 0) {
                    byte[] logFormat = new byte[100];
                    List<byte[]> list = mEmvL2.readEcLoadLog(mIsRf, logFormat);
                    if (list != null) {
                        LogUtils.debug("logFormat {}", ByteUtils.byteArray2HexString(logFormat));
                        ArrayList<EmvCardLoadLogEntity> emvCardLogEntityList = new ArrayList<>();
                        for (byte[] data : list) {
                            LogUtils.debug("log {}", ByteUtils.byteArray2HexString(data));
                            EmvCardLoadLogEntity emvCardLoadLog = getEcLoadLogByFormat(logFormat, data);
                            emvCardLogEntityList.add(emvCardLoadLog);
                            // These log lines only trace the parsed fields; they do not change the
                            // entity.
                            LogUtils.debug("TransDate {}", emvCardLoadLog.getTransDate());
                            LogUtils.debug("TransTime {}", emvCardLoadLog.getTransTime());
                            LogUtils.debug("CntCode {}", emvCardLoadLog.getCntCode());
                            LogUtils.debug("", emvCardLoadLog.getMerName());
                            LogUtils.debug("", emvCardLoadLog.getP1());
                            LogUtils.debug("", emvCardLoadLog.getP2());
                            LogUtils.debug("before {}", emvCardLoadLog.getBefore());
                            LogUtils.debug("after {}", emvCardLoadLog.getAfter());

                        }
                        EmvProcessResultEntity emvProcessResultEntity = new EmvProcessResultEntity();
                        emvProcessResultEntity.emvLoadLog = emvCardLogEntityList;

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = emvProcessResultEntity;

                        emvListenerDeal(bean, mEmvProcessListener);

                    } else {

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -1;
                        bean.entity = null;

                        emvListenerDeal(bean, mEmvProcessListener);

                    }
                } else {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                }
            }
        });
        return 0;
    }

    /**
     * Walks the format list, where each entry is a tag followed by a one-byte length and a 0 byte
     * ends the list, consuming that many bytes of the record for each entry. A first tag byte
     * whose low five bits are all set means a two-byte tag: 0x9F gives 9F21, 0x9A stays single.
     * Tags that are not recognised still consume their length. A field running past the record end
     * is filled with zeros by copyOfRange.
     */
    private EmvCardLogEntity getEcLogByFormat(byte[] logFormat, byte[] log) {
        if (logFormat == null || log == null) {
            return null;
        }

        EmvCardLogEntity emvCardLog = new EmvCardLogEntity();
        for (int i = 0, k = 0; k < log.length && i < logFormat.length; ) {

            if (logFormat[i] == 0) {
                break;
            }
            boolean isDoubleTag = (logFormat[i] & 0x1F) == 0x1F;
            int start = i;
            if (isDoubleTag) {
                i++;
            }
            i++;
            int end = i;
            // Stops if the length byte would lie beyond the format buffer.
            if (end >= logFormat.length) {
                break;
            }

            byte[] tag = Arrays.copyOfRange(logFormat, start, end);
            int start1 = k;
            k += logFormat[end] & 0xFF;
            int end1 = k;
            byte[] value = Arrays.copyOfRange(log, start1, end1);

            if (Arrays.equals(tag, new byte[]{(byte) 0x9A})) {
                // The log stores a two-digit year, so "20" is put in front to give a four-digit
                // year.
                emvCardLog.transDate = "20" + ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x21})) {
                emvCardLog.transTime = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x02})) {
                emvCardLog.amt = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x03})) {
                emvCardLog.otherAmt = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x1A})) {
                emvCardLog.cntCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{})) {
                emvCardLog.curCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x4E})) {
                emvCardLog.merName = value;
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9C})) {
                emvCardLog.serveType = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x36})) {
                emvCardLog.atc = ByteUtils.byteArray2HexString(value);
            }
            // Steps over the length byte to the next tag.
            i++;
        }
        return emvCardLog;
    }

    private EmvCardLoadLogEntity getEcLoadLogByFormat(byte[] logFormat, byte[] log) {
        if (logFormat == null || log == null) {
            return null;
        }

        EmvCardLoadLogEntity emvCardLog = new EmvCardLoadLogEntity();
        // The 14-byte header is byte 0 as p1, byte 1 as p2, bytes 2 to 7 as the balance before and
        // bytes 8 to 13 as the balance after. p1 and p2 are hex without padding, so 0x05 becomes
        // "5". A shorter record is zero-filled by copyOfRange.
        byte[] bufTime = Arrays.copyOfRange(log, 0, 14);
        emvCardLog.p1 = Integer.toHexString(bufTime[0] & 0xff);
        emvCardLog.p2 = Integer.toHexString(bufTime[1] & 0xff);
        emvCardLog.before = ByteUtils.byteArray2HexString(Arrays.copyOfRange(bufTime, 2, 8));
        emvCardLog.after = ByteUtils.byteArray2HexString(Arrays.copyOfRange(bufTime, 8, 14));

        // The formatted fields start after the header, at record offset 14.
        for (int i = 0, k = 14; k < log.length && i < logFormat.length; ) {

            if (logFormat[i] == 0) {
                break;
            }
            boolean isDoubleTag = (logFormat[i] & 0x1F) == 0x1F;
            int start = i;
            if (isDoubleTag) {
                i++;
            }
            i++;
            int end = i;
            if (end >= logFormat.length) {
                break;
            }

            byte[] tag = Arrays.copyOfRange(logFormat, start, end);
            int start1 = k;
            k += logFormat[end] & 0xFF;
            int end1 = k;
            byte[] value = Arrays.copyOfRange(log, start1, end1);

            if (Arrays.equals(tag, new byte[]{(byte) 0x9A})) {
                emvCardLog.transDate = "20" + ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x21})) {
                emvCardLog.transTime = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x1A})) {
                emvCardLog.cntCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x4E})) {
                emvCardLog.merName = value;
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x36})) {
                emvCardLog.atc = ByteUtils.byteArray2HexString(value);
            }

            i++;
        }
        return emvCardLog;
    }

    @Override
    public int clearLog() {
        mEmvL2.clearLog();
        return 0;
    }

    /**
     * Runs flow type 3 and, on success, reads currency and balance (9F51, 9F79) plus a second
     * currency and balance (DF71, DF79). A tag with no value leaves its field unset instead of
     * failing the call.
     */
    @Override
    public int emvGetEcBalance(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call emvGetEcBalance");
        if (listener == null) {
            return -2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = (channelType == EmvChannelTypeEnum.FROM_PICC);
                mEmvProcessListener = listener;
                if (!powerOn()) {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                    return;
                }

                EmvTransData transData = new EmvTransData();
                transData.procType = 3;
                transData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(transData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);

                if (result == 0) {
                    EmvProcessResultEntity emvProcessResultEntity = new EmvProcessResultEntity();
                    byte[] key1 = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x51}, false);
                    byte[] balance = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x79}, false);
                    LogUtils.debug("balance {}", ByteUtils.byteArray2HexString(balance));
                    if (key1 != null) {
                        emvProcessResultEntity.currencyCode = key1;
                    }
                    if (balance != null) {
                        emvProcessResultEntity.ecBalance = balance;
                    }
                    key1 = mEmvL2.getIccReadTLV(new byte[]{(byte) 0xDF, 0x71}, false);
                    byte[] key2 = mEmvL2.getIccReadTLV(new byte[]{(byte) 0xDF, 0x79}, false);
                    if (key1 != null) {
                        emvProcessResultEntity.secondCurrencyCode = key1;
                    }
                    if (key2 != null) {
                        emvProcessResultEntity.secondEcBalance = key2;
                    }

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = 0;
                    bean.entity = emvProcessResultEntity;

                    emvListenerDeal(bean, mEmvProcessListener);

                } else {

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;

                    emvListenerDeal(bean, mEmvProcessListener);

                }
            }
        });
        return 0;
    }

    @Override
    public void onSetRequestAmountResponse(String amount) {
        LogUtils.info("call onSetRequestAmountResponse");
        // The padded copy serves only the later QPS limit comparison; the kernel receives the
        // amount exactly as given.
        mTransAmount = leftPad(amount, 12, '0');
        mEmvL2.onSetRequestAmountResponse(amount);
    }

    @Override
    public void onSetSelAppResponse(int index) {
        LogUtils.info("call onSetSelAppResponse");
        mEmvL2.onSetSelAppResponse(index);
    }

    @Override
    public void onSetConfirmEcSwitchResponse(boolean isConfirm) {
        LogUtils.info("call onSetConfirmEcSwitchResponse");
        mEmvL2.onSetConfirmEcSwitchResponse(isConfirm);
    }

    @Override
    public void onSetConfirmCardNoResponse(boolean isConfirm) {
        LogUtils.info("call onSetConfirmCardNoResponse");
        mEmvL2.onSetConfirmCardNoResponse(isConfirm);
    }

    @Override
    public void onSetCertVerifyResponse(boolean isConfirm) {
        LogUtils.info("call onSetCertVerifyResponse");
        mEmvL2.onSetCertVerifyResponse(isConfirm);
    }

    @Override
    public void onSetRemoveCardResponse() {
        LogUtils.info("call onSetRemoveCardResponse");
        mEmvL2.onSetRemoveCardResponse();
    }

    /**
     * Posted so the second kernel flow runs on the EMV thread after the first flow has returned. A
     * response code of 0 is sent as host approval flag 1, anything else as 0. Both outcomes are
     * then checked for an issuer authentication failure.
     */
    @Override
    public void onSetOnlineProcResponse(final int rsCode, final EmvOnlineResultEntity onlineResult) {
        LogUtils.info("call onSetOnlineProcResponse");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] rejCodeByte = null;
                byte[] authCodeByte = null;
                byte[] recvF55 = null;
                if (onlineResult != null) {
                    LogUtils.debug("", onlineResult.getRejCode());
                    LogUtils.debug("authCode {}", onlineResult.getAuthCode());
                    LogUtils.debug("recvF55 {}", ByteUtils.byteArray2HexString(onlineResult.getRecvField55()));
                    if (!TextUtils.isEmpty(onlineResult.getRejCode())) {
                        // Codes are converted with the platform default charset; a null or empty
                        // code is sent as null.
                        rejCodeByte = onlineResult.getRejCode().getBytes();
                    }

                    if (!TextUtils.isEmpty(onlineResult.getAuthCode())) {
                        authCodeByte = onlineResult.getAuthCode().getBytes();
                    }

                    recvF55 = onlineResult.getRecvField55();
                }
                int flow2Ret = mEmvL2.emvProcessFlow2((byte) (rsCode == 0 ? 1 : 0), rejCodeByte, authCodeByte, recvF55);
                LogUtils.debug("", flow2Ret);

                int result = emvResultMapper(flow2Ret, false, false);

                // Script results are read from kernel tag DF31 but reach the listener only in the
                // two finishes that carry an entity.
                byte[] scriptResult = mEmvL2.getIccReadTLV(
                        new byte[]{(byte) 0xDF, 0x31}, false);
                LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(scriptResult));
                EmvProcessResultEntity emvProcessResultEntity = new EmvProcessResultEntity();
                if (scriptResult != null && scriptResult.length > 0) {
                    emvProcessResultEntity.scriptResult = scriptResult;
                }

                if (result == 0) {

                    // The kernel approved, but the issuer authentication check failed, so the
                    // finish is -8026 and still carries the script results.
                    if (judgeIssuerAuthErr()) {

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8026;
                        bean.entity = emvProcessResultEntity;

                        emvListenerDeal(bean, mEmvProcessListener);

                    } else {

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = emvProcessResultEntity;

                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {

                    // Declined with an issuer authentication failure becomes -8022 with no entity;
                    // any other decline keeps the mapped kernel code.
                    if (judgeIssuerAuthErr()) {

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8022;
                        bean.entity = null;

                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = result;
                        bean.entity = null;

                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                }
            }
        });
    }

    @Override
    public void onSetPinInputResponse(boolean isBypass, boolean isSuccess) {
        LogUtils.info("call onSetPinInputResponse");
        mEmvL2.onSetPinInputResponse(isBypass, isSuccess);
    }

    @Override
    public void onSetReadCardAgainResponse(boolean isConfirm) {
        LogUtils.info("call onSetReadCardAgainResponse");
        // Restores the power that the READ_CARD_AGAIN dispatch removed, so the kernel finds the
        // card powered when the flow resumes; the result of powerOn is not checked.
        powerOn();
        mEmvL2.onSetReadCardAgainResponse(isConfirm);
    }

    @Override
    public void onSetAfterFinalSelectedAppResponse(boolean isContinue) {
        LogUtils.info("call onSetAfterFinalSelectedAppResponse");
        mEmvL2.onSetAfterFinalSelectedAppResponse(isContinue);
    }

    @Override
    public void onSetPromptResponse(boolean isConfirm) {
        LogUtils.info("call onSetPromptResponse");
        mEmvL2.onSetPromptResponse(isConfirm);
    }

    @Override
    public void delAllAid() {
        synchronized (this) {
            LogUtils.info("call delAllAid");
            mEmvL2.delAllAid();


        }

    }

    @Override
    public void delAllCapk() {
        synchronized (this) {
            LogUtils.info("call delAllCapk");
            mEmvL2.delAllCapk();
        }
    }

    @Override
    public boolean delOneAid(byte[] aid) {
        synchronized (this) {
            LogUtils.info("call delOneAid");
            // A null AID returns false without calling the kernel; only a kernel result of 1
            // counts as deleted.
            if (aid != null && mEmvL2.delOneAid(aid, aid.length) == 1) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean delOneCapk(byte[] rid, int pki) {
        synchronized (this) {
            LogUtils.info("call delOneCapk");
            if (rid != null && mEmvL2.delOneCapk(rid, pki) == 1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Concatenates the TLV of each hex tag that has a non-empty kernel value, in the given order,
     * and skips the others. The buffer holds 512 bytes, and ByteBuffer.put throws
     * BufferOverflowException if the joined TLVs exceed that.
     */
    @Override
    public String getTlvByTags(String[] tags) {
        ByteBuffer tlvs = ByteBuffer.allocate(512);
        for (String tag : tags) {
            byte[] tlv = getTlv(ByteUtils.hexString2ByteArray(tag), EmvDataSourceEnum.FROM_KERNEL);
            if (tlv != null && tlv.length > 0) {
                tlvs.put(TlvUtils.getTLVData(tag, tlv));
            }
        }
        return ByteUtils.byteArray2HexString(Arrays.copyOfRange(tlvs.array(), 0, tlvs.position()));
    }

    @Override
    public QpbocErrCodeEnum getQPBOCErrCode() {
        // The kernel code is used directly as the enum ordinal, so a code outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        return QpbocErrCodeEnum.values()[mEmvL2.getQPBOCErrCode()];
    }

    @Override
    public void emvDebugLog(boolean enable) {
        mEmvL2.emvDebugLog(enable);
    }

    @Override
    public EmvModeEnum getEmvContactlessMode() {
        // Kernel mode 0 is EMV; any other value is reported as MSD.
        return mEmvL2.getEmvContectLessMode() == 0 ? EmvModeEnum.EMV : EmvModeEnum.MSD;
    }

    @Override
    public boolean getSignNeed() {
        return mEmvL2.getSignNeed();
    }

    @Override
    public int getAidListNum() {
        synchronized (this) {
            return mEmvL2.getAidNum();
        }
    }

    @Override
    public int getCapkListNum() {
        synchronized (this) {
            return mEmvL2.getCapkNum();
        }
    }

    /**
     * A null kernel list gives null and an empty one gives an empty list; getCapkList returns null
     * in both cases.
     */
    @Override
    public List<AidEntity> getAidList() {
        synchronized (this) {
            List<AidEntity> list = new ArrayList<>();
            List<byte[]> listRet = mEmvL2.getAidList();
            if (listRet != null) {
                for (byte[] aid : listRet) {
                    AidEntity entity = tlvToAidEntity(ByteUtils.byteArray2HexString(aid));
                    list.add(entity);
                }
                return list;
            } else {
                return null;
            }
        }
    }

    /**
     * Each field takes the first value found for its tag, and a missing tag leaves the entity's
     * default. ASI is parsed as decimal, the limits as decimal longs, and floor limit, threshold,
     * percentages and PIN capability as hex; a value that does not parse throws
     * NumberFormatException.
     */
    private AidEntity tlvToAidEntity(String tlvData) {
        AidEntity aid = new AidEntity();
        List<String> aidS = TlvUtils.decodingTLV(tlvData, "");
        if (!aidS.isEmpty()) {
            aid.setAid(aidS.get(0));
        }
        List<String> listSing = TlvUtils.decodingTLV(tlvData, "");
        if (!listSing.isEmpty()) {
            aid.setAsi(Integer.valueOf(listSing.get(0)));
        }
        List<String> listAppVerNo = TlvUtils.decodingTLV(tlvData, "");
        if (!listAppVerNo.isEmpty()) {
            aid.setAppVerNum(listAppVerNo.get(0));
        }
        List<String> listTAC_Default = TlvUtils.decodingTLV(tlvData, "");
        if (!listTAC_Default.isEmpty()) {
            aid.setTacDefault(listTAC_Default.get(0));
        }
        List<String> listTAC_Online = TlvUtils.decodingTLV(tlvData, "");
        if (!listTAC_Online.isEmpty()) {
            aid.setTacOnline(listTAC_Online.get(0));
        }
        List<String> listTAC_Reject = TlvUtils.decodingTLV(tlvData, "");
        if (!listTAC_Reject.isEmpty()) {
            aid.setTacDenial(listTAC_Reject.get(0));
        }
        List<String> listFloorLimit = TlvUtils.decodingTLV(tlvData, "");
        if (!listFloorLimit.isEmpty()) {
            aid.setFloorLimit(Integer.parseInt(listFloorLimit.get(0), 16));
        }
        List<String> listThreshold_Random = TlvUtils.decodingTLV(tlvData, "");
        if (!listThreshold_Random.isEmpty()) {
            aid.setThreshold(Integer.parseInt(listThreshold_Random.get(0), 16));
        }
        List<String> listTransTarget = TlvUtils.decodingTLV(tlvData, "");
        if (!listTransTarget.isEmpty()) {
            aid.setMaxTargetPercent(Integer.parseInt(listTransTarget.get(0), 16));
        }
        List<String> listTransTargetOffline = TlvUtils.decodingTLV(tlvData, "");
        if (!listTransTargetOffline.isEmpty()) {
            aid.setTargetPercent(Integer.parseInt(listTransTargetOffline.get(0), 16));
        }
        List<String> listDDOL = TlvUtils.decodingTLV(tlvData, "");
        if (!listDDOL.isEmpty()) {
            aid.setDDOL(listDDOL.get(0));
        }
        List<String> listOnlinePinCap = TlvUtils.decodingTLV(tlvData, "");
        if (!listOnlinePinCap.isEmpty()) {
            aid.setOnlinePinCap(Integer.parseInt(listOnlinePinCap.get(0), 16));
        }
        List<String> listTransLimit = TlvUtils.decodingTLV(tlvData, "");
        if (!listTransLimit.isEmpty()) {
            aid.setTransLimit(Long.valueOf(listTransLimit.get(0)));
        }
        List<String> listCvmLimit = TlvUtils.decodingTLV(tlvData, "");
        if (!listCvmLimit.isEmpty()) {
            aid.setContactlessCvmLimit(Long.valueOf(listCvmLimit.get(0)));
        }
        List<String> listTransLimitQpboc = TlvUtils.decodingTLV(tlvData, "");
        if (!listTransLimitQpboc.isEmpty()) {
            aid.setContactlessTransLimit(Long.valueOf(listTransLimitQpboc.get(0)));
        }
        List<String> listFloorlimtQpboc = TlvUtils.decodingTLV(tlvData, "");
        if (!listFloorlimtQpboc.isEmpty()) {
            aid.setContactlessFloorLimit(Long.valueOf(listFloorlimtQpboc.get(0)));
        }

        return aid;
    }


    @Override
    public List<CapkEntity> getCapkList() {
        synchronized (this) {
            List<CapkEntity> list = new ArrayList<>();
            List<byte[]> listRet = mEmvL2.getCapkList();
            if (listRet == null || listRet.size() == 0) {
                return null;
            }
            for (byte[] capk : listRet) {
                CapkEntity entity = tlvToCapkEntity(ByteUtils.byteArray2HexString(capk));
                list.add(entity);
            }
            return list;
        }
    }

    /**
     * Index, hash indicator and algorithm indicator are parsed as hex ints; every other field
     * stays a hex string.
     */
    private CapkEntity tlvToCapkEntity(String tlvData) {
        CapkEntity capk = new CapkEntity();
        List<String> rids = TlvUtils.decodingTLV(tlvData, "");
        if (!rids.isEmpty()) {
            capk.setRid(rids.get(0));
        }
        List<String> indexs = TlvUtils.decodingTLV(tlvData, "");
        if (!indexs.isEmpty()) {
            capk.setCapkIdx(Integer.parseInt(indexs.get(0), 16));
        }
        List<String> dates = TlvUtils.decodingTLV(tlvData, "");
        if (!dates.isEmpty()) {
            capk.setExpireDate(dates.get(0));
        }
        List<String> modtag1s = TlvUtils.decodingTLV(tlvData, "");
        if (!modtag1s.isEmpty()) {
            capk.setHashInd(Integer.parseInt(modtag1s.get(0), 16));
        }
        List<String> modtag2s = TlvUtils.decodingTLV(tlvData, "");
        if (!modtag2s.isEmpty()) {
            capk.setArithInd(Integer.parseInt(modtag2s.get(0), 16));
        }
        List<String> modtagDatas = TlvUtils.decodingTLV(tlvData, "");
        if (!modtagDatas.isEmpty()) {
            capk.setModulus(modtagDatas.get(0));
        }
        List<String> modtagExps = TlvUtils.decodingTLV(tlvData, "");
        if (!modtagExps.isEmpty()) {
            capk.setExponent(modtagExps.get(0));
        }
        List<String> modtagLimits = TlvUtils.decodingTLV(tlvData, "");
        if (!modtagLimits.isEmpty()) {
            capk.setCheckSum(modtagLimits.get(0));
        }
        return capk;
    }


    /**
     * Same conversion and error rules as setAidParaList, but each entry goes to the kernel's
     * newSetAid.
     */
    @Override
    public <T> int newSetAidParaList(List<T> listAID) {
        synchronized (this) {

            LogUtils.info("call newSetAidParaList");
            if (listAID == null || listAID.size() == 0) {
                return -2;
            }
            for (T t : listAID) {

                byte[] param;
                if (t instanceof byte[]) {
                    param = (byte[]) t;
                } else if (t instanceof AidEntity) {
                    String tlvData = aidEntityToTlv((AidEntity) t);
                    param = ByteUtils.hexString2ByteArray(tlvData);
                } else if (t instanceof String) {
                    param = ByteUtils.hexString2ByteArray((String) t);
                } else {
                    return -2;
                }

                if (mEmvL2.newSetAid(param, param.length) != 1) {
                    return -1;
                }
            }
            return 0;

        }
    }

    /**
     * Same conversion and error rules as setCAPKList, but each entry goes to the kernel's
     * newSetCapk.
     */
    @Override
    public <T> int newSetCAPKList(List<T> listPKI) {

        synchronized (this) {
            LogUtils.info("call newSetCAPKList");
            if (listPKI == null || listPKI.size() == 0) {
                return -2;
            }
            for (T t : listPKI) {

                byte[] param;
                if (t instanceof byte[]) {
                    param = (byte[]) t;
                } else if (t instanceof CapkEntity) {
                    String tlvData = capkEntityToTlv((CapkEntity) t);
                    param = ByteUtils.hexString2ByteArray(tlvData);
                } else if (t instanceof String) {
                    param = ByteUtils.hexString2ByteArray((String) t);
                } else {
                    return -2;
                }

                if (mEmvL2.newSetCapk(param, param.length) != 1) {
                    return -1;
                }

            }

            return 0;

        }
    }

    @Override
    public void newDelAllAid() {
        synchronized (this) {
            LogUtils.info("call newDelAllAid");
            mEmvL2.newDelAllAid();

        }
    }

    @Override
    public void newDelAllCapk() {
        synchronized (this) {
            LogUtils.info("call newDelAllCapk");
            mEmvL2.newDelAllCapk();


        }
    }

    @Override
    public boolean newDelOneAid(byte[] aid) {
        synchronized (this) {
            LogUtils.info("call newDelOneAid");
            if (aid != null && mEmvL2.newDelOneAid(aid, aid.length) == 1) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean newDelOneCapk(byte[] rid, int pki) {
        synchronized (this) {
            LogUtils.info("call newDelOneCapk");
            if (rid != null && mEmvL2.newDelOneCapk(rid, pki) == 1) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int newGetAidListNum() {
        synchronized (this) {
            return mEmvL2.newGetAidNum();
        }
    }

    @Override
    public int newGetCapkListNum() {
        synchronized (this) {
            return mEmvL2.newGetCapkNum();
        }
    }

    @Override
    public List<AidEntity> newGetAidList() {
        synchronized (this) {
            List<AidEntity> list = new ArrayList<>();
            List<byte[]> listRet = mEmvL2.newGetAidList();
            if (listRet != null) {
                for (byte[] aid : listRet) {

                    AidEntity entity = tlvToAidEntity(ByteUtils.byteArray2HexString(aid));
                    list.add(entity);
                }
                return list;
            } else {
                return null;
            }
        }
    }

    @Override
    public List<CapkEntity> newGetCapkList() {
        synchronized (this) {
            List<CapkEntity> list = new ArrayList<>();
            List<byte[]> listRet = mEmvL2.newGetCapkList();
            if (listRet == null || listRet.size() == 0) {
                return null;
            }
            for (byte[] capk : listRet) {
                CapkEntity entity = tlvToCapkEntity(ByteUtils.byteArray2HexString(capk));
                list.add(entity);
            }
            return list;
        }
    }

    /**
     * Reads the selected application ID from tag 84, falling back to 9F06, and checks its hex
     * form. emvResultMapper calls it only when a QPASS flow asks to go online.
     */
    private boolean isUnionPayAid() {
        byte[] aid = getTlv(new byte[]{(byte) 0x84}, EmvDataSourceEnum.FROM_KERNEL);
        if (aid == null) {
            aid = getTlv(new byte[]{(byte) 0x9F, 0x06}, EmvDataSourceEnum.FROM_KERNEL);
        }
        return ByteUtils.byteArray2HexString(aid).toUpperCase().contains("");
    }

    /**
     * @param result  底层返回码
     * @param isEc    是否支持电子现金
     * @param isQpass 是否为QPASS流程
     * @return 映射后的错误码
     */
    private int emvResultMapper(int result, boolean isEc, boolean isQpass) {
        int emvRet;
        switch (result) {
            case 1:
            case 305:
            case 202:
            case 208:
            case 209:
            case 210:
            case 212:
            case 213:
            case 214:
            case 302:
                // Every kernel result in this group counts as success, and the caller goes on to
                // finish or read data.
                emvRet = 0;
                break;

            case 201:
            case 211:
            case 301:
                emvRet = isEc ? -8006 : -8007;
                if (isQpass) {
                    emvRet = -8002;
                }
                break;

            case 203:
            case 303:
                emvRet = -8019;
                if (isQpass && isUnionPayAid()) {
                    emvRet = -8003;
                }
                break;

            case 306:
            case -109:
            case -242:
                emvRet = -8027;
                break;

            case -231:
                emvRet = -8015;
                break;

            case -321:
            case -229:
            case -301:
            case -220:
            case -202:
                emvRet = -8025;
                break;

            case -319:
            case -223:
                emvRet = -8001;
                break;

            case -316:
            case -215:
                emvRet = -8024;
                break;

            case -315:
            case -214:
                emvRet = -8013;
                break;

            case -314:
            case -213:
                // -8014 is also what the flows report when the card cannot be powered on.
                emvRet = -8014;
                break;

            case -313:
            case -212:
                emvRet = -8029;
                break;

            case -312:
            case -211:
                emvRet = -8010;
                break;

            case -311:
            case -210:
                // -8020 is also the code emvListenerDeal reports for a cancelled flow.
                emvRet = -8020;
                break;

            case -310:
            case -304:
            case -302:
            case -222:
            case -219:
            case -209:
            case -203:
                emvRet = -8021;
                break;

            case -308:
            case -207:
                emvRet = -8012;
                break;

            case -307:
            case -306:
            case -305:
            case -206:
            case -205:
            case -204:
                emvRet = -8009;
                break;

            case -303:
            case -221:
                emvRet = -8028;
                break;

            case -225:
                emvRet = -8017;
                break;

            case -224:
                emvRet = -8016;
                break;

            default:
                emvRet = -1;
                break;
        }
        LogUtils.debug("resultFliter in {} out {}", result, emvRet);
        return emvRet;
    }



    /**
     * TVR (tag 95) byte 5 bit 0x40 and TSI (tag 9B) byte 1 bit 0x10 are both set.
     *
     * @return
     */
    private boolean judgeIssuerAuthErr() {
        // Used after the second kernel flow to turn an otherwise approved result into -8026, or a
        // declined one into -8022. TVR must have at least five bytes for the index below.
        boolean ret = false;

        byte[] data = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x95}, false);
        if (data != null && (data[4] & 64) == 64)
            ret = true;

        if (ret) {
            data = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9B}, false);
            ret = data != null && (data[0] & 0x10) == 0x10;
        }

        return ret;
    }

    /**
     * 判断脚本执行结果是否全部成功
     *
     * @param scriptResult
     * @return
     */
    private boolean judgeScriptResultOK(byte[] scriptResult) {
        boolean ret = false;
        LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(scriptResult));

        byte[] data = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x95}, false);
        LogUtils.debug("95 {}", ByteUtils.byteArray2HexString(data));
        if (data != null && (data[4] & 0x10) != 0x10) {
            ret = true;
        }

        if (ret) {
            data = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9B}, false);
            LogUtils.debug("", ByteUtils.byteArray2HexString(data));
            ret = data != null && (data[0] & 0x04) == 0x04;
        }

        if (ret) {
            ret = false;
            int times = scriptResult.length / 5;
            for (int i = 0; i < times; i++) {
                if ((scriptResult[i * 5] & 0xF0) != 0x20) {
                    ret = false;
                    break;
                }
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Copies the public transaction data into the kernel structure and, as a side effect, sets
     * mTransAmount and the UnionPay QPS support flag and limit. Amounts, merchant ID and terminal
     * ID become zero-padded ASCII digits ("1000" gives the 12 bytes of "000000001000"). Trace
     * number, date and time are packed two digits per byte: 8 digits give 4 bytes, 6 digits give
     * 3.
     */
    private EmvTransData innerEmvTransDataMapper(EmvTransDataEntity data) {

        EmvTransData transData = new EmvTransData();

        //签名算法
        if (data.getAlgType() != null) {
            // RSA gives 0 and any other algorithm 1; a null algorithm type leaves the kernel
            // default.
            transData.algType = (byte) (EmvAlgorithmTypeEnum.RSA.equals(data.getAlgType()) ? 0 : 1);
        }

        //流程类型
        if (data.getProcType() != null) {
            // SIMPLE is 1 and QPASS is 2; every other flow type is sent as 0.
            switch (data.getProcType()) {
                case SIMPLE:
                    transData.procType = 1;
                    break;

                case QPASS:
                    transData.procType = 2;
                    break;

                default:
                    transData.procType = 0;
                    break;

            }
        }

        //指令追踪编码
        if (!TextUtils.isEmpty(data.getTraceNo())) {
            transData.traceNo = ByteUtils.hexString2ByteArray(leftPad(data.getTraceNo(), 8, '0'));
        }

        if (!TextUtils.isEmpty(data.getTransAmt())) {
            transData.transAmt = leftPad(data.getTransAmt(), 12, '0').getBytes();
            mTransAmount = leftPad(data.getTransAmt(), 12, '0');
        }

        //返现金额
        if (!TextUtils.isEmpty(data.getCashbackAmt())) {
            transData.cashbackAmt = leftPad(data.getCashbackAmt(), 12, '0').getBytes();
        }

        //交易日期
        if (!TextUtils.isEmpty(data.getTransDate())) {
            transData.transDate = ByteUtils.hexString2ByteArray(leftPad(data.getTransDate(), 6, '0'));
        }

        //交易时间
        if (!TextUtils.isEmpty(data.getTransTime())) {
            transData.transTime = ByteUtils.hexString2ByteArray(leftPad(data.getTransTime(), 6, '0'));
        }

        if (data.getMerName() != null) {
            // The merchant name is cut to at most 40 bytes.
            int len = Math.min(data.getMerName().length, 40);
            transData.merName = Arrays.copyOfRange(data.getMerName(),0, len);
        }

        if (!TextUtils.isEmpty(data.getMerId())) {
            transData.merId = leftPad(data.getMerId(), 15, '0').getBytes();
        }

        if (!TextUtils.isEmpty(data.getTermId())) {
            transData.termId = leftPad(data.getTermId(), 8, '0').getBytes();
        }


        //交易类型 (9C)
        transData.b9C =  data.getB9C();

        //是否支持电子现金
        transData.isSupportEC = (byte) (data.isSupportEC() ? 1 : 0);

        //通道类型
        transData.channelType = (byte) data.getChannelType().ordinal();

        //强制联机
        transData.isForceOnline = (byte) (data.isForceOnline() ? 1 : 0);

        //default EC
        transData.isDefaultEC = (byte) (data.isDefaultEC() ? 1 : 0);

        //set CDCVM
        transData.isSupportCDCVM = (byte)(data.isSupportCDCVM()?1:0);

        //doSupport qpass FreePwdLimit
        transData.isSupportQpassFreePwd = (byte) (data.isSupportQpassFreePwd()?1:0);

        //supportQpassTypes
        transData.supportQpassTypes = -1;

        //qpboc for global
        transData.isQpbocForGlobal = (byte) (data.isQpbocForGlobal ? 1 : 0);

        //supportQpassTypes
        int qpassSupportTemp;

        // Without a list, supportQpassTypes stays -1 with all bits set. With a list, it starts at
        // 0 and ORs each scheme's bit: PAYWAVE and JCB give 0x02 | 0x20 = 0x22, and an empty list
        // gives 0.
        QpassEnum[] qpassSupport = data.getQpassSupport();

        if (qpassSupport!=null) {
            transData.supportQpassTypes = 0;
            for (QpassEnum q : qpassSupport) {

                qpassSupportTemp = 0;

                switch (q) {
                    case QPBOC:
                        qpassSupportTemp = PAY_PASS_CTROL_QPBOC;
                        break;
                    case PAYWAVE:
                        qpassSupportTemp = PAY_PASS_CTROL_PAYWAVE;
                        break;
                    case PAYPASS:
                        qpassSupportTemp = PAY_PASS_CTROL_PAYPASS;
                        break;
                    case AMEX:
                        qpassSupportTemp = PAY_PASS_CTROL_AMEX;
                        break;
                    case DISCOVER:
                        qpassSupportTemp = PAY_PASS_CTROL_DISCOVER;
                        break;
                    case JCB:
                        qpassSupportTemp = PAY_PASS_CTROL_JCB;
                        break;
                }

                transData.supportQpassTypes |= qpassSupportTemp;
            }
        }

        transData.isSupportMasterContactQPS = (byte) (data.isSupportMasterContactQPS ? 1 : 0);
        transData.isSupportVisaContactQPS = (byte) (data.isSupportVisaContactQPS ? 1 : 0);

        if (!TextUtils.isEmpty(data.getMasterContactNoCvmLimit())) {
            transData.masterContactNoCvmLimit = leftPad(data.getMasterContactNoCvmLimit(), 12, '0').getBytes();
        }

        if (!TextUtils.isEmpty(data.getVisaContactNoCvmLimit())) {
            transData.visaContactNoCvmLimit = leftPad(data.getVisaContactNoCvmLimit(), 12, '0').getBytes();
        }

        mIsSupportUnionPayConactlessQps = data.isSupportUnionPayConactlessQps();

        if (!TextUtils.isEmpty(data.getUnionPayConactlessQpsLimit())) {
            // Without a limit, the 12-zero value set by emvProcess stays in place.
            mUnionPayConactlessQpsLimit = leftPad(data.getUnionPayConactlessQpsLimit(), 12, '0');
        }

        return transData;
    }



    @Override
    public int selectAidFirst(boolean isUserSelect, byte aidLen, byte[] aid) {

        // At least 5 AID bytes are needed, both as the declared length and in the array.
        if (aidLen < 5 || aid == null || aid.length < 5) {

            return -2;
        }

        return mEmvL2.selectAidFirst(isUserSelect, aidLen, aid);
    }

    @Override
    public void setPureImplOptions(byte enablePureLog) {
        mEmvL2.setPureImplOptions(enablePureLog);
    }

    @Override
    public int setPureKernelCapab(byte[] capab) {
        int ret;

        if (capab == null || capab.length < 5) {
            return -2;
        }

        // Unlike setContactAAC, the kernel's raw return is passed back without emvResultMapper.
        ret = mEmvL2.setPureKernelCapab(capab);

        LogUtils.info("EmvService setPureKernelCapab {}", ret);

        return ret;
    }

    @Override
    public int setContactAAC() {
        int ret;

        ret = mEmvL2.setContactAAC();

        LogUtils.info("EmvService setContactAAC {}", ret);

        return emvResultMapper(ret, false, false);
    }

    /**
     * Always creates a new ExternalReader. Only OUTER registers a bridge that sends each kernel
     * APDU, trimmed to apduLen bytes, through that reader with a timeout value of 10000; the
     * bridge's offline PIN hook returns 0 without doing anything.
     */
    @Override
    public void initReader(ReaderTypeEnum type) {
        mReaderTypeEnum = type;
        mExternalReader = new ExternalReader();
        if(type == ReaderTypeEnum.OUTER) {
            EmvL2.setEmvExternalDevice(new EmvL2.EmvSmartPosExternal() {
                @Override
                public int smartPosApdu(byte[] apdu, int apduLen, byte[] outData, int[] outDataLen) {
                    return mExternalReader.exchangeApdu(Arrays.copyOf(apdu, apduLen), outData, outDataLen, 10000);
                }

                @Override
                public int offlinePin(byte[] pin_block, int ptc) {
                    return 0;
                }
            });
        }

    }

    @Override
    public int contactlessAppendPureAidIntoKernel(byte aidLen, byte[] aid) {

        if (aidLen < 5 || aid == null || aid.length < 5) {

            return -2;
        }

        return mEmvL2.contactlessAppendPureAidIntoKernel(aidLen, aid);
    }

    @Override
    public void setMbContactlessCheckPpseResponse(boolean isSupport) {
        EmvL2.setMbcardCertSupport(isSupport);
    }


    /**
     * The kernel must return exactly 7 bytes: 5 of TVR followed by 2 of TSI. Any other length or
     * null gives null.
     */
    @Override
    public PayWaveResultEntity getPayWaveResult() {

        byte[] data;
        PayWaveResultEntity result = null;
        byte[] tvr = new byte[5];
        byte[] tsi = new byte[2];

        data = mEmvL2.getPayWaveResult();

        if (data != null && data.length == (tvr.length + tsi.length)) {

            LogUtils.debug("getPayWaveResult result {}", ByteUtils.byteArray2HexString(data));

            result = new PayWaveResultEntity();

            System.arraycopy(data, 0, tvr, 0, tvr.length);
            System.arraycopy(data, tvr.length, tsi, 0, tsi.length);

            result.tvr = tvr;
            result.tsi = tsi;

            LogUtils.debug("getPayWaveResult tvr {}", ByteUtils.byteArray2HexString(result.tvr));
            LogUtils.debug("getPayWaveResult tsi {}", ByteUtils.byteArray2HexString(result.tsi));
        }
        return result;
    }

    @Override
    public void setRupayParameter(RupayParameterEntity params) {

        if (params != null) {
            mEmvL2.setRupayParameter(params.getCardUnlockFlag(),params.getForCertification());
        }
    }

    @Override
    public void setRupayTransType(RupayTransType transType){
        mEmvL2.setRupayTransType(transType.getTranType());
    }

    /**
     * Only contactless cards whose AID (tag 4F) matches qualify. A cryptogram information byte of
     * 0x40 (offline approval) skips CVM right away. Otherwise QPS must be enabled and the amount
     * must not exceed the limit. Both values are 12-digit zero-padded strings, so string order
     * equals numeric order: "000000005000" against "000000010000" allows skipping the PIN.
     */
    private boolean judgeUnionPayContactlessQpsFreePwd( ){

        if (!mIsRf) {
            return false;
        }

        byte[] ccid;
        byte[] data;

        ccid = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x4F}, false);

        if (ccid == null) {
            return false;
        }

        LogUtils.debug("", ByteUtils.byteArray2HexString(ccid));
        LogUtils.debug("mTransAmount {}", mTransAmount);
        LogUtils.debug("mUnionPayConactlessQpsLimit {}", mUnionPayConactlessQpsLimit);
        LogUtils.debug("mIsSupportUnionPayConactlessQps {}", mIsSupportUnionPayConactlessQps);

        if (!ByteUtils.byteArray2HexString(ccid).toUpperCase().contains("")) {
            return false;
        }

        data = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x27}, false);

        if (data != null && data[0] == 0x40) {
            LogUtils.debug("offline approve, do not need cvm ");
            return true;
        }

        if ((ByteUtils.byteArray2HexString(ccid).toUpperCase().contains("")
                || ByteUtils.byteArray2HexString(ccid).toUpperCase().contains("")
        )&& mIsSupportUnionPayConactlessQps && (mTransAmount != null) && (mTransAmount.compareToIgnoreCase(mUnionPayConactlessQpsLimit)) <= 0) {
            LogUtils.debug("");
            return true;
        }

        return false;
    }

    //getTk2
    private String getTk2Ex() {
        LogUtils.info("");
        String tk2 = null;
        byte[] result = null;

        if (mIsRf && getEmvContactlessMode() == EmvModeEnum.MSD) {
            byte[] ccid = getTlv(new byte[]{(byte) 0x4F}, EmvDataSourceEnum.FROM_KERNEL);

            if (ccid != null) {
                if (ByteUtils.byteArray2HexString(ccid).toUpperCase().contains("")) {

                    result = getTlv(ByteUtils.hexString2ByteArray(""), EmvDataSourceEnum.FROM_KERNEL);
                    if (result != null) {

                        LogUtils.info("");
                        tk2 = ByteUtils.byteArray2HexString(result).toUpperCase();
                        if (tk2.endsWith("")) {
                            tk2 = tk2.substring(0, tk2.length() - 1);
                        }

                        return tk2;
                    }

                } else if (ByteUtils.byteArray2HexString(ccid).toUpperCase().contains("")) {
                    result = getTlv(ByteUtils.hexString2ByteArray(""), EmvDataSourceEnum.FROM_KERNEL);
                    if (result != null) {

                        LogUtils.info("");
                        tk2 = new String(result).toUpperCase().replace(";", "").replace("?", "").replace("=", "");
                        if (tk2.endsWith("")) {
                            tk2 = tk2.substring(0, tk2.length() - 1);
                        }

                        return tk2;
                    }
                }

            }
        }

        return getTk2();
    }

    /**
     * One bit per contactless scheme, ORed into supportQpassTypes by innerEmvTransDataMapper.
     */
    private static final int PAY_PASS_CTROL_QPBOC = 0x01;
    private static final int PAY_PASS_CTROL_PAYWAVE = 0x02;
    private static final int PAY_PASS_CTROL_PAYPASS = 0x04;
    private static final int PAY_PASS_CTROL_AMEX = 0x08;
    private static final int PAY_PASS_CTROL_DISCOVER = 0x10;
    private static final int PAY_PASS_CTROL_JCB = 0x20;


    /**
     * Built from the last flow's kernel data. The card number comes from the same track 2 string,
     * read through getTk2Ex, as service code and expiry, and those two are skipped when isP2PE is
     * set.
     */
    @Override
    public CardInfoEntity getEmvCardDataInfo() {

        CardInfoEntity info = new CardInfoEntity();
        if (mIsRf) {
            info.setCardExistslot(CardSlotTypeEnum.RF);
        } else {
            info.setCardExistslot(CardSlotTypeEnum.ICC1);
        }
        info.setCsn(getCardSn());

        String t = getTk2Ex();
        info.setTk2(t);

        if (!isP2PE) {
            info.setServiceCode(TrackUtils.getServiceCode(t));
            info.setExpiredDate(TrackUtils.getExpiredDate(t));
        }

        info.setICC(true);
        info.setCardNo(TrackUtils.getCardNo(t));

        return info;
    }

    /**
     * Each enabled restriction writes the single byte 0x01 into a kernel tag through setTlv;
     * disabled ones write nothing, so a value set in an earlier transaction is not cleared here.
     */
    private void setPaywavePassProcessRestrict(EmvTransDataEntity data) {
        if (data != null) {
            if (data.isPaywaveCashPassProcessRestrict()) {
                LogUtils.info("setPaywavePassProcessRestrict Cash");
                setTlv(ByteUtils.hexString2ByteArray(""),ByteUtils.hexString2ByteArray("01"));
            }


            if (data.isPaywaveCashBackPassProcessRestrict()) {
                LogUtils.info("setPaywavePassProcessRestrict CashBack");
                setTlv(ByteUtils.hexString2ByteArray(""),ByteUtils.hexString2ByteArray("01"));
            }
        }
    }

    /**
     * Internal event kinds. REQUEST_ONLINE comes only from emvProcess, PROCESS_FINISH from the
     * flows and the online response, and the rest from kernel callbacks.
     */
    enum LocalEvent {
        REQUEST_AMOUNT,
        SELECT_APP,
        CONFIRM_EC_SWITCH,
        CONFIRM_CARD_NO,
        REQUEST_INPUT_PIN,
        CONFIRM_CERT,
        REQUEST_ONLINE,
        READ_CARD_AGAIN,
        AFTER_FINAL_SELECTED_APP,
        PROCESS_FINISH,
        PROMPT,
        REMOVE_CARD
    }
}
