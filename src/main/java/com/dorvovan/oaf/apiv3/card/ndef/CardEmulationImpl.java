/*
 * Emulates an NFC tag through the Ddi native radio driver, and builds the NDEF byte images to
 * serve. The getNfcData methods check their arguments and pass them to NfcUserMessage, returning
 * its bytes or null. openNfc stores the data, timeout, tag type and listener in fields, stops any
 * earlier worker thread, and starts a new one running runnableSp or runnable, as isUseSpFlag
 * chooses. Both runnables initialise and open the driver, send a configuration built from the
 * tag's identity fields, power on and loop until the static isRunning flag is cleared or the
 * timeout passes. Failures go to the listener. closeNfc clears isRunning, joins the thread and
 * then powers off and closes the driver.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

import android.content.Context;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.nfcusermessage.AarNdefRtd;
import com.xgd.nfcusermessage.CustomNdefRecord;
import com.xgd.nfcusermessage.NfcUserMessage;
import com.xgd.nfcusermessage.NfcUserMessageRecord;
import com.xgd.nfcusermessage.TextNdefRtd;
import com.xgd.nfcusermessage.UriNdefRtd;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

/**
 * Runs at most one worker thread per instance at a time, held in nfcThread and replaced by each
 * openNfc.
 */
public class CardEmulationImpl implements CardEmulationHandler {
    /**
     * Control codes for ddi_rf_ioctl_for_java: one configuration call per session, then in AP mode
     * one fetch-command call and one set-response call for each exchange.
     */
    private static final int DDI_RF_CTL_LM_CONFIG = 0x50;
    private static final int DDI_RF_CTL_LM_GET_CMD = 0x51;
    private static final int DDI_RF_CTL_LM_SET_RESPONSE = 0x52;
    /**
     * Values of ddi_rf_get_status for which the AP loop starts serving commands; any other status
     * just keeps it polling.
     */
    private static final int TYPE_T2T = 0x14;
    private static final int TYPE_T4T = 0x15;
    private OnCardEmulationListener listener;
    /**
     * Tag image set by openNfc. In SP mode it is sent whole inside the configuration; in AP mode
     * it is served 16 bytes per read.
     */
    private byte[] inData;
    /**
     * inData twice in a row, so a read that runs past the end of inData wraps round to its start.
     */
    private byte[] inDataDouble;
    /**
     * Session length in seconds; the loops compare elapsed milliseconds against timeout * 1000.
     */
    private int timeout = 0;
    private NfcTagTypeEnum currentTagType = NfcTagTypeEnum.T2T;
    private Thread nfcThread;

    /**
     * Static and volatile, so the worker loop sees a value cleared by openNfc or closeNfc on the
     * caller's thread; every instance of this class shares it.
     */
    private static volatile boolean isRunning = false;
    /**
     * true makes openNfc start runnableSp, false makes it start runnable; changed through
     * setDataHandleMode.
     */
    private boolean isUseSpFlag = true;

    /**
     * SP-mode worker: sends the tag identity and the whole of inData in a single configuration
     * call, then only polls the status until stopped or timed out.
     */
    private final Runnable runnableSp = new Runnable() {
        int ret;
        byte offset;
        int index;

        @Override
        public void run() {

            // Room for the 78-byte header, the 2-byte length and inData itself, with spare space.
            byte[] lParam = new byte[328 + inData.length];
            int lParamDataLen = inData.length;
            byte[] wParam = new byte[328 + inData.length];

            LogUtils.debug("sp mode----thread:{}", Thread.currentThread());

            // Header layout: a 0x01 byte, then each identity field in a fixed-width slot followed
            // by its actual length: NFCID1 in bytes 1-10 with its length at 11, SENS_RES at 12-13,
            // SEL_RES at 14, ATS historical bytes at 15-29 with their length at 30.
            offset = 0;
            lParam[offset++] = (byte) (0x01);
            if (currentTagType == NfcTagTypeEnum.T2T) {
                T2T t2ttag = new T2T();
                System.arraycopy(t2ttag.NFCID1, 0, lParam, offset, t2ttag.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) (t2ttag.NFCID1.length);
                System.arraycopy(t2ttag.SENS_RES, 0, lParam, offset, t2ttag.SENS_RES.length);
                offset += 2;
                lParam[offset++] = (t2ttag.SEL_RES);
                System.arraycopy(t2ttag.ATS_HistoricalByte, 0, lParam, offset, t2ttag.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) (t2ttag.ATS_HistoricalByte.length);
            } else {
                T4T t4ttag = new T4T();
                System.arraycopy(t4ttag.NFCID1, 0, lParam, offset, t4ttag.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) (t4ttag.NFCID1.length);
                System.arraycopy(t4ttag.SENS_RES, 0, lParam, offset, t4ttag.SENS_RES.length);
                offset += 2;
                lParam[offset++] = (t4ttag.SEL_RES);
                System.arraycopy(t4ttag.ATS_HistoricalByte, 0, lParam, offset, t4ttag.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) (t4ttag.ATS_HistoricalByte.length);
            }


            // Leaves 47 more bytes at zero, since the array is new; offset is now 78, so configLen
            // is 78.
            offset += 47;
            // length of the configuration header, before the length-prefixed data
            int configLen = offset;

            int[] LParamLen = new int[1];
            int[] WParamLen = new int[1];



            // Driver initialisation comes before opening the radio at the start of every session.
            Ddi.ddi_ddi_sys_init();

            LogUtils.debug("ddi_rf_open ret:{}", ret = Ddi.ddi_rf_open());
            // An open failure also clears isRunning, so the session counts as stopped; the
            // listener gets the driver's return code.
            if (0 != ret) {
                isRunning = false;
                listener.onProcessResult(ret, "ddi_rf_open fail");
                return;
            }

            try {
                LogUtils.debug("offset:{} inDataLen:{}", offset, lParamDataLen);
                // Two-byte big-endian length ahead of the data, e.g. 300 bytes gives 0x01 0x2C;
                // only the low 16 bits of the length are written.
                lParam[offset++] = (byte) ((lParamDataLen & 0xFF00) >> 8);
                lParam[offset++] = (byte) (lParamDataLen & 0xFF);
                System.arraycopy(inData, 0, lParam, offset, lParamDataLen);
                offset += lParamDataLen;
            } catch (Exception e) {
                LogUtils.error("current thread:{} ", Thread.currentThread());
                LogUtils.error("Added inData error", e);
                return;
            }

            // 78 header bytes + 2 length bytes + data, e.g. 78 + 2 + 300 = 380 bytes sent.
            int lplen = configLen + 2 + lParamDataLen;
            // wParam starts with a declared length of 1 and that byte cleared.
            int wplen = 1;
            int i = 0;
            for (; i < wplen; i++) {
                wParam[i] = 0;
            }
            LogUtils.debug("lplen:{}", (lplen));
            LogUtils.debug("配置信息lParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, lplen)));
            // One-element arrays let the native call hand a length back; WParamLen is logged after
            // the call.
            LParamLen[0] = lplen;
            WParamLen[0] = wplen;
            LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_CONFIG, LParamLen[0], lParam, WParamLen, wParam), WParamLen[0]);
            // A failed configuration is reported with the driver's code and ends the thread.
            if (0 != ret) {
                listener.onProcessResult(ret, "ddi_rf_ioctl_for_java fail ret:" + ret);
                return;
            }

            LogUtils.debug("ddi_rf_poweron ret:{}", ret = Ddi.ddi_rf_poweron(0x80000000));
            if (0 != ret) {
                listener.onProcessResult(ret, "ddi_rf_poweron fail ret:" + ret);
                return;
            }
            //start interactive
            long currentTimer = System.currentTimeMillis();
            // Nothing is fetched from or answered to the reader here. The loop runs until openNfc
            // or closeNfc clears isRunning, or until the timeout passes.
            while (isRunning) {
                try {

                    // Counts from just after power-on, e.g. a timeout of 30 ends the loop after
                    // 30000 ms with -3 reported.
                    if (System.currentTimeMillis() - currentTimer > timeout * 1000L) {
                        LogUtils.debug("timeout");
                        isRunning = false;
                        listener.onProcessResult(-3, "timeout");
                        break;
                    }
                    //检测标签状态
                    LogUtils.debug("ddi_rf_get_status ret: {}", ret = Ddi.ddi_rf_get_status());

                } catch (Exception e) {
                    // The exception is logged and the loop goes on, so only the flag or the
                    // timeout ends it.
                    LogUtils.error("Thread exception", e);
                }
            }

            // Powers off and closes the driver on the way out; closeNfc does the same again after
            // joining this thread.
            Ddi.ddi_rf_poweroff();
            LogUtils.debug("ddi_rf_close ret:{}", ret = Ddi.ddi_rf_close());
        }
    };

    /**
     * AP-mode worker: the configuration holds only the tag identity, and this thread answers each
     * read command itself from inData. Its buffers are fields of the runnable and are reused
     * across sessions.
     */
    private final Runnable runnable = new Runnable() {
        // Used in turn for the configuration, the fetch-command argument and each 16-byte
        // response.
        byte[] lParam = new byte[328];
        byte[] wParam = new byte[328];
        int lParamLen;
        int[] wParamLen = new int[1];
        int ret;
        byte offset;
        int index;

        @Override
        public void run() {
            LogUtils.debug("ap mode----thread:{}", Thread.currentThread());

            offset = 0;
            lParam[offset++] = (byte) (0x01);
            if (currentTagType == NfcTagTypeEnum.T2T) {
                T2T t2ttag = new T2T();
                System.arraycopy(t2ttag.NFCID1, 0, lParam, offset, t2ttag.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) (t2ttag.NFCID1.length);
                System.arraycopy(t2ttag.SENS_RES, 0, lParam, offset, t2ttag.SENS_RES.length);
                offset += 2;
                lParam[offset++] = (t2ttag.SEL_RES);
                System.arraycopy(t2ttag.ATS_HistoricalByte, 0, lParam, offset, t2ttag.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) (t2ttag.ATS_HistoricalByte.length);
            } else {
                T4T t4ttag = new T4T();
                System.arraycopy(t4ttag.NFCID1, 0, lParam, offset, t4ttag.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) (t4ttag.NFCID1.length);
                System.arraycopy(t4ttag.SENS_RES, 0, lParam, offset, t4ttag.SENS_RES.length);
                offset += 2;
                lParam[offset++] = (t4ttag.SEL_RES);
                System.arraycopy(t4ttag.ATS_HistoricalByte, 0, lParam, offset, t4ttag.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) (t4ttag.ATS_HistoricalByte.length);
            }


            // Same 78-byte header as in SP mode, with no data appended.
            offset += 47;

            lParamLen = offset;

            Ddi.ddi_ddi_sys_init();

            LogUtils.debug("ddi_rf_open ret:{}", ret = Ddi.ddi_rf_open());
            if (0 != ret) {
                isRunning = false;
                listener.onProcessResult(ret, "ddi_rf_open fail");
                return;
            }
            // As in SP mode, wParam is offered with length 1 and its first byte cleared.
            wParamLen[0] = 1;
            int i = 0;
            for (; i < wParamLen[0]; i++) {
                wParam[i] = 0;
            }
            LogUtils.debug("lplen:{}", (lParamLen));
            LogUtils.debug("配置信息lParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, lParamLen)));

            LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_CONFIG, lParamLen, lParam, wParamLen, wParam), wParamLen[0]);
            LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(wParam, 0, wParamLen[0])));
            if (0 != ret) {
                listener.onProcessResult(ret, "ddi_rf_ioctl_for_java fail ret:" + ret);
                return;
            }

            LogUtils.debug("ddi_rf_poweron ret:{}", ret = Ddi.ddi_rf_poweron(0x80000000));
            if (0 != ret) {
                listener.onProcessResult(ret, "ddi_rf_poweron fail ret:" + ret);
                return;
            }


            //start interactive

            long currentTimer = System.currentTimeMillis();
            // once HLTA has been received, no further commands are served in this session
            boolean isHlta = false;
            while (isRunning) {
                try {

                    if (System.currentTimeMillis() - currentTimer > timeout * 1000L) {
                        LogUtils.debug("timeout");
                        isRunning = false;
                        listener.onProcessResult(-3, "timeout");
                        break;
                    }
                    //检测标签状态
                    LogUtils.debug("ddi_rf_get_status ret: {}", ret = Ddi.ddi_rf_get_status());

                    // The inner loop keeps serving commands until HLTA, a driver error or
                    // isRunning turns false. The timeout is checked inside it only while no
                    // command is pending.
                    if (ret == TYPE_T4T || ret == TYPE_T2T) {
                        // isHlta is local to run, so it resets only when a new session starts.
                        while (!isHlta) {
                            // The fetch argument is lParam's length, 328, as four big-endian
                            // bytes: 00 00 01 48.
                            lParamLen = 4;
                            lParam[3] = (byte) lParam.length;
                            lParam[2] = (byte) (lParam.length >> 8);
                            lParam[1] = (byte) (lParam.length >> 16);
                            lParam[0] = (byte) (lParam.length >>> 24);
                            // Reset before each fetch because the previous call wrote the
                            // command's length into wParamLen[0], which the checks below read.
                            wParamLen[0] = 1;
                            wParam[0] = 0x00;
                            LogUtils.debug("lParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, 4)));
                            LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_GET_CMD, lParamLen, lParam, wParamLen, wParam), wParamLen[0]);
                            // -2 is retried at once unless isRunning has turned false or the
                            // timeout has passed; then the outer loop ends the session.
                            if (-2 == ret) {
                                if (!isRunning || System.currentTimeMillis() - currentTimer > timeout * 1000L) {
                                    break;
                                }
                                continue;
                            }

                            // Any other error leaves the inner loop; the outer loop polls the
                            // status again and checks the timeout.
                            if (0 != ret) {
                                break;
                            }
                            LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(wParam, 0, wParamLen[0])));
                            // A 4-byte command beginning 0x30 is handled as a read, with the block
                            // number in its second byte.
                            if ((wParam[0] == 0x30) && (wParamLen[0] == 4)) {
                                //读块命令
                                int start_block_no = wParam[1] & 0xFF;
                                LogUtils.debug("start_block_no:{}", start_block_no);
                                // Block number times 4 gives the byte offset, e.g. block 4 starts
                                // at inData[16]. Each answer is 16 bytes, which is four blocks.
                                start_block_no = start_block_no << 2;
                                lParamLen = 16;
                                Arrays.fill(lParam, (byte) 0);
                                // Reads that fit inside inData use it directly; those that cross
                                // its end come from inDataDouble. Example: 48-byte inData and
                                // block 10 give offset 40, and 40 + 16 = 56 > 48 but ≤ 96, so
                                // bytes 40-47 then 0-7 are sent. Reads beyond twice the length get
                                // no response.
                                if (start_block_no + 16 <= inData.length) {
                                    System.arraycopy(inData, start_block_no, lParam, 0, 16);
                                } else if (start_block_no + 16 <= inDataDouble.length) {
                                    System.arraycopy(inDataDouble, start_block_no, lParam, 0, 16);
                                } else {
                                    LogUtils.debug("err: block out of range. start_block_no:{}", start_block_no);
                                    continue ;
                                }

                                LogUtils.debug("lParam 2: {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, lParamLen)));
                                LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_SET_RESPONSE, lParamLen, lParam, wParamLen, wParam), wParamLen[0]);
                                // A failed response is dropped and the next command fetched.
                                if (0 != ret) {
                                    continue ;
                                }
                            } else if ((wParam[0] == 0x50) && (wParam[1] == 0x00) && (wParamLen[0] == 4)) { //HLTA
                                LogUtils.debug("HLTA");

                                isHlta = true;
                                continue ;
                            } else {
                                // Unrecognised commands are logged and get no response.
                                LogUtils.debug("err: fail to identify. tips:{}", hex2String(wParam, wParamLen[0]));
                            }

                            // Checked after each handled command so that clearing isRunning can
                            // end a busy exchange.
                            if (!isRunning) {
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    // The exception is logged; the outer loop keeps polling.
                    LogUtils.error("Thread exception", e);
                }
            }

            Ddi.ddi_rf_poweroff();
            LogUtils.debug("ddi_rf_close ret:{}", ret = Ddi.ddi_rf_close());
        }
    };

    /**
     * The Context constructor below keeps no reference to its argument and sets nothing up.
     */
    private CardEmulationImpl() {
    }

    /**
     * Formats the first len bytes as upper-case hex pairs, each followed by a space, e.g. {0x30,
     * 0x04} gives "30 04 ". len must not exceed value.length.
     */
    protected String hex2String(byte[] value, int len) {
        String Result = "";
        for (int i = 0; i < len; i++) {
            Result += String.format("%02X ", value[i]);
        }
        return Result;
    }


    public CardEmulationImpl(Context context) {
    }

    @Override
    public byte[] getNfcDataWithAmt(NfcTagTypeEnum tagType, String amt, String languageCodeAmt, String activityFullName, String activityData, String packageName) {
        LogUtils.debug("getNfcDataWithAmt tagType:{} amt:{} languageCodeAmt", tagType, amt, languageCodeAmt);
        LogUtils.debug("activityFullName:{} activityData:{} packageName:{}", activityFullName, activityData, packageName);

        if (tagType == null || TextUtils.isEmpty(amt) || TextUtils.isEmpty(activityFullName) || TextUtils.isEmpty(packageName)) {
            LogUtils.error("amt/activityFullName/packageName is null");
            return null;
        }
        return new NfcUserMessage().getAppWithAmtData(tagType.getValue(), amt, languageCodeAmt, activityFullName, activityData, packageName);
    }

    @Override
    public byte[] getNfcDataWithText(NfcTagTypeEnum tagType, String languageCode, String text) {
        LogUtils.debug("getNfcDataWithText tagType:{} languageCode:{} text:{}", tagType, languageCode, text);

        if (tagType == null || TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(text)) {
            LogUtils.error("languageCode/text is null");
            return null;
        }

        return new NfcUserMessage().getNfcTextData(tagType.getValue(), 0, languageCode, text);
    }

    @Override
    public byte[] getNfcDataWithUri(NfcTagTypeEnum tagType, int uriProtocols, String uri) {
        LogUtils.debug("getNfcDataWithUri tagType:{} uriProtocols:{} uri:{}", tagType, uriProtocols, uri);

        if (tagType == null || uriProtocols < 0 || uriProtocols > 0x24 || TextUtils.isEmpty(uri)) {
            LogUtils.error("uriProtocols/uri is null");
            return null;
        }
        return new NfcUserMessage().getNfcUriData(tagType.getValue(), uriProtocols, uri);
    }

    @Override
    public byte[] getNfcDataWithUserMessage(NfcTagTypeEnum tagType, NdefUserMessageRecord nfcUserMessageRecord) {
        LogUtils.debug("getNfcDataWithUserMessage tagType:{} nfcUserMessageRecord:{}", tagType, nfcUserMessageRecord);

        if (tagType == null || nfcUserMessageRecord == null) {
            LogUtils.error("tagType/nfcUserMessageRecord is null");
            return null;
        }

        try {
            NfcUserMessageRecord nfcRecord = new NfcUserMessageRecord();

            if (nfcUserMessageRecord.getTextArray() != null && nfcUserMessageRecord.getTextArray().length > 0) {
                int lenTextArray = nfcUserMessageRecord.getTextArray().length;
                LogUtils.debug("textArray isn't null, len:{}", (lenTextArray));
                nfcRecord.textArray = new TextNdefRtd[lenTextArray];
                int i = 0;
                for (; i < lenTextArray; i++) {
                    NdefTextRtd textNdefTextRtd = nfcUserMessageRecord.getTextArray()[i];
                    TextNdefRtd textNdefRtd = new TextNdefRtd();
                    textNdefRtd.encode = textNdefTextRtd.getEncode();
                    textNdefRtd.text = textNdefTextRtd.getText();
                    textNdefRtd.languageCode = textNdefTextRtd.getLanguageCode();
                    nfcRecord.textArray[i] = textNdefRtd;
                }
            }

            if (nfcUserMessageRecord.getUriArray() != null && nfcUserMessageRecord.getUriArray().length > 0) {
                int lenUriArray = nfcUserMessageRecord.getUriArray().length;
                LogUtils.debug("uriArray isn't null, len:{}", (lenUriArray));
                nfcRecord.uriArray = new UriNdefRtd[lenUriArray];
                int i = 0;
                for (; i < lenUriArray; i++) {
                    NdefUriRtd uriNdefUriRtd = nfcUserMessageRecord.getUriArray()[i];
                    UriNdefRtd uriNdefRtd = new UriNdefRtd();
                    uriNdefRtd.uiProtocol = uriNdefUriRtd.getUiProtocol();
                    uriNdefRtd.uri = uriNdefUriRtd.getUri();
                    nfcRecord.uriArray[i] = uriNdefRtd;
                }
            }

            if (nfcUserMessageRecord.getAarArray() != null && nfcUserMessageRecord.getAarArray().length > 0) {
                int lenAarArray = nfcUserMessageRecord.getAarArray().length;
                LogUtils.debug("AarArray isn't null, len:{}", (lenAarArray));
                nfcRecord.AarArray = new AarNdefRtd[lenAarArray];
                int i = 0;
                for (; i < lenAarArray; i++) {
                    NdefAarRtd ndefAarRtd = nfcUserMessageRecord.getAarArray()[i];
                    AarNdefRtd aarNdefRtd = new AarNdefRtd();
                    aarNdefRtd.packageName = ndefAarRtd.getPackageName();
                    nfcRecord.AarArray[i] = aarNdefRtd;
                }
            }

            if (nfcUserMessageRecord.getCustomArray() != null && nfcUserMessageRecord.getCustomArray().length > 0) {
                int lenCustomArray = nfcUserMessageRecord.getCustomArray().length;
                LogUtils.debug("customArray isn't null, len:{}", (lenCustomArray));
                nfcRecord.customArray = new CustomNdefRecord[lenCustomArray];
                int i = 0;
                for (; i < lenCustomArray; i++) {
                    NdefCustomRecord ndefCustomRecord = nfcUserMessageRecord.getCustomArray()[i];
                    CustomNdefRecord customNdefRecord = new CustomNdefRecord();
                    customNdefRecord.id = ndefCustomRecord.getId();
                    customNdefRecord.type = ndefCustomRecord.getType();
                    customNdefRecord.tnf = ndefCustomRecord.getTnf();
                    customNdefRecord.payLoad = ndefCustomRecord.getPayLoad();
                    nfcRecord.customArray[i] = customNdefRecord;
                }
            }

            return new NfcUserMessage().getNfcUserMessage(tagType.getValue(), nfcRecord);
        } catch (Exception e) {
            LogUtils.error("getNfcDataWithUserMessage error:{}", e);
        }

        return null;
    }

    @Override
    public int openNfc(NfcTagTypeEnum type, final byte[] inData, int timeout, OnCardEmulationListener listener) {
        LogUtils.debug("openNdef type:{} timeout:{}", type, timeout);

        if (listener == null || type == null || inData == null || timeout <= 0) {
            LogUtils.error("Parameters invalid");
            return -2;
        }
        this.listener = listener;
        this.inData = inData;
        this.timeout = timeout;
        currentTagType = type;

        // inDataDouble is inData followed by inData, e.g. 48 bytes give 96. AP-mode reads that
        // cross the end of inData use it.
        inDataDouble = new byte[inData.length << 1];
        System.arraycopy(inData, 0, inDataDouble, 0, inData.length);
        System.arraycopy(inData, 0, inDataDouble, inData.length, inData.length);


        // An earlier session is stopped first. Clearing isRunning ends its loop, and join waits
        // for it to close the driver before the new thread opens the driver again.
        if (nfcThread != null) {
            isRunning = false;
            try {
                LogUtils.debug("nfcThread is exist, close ----");
                nfcThread.interrupt();
                nfcThread.join();
                LogUtils.debug("join ----isInterrupted:{}", nfcThread.isInterrupted());
            } catch (Exception e) {
                LogUtils.error("openNfc error:{}", e.getMessage());
            }
            nfcThread = null;
        }
        // Set only after the old thread has exited, so that thread's loop cannot see the new
        // value.
        isRunning = true;

        if (isUseSpFlag) {
            nfcThread = new Thread(runnableSp);
            nfcThread.setName("NfcSpThread");
            nfcThread.start();
        } else {
            nfcThread = new Thread(runnable);
            nfcThread.setName("NfcApThread");
            nfcThread.start();
        }
        return 0;
    }

    @Override
    public void closeNfc() {
        LogUtils.debug("closeNfc");
        try {
            isRunning = false;
            if (nfcThread != null) {
                try {
                    nfcThread.interrupt();
                    nfcThread.join();
                } catch (Exception e) {
                    LogUtils.error("closeNfc error:{}", e.getMessage());
                }
                nfcThread = null;
            }
            Ddi.ddi_rf_poweroff();
            LogUtils.debug("closeNfc ddi_rf_close ret:{}", Ddi.ddi_rf_close());
        } catch (Exception | Error e) {
            LogUtils.error("closeNfc error:{}", e.getMessage());
        }
    }

    @Override
    public int setUid(NfcTagTypeEnum type, byte[] uid) {
        LogUtils.debug("setUid type:{} uid:{}", type, ByteUtils.byteArray2HexString(uid));

        if (type == null || uid == null || uid.length != 4) {
            LogUtils.error("Parameters invalid");
            return -2;
        }

        if (type == NfcTagTypeEnum.T2T) {
            T2T.NFCID1 = uid;
        } else {
            T4T.NFCID1 = uid;
        }

        return 0;
    }

    /**
     * Takes effect at the next openNfc; a session already running keeps its mode.
     */
    public void setDataHandleMode(boolean useSp) {
        this.isUseSpFlag = useSp;
    }
}
