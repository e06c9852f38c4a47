/*
 * Encrypts and decrypts byte arrays with AES in GCM mode under a key found by alias, and creates
 * that key during encryption when the lookup returns none. Both public methods follow one path.
 * decodeString decodes a name, and decodeChars decodes class and method names. A store object is
 * then obtained, prepared and asked for the key through reflection, and a Cipher runs with an IV
 * the caller supplies. The decoders read static XOR keys that the static initializer assigns.
 * Listed key-store and cipher failures come back as an empty byte array instead of an exception.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import decoder._CharsToUnicodeWchar;
import decoder._CharsToWchar;
import decoder.genXor;

public class AesGcmCipher {

    /**
     * Counter pair advanced by decodeString. Every write is a small non-negative sum taken modulo
     * 128, so the stored value stays in 0..127.
     */
    private static int decodeSeed;

    private static int decodeStep = 1;

    /**
     * Counter pair advanced by the two public methods on each call. The modulo 128 keeps it in
     * 0..127.
     */
    private static int cryptoStep = 1;

    private static int cryptoSeed;

    /**
     * Masked key for decodeString, assigned by CardOption. It is XORed with a fixed constant at
     * each use, so the stored value alone is not what gets applied to the characters.
     */
    private static long stringXorKey;

    /**
     * Read only by the static initializer.
     */
    private static int initStep = 1;

    /**
     * Masked key part for decodeChars, assigned by copydefault together with charsXorInt and
     * charsXorChar. At the point of use each of the three is XORed with the same constant, and all
     * three results are folded into every output character.
     */
    private static long charsXorKey;

    private static int charsXorInt;

    private static char charsXorChar;

    private static final String empty = "";

    private static int initSeed;

    static {
        // These two setters come first because both decoders read the keys they assign.
        copydefault();
        CardOption();
        // With initStep at 1, i3 is 38, so initSeed becomes 38, and because 38 is even the
        // conditional body is not entered.
        int i3 = initStep + 37;
        initSeed = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 66 / 0;
        }
    }

    /**
     * 解码混淆字符串，结果写入 obj[0]
     */
    private static void decodeString(int num, char[] str, Object[] obj) {
        // Works in two passes over str. The first pass maps each character to a long through an
        // invoked method and XORs in the unmasked key. The second pass narrows each long to a
        // char. The _CharsToWchar object carries the position and the num value between the
        // reflective calls.
        try {
            int i3 = 2 % 2;
            _CharsToWchar _chars2wchar = new _CharsToWchar();
            _chars2wchar.startOffset = num;
            // One long per input character, so the resulting string has exactly str.length
            // characters.
            long[] jArr = new long[str.length];
            _chars2wchar.endOffset = 0;
            int i4 = decodeSeed + 17;
            decodeStep = i4 % 128;
            int i5 = i4 % 2;
            // Neither loop increments endOffset itself. Progress comes only through the method
            // invoked with the state object twice, so both loops depend on that call to move to
            // the next index.
            while (true) {
                try {
                    if (_chars2wchar.endOffset >= str.length) {
                        char[] cArr = new char[jArr.length];
                        _chars2wchar.endOffset = 0;
                        while (true) {
                            if (_chars2wchar.endOffset >= str.length) {
                                obj[0] = new String(cArr);
                                return;
                            }
                            int i6 = decodeStep + 125;
                            decodeSeed = i6 % 128;
                            if (i6 % 2 != 0) {
                                cArr[_chars2wchar.endOffset] = (char) (int) jArr[_chars2wchar.endOffset];
                                Object[] objArr = {_chars2wchar, _chars2wchar};
                                // A method reference is first looked up by integer id. Only when
                                // that lookup yields null is genXor.copy called with the derived
                                // arguments. The result is cast to Method and invoked with a null
                                // receiver, which makes it a static call.
                                Object objHashCode = genXor.hashCode(1122122065);
                                if (objHashCode == null) {
                                    objHashCode = genXor.copy((char) (860 - (ViewConfiguration.getWindowTouchSlop() >> 8)), (android.os.Process.myTid() >> 22) + 9, 9833 - TextUtils.indexOf("", "", 0), 1230860641, false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) objHashCode).invoke(null, objArr);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // Casting through int keeps only the low 16 bits of the long. For
                            // example, 0x10041 becomes the char 0x0041.
                            cArr[_chars2wchar.endOffset] = (char) (int) jArr[_chars2wchar.endOffset];
                            Object[] objArr2 = {_chars2wchar, _chars2wchar};
                            Object objHashCode2 = genXor.hashCode(1122122065);
                            if (objHashCode2 == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                objHashCode2 = genXor.copy((char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 860), 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 9833 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 1230860641, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) objHashCode2).invoke(null, objArr2);
                        }
                    } else {
                        int i7 = decodeSeed + 87;
                        decodeStep = i7 % 128;
                        int i8 = i7 % 2;
                        int i10 = _chars2wchar.endOffset;
                        char c3 = str[_chars2wchar.endOffset];
                        // The character is passed boxed as an int, followed by the state object
                        // twice, and the invoked method returns a Long.
                        Object[] objArr3 = {(int) c3, _chars2wchar, _chars2wchar};
                        Object objHashCode3 = genXor.hashCode(-511584808);
                        if (objHashCode3 == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char c4 = (char) (6392 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                            int i11 = 60 - View.getDefaultSize(0, 0);
                            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            objHashCode3 = genXor.copy(c4, i11, 13424 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1), -364995096, false, "", new Class[]{int.class, Object.class, Object.class});
                        }
                        // The stored key is unmasked by XOR with the constant and then XORed into
                        // the returned value. The mask and the constant must stay paired for the
                        // unmasking to give the same key.
                        jArr[i10] = ((Long) ((Method) objHashCode3).invoke(null, objArr3)).longValue() ^ (stringXorKey ^ 0xa100a4d39e0631edL);
                        Object[] objArr4 = {_chars2wchar, _chars2wchar};
                        Object objHashCode4 = genXor.hashCode(1122122065);
                        if (objHashCode4 == null) {
                            char c5 = (char) (-16776356 - Color.rgb(0, 0, 0));
                            int i12 = 9 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            objHashCode4 = genXor.copy(c5, i12, 9834 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), 1230860641, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) objHashCode4).invoke(null, objArr4);
                    }
                } catch (Throwable th) {
                    // Method.invoke wraps whatever the target throws in an
                    // InvocationTargetException. Rethrowing getCause() hands callers the original
                    // exception, and a throwable with no cause is rethrown as it is.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw th;
                    }
                }
            }
        } catch (Throwable th) {
            // rethrow lets this method pass on any Throwable, checked or not, without declaring
            // it.
            throw rethrow(th);
        }
    }

    /**
     * 解码混淆字符串，结果写入 objArr[0]
     */
    private static void decodeChars(int i3, char[] cArr, char c3, char[] cArr2, char[] cArr3, Object[] objArr) {
        // Produces cArr2.length characters. Each one is the matching character of cArr2 XORed with
        // a running key char from cArr4 and with the three unmasked class keys. cArr3 and cArr are
        // copied first, so the copies change in place while the caller's arrays stay untouched.
        // The indexing requires cArr3 to hold at least four chars (index length % 4) and cArr at
        // least three (index 2).
        try {
            _CharsToUnicodeWchar _chars2unicodewchar = new _CharsToUnicodeWchar();
            char[] cArr4 = new char[cArr3.length];
            char[] cArr5 = new char[cArr.length];
            System.arraycopy(cArr3, 0, cArr4, 0, cArr4.length);
            System.arraycopy(cArr, 0, cArr5, 0, cArr5.length);
            // The first key char is XORed with c3 and the third table char is offset by i3, so the
            // same arrays produce different output for different c3 and i3.
            cArr4[0] = (char) (cArr4[0] ^ c3);
            cArr5[2] = (char) (cArr5[2] + ((char) i3));
            char[] cArr6 = new char[cArr2.length];
            _chars2unicodewchar.length = 0;
            while (true) {
                try {
                    if (_chars2unicodewchar.length < cArr6.length) {
                        Object[] objArr2 = {_chars2unicodewchar};
                        Object objHashCode = genXor.hashCode(196383665);
                        if (objHashCode == null) {
                            objHashCode = genXor.copy((char) (AndroidCharacter.getMirror('0') + 58468), 14 - Color.red(0), Color.green(0) + 7625, 777089, false, "", new Class[]{Object.class});
                        }
                        // This call and the next one return indices into the copied arrays.
                        // iIntValue picks the table char fed to the update call, and iIntValue2
                        // picks the slots overwritten further down.
                        int iIntValue = ((Integer) ((Method) objHashCode).invoke(null, objArr2)).intValue();
                        Object[] objArr3 = {_chars2unicodewchar};
                        Object objHashCode2 = genXor.hashCode(30757988);
                        if (objHashCode2 == null) {
                            char c4 = (char) TextUtils.indexOf("", "", 0, 0);
                            int i4 = (android.os.Process.myPid() >> 22) + 20;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            objHashCode2 = genXor.copy(c4, i4, 7699 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), 174726228, false, "", new Class[]{Object.class});
                        }
                        int iIntValue2 = ((Integer) ((Method) objHashCode2).invoke(null, objArr3)).intValue();

                        // The key char is chosen by length % 4, so positions cycle through
                        // cArr4[0..3]. For example, output index 5 reads cArr4[1]. The char is
                        // multiplied by 32718 as an int before it is boxed.
                        Object[] objArr4 = {_chars2unicodewchar, cArr4[_chars2unicodewchar.length % 4] * 32718, (int) cArr5[iIntValue]};
                        Object objHashCode3 = genXor.hashCode(287133689);
                        if (objHashCode3 == null) {
                            objHashCode3 = genXor.copy((char) (ViewConfiguration.getLongPressTimeout() >> 16), View.combineMeasuredStates(0, 0) + 11, ExpandableListView.getPackedPositionGroup(0L) + 11468, 446826441, false, "", new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) objHashCode3).invoke(null, objArr4);

                        Object[] objArr5 = {cArr4[iIntValue2] * 32718, (int) cArr5[iIntValue]};
                        Object objHashCode4 = genXor.hashCode(241579312);
                        if (objHashCode4 == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            objHashCode4 = genXor.copy((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 21 - ImageFormat.getBitsPerPixel(0), 24441 - (KeyEvent.getMaxKeyCode() >> 16), 98139392, false, "", new Class[]{int.class, int.class});
                        }
                        // The returned char replaces a table entry, and the state's keyChar then
                        // replaces a key entry, so each step changes the inputs of the next. The
                        // output line reads cArr4[iIntValue2] only after it has been replaced.
                        cArr5[iIntValue2] = ((Character) ((Method) objHashCode4).invoke(null, objArr5)).charValue();
                        cArr4[iIntValue2] = _chars2unicodewchar.keyChar;
                        // XORing the chars and ints with longs gives a long, and the casts keep
                        // its low 16 bits as the output char.
                        cArr6[_chars2unicodewchar.length] = (char) (int) (cArr4[iIntValue2] ^ cArr2[_chars2unicodewchar.length] ^ (charsXorKey ^ 0x78c1973502473308L) ^ (int) (charsXorInt ^ 0x78c1973502473308L) ^ (char) (int) (charsXorChar ^ 0x78c1973502473308L));
                        // The only advance of the loop index. The loop ends once length equals
                        // cArr6.length.
                        _chars2unicodewchar.length++;
                    } else {
                        objArr[0] = new String(cArr6);
                        return;
                    }
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw th;
                    }
                }
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Assigns the three masked keys read by decodeChars. Called from the static initializer.
     */
    static void copydefault() {
        charsXorKey = 8701402208983790344L;
        charsXorInt = 38220552;
        charsXorChar = '\uc0d8';
    }

    /**
     * Assigns the masked key read by decodeString. Called from the static initializer.
     */
    static void CardOption() {
        stringXorKey = 3641888954395243166L;
    }

    /**
     * AES GCM 模式加密，密钥不存在时先生成
     *
     * @param aesKeyAlias 密钥的别名
     * @param iv          初始化向量
     * @param plainData   明文数据
     * @return 加密后的数据，失败时返回空数组
     */
    public static byte[] encryptAesGcm(String aesKeyAlias, String iv, byte[] plainData) {
        try {
            int i3 = 2 % 2;
            int i4 = cryptoStep + 51;
            cryptoSeed = i4 % 128;
            int i5 = i4 % 2;
            try {
                char[] cArr = {};
                Object[] objArr = new Object[1];
                decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 62459, cArr, objArr);
                // The decoded name is interned and becomes the only argument of the static factory
                // invoked below.
                String str = ((String) objArr[0]).intern();
                int i6 = cryptoSeed;
                int i7 = i6 + 47;
                cryptoStep = i7 % 128;
                int i8 = i7 % 2;
                int i9 = i6 + 55;
                cryptoStep = i9 % 128;
                int i10 = i9 % 2;
                Object keyStore;
                try {
                    Object[] objArr2 = {str};
                    int fadingEdge = ViewConfiguration.getFadingEdgeLength() >> 16;
                    char[] cArr2 = {};
                    char c3 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    char[] cArr3 = {};
                    char[] cArr4 = {};
                    Object[] objArr3 = new Object[1];
                    decodeChars(fadingEdge, cArr2, c3, cArr3, cArr4, objArr3);
                    // The class name and the static method name both come from decodeChars. The
                    // method must take a single String and is invoked with str, and its result is
                    // the store object that the next two calls use.
                    Class<?> cls = Class.forName((String) objArr3[0]);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int i11 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1465362457;
                    char[] cArr5 = {};
                    char c4 = (char) (-1 - TextUtils.indexOf("", '0'));
                    char[] cArr6 = {};
                    char[] cArr7 = {};
                    Object[] objArr4 = new Object[1];
                    decodeChars(i11, cArr5, c4, cArr6, cArr7, objArr4);
                    keyStore = cls.getMethod((String) objArr4[0], String.class).invoke(null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i12 = cryptoStep + 69;
                cryptoSeed = i12 % 128;
                int i13 = i12 % 2;
                try {
                    // The parameter array holds one null, so the method declared with a
                    // KeyStore.LoadStoreParameter parameter is called on the store with a null
                    // argument. This call runs before the key lookup.
                    Object[] objArr5 = {null};
                    int size = View.MeasureSpec.getSize(0);
                    char[] cArr8 = {};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char c5 = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    char[] cArr9 = {};
                    char[] cArr10 = {};
                    Object[] objArr6 = new Object[1];
                    decodeChars(size, cArr8, c5, cArr9, cArr10, objArr6);
                    Class<?> cls2 = Class.forName((String) objArr6[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i14 = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char[] cArr11 = {};
                    float pointLength = PointF.length(0.0F, 0.0F);
                    char c6 = (char) (56720 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                    char[] cArr12 = {};
                    char[] cArr13 = {};
                    Object[] objArr7 = new Object[1];
                    decodeChars(i14, cArr11, c6, cArr12, cArr13, objArr7);
                    cls2.getMethod((String) objArr7[0], KeyStore.LoadStoreParameter.class).invoke(keyStore, objArr5);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Key key;
                try {
                    // The lookup arguments are the alias and a null char[]. The invoked method
                    // takes (String, char[]), and its result is cast to Key, so a non-Key return
                    // would throw ClassCastException. That exception is not in the catch list and
                    // leaves through rethrow.
                    Object[] objArr8 = {aesKeyAlias, null};
                    int i15 = TextUtils.indexOf("", '0', 0, 0) + 1;
                    char[] cArr14 = {};
                    char c7 = (char) Drawable.resolveOpacity(0, 0);
                    char[] cArr15 = {};
                    char[] cArr16 = {};
                    Object[] objArr9 = new Object[1];
                    decodeChars(i15, cArr14, c7, cArr15, cArr16, objArr9);
                    Class<?> cls3 = Class.forName((String) objArr9[0]);
                    int i16 = ViewConfiguration.getJumpTapTimeout() >> 16;
                    char[] cArr17 = {};
                    char c8 = (char) (63979 - TextUtils.indexOf("", '0'));
                    char[] cArr18 = {};
                    char[] cArr19 = {};
                    Object[] objArr10 = new Object[1];
                    decodeChars(i16, cArr17, c8, cArr18, cArr19, objArr10);
                    key = (Key) cls3.getMethod((String) objArr10[0], String.class, char[].class).invoke(keyStore, objArr8);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // A null key means the lookup found nothing under the alias, so a key is generated
                // and used directly. A failure there raises CryptoException, which the catch below
                // turns into an empty array.
                if (key == null) {
                    int i17 = cryptoStep + 101;
                    cryptoSeed = i17 % 128;
                    int i18 = i17 % 2;
                    key = generateAesKey(aesKeyAlias);
                    int i19 = cryptoSeed + 7;
                    cryptoStep = i19 % 128;
                    int i20 = i19 % 2;
                }
                // With GCM, doFinal appends the 128-bit tag to the ciphertext, so the output is
                // plainData.length + 16 bytes. For example, 20 bytes in give 36 bytes out.
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The IV string becomes bytes through BytesCodec.decode. Keys from generateAesKey
                // do not require randomized encryption, which is what lets a caller-chosen IV pass
                // init in encrypt mode.
                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, BytesCodec.decode(iv)));
                return cipher.doFinal(plainData);
            } catch (CryptoException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
                     | UnrecoverableKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException
                     | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e2) {
                // The message is read and discarded. Only the listed checked types reach this
                // point, and they all end in the empty array returned next. Anything else,
                // including unchecked exceptions, goes out through rethrow.
                e2.getMessage();
            }
            return new byte[0];
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * AES GCM 模式解密
     *
     * @param aesKeyAlias   密钥的别名
     * @param iv            初始化向量
     * @param encryptedData 加密的数据
     * @return 解密后的明文数据，失败或密钥不存在时返回空数组
     */
    public static byte[] decryptAesGcm(String aesKeyAlias, String iv, byte[] encryptedData) {
        try {
            int i3 = 2 % 2;
            try {
                float pointLength = PointF.length(0.0F, 0.0F);
                int i4 = 62459 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                char[] cArr = {};
                Object[] objArr = new Object[1];
                decodeString(i4, cArr, objArr);
                // Follows the same sequence as encryptAesGcm: a factory call with this interned
                // name, a call with a null LoadStoreParameter, and a key lookup by alias. Only the
                // values fed to the decoders are built from other platform calls.
                String str = ((String) objArr[0]).intern();
                Object keyStore;
                try {
                    Object[] objArr2 = {str};
                    int i5 = ViewConfiguration.getWindowTouchSlop() >> 8;
                    char[] cArr2 = {};
                    char c3 = (char) TextUtils.getCapsMode("", 0, 0);
                    char[] cArr3 = {};
                    char[] cArr4 = {};
                    Object[] objArr3 = new Object[1];
                    decodeChars(i5, cArr2, c3, cArr3, cArr4, objArr3);
                    Class<?> cls = Class.forName((String) objArr3[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i6 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1465362457;
                    char[] cArr5 = {};
                    char c4 = (char) TextUtils.indexOf("", "", 0);
                    char[] cArr6 = {};
                    char[] cArr7 = {};
                    Object[] objArr4 = new Object[1];
                    decodeChars(i6, cArr5, c4, cArr6, cArr7, objArr4);
                    keyStore = cls.getMethod((String) objArr4[0], String.class).invoke(null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i7 = cryptoSeed + 39;
                cryptoStep = i7 % 128;
                int i8 = i7 % 2;
                try {
                    Object[] objArr5 = {null};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i9 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
                    char[] cArr8 = {};
                    char c5 = (char) TextUtils.getCapsMode("", 0, 0);
                    char[] cArr9 = {};
                    char[] cArr10 = {};
                    Object[] objArr6 = new Object[1];
                    decodeChars(i9, cArr8, c5, cArr9, cArr10, objArr6);
                    Class<?> cls2 = Class.forName((String) objArr6[0]);
                    int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                    char[] cArr11 = {};
                    char c6 = (char) (56719 - android.os.Process.getGidForName(""));
                    char[] cArr12 = {};
                    char[] cArr13 = {};
                    Object[] objArr7 = new Object[1];
                    decodeChars(normalizeMetaState, cArr11, c6, cArr12, cArr13, objArr7);
                    cls2.getMethod((String) objArr7[0], KeyStore.LoadStoreParameter.class).invoke(keyStore, objArr5);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i10 = cryptoStep + 77;
                cryptoSeed = i10 % 128;
                int i11 = i10 % 2;
                Key key;
                try {
                    Object[] objArr8 = {aesKeyAlias, null};
                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                    char[] cArr14 = {};
                    char c7 = (char) (Color.rgb(0, 0, 0) + 16777216);
                    char[] cArr15 = {};
                    char[] cArr16 = {};
                    Object[] objArr9 = new Object[1];
                    decodeChars(resolveSizeAndState, cArr14, c7, cArr15, cArr16, objArr9);
                    Class<?> cls3 = Class.forName((String) objArr9[0]);
                    int indexOf = TextUtils.indexOf("", "", 0, 0);
                    char[] cArr17 = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    char c8 = (char) (63981 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    char[] cArr18 = {};
                    char[] cArr19 = {};
                    Object[] objArr10 = new Object[1];
                    decodeChars(indexOf, cArr17, c8, cArr18, cArr19, objArr10);
                    key = (Key) cls3.getMethod((String) objArr10[0], String.class, char[].class).invoke(keyStore, objArr8);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Unlike encryptAesGcm, this method does not generate a missing key; it returns an
                // empty array. A caller cannot tell that result apart from a failed decryption or
                // from an empty plaintext.
                if (key != null) {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    GCMParameterSpec spec = new GCMParameterSpec(128, BytesCodec.decode(iv)); // GCM 标签长度为 128 位，IV 由外部传入
                    cipher.init(Cipher.DECRYPT_MODE, key, spec);
                    // doFinal verifies the 128-bit tag. Tampered data, a wrong IV or a wrong key
                    // raise AEADBadTagException, a subclass of BadPaddingException, which the
                    // catch below turns into an empty array.
                    return cipher.doFinal(encryptedData);
                }
                return new byte[0];
            } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
                     | UnrecoverableKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException
                     | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e2) {
                // As in encryptAesGcm, only the listed checked exceptions end here, while
                // everything else is passed on unchanged by rethrow.
                e2.getMessage();
            }
            return new byte[0];
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * 生成 AES 密钥
     *
     * @param aesKeyAlias 密钥别名
     * @return 生成的 AES 密钥
     * @throws CryptoException 生成密钥失败时抛出
     */
    private static Key generateAesKey(String aesKeyAlias) throws CryptoException {
        SecretKey key;
        // Holding the class lock serialises the generation step for all threads that call through
        // this class.
        synchronized (AesGcmCipher.class) {
            try {
                char[] cArr = {};
                Object[] objArr = new Object[1];
                // The decoded string is passed as the provider name to KeyGenerator.getInstance. A
                // name with no matching provider raises NoSuchProviderException, which is caught
                // below.
                decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 62459, cArr, objArr);
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", ((String) objArr[0]).intern());
                // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2), the key size is 256
                // bits, and the block mode is GCM. setRandomizedEncryptionRequired(false) allows
                // the caller-supplied IV that encryptAesGcm passes, which would otherwise be
                // refused in encrypt mode.
                keyGenerator.init(new KeyGenParameterSpec.Builder(aesKeyAlias, 3)
                        .setDigests("SHA-256", "SHA-384", "SHA-512")
                        .setKeySize(256)
                        .setRandomizedEncryptionRequired(false)
                        .setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding", "PKCS7Padding")
                        .build());
                key = keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | NoSuchProviderException | ProviderException
                     | InvalidAlgorithmParameterException e) {
                e.getMessage();
                // Each listed failure becomes a CryptoException carrying the original message
                // text. The original exception object is not attached as a cause.
                throw new CryptoException("Generate aes key error. " + e.getMessage());
            }
        }
        return key;
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown unchanged even when it is a
     * checked exception. The RuntimeException return type only lets callers write throw
     * rethrow(th), so the compiler sees that path end. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
