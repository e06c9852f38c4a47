/*
 * Implements a PIN pad on top of the native Ddi driver. It takes online PIN entry and turns the
 * entered PIN into a PIN block, and it loads a key block protection key (KBPK) and TR-31 key
 * blocks into the pad. The shared field mAlgMode chooses the PIN block size and routine, and how
 * key indices and block formats are encoded. The DUKPT fields add the choice between DES and AES
 * derivation. Each injection opens the pad device, probes command 36 (falling back to 31), sends
 * tag-length-value data, closes the device and, for DES or AES keys, may record the slot in the
 * local key database.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import android.text.TextUtils;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Utils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;

public class PinPadImpl implements PinPad {

    /**
     * Key scheme shared by PIN block calculation and key injection, with DES as the default. It
     * decides the PIN block length, the key block format byte, whether TR-31 key usage is queried
     * and how key slots are numbered.
     */
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    /**
     * Only read when mAlgMode is DUKPT. AES selects a 16-byte PIN block and needs
     * dukptAESGenerateKeyTypeEnum to be set; any other value uses the DES path with an 8-byte
     * block.
     */
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    /**
     * Null until set. On the DUKPT DES path it is filled with 2TDEA and then stays set for later
     * calls. On the DUKPT AES path a null value skips the calculation.
     */
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;

    /**
     * Returns the value of inputPin right away, or -2 or -1 on failure. The PIN block itself
     * arrives later through listener.onInputResult. That callback gets code 0 with the block,
     * -7001 passed through from the calculation, -7999 for any other calculation failure, or the
     * entry's own non-zero code. Every failure comes with 8 zero bytes.
     */
    @Override
    public int PccInputOnlinePin(int[] pinlen, int pinMaxLen, final String cardNumber, final int groupIndex, final int keyIndex, final PinAlgorithmModeEnum pinAlgorithmMode, final OnPinPadInputListener listener) {

        try {

            // pinMaxLen and keyIndex may be 0 but not negative. groupIndex is not checked here.
            if (pinlen == null || pinlen.length == 0 ||
                    pinMaxLen < 0 || keyIndex < 0
                    || pinAlgorithmMode == null || (null == listener)) {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            // ISO 9564 formats 0, 3 and 4 mix the PAN into the block, so an empty or null card
            // number is rejected with -2. Other formats allow a null card number, which becomes an
            // empty panBlock below.
            if ((pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT0 || pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT3 || pinAlgorithmMode==PinAlgorithmModeEnum.ISO9564FMT4)
                    && TextUtils.isEmpty(cardNumber)) {
                LogUtils.error("CardNumber need non-null");
                return -2;
            }


            // The anonymous listener runs when PIN entry ends. retCode 0 means entry finished, so
            // the block is computed then; any other code is passed straight to the caller's
            // listener.
            return inputPin(pinlen, pinMaxLen, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        byte[] pinBlock = new byte[8];

                        // Uses the card number's bytes in the platform's default charset. On the
                        // DUKPT paths this is the PAN input; the non-DUKPT path passes the
                        // cardNumber string instead.
                        byte[] panBlock = cardNumber == null ? new byte[0] : cardNumber.getBytes();
                        LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                        // Stays -1 if no branch runs a calculation, for example DUKPT AES with no
                        // key type set. The caller then gets -7999.
                        int ret = -1;

                        // Inner key access is opened before any calculation and closed after the
                        // switch. Both DUKPT and non-DUKPT paths run inside this window.
                        Ddi.ddi_innerkey_open();

                        switch (mAlgMode) {
                            case DUKPT:
                                if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                    pinBlock = new byte[16];
                                    // Without a key type the AES DUKPT derivation cannot be
                                    // chosen, so ret stays -1 rather than a default being picked
                                    // as on the DES path.
                                    if (dukptAESGenerateKeyTypeEnum == null) {
                                        LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                    } else {
                                        ret = DukptUtils.dukptCalculatePin(groupIndex, keyIndex, pinAlgorithmMode,
                                                dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, panBlock, pinBlock);
                                    }
                                } else {
                                    pinBlock = new byte[8];
                                    if (dukptAESGenerateKeyTypeEnum == null) {
                                        // Writes the default into the field, so later calls in DES
                                        // DUKPT mode keep using 2TDEA until it is changed
                                        // elsewhere.
                                        dukptAESGenerateKeyTypeEnum = DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA;
                                    }
                                    ret = DukptUtils.dukptCalculatePin(groupIndex, keyIndex, pinAlgorithmMode,
                                            dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.DES, panBlock, pinBlock);
                                }
                                break;
                            // SM4 has no break, so it falls into AES and then DES. SM4 and AES
                            // both reach calculatePinBlock with a 16-byte buffer.
                            case SM4:
                                pinBlock = new byte[16];
                            case AES:
                                pinBlock = new byte[16];
                            case DES:
                                // With DES, ISO 9564 format 4 still needs a 16-byte block. Other
                                // formats keep the 8-byte buffer made above. For example, DES with
                                // format 0 gives 8 bytes, and DES with format 4 gives 16.
                                if (pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT4) {
                                    pinBlock = new byte[16];
                                }
                                ret = calculatePinBlock(mAlgMode, pinAlgorithmMode, groupIndex, keyIndex, cardNumber, pinBlock);
                                break;
                        }

                        Ddi.ddi_innerkey_close();
                        LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                        LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinBlock));

                        // Runs after every calculation, successful or not, to end the driver's PIN
                        // input session before the result is reported.
                        int result = Ddi.ddi_pin_input_cancel();
                        LogUtils.debug("ddi_pin_input_cancel result:{}", result);

                        if (ret == 0) {
                            listener.onInputResult(0, pinBlock);
                        } else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        // Entry failed or was cancelled. The session is still cancelled before the
                        // entry's own code is given to the caller.
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte keyValue) {
                    // Passes each key press straight to the caller so it can show progress; no PIN
                    // data is kept here.
                    listener.onSendKey(keyValue);
                }
            });

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

    }


    /**
     * Checks whether the device model (ro.xgd.type, falling back to ro.product.model) is N5s.
     */
    private boolean isN5SModel() {
        // The outer call's default is the ro.product.model value, so that property is read on
        // every call even when ro.xgd.type is set.
        String currentModel = Utils.getProperty("ro.xgd.type",
                Utils.getProperty("ro.product.model", ""));
        LogUtils.debug("current model:{}", currentModel);
        // The match ignores case, so "n5s" and "N5S" also count.
        if ("N5s".equalsIgnoreCase(currentModel)) {
            LogUtils.debug("======N5S======");
            return true;
        }
        return false;
    }

    /**
     * Returns true only when command 34 with sub-operation 4 returns 0 on the given handle. A
     * thrown exception or any non-zero result gives false. The empty arrays mean no data is sent
     * or read.
     */
    private boolean isSupportTR31NewAPI(int handle) {
        int result = 1;

        try {
            byte[] inConfigData = new byte[0];
            byte[] outData = new byte[0];
            int[] iOldAlg = new int[0];
            result = Ddi.ddi_pinpad_deal_cmd(handle, 34, 4, 0, inConfigData, iOldAlg, outData);
        } catch (Exception e) {
            return false;
        }

        try {
            // Logging is wrapped in its own try so that it cannot change the probe's result.
            LogUtils.debug("isSupportTR31NewAPI result:{}", result);
        } catch (Exception e) {
            // a logging failure does not change the result
        }

        if (result != 0) {
            return false;
        }
        return true;
    }


    @Override
    public int injectKBPK(int keyIndex, byte[] macKey, int keySize) {
        // The key must be 8 to 32 bytes long. keySize must also be 8 to 32 and no larger than the
        // array, and keyIndex must be 0 to 9. Anything else returns -2 before the device is
        // touched.
        if(macKey==null || macKey.length<8 || macKey.length>32){
            return -2;
        }
        if(keySize>32 || keySize<8 || keySize>macKey.length || keyIndex<0 || keyIndex>9){
            return -2;
        }

        try {
            int[] drvhandle = new int[10];

            // drvhandle[0] receives the handle used by every later command in this call. If
            // opening fails the method returns -7010 with nothing to close.
            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            // Sub-operation 4 with no data works as a probe: a 0 result selects command 36,
            // anything else falls back to command 31 for the write below.
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //algorithm id
            inConfigData[cnt++] = (byte) 0x01;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.AES) {
                //aes
                inConfigData[cnt++] = (byte) 0x03;
            } else {
                //tdes
                inConfigData[cnt++] = (byte) 0x01;
            }

            //key usage
            inConfigData[cnt++] = (byte) 0x02;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) 0x04;//kbpk

            //key index
            inConfigData[cnt++] = (byte) 0x03;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) keyIndex;

            //kbpk data
            inConfigData[cnt++] = (byte) 0x04;
            inConfigData[cnt++] = (byte) 0x00;
            // The one-byte length is safe because keySize was limited to 32 above. For example, a
            // 16-byte KBPK gives 4 + 4 + 4 + 3 + 16 = 31 bytes of input.
            inConfigData[cnt++] = (byte) keySize;//8----32
            System.arraycopy(macKey, 0, inConfigData, cnt, keySize);

            cnt += keySize;
            inLen = cnt;
            // This trimmed copy is used only for logging. The driver receives the full 512-byte
            // buffer together with inLen.
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectKBPK Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            // Sub-operation 1 writes the KBPK. The device is closed right after, whatever the
            // result, and any non-zero driver code is reduced to -1.
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 1, inLen, inConfigData, new int[0], new byte[0]);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));

            if (ret == 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public int injectTr31Key(int kbpkIndex, int keyType, byte[] keyData, byte[] kcv) {

        if (null == keyData || keyData.length <= 0 || kbpkIndex < 0 || keyType < 0) {
            return -2;
        }

        // kcv must be exactly 3 bytes or at least 4. Lengths 0, 1 and 2 are rejected.
        if (null == kcv || (kcv.length < 4 && kcv.length != 3)) {
            LogUtils.debug("injectTr31Key kcv.length incorrect");
            return -2;
        }

        try {
            int[] drvhandle = new int[10];
            byte[] outData = new byte[128];
            int[] outLen = new int[1];
            boolean needAddToKeyDB = false;

            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            byte[] queryData = new byte[512];
            int keySize = keyData.length;
            // Splits the block length into the two length bytes used by both the query tag 0x20
            // and the data tag 0x13. keySize is cast to short, so the blocks are assumed to fit in
            // that range.
            byte[] lenBytes = ByteUtils.short2ByteArrayHigh((short) keySize);

            //query the key usage of the key block
            byte keyUsage;
            // Key usage is queried only for DES and AES. In DUKPT mode keyUsage stays 0 and is not
            // read, because the DUKPT branch below chooses the index from keyType alone.
            if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {
                queryData[0] = (byte) 0x20;
                queryData[1] = lenBytes[0];
                queryData[2] = lenBytes[1];
                // No length check is made here: a key block longer than 509 bytes would overflow
                // queryData and end in the catch with -1.
                System.arraycopy(keyData, 0, queryData, 3, keySize);
                int queryLen = keySize + 3;
                LogUtils.debug("Query key usage Len:{} data:{}", queryLen,
                        ByteUtils.byteArray2HexString(Arrays.copyOf(queryData, queryLen)));
                // Sub-operation 3 reads the key block's header, and outLen[0] receives the length
                // of the reply. On failure the device is closed before returning -1.
                ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 3, queryLen, queryData, outLen, outData);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage ret:{}", ret);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage tmpResult:{}",
                        ByteUtils.byteArray2HexString(outData));
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage len[0]:{}", outLen[0]);
                if (ret != 0) {
                    LogUtils.debug("Query key usage failed");
                    LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
                    return -1;
                }
                int nSize = outLen[0];
                // A reply shorter than 4 bytes gives no usage to parse, so keyUsage falls back to
                // 0. That value is then handled as TMK below.
                if (nSize >= 4) {
                    byte[] tmpResult = Arrays.copyOfRange(outData, 0, nSize);
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(tmpResult));
                    // The reply is parsed as TLV. Tag 0x21 carries the usage as a hex string, and
                    // only its first decoded byte is kept.
                    String tmpKeyUsage = (String) PinPadUtils.parseDealCmdTlvData(tmpResult).get((byte) 0x21);
                    if (tmpKeyUsage == null || tmpKeyUsage.length() <= 0) {
                        LogUtils.debug("Query key usage failed");
                        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
                        return -1;
                    }
                    LogUtils.debug("ddi_pinpad_deal_cmd tmpKeyUsage:{}", tmpKeyUsage);
                    keyUsage = ByteUtils.hexString2ByteArray(tmpKeyUsage)[0];
                    LogUtils.debug("ddi_pinpad_deal_cmd keyUsage:{}", keyUsage);
                } else {
                    keyUsage = 0;
                }
            } else {
                keyUsage = 0;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //kbpk index
            inConfigData[cnt++] = (byte) 0x10;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) kbpkIndex;

            //key block format
            inConfigData[cnt++] = (byte) 0x11;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            // In DUKPT mode keyType below 10 is an IPEK sent with format 0, and 10 or above is a
            // TR-31 key sent with format 1. All other modes always send format 0.
            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = 0;
                } else {//tr31 key
                    inConfigData[cnt++] = 0x01;
                }
            } else {
                inConfigData[cnt++] = 0x00;
            }

            DBUtils dbUtils = new DBUtils();
            // Reuses any stored record for this keyType. Otherwise it starts a new one with both
            // indices set to keyType. It is saved only if needAddToKeyDB ends up true and the
            // driver write succeeds.
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyType);
            if (null == keyBean) {
                keyBean = new KeyBean(keyType, keyType, 0);
            }

            //key index
            inConfigData[cnt++] = (byte) 0x12;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = (byte) keyType;
                } else {//tr31 key
                    // DUKPT TR-31 keys use keyType minus 10 as the slot. For example, keyType 12
                    // is sent as index 2.
                    inConfigData[cnt++] = (byte) (keyType - 10);
                }
            } else {
                // Each key number owns four consecutive slots. For keyType 3, realIdx starts at
                // 12: TPK gives 13, TDK gives 14, and TAK keeps 12. TMK and unrecognised usages
                // use keyType itself, 3.
                int realIdx = keyType << 2;// 0 ,4 ,8 ,12 ,16 ,20 ,24, 28, 32, 36, 40.....

                if (keyUsage == (byte) 0) { //TMK
                    keyBean.setmKeyIndex(keyType);
                    keyBean.setmKeyRealIndex(keyType);
                    LogUtils.debug("KeyUsage is tmk,idx {}", keyType);
                    realIdx = keyType;
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x03) {//TDK
                    realIdx += 2;
                    keyBean.setTdkRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tdk,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x0E) {//TPK
                    realIdx += 1;
                    keyBean.setTpkRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tpk,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x05 || keyUsage == (byte) 0x06
                        || keyUsage == (byte) 0x07 || keyUsage == (byte) 0x08
                        || keyUsage == (byte) 0x09 || keyUsage == (byte) 0x0A
                        || keyUsage == (byte) 0x0B || keyUsage == (byte) 0x0C
                        || keyUsage == (byte) 0x0D) {//TAK
                    keyBean.setTakRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tak,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else {
                    // An unrecognised usage is still injected at slot keyType but is not recorded
                    // in the database.
                    realIdx = keyType;
                    needAddToKeyDB = false;
                }

                // The cast keeps only the low 8 bits. With keyType 64 and a TPK, realIdx 257 would
                // be sent as 1.
                inConfigData[cnt++] = (byte) realIdx;
            }

            //key block data
            inConfigData[cnt++] = (byte) 0x13;
            inConfigData[cnt++] = lenBytes[0];
            inConfigData[cnt++] = lenBytes[1];
            System.arraycopy(keyData, 0, inConfigData, cnt, keySize);
            cnt += keySize;

            // extra tags for the new command mode
            if (cmdDealCmd == 36) {
                inConfigData[cnt++] = (byte) 0x16;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x01;
                inConfigData[cnt++] = (byte) 0x17;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x00;
            }

            inLen = cnt;
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectTr31Key Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            // Sub-operation 2 performs the injection. The device is closed before the reply is
            // examined, so every path after this point has already released the handle.
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 2, inLen, inConfigData, outLen, outData);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(outData));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", outLen[0]);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
            if (ret == 0) {
                int nSize=outLen[0];
                // The KCV is looked for only in replies of at least 6 bytes. It is read from TLV
                // tag 0x14 as hex, and at most kcv.length bytes are copied. For example, a 4-byte
                // kcv with a 3-byte reply value gets 3 bytes and keeps its last byte.
                if(nSize>=6){
                    byte[] tmpResult = Arrays.copyOfRange(outData, 0, nSize);
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(tmpResult));
                    String strKcv = (String) PinPadUtils.parseDealCmdTlvData(tmpResult).get((byte) 0x14);
                    if (strKcv != null) {
                        byte[] strKcvBytes = ByteUtils.hexString2ByteArray(strKcv);
                        System.arraycopy(strKcvBytes, 0, kcv, 0, kcv.length > strKcvBytes.length ? strKcvBytes.length : kcv.length);
                        LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                    }
                }

                // The database is updated only after the driver accepted the key, so a failed
                // injection leaves the stored slot records unchanged.
                if (needAddToKeyDB) {
                    dbUtils.addKey(keyBean);
                }

                dbUtils.close();

                return 0;
            } else {
                dbUtils.close();

                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int injectTr31Key(int kbpkIndex, int keyType, byte[] keyData, byte[] kcv, byte[] iv) {
        if (null == keyData || keyData.length <= 0 || kbpkIndex < 0 || keyType < 0) {
            return -2;
        }

        // Here kcv must be exactly 3 or 4 bytes, which is stricter than the other overload.
        if (null == kcv || (kcv.length != 3 && kcv.length != 4)) {
            LogUtils.debug("injectTr31Key kcv.length incorrect");
            return -2;
        }

        try {
            int[] drvhandle = new int[10];
            byte[] outData = new byte[128];
            int[] outLen = new int[1];

            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //kbpk index
            inConfigData[cnt++] = (byte) 0x10;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) kbpkIndex;

            //key block format
            inConfigData[cnt++] = (byte) 0x11;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = 0;
                } else {//tr31 key
                    inConfigData[cnt++] = 0x01;
                }
            } else {
                inConfigData[cnt++] = 0x00;
            }

            //key index
            inConfigData[cnt++] = (byte) 0x12;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = (byte) keyType;
                } else {//tr31 key
                    inConfigData[cnt++] = (byte) (keyType - 10);
                }
            } else {
                // Without the usage query, DES and AES keys go to slot keyType directly, with no
                // ×4 slot layout. The value is cast to one byte.
                inConfigData[cnt++] = (byte) keyType;
            }

            //key block data
            int keySize = keyData.length;
            inConfigData[cnt++] = (byte) 0x13;
            byte[] lenBytes = ByteUtils.short2ByteArrayHigh((short) keySize);
            inConfigData[cnt++] = lenBytes[0];
            inConfigData[cnt++] = lenBytes[1];
            System.arraycopy(keyData, 0, inConfigData, cnt, keySize);
            cnt += keySize;

            // The IV tag 0x15 is added only when iv has at least 10 bytes. A null or shorter iv is
            // left out silently.
            if (iv != null && iv.length >= 10) {
                inConfigData[cnt++] = (byte) 0x15;

                lenBytes = ByteUtils.short2ByteArrayHigh((short) iv.length);
                inConfigData[cnt++] = lenBytes[0];
                inConfigData[cnt++] = lenBytes[1];
                System.arraycopy(iv, 0, inConfigData, cnt, iv.length);
                cnt += iv.length;

            }

            // extra tags for the new command mode
            if (cmdDealCmd == 36) {
                inConfigData[cnt++] = (byte) 0x16;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x01;
                inConfigData[cnt++] = (byte) 0x17;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x00;
            }

            inLen = cnt;
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectTr31Key Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            // Same injection sub-operation 2 as the other overload. Any non-zero driver code
            // becomes -1.
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 2, inLen, inConfigData, outLen, outData);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(outData));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", outLen[0]);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
            if (ret == 0) {
                // The reply must be at least 11 bytes. Then kcv.length bytes are copied from
                // offset 3 of the reply; shorter replies leave kcv untouched.
                if (outLen[0] >= 11) {
                    System.arraycopy(outData, 3, kcv, 0, kcv.length);
                    LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                }

                // Unlike the other overload, DES and AES keys are always recorded here as a fresh
                // KeyBean with both indices set to keyType, whatever their usage.
                if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {//des and aes keys are saved to the database
                    DBUtils dbUtils = new DBUtils();
                    KeyBean keyBean = new KeyBean(keyType, keyType, 0);
                    dbUtils.addKey(keyBean);
                    dbUtils.close();
                }

                return 0;
            } else {

                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Internal callback between inputPin and PccInputOnlinePin. onInputResult gets the raw entry
     * code, where 0 triggers the PIN block calculation, and onSendKey relays each key press.
     */
    interface OnInputPinListener {
        void onInputResult(int result);

        void onSendKey(byte keyValue);
    }
}
