/*
 * Stand-in: the sdk4 terminal's base service (IBaseService), one per process like the device.
 * Key presses a test queues (touch, press) wait for the next PIN entry, as on the device's input.
 * - Device: clock (offset to the system clock, 7-byte BCD yyyyMMddHHmmss), serial number, battery,
 *   tamper switches, versions; buzzer, LEDs and speech are kept in `events` for a test to read.
 * - Cards: simpos cards a test presents (insertIc, tapRf, tapMifare, swipe, two PSAMs) answer
 *   detection (cardInfoBuffer: result code, then lengths and data, e.g. the three track lengths
 *   and tracks that BankCard.parseMagnetic reads), APDUs, MIFARE Classic authentication, block and
 *   value operations, and ISO 14443-A activation. DESFire, FeliCa, Ultralight, M0, logic memory
 *   and NFC-tag commands answer ERR_NO_CARD: no such card is among the stand-in's cards.
 * - PIN entry: the key rectangles come from UI_DATA (Core.generatePINPrepareData's layout: byte 0,
 *   then 8 bytes per key 1-9, 0, cancel, confirm, clean, back: x1 y1 x2 y2, two bytes each, low
 *   first); touch(x, y) stands for the cardholder's finger, press(char) for a key of the built-in
 *   pad ('0'-'9', 'C' cancel, 'E' enter, 'X' clean, 'B' back). Each key is reported through
 *   ICallbackListener (Core.CALLBACK_PIN, {PIN_CMD_UPDATE, digits}), the end through
 *   CALLBACK_PINRESULT ({PIN_CMD_QUIT, result}). The PIN leaves only as an ISO 9564 format 0 block
 *   under the package's PIN key (Core.KEY_REQUEST_PEK) or its DUKPT key, or as an offline VERIFY
 *   to the IC card.
 * - Crypto: keys from the key manager's store (KeyManagerService.STORE) by package and request
 *   type, device keys for dataEnDecrypt / getMac / dataEnDecryptDeviceEx; SM4 is not offered.
 * - Scanner: images a test presents (showBarcode) are decoded with ZXing.
 */
package jalrarix.sdk4.base.service;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrarix.sdk4.base.IBaseService;
import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.base.ICommonCallback;
import jalrarix.sdk4.base.IDecodeCallback;
import jalrarix.sdk4.keymanager.service.DeviceKeys;
import jalrarix.sdk4.keymanager.service.KeyManagerService;
import jalrarix.sdk4.libbasebinder.BankCard;
import jalrarix.sdk4.libbasebinder.Core;
import simpos.Crypto;
import simpos.KeyStore;
import simpos.SimCard;
import simpos.SimMifare;

public class BaseService extends IBaseService.Stub {
    public static final int ERR_PARAM = -1;
    public static final int ERR_NO_KEY = -2;
    public static final int ERR_NO_CARD = -3;
    public static final int ERR_CANCELLED = Core.PIN_QUIT_CANCEL;
    public static final int ERR_TIMEOUT = Core.PIN_QUIT_TIMEOUT;
    public static final int ERR_AUTH = -6;
    public static final int ERR_UNSUPPORTED = -7;
    public static final int PIN_BYPASS = Core.PIN_QUIT_BYPASS;
    private static final String CLOCK = "yyyyMMddHHmmss";
    private static BaseService instance;

    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final SimCard psam1 = SimCard.psam("A000000003869801");
    public final SimCard psam2 = SimCard.psam("A000000003869802");
    public final byte[] tamperSwitches = new byte[2];
    public volatile int batteryPercent = 87;
    private volatile SimCard icCard;
    private volatile SimCard rfCard;
    private volatile SimMifare m1Card;
    private volatile SimCard swiped;
    private final Map<Integer, Boolean> powered = new HashMap<>();
    private final Map<Integer, Integer> validity = new HashMap<>();
    private final LinkedBlockingQueue<Object> keys = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Bitmap> images = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<byte[]> spAnswers = new LinkedBlockingQueue<>();
    private final SecureRandom random = new SecureRandom();
    private final StringBuilder spLog = new StringBuilder();
    private volatile boolean breakOff;
    private volatile long clockOffset;
    private String packageName = "";
    private byte[] serial = "SDK4000000001".getBytes();
    private byte[] lastCallbackData;
    private IDecodeCallback decoder;
    private volatile boolean scanning;
    private int maxMultiRead = 5;
    private int rotation;
    private boolean autoCheck;
    private Map<?, ?> speechSettings;

    public static synchronized BaseService get() {
        if (instance == null) {
            instance = new BaseService();
        }
        return instance;
    }

    public void insertIc(SimCard card) {
        icCard = card;
    }

    public void tapRf(SimCard card) {
        rfCard = card;
    }

    public void tapMifare(SimMifare card) {
        m1Card = card;
    }

    public void swipe(SimCard card) {
        swiped = card;
    }

    public void removeCards() {
        icCard = null;
        rfCard = null;
        m1Card = null;
        swiped = null;
        powered.clear();
    }

    public SimCard icCard() {
        return icCard;
    }

    public void touch(int x, int y) {
        keys.add(new int[]{x, y});
    }

    public void press(char key) {
        keys.add(key);
    }

    public void showBarcode(Bitmap image) {
        images.add(image);
    }

    private static int copy(byte[] value, byte[] out, int[] len) {
        if (out == null || value.length > out.length) {
            return ERR_PARAM;
        }
        System.arraycopy(value, 0, out, 0, value.length);
        if (len != null && len.length > 0) {
            len[0] = value.length;
        }
        return 0;
    }

    @Override
    public void setPackageName(String pkgName) {
        packageName = pkgName == null ? "" : pkgName;
        KeyManagerService.get().setPackageName(packageName);
    }

    @Override
    public int breakOffCommand() {
        breakOff = true;
        return 0;
    }

    // ---- device ----

    @Override
    public int getDateTime(byte[] outData) {
        return copy(Crypto.hex(new SimpleDateFormat(CLOCK, Locale.US).format(System.currentTimeMillis() + clockOffset)), outData, null);
    }

    @Override
    public int setDateTime(byte[] inData) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(CLOCK, Locale.US);
            f.setLenient(false);
            clockOffset = f.parse(Crypto.hex(Arrays.copyOf(inData, 7))).getTime() - System.currentTimeMillis();
            return 0;
        } catch (ParseException | RuntimeException e) {
            return ERR_PARAM;
        }
    }

    @Override
    public int readSN(byte[] outData, int[] len) {
        return copy(serial, outData, len);
    }

    @Override
    public int writeSN(byte[] pSN, int length) {
        if (pSN == null || length <= 0 || length > pSN.length || length > 32) {
            return ERR_PARAM;
        }
        serial = Arrays.copyOf(pSN, length);
        return 0;
    }

    @Override
    public int SerailDebugPort(int len, int iControlFlag) {
        events.add("debug port " + (iControlFlag != 0 ? "on" : "off"));
        return 0;
    }

    /**
     * This terminal has no printer.
     */
    @Override
    public int EmvLib_GetPrintStatus(byte[] inData, int[] outRet) {
        return ERR_UNSUPPORTED;
    }

    @Override
    public int getBatteryLevel(byte[] inData) {
        return copy(new byte[]{(byte) batteryPercent}, inData, null);
    }

    @Override
    public int getTamper(byte[] tamperOut, int[] outLen) {
        return copy(tamperSwitches.clone(), tamperOut, outLen);
    }

    @Override
    public int enableTamper(byte[] tamperIn, int[] outLen) {
        events.add("tamper link " + Crypto.hex(tamperIn));
        outLen[0] = 0;
        return 0;
    }

    @Override
    public int clearTamperStatus() {
        Arrays.fill(tamperSwitches, (byte) 0);
        return 0;
    }

    @Override
    public int getDevicesVersion(byte[] inData, int[] outData) {
        return copy("SP=2.1;BOOT=1.3;HW=S4".getBytes(), inData, outData);
    }

    @Override
    public int getDevicesVersionSTM(byte[] inData, int[] outData) {
        return copy("STM=1.0.4".getBytes(), inData, outData);
    }

    /**
     * {0}: SM (national) algorithms are not offered.
     */
    @Override
    public int getGMStatus(byte[] inData, int[] outData) {
        return copy(new byte[]{0}, inData, outData);
    }

    @Override
    public int writeCallBackData(byte[] inData, int type) {
        lastCallbackData = inData == null ? null : inData.clone();
        return 0;
    }

    @Override
    public int writeCallBackDataWithCommandID(int command, byte[] inData, int type) {
        return writeCallBackData(inData, type);
    }

    @Override
    public int buzzer() {
        events.add("beep");
        return 0;
    }

    @Override
    public int buzzerEx(int iCount) {
        events.add("beep x" + iCount);
        return iCount < 0 ? ERR_PARAM : 0;
    }

    @Override
    public int buzzerEx2(int iTimeOut, int iOn, int iOff) {
        events.add("beep " + iTimeOut + "ms on " + iOn + " off " + iOff);
        return 0;
    }

    @Override
    public int buzzerFrequencyEx(int fre, int en, int times) {
        events.add("beep " + fre + "Hz x" + times);
        return 0;
    }

    @Override
    public int led(int index, int onTime, int offTime, int mode, int offLine) {
        events.add("led " + index + " mode " + mode);
        return 0;
    }

    @Override
    public int ledFlash(int color1, int onTime, int offTime, int color2, int offLine, int mode, int Num) {
        events.add("led flash " + color1 + "/" + color2 + " x" + Num);
        return 0;
    }

    @Override
    public int pinPadRotation() {
        rotation = (rotation + 1) % 4;
        return 0;
    }

    @Override
    public int genereateRandomNum(int length, byte[] outdata) {
        if (outdata == null || length <= 0 || length > outdata.length) {
            return ERR_PARAM;
        }
        byte[] r = new byte[length];
        random.nextBytes(r);
        System.arraycopy(r, 0, outdata, 0, length);
        return 0;
    }

    @Override
    public int GetSPLog(int cmd, int subCmd, int[] outLen, byte[] ioBuf) {
        byte[] log;
        synchronized (spLog) {
            log = spLog.toString().getBytes();
        }
        return copy(Arrays.copyOf(log, Math.min(log.length, ioBuf.length)), ioBuf, outLen);
    }

    @Override
    public int SetKernel(int set, int tmp, int result) {
        events.add("kernel " + set + "," + tmp + "," + result);
        return 0;
    }

    /**
     * Frames sent to the secure processor are APDUs to its secure element (the second PSAM); the
     * answers queue up for SDK_ReadData.
     */
    @Override
    public int SDK_SendData(byte[] data_in, int inlen) {
        if (data_in == null || inlen < 4 || inlen > data_in.length) {
            return ERR_PARAM;
        }
        synchronized (spLog) {
            spLog.append("send ").append(Crypto.hex(data_in, 0, inlen)).append('\n');
        }
        spAnswers.add(psam2.transmit(Arrays.copyOf(data_in, inlen)));
        return 0;
    }

    @Override
    public int SDK_ReadData(byte[] data_out, int[] real_outlen) {
        byte[] a = spAnswers.poll();
        return a == null ? ERR_NO_CARD : copy(a, data_out, real_outlen);
    }

    @Override
    public int SDK_SendData_unlock(byte[] data_in, int inlen) {
        return SDK_SendData(data_in, inlen);
    }

    @Override
    public int SDK_ReadData_unlock(byte[] data_out, int[] real_outlen) {
        return SDK_ReadData(data_out, real_outlen);
    }

    @Override
    public String getSystemSn() {
        return new String(serial);
    }

    @Override
    public int getSpID(byte[] pSN, int[] length) {
        return copy(Crypto.hex("5350000000000001"), pSN, length);
    }

    @Override
    public String getSDKVersion() {
        return "simpos-base-1.0";
    }

    @Override
    public String getFirmWareNumber() {
        return "FW-S4-2.1";
    }

    @Override
    public String getSCVersion() {
        return "SC-1.0";
    }

    /**
     * {2}: started and running.
     */
    @Override
    public int getDeviceStatus(byte[] pHandle, int[] pLength) {
        return copy(new byte[]{2}, pHandle, pLength);
    }

    @Override
    public int getSPKernelVersion(byte[] pSPKernelVersion, int[] pVersiLen) {
        return copy("SPK-2.1".getBytes(), pSPKernelVersion, pVersiLen);
    }

    /**
     * Takes the update chunk by chunk; realReadLen[0] is what was accepted.
     */
    @Override
    public int spUpdate(int index, int readLen, int writeLen, int bufLen, byte[] datBuf, byte[] cExtendCmd, int[] realReadLen) {
        if (datBuf == null || writeLen < 0 || writeLen > datBuf.length) {
            return ERR_PARAM;
        }
        events.add("sp update block " + index + " (" + writeLen + " bytes)");
        realReadLen[0] = writeLen;
        return 0;
    }

    @Override
    public int setSupportSM(boolean flag) {
        return flag ? ERR_UNSUPPORTED : 0;
    }

    // ---- speech ----

    @Override
    public int checkSpeechServiceInstall() {
        return 0;
    }

    @Override
    public int speech(String text, ICommonCallback iCommonBack) {
        if (text == null) {
            return ERR_PARAM;
        }
        events.add("speak " + text);
        new Thread(() -> {
            try {
                if (iCommonBack != null) {
                    iCommonBack.CommonCallback(0);
                }
            } catch (RemoteException e) {
            }
        }, "speech").start();
        return 0;
    }

    @Override
    public int speechStop() {
        events.add("speech stopped");
        return 0;
    }

    @Override
    public int speechInit(Map mapValue) {
        speechSettings = mapValue;
        return 0;
    }

    // ---- crypto ----

    private static byte[] slice(byte[] b, int len) {
        return Arrays.copyOf(b, Math.max(0, Math.min(len, b.length)));
    }

    @Override
    public int dataEnDecrypt(byte[] inData, int bEncrypt, byte[] outData, int[] outLen) {
        if (inData == null) {
            return ERR_PARAM;
        }
        byte[] data = bEncrypt == Core.ENCRYPT_MODE ? Crypto.zeroPad(inData, 16) : inData;
        if (data.length % 16 != 0) {
            return ERR_PARAM;
        }
        return copy(Crypto.cipher(Crypto.AES, bEncrypt == Core.ENCRYPT_MODE, DeviceKeys.data(), null, data), outData, outLen);
    }

    @Override
    public int getMac(byte[] inData, int inDatalen, byte[] handle, int[] outhandle) {
        if (inData == null) {
            return ERR_PARAM;
        }
        return copy(Crypto.cbcMac(Crypto.AES, DeviceKeys.mac(), slice(inData, inDatalen)), handle, outhandle);
    }

    private KeyStore.Key storedKey(String pkg, int type) {
        return KeyManagerService.STORE.get(KeyManagerService.name(pkg == null || pkg.isEmpty() ? packageName : pkg, type, null));
    }

    /**
     * The working key: the stored key itself, or key4 (keylen bytes) decrypted under it.
     */
    private static byte[] workingKey(KeyStore.Key k, byte[] key4, int keylen) {
        return keylen > 0 && key4 != null ? Crypto.cipher(k.alg, false, k.value, null, slice(key4, keylen)) : k.value;
    }

    private static int algorithm(int code, KeyStore.Key k) {
        return code == Core.ALGORITHM_AES ? Crypto.AES : code == Core.ALGORITHM_DES || code == Core.ALGORITHM_3DES ? Crypto.TDES
                : code == Core.EnDecrypt_SM4 ? -1 : k.alg;
    }

    /**
     * indata (whole blocks) is replaced by its encryption (mode ENCRYPT_MODE) or decryption, ECB,
     * or CBC when ivlen is not 0; outdata[0] is its length.
     */
    private int crypt(int algorithm, int mode, KeyStore.Key k, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata,
                      int[] outdata) {
        if (k == null) {
            return ERR_NO_KEY;
        }
        int alg = algorithm(algorithm, k);
        if (alg < 0) {
            return ERR_UNSUPPORTED;
        }
        byte[] key = workingKey(k, key4, keylen);
        int bs = Crypto.blockSize(alg);
        if (indata == null || indata.length % bs != 0) {
            return ERR_PARAM;
        }
        byte[] out = Crypto.cipher(alg, (mode & 1) == Core.ENCRYPT_MODE, key, ivlen > 0 ? Arrays.copyOf(iv, bs) : null, indata);
        System.arraycopy(out, 0, indata, 0, out.length);
        outdata[0] = out.length;
        return 0;
    }

    @Override
    public int dataEnDecryptEx(int algorithm, int mode, String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4,
                               int keylen, byte[] indata, int[] outdata) {
        return crypt(algorithm, mode, storedKey(key1, key2), iv, ivlen, key4, keylen, indata, outdata);
    }

    @Override
    public int dataEnDecryptExIndex(int algorithm, int mode, int key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4,
                                    int keylen, byte[] indata, int[] outdata) {
        return crypt(algorithm, mode, storedKey(packageName, key2), iv, ivlen, key4, keylen, indata, outdata);
    }

    /**
     * "X919" (ISO 9797-1 algorithm 3, double-length DES keys) or "CBC" (algorithm 1) over indata,
     * which is replaced by the MAC; outdata[0] is its length.
     */
    private static int mac(String type, KeyStore.Key k, byte[] key, byte[] indata, int[] outdata) {
        if (k == null) {
            return ERR_NO_KEY;
        }
        if (indata == null) {
            return ERR_PARAM;
        }
        byte[] m = "X919".equals(type) && k.alg != Crypto.AES && key.length == 16 ? Crypto.retailMac(key, indata)
                : Crypto.cbcMac(k.alg, key, indata);
        Arrays.fill(indata, (byte) 0);
        System.arraycopy(m, 0, indata, 0, Math.min(m.length, indata.length));
        outdata[0] = m.length;
        return 0;
    }

    @Override
    public int getMacEx(String key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) {
        KeyStore.Key k = storedKey(key1, key2);
        return mac("X919", k, k == null ? null : workingKey(k, key4, keylen), indata, outdata);
    }

    @Override
    public int getMacExIndex(int algorithm, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata,
                             int[] outdata) {
        KeyStore.Key k = storedKey(packageName, key2);
        return mac(algorithm == Core.GETMAC_3DES ? "X919" : "CBC", k, k == null ? null : workingKey(k, key4, keylen), indata, outdata);
    }

    @Override
    public int getMacWithAlgorithm(String type, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata,
                                   int[] outdata) {
        KeyStore.Key k = storedKey(packageName, key2);
        return mac(type, k, k == null ? null : workingKey(k, key4, keylen), indata, outdata);
    }

    /**
     * DUKPT: the MAC key of the current KSN of the package's IPEK named key1.
     */
    @Override
    public int getMacForIPEK(String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata,
                             int[] outdata) {
        KeyStore.Key k = KeyManagerService.ipek(packageName, key1);
        return mac("X919", k, k == null ? null : Crypto.dukptMacKey(k.dukptKey()), indata, outdata);
    }

    @Override
    public int dataEnDecryptForIPEK(int algorithm, int mode, String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4,
                                    int keylen, byte[] indata, int[] outdata) {
        KeyStore.Key k = KeyManagerService.ipek(packageName, key1);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return crypt(algorithm, mode, new KeyStore.Key(Crypto.TDES, Crypto.dukptDataKey(k.dukptKey()), null), iv, ivlen, null, 0,
                indata, outdata);
    }

    /**
     * With the device data key: algorithm Core.EnDecrypt_* (SM4 not offered), mode 0 encrypt,
     * ECB, or CBC with iv when ivLen is not 0; zero padding.
     */
    @Override
    public int dataEnDecryptDeviceEx(byte algorithm, int mode, int keyType, int keyIndex, int ivLen, byte[] iv, int inLen,
                                     byte[] inData, int padding, byte[] outData, int[] outLen) {
        if (algorithm == Core.EnDecrypt_SM4) {
            return ERR_UNSUPPORTED;
        }
        int alg = algorithm == Core.EnDecrypt_AES ? Crypto.AES : Crypto.TDES;
        if (inData == null) {
            return ERR_PARAM;
        }
        int bs = Crypto.blockSize(alg);
        byte[] data = Crypto.zeroPad(slice(inData, inLen), bs);
        return copy(Crypto.cipher(alg, mode == 0, DeviceKeys.data(), ivLen > 0 ? Arrays.copyOf(iv, bs) : null, data), outData, outLen);
    }

    /**
     * The secure processor makes a new random key of request type keyUsed for the package; outbuf
     * receives its check value.
     */
    @Override
    public int Get_KeySign(int outLen, int keyUsed, int keyIndex, byte[] inbuf, int mode, byte[] keybuf, byte[] outbuf) {
        byte[] key = new byte[16];
        random.nextBytes(key);
        KeyManagerService.STORE.put(KeyManagerService.name(packageName, keyUsed, null), new KeyStore.Key(Crypto.TDES, key, null));
        return copy(Crypto.kcv(Crypto.TDES, key), outbuf, null);
    }

    // ---- PIN ----

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
    }

    /**
     * The key under a touch: '0'-'9', 'C' cancel, 'E' confirm, 'X' clean, 'B' back; 0 for none.
     */
    private static char keyAt(byte[] ui, int uiLen, int x, int y) {
        String order = "1234567890CEXB";
        for (int i = 0; i < order.length() && 1 + i * 8 + 8 <= Math.min(uiLen, ui.length); i++) {
            int off = 1 + i * 8;
            if (x >= le16(ui, off) && x < le16(ui, off + 4) && y >= le16(ui, off + 2) && y < le16(ui, off + 6)) {
                return order.charAt(i);
            }
        }
        return 0;
    }

    private int pinResult;

    /**
     * The PIN, "" for a bypass, or null (pinResult says cancel or timeout). format bits: 4 a
     * timeout cancels, 5 bypass allowed, 6 a timeout confirms, 7 confirm with no digits allowed.
     */
    private String enterPin(byte[] ui, int uiLen, int minLen, int maxLen, int timeoutSeconds, int format, ICallbackListener cb)
            throws RemoteException {
        StringBuilder pin = new StringBuilder();
        long end = System.currentTimeMillis() + (timeoutSeconds > 0 ? timeoutSeconds : 60) * 1000L;
        while (true) {
            Object k;
            try {
                k = keys.poll(Math.max(end - System.currentTimeMillis(), 0), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                k = null;
            }
            if (k == null) {
                if ((format & 0x40) != 0 && pin.length() >= minLen) {
                    break;
                }
                pinResult = Core.PIN_QUIT_TIMEOUT;
                return null;
            }
            char c = k instanceof Character ? (Character) k : ui == null ? 0 : keyAt(ui, uiLen, ((int[]) k)[0], ((int[]) k)[1]);
            if (c >= '0' && c <= '9') {
                if (pin.length() < maxLen) {
                    pin.append(c);
                }
            } else if (c == 'X') {
                pin.setLength(0);
            } else if (c == 'B') {
                pin.setLength(Math.max(pin.length() - 1, 0));
            } else if (c == 'C') {
                pinResult = Core.PIN_QUIT_CANCEL;
                return null;
            } else if (c == 'E') {
                if (pin.length() == 0 && ((format & 0x20) != 0 || (format & 0x80) != 0)) {
                    pinResult = Core.PIN_QUIT_BYPASS;
                    return "";
                }
                if (pin.length() >= minLen) {
                    break;
                }
            } else {
                continue;
            }
            if (cb != null) {
                cb.emvCoreCallback(Core.CALLBACK_PIN, new byte[]{Core.PIN_CMD_UPDATE, (byte) pin.length()}, new byte[8], new int[1]);
            }
        }
        pinResult = Core.PIN_QUIT_SUCCESS;
        return pin.toString();
    }

    private void pinEnd(ICallbackListener cb, int result) throws RemoteException {
        if (cb != null) {
            cb.emvCoreCallback(Core.CALLBACK_PINRESULT, new byte[]{Core.PIN_CMD_QUIT, (byte) result}, new byte[8], new int[1]);
        }
    }

    private int onlinePin(boolean dukpt, int timeout, String showPan, int format, int minLen, int maxLen, byte[] ui, int uiLen,
                          byte[] outdata, ICallbackListener cb) throws RemoteException {
        KeyStore.Key k = dukpt ? KeyManagerService.ipek(packageName, null) : storedKey(packageName, Core.KEY_REQUEST_PEK);
        if (k == null) {
            return ERR_NO_KEY;
        }
        if (showPan == null || showPan.length() < 13 || outdata == null || outdata.length < Crypto.blockSize(k.alg)) {
            return ERR_PARAM;
        }
        String pin = enterPin(ui, uiLen, minLen, maxLen, timeout, format, cb);
        pinEnd(cb, pinResult);
        if (pin == null || pin.isEmpty()) {
            return pinResult;
        }
        byte[] key = dukpt ? Crypto.dukptPinKey(k.dukptKey()) : k.value;
        byte[] block = Crypto.cipher(k.alg, true, key, null, Crypto.zeroPad(Crypto.pinBlock0(pin, showPan), Crypto.blockSize(k.alg)));
        System.arraycopy(block, 0, outdata, 0, block.length);
        return 0;
    }

    @Override
    public int startPinInput(int timeout, String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len,
                             byte[] outdata, ICallbackListener callback) throws RemoteException {
        return onlinePin(false, timeout, showPan, format, minLen, maxLen, UI_DATA, UI_Len, outdata, callback);
    }

    @Override
    public int startPinInputForIPEK(int timeout, String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA,
                                    int UI_Len, byte[] outdata, ICallbackListener callback) throws RemoteException {
        return onlinePin(true, timeout, showPan, format, minLen, maxLen, UI_DATA, UI_Len, outdata, callback);
    }

    /**
     * Offline PIN: the PIN goes to the IC card in a VERIFY (format 2 block); the result is
     * reported as {PIN_CMD_QUIT, 0 or the card's SW2} and returned as 0 or ERR_AUTH.
     */
    private int offlinePin(int minLen, int maxLen, int timeout, byte[] ui, ICallbackListener cb, int[] swOut) throws RemoteException {
        SimCard card = icCard;
        if (card == null || !Boolean.TRUE.equals(powered.get(BankCard.CARD_MODE_ICC))) {
            return ERR_NO_CARD;
        }
        String pin = enterPin(ui, ui == null ? 0 : ui.length, minLen, maxLen, timeout, 0, cb);
        if (pin == null || pin.isEmpty()) {
            pinEnd(cb, pinResult);
            return pinResult;
        }
        StringBuilder b = new StringBuilder("2").append(Integer.toHexString(pin.length())).append(pin);
        while (b.length() < 16) {
            b.append('F');
        }
        byte[] r = card.transmit(Crypto.concat(Crypto.hex("0020008008"), Crypto.hex(b.toString())));
        int sw = (r[0] & 0xFF) << 8 | (r[1] & 0xFF);
        if (swOut != null) {
            swOut[0] = sw;
        }
        pinEnd(cb, sw == 0x9000 ? 0 : r[1]);
        return sw == 0x9000 ? 0 : ERR_AUTH;
    }

    @Override
    public int startPinInputOff(int minLen, int maxLen, int timeout, int algroithm, int ivLen, byte[] IV, ICallbackListener callback,
                                int PIN, byte[] encryptionkey, byte[] UI_DATA) throws RemoteException {
        return offlinePin(minLen, maxLen, timeout, UI_DATA, callback, null);
    }

    /**
     * Offline PIN as above on the built-in pad; pOut[0] is the card's status word.
     */
    @Override
    public int startPinInputOffForPinBlock(int format, int timeout, int leftChars, int rightChars, int mode, byte[] showpan, int inLen,
                                           byte[] pIn, int[] pOut, ICallbackListener callback) throws RemoteException {
        return offlinePin(4, 12, timeout, null, callback, pOut);
    }

    @Override
    public int getOfflinePINTryCounter(int instruct, byte[] showpan, int[] pOut) {
        SimCard card = icCard;
        if (card == null) {
            return ERR_NO_CARD;
        }
        byte[] r = card.transmit(Crypto.hex("80CA9F1700"));
        if (r.length < 6) {
            return ERR_NO_CARD;
        }
        pOut[0] = r[3];
        return 0;
    }

    // ---- card reader ----

    @Override
    public int iccDetect() {
        return icCard != null ? BankCard.CARD_DETECT_EXIST : BankCard.CARD_DETECT_NOTEXIST;
    }

    @Override
    public int piccDetect() {
        return rfCard != null || m1Card != null ? BankCard.CARD_DETECT_EXIST : BankCard.CARD_DETECT_NOTEXIST;
    }

    /**
     * Waits for a card of the modes (CARD_MODE_MAG / _ICC / _PICC bits); buffer: the CARD_READ_*
     * code, then for a swipe the three track lengths and tracks, for a chip or contactless card
     * the ATR or UID length and bytes. A swipe is consumed; a chip or contactless card is powered.
     */
    private int detect(int modes, int timeoutSeconds, byte[] buffer, int[] len) {
        long end = System.currentTimeMillis() + Math.max(timeoutSeconds, 0) * 1000L;
        breakOff = false;
        while (true) {
            byte[] info = null;
            if ((modes & BankCard.CARD_MODE_MAG) != 0 && swiped != null) {
                SimCard c = swiped;
                swiped = null;
                byte[] t1 = c.track1().getBytes();
                byte[] t2 = c.track2().getBytes();
                info = Crypto.concat(new byte[]{BankCard.CARD_READ_BANKCARD, (byte) t1.length, (byte) t2.length, 0}, t1, t2);
            } else if ((modes & BankCard.CARD_MODE_ICC) != 0 && icCard != null) {
                byte[] atr = icCard.reset();
                powered.put(BankCard.CARD_MODE_ICC, true);
                info = Crypto.concat(new byte[]{BankCard.CARD_READ_ICDETACT, (byte) atr.length}, atr);
            } else if ((modes & BankCard.CARD_MODE_PICC) != 0 && (rfCard != null || m1Card != null)) {
                byte[] uid = rfCard != null ? rfCard.uid : m1Card.uid;
                if (rfCard != null) {
                    rfCard.reset();
                }
                powered.put(BankCard.CARD_MODE_PICC, true);
                info = Crypto.concat(new byte[]{BankCard.CARD_READ_PICCDETACT, (byte) uid.length}, uid);
            }
            if (info != null) {
                return copy(info, buffer, len);
            }
            if (breakOff || System.currentTimeMillis() >= end) {
                copy(new byte[]{breakOff ? BankCard.CARD_READ_CANCELED : BankCard.CARD_READ_TIMEOUT}, buffer, len);
                return breakOff ? ERR_CANCELLED : ERR_TIMEOUT;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return ERR_CANCELLED;
            }
        }
    }

    private static final int ALL_MODES = BankCard.CARD_MODE_MAG | BankCard.CARD_MODE_ICC | BankCard.CARD_MODE_PICC;

    @Override
    public int cardReaderDetact(int timeout, int iCardMode, int mode, byte[] cardInfoBuffer, int[] len, String text) {
        return detect(iCardMode, timeout, cardInfoBuffer, len);
    }

    /**
     * Detects any card within iBlockNum seconds.
     */
    @Override
    public int readCard(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, String strShow) {
        return detect(ALL_MODES, iBlockNum, sFunctionName, iFunNameLen);
    }

    @Override
    public int readCardms(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, String strShow) {
        return detect(ALL_MODES, iBlockNum, sFunctionName, iFunNameLen);
    }

    @Override
    public int readCardIndex(byte cardType, int timeOut, int mode, byte[] cardInfoBuffer, int[] len, int driverNum, int arg5, int arg6) {
        return detect(ALL_MODES, timeOut, cardInfoBuffer, len);
    }

    private SimCard apduCard(int cardMode) {
        switch (cardMode) {
            case BankCard.CARD_MODE_ICC:
            case BankCard.CARD_MODE_ICC_APDU:
                return Boolean.TRUE.equals(powered.get(BankCard.CARD_MODE_ICC)) ? icCard : null;
            case BankCard.CARD_MODE_PICC:
            case BankCard.CARD_MODE_NFC:
                return Boolean.TRUE.equals(powered.get(BankCard.CARD_MODE_PICC)) ? rfCard : null;
            case BankCard.CARD_MODE_PSAM1:
            case BankCard.CARD_MODE_PSAM1_APDU:
                return Boolean.TRUE.equals(powered.get(BankCard.CARD_MODE_PSAM1)) ? psam1 : null;
            case BankCard.CARD_MODE_PSAM2_APDU:
                return Boolean.TRUE.equals(powered.get(BankCard.CARD_MODE_PSAM2)) ? psam2 : null;
            default:
                return null;
        }
    }

    @Override
    public int sendAPDU(int cardMode, byte[] sSendApdu, int iSendApduLen, byte[] sRecvApdu, int[] iRecvApduLen) {
        SimCard c = apduCard(cardMode);
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (sSendApdu == null || iSendApduLen > sSendApdu.length) {
            return ERR_PARAM;
        }
        return copy(c.transmit(Arrays.copyOf(sSendApdu, iSendApduLen)), sRecvApdu, iRecvApduLen);
    }

    @Override
    public int transmitPSAM(int slotVoltage, byte[] cmdDu, int cmdduLen, byte[] rspDu, int[] rspduLen) {
        if (cmdDu == null || cmdduLen > cmdDu.length) {
            return ERR_PARAM;
        }
        return copy(psam1.transmit(Arrays.copyOf(cmdDu, cmdduLen)), rspDu, rspduLen);
    }

    /**
     * action CARD_READ_OPEN powers the card of iCardMode (the two PSAM slots are
     * CARD_MODE_PSAM1 and CARD_MODE_PSAM2), CARD_READ_CLOSE powers it off.
     */
    @Override
    public int openCloseCardReader(int action, int iCardMode) {
        int slot = iCardMode == BankCard.CARD_MODE_PSAM2 ? BankCard.CARD_MODE_PSAM2 : iCardMode;
        SimCard c = slot == BankCard.CARD_MODE_ICC ? icCard : slot == BankCard.CARD_MODE_PICC ? rfCard
                : slot == BankCard.CARD_MODE_PSAM1 ? psam1 : slot == BankCard.CARD_MODE_PSAM2 ? psam2 : null;
        if (action == BankCard.CARD_READ_CLOSE) {
            powered.remove(slot);
            return 0;
        }
        if (action != BankCard.CARD_READ_OPEN) {
            return ERR_PARAM;
        }
        if (c == null && !(slot == BankCard.CARD_MODE_PICC && m1Card != null)) {
            return ERR_NO_CARD;
        }
        if (c != null) {
            c.reset();
        }
        powered.put(slot, true);
        return 0;
    }

    /**
     * Powers the IC card; retBuffer gets its ATR.
     */
    @Override
    public int icsLotPower(int block, int arg0, int arg1, byte[] retBuffer, int[] retLen) {
        if (icCard == null) {
            return ERR_NO_CARD;
        }
        powered.put(BankCard.CARD_MODE_ICC, true);
        return copy(icCard.reset(), retBuffer, retLen);
    }

    @Override
    public int getCardSNFunction(byte[] outSerialNum, int[] len) {
        byte[] uid = rfCard != null ? rfCard.uid : m1Card != null ? m1Card.uid : null;
        return uid == null ? ERR_NO_CARD : copy(uid, outSerialNum, len);
    }

    /**
     * Card type (1 ISO 14443-A), UID length, UID, ATQA, SAK.
     */
    @Override
    public int readContactlessInfo(byte[] cardInfoBuffer, int[] cardInfoLen) {
        SimMifare m = m1Card;
        if (m != null) {
            return copy(Crypto.concat(new byte[]{1, (byte) m.uid.length}, m.uid, m.atqa, new byte[]{m.sak}), cardInfoBuffer, cardInfoLen);
        }
        SimCard c = rfCard;
        return c == null ? ERR_NO_CARD
                : copy(Crypto.concat(new byte[]{1, (byte) c.uid.length}, c.uid, Crypto.hex("0400"), new byte[]{0x20}), cardInfoBuffer, cardInfoLen);
    }

    @Override
    public int L1_Contactless_wupa() {
        return rfCard != null || m1Card != null ? 0 : ERR_NO_CARD;
    }

    @Override
    public int rfRequst(int req_code, boolean WakeUpFlg, int cardMode, byte[] cardInfoBuffer, int[] len) {
        if (rfCard == null && m1Card == null) {
            return ERR_NO_CARD;
        }
        return copy(m1Card != null ? m1Card.atqa : Crypto.hex("0400"), cardInfoBuffer, len);
    }

    /**
     * The UID and its check byte (XOR of the UID bytes).
     */
    @Override
    public int rfAnticoll(int bcnt, int cardMode, byte[] cardInfoBuffer, int[] len) {
        byte[] uid = m1Card != null ? m1Card.uid : rfCard != null ? rfCard.uid : null;
        if (uid == null) {
            return ERR_NO_CARD;
        }
        byte bcc = 0;
        for (byte b : uid) {
            bcc ^= b;
        }
        return copy(Crypto.concat(uid, new byte[]{bcc}), cardInfoBuffer, len);
    }

    @Override
    public int rfSelect(byte[] sn, int cardMode, byte[] cardInfoBuffer, int[] len) {
        if (m1Card != null && sn != null && Arrays.equals(Arrays.copyOf(sn, m1Card.uid.length), m1Card.uid)) {
            powered.put(BankCard.CARD_MODE_PICC, true);
            return copy(new byte[]{m1Card.sak}, cardInfoBuffer, len);
        }
        if (rfCard != null && sn != null && Arrays.equals(Arrays.copyOf(sn, rfCard.uid.length), rfCard.uid)) {
            powered.put(BankCard.CARD_MODE_PICC, true);
            return copy(new byte[]{0x20}, cardInfoBuffer, len);
        }
        return ERR_NO_CARD;
    }

    /**
     * cardType[0]: 'A' for the ISO 14443-A card in the field.
     */
    @Override
    public int CardActivation(int mode, int option, byte[] cardType, int[] cardTypeLen) {
        if (rfCard == null && m1Card == null) {
            return ERR_NO_CARD;
        }
        powered.put(BankCard.CARD_MODE_PICC, true);
        return copy(new byte[]{'A'}, cardType, cardTypeLen);
    }

    @Override
    public int emvGuiHalt() {
        keys.add('C');
        return 0;
    }

    @Override
    public void setCardTypeValidity(int cardMode, int v) {
        validity.put(cardMode, v);
    }

    @Override
    public int getCardTypeValidity(int cardMode) {
        Integer v = validity.get(cardMode);
        return v == null ? 1 : v;
    }

    @Override
    public int enableAutoCheckCard(int cardModeType, int status) {
        autoCheck = status != 0;
        return 0;
    }

    // ---- MIFARE Classic ----

    private static int keyType(int mode) {
        return mode == 0 || mode == 0x60 || mode == 'A' || mode == 'a' || mode == 0x0A ? 0 : 1;
    }

    @Override
    public int m1CardKeyAuth(int block, int mode, int fcblock, byte[] sKeyBuffer, int iKeyLenth, byte[] sRetKeyResult,
                             byte[] keyBuffer, int[] retLen) {
        SimMifare m = m1Card;
        if (m == null) {
            return ERR_NO_CARD;
        }
        boolean ok = m.auth(block, keyType(mode), sKeyBuffer == null ? null : slice(sKeyBuffer, iKeyLenth));
        if (sRetKeyResult != null && sRetKeyResult.length > 0) {
            sRetKeyResult[0] = (byte) (ok ? 0 : 1);
        }
        return ok ? 0 : ERR_AUTH;
    }

    @Override
    public int m1CardReadBlockData(int Blocknum, byte[] buffer, int[] len) {
        SimMifare m = m1Card;
        if (m == null) {
            return ERR_NO_CARD;
        }
        byte[] d = m.read(Blocknum);
        return d == null ? ERR_AUTH : copy(d, buffer, len);
    }

    @Override
    public int m1CardWriteBlockData(int Blocknum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) {
        SimMifare m = m1Card;
        if (m == null) {
            return ERR_NO_CARD;
        }
        if (sBlockData == null || iLen != 16) {
            return ERR_PARAM;
        }
        return m.write(Blocknum, sBlockData) ? 0 : ERR_AUTH;
    }

    /**
     * mode 1 (or '+') increment, 2 (or '-') decrement, 3 restore; the result goes to
     * targetBlockNum.
     */
    @Override
    public int m1CardValueOperation(int blockNum, int mode, int targetBlockNum, int value, byte[] cardData, int[] retLen) {
        SimMifare m = m1Card;
        if (m == null) {
            return ERR_NO_CARD;
        }
        int op = mode == '+' ? 1 : mode == '-' ? 2 : mode;
        if (op < 1 || op > 3) {
            return ERR_PARAM;
        }
        return m.valueOperation(blockNum, op, targetBlockNum, value) ? 0 : ERR_AUTH;
    }

    @Override
    public int m1CardKeyAuthAndReadBlockData(int block, int authType, int keyType, byte[] cardId, int cardIdLen, byte[] autoKeyBuffer,
                                             int autoblockNum, int autoRdKeyType, int retNum, int[] btBlocksAddress, byte[] keyBuffer,
                                             int[] BufferLen, byte[] bBlockData, int[] iDataLen, byte[] retKey) {
        int ret = m1CardKeyAuth(block, authType, 0, autoKeyBuffer, autoKeyBuffer == null ? 0 : autoKeyBuffer.length, null, null, null);
        return ret != 0 ? ret : m1CardReadBlockData(block, bBlockData, iDataLen);
    }

    @Override
    public int m1CardWriteAndReadBlockData(int bBlockNum, int iLen, byte[] bDataIn, byte[] DataOut, int[] DataOutLen) {
        int ret = m1CardWriteBlockData(bBlockNum, iLen, bDataIn, null, null);
        return ret != 0 ? ret : m1CardReadBlockData(bBlockNum, DataOut, DataOutLen);
    }

    @Override
    public int m1CardValueOperationAndReadBlockData(int blockNum, int mode, int targetBlockNum, int value, byte[] backBuffer,
                                                    int[] backBufferLen) {
        int ret = m1CardValueOperation(blockNum, mode, targetBlockNum, value, null, null);
        return ret != 0 ? ret : m1CardReadBlockData(targetBlockNum, backBuffer, backBufferLen);
    }

    // ---- card types the stand-in has none of ----

    @Override
    public int ReadLogicCardData(int Blocknum, int iLen, byte[] sBlockData, int[] dataLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int WriteLogicCardData(byte[] Key, int blockNum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int VerifyLogicCardPwd(byte[] iKeyData, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int Logic_ReadPWDegree(byte[] pValue) {
        return ERR_NO_CARD;
    }

    @Override
    public int Logic_ModifyPW(int pLimit, byte[] pValue) {
        return ERR_NO_CARD;
    }

    @Override
    public int NFCTagReadBlock(int blockNum, byte[] outData, int[] iLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int NFCTagWriteBlock(int blockNum, byte[] inData) {
        return ERR_NO_CARD;
    }

    @Override
    public int Felica_Open(int PowerFlag, int option_Card, int baudrate, int[] maxRate, byte[] afi, int[] pollingRetLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int Felica_Transmit(byte[] sApduIn, int sApduInLen, byte[] sApduOut, int[] sApduOutLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int M0CardKeyAuth(byte[] keyBuffer, int keyMode, byte[] outkey, int[] keylen) {
        return ERR_NO_CARD;
    }

    @Override
    public int M0GetSignData(int uid, byte[] outData, int[] outlen) {
        return ERR_NO_CARD;
    }

    @Override
    public int MifareULCAuthenticate(byte[] keyValue, int mode) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_Auth(int type, int id, int secMode, byte[] KeyData) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_SelApp(int appId, byte[] name, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_DelFile(int type, byte[] inData, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_GetCardInfo(int type, int mode, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_ReadFile(int fileId, int offset, int length, int appId, byte[] inData, int[] inLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_WriteFile(int fileId, int type, int offset, int length, byte[] inData, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_CreatApp(int keyId, int keyNum, int ADFNum, byte[] DF_Name, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_CreatFile(int ADFNum, int fileId, int type, byte[] inData, byte[] outData, byte[] RW_Key, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_CreatValueFile(int ADFNum, int fileId, int type, byte[] value, byte[] minValue, byte[] maxValue,
                                      byte[] limitedCreditValue, int limitedCreditEnabled, byte[] RW_Key, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_CreatLine_CycleFile(int fileId, int type, int ADFNum, byte[] recordSize, byte[] maxNum, byte[] inData,
                                           byte[] RW_Key, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_Comfirm_Cancel(int type, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_ValueFileOpr(int type, int fileId, byte[] value, byte[] outData, int[] outLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int DesFire_ISO7816(byte[] iSendData, byte[] iRecvData, int[] pdwRLen) {
        return ERR_NO_CARD;
    }

    @Override
    public int CLGetVersion(byte[] DriverVer, int[] DriverVerLen, byte[] FirmwareVer, int[] FirmwareVerLen) {
        int ret = copy("CL-DRV-1.2".getBytes(), DriverVer, DriverVerLen);
        return ret != 0 ? ret : copy("CL-FW-3.0".getBytes(), FirmwareVer, FirmwareVerLen);
    }

    @Override
    public int ScrdGetVersion(byte[] FWVer, int[] FWVerLen, byte[] CardVer, int[] CardVerLen) {
        int ret = copy("SCRD-FW-2.0".getBytes(), FWVer, FWVerLen);
        return ret != 0 ? ret : copy("SCRD-1.0".getBytes(), CardVer, CardVerLen);
    }

    // ---- scanner ----

    @Override
    public int mini_decodeInit(IDecodeCallback decodeCallback) {
        decoder = decodeCallback;
        return decodeCallback == null ? ERR_PARAM : 0;
    }

    @Override
    public int mini_decodeClose() {
        scanning = false;
        decoder = null;
        return 0;
    }

    /**
     * Decodes one presented image. A text of the track 2 form (PAN=YYMMSSS...) is reported as a
     * card: card type 1, number, expiry, the service code's first digit (interchange) and the
     * track; other text as card type 0 with the text as the number and the track.
     */
    private boolean decodeNext(IDecodeCallback cb, long deadline) throws InterruptedException, RemoteException {
        Bitmap image = images.poll(Math.max(deadline - System.currentTimeMillis(), 0), TimeUnit.MILLISECONDS);
        if (image == null) {
            return false;
        }
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getPixels(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), px)))).getText();
        } catch (NotFoundException e) {
            cb.CommonCallback(ERR_NO_CARD);
            return true;
        }
        byte[] track = text.getBytes();
        String[] parts = text.split("=");
        if (parts.length == 2 && parts[0].matches("\\d{12,19}") && parts[1].matches("\\d{7}.*")) {
            String d = parts[1];
            cb.resultCallback(1, parts[0], (byte) Integer.parseInt(d.substring(0, 2)), (byte) Integer.parseInt(d.substring(2, 4)),
                    (byte) (d.charAt(4) - '0'), track.length, track);
        } else {
            cb.resultCallback(0, text, (byte) 0, (byte) 0, (byte) 0, track.length, track);
        }
        return true;
    }

    private int scan(int count, int timeoutSeconds) {
        IDecodeCallback cb = decoder;
        if (cb == null) {
            return ERR_PARAM;
        }
        scanning = true;
        new Thread(() -> {
            try {
                int done = 0;
                while (scanning && (count <= 0 || done < count)) {
                    long deadline = System.currentTimeMillis() + (timeoutSeconds > 0 ? timeoutSeconds * 1000L : 500);
                    if (decodeNext(cb, deadline)) {
                        done++;
                    } else if (timeoutSeconds > 0) {
                        cb.CommonCallback(ERR_TIMEOUT);
                        break;
                    }
                }
            } catch (InterruptedException | RemoteException e) {
            }
            scanning = false;
        }, "scanner").start();
        return 0;
    }

    @Override
    public int mini_decodeStartSingleScan(int timeout) {
        return scan(1, timeout);
    }

    @Override
    public int mini_decodeStartMultiScan(int timeout) {
        return scan(maxMultiRead, timeout);
    }

    @Override
    public int mini_decodeStartContinuousScan(int mode) {
        return scan(0, 0);
    }

    @Override
    public int mini_decodeStopScan() {
        scanning = false;
        return 0;
    }

    @Override
    public int mini_decodeSetMaxMultiReadCount(int maxMultiReadCount) {
        if (maxMultiReadCount <= 0) {
            return ERR_PARAM;
        }
        maxMultiRead = maxMultiReadCount;
        return 0;
    }

    @Override
    public int mini_decodeSetLightsMode(int lightningMode) {
        events.add("scanner lights " + lightningMode);
        return 0;
    }
}
