/*
 * Connects a native EMV kernel to Java. Native methods configure the kernel (AIDs, CAPKs,
 * terminal, contactless and Rupay/Pure settings) and run the transaction steps. Each jni* prompt
 * method asks the application for a decision and follows the same sequence: it builds an info
 * object, clears the shared responseValue, creates a one-count responseLatch, hands the object to
 * the registered OnEmvL2Listener, then blocks until an onSet*Response method or cancelTransaction
 * counts the latch down. The listener, latch and answer are static, so only one prompt can be
 * pending at a time. A listener must be registered through emvProcessFlow1 or startEmv first;
 * until then every prompt returns "-1".
 */
package com.dorvovan.libpboc;

import com.dorvovan.libpboc.callback.AppInfo;
import com.dorvovan.libpboc.callback.CandidateAppInfo;
import com.dorvovan.libpboc.callback.CerInfo;
import com.dorvovan.libpboc.callback.ConfirmCardNoInfo;
import com.dorvovan.libpboc.callback.InputPwdInfo;
import com.dorvovan.libpboc.callback.ReadCardAgainInfo;
import com.dorvovan.libpboc.fetchdata.FetchDataDeal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EmvL2 {

    /**
     * Created eagerly when the class loads, and the private constructor leaves getInstance as the
     * only access. All callback state sits in static fields, so it does not depend on the
     * instance.
     */
    private static EmvL2 instance = new EmvL2();

    private EmvL2() {
    }

    public static EmvL2 getInstance() {
        return instance;
    }


    /**
     * emv 初始化
     */
    public native void init();

    /**
     * 初始化 userset tag
     */
    public native void initUserSetTag();

    /**
     * 设置当前环境参数集合的名称
     *
     * @param mcrName 环境参数全称
     */
    public native void setAppId(String mcrName);

    /**
     * 开启/关闭emv Log
     *
     * @param isOpenDebug
     */
    public native void emvDebugLog(boolean isOpenDebug);

    public native void clearLog();

    public native int emvProcessFlow1(EmvTransData emvTransdata);

    /**
     * Stores the listener before the native flow starts, so any prompt raised during that flow
     * reaches it. The listener stays registered after the flow ends, until it is replaced.
     */
    public int emvProcessFlow1(EmvTransData emvTransdata, OnEmvL2Listener listener) {
        this.listener = listener;
        return emvProcessFlow1(emvTransdata);
    }

    /**
     * While this is null, every prompt method returns "-1" at once and never waits.
     */
    private static OnEmvL2Listener listener;

    /**
     * Each method runs on the prompting thread just before that thread waits. Answering
     * synchronously inside the callback still works, because a countDown made before await makes
     * the await return at once. If neither an answer nor cancelTransaction ever arrives, the
     * prompting thread stays blocked.
     */
    public interface OnEmvL2Listener {


        void onSelApp(AppInfo appInfo);

        void onAfterFinalSelectedApp();

        void onRequestAmount();

        void onConfirmCardNo(ConfirmCardNoInfo confirmCardNoInfo);

        void onCardHolderInputPin(InputPwdInfo inputPwdInfo);

        void onCertVerify(CerInfo cerInfo);

        void onPrompt(int promptId);

        void onReadCardAgain(ReadCardAgainInfo readCardAgainInfo);

        void onRemoveCard();

        void onConfirmEcSwitch();
    }

    /**
     * 同步锁
     */
    private static volatile CountDownLatch responseLatch;

    /**
     * Maps certType by index into cerArr, so it is expected in 0..5. Returns "1" after
     * onSetCertVerifyResponse(true), and "-1" after false, cancellation, interruption or with no
     * listener.
     */
    public String jniCerVerify(int certType, String cerNum) {
        final String[] cerArr = new String[]{"身份证", "军官证", "护照", "入境证", "临时身份证", "其它"};
        if (listener == null) {
            return "-1";
        }
        CerInfo cerInfo = new CerInfo();
        cerInfo.setCerName(cerArr[certType]);
        cerInfo.setCerNo(cerNum);
        // Cleared before waiting, so an answer left from an earlier prompt cannot be returned for
        // this one.
        responseValue = null;
        // A fresh latch for each prompt; the onSet*Response methods count down whichever latch is
        // current.
        responseLatch = new CountDownLatch(1);
        listener.onCertVerify(cerInfo);
        try {
            // Waits with no timeout. An interrupt is caught and ignored, and the prompt then ends
            // like an unanswered one, returning "-1".
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        // Reset so that answers arriving after this prompt has ended hit the null check in the
        // onSet*Response methods and are dropped.
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";

        } else {
            return "-1";
        }
    }

    /**
     * Each candidate is a TLV blob, and both lists are filled in candidateList order. The index
     * the listener returns through onSetSelAppResponse therefore names a position in
     * candidateList, and that index comes back as text. Returns "-1" if candidateList or the
     * listener is null, or no answer arrives.
     */
    public String jniSelApp(boolean isFirstSelect, byte[][] candidateList) {
        if (candidateList == null || listener == null) {
            return "-1";
        }
        List<CandidateAppInfo> appInfoList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        AppInfo appInfo = new AppInfo();
        appInfo.setIsFirstSelect(isFirstSelect);
        for (byte[] bytes : candidateList) {
            CandidateAppInfo candidateAppInfo = new CandidateAppInfo();
            // Only the first match of each tag is used; an absent tag leaves that field at its
            // default.
            List<String> tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "9f06");
            if (!tagValueList.isEmpty()) {
                candidateAppInfo.setAid(ByteUtils.hexString2ByteArray(tagValueList.get(0)));
            }
            tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "50");
            if (!tagValueList.isEmpty()) {
                candidateAppInfo.setAppLabel(ByteUtils.hexString2ByteArray(tagValueList.get(0)));
            }
            tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "9f12");
            if (!tagValueList.isEmpty()) {
                candidateAppInfo.setPreferName(ByteUtils.hexString2ByteArray(tagValueList.get(0)));
            }
            tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "87");
            if (!tagValueList.isEmpty()) {
                // Only the first byte of the tag 87 value is kept.
                candidateAppInfo.setPriority(ByteUtils.hexString2ByteArray(tagValueList.get(0))[0]);
            }
            tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "5f2d");
            if (!tagValueList.isEmpty()) {
                candidateAppInfo.setLangPrefer(ByteUtils.hexString2ByteArray(tagValueList.get(0)));
            }
            tagValueList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(bytes), "9f11");
            if (!tagValueList.isEmpty()) {
                candidateAppInfo.setIcti(ByteUtils.hexString2ByteArray(tagValueList.get(0))[0]);
            }
            appInfoList.add(candidateAppInfo);
            String label;
            // The 9f12 name is used only when it is present and the first 9f11 byte is 0x01.
            // Otherwise the tag 50 label is used, and failing that the AID bytes read as ASCII.
            // For example, 9f12 present with 9f11 = 02 falls through to the 50 label.
            if (candidateAppInfo.getPreferName() != null && candidateAppInfo.getIcti() == 0x01) {
                label = ByteUtils.asciiByteArray2String(candidateAppInfo.getPreferName());

            } else if (candidateAppInfo.getAppLabel() != null) {
                label = ByteUtils.asciiByteArray2String(candidateAppInfo.getAppLabel());
            } else {
                label = ByteUtils.asciiByteArray2String(candidateAppInfo.getAid());
            }
            labelList.add(label);
        }
        appInfo.setAppNameList(labelList);
        appInfo.setAppInfoList(appInfoList);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onSelApp(appInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";

        } else {
            return "-1";
        }
    }

    /**
     * Concatenated with "", this gives the same "-1" that the other prompts return.
     */
    static final int QPBOC_RET_ERR = -1;

    /**
     * 请求持卡人输入PIN
     *
     * @param amount        金额
     * @param pinTryCount   PIN剩余尝试次数
     * @param iccEncryptWay 加密方式
     */
    public String jniInputPwd(String amount, int pinTryCount, int iccEncryptWay) {
        if (listener == null) {
            return QPBOC_RET_ERR + "";
        }
        InputPwdInfo inputPwdInfo = new InputPwdInfo();
        inputPwdInfo.setAmount(amount);
        inputPwdInfo.setPinTryCount(pinTryCount);
        inputPwdInfo.setIccEncryptWay(iccEncryptWay);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onCardHolderInputPin(inputPwdInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        // Null here means the prompt was cancelled, interrupted, or answered with input = false.
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }


    public native boolean getSignNeed();

    /**
     * Every prompt resets this to null before it waits, so the initial value is never returned.
     */
    private static String responseValue = "";

    /**
     * 确认卡号
     *
     * @param pan
     */
    public String jniConfirmCardNo(String pan) {
        if (listener == null) {
            return "-1";
        }
        ConfirmCardNoInfo confirmCardNoInfo = new ConfirmCardNoInfo();
        confirmCardNoInfo.setCardNo(pan);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onConfirmCardNo(confirmCardNoInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }

    /**
     * Returns "1" only after onSetRemoveCardResponse, which has no negative answer; cancellation
     * gives "-1".
     */
    public String jniRemoveCard() {
        if (listener == null) {
            return "-1";
        }
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onRemoveCard();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }


    /**
     * Releases the pending prompt with a null answer, so it returns "-1". Does nothing when no
     * prompt is pending. The count check skips countDown on a latch that has already been
     * released.
     */
    public synchronized void cancelTransaction() {
        CountDownLatch latch = responseLatch;
        if(latch == null){
            return;
        }
        if (latch.getCount() >= 1) {
            responseValue = null;
            latch.countDown();
        }

    }

    public synchronized void onSetRemoveCardResponse() {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = "1";
        latch.countDown();
    }

    /**
     * Like every onSet*Response method, it is ignored when no prompt is pending. The answer is not
     * tied to a prompt type: whichever prompt is waiting receives it. The value is stored before
     * countDown, and the latch makes that write visible to the thread that returns from await.
     */
    public synchronized void onSetConfirmCardNoResponse(boolean confirm) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = confirm ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetCertVerifyResponse(boolean verify) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = verify ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetAfterFinalSelectedAppResponse(boolean select) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = select ? "1" : "-1";
        latch.countDown();
    }

    /**
     * The index is passed through unchanged, e.g. 1 becomes "1", and it refers to the lists built
     * by jniSelApp.
     */
    public synchronized void onSetSelAppResponse(int selIndex) {
        CountDownLatch latch = responseLatch;
        if (latch == null || latch.getCount() == 0) {
            return;
        }
        responseValue = String.valueOf(selIndex);
        latch.countDown();
    }

    /**
     * A null amount makes jniInputAmount return "-1".
     */
    public synchronized void onSetRequestAmountResponse(String amount) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = amount;
        latch.countDown();
    }

    /**
     * (true, false) yields "1" and (true, true) yields "0" for an empty PIN. With input = false
     * nothing is stored, so jniInputPwd returns "-1".
     */
    public synchronized void onSetPinInputResponse(boolean input, boolean emptyPin) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        if (input) {
            responseValue = emptyPin ? "0" : "1";
        }
        latch.countDown();
    }


    public synchronized void onSetPromptResponse(boolean setPrompt) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = setPrompt ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetReadCardAgainResponse(boolean click) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = click ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetConfirmEcSwitchResponse(boolean operation) {
        CountDownLatch latch = responseLatch;
        if(latch == null || latch.getCount() == 0){
            return;
        }
        responseValue = operation ? "1" : "-1";
        latch.countDown();
    }

    /**
     * Answered by onSetAfterFinalSelectedAppResponse: "1" for true, "-1" otherwise.
     */
    public String jniAfterFinalSelectedApp() {
        if (listener == null) {
            return "-1";
        }
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onAfterFinalSelectedApp();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }

    /**
     * Answered by onSetConfirmEcSwitchResponse: "1" for true, "-1" otherwise.
     */
    public String jniConfirmEcSwitch() {
        if (listener == null) {
            return "-1";
        }
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onConfirmEcSwitch();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }

    /**
     * Returns the text given to onSetRequestAmountResponse unchanged, or "-1".
     */
    public String jniInputAmount() {
        if (listener == null) {
            return "-1";
        }
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onRequestAmount();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }

    /**
     * promptId is forwarded as is; onSetPromptResponse gives "1" or "-1".
     */
    public String jniPrompt(int promptId) {
        if (listener == null) {
            return "-1";
        }
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onPrompt(promptId);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }

    /**
     * 重新寻卡读卡接口
     *
     * @param mode
     */
    public String jniReadCardAgain(byte mode) {
        if (listener == null) {
            return "-1";
        }
        // mode travels to the listener inside ReadCardAgainInfo; onSetReadCardAgainResponse
        // answers it.
        ReadCardAgainInfo readCardAgainInfo = new ReadCardAgainInfo();
        readCardAgainInfo.setMode(mode);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onReadCardAgain(readCardAgainInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        if (responseValue != null) {
            return responseValue + "";
        } else {
            return "-1";
        }
    }


    /**
     * jniOfflinePin and jniSmartposApdu forward to this device.
     */
    private static EmvSmartPosExternal externalDevice = null;

    /**
     * A non-null device first switches the native side with setExternalReader(1) and is then
     * stored. Passing null clears the device but makes no setExternalReader call.
     */
    public static void setEmvExternalDevice(EmvSmartPosExternal external) {
        if (external != null) {
            setExternalReader(1);

        }
        externalDevice = external;
    }

    /**
     * Reads externalDevice without a null check, so a device must be set before this is used.
     */
    public int jniOfflinePin(byte[] message_8A_DOL, int length) {
        return externalDevice.offlinePin(message_8A_DOL, length);
    }

    public int jniSmartposApdu(byte[] apduCmd, int nLen, byte[] outBuf, int[] sw) {
        // Reads the field once, so the null check and the call use the same device even if it is
        // replaced in between.
        EmvSmartPosExternal external = externalDevice;
        if (external == null) {
            return -1;
        }
        return external.smartPosApdu(apduCmd, nLen, outBuf, sw);
    }

    public native int setEmvOfflineCipher(byte[] lang, byte[] contactLessCa);

    public native byte[] startEmv(byte[] entryPoint, int trsRandomNumber_9F37, boolean onlyShowPinPad, byte[] checkCard);

    public native void setRupayTransType(byte transType);

    public native int setIccConfigTLV(byte[] tlv, byte[] SAK, int supportEC_A000000333_Len);

    public native void setRupayParameter(byte pmMax, byte noPmMax);

    public native byte[] secondAuthorize(byte[] message8A, int length);

    public native int contactlessAppendPureAidIntoKernel(byte selectAid, byte[] message_AID_File);

    public native byte[] getIccReadTLV(byte[] all_DebugFlag, boolean isSktWZ);

    public native byte[] getPayWaveResult();

    public native void setPureImplOptions(byte trialString);

    public native int setDrl(DynamicReaderLimit[] drl, int drLength);

    public native int setPureKernelCapab(byte[] termCap);

    public native int setContactAAC();

    public native int getQPBOCErrCode();

    public native int getEmvContectLessMode();

    public native void newDelAllAid();

    public native int newDelOneAid(byte[] AidName, int supportIC_EC_Len);

    public native List<byte[]> newGetAidList();

    public native int newGetAidNum();

    public native int newSetAid(byte[] message_AID_List, int AID_List_Len);

    public native void newDelAllCapk();

    public native int newDelOneCapk(byte[] message_Capk, int capk_Len);

    public native List<byte[]> newGetCapkList();

    public native int newGetCapkNum();

    public native int newSetCapk(byte[] capk_list, int capk_num);


    public native int getAidNum();

    public native void delAllAid();

    public native int delOneAid(byte[] AidName, int supportIC_EC_Len);

    public native List<byte[]> getAidList();

    public native int setAid(byte[] message_AID_List, int AID_List_Len);

    public native int getCapkNum();

    public native void delAllCapk();

    public native int delOneCapk(byte[] message_Capk, int capk_Len);

    public native List<byte[]> getCapkList();

    public native int setCapk(byte[] capk_list, int capk_num);

    public native List<byte[]> readEcLog(boolean hasTransType, byte[] endScope);

    public native List<byte[]> readEcLoadLog(boolean hasTransType, byte[] endScope);

    public native int setTerminalAttribute(byte[] attr, int attr_len);

    public native int selectAidFirst(boolean isSktWZ, byte selectAid, byte[] message_entry_CL);

    /**
     * Supplied through setEmvExternalDevice. Its methods receive the arguments of jniSmartposApdu
     * and jniOfflinePin unchanged, and their int results are returned as is.
     */
    public interface EmvSmartPosExternal {
        public int smartPosApdu(byte[] apduCmd, int nLen, byte[] outBuf, int sw[]);

        public int offlinePin(byte[] message_8A_DOL, int length);
    }

    /**
     * Handed to the FetchDataDeal singleton by the six-argument startEmv.
     */
    public interface EmvFetchDataHandler {

        public byte[] sendApdu(byte[] apdu);

        public byte[] fetchIcTrackInfo();
    }

    public static native void setExternalReader(int isPboc);

    public static native void setMbcardCertSupport(boolean mbcardCertSupport);

    public native int emvProcessFlow2(byte cardType, byte[] track2, byte[] pBoc,byte[] transType);

    /**
     * The listener and fetch handler are installed, and init() runs, before the native startEmv,
     * so any prompt during it finds them ready.
     */
    public byte[] startEmv(byte[] entryPoint, int trsRandomNumber_9F37, boolean onlyShowPinPad, byte[] checkCard, EmvFetchDataHandler fetchDataHandler, OnEmvL2Listener listener) {
        this.listener = listener;
        FetchDataDeal.getInstance().setEmvFetchDataHandler(fetchDataHandler);
        init();
        return startEmv(entryPoint, trsRandomNumber_9F37, onlyShowPinPad, checkCard);
    }

}
