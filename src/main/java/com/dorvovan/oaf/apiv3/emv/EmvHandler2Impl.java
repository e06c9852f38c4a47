/*
 * Wraps the native EmvCore kernel behind the EmvHandler2 interface. emvProcess queues a
 * transaction on a single HandlerThread. That transaction powers the contact or contactless slot,
 * optionally applies a P2PE configuration, and runs emvProcessFlow1, whose kernel callbacks arrive
 * in mEmvCoreListener. Each callback is packed into a Bean and routed by emvListenerDeal to the
 * app's OnEmvProcessListener2, and the app answers through the onSetXxxResponse methods, which
 * forward to the kernel. An online result comes back through onSetOnlineProcResponse, which queues
 * emvProcessFlow2 on the same thread behind flow 1's runnable. Kernel return codes are turned into
 * SDK codes by emvResultMapper, and the remaining methods convert AID, CAPK, reader-limit and
 * brand settings between SDK entities and the kernel's TLV or struct forms.
 */
package com.dorvovan.oaf.apiv3.emv;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.common.TlvUtils;
import com.dorvovan.libpboc.DynamicReaderLimit;
import com.dorvovan.libpboc.DynamicReaderLimitForExpressPay;
import com.dorvovan.libpboc.EmvCore;
import com.dorvovan.libpboc.EmvP2PEConfiguration;
import com.dorvovan.libpboc.EmvP2PECustomConfiguration;
import com.dorvovan.libpboc.EmvTransData;
import com.dorvovan.libpboc.InnerRupayPRMACQKEY_L;
import com.dorvovan.libpboc.InnerRupayPRMACQKEY_NL;
import com.dorvovan.libpboc.InnerRupayServiceCommParam;
import com.dorvovan.libpboc.callback.AppInfo;
import com.dorvovan.libpboc.callback.CandidateAppInfo;
import com.dorvovan.libpboc.callback.CerInfo;
import com.dorvovan.libpboc.callback.ConfirmCardNoInfo;
import com.dorvovan.libpboc.callback.InputPwdInfo;
import com.dorvovan.libpboc.callback.ReadCardAgainInfo;
import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.P2PEUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.TrackUtils;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEAlgTypeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEDukptModeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEKeySchemeModeEnum;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEPaddingConfiguration;
import com.xinguodu.ddiinterface.Ddi;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EmvHandler2Impl implements EmvHandler2 {

    private final String TAG = "EmvService";
    /**
     * Folder under the app's files directory that holds the per-appId kernel parameter folders
     * built in the public constructor.
     */
    private static final String EMV_FOLDER = "emv";
    /**
     * Bound to the EmvThread2 looper made in the private constructor. Kernel init, each emvProcess
     * run and each emvProcessFlow2 run are posted here, so they execute one at a time in posting
     * order.
     */
    private final Handler mHandler;
    private OnEmvProcessListener2 mEmvProcessListener;
    /**
     * Volatile because emvProcessCancel and emvProcessAbort set it from the caller's thread while
     * kernel callbacks and the posted runnables read it. It is cleared only at the start of
     * emvProcess, so it stays set for the rest of a cancelled transaction.
     */
    private volatile boolean mIsCancel;
    /**
     * True when the current transaction's entry mode is contactless. It is set inside emvProcess
     * and read by powerOn, powerOff, getTk2Ex, the QPS check and getEmvCardDataInfo to choose
     * between the RF and ICC1 paths.
     */
    private boolean mIsRf;
    /**
     * Set by initReader. OUTER routes power-off to mExternalReader and enables the LED and beep
     * feedback, while INNER or null use the Ddi calls directly.
     */
    private ReaderTypeEnum mReaderTypeEnum = ReaderTypeEnum.INNER;

    /**
     * QPS state, reset at the start of each emvProcess run and filled by innerEmvTransDataMapper
     * from the UnionPayTransDataEntity. mTransAmount keeps the amount left-padded to 12 digits so
     * judgeUnionPayContactlessQpsFreePwd can compare it with the equally padded limit as strings.
     */
    private boolean mIsSupportUnionPayConactlessQps = false;
    private String mUnionPayConactlessQpsLimit = "000000000000";
    private String mTransAmount;

    /**
     * Last P2PE configuration loaded by emvProcess. isP2PE is true only when the device is in P2PE
     * mode and the app is not whitelisted, and it gates the branches that format card data for
     * P2PE.
     */
    private P2PEConfiguration securityConfiguration=null;
    private boolean isP2PE=false;

    /**
     * Per-run flags. The transit flag drives SetPayWaveTransitKernel. isAppSredWhiteList is set
     * when P2PE mode is on but the app is whitelisted, a case that also turns isP2PE off.
     */
    private boolean isContactlessTransitKernel = false;
    private boolean isAppSredWhiteList = false;
    /**
     * Cached card-bin whitelist answer, reset to UNKNOWN at each emvProcess run and filled lazily
     * by getPanWhiteListStatus with IN_CARDBIN or OUT_CARDBIN.
     */
    private int panWhiteListStatus = 0;
    private static final int P2PE_PAN_WHITELIST_UNKNOWN = 0;
    private static final int P2PE_PAN_WHITELIST_IN_CARDBIN = 1;
    private static final int P2PE_PAN_WHITELIST_OUT_CARDBIN = 2;

    /**
     * Copied from the trans configuration on each run. externalReaderCfgEntity can hand the beep
     * to the app, and isSupportFasterEMV enables the tag overrides in setFasterEMVConfiguration.
     */
    private EmvExternalReaderCfgEntity externalReaderCfgEntity = null;
    private boolean isSupportFasterEMV = false;
    /**
     * Both are assigned in initReader in the same branch that sets mReaderTypeEnum to OUTER. The
     * RF power-off and beep paths check for OUTER before using them.
     */
    private ExtPinPad extPinPad;
    private ExternalReader mExternalReader;

    /**
     * Asks the kernel once per transaction whether the PAN is in the card-bin whitelist and caches
     * the answer. Outside P2PE it returns UNKNOWN without querying or caching, so callers
     * comparing against IN_CARDBIN treat such a card as not in the bin. Example: on the first call
     * in a P2PE run where the kernel answers true, the field moves from 0 to 1, and later calls
     * return 1 with no further kernel call.
     */
    int getPanWhiteListStatus() {
        if (!isP2PE) {
            return P2PE_PAN_WHITELIST_UNKNOWN;
        }

        LogUtils.debug("getPanWhiteListStatus panWhiteListStatus:{}", panWhiteListStatus);
        if (panWhiteListStatus == P2PE_PAN_WHITELIST_UNKNOWN) {
            boolean ret = mEmvCore.isPanInCardBinWhiteList();
            LogUtils.debug("getPanWhiteListStatus isPanInCardBinWhiteList:{}", ret);
            if (ret) {
                panWhiteListStatus = P2PE_PAN_WHITELIST_IN_CARDBIN;
            } else {
                panWhiteListStatus = P2PE_PAN_WHITELIST_OUT_CARDBIN;
            }
        }

        return panWhiteListStatus;
    }

    /**
     * Carries one kernel event to emvListenerDeal. event selects the case, and only the fields
     * that case reads are filled, for example the app lists and isFirstSelect for SELECT_APP, or
     * retCode and entity for PROCESS_FINISH.
     */
    class Bean {
        LocalEvent event;
        CardInfoEntity cardInfo;
        byte readCardAgainMode;
        List<String> appNameList;
        List<CandidateAppInfoEntity> appInfoList;
        boolean isFirstSelect;

        int retCode;
        EmvProcessResultEntity entity;

        int leftTimes;
        boolean isOnlinePin;

        String certName;
        String certInfo;

        int prompt;

        private Bean() {}
    }

    /**
     * Stages shown on the external reader's four LEDs by onUpdateExternalReaderLed; each stage
     * lights one more LED, and ERROR lights none.
     */
    enum CONTACTLESS_TRANSACTION_STATE{
        SEARCH_CARD,
        READ_APPLICATION,
        PROCESSING,
        FINISH,
        ERROR
    }

    /**
     * REQUEST_ONLINE and PROCESS_FINISH are raised by this class from flow results, and every
     * other event by a mEmvCoreListener callback.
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

    /**
     * Receives the kernel's callbacks during emvProcessFlow1. Each handler first checks mIsCancel
     * and, if it is set, answers the kernel at once with a refusing or empty value. Otherwise it
     * copies the callback data into a Bean for emvListenerDeal, and the kernel's answer comes
     * later through the matching onSetXxxResponse method.
     */
    private EmvCore.OnEmvCoreListener mEmvCoreListener = new EmvCore.OnEmvCoreListener() {
        @Override
        public void onRequestAmount() {
            LogUtils.info("call onRequestAmount");
            if (mIsCancel) {
                mEmvCore.onSetRequestAmountResponse(null);
                return;
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.REQUEST_AMOUNT;
            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onSelApp(AppInfo appInfo) {
            LogUtils.info("call onSelApp");
            if (mIsCancel) {
                mEmvCore.onSetSelAppResponse(-1);
                return;
            }
            // Copies each kernel CandidateAppInfo into an SDK entity field by field, keeping the
            // kernel's order.
            List<CandidateAppInfoEntity> sdkList = new ArrayList<>();
            for (CandidateAppInfo sdkFunction : appInfo.getAppInfoList()) {
                CandidateAppInfoEntity sdk = new CandidateAppInfoEntity();
                sdk.aid = sdkFunction.getAid();
                sdk.icti = sdkFunction.getIcti();
                sdk.langPrefer = sdkFunction.getLangPrefer();
                sdk.priority = sdkFunction.getPriority();
                sdk.preferName = sdkFunction.getPreferName();
                sdk.appLabel = sdkFunction.getAppLabel();
                sdk.rfu = sdkFunction.getRfu();
                LogUtils.debug("candidateAppInfoEntity rfu{}", ByteUtils.byteArray2HexString(sdk.rfu));
                sdkList.add(sdk);
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.SELECT_APP;
            bean.appNameList = appInfo.getAppNameList();
            bean.appInfoList = sdkList;
            bean.isFirstSelect = appInfo.isFirstSelect();
            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onConfirmEcSwitch() {
            LogUtils.info("call onConfirmEcSwitch");
            if (mIsCancel) {
                mEmvCore.onSetConfirmEcSwitchResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.CONFIRM_EC_SWITCH;

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onConfirmCardNo(ConfirmCardNoInfo info) {
            LogUtils.info("call onConfirmCardNo");
            if (mIsCancel) {
                mEmvCore.onSetConfirmCardNoResponse(false);
                return;
            }

            try {
                // CardInfoEntity's declared fields are written by reflection, each made accessible
                // only for its one write. In a P2PE run with the PAN outside the card-bin
                // whitelist, the number comes from tag 5A, the mask and expiry come from the
                // kernel's SRED getters, and the callback's card number is not used. In every
                // other case the number comes from the callback and the expiry is parsed from
                // track 2.
                final CardInfoEntity sdkCardInfo = new CardInfoEntity();

                if(isP2PE && getPanWhiteListStatus() != P2PE_PAN_WHITELIST_IN_CARDBIN) {

                    Field cardNo = CardInfoEntity.class.getDeclaredField("cardNo");
                    cardNo.setAccessible(true);
                    cardNo.set(sdkCardInfo, getP2PECardNo());
                    cardNo.setAccessible(false);

                    Field maskCardNo = CardInfoEntity.class.getDeclaredField("maskCardNo");
                    maskCardNo.setAccessible(true);
                    maskCardNo.set(sdkCardInfo, getP2PEMaskCardNo());
                    maskCardNo.setAccessible(false);
                }else{
                    Field cardNo = CardInfoEntity.class.getDeclaredField("cardNo");
                    cardNo.setAccessible(true);
                    cardNo.set(sdkCardInfo, info.getCardNo());
                    cardNo.setAccessible(false);
                }

                // tk2 is read once and reused below. In the P2PE out-of-bin case getTk2Ex returns
                // the raw hex form, and the service code is only parsed when that raw form is not
                // in use.
                final String tk2 = getTk2Ex();

                Field tk2Field = CardInfoEntity.class.getDeclaredField("tk2");
                tk2Field.setAccessible(true);
                tk2Field.set(sdkCardInfo, tk2);
                tk2Field.setAccessible(false);

                Field sdkCsn = CardInfoEntity.class.getDeclaredField("csn");
                sdkCsn.setAccessible(true);
                sdkCsn.set(sdkCardInfo, getCardSn());
                sdkCsn.setAccessible(false);

                if(!isP2PE || getPanWhiteListStatus() == P2PE_PAN_WHITELIST_IN_CARDBIN) {
                    Field sdkServiceCode = CardInfoEntity.class.getDeclaredField("serviceCode");
                    sdkServiceCode.setAccessible(true);
                    sdkServiceCode.set(sdkCardInfo, TrackUtils.getServiceCode(tk2));
                    sdkServiceCode.setAccessible(false);
                }
                if(isP2PE && getPanWhiteListStatus() != P2PE_PAN_WHITELIST_IN_CARDBIN) {
                    Field sdkExpiredDate = CardInfoEntity.class.getDeclaredField("expiredDate");
                    sdkExpiredDate.setAccessible(true);
                    sdkExpiredDate.set(sdkCardInfo, getP2PECardExpiredDate());
                    sdkExpiredDate.setAccessible(false);
                }else {
                    Field sdkExpiredDate = CardInfoEntity.class.getDeclaredField("expiredDate");
                    sdkExpiredDate.setAccessible(true);
                    sdkExpiredDate.set(sdkCardInfo, TrackUtils.getExpiredDate(tk2));
                    sdkExpiredDate.setAccessible(false);
                }

                // The whitelist flag marks an app exempt from P2PE. The card-bin flag can only be
                // set in a P2PE run, because getPanWhiteListStatus returns UNKNOWN whenever isP2PE
                // is false.
                if(isP2PE || isAppSredWhiteList) {
                    if(isAppSredWhiteList) {
                        Field sdkIsAppSredWhiteList = CardInfoEntity.class.getDeclaredField("isAppInSredWhiteList");
                        sdkIsAppSredWhiteList.setAccessible(true);
                        sdkIsAppSredWhiteList.set(sdkCardInfo, true);
                        sdkIsAppSredWhiteList.setAccessible(false);
                    }
                    if(getPanWhiteListStatus() ==P2PE_PAN_WHITELIST_IN_CARDBIN) {
                        Field sdkIsInCardBin = CardInfoEntity.class.getDeclaredField("isInCardBin");
                        sdkIsInCardBin.setAccessible(true);
                        sdkIsInCardBin.set(sdkCardInfo, true );
                        sdkIsInCardBin.setAccessible(false);
                    }
                }

                Field sdkIsICC = CardInfoEntity.class.getDeclaredField("isICC");
                sdkIsICC.setAccessible(true);
                sdkIsICC.set(sdkCardInfo, true);
                sdkIsICC.setAccessible(false);

                Bean bean = new Bean();
                bean.event = LocalEvent.CONFIRM_CARD_NO;
                bean.cardInfo = sdkCardInfo;
                emvListenerDeal(bean, mEmvProcessListener);
            } catch (IllegalAccessException | NoSuchFieldException e) {
            }
        }

        @Override
        public void onCardHolderInputPin(InputPwdInfo inputPwdInfo) {
            LogUtils.info("call onCardHolderInputPin");
            if (mIsCancel) {
                mEmvCore.onSetPinInputResponse(false, false);
                return;
            }

            // When the QPS free-PIN rule applies, the kernel is answered directly with (true,
            // true) and the listener never sees a PIN request.
            if (judgeUnionPayContactlessQpsFreePwd()) {//Union Pay Contactless QPS free pin
                mEmvCore.onSetPinInputResponse(true, true);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.REQUEST_INPUT_PIN;
            // An ICC encrypt way of 0 is reported as an online PIN request and any other value
            // sets isOnlinePin to false. leftTimes carries the try count as the kernel reports it.
            bean.isOnlinePin = inputPwdInfo.getIccEncryptWay() == 0;
            bean.leftTimes = inputPwdInfo.getPinTryCount();

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onCertVerify(CerInfo cerInfo) {
            LogUtils.info("call onCertVerify");
            if (mIsCancel) {
                mEmvCore.onSetCertVerifyResponse(false);
                return;
            }

            Bean bean = new Bean();
            bean.event = LocalEvent.CONFIRM_CERT;
            bean.certName = cerInfo.getCerName();
            bean.certInfo = cerInfo.getCerNo();

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onReadCardAgain(ReadCardAgainInfo info) {
            LogUtils.info("call onReadCardAgain");
            if (mIsCancel) {
                mEmvCore.onSetReadCardAgainResponse(false);
                return;
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.READ_CARD_AGAIN;
            bean.readCardAgainMode = info.getMode();

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onAfterFinalSelectedApp() {
            LogUtils.info("call onAfterFinalSelectedApp");
            if (mIsCancel) {
                mEmvCore.onSetAfterFinalSelectedAppResponse(false);
                return;
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.AFTER_FINAL_SELECTED_APP;

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onPrompt(int pmpt) {
            LogUtils.info("call onPrompt");
            if (mIsCancel) {
                mEmvCore.onSetPromptResponse(false);
                return;
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.PROMPT;
            bean.prompt = pmpt;

            emvListenerDeal(bean, mEmvProcessListener);
        }

        @Override
        public void onRemoveCard() {
            LogUtils.info("call onRemoveCard");
            if (mIsCancel) {
                mEmvCore.onSetRemoveCardResponse();
                return;
            }
            Bean bean = new Bean();
            bean.event = LocalEvent.REMOVE_CARD;

            emvListenerDeal(bean, mEmvProcessListener);
        }
    };

    private EmvCore mEmvCore;

    /**
     * appId must be non-empty, or IllegalArgumentException is thrown. An appId containing the path
     * separator is used as the kernel parameter path as given, and any other appId is placed under
     * the files directory. Example: "shop1" becomes <filesDir>/emv/shop1/EmvCore/. The chained
     * constructor only queues kernel init on the worker thread, while setAppId runs here on the
     * constructing thread.
     */
    EmvHandler2Impl(final Context context, final String appId) {
        this();

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty");
        } else {
            if (TextUtils.isEmpty(appId)) { // 公参
                String path = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + "common" + File.separator;
                mEmvCore.setAppId(path);
                LogUtils.debug("emv param path {}", path);
            } else {
                if (appId.contains(File.separator)) {
                    mEmvCore.setAppId(appId);
                    LogUtils.debug("emv param path {}", appId);
                } else {
                    String path = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                    LogUtils.debug("emv param path start {}", path + "EmvCore" + File.separator);
                    mEmvCore.setAppId(path + "EmvCore" + File.separator);
                    LogUtils.debug("emv param path end {}", path + "EmvCore" + File.separator);
                }
            }
        }
    }

    /**
     * Takes the EmvCore instance, starts the EmvThread2 worker with priority -10, and queues
     * mEmvCore.init() as its first task, so init runs before any transaction or flow-2 work posted
     * later.
     */
    private EmvHandler2Impl() {
        mEmvCore = EmvCore.getInstance();
        HandlerThread thread = new HandlerThread("EmvThread2", -10);
        thread.start();
        mHandler = new Handler(thread.getLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("====EmvHandler2Impl start====");
                mEmvCore.init();
                LogUtils.debug("====EmvHandler2Impl end ====");
            }
        });
    }

    /**
     * Routes one Bean to the app listener. A null listener, which is the state after
     * emvProcessAbort, drops the event before any power-off. When mIsCancel is set, every event
     * type is turned into onFinish(-8020, null) after clearing user-set tags, and the card is
     * powered off. Otherwise each event maps to one listener call, or to a direct kernel answer
     * for the two auto-accepted confirmations.
     */
    private void emvListenerDeal(final Bean bean, final OnEmvProcessListener2 listener) {
        if (null == listener) {
            return;
        }

        if (mIsCancel) {
            mEmvCore.initUserSetTag();
            listener.onFinish(-8020, null);
            powerOff();
            return;
        }

        switch (bean.event) {
            case REQUEST_AMOUNT:
                break;
            case SELECT_APP:
                listener.onSelApp(bean.appNameList, bean.appInfoList, bean.isFirstSelect);
                break;
            // The listener is not consulted for this event; the kernel gets true straight away.
            case CONFIRM_EC_SWITCH:
                LogUtils.info("call onSetConfirmEcSwitchResponse");
                //默认同意使用电子现金
                mEmvCore.onSetConfirmEcSwitchResponse(true);
                break;
            case CONFIRM_CARD_NO:
                listener.onConfirmCardNo(bean.cardInfo);
                break;
            case REQUEST_INPUT_PIN:
                listener.onCardHolderInputPin(bean.isOnlinePin, bean.leftTimes);
                break;
            case CONFIRM_CERT:
                LogUtils.info("call onSetCertVerifyResponse");
                // ！！！持卡人证件号验证，自动同意，如需自行验证请同步修改此处代码及调用证件号验证部分 ！！！
                mEmvCore.onSetCertVerifyResponse(true);
                break;
            case REQUEST_ONLINE:
                listener.onOnlineProc();
                break;
            // The card is powered off before the app is asked to present it again.
            // onSetContactlessTapCardResponse then calls powerOn, which re-activates the RF field
            // because powerOff cleared the keeper's RF flag.
            case READ_CARD_AGAIN:
                powerOff();
                listener.onContactlessTapCardAgain();
                break;
            // After final selection, an outer reader's LEDs step to READ_APPLICATION and then
            // PROCESSING, and the faster-EMV overrides are written. Only then is the app told, so
            // tags the app sets in onTransInitBeforeGPO are written after the overrides. The app
            // replies through onSetTransInitBeforeGPOResponse.
            case AFTER_FINAL_SELECTED_APP:

                if (mReaderTypeEnum == ReaderTypeEnum.OUTER){
                    onUpdateExternalReaderLed(CONTACTLESS_TRANSACTION_STATE.READ_APPLICATION);
                    onUpdateExternalReaderLed(CONTACTLESS_TRANSACTION_STATE.PROCESSING);
                }
                setFasterEMVConfiguration();
                listener.onTransInitBeforeGPO();
                break;
            // User-set tags are cleared before onFinish, and the card is powered off only after
            // onFinish returns.
            case PROCESS_FINISH:
                mEmvCore.initUserSetTag();
                listener.onFinish(bean.retCode, bean.entity);
                powerOff();
                break;
            // Prompt codes 0 to 3 map to the four PromptEnum values; any other code reaches
            // onPrompt as null, so listeners must accept a null prompt.
            case PROMPT:
                PromptEnum promptEnum = null;
                switch (bean.prompt) {
                    case 0:
                        promptEnum = PromptEnum.APP_SELECTION_IS_NOT_ACCEPTED;
                        break;
                    case 1:
                        promptEnum = PromptEnum.OFFLINE_PIN_INCORRECT;
                        break;
                    case 2:
                        promptEnum = PromptEnum.OFFLINE_PIN_CORRECT;
                        break;
                    case 3:
                        promptEnum = PromptEnum.OFFLINE_PIN_INCORRECT_TRY_AGAIN;
                        break;
                    default:
                        break;
                }
                listener.onPrompt(promptEnum);
                break;
            // For an outer reader, the success beep sounds, all four LEDs light and go dark after
            // the 350 ms pause, and the card is powered off, all before onRemoveCard. For the
            // inner reader, or no reader type, the power-off follows onRemoveCard.
            case REMOVE_CARD:

                if (mReaderTypeEnum == ReaderTypeEnum.OUTER){
                    externalReaderBeep(true);
                    onUpdateExternalReaderLed(CONTACTLESS_TRANSACTION_STATE.FINISH);
                    powerOff();
                }
                listener.onRemoveCard();

                // 内置读卡器移卡后下电
                if(mReaderTypeEnum == ReaderTypeEnum.INNER || mReaderTypeEnum == null) {
                    LogUtils.info("=========onRemoveCard powerOff==========");
                    powerOff();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads tag 57 from the kernel, falling back to tag 9f6b when 57 is absent. It returns the
     * uppercase hex with one trailing F removed, or null when neither tag is present. Example:
     * bytes 12 34 D5 67 8F give "1234D5678F", which is returned as "1234D5678".
     */
    private String getTk2() {
        byte[] msd = getTlv(new byte[]{0x57}, EmvDataSourceEnum.FROM_KERNEL);
        String tk2 = null;
        if (msd != null) {
            String msdStr = ByteUtils.byteArray2HexString(msd).toUpperCase();
            tk2 = msdStr.endsWith("F") ? msdStr.substring(0, msdStr.length() - 1) : msdStr;
        } else { // Paypass
            byte[] paypassMsd = getTlv(ByteUtils.hexString2ByteArray("9f6b"), EmvDataSourceEnum.FROM_KERNEL);
            if (paypassMsd != null) {
                LogUtils.info("call getTk2Ex PAYPASS MSD");
                String str = ByteUtils.byteArray2HexString(paypassMsd).toUpperCase();
                tk2 = str.endsWith("F") ? str.substring(0, str.length() - 1) : str;
            }
        }
        return tk2;
    }

    /**
     * Builds the track 2 string for card info. A contactless card in MSD mode first tries a tag
     * chosen by the AID in tag 4F: 9f6b for AIDs containing A000000004 and df812b for those
     * containing A000000025. If that yields nothing, the method falls back to tag 57, the same
     * source every other card uses. In a P2PE run with the PAN outside the card-bin whitelist,
     * each source is returned as raw uppercase hex with no trimming.
     */
    private String getTk2Ex() {
        String tk2 = null;
        LogUtils.info("call getTk2Ex");

        if (mIsRf) {
            // EMV模式返回T57即可
            if (getEmvContactlessMode() == EmvModeEnum.MSD) {
                byte[] data = getTlv(new byte[]{0x4F}, EmvDataSourceEnum.FROM_KERNEL);
                if (data != null) {
                    // AID 为Mastercard qpass
                    if (ByteUtils.byteArray2HexString(data).toUpperCase().contains("A000000004")) {
                        byte[] paypassMsd = getTlv(ByteUtils.hexString2ByteArray("9f6b"), EmvDataSourceEnum.FROM_KERNEL);
                        if (paypassMsd != null) {
                            LogUtils.info("call getTk2Ex PAYPASS MSD");
                            String str = ByteUtils.byteArray2HexString(paypassMsd).toUpperCase();
                            //P2PE专用，不要修改, MSD模式，Paypass不去掉末尾的'F'
                            if(isP2PE && getPanWhiteListStatus() == P2PE_PAN_WHITELIST_OUT_CARDBIN) {
                                LogUtils.info("call getTk2Ex PAYPASS MSD P2PE");
                                return str;
                            }
                            tk2 = str.endsWith("F") ? str.substring(0, str.length() - 1) : str;
                        }
                    } else if (ByteUtils.byteArray2HexString(data).toUpperCase().contains("A000000025")) { // AID 为AE
                        byte[] expresspayMsd = getTlv(ByteUtils.hexString2ByteArray("df812b"), EmvDataSourceEnum.FROM_KERNEL);
                        if (expresspayMsd != null) {
                            LogUtils.info("call getTk2Ex EXPRESSPAY MSD");
                            //P2PE专用，不要修改, MSD模式，expresspay返回TLV数据，二级解析需要按照TLV格式做密文解析
                            if(isP2PE && getPanWhiteListStatus() == P2PE_PAN_WHITELIST_OUT_CARDBIN) {
                                LogUtils.info("call getTk2Ex EXPRESSPAY MSD P2PE");
                                return ByteUtils.byteArray2HexString(expresspayMsd).toUpperCase();
                            }
                            // Outside the P2PE raw case, the df812b value is read as characters
                            // rather than hex: ';' and '?' are dropped and '=' becomes 'D'.
                            // Example: the text ";1234=5678?" becomes "1234D5678".
                            String str = new String(expresspayMsd).toUpperCase();
                            str = str.replace(";", "").replace("?", "").replace("=", "D");
                            tk2 = str.endsWith("F") ? str.substring(0, str.length() - 1) : str;
                        }
                    }

                    // A null tk2 here, whether the brand tag was missing or the AID matched
                    // neither prefix, falls through to tag 57.
                    if (tk2 != null) {
                        return tk2;
                    }
                }
            }
        }

        byte[] msd = getTlv(new byte[]{0x57}, EmvDataSourceEnum.FROM_KERNEL);
        LogUtils.debug("0x57 value {}", ByteUtils.byteArray2HexString(msd));
        if (msd != null) {
            String msdStr = ByteUtils.byteArray2HexString(msd).toUpperCase();
            //P2PE专用，不要修改
            if(isP2PE && getPanWhiteListStatus() == P2PE_PAN_WHITELIST_OUT_CARDBIN) {
                LogUtils.info("call getTk2Ex P2PE");
                return msdStr;
            }
            // Only the last character is checked, so at most one padding F is removed;
            // "1234D5678FF" would become "1234D5678F".
            tk2 = msdStr.endsWith("F") ? msdStr.substring(0, msdStr.length() - 1) : msdStr;
        }

        return tk2;
    }

    /**
     * Returns kernel tag 5F34 as uppercase hex for the csn field, or null when the kernel has no
     * value.
     */
    private String getCardSn() {
        byte[] sn = getTlv(new byte[]{0x5F, 0x34}, EmvDataSourceEnum.FROM_KERNEL);
        return sn == null ? null : ByteUtils.byteArray2HexString(sn).toUpperCase();
    }

    /**
     * Returns null outside P2PE, when the kernel returns null, or when the kernel call throws, so
     * callers store a null expiry rather than fail. getP2PEMaskCardNo follows the same rules.
     */
    private String getP2PECardExpiredDate() {
        String expiredDate;
        if (!isP2PE) {
            return null;
        }
        try {
            expiredDate = mEmvCore.getSredExpiredDate();
            if (expiredDate != null) {
                LogUtils.debug("ExpiredDate {}", expiredDate);
                return expiredDate;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns kernel tag 5A as hex, without the toUpperCase call the other readers apply, or null
     * when the tag is absent or P2PE is off.
     */
    private String getP2PECardNo() {
        if (!isP2PE) {
            return null;
        }

        byte[] cardNo = getTlv(new byte[]{0x5A}, EmvDataSourceEnum.FROM_KERNEL);
        LogUtils.debug("getP2PECardNo {}", ByteUtils.byteArray2HexString(cardNo));
        return cardNo != null ? ByteUtils.byteArray2HexString(cardNo) : null;
    }

    private String getP2PEMaskCardNo() {
        String maskPan;
        if (!isP2PE) {
            return null;
        }
        try {
            maskPan = mEmvCore.getSredMaskCardNo();
            if (maskPan != null) {
                LogUtils.debug("maskPan {}", maskPan);
                return maskPan;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Powers the slot chosen by mIsRf and returns true on success. PowerOnStatusKeeper is checked
     * first, so a slot already marked as powered is not touched again. After a Ddi status of 0 the
     * keeper is updated so later calls see the slot as powered. The contact path uses slot 0 and a
     * 64-byte ATR buffer whose contents are only logged.
     */
    private boolean powerOn() {
        LogUtils.debug("准备激活卡片");
        int status;
        if (mIsRf) {
            if (PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.RF)) {
                LogUtils.debug("RF卡片已激活");
                return true;
            } else {
                LogUtils.debug("RF卡片未激活，自动激活");
                status = Ddi.ddi_rf_activate();
                LogUtils.debug("激活{}", status == 0 ? "成功" : "失败");
                if (status == 0) {
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true);
                }
            }
        } else {
            if (PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.ICC1)) {
                LogUtils.debug("ICC卡片已上电");
                return true;
            } else {
                LogUtils.debug("ICC卡片未上电，自动上电");
                byte[] atr = new byte[64];
                status = Ddi.ddi_iccpsam_poweron(0x00, atr);
                LogUtils.debug("上电{}", status == 0 ? "成功" : "失败");
                LogUtils.debug("ddi_iccpsam_poweron{}", status);
                LogUtils.debug("ddi_iccpsam_poweron atr{}", ByteUtils.byteArray2HexString(atr));
                if (status == 0) {
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, true);
                }
            }
        }
        return status == 0;
    }

    /**
     * Powers down the slot chosen by mIsRf and clears its flag in PowerOnStatusKeeper, so the next
     * powerOn performs a real activation instead of returning early. For RF, an outer reader is
     * powered off through mExternalReader; otherwise the field gets remove, poweroff and close in
     * that order.
     */
    private void powerOff() {
        LogUtils.debug("==========准备下电===========");
        if (mIsRf) {
            LogUtils.debug("非接卡槽关闭");
             if(mReaderTypeEnum == ReaderTypeEnum.OUTER){
                mExternalReader.powerOff();
            }else{
                Ddi.ddi_rf_remove();
                Ddi.ddi_rf_poweroff();
                Ddi.ddi_rf_close();
            }
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, false);
        } else {
            LogUtils.debug("接触卡槽关闭");
            Ddi.ddi_iccpsam_poweroff(0x00);
            Ddi.ddi_iccpsam_close(0x00);
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, false);
        }
        LogUtils.debug("===========下电结束=============");
    }

    /**
     * Starts a transaction and returns at once. 0 means only that the work was queued, and -2
     * means the listener or data was null. The outcome arrives later through the listener's
     * onFinish, or through onOnlineProc when flow 1 asks for an online decision.
     */
    @Override
    public int emvProcess(final EmvTransConfigurationEntity transData, final OnEmvProcessListener2 listener) {
        LogUtils.info("call emvProcess");
        //listener为null;不执行EMV
        if ((listener == null) || (transData == null)) {
            return -2;
        }

        // Cleared on the caller's thread before the runnable is queued, so a cancel requested
        // after this call is still seen by the run.
        mIsCancel = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("emvProcess thread ：{}", Thread.currentThread());
                // Stored on the worker thread, in the same field that emvListenerDeal reads and
                // emvProcessAbort nulls.
                mEmvProcessListener = listener;

                mIsSupportUnionPayConactlessQps = false;
                mTransAmount = null;
                mUnionPayConactlessQpsLimit ="000000000000";
                isContactlessTransitKernel = transData.isContactlessTransitFlag(); //透传模式标志位
                externalReaderCfgEntity = transData.getExternalReaderCfgEntity();
                isSupportFasterEMV = transData.isSupportFasterEMV();
                LogUtils.info("before initEmvConfiguration");
                if (mEmvCore != null) {
                    mEmvCore.initEmvConfiguration();
                }
                LogUtils.info("after initEmvConfiguration");
                // isRf is captured before flow 1 and passed as emvResultMapper's isAbort argument.
                // For kernel codes 201, 211 and 301, a contactless run therefore gets -8002 and a
                // contact run gets -8007.
                mIsRf = transData.getEmvEntryModeEnum() == EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS;
                boolean isRf = mIsRf;

                LogUtils.info("before powerOn");
                // A failed power-on ends the run with -8014 before any P2PE or kernel work,
                // through the same PROCESS_FINISH path as a normal result.
                if (!powerOn()) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                    return;
                }

                LogUtils.info("after powerOn");

                // Contact runs get a longer Ddi system timeout (120000) around flow 1, set back to
                // 30000 once flow 1 returns.
                if (EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT.equals(transData.getEmvEntryModeEnum())) {
                    Ddi.ddi_sys_set_timeout(120000);
                }

                // P2PE state is reset on every run. In P2PE mode, an app that is not whitelisted
                // loads the stored configuration and applies it to the kernel, ending with -8999
                // if that fails. A whitelisted app instead runs with isP2PE off and
                // isAppSredWhiteList on.
                isAppSredWhiteList = false;
                panWhiteListStatus = P2PE_PAN_WHITELIST_UNKNOWN;
                isP2PE = P2PEUtils.isP2PEMode();

                if(isP2PE){
                    if(!P2PEUtils.isAppInWhitelist()){
                        LogUtils.info("===========emvProcess enable P2PE============");
                        securityConfiguration = P2PEUtils.getP2peConfiguration();
                        if(setEmvP2PEConfiguration(securityConfiguration)!=0){
                            Bean bean = new Bean();
                            bean.event = LocalEvent.PROCESS_FINISH;
                            bean.retCode = -8999;
                            bean.entity = null;
                            emvListenerDeal(bean, mEmvProcessListener);
                            LogUtils.info("===========emvProcess P2PEConfiguration failed============");
                            return;
                        }
                    } else {
                        isP2PE = false;
                        LogUtils.info("===========app in whitelist============");
                        isAppSredWhiteList = true;
                    }
                }

                LogUtils.info("emvProcessFlow1 start");
                int ret = mEmvCore.emvProcessFlow1(innerEmvTransDataMapper(transData), mEmvCoreListener);
                if (EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT.equals(transData.getEmvEntryModeEnum())) {
                    Ddi.ddi_sys_set_timeout(30000);
                }
                ret = emvResultMapper(ret, false, isRf);
                // -8019, which emvResultMapper produces from kernel codes 203 and 303, hands the
                // transaction to the app for online processing. Nothing finishes here, and this
                // class does not power the card off until flow 2 in onSetOnlineProcResponse ends
                // with PROCESS_FINISH.
                if (ret == -8019) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.REQUEST_ONLINE;

                    emvListenerDeal(bean, mEmvProcessListener);
                } else {
                    // For an outer reader, results outside the listed codes give the failure beep
                    // and the ERROR LED state, which switches every LED off, before onFinish.
                    if (mReaderTypeEnum == ReaderTypeEnum.OUTER && ret != -8002 &&
                            ret != -8003  &&  ret != -8004 &&
                            ret != -8005 && ret != -8006 && ret != -8007 &&
                            ret != -8026 && ret != -8019) {
                        externalReaderBeep(false);
                        onUpdateExternalReaderLed(CONTACTLESS_TRANSACTION_STATE.ERROR);
                    }
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = ret;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Marks the run cancelled and tells the kernel to stop. The listener stays registered, so the
     * run's closing event still reaches emvListenerDeal and is reported as onFinish(-8020, null).
     */
    @Override
    public void emvProcessCancel() {
        LogUtils.info("call emvProcessCancel");
        mIsCancel = true;

        mEmvCore.initUserSetTag();
        mEmvCore.cancelTransaction();
    }

    /**
     * Like emvProcessCancel, but it also drops the listener. emvListenerDeal then discards every
     * later event, and the app receives no onFinish for this run. That early return also comes
     * before any powerOff, so this class does not power the card off for the run.
     */
    @Override
    public void emvProcessAbort() {
        LogUtils.info("call emvProcessAbort");
        mIsCancel = true;

        mEmvProcessListener = null;
        mEmvCore.initUserSetTag();
        mEmvCore.cancelTransaction();
    }

    /**
     * Hands the whole terminal configuration array and its length to the kernel. The kernel's
     * return value is not used, so any non-null input returns 0.
     */
    @Override
    public int initTermConfig(byte[] termConfig) {
        LogUtils.info("call initTermConfig");
        if (null == termConfig) {
            return -2;
        }

        mEmvCore.setTerminalAttribute(termConfig, termConfig.length);

        return 0;
    }

    /**
     * Loads AIDs one at a time, under the same lock as the other AID and CAPK methods. Each
     * element may be raw TLV bytes, a hex TLV string, or an AidEntity converted by aidEntityToTlv.
     * Loading stops at the first element of another type (-2) or the first kernel result other
     * than 1 (-1), and AIDs already loaded stay in the kernel. A null or empty list returns -2.
     */
    @Override
    public <T> int setAidParaList(List<T> aidParaList) {
        synchronized (this) {
            LogUtils.info("call setAidParaList");
            if ((null == aidParaList) || (0 == aidParaList.size())) {
                return -2;
            }

            for (T aid : aidParaList) {
                byte[] aidTlv;
                if (aid instanceof byte[]) {
                    aidTlv = (byte[]) aid;
                } else if (aid instanceof AidEntity) {
                    AidEntity aidEntity = (AidEntity) aid;
                    aidTlv = ByteUtils.hexString2ByteArray(aidEntityToTlv(aidEntity));
                } else if (aid instanceof String) {
                    String aidStrTlv = (String) aid;
                    aidTlv = ByteUtils.hexString2ByteArray(aidStrTlv);
                } else {
                    return -2;
                }

                int ret = mEmvCore.setAid(aidTlv, aidTlv.length);

                if (ret != 1) {
                    return -1;
                }
            }

            return 0;
        }
    }

    /**
     * Serialises an AidEntity as concatenated TLVs in a fixed tag order, each built by
     * TlvUtils.getTLVData, hex-encoded, and finally uppercased. Single-byte fields keep only the
     * low 8 bits of their int. df22 and df23 are emitted only when set, and df23 carries the
     * entry-mode enum's ordinal.
     */
    private String aidEntityToTlv(AidEntity aidEntity) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f06", ByteUtils.hexString2ByteArray(aidEntity.getAid()))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df01", new byte[]{(byte) aidEntity.getAsi()})));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f09", ByteUtils.hexString2ByteArray(aidEntity.getAppVerNum()))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df11", ByteUtils.hexString2ByteArray(aidEntity.getTacDefault()))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df12", ByteUtils.hexString2ByteArray(aidEntity.getTacOnline()))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df13", ByteUtils.hexString2ByteArray(aidEntity.getTacDenial()))));
        // Floor limit and threshold become 4 binary bytes: the hex of the int value, left-padded
        // to 8 digits. Example: 5000 gives "1388", padded to "00001388", which is bytes 00 00 13
        // 88. tlvToAidEntity parses these back in radix 16.
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f1b", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aidEntity.getFloorLimit()), 8, '0')))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df15", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aidEntity.getThreshold()), 8, '0')))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df16", new byte[]{(byte) aidEntity.getMaxTargetPercent()})));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df17", new byte[]{(byte) aidEntity.getTargetPercent()})));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df14", ByteUtils.hexString2ByteArray(aidEntity.getDDOL()))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df18", new byte[]{(byte) aidEntity.getOnlinePinCap()})));
        // The four amount limits become 6 bytes of decimal digits, via %012d followed by hex
        // decoding. Example: 100000 gives "000000100000", bytes 00 00 00 10 00 00. tlvToAidEntity
        // reads this back as that text, and Long.valueOf turns it into 100000.
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f7b", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "%012d", aidEntity.getTransLimit())))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df21", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "%012d", aidEntity.getContactlessCvmLimit())))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df20", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "%012d", aidEntity.getContactlessTransLimit())))));
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df19", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "%012d", aidEntity.getContactlessFloorLimit())))));
        if (aidEntity.getTransType() != null) {
            sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df22", ByteUtils.hexString2ByteArray(aidEntity.getTransType()))));
        }
        if (aidEntity.getAidEntryModeEnum() != null) {
            sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df23", new byte[]{(byte) aidEntity.getAidEntryModeEnum().ordinal()})));
        }
        sb.append(ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df24", new byte[]{(byte) aidEntity.getExtendedSelection()})));
        return sb.toString().toUpperCase();
    }

    /**
     * Prepends padChar until the string reaches length. A longer string is returned unchanged,
     * never cut, and null becomes a string of length pad characters. Example: ("123", 8, '0')
     * gives "00000123", while ("123456789", 8, '0') is returned as is.
     */
    private String leftPad(String originalString, int length, char padChar) {
        if (originalString != null && originalString.length() >= length) {
            return originalString;
        }

        originalString = originalString == null ? "" : originalString;
        StringBuilder buffer = new StringBuilder(originalString);
        while (buffer.length() < length) {
            buffer.insert(0, padChar);
        }
        return buffer.toString();
    }

    /**
     * Converts each entity into the kernel's DynamicReaderLimit struct and sends the whole array
     * in one call, returning 0 only when the kernel answers 1. Byte arrays are copied into the
     * struct's fixed buffers up to the shorter of the two lengths. The check flags are OR-ed into
     * one byte, from 0x80 for the status check down to 0x04 for the floor-limit check, and a
     * positive zero-amount option sets 0x20.
     */
    @Override
    public int setDynamicReaderLimitListForPaywave(List<DynamicReaderLimitEntity> drl) {
        if ((null == drl) || (0 == drl.size())) {
            return -2;
        }
        int size = drl.size();
        DynamicReaderLimit[] paywaveDrl = new DynamicReaderLimit[size];

        for (int i = 0; i < size; i++) {
            DynamicReaderLimitEntity input = drl.get(i);
            DynamicReaderLimit outPut = paywaveDrl[i] = new DynamicReaderLimit();
            outPut.appProgIDlen = (byte) input.getAppProgID().length;
            System.arraycopy(input.getAppProgID(), 0, outPut.appProgID, 0, Math.min(input.getAppProgID().length, outPut.appProgID.length));
            outPut.paywaveRCP[0] |= input.isStatusCheck() ? 0x80 : 0x00;
            outPut.paywaveRCP[0] |= input.isAuthOfZeroCheck() ? 0x40 : 0x00;
            outPut.paywaveRCP[0] |= input.getAuthOfZeroCheckOption() > 0 ? 0x20 : 0x00;
            outPut.paywaveRCP[0] |= input.isReaderContactlessTransLimitCheck() ? 0x10 : 0x00;
            outPut.paywaveRCP[0] |= input.isReaderCVMReqLimitCheck() ? 0x08 : 0x00;
            outPut.paywaveRCP[0] |= input.isReaderContactlessFloorLimitCheck() ? 0x04 : 0x00;
            // The final OR sets the low two bits whatever the input is. For example, with only
            // the status check and the CVM check on, the byte is 0x80|0x08|0x03 = 0x8B, and with
            // every flag off it is 0x03.
            outPut.paywaveRCP[0] |= 0x03;
            System.arraycopy(input.getReaderContactlessTransLimit(), 0, outPut.paywaveTransLimit, 0, Math.min(input.getReaderContactlessTransLimit().length, outPut.paywaveTransLimit.length));
            System.arraycopy(input.getReaderCVMReqLimit(), 0, outPut.paywaveCVMLimit, 0, Math.min(input.getReaderCVMReqLimit().length, outPut.paywaveCVMLimit.length));
            System.arraycopy(input.getReaderContactlessFloorLimit(), 0, outPut.paywaveFloorLimit, 0, Math.min(input.getReaderContactlessFloorLimit().length, outPut.paywaveFloorLimit.length));
        }

        int ret = mEmvCore.setPaywaveDrl(paywaveDrl);

        if (ret != 1) {
            return -1;
        }
        return 0;
    }

    /**
     * Same conversion into the ExpressPay structs, except that each flag becomes its own 0/1 byte.
     * Each limit's length field records the clamped count actually copied, so a 7-byte limit going
     * into a 6-byte buffer would copy 6 bytes and record 6. This overload passes null as the
     * kernel's second argument.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> drl) {
        if ((null == drl) || (0 == drl.size())) {
            return -2;
        }

        int size = drl.size();

        DynamicReaderLimitForExpressPay[] expresspayDrl = new DynamicReaderLimitForExpressPay[size];
        for (int i = 0; i < size; i++) {
            DynamicReaderLimitEntity input = drl.get(i);
            DynamicReaderLimitForExpressPay outPut = expresspayDrl[i] = new DynamicReaderLimitForExpressPay();

            if (input.isDrlSupport()) {
                outPut.enable = 1;
            } else {
                outPut.enable = 0;
            }

            if (input.isReaderContactlessTransLimitCheck()) {
                outPut.supportRCTLCheck = 1;
            } else {
                outPut.supportRCTLCheck = 0;
            }

            if (input.isReaderCVMReqLimitCheck()) {
                outPut.supportCVMLimitCheck = 1;
            } else {
                outPut.supportCVMLimitCheck = 0;
            }

            if (input.isReaderContactlessFloorLimitCheck()) {
                outPut.supportFloorLimitCheck = 1;
            } else {
                outPut.supportFloorLimitCheck = 0;
            }

            System.arraycopy(input.getAppProgID(), 0, outPut.appProgID, 0, Math.min(input.getAppProgID().length, outPut.appProgID.length));

            outPut.transLimitlen = (byte) Math.min(input.getReaderContactlessTransLimit().length, outPut.transLimit.length);
            System.arraycopy(input.getReaderContactlessTransLimit(), 0, outPut.transLimit, 0, outPut.transLimitlen);

            outPut.CVMLimitlen = (byte) Math.min(input.getReaderCVMReqLimit().length, outPut.CVMLimit.length);
            System.arraycopy(input.getReaderCVMReqLimit(), 0, outPut.CVMLimit, 0, outPut.CVMLimitlen);

            outPut.FloorLimitlen = (byte) Math.min(input.getReaderContactlessFloorLimit().length, outPut.FloorLimit.length);
            System.arraycopy(input.getReaderContactlessFloorLimit(), 0, outPut.FloorLimit, 0, outPut.FloorLimitlen);
        }

        int ret = mEmvCore.setExpresspayDrl(expresspayDrl, null);

        if (ret != 1) {
            return -1;
        }
        return 0;
    }

    /**
     * Also converts eDrl into a one-element array sent as the kernel's second argument. The list
     * conversion is identical to the one-argument version, and a null or empty drl or a null eDrl
     * returns -2.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(DynamicReaderLimitEntity eDrl, List<DynamicReaderLimitEntity> drl) {
        if ((null == drl) || (0 == drl.size()) || (null == eDrl)) {
            return -2;
        }

        int size = drl.size();
        DynamicReaderLimitForExpressPay[] expresspayDrl = new DynamicReaderLimitForExpressPay[size];

        for (int i = 0; i < size; i++) {
            DynamicReaderLimitEntity input = drl.get(i);
            DynamicReaderLimitForExpressPay outPut = expresspayDrl[i] = new DynamicReaderLimitForExpressPay();

            if (input.isDrlSupport()) {
                outPut.enable = 1;
            } else {
                outPut.enable = 0;
            }

            if (input.isReaderContactlessTransLimitCheck()) {
                outPut.supportRCTLCheck = 1;
            } else {
                outPut.supportRCTLCheck = 0;
            }

            if (input.isReaderCVMReqLimitCheck()) {
                outPut.supportCVMLimitCheck = 1;
            } else {
                outPut.supportCVMLimitCheck = 0;
            }

            if (input.isReaderContactlessFloorLimitCheck()) {
                outPut.supportFloorLimitCheck = 1;
            } else {
                outPut.supportFloorLimitCheck = 0;
            }

            System.arraycopy(input.getAppProgID(), 0, outPut.appProgID, 0, Math.min(input.getAppProgID().length, outPut.appProgID.length));

            outPut.transLimitlen = (byte) Math.min(input.getReaderContactlessTransLimit().length, outPut.transLimit.length);
            System.arraycopy(input.getReaderContactlessTransLimit(), 0, outPut.transLimit, 0, outPut.transLimitlen);

            outPut.CVMLimitlen = (byte) Math.min(input.getReaderCVMReqLimit().length, outPut.CVMLimit.length);
            System.arraycopy(input.getReaderCVMReqLimit(), 0, outPut.CVMLimit, 0, outPut.CVMLimitlen);

            outPut.FloorLimitlen = (byte) Math.min(input.getReaderContactlessFloorLimit().length, outPut.FloorLimit.length);
            System.arraycopy(input.getReaderContactlessFloorLimit(), 0, outPut.FloorLimit, 0, outPut.FloorLimitlen);
        }

        DynamicReaderLimitForExpressPay[] eStruct = new DynamicReaderLimitForExpressPay[1];

        eStruct[0] = new DynamicReaderLimitForExpressPay();

        if (eDrl.isDrlSupport()) {
            eStruct[0].enable = 1;
        } else {
            eStruct[0].enable = 0;
        }

        if (eDrl.isReaderContactlessTransLimitCheck()) {
            eStruct[0].supportRCTLCheck = 1;
        } else {
            eStruct[0].supportRCTLCheck = 0;
        }

        if (eDrl.isReaderCVMReqLimitCheck()) {
            eStruct[0].supportCVMLimitCheck = 1;
        } else {
            eStruct[0].supportCVMLimitCheck = 0;
        }

        if (eDrl.isReaderContactlessFloorLimitCheck()) {
            eStruct[0].supportFloorLimitCheck = 1;
        } else {
            eStruct[0].supportFloorLimitCheck = 0;
        }

        System.arraycopy(eDrl.getAppProgID(), 0, eStruct[0].appProgID, 0, Math.min(eDrl.getAppProgID().length, eStruct[0].appProgID.length));

        eStruct[0].transLimitlen = (byte) Math.min(eDrl.getReaderContactlessTransLimit().length, eStruct[0].transLimit.length);
        System.arraycopy(eDrl.getReaderContactlessTransLimit(), 0, eStruct[0].transLimit, 0, eStruct[0].transLimitlen);

        eStruct[0].CVMLimitlen = (byte) Math.min(eDrl.getReaderCVMReqLimit().length, eStruct[0].CVMLimit.length);
        System.arraycopy(eDrl.getReaderCVMReqLimit(), 0, eStruct[0].CVMLimit, 0, eStruct[0].CVMLimitlen);

        eStruct[0].FloorLimitlen = (byte) Math.min(eDrl.getReaderContactlessFloorLimit().length, eStruct[0].FloorLimit.length);
        System.arraycopy(eDrl.getReaderContactlessFloorLimit(), 0, eStruct[0].FloorLimit, 0, eStruct[0].FloorLimitlen);

        int result = mEmvCore.setExpresspayDrl(expresspayDrl, eStruct);

        if (result != 1) {
            return -1;
        }
        return 0;
    }

    /**
     * Same pattern as setAidParaList, for CA public keys: raw bytes, a hex string or a CapkEntity.
     * It stops at the first unknown type (-2) or kernel failure (-1) and leaves earlier keys
     * loaded.
     */
    @Override
    public <T> int setCAPKList(List<T> capkList) {
        synchronized (this) {
            LogUtils.info("call setCAPKList");
            if ((null == capkList) || (0 == capkList.size())) {
                return -2;
            }

            for (T capk : capkList) {
                byte[] capkTlv;
                if (capk instanceof byte[]) {
                    capkTlv = (byte[]) capk;
                } else if (capk instanceof CapkEntity) {
                    capkTlv = ByteUtils.hexString2ByteArray(capkEntityToTlv((CapkEntity) capk));
                } else if (capk instanceof String) {
                    String capkStrTlv = (String) capk;
                    capkTlv = ByteUtils.hexString2ByteArray(capkStrTlv);
                } else {
                    return -2;
                }

                int ret = mEmvCore.setCapk(capkTlv, capkTlv.length);

                if (ret != 1) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * Concatenates the CAPK fields as TLVs. Hex-string fields are decoded as given, and the index,
     * hash and algorithm indicators become single bytes holding their low 8 bits. Example: capkIdx
     * 146 becomes byte 0x92, which tlvToCapkEntity reads back as "92" in radix 16, giving 146.
     */
    private String capkEntityToTlv(CapkEntity capk) {
        return (ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f06", ByteUtils.hexString2ByteArray(capk.getRid()))) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("9f22", new byte[]{(byte) capk.getCapkIdx()})) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df05", ByteUtils.hexString2ByteArray(capk.getExpireDate()))) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df06", new byte[]{(byte) capk.getHashInd()})) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df07", new byte[]{(byte) capk.getArithInd()})) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df02", ByteUtils.hexString2ByteArray(capk.getModulus()))) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df04", ByteUtils.hexString2ByteArray(capk.getExponent()))) +
                ByteUtils.byteArray2HexString(TlvUtils.getTLVData("df03", ByteUtils.hexString2ByteArray(capk.getCheckSum()))))
                .toUpperCase();
    }

    /**
     * Returns null for a null or empty tag, and null when the kernel has no value. Any dataSource
     * other than FROM_CARD, null included, reads from the kernel side.
     */
    @Override
    public byte[] getTlv(byte[] tagCode, EmvDataSourceEnum dataSource) {
        LogUtils.info("call getTlv");
        if ((null == tagCode) || (0 == tagCode.length)) {
            return null;
        }

        LogUtils.debug("tag {} form {}", ByteUtils.byteArray2HexString(tagCode), dataSource == EmvDataSourceEnum.FROM_CARD ? "card" : "kernel");

        byte[] data = mEmvCore.getIccReadTLV(tagCode, dataSource == EmvDataSourceEnum.FROM_CARD);
        if (null != data) {
            LogUtils.debug("tag {},data {}", ByteUtils.byteArray2HexString(tagCode), ByteUtils.byteArray2HexString(data));
            return data;
        }
        LogUtils.debug("data null");
        return null;
    }

    /**
     * Writes one tag value into the kernel's configuration; an empty data array is allowed and
     * passed with length 0. Returns 0 when the kernel answers 1, -1 for any other answer, and -2
     * for a null or empty tag or null data.
     */
    @Override
    public int setTlv(byte[] tagCode, byte[] data) {
        LogUtils.info("call setTlv");
        if ((null == tagCode) || (0 == tagCode.length) || (null == data)) {
            return -2;
        }

        int ret = mEmvCore.setIccConfigTLV(tagCode, data, data.length);

        if (ret != 1) {
            return -1;
        }
        return 0;
    }

    @Override
    public int clearLog() {

        mEmvCore.clearLog();

        return 0;
    }

    @Override
    public void onSetSelAppResponse(final int appIdx) {
        LogUtils.info("call onSetSelAppResponse");
        mEmvCore.onSetSelAppResponse(appIdx);
    }

    /**
     * Runs at AFTER_FINAL_SELECTED_APP when the run enabled faster EMV. Contactless runs get
     * DF8123 set to zero and DF8126 set to 000000020000. Contact runs get 9F1B set to four zero
     * bytes. The setTlv results are ignored.
     */
    private void setFasterEMVConfiguration() {
        LogUtils.debug("isSupportFasterEMV {}", isSupportFasterEMV);
        if (!isSupportFasterEMV) {
            return;
        }
        if (mIsRf) {
            setTlv(ByteUtils.hexString2ByteArray("DF8123"), ByteUtils.hexString2ByteArray("000000000000"));
            setTlv(ByteUtils.hexString2ByteArray("DF8126"), ByteUtils.hexString2ByteArray("000000020000"));
        } else {
            setTlv(ByteUtils.hexString2ByteArray("9F1B"), ByteUtils.hexString2ByteArray("00000000"));
        }
    }

    /**
     * Acts only in a contactless run with the transit flag set, and only when tag 4F contains one
     * of the four listed AID prefixes. The kernel's 9F66 value is then read and written back with
     * bit 0 of its first byte set. Example: a first byte of 0x36 becomes 0x37, and an odd byte is
     * left unchanged.
     */
    private void SetPayWaveTransitKernel() {

        boolean isContactless = isContactlessTransitKernel;

        if (mIsRf && isContactless) {//透传模式仅设置9F66
            byte[] data = getTlv(new byte[]{0x4F}, EmvDataSourceEnum.FROM_KERNEL);
            if (data != null) {
                if (ByteUtils.byteArray2HexString(data).toUpperCase().contains("A000000003")
                        || ByteUtils.byteArray2HexString(data).toUpperCase().contains("A000000099")
                        || ByteUtils.byteArray2HexString(data).toUpperCase().contains("A000000098")
                        || ByteUtils.byteArray2HexString(data).toUpperCase().contains("A0000001211010")//visa paywave
                        ){
                    byte[] ttq = getTlv(ByteUtils.hexString2ByteArray("9F66"), EmvDataSourceEnum.FROM_KERNEL);
                    if (ttq != null){
                        ByteUtils.byteArray2HexString(ttq);
                        ttq[0] |= (1<<0);//visa Contact Chip and Online PIN if PIN Pad Present,MC&&visaContact Chip Request Online PIN
                        ByteUtils.byteArray2HexString(ttq);
                        setTlv(ByteUtils.hexString2ByteArray("9F66"), ttq);
                    }
                }
            }
        }
    }

    @Override
    public void onSetTransInitBeforeGPOResponse(final boolean flag) {
        LogUtils.info("call onSetTransInitBeforeGPOResponse");

        SetPayWaveTransitKernel(); //透传模式仅设置9F66

        // The kernel gets the app's flag (true to continue). The transit-kernel
        // 9F66 tweak is applied first so it is in place before GPO.
        mEmvCore.onSetAfterFinalSelectedAppResponse(flag);
    }

    @Override
    public void onSetConfirmCardNoResponse(final boolean flag) {
        LogUtils.info("call onSetConfirmCardNoResponse");
        mEmvCore.onSetConfirmCardNoResponse(flag);
    }

    @Override
    public void onSetRemoveCardResponse() {
        LogUtils.info("call onSetRemoveCardResponse");
        mEmvCore.onSetRemoveCardResponse();
    }

    /**
     * Queues kernel flow 2 on the worker thread, so it runs after flow 1's runnable has returned.
     * procCode 0 is sent to the kernel as 1 and any other value as 0. The reject and auth code
     * strings are sent as their bytes, or as null when empty, and field 55 is passed as given. The
     * terminal decision defaults to DECISION_KERNEL and is sent as its ordinal.
     */
    @Override
    public void onSetOnlineProcResponse(final int procCode, final EmvOnlineResultEntity onlineResult) {
        LogUtils.info("call onSetOnlineProcResponse");

        LogUtils.debug("mHandler:{}", mHandler);
        LogUtils.debug("onSetOnlineProcResponse mHandler return:{}", mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("call onSetOnlineProcResponse handler");
                byte[] stauthCode = null;
                byte[] stauthCode2 = null;
                byte[] stauthCode3 = null;
                EmvTerminalDecisionForSecondGAC terminalDecision = EmvTerminalDecisionForSecondGAC.DECISION_KERNEL;
                if (onlineResult != null) {
                    LogUtils.debug("rejCode {}", onlineResult.getRejCode());
                    LogUtils.debug("authCode {}", onlineResult.getAuthCode());
                    LogUtils.debug("recvF55 {}", ByteUtils.byteArray2HexString(onlineResult.getRecvField55()));
                    stauthCode = TextUtils.isEmpty(onlineResult.getRejCode()) ? null : onlineResult.getRejCode().getBytes();
                    stauthCode2 = TextUtils.isEmpty(onlineResult.getAuthCode()) ? null : onlineResult.getAuthCode().getBytes();
                    stauthCode3 = onlineResult.getRecvField55();
                    if (onlineResult.getTerminalDecisionSecondGAC() != null) {
                        terminalDecision = onlineResult.getTerminalDecisionSecondGAC();
                    }
                }
                // Flow 2's code goes through the same mapper with isAbort false, so kernel codes
                // 201, 211 and 301 become -8007 here.
                int ret = mEmvCore.emvProcessFlow2((byte) (procCode == 0 ? 1 : 0), stauthCode, stauthCode2, stauthCode3, (byte) terminalDecision.ordinal());
                LogUtils.debug("二次授权结果 {}", ret);
                ret = emvResultMapper(ret, false, false);
                // DF31 is read right after flow 2 and attached as scriptResult only when it is
                // non-empty. The entity reaches onFinish only on the two success branches.
                byte[] resultData = mEmvCore.getIccReadTLV(new byte[]{(byte) 0xDF, 0x31}, false);
                LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(resultData));
                EmvProcessResultEntity processResult = new EmvProcessResultEntity();
                if (resultData != null && resultData.length > 0) {
                    processResult.scriptResult = resultData;
                }
                // Outcome table: a mapped 0 with an issuer-auth error reports -8026 with the
                // entity, and a mapped 0 without one reports 0 with the entity. A failure with the
                // error reports -8022, and any other failure keeps its mapped code; both failure
                // cases send a null entity.
                if (ret == 0) {
                    if (judgeIssuerAuthErr()) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8026;
                        bean.entity = processResult;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = processResult;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {
                    if (judgeIssuerAuthErr()) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8022;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = ret;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                }
            }
        }));
    }

    /**
     * Forwards the app's PIN entry outcome straight to the kernel, with no mapping or state
     * change; the V2 variant does the same with an int status.
     */
    @Override
    public void onSetPinInputResponse(boolean flag, boolean isCancel) {
        LogUtils.info("call onSetPinInputResponse");
        mEmvCore.onSetPinInputResponse(flag, isCancel);
    }

    @Override
    public void onSetPinInputResponseV2(int flag, boolean isCancel) {
        LogUtils.info("call onSetPinInputResponseV2");
        LogUtils.debug("onSetPinInputResponseV2 pinStatus:{}, isBypass:{}", flag, isCancel);
        mEmvCore.onSetPinInputResponseV2(flag, isCancel);
    }

    /**
     * Re-powers the slot before answering the kernel, undoing the powerOff done when
     * READ_CARD_AGAIN was raised.
     */
    @Override
    public void onSetContactlessTapCardResponse(boolean isCancel) {
        LogUtils.info("call onSetContactlessTapCardResponse");
        powerOn();
        mEmvCore.onSetReadCardAgainResponse(isCancel);
    }

    @Override
    public void onSetPromptResponse(boolean isCancel) {
        LogUtils.info("call onSetPromptResponse");
        mEmvCore.onSetPromptResponse(isCancel);
    }

    /**
     * All AID and CAPK management methods lock on this instance, so loading, deleting, counting
     * and listing never interleave with one another.
     */
    @Override
    public void delAllAid() {
        synchronized (this) {
            LogUtils.info("call delAllAid");
            mEmvCore.delAllAid();
        }
    }

    @Override
    public void delAllCapk() {
        synchronized (this) {
            LogUtils.info("call delAllCapk");
            mEmvCore.delAllCapk();
        }
    }

    /**
     * Returns false without calling the kernel when rid is null; otherwise it returns true only
     * when the kernel answers 1.
     */
    @Override
    public boolean delOneAid(byte[] rid) {
        synchronized (this) {
            LogUtils.info("call delOneAid");
            return rid != null && mEmvCore.delOneAid(rid, rid.length) == 1;
        }
    }

    @Override
    public boolean delOneCapk(byte[] aid, int capkIndex) {
        synchronized (this) {
            LogUtils.info("call delOneCapk");
            return aid != null && mEmvCore.delOneCapk(aid, capkIndex) == 1;
        }
    }

    /**
     * Collects the kernel values of the listed hex tags into one TLV hex string, skipping tags
     * that are absent or empty. The result is built in a fixed 512-byte ByteBuffer, so longer
     * output throws BufferOverflowException. Example: for {"9F26", "5A"} with 5A absent, only the
     * 9F26 TLV is returned.
     */
    @Override
    public String getTlvByTags(String[] tag) {
        ByteBuffer buffer = ByteBuffer.allocate(512);
        for (String tagStr : tag) {
            byte[] tlv = getTlv(ByteUtils.hexString2ByteArray(tagStr), EmvDataSourceEnum.FROM_KERNEL);
            if (tlv != null && tlv.length > 0) {
                buffer.put(TlvUtils.getTLVData(tagStr, tlv));
            }
        }
        return ByteUtils.byteArray2HexString(Arrays.copyOfRange(buffer.array(), 0, buffer.position()));
    }

    @Override
    public void emvDebugLog(boolean flag) {
        mEmvCore.emvDebugLog(flag);
    }

    /**
     * Maps the kernel's mode numbers 0 to 3 to UNDEF, EMV, MSD and LEGACY, and reports any other
     * number as EMV. getTk2Ex relies on the MSD case to pick brand tags.
     */
    @Override
    public EmvModeEnum getEmvContactlessMode() {
        int ret = mEmvCore.getEmvContectLessMode();
        switch (ret) {
            case 0:
                return EmvModeEnum.UNDEF;
            case 1:
                return EmvModeEnum.EMV;
            case 2:
                return EmvModeEnum.MSD;
            case 3:
                return EmvModeEnum.LEGACY;
            default:
                return EmvModeEnum.EMV;
        }
    }

    /**
     * Reports EMV_CVMR_NA in place of online PIN or signature when the QPS free-PIN rule applies;
     * every other result passes through unchanged.
     */
    @Override
    public EmvCvmResultEnum getEmvCvmResult() {
        EmvCvmResultEnum emvCvmResultEnum = getSdkEmvCvmResultEnum();
        if (emvCvmResultEnum == EmvCvmResultEnum.EMV_CVMR_ONLINEPIN
                || emvCvmResultEnum == EmvCvmResultEnum.EMV_CVMR_SIGNATURE) {
            if (judgeUnionPayContactlessQpsFreePwd()) {
                return EmvCvmResultEnum.EMV_CVMR_NA;
            }
        }

        return getSdkEmvCvmResultEnum();
    }

    /**
     * Maps kernel CVM codes 0 to 10 onto the enum in order; unknown codes fall back to
     * EMV_CVMR_NA.
     */
    private EmvCvmResultEnum getSdkEmvCvmResultEnum() {
        EmvCvmResultEnum emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NA;
        int ret = mEmvCore.getEmvContactlessCvmResult();
        switch (ret) {
            case 0:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NA;
                break;
            case 1:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NOCVM;
                break;
            case 2:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_SIGNATURE;
                break;
            case 3:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_ONLINEPIN;
                break;
            case 4:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_CONFVERIFIED;
                break;
            case 5:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_CDCVM;
                break;
            case 6:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT;
                break;
            case 7:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER;
                break;
            case 8:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT_SIGNATURE;
                break;
            case 9:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER_SIGNATURE;
                break;
            case 10:
                emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_SKIP_CVM;
                break;
            default:
                break;
        }

        LogUtils.debug("getEmvContactlessCvmResultEnum {}", emvCvmResultEnum);

        return emvCvmResultEnum;
    }

    /**
     * A true from the kernel is overridden to false when the QPS free-PIN rule applies; a false is
     * never turned into true.
     */
    @Override
    public boolean getSignNeed() {
        boolean ret = mEmvCore.getSignNeed();
        //Union Pay Contactless QPS
        if (ret) {
            if (judgeUnionPayContactlessQpsFreePwd()) {
                ret = false;
            }
        }

        return ret;
    }

    @Override
    public int getAidListNum() {
        synchronized (this) {
            return mEmvCore.getAidNum();
        }
    }

    @Override
    public int getCapkListNum() {
        synchronized (this) {
            return mEmvCore.getCapkNum();
        }
    }

    /**
     * Returns null when the kernel returns no list, but an empty list when the kernel's list is
     * empty; getCapkList returns null in both cases.
     */
    @Override
    public List<AidEntity> getAidList() {
        synchronized (this) {
            List<AidEntity> aidEntities = new ArrayList<>();

            List aidList = mEmvCore.getAidList();
            if (aidList != null) {
                for (byte[] aid : (List<byte[]>) aidList) {
                    aidEntities.add(tlvToAidEntity(ByteUtils.byteArray2HexString(aid)));
                }
                return aidEntities;
            }
        }

        return null;
    }

    /**
     * Parses one stored AID TLV string into an AidEntity, setting only the fields whose tags are
     * present. Floor limit, threshold, percentages and online PIN capability are parsed in radix
     * 16, and the amount limits as decimal text, matching how aidEntityToTlv wrote them. df23 maps
     * 1 to contact, 2 to contactless, and any other value to both.
     */
    private AidEntity tlvToAidEntity(String aidTlv) {
        AidEntity aidEntity = new AidEntity();

        List<String> aid = TlvUtils.decodingTLV(aidTlv, "9f06");
        if (!aid.isEmpty()) {
            aidEntity.setAid(aid.get(0));
        }

        List<String> asi = TlvUtils.decodingTLV(aidTlv, "df01");
        if (!asi.isEmpty()) {
            aidEntity.setAsi(Integer.valueOf(asi.get(0)));
        }

        List<String> appVerNum = TlvUtils.decodingTLV(aidTlv, "9f09");
        if (!appVerNum.isEmpty()) {
            aidEntity.setAppVerNum(appVerNum.get(0));
        }

        List<String> tacDefault = TlvUtils.decodingTLV(aidTlv, "df11");
        if (!tacDefault.isEmpty()) {
            aidEntity.setTacDefault(tacDefault.get(0));
        }

        List<String> tacOnline = TlvUtils.decodingTLV(aidTlv, "df12");
        if (!tacOnline.isEmpty()) {
            aidEntity.setTacOnline(tacOnline.get(0));
        }

        List<String> tacDenial = TlvUtils.decodingTLV(aidTlv, "df13");
        if (!tacDenial.isEmpty()) {
            aidEntity.setTacDenial(tacDenial.get(0));
        }

        List<String> floorLimit = TlvUtils.decodingTLV(aidTlv, "9f1b");
        if (!floorLimit.isEmpty()) {
            aidEntity.setFloorLimit(Integer.parseInt(floorLimit.get(0), 16));
        }

        List<String> threshold = TlvUtils.decodingTLV(aidTlv, "df15");
        if (!threshold.isEmpty()) {
            aidEntity.setThreshold(Integer.parseInt(threshold.get(0), 16));
        }

        List<String> maxTargetPercent = TlvUtils.decodingTLV(aidTlv, "df16");
        if (!maxTargetPercent.isEmpty()) {
            aidEntity.setMaxTargetPercent(Integer.parseInt(maxTargetPercent.get(0), 16));
        }

        List<String> targetPercent = TlvUtils.decodingTLV(aidTlv, "df17");
        if (!targetPercent.isEmpty()) {
            aidEntity.setTargetPercent(Integer.parseInt(targetPercent.get(0), 16));
        }

        List<String> ddol = TlvUtils.decodingTLV(aidTlv, "df14");
        if (!ddol.isEmpty()) {
            aidEntity.setDDOL(ddol.get(0));
        }

        List<String> onlinePinCap = TlvUtils.decodingTLV(aidTlv, "df18");
        if (!onlinePinCap.isEmpty()) {
            aidEntity.setOnlinePinCap(Integer.parseInt(onlinePinCap.get(0), 16));
        }

        List<String> transLimit = TlvUtils.decodingTLV(aidTlv, "9f7b");
        if (!transLimit.isEmpty()) {
            aidEntity.setTransLimit(Long.valueOf(transLimit.get(0)));
        }

        List<String> contactlessCvmLimit = TlvUtils.decodingTLV(aidTlv, "df21");
        if (!contactlessCvmLimit.isEmpty()) {
            aidEntity.setContactlessCvmLimit(Long.valueOf(contactlessCvmLimit.get(0)));
        }

        List<String> contactlessTransLimit = TlvUtils.decodingTLV(aidTlv, "df20");
        if (!contactlessTransLimit.isEmpty()) {
            aidEntity.setContactlessTransLimit(Long.valueOf(contactlessTransLimit.get(0)));
        }

        List<String> contactlessFloorLimit = TlvUtils.decodingTLV(aidTlv, "df19");
        if (!contactlessFloorLimit.isEmpty()) {
            aidEntity.setContactlessFloorLimit(Long.valueOf(contactlessFloorLimit.get(0)));
        }

        List<String> transType = TlvUtils.decodingTLV(aidTlv, "df22");
        if (!transType.isEmpty()) {
            aidEntity.setTransType(transType.get(0));
        }

        List<String> aidEntryMode = TlvUtils.decodingTLV(aidTlv, "df23");
        if (!aidEntryMode.isEmpty()) {
            int ret = Integer.parseInt(aidEntryMode.get(0), 16);
            aidEntity.setAidEntryModeEnum(ret == 1 ? AidEntryModeEnum.AID_ENTRY_CONTACT :
                    ret == 2 ? AidEntryModeEnum.AID_ENTRY_CONTACTLESS : AidEntryModeEnum.AID_ENTRY_CONTACT_CONTACTLESS);
        }

        return aidEntity;
    }

    @Override
    public List<CapkEntity> getCapkList() {
        List<CapkEntity> capkEntities;
        synchronized (this) {
            capkEntities = new ArrayList<>();

            List capkList = mEmvCore.getCapkList();
            if (capkList == null || capkList.size() == 0) {
                return null;
            }

            for (byte[] capk : (List<byte[]>) capkList) {
                capkEntities.add(tlvToCapkEntity(ByteUtils.byteArray2HexString(capk)));
            }
        }

        return capkEntities;
    }

    /**
     * Reverses capkEntityToTlv. Hex-string fields keep the decoded hex text, the index, hash and
     * algorithm indicators are parsed in radix 16, and absent tags leave the entity's defaults.
     */
    private CapkEntity tlvToCapkEntity(String capkTlv) {
        CapkEntity capkEntity = new CapkEntity();

        List<String> rid = TlvUtils.decodingTLV(capkTlv, "9f06");
        if (!rid.isEmpty()) {
            capkEntity.setRid(rid.get(0));
        }

        List<String> capkIdx = TlvUtils.decodingTLV(capkTlv, "9f22");
        if (!capkIdx.isEmpty()) {
            capkEntity.setCapkIdx(Integer.parseInt(capkIdx.get(0), 16));
        }

        List<String> expireDate = TlvUtils.decodingTLV(capkTlv, "df05");
        if (!expireDate.isEmpty()) {
            capkEntity.setExpireDate(expireDate.get(0));
        }

        List<String> hashInd = TlvUtils.decodingTLV(capkTlv, "df06");
        if (!hashInd.isEmpty()) {
            capkEntity.setHashInd(Integer.parseInt(hashInd.get(0), 16));
        }

        List<String> arithInd = TlvUtils.decodingTLV(capkTlv, "df07");
        if (!arithInd.isEmpty()) {
            capkEntity.setArithInd(Integer.parseInt(arithInd.get(0), 16));
        }

        List<String> modulus = TlvUtils.decodingTLV(capkTlv, "df02");
        if (!modulus.isEmpty()) {
            capkEntity.setModulus(modulus.get(0));
        }

        List<String> exponent = TlvUtils.decodingTLV(capkTlv, "df04");
        if (!exponent.isEmpty()) {
            capkEntity.setExponent(exponent.get(0));
        }

        List<String> checkSum = TlvUtils.decodingTLV(capkTlv, "df03");
        if (!checkSum.isEmpty()) {
            capkEntity.setCheckSum(checkSum.get(0));
        }

        return capkEntity;
    }

    // maps kernel return codes to SDK result codes
    private int emvResultMapper(int ret, boolean isContact, boolean isAbort) {
        // Collapses raw kernel codes into SDK codes. 1 and the listed positive codes mean success
        // (0), and 203 and 303 become -8019, which emvProcess treats as a request to go online.
        // 201, 211 and 301 become -8006 or -8007 depending on isContact, replaced by -8002 when
        // isAbort is true. Any unlisted code becomes -1. All three callers in this class pass
        // false for isContact.
        int resultFliter;
        switch (ret) {
            case -401:
                resultFliter = -8031;
                break;
            case -321:
            case -301:
            case -229:
            case -220:
            case -202:
                resultFliter = -8025;
                break;
            case -325:
            case -242:
            case -109:
                resultFliter = -8027;
                break;
            case -231:
                resultFliter = -8015;
                break;
            case 1:
            case -326:
            case 202:
            case 208:
            case 209:
            case 210:
            case 212:
            case 213:
            case 214:
            case 302:
            case 304:
                resultFliter = 0;
                break;
            case -331:
            case -309:
                resultFliter = -8030;
                break;
            case -330:
                resultFliter = -8032;
                break;
            case -329:
                resultFliter = -8033;
                break;
            case -328:
            case -318:
            case -317:
                resultFliter = -8034;
                break;
            case -324:
                resultFliter = -8035;
                break;
            case -319:
            case -223:
                resultFliter = -8001;
                break;
            case -316:
            case -215:
                resultFliter = -8024;
                break;
            case -315:
            case -214:
                resultFliter = -8013;
                break;
            case -314:
            case -213:
                resultFliter = -8014;
                break;
            case -313:
            case -212:
                resultFliter = -8029;
                break;
            case -312:
            case -211:
                resultFliter = -8010;
                break;
            case -311:
            case -210:
                resultFliter = -8020;
                break;
            case -310:
            case -304:
            case -302:
            case -222:
            case -219:
            case -209:
            case -203:
                resultFliter = -8021;
                break;
            case -308:
            case -207:
                resultFliter = -8012;
                break;
            case -307:
            case -306:
            case -305:
            case -206:
            case -205:
            case -204:
                resultFliter = -8009;
                break;
            case -303:
            case -221:
                resultFliter = -8028;
                break;
            case -225:
                resultFliter = -8017;
                break;
            case -224:
                resultFliter = -8016;
                break;
            case 201:
            case 211:
            case 301:
                resultFliter = isContact ? -8006 : -8007;
                if (isAbort) {
                    resultFliter = -8002;
                }
                break;
            case 203:
            case 303:
                resultFliter = -8019;
                break;
            default:
                resultFliter = -1;
        }
        LogUtils.debug("resultFliter in {} out {}", ret, resultFliter);
        return resultFliter;
    }

    //check issuer auth error or not
    private boolean judgeIssuerAuthErr() {
        // True only when both bits are set: 0x40 in the fifth TVR byte (index 4) and 0x10 in the
        // first TSI byte. Example: a TVR ending in 40 with a TSI of 10 00 gives true, while the
        // same TVR with a TSI of 00 00 gives false. A missing TVR or TSI gives false.
        boolean ret = false;
        byte[] tvr = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x95}, false);
        if ((tvr != null) && (0x40 == (tvr[4] & 0x40))) {
            ret = true;
        }
        if (ret) {
            byte[] tsi = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x9B}, false);
            if ((tsi != null) && (0x10 == (tsi[0] & 0x10))) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Copies the SDK transaction configuration into the kernel's EmvTransData, padding and
     * encoding each field. Empty strings leave that EmvTransData field at its default. It also
     * stores mTransAmount and the QPS settings that judgeUnionPayContactlessQpsFreePwd reads later
     * in the run.
     */
    private EmvTransData innerEmvTransDataMapper(EmvTransConfigurationEntity emvTransConfiguration) {
        EmvTransData emvTransData = new EmvTransData();

        // procType is 1 only for the read-application-data flow and 0 for every other flow; it
        // keeps its default when no flow is given.
        if (emvTransConfiguration.getEmvProcessFlowEnum() != null) {
            switch (emvTransConfiguration.getEmvProcessFlowEnum()) {
                case EMV_PROCESS_FLOW_READ_APPDATA:
                    emvTransData.procType = 1;
                    break;
                default:
                    emvTransData.procType = 0;
                    break;
            }
        }

        // Trace number, date and time are hex-decoded after padding, so they become packed digits.
        // Example: "123" is padded to "00000123" and becomes 4 bytes 00 00 01 23, and a 6-digit
        // date becomes 3 bytes.
        if (!TextUtils.isEmpty(emvTransConfiguration.getTraceNo())) {
            emvTransData.traceNo = ByteUtils.hexString2ByteArray(leftPad(emvTransConfiguration.getTraceNo(), 8, '0'));
        }

        // Amounts, merchant and terminal ids, and the country and currency codes are instead sent
        // as fixed-width ASCII text. Example: amount "1000" becomes the 12 characters
        // "000000001000", and the same padded string is kept in mTransAmount.
        if (!TextUtils.isEmpty(emvTransConfiguration.getTransAmount())) {
            emvTransData.transAmt = leftPad(emvTransConfiguration.getTransAmount(), 12, '0').getBytes();
            mTransAmount = leftPad(emvTransConfiguration.getTransAmount(), 12, '0');
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getCashbackAmount())) {
            emvTransData.cashbackAmt = leftPad(emvTransConfiguration.getCashbackAmount(), 12, '0').getBytes();
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getTransDate())) {
            emvTransData.transDate = ByteUtils.hexString2ByteArray(leftPad(emvTransConfiguration.getTransDate(), 6, '0'));
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getTransTime())) {
            emvTransData.transTime = ByteUtils.hexString2ByteArray(leftPad(emvTransConfiguration.getTransTime(), 6, '0'));
        }
        // The merchant name is cut to at most 40 bytes.
        if (emvTransConfiguration.getMerName() != null) {
            int len = Math.min(emvTransConfiguration.getMerName().length, 40);
            emvTransData.merName = Arrays.copyOfRange(emvTransConfiguration.getMerName(), 0, len);
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getMerId())) {
            emvTransData.merId = leftPad(emvTransConfiguration.getMerId(), 15, '0').getBytes();
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getTermId())) {
            emvTransData.termId = leftPad(emvTransConfiguration.getTermId(), 8, '0').getBytes();
        }
        emvTransData.b9C = emvTransConfiguration.getEmvTransType();
        // isSupportEC and isDefaultEC are always 0. supportQpassTypes starts at 0 and becomes 0xFF
        // only when a UnionPayTransDataEntity is present.
        emvTransData.isSupportEC = (byte) 0;
        emvTransData.channelType = (byte) emvTransConfiguration.getEmvEntryModeEnum().ordinal();
        emvTransData.isForceOnline = (byte) (emvTransConfiguration.isContactForceOnline() ? 1 : 0);
        emvTransData.isDefaultEC = (byte) 0;
        emvTransData.supportQpassTypes = (byte) 0;
        if (!TextUtils.isEmpty(emvTransConfiguration.getCountryCode())) {
            emvTransData.countryCode = leftPad(emvTransConfiguration.getCountryCode(), 3, '0').getBytes();
            LogUtils.debug("emvTransData.countryCode {}", ByteUtils.byteArray2HexString(emvTransData.countryCode));
        }
        if (!TextUtils.isEmpty(emvTransConfiguration.getCurrencyCode())) {
            emvTransData.currencyCode = leftPad(emvTransConfiguration.getCurrencyCode(), 3, '0').getBytes();
            LogUtils.debug("emvTransData.currencyCode {}", ByteUtils.byteArray2HexString(emvTransData.currencyCode));
        }

        emvTransData.ucEmvContactSetConfig = emvTransConfiguration.getEmvContactSetConfig();
        if (emvTransConfiguration.getTerminalDecisionForFirstGAC() != null) {
            emvTransData.ucEmvContactSetTerminalDecisionForGAC = (byte) emvTransConfiguration.getTerminalDecisionForFirstGAC().ordinal();
        }

        //union pay special attribute
        UnionPayTransDataEntity unionPayTransDataEntity = emvTransConfiguration.getUnionPayTransDataEntity();
        if (unionPayTransDataEntity != null) {
            emvTransData.isQpbocForceOnline = (byte) (unionPayTransDataEntity.isForceOnline() ? 1 : 0);
            emvTransData.isSupportCDCVM = (byte) (unionPayTransDataEntity.isSupportCDCVM() ? 1 : 0);
            emvTransData.isSupportQpassFreePwd = (byte) 0x00;
            emvTransData.supportQpassTypes = (byte) 0xFF;
            emvTransData.isQpbocForGlobal = (byte) (unionPayTransDataEntity.isQpbocForGlobal() ? 1 : 0);
            mIsSupportUnionPayConactlessQps = unionPayTransDataEntity.isSupportContactlessQps();
            // The QPS limit is padded to 12 digits like the amount, so the string comparison in
            // the QPS check orders the two numerically. Without a limit, the twelve zeros set in
            // emvProcess remain.
            if (!TextUtils.isEmpty(unionPayTransDataEntity.getContactlessQpsLimit())) {
                mUnionPayConactlessQpsLimit = leftPad(unionPayTransDataEntity.getContactlessQpsLimit(), 12, '0');
            }
        }
        //mastercard special attribute
        MasterCardTransDataEntity masterCardTransDataEntity = emvTransConfiguration.getMasterCardTransDataEntity();
        if (masterCardTransDataEntity != null) {
            emvTransData.isSupportMasterContactQPS = (byte) (masterCardTransDataEntity.isSupportContactQPS() ? 1 : 0);
            if (!TextUtils.isEmpty(masterCardTransDataEntity.getContactNoCvmLimit())) {
                emvTransData.masterContactNoCvmLimit = leftPad(masterCardTransDataEntity.getContactNoCvmLimit(), 12, '0').getBytes();
            }
        }
        //visa special attribute
        VisaTransDataEntity visaTransDataEntity = emvTransConfiguration.getVisaTransDataEntity();
        if (visaTransDataEntity != null) {
            emvTransData.isSupportVisaContactQPS = (byte) (visaTransDataEntity.isSupportContactQPS() ? 1 : 0);
            if (!TextUtils.isEmpty(visaTransDataEntity.getContactNoCvmLimit())) {
                emvTransData.visaContactNoCvmLimit = leftPad(visaTransDataEntity.getContactNoCvmLimit(), 12, '0').getBytes();
            }
            emvTransData.isPaywaveCashPassProcessRestrict = (byte) (visaTransDataEntity.isPaywaveCashPassProcessRestrict() ? 1 : 0);
            emvTransData.isPaywaveCashBackPassProcessRestrict = (byte) (visaTransDataEntity.isPaywaveCashBackPassProcessRestrict() ? 1 : 0);
        }
        //amex speical attribute
        AmexTransDataEntity amexTransDataEntity = emvTransConfiguration.getAmexTransDataEntity();
        if (amexTransDataEntity != null) {
            emvTransData.isExpressPaySeePhoneTapCardAgain = (byte) (amexTransDataEntity.isExpressPaySeePhoneTapCardAgain() ? 1 : 0);
        }

        try {
            //dpas
            DPASTransDataEntity dpasTransDataEntity = emvTransConfiguration.getDpasTransDataEntity();
            if(dpasTransDataEntity != null){
                // The DPAS version is sent as its enum ordinal plus one, so the first constant
                // becomes 1.
                emvTransData.ucDpasVersion = (byte) (dpasTransDataEntity.getDpasVersion().ordinal()+1);
            }
        }catch (Exception e){}

        emvTransData.isContactlessSupportSelectApp = (byte) (emvTransConfiguration.isContactlessSupportSelectApp() ? 1 : 0);
        emvTransData.isTransitFlag = (byte) (emvTransConfiguration.isContactlessTransitFlag() ? 1 : 0);
        emvTransData.ucSupportCtDataStorage = (byte) (emvTransConfiguration.isContactSupportDataStorage() ? 1 : 0);
        return emvTransData;
    }

    /**
     * Both the declared length and the array must be at least 5 bytes, or -2 is returned; the
     * kernel's own result is returned unmapped.
     */
    @Override
    public int contactlessSetAidFirstSelect(byte aidLen, byte[] aid) {
        if ((aidLen < 5) || (aid == null) || (aid.length < 5)) {
            return -2;
        }
        return mEmvCore.selectAidFirst(aidLen, aid);
    }

    @Override
    public void setPureImplOptions(byte options) {
        mEmvCore.setPureImplOptions(options);
    }

    /**
     * Requires at least 5 capability bytes and returns the kernel result as is.
     */
    @Override
    public int setPureKernelCapab(byte[] capab) {
        if (capab == null || capab.length < 5) {
            return -2;
        }

        int ret = mEmvCore.setPureKernelCapab(capab);
        LogUtils.info("EmvService setPureKernelCapab {}", ret);

        return ret;
    }

    @Override
    public byte[] getPureKernelCapab() {
        return mEmvCore.getPureKernelCapab();
    }

    /**
     * Passes on an MTOL of up to 128 bytes, an empty one included; null or a longer array returns
     * -2.
     */
    @Override
    public int setPureMTOL(byte[] MTOL) {
        if (MTOL == null || MTOL.length > 128) {
            return -2;
        }

        return mEmvCore.setPureMTOL(MTOL, MTOL.length);
    }

    /**
     * Always returns 0; the kernel call's outcome is not reported.
     */
    @Override
    public int setPureTransTypeValueForAAT(byte transType) {
        mEmvCore.setPureTransTypeValueForAAT(transType);

        return 0;
    }

    /**
     * Unlike most setters here, the kernel code goes through emvResultMapper, so a kernel answer
     * of 1 becomes 0.
     */
    @Override
    public int setContactAAC() {
        int ret = mEmvCore.setContactAAC();
        LogUtils.info("EmvService setContactAAC {}", ret);

        return emvResultMapper(ret, false, false);
    }

    /**
     * Selects the reader for later transactions. For OUTER it fetches the external PIN pad,
     * creates an ExternalReader, and registers a bridge for kernel APDUs. The bridge copies the
     * first inDataLen bytes and exchanges them with a 10000 timeout, and it answers offline PIN
     * requests with 0 without using the PIN. Any other type, null included, unregisters the bridge
     * and is still stored as the reader type.
     */
    @Override
    public void initReader(ReaderTypeEnum readerTypeEnum, int comNo) {
        mReaderTypeEnum = readerTypeEnum;
        if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {
            extPinPad = APIProxy.getDeviceEngine(null).getExtPinPad();
            mExternalReader = new ExternalReader();
            EmvCore.setEmvExternalDevice(new EmvCore.EmvSmartPosExternal() {
                @Override
                public int smartPosApdu(byte[] inData, int inDataLen, byte[] outData, int[] outDataLen) {
                    byte[] bt = Arrays.copyOf(inData, inDataLen);
                    return mExternalReader.exchangeApdu(bt, outData, outDataLen, 10000);
                }

                @Override
                public int offlinePin(byte[] pin, int pinTryTimes){
                    return 0;
                }
            });
            LogUtils.info("EmvService initReader  readerTypeEnum{}, comNo{}", readerTypeEnum, comNo);
        } else {
            mExternalReader = null;
            EmvCore.setEmvExternalDevice(null);
        }
    }

    @Override
    public void setMbContactlessCheckPpseResponse(boolean result) {
        EmvCore.setMbcardCertSupport(result);
    }

    /**
     * The kernel's 7 bytes are split into a 5-byte TVR and a 2-byte TSI; any other length, or
     * null, gives null.
     */
    @Override
    public PayWaveResultEntity getPayWaveResult() {
        byte[] bt = mEmvCore.getPayWaveResult();
        byte[] tvr = new byte[5];
        byte[] tsi = new byte[2];
        if (bt != null && bt.length == 7) {
            LogUtils.debug("getPayWaveResult result {}", ByteUtils.byteArray2HexString(bt));
            PayWaveResultEntity payWaveResultEntity = new PayWaveResultEntity();
            System.arraycopy(bt, 0, tvr, 0, 5);
            System.arraycopy(bt, 5, tsi, 0, 2);
            payWaveResultEntity.tvr = tvr;
            payWaveResultEntity.tsi = tsi;
            LogUtils.debug("getPayWaveResult tvr {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tvr));
            LogUtils.debug("getPayWaveResult tsi {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tsi));
            return payWaveResultEntity;
        }

        return null;
    }

    @Override
    public boolean isPagoBancomatBTS() {
        return mEmvCore.isPagoBancomatBTS();
    }

    /**
     * A kernel id shorter than 5 bytes or an empty indicator returns -2; both arrays are passed
     * with their lengths.
     */
    @Override
    public int setDigitBANCOMATKernelId(byte[] bancomatKernelId, byte[] bancomatKernelId_AppSelectedIndicator) {
        if ((bancomatKernelId == null) ||
                (bancomatKernelId.length < 5) ||
                (bancomatKernelId_AppSelectedIndicator == null) ||
                (bancomatKernelId_AppSelectedIndicator.length <= 0)) {
            return -2;
        }
        return mEmvCore.setDigitBANCOMATKernelId(bancomatKernelId, bancomatKernelId.length, bancomatKernelId_AppSelectedIndicator, bancomatKernelId_AppSelectedIndicator.length);
    }

    @Override
    public byte[] getEmvContactlessKernelId() {
        return mEmvCore.getEmvContactlessKernelId();
    }

    //Union Pay Contactless QPS free pin
    private boolean judgeUnionPayContactlessQpsFreePwd() {

        if (!mIsRf) { //contact
            return false;
        }

        byte[] rid = mEmvCore.getIccReadTLV(new byte[]{0x4F}, false);
        if (rid == null) {
            return false;
        }

        LogUtils.debug("4f {}", ByteUtils.byteArray2HexString(rid));
        LogUtils.debug("mTransAmount {}", mTransAmount);
        LogUtils.debug("mUnionPayConactlessQpsLimit {}", mUnionPayConactlessQpsLimit);
        LogUtils.debug("mIsSupportUnionPayConactlessQps {}", mIsSupportUnionPayConactlessQps);
        if (ByteUtils.byteArray2HexString(rid).toUpperCase().contains("A000000333")) {//Union Pay PBOC
            byte[] tag9f27 = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x9F, 0x27}, false);

            if (tag9f27 != null && tag9f27[0] == (byte) 0x40) {//offline approve, not need cvm
                LogUtils.debug("offline approve, do not need cvm ");
                return true;
            }

            if ((ByteUtils.byteArray2HexString(rid).toUpperCase().contains("A000000333010102"))
                    || (ByteUtils.byteArray2HexString(rid).toUpperCase().contains("A000000333010103"))) {//Union Pay QPS
                if ((mIsSupportUnionPayConactlessQps) && (mTransAmount != null) && (mTransAmount.compareToIgnoreCase(mUnionPayConactlessQpsLimit) <= 0)) {
                    LogUtils.debug("UPI Qps free pwd");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds card info from kernel data with setters. In a P2PE run with the PAN outside the
     * card-bin whitelist, expiry, number and mask come from the P2PE helpers, and tk2 holds
     * getTk2Ex's raw hex form. Otherwise service code, expiry and number are parsed from tk2, and
     * the card-bin flag is set when the PAN is in the whitelist.
     */
    @Override
    public CardInfoEntity getEmvCardDataInfo() {
        CardInfoEntity sdkCardInfo = new CardInfoEntity();

        if (mIsRf) {
            sdkCardInfo.setCardExistslot(CardSlotTypeEnum.RF);
        } else {
            sdkCardInfo.setCardExistslot(CardSlotTypeEnum.ICC1);
        }

        sdkCardInfo.setCsn(getCardSn());
        final String tk2 = getTk2Ex();
        sdkCardInfo.setTk2(tk2);
        sdkCardInfo.setICC(true);

        if(isP2PE && getPanWhiteListStatus() != P2PE_PAN_WHITELIST_IN_CARDBIN) {
            sdkCardInfo.setExpiredDate(getP2PECardExpiredDate());
            sdkCardInfo.setCardNo(getP2PECardNo());
            sdkCardInfo.setMaskCardNo(getP2PEMaskCardNo());

        }else {
            sdkCardInfo.setServiceCode(TrackUtils.getServiceCode(tk2));
            sdkCardInfo.setExpiredDate(TrackUtils.getExpiredDate(tk2));
            sdkCardInfo.setCardNo(TrackUtils.getCardNo(tk2));
            if(getPanWhiteListStatus() == P2PE_PAN_WHITELIST_IN_CARDBIN){
                sdkCardInfo.setInCardBin(true);
            }
        }
        sdkCardInfo.setAppInSredWhiteList(isAppSredWhiteList);
        return sdkCardInfo;
    }

    @Override
    public void setJcbContactlessTIP(byte[] tip) {
        mEmvCore.setJcbTIP(tip);
    }

    @Override
    public byte[] getJcbContactlessTIP() {
        return mEmvCore.getJcbTIP();
    }

    @Override
    public void setRupayTransType(RupayTransType transType) {
        mEmvCore.setRupayTransType(transType.getTranType());
    }

    /**
     * The brand is passed as its enum ordinal, so reordering EmvCardBrandEnum changes what the
     * kernel receives. The AID length rules match contactlessSetAidFirstSelect.
     */
    @Override
    public int contactlessAppendAidIntoKernel(EmvCardBrandEnum Card, byte aidLen, byte[] aid) {
        if ((aidLen < 5) || (aid == null) || (aid.length < 5)
                ||(Card == null)) {
            return -2;
        }

        return mEmvCore.contactlessAppendAidIntoKernel(Card.ordinal(), aidLen, aid);
    }

    /**
     * The index must be 0 to 8 and the kernel id at most 8 bytes, an empty id included; a null
     * brand returns -2.
     */
    @Override
    public int contactlessConfigKernelId(EmvCardBrandEnum Card, byte index, byte[] kernelId) {
        if ((index < 0) || (index > 8) || (kernelId == null) || (kernelId.length > 8)
                ||(Card == null)) {
            return -2;
        }

        return mEmvCore.userConfigKernelId(Card.ordinal(),index, kernelId);
    }

    /**
     * Kernel value 1 means GPO and 2 means terminal; anything else is reported as ENUM_UNKNOW.
     */
    @Override
    public BancomatSwitchInterfaceEnum getBancomatSwitchInterface() {
        BancomatSwitchInterfaceEnum bancomatSwitchInterfaceEnum;

        int type = mEmvCore.getBancomatSwitchInterface();
        LogUtils.debug("getBancomatSwitchInterface type{}", type);
        switch (type) {
            case 1:
                bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_GPO;
                break;
            case 2:
                bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_TERMINAL;
                break;
            default:
                bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_UNKNOW;
                break;
        }
        LogUtils.debug("getBancomatSwitchInterface bancomatSwitchInterfaceEnum{}", bancomatSwitchInterfaceEnum);

        return bancomatSwitchInterfaceEnum;
    }

    /**
     * Null key data or a non-positive exponent returns -2; otherwise the kernel result is returned
     * as is.
     */
    @Override
    public int setOfflineEncipherPinPkData(byte[] pkData, int exponent) {
        if ((pkData == null) || exponent <= 0) {
            return -2;
        }

        return mEmvCore.setOfflineEncipherPinPkData(pkData, exponent);
    }

    @Override
    public int setContactlessSupportSPI(boolean support) {
        EmvCore.setContactlessSupportSPI(support);

        return 0;
    }

    @Override
    public int contactlessSupportAppSelectCallback(boolean support) {
        EmvCore.ctlsSupportAppSelectCallback(support);

        return 0;
    }

    @Override
    public int contactlessConfigFilterAidForAppSelection(byte aidLen, byte[] aid) {
        if ((aidLen < 5) || aid == null || (aid.length < 5)) {
            return -2;
        }

        return EmvCore.ctlsConfigFilterAidForAppSelection(aidLen, aid);
    }

    /**
     * Packs the service settings into the kernel's fixed-size structs, copying each array up to
     * the shorter length, and returns 0 only when the kernel answers 1. The legacy key struct is
     * built only when its entity is present. At most 10 non-legacy keys are sent, so a list of 12
     * sends its first 10.
     */
    @Override
    public int setRupayServiceConfiguration(RupayServiceConfigurationEntity serviceConfiguration) {
        if (serviceConfiguration == null) {
            return -2;
        }

        InnerRupayServiceCommParam commParam = new InnerRupayServiceCommParam();
        byte[] src = serviceConfiguration.getServiceId();
        byte[] dest = commParam.serviceId;
        int len1 = Math.min(serviceConfiguration.getServiceId().length, commParam.serviceId.length);
        System.arraycopy(src, 0, dest, 0, len1);

        System.arraycopy(serviceConfiguration.getServiceQualifier(), 0, commParam.serviceQualifier, 0, Math.min(serviceConfiguration.getServiceQualifier().length, commParam.serviceQualifier.length));
        System.arraycopy(serviceConfiguration.getServiceData(), 0, commParam.serviceData, 0, Math.min(serviceConfiguration.getServiceData().length, commParam.serviceData.length));

        // Records the clamped copy length, so a 40-byte input into a 32-byte buffer would report
        // 32.
        commParam.serviceDataLen = (byte) Math.min(serviceConfiguration.getServiceData().length, commParam.serviceData.length);

        System.arraycopy(serviceConfiguration.getPRMissKey(), 0, commParam.PRMissKey, 0, Math.min(serviceConfiguration.getPRMissKey().length, commParam.PRMissKey.length));

        InnerRupayPRMACQKEY_L prmacqkey_l = null;
        InnerRupayPRMACQKEY_NL[] prmacqkey_nls = null;
        if (serviceConfiguration.getPrmAcqKeyLegacyEntity() != null) {
            prmacqkey_l = new InnerRupayPRMACQKEY_L();
            prmacqkey_l.PRMacqKey = serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKey().clone();
            prmacqkey_l.PRMacqKCVPermanent = serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent().clone();
            prmacqkey_l.PRMacqKCVTemporary = serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary().clone();

            System.arraycopy(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKey(), 0, prmacqkey_l.PRMacqKey, 0, Math.min(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKey().length, prmacqkey_l.PRMacqKey.length));
            System.arraycopy(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent(), 0, prmacqkey_l.PRMacqKCVPermanent, 0, Math.min(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent().length, prmacqkey_l.PRMacqKCVPermanent.length));
            System.arraycopy(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary(), 0, prmacqkey_l.PRMacqKCVTemporary, 0, Math.min(serviceConfiguration.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary().length, prmacqkey_l.PRMacqKCVTemporary.length));
        }
        int nl_size = 0;
        if (serviceConfiguration.getPrmAcqKeyNonLegacyEntities() != null && serviceConfiguration.getPrmAcqKeyNonLegacyEntities().size() > 0) {
            nl_size = serviceConfiguration.getPrmAcqKeyNonLegacyEntities().size();
            LogUtils.debug("nl_size: {}", nl_size);
        }
        if (nl_size > 0) {
            if (nl_size > 10) {
                nl_size = 10;
            }
            prmacqkey_nls = new InnerRupayPRMACQKEY_NL[nl_size];
            for (int i = 0; i < nl_size; ++i) {
                RupayPRMAcqKeyNonLegacyEntity nLegacyEntity = (RupayPRMAcqKeyNonLegacyEntity) serviceConfiguration.getPrmAcqKeyNonLegacyEntities().get(i);
                prmacqkey_nls[i] = new InnerRupayPRMACQKEY_NL();
                prmacqkey_nls[i].keyIndex = nLegacyEntity.getKeyIndex();

                System.arraycopy(nLegacyEntity.getPRMacqKey(), 0, prmacqkey_nls[i].PRMacqKey, 0, Math.min(nLegacyEntity.getPRMacqKey().length, prmacqkey_nls[i].PRMacqKey.length));
                System.arraycopy(nLegacyEntity.getPRMacqKCV(), 0, prmacqkey_nls[i].PRMacqKCV, 0, Math.min(nLegacyEntity.getPRMacqKCV().length, prmacqkey_nls[i].PRMacqKCV.length));
                LogUtils.debug("prmacqkey_nls keyIndex: {}", prmacqkey_nls[i].keyIndex);
                LogUtils.debug("prmacqkey_nls PRMacqKey len: {}", prmacqkey_nls[i].PRMacqKey.length);
                LogUtils.debug("prmacqkey_nls PRMacqKCV: {}", ByteUtils.byteArray2HexString(prmacqkey_nls[i].PRMacqKCV));
            }
        }

        LogUtils.debug("commParam serviceId: {}", ByteUtils.byteArray2HexString(commParam.serviceId));
        LogUtils.debug("commParam serviceQualifier: {}", ByteUtils.byteArray2HexString(commParam.serviceQualifier));
        LogUtils.debug("commParam serviceDataLen: {}", commParam.serviceDataLen);
        LogUtils.debug("commParam serviceData: {}", ByteUtils.byteArray2HexString(commParam.serviceData));
        LogUtils.debug("commParam PRMissKey len: {}", commParam.PRMissKey.length);
        if (prmacqkey_l != null) {
            LogUtils.debug("prmacqkey_l PRMacqKey len: {}", prmacqkey_l.PRMacqKey.length);
            LogUtils.debug("prmacqkey_l PRMacqKCVPermanent: {}", ByteUtils.byteArray2HexString(prmacqkey_l.PRMacqKCVPermanent));
            LogUtils.debug("prmacqkey_l PRMacqKCVTemporary: {}", ByteUtils.byteArray2HexString(prmacqkey_l.PRMacqKCVTemporary));
        }

        int ret = mEmvCore.setRupayServiceParam(commParam, prmacqkey_l, prmacqkey_nls);

        if (ret != 1) {
            return -1;
        }

        return 0;
    }

    @Override
    public void setRupayParameter(RupayParameterEntity rupayParameterEntity) {
        // A null entity is ignored and nothing reaches the kernel.
        if (rupayParameterEntity != null) {
            mEmvCore.setRupayParameter(rupayParameterEntity.getCardUnlockFlag(), rupayParameterEntity.getForCertification());
        }
    }

    @Override
    public void setRupayForceOnline(boolean enable) {
        EmvCore.setRupayForceOnline(enable);
    }

    @Override
    public void contactlessAppendAidIntoKernelFirst(boolean isFirst) {
        mEmvCore.setUserAppendContactlessAidFirst(isFirst);
    }

    /**
     * Kernel card type 1 is a physical card and 2 a mobile device; anything else is CARD_TYPE_NA.
     */
    @Override
    public EmvContactlessCardTypeEnum getEmvContactlessCardType() {
        int cardType = EmvCore.ctlsGetCardType();
        LogUtils.debug("getEmvContactlessCardType cardType: {}", cardType);
        switch (cardType) {
            case 1:
                return EmvContactlessCardTypeEnum.CARD_TYPE_PHYSICALCARD;
            case 2:
                return EmvContactlessCardTypeEnum.CARD_TYPE_MOBILE;
            default:
                break;
        }

        return EmvContactlessCardTypeEnum.CARD_TYPE_NA;
    }

    @Override
    public int setPayPassForceEmvMode() {
        EmvCore.setPayPassForceEmvMode();

        return 0;
    }

    @Override
    public int configPrivateTag(byte[] tag, byte length) {
        // length is a signed byte, so any value above 127 arrives negative and is refused with -2,
        // just like zero. Example: (byte) 200 is -56.
        if ((length <= 0) || (tag == null)) {
            return -2;
        }
        return mEmvCore.emvConfigPrivateTag(tag, length);
    }

    /**
     * Parses the kernel's last-APDU blob as TLV hex, taking df01 as the command sent and df02 as
     * the response. An entity is returned whenever the blob is non-empty, even if neither tag is
     * found. A null or empty blob, or any exception while parsing, gives null.
     */
    @Override
    public EmvApduCommandEntity getLastApduCommand() {
        EmvApduCommandEntity entity = null;
        try {
            byte[] apdu = mEmvCore.getApduCommand();
            if (apdu != null && apdu.length > 0) {
                String apduStr = ByteUtils.byteArray2HexString(apdu);
                LogUtils.debug("getLastApduCommand apdu: {}", apduStr);
                entity = new EmvApduCommandEntity();
                List<String> apduCommandSendTlv = TlvUtils.decodingTLV(apduStr, "df01");
                if (!apduCommandSendTlv.isEmpty()) {
                    entity.setApduCommandSend(ByteUtils.hexString2ByteArray(apduCommandSendTlv.get(0)));
                }

                List<String> apduCommandRecvTlv = TlvUtils.decodingTLV(apduStr, "df02");
                if (!apduCommandRecvTlv.isEmpty()) {
                    entity.setApduCommandRecv(ByteUtils.hexString2ByteArray(apduCommandRecvTlv.get(0)));
                }

                LogUtils.debug("getLastApduCommand getApduCommandSend: {}", ByteUtils.byteArray2HexString(entity.getApduCommandSend()));
                LogUtils.debug("getLastApduCommand getApduCommandRecv: {}", ByteUtils.byteArray2HexString(entity.getApduCommandRecv()));
            }
        } catch (Exception e) {
            entity = null;
        }
        return entity;
    }

    /**
     * Translates the P2PE configuration into the kernel's SRED struct and applies it. Returns 0 on
     * success, and -1 on a null configuration, a missing key, a kernel result other than 1, or any
     * exception inside the try block. emvProcess calls it at the start of each non-whitelisted
     * P2PE run and ends the run with -8999 on failure.
     */
    public int setEmvP2PEConfiguration(P2PEConfiguration p2peConfiguration){
        int retSredCfg = -1;
        if(p2peConfiguration == null){
            return retSredCfg;
        }

        byte aesDukptMode = (byte) p2peConfiguration.getAlgTypeEnum().ordinal();
        int keyTypeInt = p2peConfiguration.getKeySchemeModeEnum().ordinal();

        try {
            int sredMode = 1;

            int keyAreaInt;
            int keyindexInt;

            // DUKPT indexes below 10 use key area 0 with the same index, and higher ones use area
            // 1 with 10 subtracted: index 13 gives area 1, index 3. Other schemes look the key up
            // in the key database and use area 1 with its stored real index.
            if (p2peConfiguration.getKeySchemeModeEnum() == P2PEKeySchemeModeEnum.DUKPT) {
                if (p2peConfiguration.getKeyIndex() < 10){
                    keyAreaInt = 0;
                    keyindexInt = p2peConfiguration.getKeyIndex();
                } else {
                    keyAreaInt = 1;
                    keyindexInt = p2peConfiguration.getKeyIndex() - 10;
                }
            } else {
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(p2peConfiguration.getKeyIndex());
                dbUtils.close();
                if (keyBean == null) {
                    LogUtils.error("P2PE", "key not exist");
                    return retSredCfg;
                } else {
                    keyAreaInt = 1;
                    keyindexInt = keyBean.getTekRealIndex();
                }
            }

            // algType is 1 for the three AES types and 0 otherwise. reqMode is 0x05 or 0x07 for
            // AES DUKPT in data-encryption or both modes, and the DUKPT mode's ordinal for non-AES
            // DUKPT. Every other case gets 0, including non-DUKPT schemes and AES DUKPT in any
            // other mode.
            int algTypeInt = (p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES128
                    || p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES192
                    || p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES256) ? 1 : 0;

            byte reqModeInt= (byte) 0x00;

            if (p2peConfiguration.getKeySchemeModeEnum() == P2PEKeySchemeModeEnum.DUKPT) {
                if (p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES128
                        || p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES192
                        || p2peConfiguration.getAlgTypeEnum() == P2PEAlgTypeEnum.TYPE_AES256){

                    if (p2peConfiguration.getDukptKeyModeEnum() == P2PEDukptModeEnum.AES_USAGE_DATA_ENC_MODE){
                        reqModeInt = (byte) 0x05;
                    } else if(p2peConfiguration.getDukptKeyModeEnum() == P2PEDukptModeEnum.AES_USAGE_DATA_BOTH_MODE){
                        reqModeInt = (byte) 0x07;
                    }
                } else {
                    reqModeInt = (byte) p2peConfiguration.getDukptKeyModeEnum().ordinal();
                }
            }

            int cipherMode = p2peConfiguration.getCalcModeEnum().ordinal();

            /**
             * 配置密文产生模式
             */
            EmvP2PEConfiguration[] sredCfg = new EmvP2PEConfiguration[1];
            sredCfg[0] = new EmvP2PEConfiguration();
            sredCfg[0].aesDukptMode = aesDukptMode;


            sredCfg[0].keyType = (byte) keyTypeInt;
            sredCfg[0].keyArea = (byte) keyAreaInt;
            sredCfg[0].keyIndex = (byte) keyindexInt;

            sredCfg[0].algType = (byte) algTypeInt;
            sredCfg[0].reqMode = reqModeInt;
            sredCfg[0].cipherMode = (byte) cipherMode;

            // The IV copy takes 16 bytes for the two AES request modes and 8 bytes otherwise. A
            // shorter IV makes arraycopy throw, which the catch turns into -1.
            if ((reqModeInt == 0x05) || (reqModeInt == 0x07)){
                System.arraycopy(p2peConfiguration.getIv(), 0, sredCfg[0].piv, 0, 16);
            } else {
                System.arraycopy(p2peConfiguration.getIv(), 0, sredCfg[0].piv, 0, 8);
            }

            /**
             * 配置track2填充参数
             */
            if (p2peConfiguration.getEMVTrack2PaddingConfiguration() != null){
                // The track 2, track 1 and PAN padding blocks are each copied only when
                // configured; otherwise that block's struct fields keep their defaults. The
                // padding mode is sent as its enum ordinal.
                P2PEPaddingConfiguration p2PEPaddingConfiguration = p2peConfiguration.getEMVTrack2PaddingConfiguration();
                sredCfg[0].track2LeftAppendDataLen = (byte) p2PEPaddingConfiguration.getLeftAppendDataLen();
                sredCfg[0].track2LeftAppendData = p2PEPaddingConfiguration.getLeftAppendData();
                sredCfg[0].track2RightAppendDataLen = (byte) p2PEPaddingConfiguration.getRightAppendDataLen();
                sredCfg[0].track2RightAppendData = p2PEPaddingConfiguration.getRightAppendData();
                sredCfg[0].track2PaddingMode = (byte) p2PEPaddingConfiguration.getEncryptPaddingModeEnum().ordinal();
                sredCfg[0].track2PaddingData = p2PEPaddingConfiguration.getEncryptPaddingCharacter();
            }

            /**
             * 配置track1填充参数
             */
            if (p2peConfiguration.getEMVTrack1PaddingConfiguration() != null){
                P2PEPaddingConfiguration p2PEPaddingConfiguration = p2peConfiguration.getEMVTrack1PaddingConfiguration();
                sredCfg[0].track1LeftAppendDataLen = (byte) p2PEPaddingConfiguration.getLeftAppendDataLen();
                sredCfg[0].track1LeftAppendData = p2PEPaddingConfiguration.getLeftAppendData();
                sredCfg[0].track1RightAppendDataLen = (byte) p2PEPaddingConfiguration.getRightAppendDataLen();
                sredCfg[0].track1RightAppendData = p2PEPaddingConfiguration.getRightAppendData();
                sredCfg[0].track1PaddingMode = (byte) p2PEPaddingConfiguration.getEncryptPaddingModeEnum().ordinal();
                sredCfg[0].track1PaddingData = p2PEPaddingConfiguration.getEncryptPaddingCharacter();
            }

            /**
             * 配置PAN填充参数
             */
            if (p2peConfiguration.getEMVPanPaddingConfiguration() != null) {
                P2PEPaddingConfiguration p2PEPaddingConfiguration = p2peConfiguration.getEMVPanPaddingConfiguration();
                sredCfg[0].panLeftAppendDataLen = (byte) p2PEPaddingConfiguration.getLeftAppendDataLen();
                sredCfg[0].panLeftAppendData = p2PEPaddingConfiguration.getLeftAppendData();
                sredCfg[0].panRightAppendDataLen = (byte) p2PEPaddingConfiguration.getRightAppendDataLen();
                sredCfg[0].panRightAppendData = p2PEPaddingConfiguration.getRightAppendData();
                sredCfg[0].panPaddingMode = (byte) p2PEPaddingConfiguration.getEncryptPaddingModeEnum().ordinal();
                sredCfg[0].panPaddingData = p2PEPaddingConfiguration.getEncryptPaddingCharacter();
            }
            // The expiry mode is sent as its ordinal, and the prefix and suffix mask lengths are
            // narrowed to single bytes.
            sredCfg[0].bExpirationEnc = (byte) p2peConfiguration.getExpiredDateMode().ordinal();
            sredCfg[0].cardNoTopLen = (byte) p2peConfiguration.getPreLenPanMask();
            sredCfg[0].cardNoLastLen = (byte) p2peConfiguration.getSufLenPanMask();
            sredCfg[0].sredMode = (byte)sredMode;

            LogUtils.debug("setEmvP2PEConfiguration algType: {}", sredCfg[0].aesDukptMode);
            LogUtils.debug("setEmvP2PEConfiguration keyType: {}", sredCfg[0].keyType);
            LogUtils.debug("setEmvP2PEConfiguration keyArea: {}", sredCfg[0].keyArea);
            LogUtils.debug("setEmvP2PEConfiguration keyIndex: {}", sredCfg[0].keyIndex);
            LogUtils.debug("setEmvP2PEConfiguration algType: {}", sredCfg[0].algType);
            LogUtils.debug("setEmvP2PEConfiguration reqMode: {}", sredCfg[0].reqMode);
            LogUtils.debug("setEmvP2PEConfiguration calcMode: {}", sredCfg[0].cipherMode);
            LogUtils.debug("setEmvP2PEConfiguration piv: {}", ByteUtils.byteArray2HexString(sredCfg[0].piv));
            LogUtils.debug("setEmvP2PEConfiguration track2LeftAppendDataLen: {}", sredCfg[0].track2LeftAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration track2LeftAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].track2LeftAppendData));
            LogUtils.debug("setEmvP2PEConfiguration track2RightAppendDataLen: {}", sredCfg[0].track2RightAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration track2RightAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].track2RightAppendData));
            LogUtils.debug("setEmvP2PEConfiguration track2PaddingMode: {}", sredCfg[0].track2PaddingMode);
            LogUtils.debug("setEmvP2PEConfiguration track2PaddingData: {}", sredCfg[0].track2PaddingData);
            LogUtils.debug("setEmvP2PEConfiguration track1LeftAppendDataLen: {}", sredCfg[0].track1LeftAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration track1LeftAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].track1LeftAppendData));
            LogUtils.debug("setEmvP2PEConfiguration track1RightAppendDataLen: {}", sredCfg[0].track1RightAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration track1RightAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].track1RightAppendData));
            LogUtils.debug("setEmvP2PEConfiguration track1PaddingMode: {}", sredCfg[0].track1PaddingMode);
            LogUtils.debug("setEmvP2PEConfiguration track1PaddingData: {}", sredCfg[0].track1PaddingData);
            LogUtils.debug("setEmvP2PEConfiguration panLeftAppendDataLen: {}", sredCfg[0].panLeftAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration panLeftAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].panLeftAppendData));
            LogUtils.debug("setEmvP2PEConfiguration panRightAppendDataLen: {}", sredCfg[0].panRightAppendDataLen);
            LogUtils.debug("setEmvP2PEConfiguration panRightAppendData: {}", ByteUtils.byteArray2HexString(sredCfg[0].panRightAppendData));
            LogUtils.debug("setEmvP2PEConfiguration panPaddingMode: {}", sredCfg[0].panPaddingMode);
            LogUtils.debug("setEmvP2PEConfiguration panPaddingData: {}", sredCfg[0].panPaddingData);
            LogUtils.debug("setEmvP2PEConfiguration cardNoTopLen: {}", sredCfg[0].cardNoTopLen);
            LogUtils.debug("setEmvP2PEConfiguration cardNoLastLen: {}", sredCfg[0].cardNoLastLen);
            LogUtils.debug("setEmvP2PEConfiguration bExpirationEnc: {}", sredCfg[0].bExpirationEnc);

            retSredCfg = mEmvCore.setSredCfg(sredCfg) == 1 ? 0 : -1;

        } catch (Exception e) {
            return -1;
        }
        return retSredCfg;
    }

    /**
     * Requests customised cipher text from the kernel, using a one-element config holding padding
     * mode, padding character and rules. Returns null when the entity or its rules are missing,
     * when the device is not in P2PE mode, or when any step throws. The mode check goes to
     * P2PEUtils directly rather than isP2PE, so it does not depend on a transaction having run.
     */
    @Override
    public byte[] P2PEGetCustomizedCipherText(P2PECustomizedEncryptionEntity p2peCustomizedEncryptionEntity){
        byte[] temp = null;
        if (p2peCustomizedEncryptionEntity == null || p2peCustomizedEncryptionEntity.getDataEncryptionRules() == null) {
            return temp;
        }

        if (!P2PEUtils.isP2PEMode()) {
            LogUtils.debug("=========P2PEGetCustomizedCipherText Do not support P2PE==========");
            return temp;
        }

        try {
            EmvP2PECustomConfiguration[] sredCustomConfig = new EmvP2PECustomConfiguration[1];
            sredCustomConfig[0] = new EmvP2PECustomConfiguration();
            sredCustomConfig[0].setEncryptPaddingMode((byte) p2peCustomizedEncryptionEntity.getEncryptPaddingModeEnum().ordinal());
            sredCustomConfig[0].setEncryptPaddingCharacter(p2peCustomizedEncryptionEntity.getEncryptPaddingCharacter());
            sredCustomConfig[0].setDataEncryptionRules(p2peCustomizedEncryptionEntity.getDataEncryptionRules());
            LogUtils.debug("P2PEGetCustomizedCipherText getDataEncryptionRules: {}", ByteUtils.byteArray2HexString(sredCustomConfig[0].getDataEncryptionRules()));
            LogUtils.debug("P2PEGetCustomizedCipherText getEncryptPaddingModeEnum: {}", sredCustomConfig[0].getEncryptPaddingMode());
            LogUtils.debug("P2PEGetCustomizedCipherText getEncryptPaddingCharacter: {}", sredCustomConfig[0].getEncryptPaddingCharacter());
            temp = mEmvCore.getSredCustomizedCipherText(sredCustomConfig);
        } catch (Exception e){
            return null;
        }
        return temp;
    }

    /**
     * Lights the external reader's LEDs cumulatively: one for SEARCH_CARD, two for
     * READ_APPLICATION, three for PROCESSING and all four for FINISH, while ERROR lights none.
     * Only INNER returns early. After FINISH it blocks the calling thread for 350 ms and then
     * turns every LED off.
     */
    private void onUpdateExternalReaderLed(CONTACTLESS_TRANSACTION_STATE state){
        LogUtils.debug("onUpdateLed state{}", state);
        if (mReaderTypeEnum == ReaderTypeEnum.INNER){
            return;
        }

        boolean ledA = false;
        boolean ledB = false;
        boolean ledC = false;
        boolean ledD = false;

        switch (state){
            case SEARCH_CARD:
                ledA = true;
                break;
            case READ_APPLICATION:
                ledA = true;
                ledB = true;
                break;
            case PROCESSING:
                ledA = true;
                ledB = true;
                ledC = true;
                break;
            case FINISH:
                ledA = true;
                ledB = true;
                ledC = true;
                ledD = true;
                break;
            default:
                break;
        }

        extPinPad.setLedLight(ledA, ledB, ledC, ledD);

        if (state == CONTACTLESS_TRANSACTION_STATE.FINISH){
            turnOffLedAfterTransactionSuccess();
        }
    }

    /**
     * The pause runs on the thread that raised REMOVE_CARD, so that event reaches the listener
     * about 350 ms later. An interrupted sleep simply turns the LEDs off sooner.
     */
    private void turnOffLedAfterTransactionSuccess(){
        try{
            Thread.sleep(350);
        }catch(Exception e){
        }
        extPinPad.setLedLight(false, false, false, false);
    }

    /**
     * Gives no beep when the run's reader configuration hands the beep to the app, and none for
     * any reader type other than OUTER.
     */
    private void externalReaderBeep(boolean isSuccess) {
        if (externalReaderCfgEntity != null) {
            if (externalReaderCfgEntity.isEmvBeepByApp()) {
                LogUtils.debug("externalReaderBeep EMV Beep control by Application");
                return;
            }
        }

        if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {
            extPinPad.beep(isSuccess);
        }
    }
}
