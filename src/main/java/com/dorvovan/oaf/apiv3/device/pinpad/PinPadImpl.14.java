/*
 * Exposes a card terminal's PIN pad through the PinPad interface, mostly as thin wrappers over the
 * native Ddi calls and the Tr34Process library. The main logic injects a TR-31 key block under a
 * terminal master key. It opens the PIN pad and probes which command set the device accepts. It
 * asks the device for the block's key usage and packs a tag-length-value message that places the
 * key in a computed register. It then runs the command and copies the returned check value back to
 * the caller. Each successful working-key or master-key slot assignment is recorded through
 * DBUtils so the real register indices can be looked up later.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libtr34.Tr34Process;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

/**
 * Holds one piece of state, mAlgMode, which starts as DES and decides whether key usage is queried
 * and how register numbers are derived.
 */
public class PinPadImpl implements PinPad {

    // 加密算法类型
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;



    /**
     * Returns 0 on success, -2 for bad arguments, -7010 if the PIN pad will not open, and -1 for
     * any device or runtime failure. kcv is an output buffer that receives the check value
     * reported by the device.
     */
    @Override
    public int injectTr31KeyWithTMK(int type, int mKeyIndex, byte[] keyCipher, byte[] kcv) {
        if (keyCipher == null || keyCipher.length <= 0 || type < 0 || mKeyIndex < 0) {
            return -2;
        }
        // The caller's kcv must be 3 or 4 bytes long, because the returned check value is copied
        // into it in place.
        if (kcv == null || !(kcv.length == 4 || kcv.length == 3)) {
            LogUtils.debug("");
            return -2;
        }

        try {
            // These are out-parameters for the native calls: hPinpad[0] receives the device
            // handle, len[0] the response length and tmpResult the response bytes.
            int[] hPinpad = new int[10];
            byte[] tmpResult = new byte[128];
            int[] len = new int[1];
            int ret;
            // 下载密钥所用指令：新指令集36，旧指令集21
            int ddiMode;
            // 查询密钥属性所用指令：新指令集36，旧指令集31
            int queryCmd;

            ret = Ddi.ddi_pinpad_opendevice(0, hPinpad);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // 检查当前指令集是否可用
            ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("", ret);
            // A zero result from the probe command under instruction set 36 selects the new set
            // for both download and query; otherwise the old commands 21 and 31 are used.
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                ddiMode = 36;
                queryCmd = 36;
            } else {
                queryCmd = 31;
                ddiMode = 21;
            }

            // 1.用DDI通路下载密钥
            final byte TAG_VALUE = 0x20;// 固定值
            // One buffer is reused for the usage query and the download message, and both need
            // keyCipherLen + 23 bytes at most. A cipher longer than 489 bytes overruns it, and the
            // catch below turns that into -1.
            byte[] msg = new byte[512];

            byte keyUsage = 0;
            int keyCipherLen = keyCipher.length;
            // Splits the cipher length into the two bytes used as the length field of each
            // key-data TLV.
            byte[] ModeEnum = ByteUtils.short2ByteArrayHigh((short) keyCipherLen);

            // 1.1 判断keyUsage
            if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {
                // The usage query sends one TLV, tag 0x20 with a two-byte length, followed by the
                // raw key block.
                msg[0] = TAG_VALUE;
                msg[1] = ModeEnum[0];
                msg[2] = ModeEnum[1];

                System.arraycopy(keyCipher, 0, msg, 3, keyCipherLen);

                String hexString = ByteUtils.byteArray2HexString(Arrays.copyOf(msg,
                        keyCipherLen + 3));
                LogUtils.debug("Query key usage Len:{} data:{}", keyCipherLen + 3, hexString);
                ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], queryCmd,
                        3, keyCipherLen + 3, msg, len, tmpResult
                        );
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage ret:{}", ret);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage tmpResult:{}", ByteUtils
                        .byteArray2HexString(tmpResult));
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage len[0]:{}", len[0]);

                if (ret != 0) {
                    LogUtils.debug("Query key usage failed");
                    LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
                    return -1;
                }
                // Any reply shorter than 4 bytes is ignored. keyUsage then keeps its default 0, as
                // it also does in any mode other than DES or AES, and so the key is placed as a
                // master key.
                if (len[0] >= 4) {
                    byte[] outBytes = Arrays.copyOfRange(tmpResult, 0, len[0]);
                    String outData = ByteUtils.byteArray2HexString(outBytes);
                    LogUtils.debug("outData:{}", outData);
                    final byte KEY_ATTR_TAG = (byte) 0x21;
                    // The reply is parsed as TLV, and the value of tag 0x21 comes back as a hex
                    // string.
                    String tmpKeyUsage = (String) PinPadUtils.parseDealCmdTlvData(outBytes).get(KEY_ATTR_TAG);
                    if (tmpKeyUsage == null || tmpKeyUsage.length() <= 0) {
                        LogUtils.debug("Query key usage failed");
                        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
                        return -1;
                    }
                    LogUtils.debug("ddi_pinpad_deal_cmd tmpKeyUsage:{}", tmpKeyUsage);
                    // Only the first byte of the hex value is kept as the usage code that the
                    // register switch below selects on.
                    keyUsage = ByteUtils.hexString2ByteArray(tmpKeyUsage)[0];
                    LogUtils.debug("ddi_pinpad_deal_cmd keyUsage:{}", keyUsage);
                }
            }

            // 1.2 打包待下载的密钥
            // MK/SK密钥子索引计算公式为:密钥索引*4（TPK加1，TDK加2）
            // DUKPT密钥索引小于10时在组0，传送序号即为索引；大于等于10时在组1，传送序号为索引减10
            int injectKeyType;
            // type travels to the device unchanged as the key-index byte, while mKeyIndex is used
            // to derive the group and register.
            byte keyIndex = (byte) type;
            int idx = mKeyIndex;
            DBUtils db;
            KeyBean keyBean;
            boolean addKey = false;
            // In the new layout each field is tag, a zero high length byte, length 1, then the
            // value. The fields run 0x10 index, 0x11 group, 0x12 register and 0x13 key data,
            // followed by one-byte 0x16 and 0x17 flags.
            if (ddiMode == 36) {
                injectKeyType = 2;

                // 密钥索引
                msg[0] = 0x10;
                msg[1] = 0;
                msg[2] = 1;
                msg[3] = keyIndex;
                // 密钥类型
                msg[4] = 0x11;
                msg[5] = 0;
                msg[6] = 1;
                // DUKPT slots are split into groups of ten. For example, index 12 goes to group 1,
                // and the register byte below becomes 2.
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    // 通过索引计算在哪个组
                    if (idx < 10) {// 小于10在组0
                        msg[7] = 0x00;
                    } else {// 大于等于10在组1
                        msg[7] = 0x01;
                    }
                } else {
                    msg[7] = 0x00;
                }

                // 打开数据库
                db = new DBUtils();
                // An existing row for this master index is updated. Otherwise a new bean is seeded
                // with the index as both logical and real master index.
                keyBean = db.queryBymKeyIndex(idx);
                if (keyBean == null){
                    keyBean = new KeyBean(idx,idx,0);
                }

                // 密钥子索引/密钥寄存器索引
                msg[8] = 0x12;
                msg[9] = 0;
                msg[10] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    if (idx < 10) {
                        msg[11] = (byte) idx;
                    } else {
                        msg[11] = (byte) (idx - 10);
                    }
                    addKey = false;
                } else {
                    // Working keys share four registers per master index. With idx 2, a master key
                    // (usage 0) goes to register 2, a data key (3) to 10, a PIN key (14) to 9, and
                    // the MAC usages (5 to 13) to 8. Unknown usages use idx directly and are not
                    // stored in the database.
                    switch (keyUsage) {
                        // TMK
                        case 0:
                            addKey = true;
                            keyBean.setmKeyIndex(idx);
                            keyBean.setmKeyRealIndex(idx);
                            LogUtils.debug("KeyUsage is tmk,idx {}", idx);
                            msg[11] = (byte) idx;
                            break;
                        // TDK
                        case 3:
                            addKey = true;
                            keyBean.setTdkRealIndex(idx * 4 + 2);
                            LogUtils.debug("KeyUsage is tdk,idx {}", idx * 4 + 2);
                            msg[11] = (byte) (idx * 4 + 2);
                            break;
                        // TPK
                        case 14:
                            addKey = true;
                            keyBean.setTpkRealIndex(idx * 4 + 1);
                            LogUtils.debug("KeyUsage is tpk,idx {}", idx * 4 + 1);
                            msg[11] = (byte) (idx * 4 + 1);
                            break;
                        // TAK
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            addKey = true;
                            keyBean.setTakRealIndex(idx * 4);
                            LogUtils.debug("KeyUsage is tak,idx {}", idx * 4);
                            msg[11] = (byte) (idx * 4);
                            break;
                        default:
                            addKey = false;
                            msg[11] = (byte) idx;
                            break;
                    }
                }
                // 密钥数据
                byte TAG_ID_KEK_DATA_TYPE = (byte) 0x13;// tag:13
                // The key data TLV has a variable length, so every later offset is shifted by
                // keyCipherLen.
                msg[12] = TAG_ID_KEK_DATA_TYPE;
                msg[13] = ModeEnum[0];
                msg[14] = ModeEnum[1];
                System.arraycopy(keyCipher, 0, msg, 15, keyCipherLen);

                // KCV计算方式
                final byte TAG_ID_KEK_DATA_KCV_TYPE = (byte) 0x16;// tag:16
                final byte TAG_ID_KEK_DATA_KCV_LEN_TYPE = 1;// 1个字节
                final byte TAG_ID_KEK_DATA_KCV_VALUE_TYPE = (byte) 0x00;
                // The last byte sits at 22 + keyCipherLen, so the message is keyCipherLen + 23
                // bytes long, the same length as the old layout.
                msg[15 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_TYPE;
                msg[16 + keyCipherLen] = 0;
                msg[17 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_LEN_TYPE;
                msg[18 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_VALUE_TYPE;

                // 是否自定义校验数据
                final byte TAG_ID_CUSTOM_DATA = (byte) 0x17;// tag:17
                final byte TAG_ID_CUSTOM_DATA_LEN = 1;// 1个字节
                final byte TAG_ID_CUSTOM_DATA_FLAG = (byte) 0x00;
                msg[19 + keyCipherLen] = TAG_ID_CUSTOM_DATA;
                msg[20 + keyCipherLen] = 0;
                msg[21 + keyCipherLen] = TAG_ID_CUSTOM_DATA_LEN;
                msg[22 + keyCipherLen] = TAG_ID_CUSTOM_DATA_FLAG;
            } else {
                // The old layout, sent as sub-command 3, first carries two fixed zero fields, 0x10
                // and 0x11. Index, group, register and key data then follow under tags 0x12 to
                // 0x15, so key data starts at offset 23.
                injectKeyType = 3;
                // 打包待下载密钥的加密KEY类型
                msg[0] = 0x10;
                msg[1] = 0;
                msg[2] = 1;
                msg[3] = 0;
                // 打包KEY
                msg[4] = 0x11;
                msg[5] = 0;
                msg[6] = 1;
                msg[7] = 0;
                // 密钥索引
                msg[8] = 0x12;
                msg[9] = 0;
                msg[10] = 1;
                msg[11] = keyIndex;
                // 密钥类型
                msg[12] = 0x13;
                msg[13] = 0;
                msg[14] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    // 通过索引计算在哪个组
                    if (idx < 10) {// 小于10在组0
                        msg[15] = 0x00;
                    } else {// 大于等于10在组1
                        msg[15] = 0x01;
                    }
                } else {
                    msg[15] = 0x00;
                }
                // 打开数据库
                db = new DBUtils();
                keyBean = db.queryBymKeyIndex(idx);
                if (keyBean == null){
                    keyBean = new KeyBean(idx,idx,0);
                }
                // 密钥子索引/密钥寄存器索引
                msg[16] = 0x14;
                msg[17] = 0;
                msg[18] = 1;
                // The register numbering here matches the new-layout branch exactly; only the byte
                // offset 19 differs.
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    if (idx < 10) {
                        msg[19] = (byte) idx;
                    } else {
                        msg[19] = (byte) (idx - 10);
                    }
                    addKey = false;
                } else {
                    switch (keyUsage) {
                        // TMK
                        case 0:
                            addKey = true;
                            keyBean.setmKeyIndex(idx);
                            keyBean.setmKeyRealIndex(idx);
                            LogUtils.debug("KeyUsage is tmk,idx {}", idx);
                            msg[19] = (byte) idx;
                            break;
                        // TDK
                        case 3:
                            addKey = true;
                            keyBean.setTdkRealIndex(idx * 4 + 2);
                            LogUtils.debug("KeyUsage is tdk,idx {}", idx * 4 + 2);
                            msg[19] = (byte) (idx * 4 + 2);
                            break;
                        // TPK
                        case 14:
                            addKey = true;
                            keyBean.setTpkRealIndex(idx * 4 + 1);
                            LogUtils.debug("KeyUsage is tpk,idx {}", idx * 4 + 1);
                            msg[19] = (byte) (idx * 4 + 1);
                            break;
                        // TAK
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            addKey = true;
                            keyBean.setTakRealIndex(idx * 4);
                            LogUtils.debug("KeyUsage is tak,idx {}", idx * 4);
                            msg[19] = (byte) (idx * 4);
                            break;
                        default:
                            addKey = false;
                            msg[19] = (byte) idx;
                            break;
                    }
                }
                // 密钥数据
                byte type_Data = (byte) 0x15;// tag:15
                msg[20] = type_Data;
                msg[21] = ModeEnum[0];
                msg[22] = ModeEnum[1];
                System.arraycopy(keyCipher, 0, msg, 23, keyCipherLen);
            }

            // 2.调用DDI接口执行指令
            int tmpLen = keyCipherLen + 23;
            // tmpLen fits both layouts, since each places the last key byte at offset keyCipherLen
            // + 22.
            String hexString = ByteUtils.byteArray2HexString(Arrays.copyOf(msg, tmpLen));
            LogUtils.debug("", tmpLen, hexString);
            ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], ddiMode,
                    injectKeyType, tmpLen, msg, len, tmpResult
            );
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", len[0]);

            // The device is closed before the result is checked, so both the failure and success
            // paths below run with the handle already released.
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
            if (ret != 0) {
                db.close();
                return -1;
            }
            // A reply shorter than 6 bytes leaves kcv untouched, yet the method still reports
            // success.
            if (len[0] >= 6) {
                byte[] outBytes = Arrays.copyOfRange(tmpResult, 0, len[0]);
                String outData = ByteUtils.byteArray2HexString(outBytes);
                LogUtils.debug("outData:{}", outData);

                final byte KCV_TAG = (byte) 0x14;//kcv
                final byte KCV_TAG_1 = (byte) 0x16;
                byte KCV_TAG_CONFIG;
                // The check value comes back under tag 0x14 from the new command set and under
                // 0x16 from the old one.
                if (ddiMode == 36){
                    KCV_TAG_CONFIG = KCV_TAG;
                }else {
                    KCV_TAG_CONFIG = KCV_TAG_1;
                }
                String tmpKcv = (String) PinPadUtils.parseDealCmdTlvData(outBytes).get(KCV_TAG_CONFIG);
                if (tmpKcv != null) {
                    byte[] tmpKcvHex = ByteUtils.hexString2ByteArray(tmpKcv);
                    // Copies as many bytes as the shorter of the two arrays holds. A 4-byte reply
                    // into a 3-byte kcv keeps only the first 3 bytes.
                    System.arraycopy(tmpKcvHex, 0, kcv, 0, (kcv.length > tmpKcvHex.length)
                            ? tmpKcvHex.length : kcv.length
                    );
                    LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                }
            }

            // 3.添加到数据库
            if (addKey) {
                // Only recognised non-DUKPT usages set addKey, so DUKPT keys and unknown usages
                // leave the database unchanged.
                db.addKey(keyBean);
            }
            db.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }




    @Override
    public String tr34GetVersion() {
        LogUtils.debug("");
        return Tr34Process.tr34GetVerion();
    }


    @Override
    public byte[] tr34BindCertRequest() {
        LogUtils.debug("tr34BindCertRequest----");
        return Tr34Process.tr34BindRequest();
    }

    /**
     * A null or empty response is rejected with -2 before reaching Tr34Process.
     */
    @Override
    public int tr34BindCertResponse(byte[] bindCertResponse) {
        LogUtils.debug("tr34BindCertResponse----");
        if (bindCertResponse != null && bindCertResponse.length > 0) {
            return Tr34Process.tr34BindResponse(bindCertResponse);
        }
        return -2;
    }

    @Override
    public byte[] tr34UnbindCertRequest(int randomLen) {
        LogUtils.debug("tr34UnbindCertRequest----randomLen:{}", randomLen);

        // randomLen must lie between 0 and 127 inclusive, otherwise null is returned and no
        // request is built.
        if (randomLen < 0x00 || randomLen > 0x7F) {
            return null;
        }
        return Tr34Process.tr34UbindRequest(randomLen);
    }

    @Override
    public int tr34UnbindCertResponse(byte[] unBindResponse) {
        LogUtils.debug("tr34UnbindCertResponse----");
        if (unBindResponse != null && unBindResponse.length > 0) {
            return Tr34Process.tr34UbindResponse(unBindResponse);
        }
        return -2;
    }

    @Override
    public byte[] tr34RemoteKeyLoadRequest(int randomLen) {
        LogUtils.debug("tr34RemoteKeyLoadRequest----randomLen:{}", randomLen);
        if (randomLen < 0x00 || randomLen > 0x7F) {
            return null;
        }
        return Tr34Process.tr34KeyToken2PassRequest(randomLen);
    }

    /**
     * Both the index array and the response must be non-empty, otherwise null is returned.
     */
    @Override
    public byte[] tr34RemoteKeyLoadResponse(int[] index, byte[] keyResponse) {
        LogUtils.debug("tr34RemoteKeyLoadResponse----keyIdxArray:{}", Arrays.toString(index));
        if (index != null && index.length > 0) {
            if (keyResponse != null && keyResponse.length > 0) {
                return Tr34Process.tr34KeyToken2PassResponse(index, keyResponse);
            }
        }
        return null;
    }

    /**
     * Catching Error as well as Exception means a failing native call also yields -1 instead of
     * propagating.
     */
    @Override
    public int getBlindPinPadCapability() {
        int ret = -1;
        try {
            ret = Ddi.ddi_sys_pin_blind_support();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("getBlindPinPadCapability----ret:{}", ret);
        return ret;
    }


    /**
     * Only a native result of 0 counts as P2PE mode, so any failure, including a caught exception,
     * reports false.
     */
    @Override
    public boolean isP2PEMode(){
        int ret = -1;
        try {
            ret =  Ddi.ddi_sys_get_sred_state();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("", ret);
        return (ret == 0);
    }

    /**
     * As with isP2PEMode, only a native result of 0 means the app is whitelisted, and failures
     * read as false.
     */
    @Override
    public boolean isP2PEAppInWhitelist() {
        int ret = -1;
        try {
            ret =  Ddi.ddi_sys_check_app_sred_whitelist();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("isP2PEAppInWhitelist iswhitelist :{}",ret);
        return (ret == 0);
    }

    // 转换为PublicKey
    public RSAPublicKey parseRSAPublicKey(byte[] encodedKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException{
        // Wraps the X.509 encoded bytes in a key spec and gets the key through two reflective
        // calls. The class and method names are produced by decodeString from the numeric
        // arguments given.
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            Object publicKey;
            try {
                Object[] providerArgs = {"RSA"};
                Object[] providerClassName = new Object[1];
                // Each decodeString call writes its result into element 0 of the passed array,
                // which is then cast to String and used as a class or method name.
                decodeString(TextUtils.getCapsMode("", 0, 0) + 21, new char[]{}, true,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24,
                        238 - (ViewConfiguration.getWindowTouchSlop() >> 8), providerClassName);
                Class<?> providerClass = Class.forName((String) providerClassName[0]);
                Object[] providerMethodName = new Object[1];
                decodeString(Color.green(0) + 3, new char[]{}, true, 11 - Color.green(0),
                        240 - (byte) KeyEvent.getModifierMetaStateMask(), providerMethodName);
                // The first resolved method is called statically with the single argument "RSA",
                // and its result becomes the target of the second call.
                Object provider = providerClass.getMethod((String) providerMethodName[0], String.class)
                        .invoke(null, providerArgs);

                Object[] keySpecArgs = {keySpec};
                Object[] converterClassName = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 22, new char[]{}, true,
                        24 - Color.blue(0), TextUtils.getTrimmedLength("") + 238, converterClassName);
                Class<?> converterClass = Class.forName((String) converterClassName[0]);
                Object[] converterMethodName = new Object[1];
                decodeString(9 - Color.green(0), new char[]{}, false,
                        14 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        TextUtils.getOffsetBefore("", 0) + 241, converterMethodName);
                // The second method takes a KeySpec and is invoked on the object returned above.
                // Its result is cast to RSAPublicKey on return, so any other key type throws
                // ClassCastException.
                publicKey = converterClass.getMethod((String) converterMethodName[0], KeySpec.class)
                        .invoke(provider, keySpecArgs);
            } catch (Throwable e) {
                // 反射调用抛出的异常取其原因
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return (RSAPublicKey) publicKey;
        } catch (Throwable undeclared) {
            // Every Throwable, checked or not, leaves through sneakyThrow, so the declared
            // exceptions do not limit what can escape.
            throw sneakyThrow(undeclared);
        }
    }
}
