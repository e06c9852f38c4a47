/*
 * Connects Java application code to a native EMV library whose entry points and configuration
 * calls are declared as native methods on a single shared instance. Each interactive jni* request
 * method hands a request to the registered OnEmvCoreListener and then blocks the calling thread on
 * a one-shot CountDownLatch until the app answers through the matching onSet...Response method or
 * cancelTransaction. The answer travels back through the static responseValue and is returned as a
 * string code such as "1", "0", "-1", "-2", an application index or an amount, with "-1" when no
 * listener is set or no answer was stored. APDU exchange and offline PIN go to an optional
 * EmvSmartPosExternal registered through setEmvExternalDevice, which also reports 1 or 0 to the
 * native setExternalReader. Because the latch and value are single static fields, one request can
 * be outstanding at a time.
 */
package com.dorvovan.libpboc;

import com.dorvovan.libpboc.callback.AppInfo;
import com.dorvovan.libpboc.callback.CandidateAppInfo;
import com.dorvovan.libpboc.callback.CerInfo;
import com.dorvovan.libpboc.callback.ConfirmCardNoInfo;
import com.dorvovan.libpboc.callback.InputPwdInfo;
import com.dorvovan.libpboc.callback.ReadCardAgainInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Singleton whose state is all static, so every caller of getInstance shares the same listener,
 * latch, response value and external device.
 */
public class EmvCore {

    /**
     * Created eagerly and never replaced; the private constructor keeps this the only instance.
     */
    private static EmvCore instance = new EmvCore();
    /**
     * Replaced by each call to emvProcessFlow1 with a listener and kept after that call returns;
     * while null, every interactive jni* method returns "-1" at once without blocking.
     */
    private static OnEmvCoreListener listener = null;
    // jni* callbacks block on this latch until the app answers through an onSet...Response method
    private static volatile CountDownLatch responseLatch;
    /**
     * Set to null by each jni* method before it notifies the listener, so a null here after the
     * wait means no answer or a cancel, which is returned as "-1"; the initial empty string is
     * never read by those methods.
     */
    private static String responseValue = "";
    /**
     * Null until setEmvExternalDevice registers a device; jniSmartposApdu returns -1 while it is
     * null.
     */
    private static EmvSmartPosExternal externalSmartPos = null;

    /**
     * Result codes written only by onSetPinInputResponseV2; the other responders use literal "1"
     * and "-1", which match the success and fail codes.
     */
    private static String pinSuccessCode = "1";
    private static String pinBypassCode = "0";
    private static String failCode = "-1";
    private static String pinCancelCode = "-2";

    /**
     * Every callback here except through a direct answer must be followed by its onSet...Response
     * method or cancelTransaction, because the requesting jni* method waits with no timeout and
     * would otherwise block forever.
     */
    public interface OnEmvCoreListener {
        void onPrompt(int promptCode);
        void onSelApp(AppInfo appInfo);
        void onConfirmCardNo(ConfirmCardNoInfo confirmCardNoInfo);
        void onCertVerify(CerInfo certInfo);
        void onCardHolderInputPin(InputPwdInfo inputPwdInfo);
        void onReadCardAgain(ReadCardAgainInfo readCardAgainInfo);
        void onConfirmEcSwitch();
        void onRequestAmount();
        void onAfterFinalSelectedApp();
        void onRemoveCard();
    }

    /**
     * Return values of both methods are passed back unchanged by jniSmartposApdu and
     * jniOfflinePin.
     */
    public interface EmvSmartPosExternal {
        int smartPosApdu(byte[] apduInput, int inlen, byte[] apduOutput, int[] outLen);
        int offlinePin(byte[] card_modulus, int card_modulus_len);
    }

    public interface EmvFetchDataHandler {
        byte[] sendApdu(byte[] sendApdu);
        byte[] fetchIcTrackInfo();
    }

    private EmvCore() {}

    public static EmvCore getInstance() {
        return instance;
    }

    /**
     * The native side is told 1 for a device and 0 for null before the field is stored, so passing
     * null both switches the native flag off and clears the device.
     */
    public static void setEmvExternalDevice(EmvSmartPosExternal smartPos) {
        if (null != smartPos) {
            setExternalReader(1);
        } else {
            setExternalReader(0);
        }
        externalSmartPos = smartPos;
    }

    /**
     * Stores the listener statically before starting the native flow, so every jni* request raised
     * during that flow reaches this listener.
     */
    public int emvProcessFlow1(EmvTransData emvTransData, OnEmvCoreListener listener) {
        EmvCore.listener = listener;
        return emvProcessFlow1(emvTransData);
    }

    /**
     * The value is cleared and the latch created before the listener is notified, so an answer
     * given synchronously inside the callback already finds a pending latch and is not dropped.
     */
    public String jniAfterFinalSelectedApp() {
        if (null == listener) return "-1";
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onAfterFinalSelectedApp();
        try {
            // Waits with no timeout; an interrupt ends the wait without restoring the interrupt
            // flag, and the method then returns whatever was stored, "-1" if nothing was.
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        // Clearing the latch makes any later responder call a no-op until the next request creates
        // a new one.
        responseLatch = null;
        // A null value, left by cancelTransaction, an interrupt or a PIN failure, becomes "-1";
        // any other stored string is returned as is.
        return responseValue != null ? responseValue + "" : "-1";
    }

    public String jniCerVerify(int certIndex, String certNo) {
        // certIndex picks one of six certificate-type labels, so only values 0 to 5 are accepted;
        // anything else throws ArrayIndexOutOfBoundsException before the listener is reached.
        String[] certStr = {"身份证","军官证","护照","入境证","临时身份证","其它"};
        if (null == listener) return "-1";
        CerInfo certInfo = new CerInfo();
        certInfo.setCerName(certStr[certIndex]);
        certInfo.setCerNo(certNo);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onCertVerify(certInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    public String jniConfirmCardNo(String cardNo) {
        if (null == listener) return "-1";
        ConfirmCardNoInfo confirmCardNoInfo = new ConfirmCardNoInfo();
        confirmCardNoInfo.setCardNo(cardNo);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onConfirmCardNo(confirmCardNoInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    public String jniConfirmEcSwitch() {
        if (null == listener) return "-1";
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onConfirmEcSwitch();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    public String jniInputAmount() {
        if (null == listener) return "-1";
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onRequestAmount();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    /**
     * The three parameters go into InputPwdInfo under the setters' own names: order as the amount,
     * pinLen as the PIN try count and cardPinVerify as the ICC encrypt way; the answer comes from
     * onSetPinInputResponse or onSetPinInputResponseV2.
     */
    public String jniInputPwd(String order, int pinLen, int cardPinVerify) {
        if (null == listener) return "-1";
        InputPwdInfo inputPwdInfo = new InputPwdInfo();
        inputPwdInfo.setAmount(order);
        inputPwdInfo.setPinTryCount(pinLen);
        inputPwdInfo.setIccEncryptWay(cardPinVerify);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onCardHolderInputPin(inputPwdInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    /**
     * Hands the modulus straight to the registered external device and returns its result; a
     * device must have been registered through setEmvExternalDevice first.
     */
    public int jniOfflinePin(byte[] card_modulus, int card_modulus_len) {
        return externalSmartPos.offlinePin(card_modulus, card_modulus_len);
    }

    public String jniPrompt(int promptType) {
        if (null == listener) return "-1";
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onPrompt(promptType);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {
        }

        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    /**
     * The mode byte is passed to the listener unchanged inside ReadCardAgainInfo;
     * onSetReadCardAgainResponse answers "1" or "-1".
     */
    public String jniReadCardAgain(byte readType) {
        if (null == listener) return "-1";
        ReadCardAgainInfo readCardAgainInfo = new ReadCardAgainInfo();
        readCardAgainInfo.setMode(readType);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onReadCardAgain(readCardAgainInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }


    /**
     * Answered by onSetRemoveCardResponse, which always stores "1", or by cancelTransaction, which
     * yields "-1".
     */
    public String jniRemoveCard() {
        if (null == listener) return "-1";
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onRemoveCard();
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    /**
     * Each entry of candidateAppList is a TLV byte block for one candidate; tags 9F06, 50, 9F12,
     * 87, 5F2D, 9F11 and DF21 are pulled out into a CandidateAppInfo, and a display name is chosen
     * for each so both lists stay index-aligned for the index the app sends back.
     */
    public String jniSelApp(boolean isFirstSelect, byte[][] candidateAppList) {
        if (null == candidateAppList || null == listener) {
            return "-1";
        }

        List <CandidateAppInfo> candidateAppInfoList = new ArrayList<>();
        List <String> appNameList = new ArrayList<>();
        AppInfo appInfo = new AppInfo();
        appInfo.setIsFirstSelect(isFirstSelect);
        for (byte[] f55 : candidateAppList) {
            CandidateAppInfo candidateAppInfo = new CandidateAppInfo();
            // The block is converted to hex again for each tag lookup, and only the first match
            // for a tag is used; a missing tag leaves that field unset.
            List<String> stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "9f06");
            if (!stringList.isEmpty()) {
                candidateAppInfo.setAid(ByteUtils.hexString2ByteArray(stringList.get(0)));
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "50");
            if (!stringList.isEmpty()) {
                candidateAppInfo.setAppLabel(ByteUtils.hexString2ByteArray(stringList.get(0)));
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "9f12");
            if (!stringList.isEmpty()) {
                candidateAppInfo.setPreferName(ByteUtils.hexString2ByteArray(stringList.get(0)));
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "87");
            if (!stringList.isEmpty()) {
                // Only the first byte of the value is kept as the priority.
                candidateAppInfo.setPriority(ByteUtils.hexString2ByteArray(stringList.get(0))[0]);
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "5f2d");
            if (!stringList.isEmpty()) {
                candidateAppInfo.setLangPrefer(ByteUtils.hexString2ByteArray(stringList.get(0)));
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "9f11");
            if (!stringList.isEmpty()) {
                // Only the first byte is kept; the display-name rule below compares it with 1.
                candidateAppInfo.setIcti(ByteUtils.hexString2ByteArray(stringList.get(0))[0]);
            }

            stringList = TlvUtils.decodingTLV(ByteUtils.byteArray2HexString(f55), "df21");
            if (!stringList.isEmpty()) {
                candidateAppInfo.setRfu(ByteUtils.hexString2ByteArray(stringList.get(0)));
                String rfu = stringList.get(0);
            }

            candidateAppInfoList.add(candidateAppInfo);
            // The preferred name is shown only when it exists and the issuer code table index is
            // 1; otherwise the label, otherwise the AID bytes read as ASCII. For example, a
            // candidate with 9F12 present but 9F11 = 02 and 50 present is listed by its label.
            if (null != candidateAppInfo.getPreferName() && candidateAppInfo.getIcti() == 1) {
                appNameList.add(ByteUtils.asciiByteArray2String(candidateAppInfo.getPreferName()));
            } else if (null != candidateAppInfo.getAppLabel()) {
                appNameList.add(ByteUtils.asciiByteArray2String(candidateAppInfo.getAppLabel()));
            } else {
                appNameList.add(ByteUtils.asciiByteArray2String(candidateAppInfo.getAid()));
            }
        }

        // appNameList and the candidate list have the same length and order, so index i in the
        // names is candidate i; onSetSelAppResponse returns that index as a decimal string.
        appInfo.setAppNameList(appNameList);
        appInfo.setAppInfoList(candidateAppInfoList);
        responseValue = null;
        responseLatch = new CountDownLatch(1);
        listener.onSelApp(appInfo);
        try {
            responseLatch.await();
        } catch (InterruptedException e) {

        }
        responseLatch = null;
        return responseValue != null ? responseValue + "" : "-1";
    }

    /**
     * Returns -1 when no device is registered; otherwise the device fills rev and revLen and its
     * return value is passed back.
     */
    public int jniSmartposApdu(byte[] send, int sendLen, byte[] rev, int[] revLen) {
        if (null == externalSmartPos) return -1;
        return externalSmartPos.smartPosApdu(send, sendLen, rev, revLen);
    }


    /**
     * Copies the volatile latch to a local so a concurrent clear in the waiting jni* method cannot
     * be seen halfway; a missing or already released latch means no pending request, so only the
     * first answer to a request is stored.
     */
    public synchronized void onSetAfterFinalSelectedAppResponse(boolean success) {
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetCertVerifyResponse(boolean success){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetConfirmCardNoResponse(boolean success){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    /**
     * When success is false the value stays null, so the waiting jniInputPwd returns "-1"; when
     * true it returns "0" for bypass and "1" otherwise.
     */
    public synchronized void onSetPinInputResponse(boolean success, boolean bypass){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        if (success) {
            responseValue = bypass ? "0" : "1";
        }
        latch.countDown();
    }

    /**
     * opts 1 gives "1", or "0" when bypass is set; opts -1 gives "-2"; any other value gives "-1",
     * and bypass is ignored unless opts is 1. For example opts 0 with bypass true yields "-1".
     */
    public synchronized void onSetPinInputResponseV2(int opts, boolean bypass){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        if (opts == 1) {
            responseValue = pinSuccessCode;
            if (bypass)
                responseValue = pinBypassCode;
        } else if (opts == -1) {
            responseValue = pinCancelCode;
        } else {
            responseValue = failCode;
        }
        latch.countDown();
    }

    public synchronized void onSetPromptResponse(boolean success) {
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetReadCardAgainResponse(boolean success) {
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    public synchronized void onSetRemoveCardResponse(){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = "1";
        latch.countDown();
    }

    /**
     * Releases whichever request is pending with a null value, so the waiting jni* method returns
     * "-1" whatever kind of request it was.
     */
    public synchronized void cancelTransaction(){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = null;
        long count = latch.getCount();
        if (latch.getCount() >= 1)
            latch.countDown();
    }

    public synchronized void onSetConfirmEcSwitchResponse(boolean success){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = success ? "1" : "-1";
        latch.countDown();
    }

    /**
     * The amount string is returned as is by jniInputAmount; a null amount is returned as "-1".
     */
    public synchronized void onSetRequestAmountResponse(String amount){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = amount;
        latch.countDown();
    }

    /**
     * No range check is made here; the index is turned into its decimal string and returned by
     * jniSelApp.
     */
    public synchronized void onSetSelAppResponse(int appIndex){
        CountDownLatch latch = responseLatch;
        if (null == latch || latch.getCount() == 0) return;
        responseValue = String.valueOf(appIndex);
        latch.countDown();
    }

    public native int emvProcessFlow2(byte isContactless, byte[] emvTransDataFlow2,
                                      byte[] emvTransDataFlow1, byte[] recvDate55, byte ctl_trans_path_log);

    /**
     * Called by emvProcessFlow1(EmvTransData, OnEmvCoreListener) once the listener is stored;
     * calling it directly keeps whatever listener an earlier call left, and with none the
     * interactive jni* requests return "-1" without prompting.
     */
    public native int emvProcessFlow1(EmvTransData emvTransDataFlow1);

    public native byte[] getIccReadTLV(byte[] tagList, boolean options);

    public native boolean getSignNeed();

    public native byte[] getApduCommand();
    /**
     * get QPBOC error code
     **/
    public native int getQPBOCErrCode();

    // !-----------------------------------------!
    // !--------------Config set-----------------!
    // !-----------------------------------------!

    public native void setAppId(String appName);

    /**
     * library debug log
     */
    public native void emvDebugLog(boolean isDebug);

    /**
     * enable spi protocol
     */
    public static native void setContactlessSupportSPI(boolean isSPI);

    /**
     * get emv contactless mode
     */
    public native int getEmvContectLessMode();

    /**
     * get contactless cvm result
     */
    public native int getEmvContactlessCvmResult();

    public native void initUserSetTag();

    /**
     * 1 when an external device is used, 0 otherwise.
     * */
    public static native void setExternalReader(int reader);

    public native void setUserAppendContactlessAidFirst(boolean isUserApp);

    public native int setDigitBANCOMATKernelId(byte[] digitKernelId, int length, byte[] threshold, int number);

    public native void initEmvConfiguration();

    /**
     * Static like setExternalReader, so it can be called without going through getInstance.
     */
    public static native int ctlsConfigFilterAidForAppSelection(byte id, byte[] aid);

    public static native void ctlsSupportAppSelectCallback(boolean enable);

    public native byte[] getPayWaveResult();

    public native void setPureImplOptions(byte isPure);

    public native void setPureTransTypeValueForAAT(byte tradeType);

    public native int setPureMTOL(byte[] amount, int amountLight);

    /**
     * get sred customized cipher text.
     */
    public native byte[] getSredCustomizedCipherText(EmvP2PECustomConfiguration[] configuration);

    /**
     * get sred mask card number.
     */
    public native String getSredMaskCardNo();

    public native String getSredExpiredDate();

    /**
     * set sred configuration.
     * @param emvP2PEConfigurationArray : configurations, see {@link EmvP2PEConfiguration}
     */
    public native int setSredCfg(EmvP2PEConfiguration[] emvP2PEConfigurationArray);

    public native boolean isPagoBancomatBTS();

    public native int emvConfigPrivateTag(byte[] tags, byte tagLength);

    public native int setJcbTIP(byte[] JCBTerminalIntermediatePaymentAppVer);

    public native byte[] getJcbTIP();

    public native int setPaywaveDrl(DynamicReaderLimit[] paywaveDrl);

    public native int setExpresspayDrl(DynamicReaderLimitForExpressPay[] expresspayCVMRequiredLimit, DynamicReaderLimitForExpressPay[] expresspayTXNLimit);

    /*****************************/
    /*                           */
    /*           RUPAY           */
    /*                           */
    /*****************************/
    public native int setRupayServiceParam(InnerRupayServiceCommParam rupayServiceCommParam, InnerRupayPRMACQKEY_L rupayPRMACQKEY_L, InnerRupayPRMACQKEY_NL[] rupayPRMACQKEY_NLS);
    public native void setRupayTransType(byte transType);
    public native void setRupayParameter(byte type, byte mode);

    public native int selectAidFirst(byte forceOnlineCVMType, byte[] adf_aid);
    public static native void setRupayForceOnline(boolean isForceOnline);

    public native int contactlessAppendAidIntoKernel(int id, byte appendBeforeOrAfterEMVResult, byte[] aidParam);

    public native int setAid(byte[] aidParam, int aidParamSize);

    public native int setCapk(byte[] capkParam, int capkParamSize);

    public static native int ctlsGetCardType();

    public static native void setMbcardCertSupport(boolean isSupport);

    public static native void setPayPassForceEmvMode();

    public native int setPureKernelCapab(byte[] kernelCapab);

    public native int setContactAAC();

    public native int getBancomatSwitchInterface();

    public native boolean isPanInCardBinWhiteList();

    public native int userConfigKernelId(int id, byte appendBeforeOrAfterEMVResult,  byte[] IDparam);

    public native void delAllAid();
    public native void delAllCapk();
    public native int delOneAid(byte[] aid, int length);
    public native int delOneCapk(byte[] rid, int idx);
    public native int getAidNum();
    public native int getCapkNum();
    /**
     * Each list element is a separate byte array returned by the native side; the count is
     * expected to match getAidNum.
     */
    public native List<byte[]> getAidList();
    public native List<byte[]> getCapkList();
    public native byte[] getEmvContactlessKernelId();
    public native byte[] getPureKernelCapab();

    public native void init();
    public native void clearLog();

    public native int setIccConfigTLV(byte[] TLV_data, byte[] pKeyRequiredTag, int pKeyRequiredTagNo);
    public native int setEmvOfflineCipher(byte[] ciphertext, byte[] plaintext);
    public native int setOfflineEncipherPinPkData(byte[] tag, int length);
    public native int setTerminalAttribute(byte[] tag, int length);
}
