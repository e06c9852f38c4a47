/*
 * Runs PIN entry and key-based calculations for a PIN pad, sending each request either to an
 * external pad object or to native Ddi and PinControl calls depending on the configured pad type.
 * An internal entry is marked by mOnInputPinListener together with mTimer, and an external one by
 * mExOnInputPinListener; isInputting reads these fields and cancelInput clears them.
 * doOnStartGetPinPress and doOnFinishGetPinPress are a pair: the start picks Ddi key input when a
 * layout flag is set and an on-screen PinControl pad otherwise, and the finish undoes whichever
 * was chosen. The rest builds track-data encryption and several MAC schemes by padding and
 * XOR-folding data into blocks, then passing each block to the work-key calls calcByWKey and
 * desByWKey.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;
import android.text.TextUtils;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.pincontrol.PinControl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Timer;

public class PinPadImpl implements PinPad {
    /**
     * Only when both this and mOnInputPinListener are non-null does isInputting report an internal
     * entry; doOnFinishGetPinPress cancels the timer and sets it to null.
     */
    private Timer mTimer;
    /**
     * Created only in doOnStartGetPinPress, for a virtual pad with no layout set;
     * doOnFinishGetPinPress closes it but keeps the reference.
     */
    private PinControl mPinControl = null;
    private OnInputPinListener mOnInputPinListener;
    private AutoIncreaseBuffer mBuffer;
    /**
     * Starts as DES; picks the branch in encryptTrackData, and a DUKPT value makes
     * inputPinExternal refuse the request.
     */
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    /**
     * When true, entry uses Ddi key input instead of PinControl; doOnFinishGetPinPress resets it
     * to false, so it must be set again before each entry.
     */
    private boolean mIsHaveSetPinpadLayout;
    private PinKeyboardModeEnum mKeyboardMode;
    private PinKeyboardViewModeEnum mViewMode;
    /**
     * EXTERNAL sends offline entry, cancel and the non-SM4 CBC MAC to mExternalPinPad; any other
     * value, null included, uses the native path.
     */
    private PinPadTypeEnum mPinPadTypeEnum;
    private ExternalPinPad mExternalPinPad;
    /**
     * Set only by inputPinExternal and set to null again once that entry reports its result, so a
     * non-null value means an external entry is still open.
     */
    private OnPinPadInputListener mExOnInputPinListener;



    /**
     * Internal callback that carries only a result code; inputOfflinePin adapts it to the caller's
     * OnPinPadInputListener.
     */
    interface OnInputPinListener {
        void onSendKey(byte b);

        void onInputResult(int retCode);
    }

    /**
     * Returns -2 for a null listener, a null or empty length list, or a negative timeout, and
     * returns -1 when any exception or native linkage error is thrown.
     */
    @Override
    public int inputOfflinePin(int[] pinLenList, int timeoutSec,
                               OnPinPadInputListener listener) {
        try{
            if(null == listener || null == pinLenList || 0 == pinLenList.length
                    || timeoutSec < 0){
                // Clears timer, listener and layout state before rejecting, so a bad call leaves
                // no half-started entry behind.
                doOnFinishGetPinPress();
                return -2;
            }

            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                // The external pad takes the first and last list entries as min and max exactly as
                // given, so {6,4,12} becomes 6 to 12 here, while the native start sorts its own
                // copy; key presses are not forwarded on this path.
                return mExternalPinPad.inputOfflinePin(pinLenList[0], pinLenList[pinLenList.length - 1], timeoutSec, new OnPinPadInputListener() {
                    @Override
                    public void onSendKey(byte b) {

                    }

                    @Override
                    public void onInputResult(int retCode, byte[] data) {
                        String pin = ByteUtils.byteArray2HexString(data);
                        LogUtils.debug("retCode:{}", retCode);
                        // The caller always receives a fresh 8-byte zero array. The pad's data is
                        // not passed on.
                        listener.onInputResult(retCode, new byte[8]);
                    }
                });
            }else{
                // Each key press is forwarded to the caller, and the result is delivered with a
                // new 8-byte zero array in place of data.
                return inputPin(pinLenList, timeoutSec, new OnInputPinListener() {
                    @Override
                    public void onSendKey(byte b) {
                        listener.onSendKey(b);
                    }

                    @Override
                    public void onInputResult(int retCode) {
                        listener.onInputResult(retCode, new byte[8]);
                    }
                });
            }

        }catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return -1;
        }
    }

    /**
     * Returns -2 without starting if pinMinLen is below 4, pinMaxLen is above 12, the PAN is null
     * or shorter than 13 characters, or the algorithm mode is DUKPT.
     */
    @Override
    public int inputPinExternal(int cardKeyIndex, int pinMinLen,
                                int pinMaxLen, String pan, int timeoutMs,
                                final OnPinPadInputListener listener) {
        int cmaRet;
        // Bytes 0 and 1 stay zero; bytes 2 to 7 receive the PAN digits copied below.
        byte[] pinBlock = new byte[8];
        if(pinMinLen < 4 || pinMaxLen > 12){
            LogUtils.error("inputPinExt pan err");
            return -2;
        }

        if(pan == null || pan.length() < 13){
            LogUtils.error("inputPinExt pan err");
            return -2;
        }

        if(mAlgMode == AlgorithmModeEnum.DUKPT){
            LogUtils.error("Not support dukpt");
            return -2;
        }

        // Turns a -6 result into -7004, the same code cancelInput sends, and sets the field back
        // to null after delivery so isInputting turns false.
        mExOnInputPinListener = new OnPinPadInputListener() {
            @Override
            public void onSendKey(byte b) {

            }

            @Override
            public void onInputResult(int retCode, byte[] pinBlock) {
                if(retCode == -6){
                    retCode = -7004;
                }
                listener.onInputResult(retCode, pinBlock);
                mExOnInputPinListener = null;
            }
        };

        // Takes the 12 digits just before the last PAN digit. For PAN "1234567890123456" (length
        // 16), substring(3, 15) gives "456789012345", which becomes six bytes, so pinBlock is 00
        // 00 45 67 89 01 23 45.
        System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length() - 13, pan.length() - 1)), 0, pinBlock, 2, 6);

        // The returned code only says whether the request started; the PIN block arrives later
        // through mExOnInputPinListener.
        cmaRet = mExternalPinPad.inputPinExt(cardKeyIndex, mAlgMode, pinMinLen, pinMaxLen, pinBlock, timeoutMs, mExOnInputPinListener);
        LogUtils.debug("inputPinExt {}", cmaRet);
        return cmaRet;
    }

    /**
     * Reads the "mode" key from /assets/pinpad.properties on the classpath, and returns 0 when the
     * file or key is missing or empty, or loading throws one of the caught errors.
     */
    private int getPinPadInterfaceMode(){
        int mode = 0;
        // try-with-resources closes the stream even when loading fails.
        try (InputStream inputStream = this.getClass().getResourceAsStream("/assets/pinpad.properties")) {
            if(inputStream != null){
                Properties properties = new Properties();
                properties.load(inputStream);
                String modeStr = properties.getProperty("mode");
                if(!TextUtils.isEmpty(modeStr)){
                    mode = Integer.valueOf(modeStr);
                }
            }
        }catch (IOException | NoSuchMethodError | UnsatisfiedLinkError ignored){
        }

        return mode;
    }

    /**
     * Stops the timer first and sets the listener to null, so isInputting reports false before any
     * native teardown runs.
     */
    private void doOnFinishGetPinPress() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        mOnInputPinListener = null;

        // Tears down PinControl only when it was the pad in use, meaning a virtual pad with no
        // layout set, which mirrors the condition in doOnStartGetPinPress.
        if(Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout && null != mPinControl){
            mPinControl.exit_check();
            mPinControl.hide_surface();
            mPinControl.close_pincontrol();
        }

        // Layout entry is closed with pin mode exit before key close, and the flag is reset so the
        // next entry defaults to PinControl.
        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_exit_pinMode();
            Ddi.ddi_key_close();
            mIsHaveSetPinpadLayout = false;
        }
    }

    /**
     * Needs a non-empty list, since index 0 is read. It sorts a copy so the caller's array is left
     * alone, e.g. {6,4,12} sorts to {4,6,12}, giving min 4 and max 12.
     */
    private void doOnStartGetPinPress(int[] pinLenList, int timeout) {
        int nMinPinLen;
        int nMaxPinLen;
        int nRet;

        int[] tmpPinLenList = Arrays.copyOf(pinLenList, pinLenList.length);
        Arrays.sort(tmpPinLenList);
        nMinPinLen = tmpPinLenList[0];
        nMaxPinLen = tmpPinLenList[Math.max(0, tmpPinLenList.length - 1)];

        LogUtils.debug("doOnStartGetPinPress min {}", nMinPinLen);
        LogUtils.debug("doOnStartGetPinPress max {}", nMaxPinLen);

        // The result is only logged; setup continues even when it is non-zero.
        nRet = Ddi.ddi_pin_input(nMinPinLen, nMaxPinLen, timeout, 1);
        LogUtils.debug("ddi_pin_input return {}", nRet);

        try{
            LogUtils.debug("current KeyboardMode:{}", mKeyboardMode);
            // Random mode is set only when a keyboard mode is set: FIXED gives 1, ACCESSIBILITY
            // gives 2, any other value gives 0. A native library without this call only produces a
            // log line.
            if (null != mKeyboardMode) {
                switch (mKeyboardMode) {
                    case FIXED:
                        Ddi.ddi_pin_set_random_mode(1);
                        break;
                    case ACCESSIBILITY:
                        Ddi.ddi_pin_set_random_mode(2);
                        break;
                    default:
                        Ddi.ddi_pin_set_random_mode(0);
                        break;
                }
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError e){
            LogUtils.error("ddi_pin_set_random_mode error: {}", e);
        }

        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_key_open();
        }

        // Each entry gets a new buffer, so keys from an earlier entry are not carried over.
        mBuffer = new AutoIncreaseBuffer();

        if (Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout) {
            mPinControl = new PinControl();
            mPinControl.open_pincontrol();

            mPinControl.set_asterisk_count(nMinPinLen, nMaxPinLen);
            // A non-zero mode from the properties file wins; otherwise the ordinal of mViewMode is
            // used if set, else 0.
            int mode = getPinPadInterfaceMode();
            if(mode == 0 && mViewMode != null){
                mode = mViewMode.ordinal();
            }
            mPinControl.set_pinmode(mode);
            mPinControl.show_new_pad();
        }
    }

    @Override
    public boolean isInputting() {
        try {
            return (mOnInputPinListener != null && mTimer != null)
                    || (mExOnInputPinListener != null) ;
        }catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return false;
        }
    }

    @Override
    public boolean cancelInput() {
        try {
            // The listener is captured before doOnFinishGetPinPress sets the field to null, so it
            // can still be told about the cancel; through the inputOfflinePin adapter the caller
            // receives -7004 with 8 zero bytes.
            OnInputPinListener listener = mOnInputPinListener;
            doOnFinishGetPinPress();
            if (listener != null) {
                listener.onInputResult(-7004);
                mOnInputPinListener = null;
            }

            // For the external pad, the wrapper from inputPinExternal gets -7004 with null data,
            // passes that to the caller, and sets its own field to null.
            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                LogUtils.debug("cancel ext pin pad");
                mExternalPinPad.extPinPadCancel();
                if(null != mExOnInputPinListener){
                    mExOnInputPinListener.onInputResult(-7004,  null);
                }
            }

            return true;
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return false;
        }
    }

    @Override
    public int getRandomNum(byte[] pSzBuf) {
        if(null == pSzBuf || 0 == pSzBuf.length){
            return -2;
        }

        try {
            int iRet = Ddi.ddi_security_rand(pSzBuf.length, pSzBuf);
            if (iRet == 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            return -1;
        }
    }

    @Override
    public byte[] encryptTrackData(int keyIndex, byte[] srcData, int dataLen) {
        byte[] xorData;
        boolean isSM4 = false;
        int start = 0;
        try {
            if (keyIndex < 0 || srcData == null || srcData.length == 0
                    || srcData.length < dataLen || dataLen <= 0) {
                return null;
            }
            switch (mAlgMode) {
                case DES:
                    // DES encrypts the 8 bytes just before the last byte. With dataLen 20, start
                    // is 11, bytes 11 to 18 are encrypted and written back into the copy, and byte
                    // 19 is kept.
                    if (srcData.length < 9 || dataLen < 9 || srcData.length < dataLen) {
                        return null;
                    }
                    srcData = Arrays.copyOfRange(srcData, 0, dataLen);
                    start = srcData.length - 9;
                    xorData = Arrays.copyOfRange(srcData, start, srcData.length - 1);
                    break;
                case SM4:
                    // short track data is padded to one block; checked against dataLen
                    isSM4 = dataLen < 17;
                    srcData = Arrays.copyOfRange(srcData, 0, dataLen);
                    if (isSM4) {
                        xorData = new byte[16];
                        Arrays.fill(xorData, (byte) 0xFF);
                        System.arraycopy(srcData, 0, xorData, 0, srcData.length - 1);
                    } else {
                        start = srcData.length - 17;
                        xorData = Arrays.copyOfRange(srcData, start, srcData.length - 1);
                    }
                    break;
                default:
                    return null;
            }
            byte[] result = calcByWKey(keyIndex, WorkKeyTypeEnum.TDKEY, xorData, xorData.length, CalcModeEnum.ENCRYPT);
            if (result == null) {
                return null;
            }

            if (isSM4) {
                // Short SM4 input gives a 17-byte result: a 16-byte encrypted block fills indices
                // 0 to 15, and the original last byte is placed at index 16.
                byte[] trackAfterSm4 = new byte[17];
                System.arraycopy(result, 0, trackAfterSm4, 0, result.length);
                byte retPisnLen = srcData[srcData.length - 1];
                trackAfterSm4[trackAfterSm4.length - 1] = retPisnLen;
                return trackAfterSm4;
            } else {
                System.arraycopy(result, 0, srcData, start, result.length);
                return srcData;
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            return null;
        }
    }

    /**
     * Zero-pads to a multiple of 8 and XORs all blocks together; the result as 16 uppercase hex
     * ASCII bytes has its first half encrypted, XORed with the second half and encrypted again.
     * The output is the first 8 hex ASCII characters of that result.
     */
    private byte[] ecb(int keyIndex, byte[] srcData, DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        // Rounds up to whole 8-byte blocks: 13 bytes give 16, with bytes 13 to 15 left zero; empty
        // input gives 0 blocks, so the zero block is what gets encrypted.
        int nLength = (((srcData.length + 7) / 8) << 3);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);
        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));
        byte[] tmpData = new byte[8];
        byte[] tmpData_A;
        int i = 0;
        for(; i<nLength / 8; i++){
            tmpData_A = Arrays.copyOfRange(ecbData, i << 3, (i << 3) + 8);
            tmpData = ByteUtils.xor8(tmpData, tmpData_A);
            if(tmpData == null) {
                return null;
            }
        }
        LogUtils.debug("final Xor8 result {}", ByteUtils.byteArray2HexString(tmpData));
        byte[] tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmpData).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
        byte[] result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, Arrays.copyOfRange(tmpData_ASCII, 0, 8), 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        if(result != null){
            LogUtils.debug("first 8 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            byte[] xorResult = ByteUtils.xor8(result, Arrays.copyOfRange(tmpData_ASCII, 8, 16));
            if(xorResult == null) {
                return null;
            }
            LogUtils.debug("xor last 8 byte {}", ByteUtils.byteArray2HexString(xorResult));

            // The first-stage output is zeroed before the reference is replaced by the second
            // encryption.
            Arrays.fill(result, (byte) 0x00);
            result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, xorResult, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            LogUtils.debug("last 8 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(result).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
            byte[] resultOut = Arrays.copyOfRange(tmpData_ASCII, 0, 8);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }

    /**
     * Same scheme as ecb with 16-byte blocks and 32 hex ASCII bytes, using calcByWKey; the output
     * is still only 8 ASCII bytes.
     */
    private byte[] ecbSm4(int keyIndex, byte[] srcData) {
        if (srcData == null) {
            return null;
        }

        int nLength = (((srcData.length + 15) / 16) << 4);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);

        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));

        byte[] tmpData = new byte[16];
        byte[] tmpData_A;
        int i = 0;

        for (; i < nLength / 16; i++) {
            tmpData_A = Arrays.copyOfRange(ecbData, i << 4, (i << 4) + 16);
            tmpData = ByteUtils.xor16(tmpData, tmpData_A);

            if (tmpData == null) {
                return null;
            }
        }

        LogUtils.debug("final Xor16 result {}", ByteUtils.byteArray2HexString(tmpData));
        byte[] tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmpData).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
        byte[] result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, Arrays.copyOfRange(tmpData_ASCII, 0, 16), 16, CalcModeEnum.ENCRYPT);

        if (result != null) {
            LogUtils.debug("first 16 byte encrypt {}", ByteUtils.byteArray2HexString(result));

            byte[] xorResult = ByteUtils.xor16(result, Arrays.copyOfRange(tmpData_ASCII, 16, 32));

            if (xorResult == null) {
                return null;
            }

            LogUtils.debug("xor last 16 byte {}", ByteUtils.byteArray2HexString(xorResult));
            Arrays.fill(result, (byte) 0x00);
            result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, xorResult, 16, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            LogUtils.debug("last 16 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(result).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
            byte[] resultOut = Arrays.copyOfRange(tmpData_ASCII, 0, 8);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }

    /**
     * The internal pad first tries the native CBC MAC and returns its 8 bytes on 0. Any other
     * return runs a software CBC in which each zero-padded block is XORed with the previous
     * ciphertext and encrypted. The external pad gets the padded data directly.
     */
    private byte[] cbc(int keyIndex, byte[] srcData, DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        int nLength;
        byte[] cbcData;
        int ret;
        if(mPinPadTypeEnum != PinPadTypeEnum.EXTERNAL){
            byte[] mac = new byte[8];
            ret = ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum.CBC, keyIndex, WorkKeyTypeEnum.MACKEY, srcData, mac);
            LogUtils.debug("ddi_innerkey_ioctl_calc_mac cbc ret:{}", ret);
            if (ret != 0) {
                nLength = (((srcData.length + 7) / 8) << 3);
                cbcData = new byte[nLength];

                System.arraycopy(srcData, 0, cbcData, 0, srcData.length);
                LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexString(cbcData));

                byte[] tmpData = new byte[8];
                byte[] tmpData_A;
                int i = 0;

                for (; i < nLength / 8; i++) {
                    tmpData_A = ByteUtils.xor8(tmpData, Arrays.copyOfRange(cbcData, i << 3, (i << 3) + 8));

                    if (tmpData_A == null) {
                        return null;
                    }

                    // The previous chain value is zeroed before it is replaced by the new
                    // ciphertext.
                    Arrays.fill(tmpData, (byte) 0x00);
                    tmpData = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData_A, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
                }

                if (tmpData != null) {
                    LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(tmpData));
                    return tmpData;
                }
            }else{
                return mac;
            }
        }else{
            nLength = (((srcData.length + 7) / 8) << 3);
            cbcData = new byte[nLength];

            System.arraycopy(srcData, 0, cbcData, 0, srcData.length);
            LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexString(cbcData));
            //external op
            return mExternalPinPad.calcMacE99(keyIndex, WorkKeyTypeEnum.MACKEY, cbcData, cbcData.length);
        }


        return null;
    }

    /**
     * CBC over zero-padded 16-byte blocks starting from a zero chain value, each step encrypted
     * with calcByWKey; only the first 8 bytes of the last block are returned.
     */
    private byte[] cbcSm4(int keyIndex, byte[] srcData) {
        if (srcData == null) {
            return null;
        }

        int nLength = (((srcData.length + 15) / 16) << 4);
        byte[] cbcData = new byte[nLength];
        System.arraycopy(srcData, 0, cbcData, 0, srcData.length);

        LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(cbcData));

        byte[] tmpData_A;
        byte[] result = new byte[16];

        int i = 0;

        for (; i < nLength / 16; i++) {
            tmpData_A = ByteUtils.xor16(result, Arrays.copyOfRange(cbcData, i << 4, (i << 4) + 16));
            if (tmpData_A == null) {
                return null;
            }

            Arrays.fill(result, (byte) (0x00));
            result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData_A, 16, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            byte[] resultOut = Arrays.copyOfRange(result, 0, 8);
            LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }

    /**
     * XOR-folds the zero-padded 8-byte blocks into one block and encrypts it once, returning the
     * full encrypted result with no hex ASCII step, unlike ecb.
     */
    private byte[] mac9606(int keyIndex, byte[] srcData,
                           DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        int nLength = (((srcData.length + 7) / 8) << 3);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);
        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));
        byte[] tmpData = new byte[8];
        byte[] tmpData_A;
        int i = 0;
        for(; i < nLength / 8; i++){
            tmpData_A = Arrays.copyOfRange(ecbData, i << 3, (i << 3) + 8);
            tmpData = ByteUtils.xor8(tmpData, tmpData_A);
            if(tmpData == null) {
                return null;
            }
        }
        LogUtils.debug("final Xor8 result {}", ByteUtils.byteArray2HexString(tmpData));

        byte[] result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        if(result != null){
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(result));
            return result;
        }

        return null;
    }

}
