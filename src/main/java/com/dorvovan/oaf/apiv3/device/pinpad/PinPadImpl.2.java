/*
 * Manages PIN pad keys and runs calculations with them on top of the native Ddi key store, a local
 * key database (DBUtils with KeyBean records), the NetsKeyUtil helper and an external pin pad
 * object. Each public method first checks its arguments and returns a negative code, then either
 * routes to mExternalPinPad, refuses external pads with -5, or opens the inner key store, makes
 * the native call and closes it again. Successful writes record in the database where each key
 * sits, and work-key methods read that record back to find their master key. The shared fields
 * mAlgMode, mCipherMode and mIv configure every native call, and mIsSupportNewInterface picks
 * between two work-key loading paths. Work keys use four consecutive slots per master key index:
 * index<<2 plus 0 for MAC, 1 for PIN, 2 for TD and 3 for any other type.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;

public class PinPadImpl implements PinPad {
    /**
     * Chooses the algorithm byte sent to the native calls and which calcBy* routine calcByWKey
     * runs; starts as DES.
     */
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    /**
     * Turned into a native mode byte by getCipherValue; in calcByAuk any value other than CBC
     * takes the chunked path.
     */
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;
    /**
     * IV passed with native key writes, session key generation and CBC calculations; Java leaves
     * it null until something assigns it.
     */
    private byte[] mIv;
    /**
     * Holds the running import so cancelLoadKey can stop it; each loadKeyByCom call replaces it.
     */
    private ImportMkey mImportMkey;
    private ExternalPinPad mExternalPinPad;
    /**
     * When EXTERNAL, key writes go to mExternalPinPad or are refused with -5 instead of reaching
     * the inner key store.
     */
    private PinPadTypeEnum mPinPadTypeEnum;
    /**
     * Starts false; selects the decrypt-and-inject path or the update-by-master-key path in
     * writeWKey, gates writeWKeyByKek, and enables the native lookup for master keys the database
     * lacks.
     */
    private boolean mIsSupportNewInterface = false;

    @Override
    public int  writeBseedKey(int bseedKeyIndex, byte[] bseedKeyData, int bseedKeyDataLen, int kekIndex) {
        try {
            // Null or empty data and negative indexes give -2 before any other check.
            if (bseedKeyData == null || bseedKeyData.length <= 0 || bseedKeyIndex < 0 || kekIndex < 0) {
                return -2;
            }

            // Both indexes must be below MKEY_EXTERNAL_MAX_INDEX and must differ; otherwise -7002.
            if(bseedKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || bseedKeyIndex == kekIndex){
                return -7002;
            }

            // The length must be a positive multiple of 8 that fits in the array: 16 with a
            // 16-byte array passes, 12 or 24 gives -7008.
            if (bseedKeyDataLen < 8 || (bseedKeyDataLen %  8) > 0 || bseedKeyDataLen > bseedKeyData.length) {
                return -7008;
            }

            String s = ByteUtils.byteArray2HexString(bseedKeyData);
            LogUtils.debug("writeBseedKey, bseedKeyIndex:{} bseedKeyData:{} bseedKeyDataLen:{} kekIndex:{}",
                    bseedKeyIndex, s, bseedKeyDataLen, kekIndex);

            // External pads are refused only after validation, so bad arguments still report their
            // own codes.
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            return NetsKeyUtil.writeBseedKey(kekIndex, bseedKeyIndex, bseedKeyData, mIv);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * Same checks, codes and external refusal as writeBseedKey; the key data goes to NetsKeyUtil
     * with the KEK index and mIv.
     */
    @Override
    public int writeGkmKey(int gkmKeyIndex, byte[] gkmKeyData, int gkmKeyDataLen, int kekIndex) {
        try {
            if (gkmKeyData == null || gkmKeyData.length <= 0 || gkmKeyIndex < 0 || kekIndex < 0) {
                return -2;
            }

            if(gkmKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || gkmKeyIndex == kekIndex){
                return -7002;
            }

            if (gkmKeyDataLen < 8 || (gkmKeyDataLen %  8) > 0 || gkmKeyDataLen > gkmKeyData.length) {
                return -7008;
            }

            String s = ByteUtils.byteArray2HexString(gkmKeyData);
            LogUtils.debug("writeGkmKey, gkmKeyIndex:{} gkmKeyData:{} gkmKeyDataLen:{} kekIndex:{}",
                    gkmKeyIndex, s, gkmKeyDataLen, kekIndex);

            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            return NetsKeyUtil.writeGkmKey(kekIndex, gkmKeyIndex, gkmKeyData, mIv);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * The null and negative checks sit outside the try block; the cipher mode, length and range
     * checks below are inside it.
     */
    @Override
    public int generateSessionKey(int sessionKeyIndex, WorkKeyTypeEnum wKeyType, byte[] csn, byte[] can, byte[] trnCrn, int gkmKeyIndex, int bseedKeyIndex, CalcModeEnum calcMode) {

        if(csn == null || can == null || trnCrn == null || wKeyType == null || gkmKeyIndex < 0 || sessionKeyIndex < 0 || bseedKeyIndex < 0){
            return -2;
        }
        try {
            if(this.mCipherMode == null || calcMode == null){
                return -2;
            }

            // csn and can must be exactly 8 bytes and trnCrn exactly 16; any other length gives
            // -7008.
            if(!(csn.length == 8 && can.length == 8 && trnCrn.length == 16)){
                return -7008;
            }

            if( sessionKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || gkmKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX ){
                return -7002;
            }

            LogUtils.debug("generateSessionKey, sessionKeyIndex:{} wKeyType:{} gkmKeyIndex:{} bseedKeyIndex:{}",
                    sessionKeyIndex, wKeyType, gkmKeyIndex, bseedKeyIndex);
            LogUtils.debug("csn:{} can:{} trnCrn:{}", ByteUtils.byteArray2HexString(csn),ByteUtils.byteArray2HexString(can),ByteUtils.byteArray2HexString(trnCrn));
            LogUtils.debug("CipherMode:{} CalcMode:{}",mCipherMode,calcMode);
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            // The session key is written at sessionKeyIndex using the GKM and base-seed key slots,
            // the three inputs, mIv, mCipherMode and calcMode.
            return NetsKeyUtil.generateSessionKey(gkmKeyIndex, bseedKeyIndex, csn, can, trnCrn, mIv, wKeyType, sessionKeyIndex, mCipherMode, calcMode);
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public int writeMkeyByTek(int mkeyIndex, byte[] encMkeyData, int encMkeyDataLen, int tekIdx) {
        try {
            if (encMkeyData == null || encMkeyData.length <= 0 || mkeyIndex < 0 || tekIdx < 0) {
                return -2;
            }

            // The transport key index must be 0 to 9.
            if(mkeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || tekIdx > 9){
                return -7002;
            }

            if (encMkeyDataLen < 8 || (encMkeyDataLen %  8) > 0 || encMkeyDataLen > encMkeyData.length) {
                return -7008;
            }

            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                // Only the first encMkeyDataLen bytes reach the external pin pad, and its result
                // is returned unchanged.
                return this.mExternalPinPad.writeEncMasterKey(mkeyIndex, Arrays.copyOf(encMkeyData, encMkeyDataLen));
            }
            Ddi.ddi_innerkey_open();
            // The algorithm byte depends on both mAlgMode and the key length.
            byte algMode = getAlgrithmValue(mAlgMode, encMkeyDataLen);
            byte algAttrr = (byte) 0x00;
            // A new buffer of encMkeyDataLen bytes is passed as the last argument and is not read
            // afterwards.
            int s = Ddi.ddi_innerkey_update_mk_cipher(algMode, (byte) tekIdx, (byte)mkeyIndex, getCipherValue(mCipherMode), mIv, encMkeyData, encMkeyDataLen, algAttrr, new byte[encMkeyDataLen]);
            Ddi.ddi_innerkey_close();
            if (s == 0) {
                // On success the master key is recorded with both index fields set to mkeyIndex,
                // so later work-key loads can find it through queryBymKeyIndex.
                DBUtils db = new DBUtils();
                KeyBean keyBean = new KeyBean(mkeyIndex, mkeyIndex, 0);
                db.addKey(keyBean);
                db.close();
                return 0;
            }else {
                return -1;
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public int writeMkeyBySecretData(int mkeyIndex, AlgorithmModeEnum algMode, int algAttr, int algFlag, int codeMode, byte[] secretData, int dataLen) {
        // One-element array used as an out-parameter; opendevice fills in the handle.
        int[] devHandle = new int[1];
        int s = Ddi.ddi_pinpad_opendevice(0, devHandle);
        if (s != 0) {
            return -1;
        }
        // Native algorithm codes are DES 0, SM4 3 and AES 4; any other enum value keeps 0.
        int algMode_n = 0;
        switch (algMode) {
            case DES:
                algMode_n = 0;
                break;
            case SM4:
                algMode_n = 3;
                break;
            case AES:
                algMode_n = 4;
                break;
            default:
                break;
        }
        int mkResult = Ddi.ddi_pinpad_loadmkdata(devHandle[0], algAttr, (byte) algMode_n, mkeyIndex, algFlag, codeMode, dataLen, secretData);
        // The device is closed whatever the load returned; a negative result becomes -1 and a
        // non-negative one is passed back unchanged.
        Ddi.ddi_pinpad_closedevice(0, devHandle);
        if (mkResult < 0) {
            return -1;
        }
        return mkResult;
    }

    @Override
    public int loadKeyByCom(int bps, int port) {
        if(bps < 0 || port < 0){
            return -2;
        }
        int baud;
        int res = -1;
        try {
            // A new importer is built on each call, with its SM4 flag taken from mAlgMode, and
            // kept so cancelLoadKey can reach it.
            mImportMkey = new ImportMkey(mAlgMode == AlgorithmModeEnum.SM4);
            baud = 0;
            int ret = mImportMkey.byCom(baud, port);
            // Import results map 0 to 0, -2 to -3 and -3 to -7004; any other result, or an
            // exception, gives -1.
            if (ret == 0) {
                return 0;
            } else if (ret == -2) {
                return -3;
            } else if (ret == -3) {
                return -7004;
            }
        }catch(NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            res = -1;
        }

        return res;
    }

    @Override
    public void cancelLoadKey() {
        // Clearing the reference makes a second cancel a no-op.
        if (mImportMkey != null) {
            mImportMkey.cancel();
            mImportMkey = null;
        }
    }

    @Override
    public int writeWKey(int wKeyIndex, WorkKeyTypeEnum wKeyType, byte[] wKeyData, int wKeyDataLen) {
        try {
            if (wKeyData == null || wKeyData.length <= 0 || wKeyIndex < 0) {
                return -2;
            }

            // Length is checked before the index bound, so a bad length reports -7008 even when
            // the index is also out of range.
            if (wKeyDataLen < 8 || (wKeyDataLen %  8) > 0 || wKeyDataLen > wKeyData.length) {
                return -7008;
            }

            if(wKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX){
                return -7002;
            }
            LogUtils.debug("writeWKey keyData {},keyType {}", ByteUtils.byteArray2HexStringWithSpace(wKeyData),wKeyType);
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {

                // The external pad gets a copy cut to wKeyDataLen plus the current algorithm.
                int result = this.mExternalPinPad.writeWorkKey(wKeyIndex, wKeyType, Arrays.copyOf(wKeyData, wKeyDataLen), mAlgMode);
                LogUtils.debug("writeWorkKey mKeyIdx = {}; result = {} ", wKeyIndex, result);
                return result;
            }

            DBUtils dbUtils = new DBUtils();
            // A work key hangs off the master key with the same logical index, which is looked up
            // in the database.
            KeyBean queryKeyBean = dbUtils.queryBymKeyIndex(wKeyIndex);
            if (queryKeyBean == null) {
                if(!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                //兼容处理
                Ddi.ddi_innerkey_open();
                // With the new interface, a master key missing from the database is checked in the
                // native store; if it is there, a record is created so later calls find it in the
                // database.
                int keyCheck = Ddi.ddi_innerkey_ioctl_key_check(0, wKeyIndex);
                Ddi.ddi_innerkey_close();
                if (0 != keyCheck){
                    //db找不到，底层获取不到，返回错误
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",wKeyIndex);
                queryKeyBean = new KeyBean(wKeyIndex, wKeyIndex, 0);
                dbUtils.addKey(queryKeyBean);
            }

            int mKeyIdx = queryKeyBean.getmKeyRealIndex();
            LogUtils.debug("writeWKey mKeyIdx {} realmKeyIdx {}", wKeyIndex, mKeyIdx);

            // Legacy path: SM4 is refused, the work key is decrypted under the master key into
            // tkey, and then injected into its slot.
            if(!mIsSupportNewInterface) {
                if(mAlgMode == AlgorithmModeEnum.SM4){
                    dbUtils.close();
                    return -1;
                }
                byte[] tkey = new byte[wKeyDataLen];
                Ddi.ddi_innerkey_open();
                // The first argument is 1 for records whose TMS flag is 1, else 0; the master key
                // slot comes from the record, not from wKeyIndex.
                int s = Ddi.ddi_innerkey_decrypt(queryKeyBean.getIsTmsKey() == 1 ? 1 : 0, queryKeyBean.getmKeyRealIndex(), wKeyDataLen, wKeyData, tkey);
                if (s == 0) {
                    // getRealIndex gets 0 for an 8-byte key and 1 for a longer one, with base
                    // wKeyIndex<<2; the branches below add the per-type slot offset.
                    int realwKeyIdx = PinPadUtils.getRealIndex(1, wKeyDataLen == 8 ? 0 : 1, wKeyIndex << 2);
                    if (wKeyType == WorkKeyTypeEnum.MACKEY) {
                        queryKeyBean.setTakRealIndex(realwKeyIdx);
                        LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);
                    } else if (wKeyType == WorkKeyTypeEnum.PINKEY) {
                        queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                        LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                    } else if (wKeyType == WorkKeyTypeEnum.TDKEY) {
                        queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                        LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                    } else {
                        queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                        LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                    }
                    // Repeats the offset chosen above, so realwKeyIdx now names the slot just
                    // stored in the record.
                    realwKeyIdx = wKeyType == WorkKeyTypeEnum.MACKEY ? realwKeyIdx : (wKeyType == WorkKeyTypeEnum.PINKEY ? realwKeyIdx + 1 : (wKeyType == WorkKeyTypeEnum.TDKEY ? realwKeyIdx + 2 : realwKeyIdx + 3));
                    LogUtils.debug("loadWKey realwKeyIdx {}", realwKeyIdx);

                    // TMS keys are injected with the decrypted bytes; other keys go through the
                    // ioctl call, which takes only the slot index.
                    s = queryKeyBean.getIsTmsKey() == 1 ? Ddi.ddi_innerkey_inject(1, realwKeyIdx, tkey) : Ddi.ddi_innerkey_ioctl_tkey_inject(1, realwKeyIdx);
                    if (s == 0) {
                        // The record is saved only when injection succeeds; if decryption failed,
                        // s keeps that nonzero result and the method returns -1.
                        dbUtils.addKey(queryKeyBean);
                    }
                }

                Ddi.ddi_innerkey_close();
                dbUtils.close();
                return s == 0 ? 0 : -1;
            }
            int realwKeyIdx;
            Ddi.ddi_innerkey_open();
            // Slot is wKeyIndex*4 plus the type offset: wKeyIndex 3 as a PIN key gives 12+1 = 13.
            realwKeyIdx = wKeyIndex << 2;
            if(wKeyType == WorkKeyTypeEnum.MACKEY){
                queryKeyBean.setTakRealIndex(realwKeyIdx);//taK index 0
                LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);

            }else if(wKeyType == WorkKeyTypeEnum.PINKEY){
                queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                realwKeyIdx += 1;
            }else if (wKeyType == WorkKeyTypeEnum.TDKEY){
                queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                realwKeyIdx += 2;
            }else {
                queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                realwKeyIdx += 3;
            }

            byte algMode = getAlgrithmValue(mAlgMode, wKeyDataLen);
            // Filled by the native call with a check value, which is only logged.
            byte[] checkValueArray = new byte[16];
            LogUtils.debug("ddi_innerkey_update_wk getCipherValue(mCipherMode):{}",getCipherValue(mCipherMode));
            LogUtils.debug("ddi_innerkey_update_wk mCipherMode:{}",mCipherMode);
            LogUtils.debug("ddi_innerkey_update_wk IV:{}", ByteUtils.byteArray2HexString(mIv));
            LogUtils.debug("ddi_innerkey_update_wk checkValue:{}", ByteUtils.byteArray2HexString(checkValueArray));
            LogUtils.debug("ddi_innerkey_update_wk checkValue.length:{}", checkValueArray.length);
            LogUtils.debug("ddi_innerkey_update_wk mAlgMode:{}",mAlgMode);
            LogUtils.debug("ddi_innerkey_update_wk getAlgrithmValue:{}",algMode);
            // Writes the encrypted work key into slot realwKeyIdx under the master key's real
            // slot, using mAlgMode, mCipherMode and mIv.
            int s  = Ddi.ddi_innerkey_update_wk(algMode, queryKeyBean.getmKeyRealIndex(), realwKeyIdx, getCipherValue(mCipherMode), mIv, wKeyData, wKeyDataLen,checkValueArray, checkValueArray.length);
            LogUtils.debug("ddi_innerkey_update_wk result:{}",s);
            LogUtils.debug("checkValue:{}",ByteUtils.byteArray2HexString(checkValueArray));
            Ddi.ddi_innerkey_close();
            // The record with its new slot index is saved only when the native write returns 0.
            if(s == 0) {
                dbUtils.addKey(queryKeyBean);
                dbUtils.close();
                return 0;
            }else {
                dbUtils.close();
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * Same database lookup and slot layout as writeWKey's new-interface path, but the key data
     * goes to NetsKeyUtil with kekIdx and the given algorithm; there is no external pad branch
     * here.
     */
    @Override
    public int writeWKeyByKek(int kekIdx, byte[] keyData, int keyDataLen, int mKeyIdx, WorkKeyTypeEnum keyType, DecryptKeyAlgorithmEnum algorithmEnum) {
        try {
            if (keyData == null || keyData.length <= 0 || mKeyIdx < 0 || kekIdx < 0) {
                return -2;
            }

            if (keyDataLen < 8 || (keyDataLen %  8) > 0 || keyDataLen > keyData.length) {
                return -7008;
            }

            // kekIdx must differ from mKeyIdx; only mKeyIdx is checked against the upper bound.
            if(mKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIdx == mKeyIdx){
                return -7002;
            }

            String s = ByteUtils.byteArray2HexString(keyData);
            LogUtils.debug("writeWKeyByKek, kekIdx:{} keyData:{} keyDataLen:{} tmkIndex:{} keyType:{} algorithmEnum:{}",
                    kekIdx, s, keyDataLen, mKeyIdx, keyType, algorithmEnum);


            DBUtils dbUtils = new DBUtils();
            KeyBean queryKeyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            if (queryKeyBean == null) {
                if(!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                //兼容处理
                Ddi.ddi_innerkey_open();
                int keyCheck = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                Ddi.ddi_innerkey_close();
                if (0 != keyCheck){
                    //db找不到，底层获取不到，返回错误
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                queryKeyBean = new KeyBean(mKeyIdx, mKeyIdx, 0);
                dbUtils.addKey(queryKeyBean);
            }

            int mKeyRealIdx = queryKeyBean.getmKeyRealIndex();
            LogUtils.debug("writeWKey mKeyIdx {} realmKeyIdx {}", mKeyIdx, mKeyRealIdx);

            // Needs the new interface; without it the method returns -1, because no database
            // fallback ran above.
            if(!mIsSupportNewInterface) {
                LogUtils.error("不支持新接口");
                dbUtils.close();
                return -1;
            }
            int realwKeyIdx;
            // Slot is mKeyIdx*4 plus the type offset: mKeyIdx 2 as a TD key gives 8+2 = 10.
            realwKeyIdx = mKeyIdx << 2;
            if(keyType == WorkKeyTypeEnum.MACKEY){
                queryKeyBean.setTakRealIndex(realwKeyIdx);//taK index 0
                LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);

            }else if(keyType == WorkKeyTypeEnum.PINKEY){
                queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                realwKeyIdx += 1;
            }else if (keyType == WorkKeyTypeEnum.TDKEY){
                queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                realwKeyIdx += 2;
            }else {
                queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                realwKeyIdx += 3;
            }

            int result =  NetsKeyUtil.writeWKeyByKek(kekIdx, keyData, keyDataLen, realwKeyIdx, algorithmEnum);
            if(result == 0) {
                dbUtils.addKey(queryKeyBean);
                dbUtils.close();
                return 0;
            }else {
                dbUtils.close();
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public byte[] calcWKeyKCV(int wKeyIndex, WorkKeyTypeEnum wKeyType) {
        if (wKeyIndex < 0 || wKeyType == null) {
            return null;
        }
        try {
            if(wKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX ){
                return null;
            }

            // The check value is the first 4 bytes of 16 zero bytes encrypted with the work key;
            // bad arguments, a failed calculation or an exception give null.
            byte[] data = new byte[16];
            byte[] result = calcByWKey(wKeyIndex, wKeyType, data, data.length, CalcModeEnum.ENCRYPT);
            if (result != null) {
                return Arrays.copyOfRange(result, 0, 4);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return null;
    }

    @Override
    public byte[] calcByWKey(int wKeyIndex, WorkKeyTypeEnum wKeyType, byte[] calcData, int calcDataLen, CalcModeEnum calcMode) {
        LogUtils.debug("algMode {}", mAlgMode);
        // Dispatches on the current algorithm; the chosen routine sees the same arguments.
        switch (mAlgMode) {
            case DES:
                return desByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            case SM4:
                return sm4ByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            case AES:
                return aesByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            default:
                return null;
        }
    }


    @Override
    public byte[] calcByAuk(int aukIdx, byte[] data, int dataLen, DesKeyModeEnum desKeyModeEnum, CalcModeEnum calcModeEnum) {
        // aukIdx above 9, missing enums, a non-positive length or a length longer than the array
        // give null.
        if (aukIdx > 9 || data == null || data.length < dataLen || dataLen <= 0 || desKeyModeEnum == null || calcModeEnum == null) {
            return null;
        }
        //对数据补0
        int paddingLen = (dataLen + 7) / 8 * 8;
        byte[] newData = new byte[paddingLen];
        System.arraycopy(data, 0, newData, 0, dataLen);
        //转换calcModeEnum
        int calcMode = 0;
        switch (calcModeEnum) {
            case ENCRYPT:
                calcMode = 1;
                break;
            default:
                calcMode = 0;
                break;
        }
        //转换mAlgMode DES(0), SM4(3)
        int algMode = 0;

        // Only DES (0) and SM4 (3) are accepted; any other algorithm returns null before the key
        // store is opened.
        switch (mAlgMode) {
            case DES:
                algMode = 0;
                break;
            case SM4:
                algMode = 3;
                break;
            default:
                return null;
        }
        //转换DesKeyModeEnum
        int dataKeyIdx = 0;
        // KEY_FIRST maps to 0, KEY_LAST to 1 and any other value to 2.
        switch (desKeyModeEnum) {
            case KEY_FIRST:
                dataKeyIdx = 0;
                break;
            case KEY_LAST:
                dataKeyIdx = 1;
                break;
            default:
                dataKeyIdx = 2;
                break;
        }

        byte[] calcResult = new byte[paddingLen];
        int s = -1;
        Ddi.ddi_innerkey_open();
        // The default label is written first, but only CBC reaches the CBC case; every other mode
        // takes the chunked branch.
        switch (mCipherMode) {
            default:
                //非CBC模式：分包循环向auk发送数据，每包最多512字节
                int workCnt = (paddingLen + 512 - 1) / 512;
                int curWorkLen = 0;
                for (int i = 0; i < workCnt; i++) {
                    curWorkLen = 512;
                    if (i == workCnt - 1) {
                        curWorkLen = paddingLen - (i * 512);
                    }
                    byte[] curInputData = Arrays.copyOfRange(newData, i * 512, (i * 512) + curWorkLen);
                    byte[] curOutData = new byte[curWorkLen];
                    s = Ddi.ddi_auk_data_process((byte) calcMode, (byte) algMode, (byte) aukIdx, dataKeyIdx, (byte) 0, null, curInputData, curInputData.length, curOutData);
                    if (s == 0) {
                        System.arraycopy(curOutData, 0, calcResult, i * 512, curWorkLen);
                    } else {
                        // The first failing chunk stops the loop; s keeps its error and the method
                        // returns null.
                        break;
                    }
                }
                break;
            case CBC:
                //向auk发送请求计算一次计算完成
                s = Ddi.ddi_auk_data_process((byte) calcMode, (byte) algMode, (byte) aukIdx, dataKeyIdx, getCipherValue(mCipherMode), mIv, newData, newData.length, calcResult);
                break;
        }
        Ddi.ddi_innerkey_close();

        if (s == 0) {
            // The result has the padded length, not dataLen.
            return calcResult;
        } else {
            return null;
        }


    }
}
