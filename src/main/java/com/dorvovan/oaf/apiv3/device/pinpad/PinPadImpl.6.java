/*
 * Drives online PIN entry on the PIN pad and turns a confirmed entry into an encrypted PIN block.
 * Each public entry point checks its arguments and starts entry through inputPin with a callback.
 * When entry ends with 0, the callback looks up the key record for the caller's key index and
 * picks a device routine from the algorithm fields. It then cancels the pending entry and reports
 * 0 with the block, -7001 or -7999 to the caller's listener. calculatePinBlock and
 * calculatePinBlockP2PE open the pinpad device, pack the algorithm and PIN format into one option
 * word, request the block and close the device.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import android.text.TextUtils;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;

/**
 * The callbacks read the fields below only when entry finishes, not when the call starts. A change
 * to them during entry therefore affects the block being built.
 */
public class PinPadImpl implements PinPad
{
    /**
     * When false, only the ddi_pin_getonlinepinblock path is used, and only DES produces a block
     * there. Any other mode leaves ret at -1, which the listener receives as -7999. When true, the
     * inner-key and pinpad-device routines are used instead.
     */
    private boolean   mIsSupportNewInterface        = false;
    /**
     * Selects the cipher for the work key. DUKPT also lets the computation go ahead when no key
     * record matches the index.
     */
    private AlgorithmModeEnum mAlgMode            = AlgorithmModeEnum.DES;

    /**
     * Chooses AES or DES derivation whenever mAlgMode is DUKPT.
     */
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    /**
     * Starts as null, which makes the AES DUKPT branches log an error and report -7999. The String
     * and P2PE overloads set it to DUKPT_MODE_KEY_TYPE_2TDEA on a DES DUKPT request. That value
     * stays in the field, so a later AES DUKPT request on this instance no longer hits the null
     * branch.
     */
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;

    /**
     * Passed as the IV only to the inner-key encrypt calls of the byte-array overload.
     */
    private byte[]            mIv;

    /**
     * Callback handed to inputPin. onInputResult gets the entry outcome, and every implementation
     * here treats 0 as a finished PIN. onSendKey receives each key event.
     */
    interface OnInputPinListener
    {
        public void onInputResult(int retCode);

        public void onSendKey(byte key);
    }

    /**
     * Online PIN using a PAN given as ASCII bytes. It returns -2 on bad arguments, -1 if an
     * exception or link error reaches this method, and otherwise inputPin's return value. The PIN
     * block itself comes later through listener.onInputResult.
     */
    @Override
    public int inputOnlinePin(int[] pinLen, int timeout, byte[] panBlock, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {
        try{
            // The 13-byte minimum matches the later substring, which takes the 12 characters just
            // before the last one.
            if (panBlock == null ||  panBlock.length < 13  || pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("panBlock error");
                doOnFinishGetPinPress();
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        // The block is 8 bytes by default, and the SM4 and AES DUKPT branches
                        // replace it with 16 bytes. Failures always send a fresh 8-byte zero array
                        // instead.
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        // The database is closed straight after the lookup. Only the copied real
                        // index is used after that.
                        dbUtils.close();
                        int ret = -7001;
                        // DUKPT keys are addressed through mKeyIdx, not a stored record, so a
                        // missing record is allowed there and tpkIdx stays 0.
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }

                            byte[] pan = new byte[8];
                            if(panBlock != null){
                                LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                                String panStr = ByteUtils.asciiByteArray2String(panBlock);
                                // Takes the 12 digits before the check digit and packs them into 6
                                // bytes at pan[2..7]. For "4000001234567899", substring(3,15) is
                                // "000123456789", so pan becomes 00 00 00 01 23 45 67 89.
                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length()-13, panStr.length()-1));
                                System.arraycopy(panbyte, 0, pan, 2, 6);
                                LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(pan));
                            }

                            ret= -1;
                            if(!mIsSupportNewInterface) {
                                switch (mAlgMode) {
                                    case DES:
                                        ret = Ddi.ddi_pin_getonlinepinblock(0, tpkIdx, 8, pan, pinblock);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                // Out-parameter for the block length, which nothing reads
                                // afterwards.
                                int[] pinbloclen = new int[1];
                                // Every mode in this branch, including DUKPT, runs between this
                                // open and the ddi_innerkey_close below.
                                Ddi.ddi_innerkey_open();
                                switch (mAlgMode){
                                    case DES:
                                        ret = Ddi.ddi_innerkey_get_pinblock_encrypt(
                                                (byte) 0,
                                                tpkIdx,
                                                (byte) 0,
                                                mIv,
                                                8,
                                                pan,
                                                pinbloclen,
                                                pinblock);
                                        break;
                                    case SM4:
                                        // SM4 works on 16-byte blocks. The 8-byte PAN field goes
                                        // into temp[8..15] after 8 zero bytes, and the result
                                        // buffer grows to 16 bytes.
                                        byte[] temp = new byte[16];
                                        pinblock = new byte[16];
                                        System.arraycopy(pan,0, temp, 8, 8);
                                        ret = Ddi.ddi_innerkey_get_pinblock_encrypt(
                                                (byte) 3,
                                                tpkIdx,
                                                (byte) 0,
                                                mIv,
                                                16,
                                                temp,
                                                pinbloclen,
                                                pinblock);
                                        break;
                                    case DUKPT:
                                        int dukptIndex = 0;
                                        int dukptMode = 0;
                                        // Example: mKeyIdx 12 gives mode 1 and index 2, while
                                        // mKeyIdx 3 gives mode 0 and index 3.
                                        dukptIndex = mKeyIdx;
                                        // Indexes from 10 upward address the second DUKPT key group
                                        if (dukptIndex < 10){
                                            dukptMode = 0;
                                        } else {
                                            dukptMode = 1;
                                            dukptIndex = dukptIndex - 10;
                                        }

                                        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                            if (dukptAESGenerateKeyTypeEnum != null) {
                                                pinblock = new byte[16];
                                                // AES DUKPT receives the 8-byte padded PAN field
                                                // built above.
                                                ret = DukptUtils.dukptCalculatePin(dukptMode, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, pan, pinblock);
                                            } else {
                                                LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                            }
                                        } else {
                                            // DES DUKPT takes the same 12 PAN digits as 6 bytes
                                            // without the two leading zero bytes. For the example
                                            // above that is 00 01 23 45 67 89.
                                            byte[] tempPan = new byte[6];
                                            if (panBlock != null) {
                                                LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                                                String panStr = ByteUtils.asciiByteArray2String(panBlock);
                                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length() - 13, panStr.length() - 1));
                                                System.arraycopy(panbyte, 0, tempPan, 0, 6);
                                                LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(tempPan));
                                            }
                                            // The DUKPT session is opened and closed around the
                                            // one call, inside the inner-key session.
                                            Ddi.ddi_dukpt_open();
                                            ret = Ddi.ddi_dukpt_get_pin((byte) dukptMode, dukptIndex, 0, tempPan, pinblock);
                                            Ddi.ddi_dukpt_close();
                                        }
                                        break;
                                        default:
                                            break;
                                }
                                Ddi.ddi_innerkey_close();
                            }
                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        // Pending entry is cancelled after every computation, successful or not,
                        // before the listener hears anything.
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        // Every device code other than 0 and -7001 collapses to -7999. The
                        // listener therefore sees exactly 0, -7001 or -7999 on this path.
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        // An entry that did not end with 0 skips all key work. The entry code is
                        // passed through unchanged with an 8-byte zero block.
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    // Key events are forwarded unchanged so the caller can update its display.
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }

    /**
     * Same flow as the byte-array overload, but the PAN is a card number string. In the non-DUKPT
     * modes the raw string goes to calculatePinBlock rather than a folded PAN field.
     */
    @Override
    public int inputOnlinePin(int[] pinLen, int timeout, String cardNumber, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {

        try{
            if (pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            // ISO formats 0, 3 and 4 mix the PAN into the block, so they need a card number.
            // Formats 1 and 2 may run without one.
            if( (pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT0 ||pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT3 ||pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4) && TextUtils.isEmpty(cardNumber)){
                LogUtils.error("CardNumber need non-null");
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        int ret = -7001;
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }


                            byte[] pan = new byte[8];
                            // getBytes uses the platform default charset.
                            byte[] panBlock = cardNumber == null ? new byte[0] : cardNumber.getBytes();
                            LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                            String panStr = ByteUtils.asciiByteArray2String(panBlock);
                            // Same PAN folding as the byte-array overload. A cardNumber shorter
                            // than 13 characters, or none, leaves pan all zero. Only the formats
                            // 0, 3 and 4 check above reject an empty number.
                            if (panStr.length() >= 13) {
                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length()-13, panStr.length()-1));
                                System.arraycopy(panbyte, 0, pan, 2, 6);
                            }
                            LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(pan));

                            ret= -1;
                            if(!mIsSupportNewInterface) {
                                switch (mAlgMode) {
                                    case DES:
                                        ret = Ddi.ddi_pin_getonlinepinblock(0, tpkIdx, 8, pan, pinblock);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                // The inner-key session wraps both the pinpad-device call and the
                                // DUKPT call.
                                Ddi.ddi_innerkey_open();
                                switch (mAlgMode){
                                    case DES:
                                    case SM4:
                                    case AES:
                                        if(mAlgMode == AlgorithmModeEnum.SM4 ||mAlgMode == AlgorithmModeEnum.AES ){
                                            pinblock = new byte[16];
                                        }
                                        // Format 4 yields a 16-byte block even under DES. Example:
                                        // DES with FMT4 allocates 16 bytes, while DES with FMT0
                                        // keeps 8.
                                        if(pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4){
                                            pinblock = new byte[16];
                                        }
                                        // The master-key index is fixed at 0, and the work key is
                                        // the real index taken from the key record.
                                        ret = calculatePinBlock(mAlgMode, pinAlgorithmModeEnum, 0, tpkIdx, cardNumber, pinblock);
                                        break;
                                    case DUKPT:
                                        int dukptIndex = 0;
                                        int keyType = 0;
                                        dukptIndex = mKeyIdx;
                                        // Indexes from 10 upward address the second DUKPT key group
                                        if (dukptIndex < 10){
                                            keyType = 0;
                                        } else {
                                            keyType = 1;
                                            dukptIndex = dukptIndex - 10;
                                        }
                                        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                            if (dukptAESGenerateKeyTypeEnum != null) {
                                                pinblock = new byte[16];
                                                // The AES DUKPT branch here passes the card number's
                                                // ASCII bytes, not the folded 8-byte field.
                                                ret = DukptUtils.dukptCalculatePin(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, panBlock, pinblock);
                                            } else {
                                                LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                            }
                                        } else {
                                            // This default is written to the shared field, not to
                                            // a local variable.
                                            if (dukptAESGenerateKeyTypeEnum == null) {
                                                dukptAESGenerateKeyTypeEnum = DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA;
                                            }
                                            // DES DUKPT uses the folded 8-byte PAN field, which
                                            // stays all zero when the number is shorter than 13
                                            // characters.
                                            ret = DukptUtils.dukptCalculatePin(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.DES, pan, pinblock);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                Ddi.ddi_innerkey_close();
                            }
                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }

    /**
     * It returns -7010 if the device does not open and -2 for any algorithm other than DES, SM4 or
     * AES. Otherwise it returns the ddi_pinpad_getpinblock result. pinBlock must already have the
     * size the caller expects, since its length is sent as the capacity.
     */
    private int calculatePinBlock(AlgorithmModeEnum algoMode, PinAlgorithmModeEnum pinAlgorithmModeEnum, int mkeyIdx, int wKeyIdx, String panBlock, byte[] pinBlock) {
        LogUtils.debug("calculatePinBlock AlgorithmMode:{} PinMode:{} keyIndex:{}", algoMode, pinAlgorithmModeEnum, wKeyIdx);
        LogUtils.debug("calculatePinBlock cardNumber:{}", panBlock);

        int devType = 0;
        int[] deviceIndex = new int[10];
        // The call fills deviceIndex, and only its first slot is used as the handle.
        int ret = Ddi.ddi_pinpad_opendevice(devType, deviceIndex);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if(ret != 0){
            return -7010;
        }

        // Algorithm goes in the low bits, PIN block format in bits 8 to 11
        int encOption = 0;
        switch(algoMode){
            case DES:
                encOption = 0;
                break;
            case SM4:
                encOption = 3;
                break;
            case AES:
                encOption = 4;
                break;
            default:
                // DUKPT and any other mode are rejected here. The callers send DUKPT to DukptUtils
                // instead.
                return -2;
        }

        int pinFormat = 0;
        // A null or unlisted format, including FMT0, leaves pinFormat at 0.
        if(pinAlgorithmModeEnum != null){
            switch(pinAlgorithmModeEnum)
            {
                case ISO9564FMT1:
                    pinFormat = 256;
                    break;
                case ISO9564FMT2:
                    pinFormat = 512;
                    break;
                case ISO9564FMT3:
                    pinFormat = 768;
                    break;
                case ISO9564FMT4:
                    pinFormat = 1024;
                    break;
                default:
                    break;
            }
        }

        // Example: AES (4) with FMT4 (1024) gives 1028, or 0x404, and the call below also sets the
        // top bit, giving 0x80000404.
        encOption |= (pinFormat);

        int[] pinBlockLen = new int[1];
        // In-out length that starts as the buffer capacity.
        pinBlockLen[0] = pinBlock.length;

        // The card number goes to the device as its ASCII bytes, not as packed digits. A null
        // number sends a zero-length array.
        byte[] panByte = panBlock == null ? new byte[0] : panBlock.getBytes();

        ret = GeneralDdi.ddi_pinpad_getpinblock(
                deviceIndex[0],
                encOption| 0x80000000,
                mkeyIdx,
                wKeyIdx,
                panByte.length,
                panByte,
                pinBlockLen,
                pinBlock);
        LogUtils.debug("ddi_pinpad_getpinblock ret:{}", ret);

        // The device is closed on every path that gets past the opening call, whatever the block
        // call returned.
        Ddi.ddi_pinpad_closedevice(devType,deviceIndex);
        return ret;
    }


    /**
     * Same as calculatePinBlock, but sends no PAN, with length 0 and a null buffer. Exceptions and
     * NoSuchMethodError from the native call give -1.
     */
    private int calculatePinBlockP2PE(AlgorithmModeEnum algoMode, PinAlgorithmModeEnum pinAlgorithmModeEnum, int mkeyIdx, int wKeyIdx, byte[] pinBlock) {
        LogUtils.debug("calculatePinBlock AlgorithmMode:{} PinMode:{} keyIndex:{}", algoMode, pinAlgorithmModeEnum, wKeyIdx);
        int devType = 0;
        int[] deviceIndex = new int[10];
        int ret = Ddi.ddi_pinpad_opendevice(devType, deviceIndex);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if(ret != 0){
            return -7010;
        }

        // Algorithm goes in the low bits, PIN block format in bits 8 to 11
        int encOption = 0;
        switch(algoMode){
            case DES:
                encOption = 0;
                break;
            case SM4:
                encOption = 3;
                break;
            case AES:
                encOption = 4;
                break;
            default:
                return -2;
        }

        int pinFormat = 0;
        if(pinAlgorithmModeEnum != null){
            switch(pinAlgorithmModeEnum)
            {
                case ISO9564FMT1:
                    pinFormat = 256;
                    break;
                case ISO9564FMT2:
                    pinFormat = 512;
                    break;
                case ISO9564FMT3:
                    pinFormat = 768;
                    break;
                case ISO9564FMT4:
                    pinFormat = 1024;
                    break;
                default:
                    break;
            }
        }

        encOption |= (pinFormat);

        int[] pinBlockLen = new int[1];
        // The block length starts as the buffer capacity, as in calculatePinBlock.
        pinBlockLen[0] = pinBlock.length;
        // Only this block call is guarded. An exception or NoSuchMethodError becomes -1, and the
        // device is still closed below.
        try{
            ret = Ddi.ddi_pinpad_getpinblock(
                    deviceIndex[0],
                    encOption| 0x80000000,
                    mkeyIdx,
                    wKeyIdx,
                    0,
                    null,
                    pinBlockLen,
                    pinBlock);
        }catch (Exception e){
            ret = -1;
        }catch (NoSuchMethodError error){
            ret = -1;
        }
        LogUtils.debug("ddi_pinpad_getpinblock ret:{}", ret);
        Ddi.ddi_pinpad_closedevice(devType,deviceIndex);
        return ret;
    }

    /**
     * Clamps the timeout in seconds before the GeneralDdi setter. Example: 10 becomes 30, 200
     * becomes 120 and 60 stays 60. It returns the setter's result.
     */
    public int resetInputPinTimeout(int timeout) {
        LogUtils.debug("resetInputPinTimeout seconds:{}", timeout);
        // Keep the timeout within 30 to 120 seconds
        if (timeout < 30 ) {
            timeout = 30;
        }
        if(timeout > 120) {
            timeout = 120;
        }

        int ret = new GeneralDdi().ddi_set_pin_time_out(timeout);
        LogUtils.debug("resetInputPinTimeout ret:{}", ret);
        return ret;
    }

    /**
     * Online PIN without a PAN. It keeps the validation, callback and result mapping of the other
     * overloads. It has no old-interface path, so the inner-key routines always run, whatever
     * mIsSupportNewInterface is.
     */
    @Override
    public int inputOnlinePinP2PE(int[] pinLen, int timeout, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {
        try{
            if (pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        int ret = -7001;
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }
                            ret= -1;
                            // The inner-key session brackets both the pinpad-device call and the
                            // DUKPT call, as in the String overload.
                            Ddi.ddi_innerkey_open();
                            switch (mAlgMode){
                                case DES:
                                case SM4:
                                case AES:
                                    if(mAlgMode == AlgorithmModeEnum.SM4 ||mAlgMode == AlgorithmModeEnum.AES ){
                                        pinblock = new byte[16];
                                    }
                                    // As in the String overload, format 4 forces a 16-byte block
                                    // even under DES.
                                    if(pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4){
                                        pinblock = new byte[16];
                                    }
                                    // The master-key index is 0 and no PAN is sent. Block size
                                    // follows the rules just above.
                                    ret = calculatePinBlockP2PE(mAlgMode, pinAlgorithmModeEnum, 0, tpkIdx, pinblock);
                                    break;
                                case DUKPT:
                                    int dukptIndex = 0;
                                    int keyType = 0;
                                    dukptIndex = mKeyIdx;
                                    // Indexes from 10 upward address the second DUKPT key group
                                    if (dukptIndex < 10){
                                        keyType = 0;
                                    } else {
                                        keyType = 1;
                                        dukptIndex = dukptIndex - 10;
                                    }
                                    if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                        if (dukptAESGenerateKeyTypeEnum != null) {
                                            pinblock = new byte[16];
                                            // The AES DUKPT variant also takes no PAN, only the
                                            // key group, index, format and derivation type.
                                            ret = DukptUtils.dukptCalculatePinP2PE(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, pinblock);
                                        } else {
                                            LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                        }
                                    } else {
                                        // Writes the shared field, so later calls on this instance
                                        // see 2TDEA as well.
                                        if (dukptAESGenerateKeyTypeEnum == null) {
                                            dukptAESGenerateKeyTypeEnum = DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA;
                                        }
                                        ret = DukptUtils.dukptCalculatePinP2PE(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.DES, pinblock);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            Ddi.ddi_innerkey_close();

                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        // Cancelled before reporting, the same order as the other overloads, so
                        // entry is closed whatever the outcome.
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        // Same mapping as the other overloads: 0 with the block, -7001 for a
                        // missing key, and -7999 for any other failure.
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }
}
