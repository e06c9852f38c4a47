/*
 * Static helpers and constants for PIN pad key slots, which are addressed by key type (master or
 * work) and length type (single or double). getRealIndex and getKeyLengthByRealIndex convert
 * between a caller's index and the stored slot using the double-length head constants.
 * parseDealCmdTlvData turns tag, two-byte length and value entries into a map of tag to hex text.
 * keyCodeConvert maps key numbers to byte values, and isSupportNewInterface, run once while the
 * class initializes, sizes MKEY_EXTERNAL_MAX_INDEX.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import android.os.Build;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 功　能：PinPad设备工具类
 */
public class PinPadUtils {


    /**
     * Tested by getRealIndex and getKeyLengthByRealIndex; any key type other than 0 is handled
     * there as a work key.
     */
    public static final int KEY_TYPE_MKEY = 0;

    public static final int KEY_TYPE_WKEY = 1;

    private static final int MKEY_EXTERNAL_MAX_INDEX_OLD = 20;
    private static final int MKEY_EXTERNAL_MAX_INDEX_NEW = 100;

    /**
     * Master slots run 0 to 101 for single length and 102 to 203 for double, so the two ranges
     * adjoin and each holds 102 slots.
     */
    public static final int MKEY_INDEX_SINGLE_HEAD = 0;

    public static final int MKEY_INDEX_SINGLE_END = 101;

    /**
     * Work slots run 0 to 127 for single length and 128 to 255 for double, so every work slot fits
     * in one unsigned byte.
     */
    public static final int WKEY_INDEX_SINGLE_HEAD = 0;

    public static final int WKEY_INDEX_SINGLE_END = 127;

    public static final int MKEY_INDEX_DOUBLE_HEAD = 102;

    public static final int MKEY_INDEX_DOUBLE_END = 203;

    public static final int WKEY_INDEX_DOUBLE_HEAD = 128;

    public static final int WKEY_INDEX_DOUBLE_END = 255;

    /**
     * getRealIndex logs KEY_LENGTH_SINGLE as DES and any other length type as 3DES.
     */
    public static final int KEY_LENGTH_SINGLE = 0;

    public static final int KEY_LENGTH_DOUBLE = 1;

    /**
     * Fixed during class initialization, because it calls isSupportNewInterface then; if that call
     * throws, the class fails to initialize.
     */
    public static  final int  MKEY_EXTERNAL_MAX_INDEX = isSupportNewInterface() ? MKEY_EXTERNAL_MAX_INDEX_NEW : MKEY_EXTERNAL_MAX_INDEX_OLD ;

    /**
     * The four *_INDEX_OFFSET values, 0 to 3, exactly fill one block of this size.
     */
    public static final int EACH_WKEY_BLOCK_OF_MKEY = 4;

    public static final int PLAINKEY_INDEX_OFFSET = 80;


    public static final int TEK_INDEX_OFFSET = 3;


    public static final int TDK_INDEX_OFFSET = 2;


    public static final int TPK_INDEX_OFFSET = 1;


    public static final int TAK_INDEX_OFFSET = 0;

    /**
     * Equals WKEY_INDEX_SINGLE_END, the last single-length work slot.
     */
    public static final int WKEY_INDEX_TMP = 127;


    /**
     * 解析TLV数据：1字节tag，2字节长度，随后为值
     */
    static Map<Byte, String> parseDealCmdTlvData(byte[] rxData) {
        // Fixed 1024-byte buffer: if rxData is longer, put throws BufferOverflowException before
        // any parsing.
        ByteBuffer b = ByteBuffer.allocate(1024);
        b.put(rxData);
        int index = 0;
        byte tag = 0;
        byte[] rxLenByte = new byte[4];
        byte[] valueByte = null;
        Map<Byte, String> map = new HashMap<Byte, String>();
        ((Buffer) b).flip();
        int rxLen = 0;
        int step = 0;
        // Step 0 takes a tag, step 1 gathers two length bytes, step 2 fills the value. A value cut
        // short by the end of data is never added.
        while (b.hasRemaining()) {
            byte nb = b.get();
            switch (step){
                case 0:
                    tag = nb;
                    index = 0;
                    step++;
                    break;
                case 1:
                    rxLenByte[index] = nb;
                    index ++;
                    if (index >= 2) {
                        rxLen = ByteUtils.byte2int(rxLenByte[0], rxLenByte[1]);
                        LogUtils.debug("rxLen = {}", rxLen);
                        index = 0;
                        valueByte =  new byte[rxLen];
                        step++;
                    }
                    break;
                case 2:
                    // A decoded length of 0 stops parsing at the next byte and returns the map as
                    // it stands, so later entries are dropped.
                    if(valueByte == null || valueByte.length == 0){
                        LogUtils.debug("value is null");
                        return map;
                    }
                    valueByte[index] = nb;
                    index ++;
                    if (index >= rxLen){
                        String data = ByteUtils.byteArray2HexString(valueByte);
                        // Example: if the length bytes decode to 2 and the next bytes are AB CD,
                        // the tag maps to the hex text of those two bytes. A repeated tag replaces
                        // its earlier value.
                        map.put(tag, data);
                        step = 0;
                        index = 0;
                        rxLen = 0;
                    }
                    break;
            }
        }
        return map;
    }

    /**
     * Example: a double-length master key at index 5 gives 5 + 102 = 107, and a double-length work
     * key at index 5 gives 133. A single-length key keeps its index, and no range check is made.
     */
    static int getRealIndex(int keyType, int keyLenType, int index) {
        int realIndex = index;
        if (keyType == KEY_TYPE_MKEY) {
            if (keyLenType == KEY_LENGTH_DOUBLE)
                realIndex = index + MKEY_INDEX_DOUBLE_HEAD;
        } else {
            if (keyLenType == KEY_LENGTH_DOUBLE)
                realIndex = index + WKEY_INDEX_DOUBLE_HEAD;
        }
        LogUtils.debug("getRealIndex keyType is {},keyLength is {},in index = {},out index = {}", keyType == KEY_TYPE_MKEY ? "mkey":"wkey", keyLenType == KEY_LENGTH_SINGLE ? "DES":"3DES",index, realIndex);
        return realIndex;
    }

    /**
     * Example: master slot 107 gives KEY_LENGTH_DOUBLE and 101 gives KEY_LENGTH_SINGLE. Work slots
     * switch to double length at 128.
     */
    static int getKeyLengthByRealIndex(int keyType, int index) {
        LogUtils.debug("getKeyLength keyType is {},in realIndex = {}", keyType == KEY_TYPE_MKEY ? "mkey":"wkey", index);
        if (keyType == KEY_TYPE_MKEY) {
            if (index >= MKEY_INDEX_DOUBLE_HEAD)
                return KEY_LENGTH_DOUBLE;
        } else {
            if (index >= WKEY_INDEX_DOUBLE_HEAD)
                return KEY_LENGTH_DOUBLE;
        }
        LogUtils.debug("getKeyLength keyType is {},in realIndex = {}", keyType == KEY_TYPE_MKEY ? "mkey":"wkey", index);
        return KEY_LENGTH_SINGLE;
    }


    /**
     * 判断是否支持新接口（N3机型或固件日期不早于170306）
     */
    public static boolean isSupportNewInterface() {
        byte[] version = new byte[64];
        boolean ret = false;
        // Model N3, matched in any letter case, returns true without querying the firmware.
        if (android.os.Build.MODEL.equalsIgnoreCase("N3"))
            return true;
        if(Ddi.ddi_sys_get_firmwarever(version, 2) == 0) {
            byte[] bsval = new byte[17];
            System.arraycopy(version, 0, bsval, 0, 17);
            // Takes bytes 8 to 13 as six characters; parseInt throws NumberFormatException on
            // non-digits. Example: "170306" passes, "161231" does not.
            String strDate = new String(Arrays.copyOfRange(bsval, 8, 14));
            int date = Integer.parseInt(strDate);
            if(date >= 170306)
                ret = true;
        }
        return ret;
    }


    /**
     * 键值转换
     *
     * @param keyCode 键码
     * @return 键值
     */
    public static byte keyCodeConvert(int keyCode) {
        byte keyValue;
        switch (keyCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Keys 1 to 9 become ASCII digits, e.g. 5 + 0x30 = 0x35 ('5'). Codes outside 1 to
                // 15 return 0.
                keyValue = (byte) (keyCode + 0x30);
                break;
            case 10:
                keyValue = '*';
                break;
            case 11:
                keyValue = '0';
                break;
            case 12:
                keyValue = '#';
                break;
            case 13:
                keyValue = 0x18;
                break;
            case 14:
                keyValue = (byte) 0xFE;
                break;
            case 15:
                keyValue = 0x0D;
                break;
            default:
                keyValue = 0;
                break;
        }
        return keyValue;
    }
}
