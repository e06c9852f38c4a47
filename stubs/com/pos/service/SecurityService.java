package com.pos.service;

import android.os.IBinder;

import com.pos.sdk.security.IPosSecurity;
import com.pos.sdk.security.IPosSecurityListener;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedRsaPinKey;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.POIHsmManage;
import com.pos.sdk.utils.PosByteArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import java.math.BigInteger;

import simpos.Crypto;

import static com.pos.service.SimCards.concat;

/**
 * Stand-in for the terminal's security system service ("com.pos.service.security"): a key store
 * of TLK/TMK/TPK/TAK/TDK keys (3DES or AES) that come in plain or encrypted under a higher key
 * and are checked against their check value, DES/AES calculation with the data key, MAC with the
 * MAC key (calcType 0: ANSI X9.19, 1: 3DES CBC-MAC), ISO 9564 format 0 PIN blocks under the PIN
 * key from a PIN typed on its keypad (typePin), random numbers, named key entries, erase and a
 * self-check; SM4 keys, and SM2/SM3 on the caller's keys (public key X||Y with or without 04 in
 * front, private key d; encryption C1C3C2; GmSM2Digest gives e = SM3(Z || data), which
 * GmSM2Sign signs and GmSM2Verify checks, the signature as r||s). Events go to the registered
 * listener.
 */
public class SecurityService extends IPosSecurity.Stub {
    private final Map<Integer, byte[]> keys = new HashMap<>();
    private final Map<Integer, Integer> algs = new HashMap<>();
    private final Map<String, byte[]> entries = new TreeMap<>();
    private final List<IPosSecurityListener> listeners = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String typedPin;
    private volatile PinRequest pending;

    private static class PinRequest {
        int keyId;
        String pan;
    }

    /** The PIN that the cardholder types on the keypad; an entry waiting for it ends now. */
    public void typePin(String pin) {
        typedPin = pin;
        PinRequest r = pending;
        if (r != null) {
            pending = null;
            finishPin(r);
        }
    }

    private static int slot(int type, int index) {
        return type << 16 | index;
    }

    @Override
    public void registerListener(IPosSecurityListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    private List<IPosSecurityListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public int PedWriteKey(PedKeyInfo info, PedKcvInfo kcv) {
        if (info == null || info.keyData == null) {
            return -1;
        }
        byte[] key = info.keyData;
        if (info.srcKeyType != 0) {
            byte[] kek = keys.get(slot(info.srcKeyType, info.srcKeyIndex));
            if (kek == null) {
                return -2;
            }
            key = cipher(algs.get(slot(info.srcKeyType, info.srcKeyIndex)), kek, false, false, null, key);
            if (key == null) {
                return -1;
            }
        }
        if (kcv != null && kcv.checkMode == PedKcvInfo.CHECK_MODE_ZERO_BLOCK && kcv.checkBuf != null) {
            byte[] check = checkValue(info.algorithm, key);
            if (check == null || !Arrays.equals(Arrays.copyOf(check, kcv.checkBuf.length), kcv.checkBuf)) {
                return -3;
            }
        }
        keys.put(slot(info.dstKeyType, info.dstKeyIndex), key);
        algs.put(slot(info.dstKeyType, info.dstKeyIndex), info.algorithm);
        return 0;
    }

    /** The check value of the key of this type (PED_TMK, PED_TPK, ...) and index. */
    @Override
    public int PedGetKcv(int keyType, int keyIndex, PedKcvInfo kcvInfo, PosByteArray errInfo) {
        byte[] key = keys.get(slot(keyType, keyIndex));
        if (key == null) {
            return -2;
        }
        byte[] check = checkValue(algs.get(slot(keyType, keyIndex)), key);
        kcvInfo.checkMode = PedKcvInfo.CHECK_MODE_ZERO_BLOCK;
        kcvInfo.checkBuf = Arrays.copyOf(check, 4);
        return 0;
    }

    @Override
    public int PedCalDes(int keyId, int calcType, byte[] inData, PosByteArray outData) {
        byte[] key = keys.get(slot(POIHsmManage.PED_TDK, keyId));
        Integer alg = algs.get(slot(POIHsmManage.PED_TDK, keyId));
        if (key == null) {
            return -2;
        }
        boolean aes = (calcType & 0xF0) == 0x10;
        if ((calcType & 0xF0) == 0x20 || (aes != (alg == PedKeyInfo.ALG_AES))) {
            return -3;
        }
        boolean encrypt = (calcType & 1) == 1;
        boolean cbc = (calcType & 2) == 2;
        return put(cipher(alg, key, encrypt, cbc, null, inData), outData);
    }

    @Override
    public int PedGetMac(int keyId, int calcType, byte[] inData, PosByteArray outData) {
        byte[] key = keys.get(slot(POIHsmManage.PED_TAK, keyId));
        if (key == null) {
            return -2;
        }
        byte[] mac = mac(calcType, key, inData);
        if (mac == null) {
            return -3;
        }
        outData.buffer = mac;
        outData.len = mac.length;
        return 0;
    }

    /** ANSI X9.19 (calcType 0) or 3DES CBC-MAC (1) over the data padded with zeros to 8 bytes. */
    static byte[] mac(int calcType, byte[] key, byte[] data) {
        int len = Math.max(8, (data.length + 7) / 8 * 8);
        byte[] padded = Arrays.copyOf(data, len);
        if (calcType == 1) {
            byte[] c = cipher(PedKeyInfo.ALG_TDES, key, true, true, null, padded);
            return Arrays.copyOfRange(c, len - 8, len);
        }
        if (calcType == 0) {
            return Crypto.retailMac(key, padded);
        }
        return null;
    }

    /** PIN entry: the block comes back through onPedPinBlockRet when the PIN is typed. */
    @Override
    public int PedGetPinBlock(int fetchMode, int keyId, int pinFormat, int retType, byte[] outData, String addition, IBinder cb) {
        if (fetchMode != POIHsmManage.PED_PINBLOCK_FETCH_MODE_TPK || pinFormat != POIHsmManage.PED_PINBLOCK_TPK_FMT_ISO9564_0) {
            return -3;
        }
        if (keys.get(slot(POIHsmManage.PED_TPK, keyId)) == null) {
            return -2;
        }
        PinRequest r = new PinRequest();
        r.keyId = keyId;
        r.pan = addition;
        for (IPosSecurityListener l : listeners()) {
            try {
                l.onKeyboardShow(new byte[0], POIHsmManage.PED_PINBLOCK_KEYBOARD_SHOW);
            } catch (Exception ignored) {
            }
        }
        if (typedPin != null) {
            finishPin(r);
        } else {
            pending = r;
        }
        return 0;
    }

    private void finishPin(PinRequest r) {
        String pin = typedPin;
        typedPin = null;
        byte[] block = pinBlock(pin, r.pan);
        byte[] enc = block == null ? null
                : cipher(PedKeyInfo.ALG_TDES, keys.get(slot(POIHsmManage.PED_TPK, r.keyId)), true, false, null, block);
        for (IPosSecurityListener l : listeners()) {
            try {
                l.onPedPinBlockRet(enc == null ? -1 : 0, enc);
            } catch (Exception ignored) {
            }
        }
    }

    /** ISO 9564 format 0: (0, length, PIN, F padding) XOR (0000, 12 rightmost PAN digits but the check digit). */
    static byte[] pinBlock(String pin, String pan) {
        if (pin == null || pan == null || pin.length() < 4 || pin.length() > 12 || pan.length() < 13) {
            return null;
        }
        return Crypto.pinBlock0(pin, pan);
    }

    @Override
    public int PedCancelPinBlock(IBinder cb) {
        if (pending == null) {
            return -1;
        }
        pending = null;
        for (IPosSecurityListener l : listeners()) {
            try {
                l.onPedPinBlockRet(-2, null);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public int PedGetRandom(int len, PosByteArray rand) {
        if (len <= 0 || len > 256) {
            return -1;
        }
        rand.buffer = new byte[len];
        random.nextBytes(rand.buffer);
        rand.len = len;
        return 0;
    }

    @Override
    public int PedErase() {
        keys.clear();
        algs.clear();
        entries.clear();
        return 0;
    }

    @Override
    public int SysHwSelfCheck(int selfCheckMask, IBinder cb) {
        for (IPosSecurityListener l : listeners()) {
            try {
                l.onHwSelfCheckRet(selfCheckMask, 0);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public int PedSetKeyEntry(String entryName, byte[] entryData) {
        if (entryName == null || entryData == null) {
            return -1;
        }
        entries.put(entryName, entryData.clone());
        return 0;
    }

    @Override
    public int PedGetKeyEntry(String entryName, PosByteArray entryData) {
        byte[] d = entries.get(entryName);
        if (d == null) {
            return -2;
        }
        entryData.buffer = d.clone();
        entryData.len = d.length;
        return 0;
    }

    @Override
    public int PedDeleteKeyEntry(String entryName) {
        return entries.remove(entryName) == null ? -2 : 0;
    }

    /** The names starting with the given prefix. */
    @Override
    public String[] PedListKeyEntry(String prefix) {
        List<String> names = new ArrayList<>();
        for (String n : entries.keySet()) {
            if (prefix == null || n.startsWith(prefix)) {
                names.add(n);
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public long PedGetKeyEntrySize(String entryName) {
        byte[] d = entries.get(entryName);
        return d == null ? -1 : d.length;
    }

    @Override
    public int GmSM3Digest(byte[] inData, PosByteArray outData) {
        return put(sm3(inData), outData);
    }

    @Override
    public int PedCalcDesEx(int algorithmMode, byte[] key, byte[] iv, byte[] input, PosByteArray output) {
        boolean aes = (algorithmMode & 0xF0) == 0x10;
        return put(cipher(aes ? PedKeyInfo.ALG_AES : PedKeyInfo.ALG_TDES, key, (algorithmMode & 1) == 1,
                (algorithmMode & 2) == 2, iv, input), output);
    }

    static byte[] checkValue(Integer alg, byte[] key) {
        return cipher(alg, key, true, false, null, new byte[alg != null && alg != PedKeyInfo.ALG_TDES ? 16 : 8]);
    }

    /** 3DES (16- or 24-byte key) or AES, ECB or CBC (zero IV unless given), no padding. */
    static byte[] cipher(Integer alg, byte[] key, boolean encrypt, boolean cbc, byte[] iv, byte[] data) {
        try {
            boolean aes = alg != null && alg == PedKeyInfo.ALG_AES;
            if (alg != null && alg == PedKeyInfo.ALG_SM4) {
                return sm4(key, encrypt, cbc, iv, data);
            }
            String name = aes ? "AES" : "DESede";
            byte[] k = key;
            if (!aes && key.length == 16) {
                k = Arrays.copyOf(key, 24);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher c = Cipher.getInstance(name + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (cbc) {
                c.init(mode, new SecretKeySpec(k, name), new IvParameterSpec(iv != null ? iv : new byte[aes ? 16 : 8]));
            } else {
                c.init(mode, new SecretKeySpec(k, name));
            }
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
    // ---- not supported by this stand-in: -1, false or null ----

    @Override
    public int PedWriteTIK(int keyId, int keyPart, int keyVar, byte[] inData, byte[] inDataCheckValue, PedKcvInfo kcvInfo) {
        return -1;
    }

    @Override
    public int PedTestPinBlock(IBinder cb) {
        return -1;
    }

    @Override
    public int PedGetMacDukpt(int keyId, int calcType, byte[] inData, PosByteArray outData, PosByteArray ksn) {
        return -1;
    }

    @Override
    public int PedVerifyPlainPin(int fetchMode, int keyId, int pinFormat, String pinText, IBinder cb) {
        return -1;
    }

    @Override
    public int PedVerifyCipherPin(int fetchMode, int keyId, int pinFormat, String pinText, PedRsaPinKey keyInfo, IBinder cb) {
        return -1;
    }

    @Override
    public int PedWriteKeyVar(int keyIndex, int keyLen, byte[] key) {
        return -1;
    }

    @Override
    public int PedSetIntervalTime(int keyId, int time) {
        return -1;
    }

    @Override
    public int PedSetKeyTag(byte[] data) {
        return -1;
    }

    @Override
    public int PedGetRsaKey(int keyIndex, int keyType, int keyLen) {
        return -1;
    }

    @Override
    public int PedWriteRsaKey(int keyId, byte[] mod, byte[] exp) {
        return -1;
    }

    @Override
    public int PedReadRsaKey(int keyId, PosByteArray mod, PosByteArray exp, PosByteArray tag) {
        return -1;
    }

    @Override
    public int PedCalcRsa(int keyId, int calcType, byte[] inData, PosByteArray outData) {
        return -1;
    }

    @Override
    public int PedWriteProtectKey(int keyId, int kekId, int protectKekType, byte[] buf, int bufLen, int writeKek) {
        return -1;
    }

    @Override
    public int PedDukptDes(int keyId, int calcType, byte[] input, int dukptType, byte[] iv, PosByteArray output, PosByteArray ksn) {
        return -1;
    }

    @Override
    public int PedGetDukptKsn(int keyId, PosByteArray output) {
        return -1;
    }

    @Override
    public int PedDukptIncreaseKsn(int keyId) {
        return -1;
    }

    @Override
    public int PedGetPsamPinBlock(int fetchMode, int keyId, int pinFormat, byte[] panData, String pinText, byte[] additionData, IBinder cb) {
        return -1;
    }

    @Override
    public int PedKeyManage(int operation) {
        return -1;
    }

    @Override
    public int PedSetKeyLayout(byte[] keyLayout, int layoutLen) {
        return -1;
    }

    @Override
    public int SysSensorCheck(byte[] sensorIndex, PosByteArray sensorValue) {
        return -1;
    }

    @Override
    public int SysActSecurityFun(byte[] funCode, PosByteArray rand) {
        return -1;
    }

    @Override
    public void SysSetAppServiceState(boolean activate, IBinder cb) {
    }

    @Override
    public boolean SysGetAppServiceState() {
        return false;
    }

    @Override
    public void SysSetWriteKeyResult(int result) {
    }

    @Override
    public int SysGetWriteKeyResult() {
        return -1;
    }

    @Override
    public int GmTransmitData(byte[] inData, PosByteArray outData) {
        return -1;
    }

    @Override
    public int GmSM2Encrypt(byte[] inKey, byte[] inData, PosByteArray outData) {
        return put(sm2(true, publicKey(inKey), inData), outData);
    }

    @Override
    public int GmSM2Decrypt(byte[] inKey, byte[] inData, PosByteArray outData) {
        return put(sm2(false, new ECPrivateKeyParameters(new BigInteger(1, inKey), SM2), inData), outData);
    }

    @Override
    public int GmSM2Sign(byte[] inKey, byte[] inData, PosByteArray outData) {
        return put(sm2Sign(new BigInteger(1, inKey), new BigInteger(1, inData)), outData);
    }

    @Override
    public int GmSM2Verify(byte[] inKey, byte[] inData, byte[] inSignature) {
        return sm2Verify(publicKey(inKey), new BigInteger(1, inData), inSignature) ? 0 : -1;
    }

    @Override
    public int GmSM2Digest(byte[] inKey, byte[] inData, byte[] idInfo, PosByteArray outData) {
        return put(sm2Digest(publicKey(inKey), idInfo, inData), outData);
    }

    @Override
    public String GmGetVersion() {
        return "GM-SIM 1.0";
    }

    // ---- SM2, SM3, SM4 ----

    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2 = new ECDomainParameters(SM2_CURVE.getCurve(), SM2_CURVE.getG(), SM2_CURVE.getN());
    private static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    private static int put(byte[] result, PosByteArray out) {
        if (result == null) {
            return -1;
        }
        out.buffer = result;
        out.len = result.length;
        return 0;
    }

    static byte[] sm3(byte[]... parts) {
        SM3Digest d = new SM3Digest();
        for (byte[] p : parts) {
            d.update(p, 0, p.length);
        }
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    private static ECPublicKeyParameters publicKey(byte[] key) {
        byte[] point = key.length == 64 ? concat(new byte[]{4}, key) : key;
        return new ECPublicKeyParameters(SM2.getCurve().decodePoint(point), SM2);
    }

    private static byte[] sm2(boolean encrypt, org.bouncycastle.crypto.CipherParameters key, byte[] data) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(encrypt, encrypt ? new ParametersWithRandom(key, new SecureRandom()) : key);
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sm2Digest(ECPublicKeyParameters key, byte[] id, byte[] data) {
        byte[] uid = id == null || id.length == 0 ? DEFAULT_ID : id;
        int bits = uid.length * 8;
        ECPoint q = key.getQ().normalize();
        byte[] z = sm3(new byte[]{(byte) (bits >> 8), (byte) bits}, uid, fixed(SM2.getCurve().getA().toBigInteger()),
                fixed(SM2.getCurve().getB().toBigInteger()), fixed(SM2.getG().getAffineXCoord().toBigInteger()),
                fixed(SM2.getG().getAffineYCoord().toBigInteger()), fixed(q.getAffineXCoord().toBigInteger()),
                fixed(q.getAffineYCoord().toBigInteger()));
        return sm3(z, data);
    }

    private static byte[] sm2Sign(BigInteger d, BigInteger e) {
        BigInteger n = SM2.getN();
        SecureRandom random = new SecureRandom();
        while (true) {
            BigInteger k = new BigInteger(n.bitLength(), random).mod(n.subtract(BigInteger.ONE)).add(BigInteger.ONE);
            BigInteger r = e.add(SM2.getG().multiply(k).normalize().getAffineXCoord().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                return concat(fixed(r), fixed(s));
            }
        }
    }

    private static boolean sm2Verify(ECPublicKeyParameters key, BigInteger e, byte[] signature) {
        if (signature == null || signature.length != 64) {
            return false;
        }
        BigInteger n = SM2.getN();
        BigInteger r = new BigInteger(1, Arrays.copyOf(signature, 32)), s = new BigInteger(1, Arrays.copyOfRange(signature, 32, 64));
        BigInteger t = r.add(s).mod(n);
        if (r.signum() == 0 || r.compareTo(n) >= 0 || s.signum() == 0 || s.compareTo(n) >= 0 || t.signum() == 0) {
            return false;
        }
        ECPoint p = SM2.getG().multiply(s).add(key.getQ().multiply(t)).normalize();
        return e.add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
    }

    private static byte[] fixed(BigInteger v) {
        byte[] b = v.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, out, 32 - n, n);
        return out;
    }

    /** SM4 (16-byte key) over whole blocks, ECB or CBC (zero IV unless given). */
    private static byte[] sm4(byte[] key, boolean encrypt, boolean cbc, byte[] iv, byte[] data) {
        if (key.length != 16 || data.length % 16 != 0) {
            return null;
        }
        org.bouncycastle.crypto.BlockCipher c = cbc ? CBCBlockCipher.newInstance(new SM4Engine()) : new SM4Engine();
        c.init(encrypt, cbc ? new ParametersWithIV(new KeyParameter(key), iv != null ? iv : new byte[16]) : new KeyParameter(key));
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i += 16) {
            c.processBlock(data, i, out, i);
        }
        return out;
    }

    @Override
    public int GmGetInfo(byte[] infoData, PosByteArray outData) {
        return -1;
    }

    @Override
    public int SysUnlock() {
        return -1;
    }

    @Override
    public int SysRemoteUnlockReq(int algorithm, PosByteArray outData) {
        return -1;
    }

    @Override
    public int SysRemoteUnlockRsp(int algorithm, byte[] rspData) {
        return -1;
    }

    @Override
    public void PedSetWriteKeyResult(int type, int result) {
    }

    @Override
    public int PedGetWriteKeyResult(int type) {
        return -1;
    }

    @Override
    public PedKeyInfo[] PedGetWriteKeyInfo() {
        return null;
    }
}
