/*
 * Connects an EMV kernel to the terminal and the app. The kernel calls these methods to get its
 * configuration, CA public keys and AIDs from TerminalApi, to exchange APDUs with a contact or
 * contactless card through DeviceApi, to run SHA-1, SM3, RSA, SM2 and DES work, and to ask the app
 * (EMVTransListener) for an application choice, card-number confirmation, PIN and amount. Most
 * methods fill a caller-supplied buffer and return a negative value on failure and 0 or a byte
 * count on success. The static isIC/isRF flags pick the AID list, and PosEvent.eventType picks the
 * card channel. setListener must run before emvAppConfirm, emvLicenseConfirm, emvInputPIN or
 * emvInputAmount, because those use the listener without a null check.
 */
package com.cylalix.smartpos.emv.function;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cylalix.smartpos.emv.inter.EmvInterface;
import com.cylalix.smartpos.emv.inter.EmvTerminalInter;
import com.cylalix.smartpos.emv.trade.Tag;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import cipher.CipherStream;
import cipher.CipherStreamWrapper;
import cipher.DecodeCursor;
import cipher.MethodCache;

/**
 * Holds no per-transaction state except the listener. The AID flags, the app-selection counter and
 * the key fields are static, so every instance shares them.
 */
public class EmvTerminalImpl implements EmvTerminalInter, Tag {

    /**
     * Byte table that decodeBytes reads to build asset, class and method names. emvKernelConfig
     * only enters the asset branch when this table has entries.
     */
    private static final byte[] seed = {};
    private static final int writeLimit;
    private final String TAG = "EmvTerminalImpl";
    /**
     * 手机中的增加数字密码输入的包名
     */
    private static final String PINPAD_PACKAGE = "com.cylalix.tysecuritypin";
    private static final int TY_ERR = -1;
    /**
     * Returned by emvInputPIN when PIN data was copied out.
     */
    private static final int TY_OK = 0;
    // 混淆用的状态计数器
    private static int opaqueCounter = 1;
    private static int opaqueState;
    /**
     * Singleton kernel handle. Its only use here is pushing configuration TLVs in emvKernelConfig.
     */
    private final EmvInterface mEmvInter;
    /**
     * Card channel and crypto provider: IC and NFC pass-through, SHA-1, SM3, RSA, SM2 and random
     * bytes.
     */
    private final DeviceApi mDeviceApi;
    /**
     * Source of configuration: the system config file, CAPK records and the AID lists.
     */
    private final TerminalApi mTerminalApi;
    /**
     * Used for asset access, package lookup, process listing and starting the PIN pad activity.
     */
    private final Context mContext;
    /**
     * Stays null until setListener is called. Several callbacks dereference it without checking.
     */
    private EMVTransListener mEmvTransListener;

    /**
     * Stores the collaborators and clears the shared isIC/isRF flags. Because the flags are
     * static, creating any instance sends the next emvGetTerminalAID call to the general AID list
     * until a flag is set again.
     */
    public EmvTerminalImpl(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
        mContext = context;
        mEmvInter = EmvInterface.getInstance();
        isIC = false;
        isRF = false;
    }

    @Override
    public void setListener(EMVTransListener listener) {
        TYLog.d(TAG, "^^ JAVA setListener IN ^^");
        this.mEmvTransListener = listener;
        TYLog.d(TAG, "^^ JAVA setListener OUT ^^");
    }

    /**
     * Fills pucModeConfig with 17 default bytes, then overrides them from a TLV list. The caller's
     * array must be at least 17 long. It returns -1 when no TLVs were found. Otherwise it returns
     * 0, or the result of the last emvSetTlv call, or the first negative emvSetTlv result, which
     * ends the method early.
     */
    @Override
    public int emvKernelConfig(byte[] pucModeConfig) {
        try {
            TYLog.d(TAG, "^^ JAVA emvKernelConfig IN ^^");

            // The byte positions follow the tag mapping in the switch below: byte 0 is 9F35, bytes
            // 1-3 are 9F33, bytes 4-8 are 9F40, bytes 9-10 are 9F1A, bytes 11-12 are 5F2A and byte
            // 13 is DF69. Bytes 14-16 are not mapped to any tag, so they keep these defaults.
            pucModeConfig[0] = 0x22;
            pucModeConfig[1] = 0x60;
            pucModeConfig[2] = (byte) 0xD8;
            pucModeConfig[3] = (byte) 0xC8;
            pucModeConfig[4] = 0x60;
            pucModeConfig[5] = 0x00;
            pucModeConfig[6] = (byte) 0xF0;
            pucModeConfig[7] = 0x20;
            pucModeConfig[8] = 0x01;
            pucModeConfig[9] = 0x01;
            pucModeConfig[10] = 0x56;
            pucModeConfig[11] = 0x01;
            pucModeConfig[12] = 0x56;
            pucModeConfig[13] = 0x00;
            pucModeConfig[14] = 0x00;
            pucModeConfig[15] = 0x00;
            pucModeConfig[16] = 0x00;
            // Stays -1 if neither source yields TLVs, and the kernel then runs on the defaults
            // above.
            int result = -1;
            List<Tlv> tlvList = null;
            // The system file wins. The asset is consulted only when the file is absent, and the
            // two sources are never merged.
            if (mTerminalApi.isFileExist("/data/system/termConfig.txt")) {
                opaqueState = (opaqueCounter + 49) % 128;
                String data = mTerminalApi.loadSystemFile("/data/system/termConfig.txt");
                // The file content is parsed as a TLV list in hex text, the same form
                // builderTlvList receives elsewhere from bytesToHexString.
                tlvList = TlvUtils.builderTlvList(data);
            } else if (EmvTerminalImpl.seed.length > 0) {
                // The default config asset is named by the hidden table seed; with the table empty
                // there is no asset to read and the kernel keeps the defaults set above.
                Properties properties = new Properties();
                AssetManager assetManager = mContext.getAssets();
                try {
                    final byte[] tmp = EmvTerminalImpl.seed;
                    Object[] fileName = new Object[1];
                    // Builds the asset name from the table; the arguments are table entries chosen
                    // as length, offset and start.
                    decodeBytes(tmp[13], tmp[33], tmp[3], fileName);
                    String name = (String) fileName[0];
                    InputStream open;
                    try {
                        Object[] className = new Object[1];
                        // The class name and the method name are rebuilt from the table too, and
                        // the asset is opened by reflection on assetManager with the decoded name.
                        decodeBytes((byte) 31, tmp[33], tmp[15], className);
                        final Class<?> assetClass = Class.forName((String) className[0]);
                        byte methodLength = (byte) (tmp[9] - 1);
                        byte methodOffset = tmp[13];
                        Object[] methodName = new Object[1];
                        decodeBytes(methodLength, methodOffset, methodOffset, methodName);
                        open = (InputStream) assetClass.getMethod((String) methodName[0], String.class)
                                .invoke(assetManager, name);
                    } catch (Throwable e) {
                        // Reflection wraps failures in an InvocationTargetException, so the
                        // underlying cause is thrown instead. A missing asset therefore surfaces
                        // as the IOException caught below.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The asset is read through the decrypting wrapper as a properties file, and
                    // its termConfig entry holds the same hex TLV text as the system file.
                    properties.load(
                            this.wrapStream(
                                    open,
                                    (short) (View.getDefaultSize(0, 0) + 16),
                                    (-116578570) - TextUtils.lastIndexOf("", '0', 0, 0)));
                    final String data = properties.getProperty("termConfig");
                    tlvList = TlvUtils.builderTlvList(data);
                } catch (final IOException ex) {}
            }
            if (tlvList != null && tlvList.size() > 0) {
                result = 0;
                for (final Tlv tlv : tlvList) {
                    opaqueCounter = (opaqueState + 33) % 128;
                    // Tags arrive as hex text, so "9F1A" parses to 0x9F1A and "5F2A" to 0x5F2A,
                    // matching the case labels.
                    int tag = Integer.parseInt(tlv.getTag(), 16);
                    // Each mapped case reads a fixed number of value bytes. A shorter value throws
                    // ArrayIndexOutOfBoundsException, which escapes through the catch below.
                    byte[] value = GPMethods.str2bytes(tlv.getValue());
                    switch (tag) {
                        // Each of these tags is kept only in the mode array and is not sent to
                        // emvSetTlv. A repeated tag overwrites the earlier copy, so the last
                        // occurrence wins.
                        case 0x5F2A:
                            pucModeConfig[11] = value[0];
                            pucModeConfig[12] = value[1];
                            break;
                        case 0x9F1A:
                            pucModeConfig[9] = value[0];
                            pucModeConfig[10] = value[1];
                            break;
                        case 0x9F33:
                            pucModeConfig[1] = value[0];
                            pucModeConfig[2] = value[1];
                            pucModeConfig[3] = value[2];
                            break;
                        case 0x9F35:
                            pucModeConfig[0] = value[0];
                            break;
                        case 0x9F40:
                            pucModeConfig[4] = value[0];
                            pucModeConfig[5] = value[1];
                            pucModeConfig[6] = value[2];
                            pucModeConfig[7] = value[3];
                            pucModeConfig[8] = value[4];
                            break;
                        case 0xDF69:
                            pucModeConfig[13] = value[0];
                            break;
                        default:
                            // Any tag not mapped above goes to the kernel. On the first failure,
                            // TLVs already applied stay applied, and later ones, including mapped
                            // tags, are skipped.
                            result = mEmvInter.emvSetTlv(tag, value);
                            if (result < 0) {
                                opaqueState = (opaqueCounter + 21) % 128;
                                TYLog.e(TAG, "^^ JAVA emvKernelConfig ERROR ^^");
                                return result;
                            }
                            break;
                    }
                }
            }
            TYLog.d(TAG, "^^ JAVA emvKernelConfig OUT ^^");
            return result;
        } catch (Throwable t) {
            // Passes the original Throwable on unchanged, checked or not. The throw keyword only
            // satisfies the compiler, since rethrowUnchecked throws itself.
            throw rethrowUnchecked(t);
        }
    }

    // 用解密流包装资源文件
    private InputStream wrapStream(
            final InputStream in,
            final short streamParam,
            final int keySeed) throws IOException {
        // Builds the decrypting stream around the asset. The two key words are keySeed XORed with
        // the high and low 32 bits of updateKey, and the stream also gets the other static fields
        // that initConstants fills. initConstants must therefore have run, which the static
        // initializer guarantees.
        return new CipherStreamWrapper(
                new CipherStream(
                        in,
                        new int[]{
                                keySeed ^ (int) (EmvTerminalImpl.updateKey >>> 32),
                                keySeed ^ (int) EmvTerminalImpl.updateKey
                        },
                        EmvTerminalImpl.selectDirectory,
                        EmvTerminalImpl.selectFile,
                        streamParam,
                        EmvTerminalImpl.verifyKey));
    }

    // 解密被混淆的字符串，结果放在 out[0]
    private static void decodeChars(final int length, final char[] encoded, final Object[] out) {
        // Works on the encoded array two chars at a time, so its length must be even or reading
        // encoded[count + 1] throws. The output is cut to min(length, chars.length) chars and
        // stored in out[0].
        try {
            final DecodeCursor cursor = new DecodeCursor();
            final char[] chars = new char[encoded.length];
            cursor.count = 0;
            final char[] pair = new char[2];
            // Only the cached method invoked at the end of each pair changes cursor.count, so the
            // loop depends on it to move forward by two.
            while (cursor.count < encoded.length) {
                pair[0] = encoded[cursor.count];
                pair[1] = encoded[cursor.count + 1];
                // Each pair goes through 16 rounds. A running sum starts at 58224 and drops by
                // 40503 per round, with int arithmetic so the wrap is deterministic. Each round
                // updates the right half from the left, then the left half from the new right.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    // (char)(int) keeps only the low 16 bits of the XOR of charKey3 with the long
                    // constant. That value is added to the left half shifted left by 4.
                    int mixed = (left + sum) ^ ((left << 4) + (char) (int) (charKey3 ^ 0x1e118bdac42ac559L));
                    int shifted = left >>> 5;
                    char key = EmvTerminalImpl.charKey4;
                    char newRight;
                    try {
                        Object method = MethodCache.get(-317209125);
                        if (method == null) {
                            method = MethodCache.create((char) (23632 - TextUtils.indexOf("", "", 0)),
                                    10 - View.resolveSizeAndState(0, 0, 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 9941, -425161237, false,
                                    "", new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newRight = (Character) ((Method) method).invoke(null, (int) right, mixed, shifted, (int) key);
                    } catch (Throwable e) {
                        // Unwraps the reflective wrapper so the real failure reaches
                        // rethrowUnchecked.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char high = pair[0];
                    // Mirrors the right-half step, but uses the freshly updated right half and
                    // charKey1/charKey2, so the order of the two updates inside a round matters.
                    int mixed2 = (newRight + sum) ^ ((newRight << 4) + (char) (int) (charKey1 ^ 0x1e118bdac42ac559L));
                    int shifted2 = newRight >>> 5;
                    char key2 = EmvTerminalImpl.charKey2;
                    char newLeft;
                    try {
                        Object method = MethodCache.get(-317209125);
                        if (method == null) {
                            method = MethodCache.create((char) (TextUtils.indexOf("", "") + 23632),
                                    View.combineMeasuredStates(0, 0) + 10,
                                    9940 - (ViewConfiguration.getScrollBarSize() >> 8), -425161237, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLeft = (Character) ((Method) method).invoke(null, (int) high, mixed2, shifted2, (int) key2);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    sum -= 40503;
                }
                // The pair is written back to the same offsets it came from, so the output lines
                // up with the input.
                chars[cursor.count] = pair[0];
                chars[cursor.count + 1] = pair[1];
                try {
                    // A separate cached method with two Object parameters receives the cursor
                    // twice. This is the step that advances cursor.count.
                    Object method = MethodCache.get(-1784823854);
                    if (method == null) {
                        method = MethodCache.create((char) (48609 - Color.blue(0)), TextUtils.indexOf("", '0', 0, 0) + 53,
                                (ViewConfiguration.getEdgeSlop() >> 16) + 19424, -1641875486, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, cursor, cursor);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // With the hidden table left empty there are no chars, and the text is empty.
            out[0] = new String(chars, 0, Math.min(length, chars.length));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public int emvGetTerminalCapk(byte[] puc_RID, int ucCapkIndex, byte[] pucExponent, byte[] pucModul) {
        TYLog.d(TAG, "^^ JAVA emvGetTerminalCapk IN ^^");
        TYLog.d(TAG, "Param In ucCapkIndex:" + ucCapkIndex);
        TYLog.d(TAG, puc_RID.length + "");
        TYLog.d(TAG, GPMethods.bytesToHexString(puc_RID));

        int result = -1;
        List<byte[]> capks = mTerminalApi.getCapks();
        if (capks == null || capks.size() == 0) {
            TYLog.e(TAG, "^^ JAVA emvGetTerminalCapk ERROR ^^");
            return -1;
        }
        byte[] capk = null;
        List<Tlv> temp = null;
        for (byte[] c : capks) {
            // Each stored record is raw bytes, turned into hex text so the TLV parser can read it.
            // temp keeps the parse of the last record examined, which is the matched one because
            // of the break below.
            temp = TlvUtils.builderTlvList(GPMethods.bytesToHexString(c));
            int index = -1;
            byte[] rid = null;
            for (final Tlv t : temp) {
                int tag = Integer.parseInt(t.getTag(), 16);
                if (tag == 0x9F22) {
                    // The index value is hex text, so "01" gives 1 and "F1" gives 241 for
                    // comparison with ucCapkIndex.
                    index = Integer.parseInt(t.getValue(), 16);
                }
                if (tag == 0x9F06) {
                    rid = GPMethods.str2bytes(t.getValue());
                }
                // Stops scanning a record's TLVs once both the index and the RID have been seen.
                if (index != -1 && rid != null) {
                    break;
                }
            }
            // Arrays.equals is false when rid is null, so a record with no 9F06 can never match.
            if (index == ucCapkIndex && Arrays.equals(puc_RID, rid)) {
                capk = c;
                break;
            }
        }
        if (capk == null) {
            TYLog.e(TAG, "^^ JAVA emvGetTerminalCapk ERROR ^^");
            return -1;
        }
        // The output buffers must hold the full exponent and modulus; there is no bounds check.
        for (Tlv t : temp) {
            int tag = Integer.parseInt(t.getTag(), 16);
            byte[] value = GPMethods.str2bytes(t.getValue());
            if (tag == 0xDF02) {
                result = value.length;
                System.arraycopy(value, 0, pucExponent, 0, value.length);
            }
            if (tag == 0xDF04) {
                System.arraycopy(value, 0, pucModul, 0, value.length);
            }
        }
        TYLog.d(TAG, "^^ JAVA emvGetTerminalCapk OUT ^^");
        return result;
    }

    @Override
    public int emvGetTerminalAID(int uiAidIndex, byte[] pucAid) {
        TYLog.d(TAG, "^^ JAVA emvGetTerminalAID IN ^^");
        TYLog.d(TAG, "Param In uiAidIndex:" + uiAidIndex);
        TYLog.d(TAG, isIC + "");
        TYLog.d(TAG, isRF + "");
        List<byte[]> aids = null;
        byte[] aid = null;
        int result = -1;
        if (isIC) {
            // The contact list comes first; the general list is used only if it is missing or
            // empty.
            aids = mTerminalApi.getIcAids();
            if (aids == null || aids.size() == 0) {
                aids = mTerminalApi.getAids();
                if (aids.size() == 0) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return result;
                }
                if (uiAidIndex < 0 || uiAidIndex >= aids.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return -1;
                }
                aid = aids.get(uiAidIndex);
                result = aid.length;
                System.arraycopy(aid, 0, pucAid, 0, aid.length);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return result;
            } else {
                if (uiAidIndex < 0 || uiAidIndex >= aids.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return -1;
                }
                aid = aids.get(uiAidIndex);
                TYLog.e(TAG, "" + uiAidIndex + "" + GPMethods.bytesToHexString(aid));
                result = aid.length;
                System.arraycopy(aid, 0, pucAid, 0, aid.length);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return result;
            }

        } else if (isRF) {
            // The contactless path has the same structure as the contact path above, using the RF
            // list first.
            aids = mTerminalApi.getRfAids();
            if (aids == null || aids.size() == 0) {
                aids = mTerminalApi.getAids();
                if (aids.size() == 0) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return result;
                }
                if (uiAidIndex < 0 || uiAidIndex >= aids.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return -1;
                }
                aid = aids.get(uiAidIndex);

                result = aid.length;
                System.arraycopy(aid, 0, pucAid, 0, aid.length);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return result;
            } else {
                if (uiAidIndex < 0 || uiAidIndex >= aids.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return -1;
                }
                aid = aids.get(uiAidIndex);

                result = aid.length;
                System.arraycopy(aid, 0, pucAid, 0, aid.length);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return result;
            }
        } else {
            // With neither flag set, only the general list is consulted.
            aids = mTerminalApi.getAids();
            if (aids == null || aids.size() == 0) {
                TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                return -1;
            } else {
                if (uiAidIndex < 0 || uiAidIndex >= aids.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return -1;
                }
                aid = aids.get(uiAidIndex);

                result = aid.length;
                System.arraycopy(aid, 0, pucAid, 0, aid.length);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return result;
            }
        }
    }

    @Override
    public int emvGetProgramId(byte[] pucRid, byte[] pucParaCvnid) {
        TYLog.e(TAG, "^^ JAVA emvGetProgramId ERROR ^^");
        return -1;
    }

    @Override
    public int emvCertRevolutionCheck(byte[] pcMainAid, int iPinCount, byte[] pucStatus) {
        TYLog.e(TAG, "^^ JAVA emvCertRevolutionCheck ERROR ^^");
        return 0;
    }

    @Override
    public int emvExceptionFileCheck(byte[] pucPan, int ucPanSeq) {
        TYLog.e(TAG, "^^ JAVA emvExceptionFileCheck ERROR ^^");
        return 0;
    }

    @Override
    public int emvDispMsg(byte[] pucUird, int ucOpsStatus) {
        TYLog.d(TAG, "^^ JAVA emvDispMsg IN ^^");
        TYLog.d(TAG, "Param In pucUird: " + GPMethods.bytesToHexString(pucUird));
        TYLog.d(TAG, "Param In ucOpsStatus: " + ucOpsStatus);
        byte[] dispData = new byte[9];
        if (pucUird != null && pucUird.length > 0) {
            dispData[0] = pucUird[0];
        }
        // These statuses force the no-amount pattern 2,2,2,1 whatever pucUird says. For example,
        // status 0x40 with pucUird[1] = 0x04 still yields flags 2,2,2,1.
        if (ucOpsStatus == 0x20 || ucOpsStatus == 0x40 || ucOpsStatus == 0x60) {
            dispData[1] = 2;// 不显示金额
            dispData[2] = 2;// 接触界面不显示金额
            dispData[3] = 2;// 非接触不显示金额
            dispData[4] = 1;// 非接触界面未授权显示无限授权
        } else {
            // Otherwise pucUird[1] from 0x02 to 0x05 picks the pattern. For example, 0x03 gives
            // 1,1,2,2. Any other value leaves bytes 1-4 at 0.
            if (pucUird != null && pucUird.length >= 2) {
                if (pucUird[1] == 0x02) {
                    dispData[1] = 1;// 显示金额
                    dispData[2] = 2;// 接触界面不显示金额
                    dispData[3] = 2;// 非接触不显示金额
                    dispData[4] = 2;// 非接触界面未授权不显示无限授权
                } else if (pucUird[1] == 0x03) {
                    dispData[1] = 1;// 显示金额
                    dispData[2] = 1;// 接触界面显示金额
                    dispData[3] = 2;// 非接触none
                    dispData[4] = 2;// 非接触不显示无限授权
                } else if (pucUird[1] == 0x04) {
                    dispData[1] = 1;// 显示金额
                    dispData[2] = 1;// 接触界面显示金额
                    dispData[3] = 1;// 非接触none
                    dispData[4] = 2;// 非接触不显示无限授权
                } else if (pucUird[1] == 0x05) {// 不显示金额
                    dispData[1] = 2;// 不显示金额
                    dispData[2] = 2;// 接触界面不显示金额
                    dispData[3] = 2;// 非接触不显示金额
                    dispData[4] = 1;// 非接触界面未授权显示无限授权
                }
            }
        }
        // When pucUird is present, byte 5 depends only on pucUird[1] and not on the status.
        if (pucUird != null && pucUird.length > 0) {
            if (pucUird.length > 1 && pucUird[1] == 0x04) {
                dispData[5] = 1;// 接触提示输入卡号
            } else if (pucUird.length > 1 && pucUird[1] == 0x05) {
                dispData[5] = 2;// 原界面显示不用输入卡号
            }
        } else {
            if (ucOpsStatus == 0x20 || ucOpsStatus == 0x40 || ucOpsStatus == 0x60) {
                dispData[5] = 2;// 原界面显示不用输入卡号
            }
        }
        if (pucUird != null && pucUird.length >= 5) {
            dispData[6] = pucUird[2];
            dispData[7] = pucUird[3];
            dispData[8] = pucUird[4];
        }
        if (mEmvTransListener != null) {
            mEmvTransListener.onEmvTerGetInputDisp(dispData);
        }
        TYLog.d(TAG, "^^ JAVA emvDispMsg OUT ^^");
        return 0;
    }

    /**
     * Counts successful emvAppConfirm calls, and is shared across instances. Only the very first
     * call passes true to onWaitAppSelect. The counter is only incremented here.
     */
    private static int count = 0;

    @Override
    public int emvAppConfirm(int ucAppNum, byte[] pucAppData, byte[] pucAppCfm) {
        TYLog.d(TAG, "^^ JAVA emvAppConfirm IN ^^");
        TYLog.d(TAG, "Param In ucAppNum:" + ucAppNum);

        TYLog.d(TAG, "Param In pucAppData:" + GPMethods.bytesToHexString(pucAppData));
        List<String> apps = new ArrayList<String>();
        List<Tlv> tempTlv = TlvUtils.builderTlvList(GPMethods.bytesToHexString(pucAppData));
        for (Tlv tlv : tempTlv) {
            byte[] bytes = GPMethods.str2bytes(tlv.getValue());
            String appnames = new String(bytes, StandardCharsets.US_ASCII);
            apps.add(appnames);
        }
        int result = mEmvTransListener.onWaitAppSelect(apps, count == 0);
        if (result < 0 || result > ucAppNum || pucAppCfm == null || pucAppCfm.length <= 0) {
            TYLog.e(TAG, "^^ JAVA emvAppConfirm ERROR ^^");
            return -1;
        }
        pucAppCfm[0] = (byte) result;
        count += 1;
        TYLog.d(TAG, "^^ JAVA emvAppConfirm OUT ^^");
        return 0;
    }

    @Override
    public int emvCardNoConfirm(byte[] pucPan) {
        TYLog.d(TAG, "^^ JAVA emvCardNoConfirm IN ^^");
        int result = -1;
        if (mEmvTransListener != null) {
            if (pucPan != null && pucPan.length > 1 && pucPan[pucPan.length - 1] == 0x00) {
                pucPan = Arrays.copyOfRange(pucPan, 0, pucPan.length - 1);
            }
            String hex = new String(pucPan).toUpperCase(Locale.getDefault());
            if (hex.endsWith("")) {
                hex = hex.substring(0, hex.length() - 1);
            }
            result = mEmvTransListener.onConfirmCardNo(hex);
        }
        TYLog.d(TAG, "^^ JAVA emvCardNoConfirm OUT ^^");
        return result;
    }

    @Override
    public int emvLicenseConfirm(int ucLicenseType, byte[] pszLicense) {
        TYLog.d(TAG, "^^ JAVA emvLicenseConfirm IN ^^");
        TYLog.d(TAG, "Param In ucLicenseType:" + ucLicenseType);
        TYLog.d(TAG, "Param In pszLicense:" + new String(pszLicense));
        int result = -1;
        if (pszLicense != null && pszLicense.length > 0) {
            result = mEmvTransListener.onCertVerfiy(String.valueOf(ucLicenseType), new String(pszLicense));
        }
        TYLog.d(TAG, "^^ JAVA emvLicenseConfirm OUT ^^");
        return result;
    }

    @Override
    public int emvInputPIN(int ucPinFlag, byte[] pucEncryptPin, int time) {
        TYLog.d(TAG, "^^ JAVA emvInputPIN IN ^^");
        PINResult pinResult;
        if (ucPinFlag == 0x01) {
            pinResult = mEmvTransListener.onCardHolderPwd(true, time);
        } else {
            pinResult = mEmvTransListener.onCardHolderPwd(false, time);
        }
        if (pinResult == null) {
            TYLog.e(TAG, "^^ JAVA emvInputPIN ERROR ^^");
            return -1;
        }
        int resultCode = pinResult.getResultCode();
        int result = -1;
        byte[] pindata = pinResult.getPindata();

        switch (resultCode) {
            case 0:
                if (pindata != null) {
                    // pucEncryptPin must be at least as long as the PIN data, and at least 8 bytes
                    // for the code-1 path.
                    System.arraycopy(pindata, 0, pucEncryptPin, 0, pindata.length);
                    result = TY_OK;
                }
                break;
            case 1:
                for (int i = 0; i < 8; i++) {
                    pucEncryptPin[i] = 0;
                }
                break;
            default:
        }

        TYLog.d(TAG, "^^ JAVA emvInputPIN OUT ^^");
        return result;
    }

    @Override
    public int emvCardTransmit(int ucChannelType, byte[] pucSendApduBuffer, byte[] pucRecvApduBuffer) {
        TYLog.d(TAG, "^^ JAVA emvCardTransmit IN ^^");
        TYLog.d(TAG, "Param In ucChannelType: " + ucChannelType);
        TYLog.d(TAG, GPMethods.bytesToHexString(pucSendApduBuffer) + "");
        byte[] result = null;
        if (PosEvent.eventType == 3) {
            result = mDeviceApi.emvIcCardPassThrough(pucSendApduBuffer);
        }
        if (PosEvent.eventType == 5) {
            result = mDeviceApi.emvNfcPassThrough(pucSendApduBuffer);
        }
        if (result == null || result.length == 0
                || pucRecvApduBuffer == null || result.length > pucRecvApduBuffer.length) {
            TYLog.e(TAG, "^^ JAVA emvCardTransmit ERROR ^^");
            return -1;
        } else {
            System.arraycopy(result, 0, pucRecvApduBuffer, 0, result.length);
            TYLog.d(TAG, GPMethods.bytesToHexString(pucRecvApduBuffer) + "");
            TYLog.d(TAG, "^^ JAVA emvCardTransmit OUT ^^");
            return result.length;
        }
    }

    @Override
    public int emvAlgHashSha1(byte[] pHashSrc, byte[] pHashDst) {
        TYLog.d(TAG, "^^ JAVA emvAlgHashSha1 IN ^^");
        TYLog.d(TAG, "pHashSrc : " + GPMethods.bytesToHexString(pHashSrc));

        byte[] sha1Hash = mDeviceApi.getSha1Hash(pHashSrc);

        if (sha1Hash == null || sha1Hash.length == 0) {
            TYLog.e(TAG, "^^ JAVA emvAlgHashSha1 ERROR ^^");
            return -1;
        }
        System.arraycopy(sha1Hash, 0, pHashDst, 0, sha1Hash.length);
        Object[] decoded = new Object[1];
        // Produces the log prefix with decodeChars; the length argument works out to 16.
        decodeChars(View.getDefaultSize(0, 0) + 16, new char[]{}, decoded);
        TYLog.d(TAG, (String) decoded[0] + GPMethods.bytesToHexString(pHashDst));
        TYLog.d(TAG, "^^ JAVA emvAlgHashSha1 OUT ^^");
        return 0;
    }

    @Override
    public int emvAlgHashSm3(byte[] pHashSrc, byte[] pHashDst) {
        TYLog.d(TAG, "");
        TYLog.d(TAG, "pHashSrc : " + GPMethods.bytesToHexString(pHashSrc));
        byte[] sm3Hash = mDeviceApi.emvGetSm3Hash(pHashSrc);
        if (sm3Hash == null || sm3Hash.length == 0) {
            TYLog.e(TAG, "^^ JAVA emvAlgHashSm3 ERROR ^^");
            return -1;
        } else {
            System.arraycopy(sm3Hash, 0, pHashDst, 0, sm3Hash.length);
            Object[] decoded = new Object[1];
            decodeChars(15 - TextUtils.lastIndexOf("", '0', 0, 0), new char[]{}, decoded);
            TYLog.d(TAG, (String) decoded[0] + GPMethods.bytesToHexString(pHashDst));
            TYLog.d(TAG, "");
            return 0;
        }
    }

    @Override
    public int emvAlgRsaPuk(byte[] pDataDst, byte[] pPN, byte[] pDataSrc, byte[] pEx) {
        TYLog.d(TAG, "");
        TYLog.d(TAG, GPMethods.bytesToHexString(pPN) + "");
        TYLog.d(TAG, GPMethods.bytesToHexString(pDataSrc) + "");
        TYLog.d(TAG, GPMethods.bytesToHexString(pEx) + "");
        String pn = TlvUtils.packet("", pPN);
        String ex = TlvUtils.packet("", pEx);
        String data = TlvUtils.packet("", pDataSrc);
        byte[] tobysss = GPMethods.str2bytes(pn + ex + data);
        byte[] rsaDecrypt = mDeviceApi.getRsaDecrypt(tobysss);
        if (rsaDecrypt == null || rsaDecrypt.length == 0) {
            return -1;
        }
        System.arraycopy(rsaDecrypt, 0, pDataDst, 0, rsaDecrypt.length);
        TYLog.d(TAG, GPMethods.bytesToHexString(pDataDst) + "");
        TYLog.d(TAG, "");
        return 0;
    }

    @Override
    public int emvAlgSm2VerifySign(byte[] pPubkey, byte[] pMessage, byte[] pSign) {
        TYLog.d(TAG, "^^ JAVA emvAlgSm2VerifySign IN ^^");
        TYLog.d(TAG, GPMethods.bytesToHexString(pPubkey) + "");
        TYLog.d(TAG, "pHashSrc : " + GPMethods.bytesToHexString(pMessage));

        byte[] data = new byte[pPubkey.length + pMessage.length + pSign.length];
        System.arraycopy(pPubkey, 0, data, 0, pPubkey.length);
        System.arraycopy(pMessage, 0, data, pPubkey.length, pMessage.length);
        System.arraycopy(pSign, 0, data, pPubkey.length + pMessage.length, pSign.length);

        boolean pass = mDeviceApi.emvGetSm2VerifySign(data);
        if (!pass) {
            TYLog.d(TAG, GPMethods.bytesToHexString(pSign) + "");
            TYLog.d(TAG, "^^ JAVA emvAlgSm2VerifySign OUT ^^");
            return -1;
        }
        return 0;
    }

    @Override
    public int emvAlgGetRandom(byte[] pucRandom) {
        TYLog.d(TAG, "^^ JAVA emvAlgGetRandom IN ^^");
        CommandResponseData randomData = mDeviceApi.getEmvRandom();
        if (randomData.getStatusCode() == 0x9000) {
            byte[] bytes = (byte[]) randomData.getData();
            System.arraycopy(bytes, 0, pucRandom, 0, bytes.length);
        }
        TYLog.d(TAG, "pucRandom : " + GPMethods.bytesToHexString(pucRandom));
        TYLog.d(TAG, "^^ JAVA emvAlgGetRandom OUT ^^");
        return 0;
    }

    @Override
    public int emvSaveFailLog(byte[] pucPan) {
        TYLog.d(TAG, "^^ JAVA emvSaveFailLog IN ^^");
        TYLog.d(TAG, GPMethods.bytesToHexString(pucPan) + "");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSaveFailLog OUT ^^");
        return 0;
    }

    @Override
    public int emvDeleteFailLog(byte[] pucPan) {
        TYLog.d(TAG, "^^ JAVA emvDeleteFailLog IN ^^");
        TYLog.d(TAG, GPMethods.bytesToHexString(pucPan) + "");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteFailLog OUT ^^");
        return 0;
    }

    @Override
    public int emvSaveTornLog(byte[] pucRecord) {
        TYLog.d(TAG, "^^ JAVA emvSaveTornLog IN ^^");
        TYLog.d(TAG, "pucRecord : " + GPMethods.bytesToHexString(pucRecord));
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSaveTornLog OUT ^^");
        return 0;
    }

    @Override
    public int emvReadTornLogByIndex(int uiIndex, byte[] pucRecord) {
        TYLog.d(TAG, "^^ JAVA emvReadTornLogByIndex IN ^^");
        TYLog.d(TAG, "uiIndex : " + uiIndex);
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvReadTornLogByIndex OUT ^^");
        return 0;
    }

    @Override
    public int emvDeleteTornLogByIndex(int uiIndex) {
        TYLog.d(TAG, "^^ JAVA emvDeleteTornLogByIndex IN ^^");
        TYLog.d(TAG, "uiIndex : " + uiIndex);
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteTornLogByIndex OUT ^^");
        return 0;
    }

    @Override
    public int emvDeleteAllTornLog() {
        TYLog.d(TAG, "^^ JAVA emvDeleteAllTornLog IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteAllTornLog OUT ^^");
        return 0;
    }

    @Override
    public int emvGetTornLogSum() {
        TYLog.d(TAG, "^^ JAVA emvGetTornLogSum IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvGetTornLogSum OUT ^^");
        return 0;
    }

    @Override
    public int emvSetDelayMs(int iMilliSec) {
        TYLog.d(TAG, "^^ JAVA emvSetDelayMs IN ^^");
        TYLog.d(TAG, iMilliSec + "");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSetDelayMs OUT ^^");
        return 0;
    }

    @Override
    public int emvGetSysTimer() {
        TYLog.d(TAG, "^^ JAVA emvGetSysTimer IN ^^");
        TYLog.d(TAG, "^^ JAVA emvGetSysTimer OUT ^^");
        return (int) SystemClock.elapsedRealtime();
    }

    @Override
    public int emvSendPack(int ucCmd, byte[] pucData) {
        TYLog.d(TAG, "^^ JAVA emvSendPack IN ^^");
        TYLog.d(TAG, "ucCmd : " + ucCmd);
        TYLog.d(TAG, GPMethods.bytesToHexString(pucData) + "");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSendPack OUT ^^");
        return 0;
    }

    @Override
    public int emvRecvPack(byte[] pucData, byte[] pucDataLen) {
        TYLog.d(TAG, "^^ JAVA emvRecvPack IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvRecvPack OUT ^^");
        return 0;
    }

    @Override
    public int emvAlgDes(byte[] pucDesVector, byte[] aucDesKey, byte[] pucData, int ucMode) {
        TYLog.d(TAG, "");
        TYLog.d(TAG, "pucVector : " + GPMethods.bytesToHexString(pucDesVector));
        TYLog.d(TAG, GPMethods.bytesToHexString(pucData) + "");
        TYLog.d(TAG, "ucMode : " + ucMode);

        String result = GPMethods.desecb(GPMethods.bytesToHexString(aucDesKey), GPMethods.bytesToHexString(pucData), 0);
        if (result == null || result.length() <= 0 || result.length() % 8 != 0) {
            TYLog.e(TAG, "^^ JAVA emvAlgDes ERROR ^^");
            return -1;
        }
        byte[] bytes = GPMethods.str2bytes(result);
        System.arraycopy(bytes, 0, pucData, 0, bytes.length);
        TYLog.d(TAG, "pucData out : " + Arrays.toString(pucData));
        TYLog.d(TAG, "^^ JAVA emvAlgDes OUT ^^");
        return 0;
    }

    @Override
    public int emvAlgAes(byte[] pucAesVector, byte[] aucAesKey, byte[] pucData, int ucMode) {
        TYLog.d(TAG, "");
        TYLog.d(TAG, "pucVector : " + GPMethods.bytesToHexString(pucAesVector));
        TYLog.d(TAG, GPMethods.bytesToHexString(pucData) + "");
        TYLog.d(TAG, "ucMode : " + ucMode);
        TYLog.d(TAG, "pucData out : " + Arrays.toString(pucData));
        TYLog.d(TAG, "^^ JAVA emvAlgDes OUT ^^");
        return 0;
    }

    /**
     * Gets the amount from the listener, left-pads its decimal digits with zeros to 6 and converts
     * the digit string as hex, producing packed BCD. For example, 1234 becomes "001234" and then
     * bytes 00 12 34. pucAmount must hold the converted bytes.
     */
    public int emvInputAmount(byte[] pucAmount) {
        TYLog.d(TAG, "^^ JAVA emvInputAmount IN ^^");
        TYLog.d(TAG, "pucAmount in : " + GPMethods.bytesToHexString(pucAmount));
        long count = mEmvTransListener.onInputAmount();
        String amount = GPMethods.paddingLeft0(String.valueOf(count), 6);
        byte[] tobysss = GPMethods.str2bytes(amount);
        System.arraycopy(tobysss, 0, pucAmount, 0, tobysss.length);
        Object[] decoded = new Object[1];
        decodeChars(16 - TextUtils.indexOf("", "", 0, 0), new char[]{}, decoded);
        TYLog.d(TAG, (String) decoded[0] + GPMethods.bytesToHexString(pucAmount));
        TYLog.d(TAG, "^^ JAVA emvInputAmount OUT ^^");
        return 0;
    }

    // 开启输密键盘
    private PINResult startPinPad() {
        // Returns null when the PIN pad app is not installed.
        if (!checkPinpadExist())
            return null;

        int pid = getPidByPackageName(mContext, PINPAD_PACKAGE);
        // An already-running PIN pad process is ended first, and the method polls every 10 ms
        // until its pid is gone, so the new activity starts from a fresh process.
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
        if (pid != -1 && isProcessExist(mContext, pid)) {
            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(PINPAD_PACKAGE);
            // 等待进程结束
            while (isProcessExist(mContext, pid)) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
        }

        Intent it = new Intent("com.cylalix.tysecuritypin.keyboard.main");
        // The extras are all fixed: a 60-second timeout, PIN length from 1 to 6, sound on, and the
        // offline-PIN flag.
        it.putExtra("timeout", "60");
        it.putExtra("minLen", "1");
        it.putExtra("maxLen", "6");
        it.putExtra("isHasSound", true);
        it.putExtra("isOfflinePin", true);
        // 没有下面这条语句无法启动
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);

        // 阻塞当前线程，等待进程被终止
        while (true) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }

    }

    // 判断进程是否存在
    private boolean isProcessExist(Context context, int pid) {
        // Returns true only if some running process reports this pid. It returns false when no
        // ActivityManager is available.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkPinpadExist() {
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were uninstalled but kept their
            // data, so such a package still counts as present.
            mContext.getPackageManager().getApplicationInfo(
                    PINPAD_PACKAGE, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    private int getPidByPackageName(Context context, String packageName) {
        // Returns the pid of the first running process whose name equals the package name, or -1
        // when there is none or when the arguments are missing.
        int pid = -1;
        if (context == null || packageName == null || packageName.length() == 0) {
            return pid;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (RunningAppProcessInfo info : infos) {
            if (info.processName.equals(packageName)) {
                pid = info.pid;
                break;
            }
        }
        return pid;
    }

    // 从 seed 中解出字符串，结果放在 out[0]
    private static void decodeBytes(final int length, final byte offset, final int start, final Object[] out) {
        // Writes length + 1 bytes. The first byte is 111 - start. Each later byte is the previous
        // value minus (table entry + 1), reading the table from index 35 - offset * 31 onward. The
        // table must therefore hold enough entries from that index, or the reads throw.
        int value = 111 - start;
        int current = 35 - offset * 31;
        final byte[] seed = EmvTerminalImpl.seed;
        int size = length + 1;
        final byte[] bytes = new byte[size];
        decode:
        {
            int delta;
            int position;
            int written;
            if (seed == null) {
                delta = size;
                position = current;
                written = 0;
            } else {
                written = 0;
                bytes[written] = (byte) value;
                if (++written == size) {
                    break decode;
                }
                delta = seed[current];
                position = current;
                current = value;
            }
            while (true) {
                position++;
                current = current - delta - 1;
                bytes[written] = (byte) current;
                if (++written == size) {
                    break;
                }
                delta = seed[position];
            }
        }
        // The hibyte constructor maps each byte to a char with a zero high byte, so a negative
        // byte b becomes char (b & 0xFF).
        out[0] = new String(bytes, 0);
    }

    /**
     * Sets the four 16-bit keys that decodeChars mixes into its rounds.
     */
    static void initChars() {
        EmvTerminalImpl.charKey1 = '\uc028';
        EmvTerminalImpl.charKey2 = '\ueaf3';
        EmvTerminalImpl.charKey3 = '\ua9d0';
        EmvTerminalImpl.charKey4 = '\u4748';
    }

    /**
     * Sets the stream key, directory and verify values that wrapStream passes into CipherStream.
     */
    static void initConstants() {
        EmvTerminalImpl.updateKey = -1204750317410753564L;
        EmvTerminalImpl.selectDirectory = 0;
        EmvTerminalImpl.verifyKey = 2;
    }

    // 在不声明受检异常的情况下重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char charKey1;
    private static int selectDirectory;
    private static byte[] selectFile;
    private static char charKey2;
    private static char charKey3;
    private static char charKey4;
    private static long updateKey;
    private static int verifyKey;
    /**
     * Public and static, so any class can set them before the kernel asks for AIDs, and the
     * setting applies to all instances. The constructor clears both.
     */
    public static boolean isIC;
    public static boolean isRF;

    static {
        // Runs once at class load, so the key fields are filled before any decode or stream wrap
        // can run.
        writeLimit = 244;
        initChars();
        initConstants();
    }
}
