/*
 * Stand-in: the jaltedex terminal's secure processor as reached by getInsider("sp"): 64 KiB of
 * flash, a secure element that answers raw APDUs (transmitCmd), RSA key pairs by index (shared with
 * the key store) with real encryption, RSA-wrapped symmetric key loading into the key store, and a
 * log of what it was asked to print.
 */
package com.jaltedex.aidl.service;

import com.jaltedex.service.aidl.insider.IInsider;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import simpos.Crypto;
import simpos.KeyStore;
import simpos.SimCard;

public class InsiderBinder extends IInsider.Stub {
    public static final int ERR_PARAM = 7701;
    public static final int ERR_NO_KEY = 7702;
    public static final int ERR_CRYPTO = 7703;
    public static final int ERR_CHALLENGE = 7704;

    public final byte[] flash = new byte[64 * 1024];
    public final SimCard secureElement = SimCard.psam("A000000003869802");
    public final List<String> log = new ArrayList<>();
    private final KeyStore store;
    private final KeyManagerBinder keys;
    private final SecureRandom random = new SecureRandom();
    private byte[] challenge;
    private boolean logEnabled = true;

    InsiderBinder(KeyStore store, KeyManagerBinder keys) {
        this.store = store;
        this.keys = keys;
        secureElement.reset();
    }

    @Override
    public synchronized int writeFlash(int addr, byte[] buffer, int len) {
        if (buffer == null || addr < 0 || len < 0 || len > buffer.length || addr + len > flash.length) {
            return ERR_PARAM;
        }
        System.arraycopy(buffer, 0, flash, addr, len);
        return 0;
    }

    @Override
    public synchronized int readFlash(int addr, byte[] buffer, int len) {
        if (buffer == null || addr < 0 || len < 0 || len > buffer.length || addr + len > flash.length) {
            return ERR_PARAM;
        }
        System.arraycopy(flash, addr, buffer, 0, len);
        return 0;
    }

    @Override
    public int transmitCmd(byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout) {
        if (cmd == null || cmdLen < 4 || cmdLen > cmd.length) {
            return ERR_PARAM;
        }
        byte[] r = secureElement.transmit(Arrays.copyOf(cmd, cmdLen));
        if (r.length > res.length) {
            return ERR_PARAM;
        }
        System.arraycopy(r, 0, res, 0, r.length);
        resLen[0] = r.length;
        return 0;
    }

    @Override
    public int testAllSpGpio() {
        return 0;
    }

    private KeyPair pair(int index) {
        synchronized (keys.rsa) {
            return keys.rsa.get(index);
        }
    }

    /**
     * mode 0 uses the public key, 1 the private key; padding 0 none, 1 PKCS#1 v1.5.
     */
    private int rsa(boolean encrypt, int keyidx, int mode, byte[] in, int inlen, byte[] out, int[] outlen, int padding) {
        KeyPair p = pair(keyidx);
        if (p == null) {
            return ERR_NO_KEY;
        }
        try {
            Cipher c = Cipher.getInstance(padding == 1 ? "RSA/ECB/PKCS1Padding" : "RSA/ECB/NoPadding");
            Key k = mode == 0 ? p.getPublic() : p.getPrivate();
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, k);
            byte[] r = c.doFinal(in, 0, Math.min(inlen, in.length));
            if (r.length > out.length) {
                return ERR_PARAM;
            }
            System.arraycopy(r, 0, out, 0, r.length);
            outlen[0] = r.length;
            return 0;
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Override
    public int rsaEncryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) {
        return rsa(true, keyidx, mode, indata, inlen, outdata, outlen, padding);
    }

    @Override
    public int rsaDecryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) {
        return rsa(false, keyidx, mode, indata, inlen, outdata, outlen, padding);
    }

    @Override
    public synchronized int printData(byte[] data) {
        if (logEnabled && data != null) {
            log.add(new String(data));
        }
        return 0;
    }

    /**
     * encKey is RSA (PKCS#1 v1.5) under the pair at keyidxWrap and holds the key, followed by the
     * challenge of the last genRsaKeyPairForWise when challengeLen is not 0. The key goes to the
     * key store as type kUsage at keyidx, algorithm ktype (0 triple DES, 1 AES).
     */
    @Override
    public int loadRsaEncryptedSymKey(int keyidxWrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen,
                                      byte[] encKey, int encKeyLen, int encKeySign, byte[] challengeIn, int challengeLen, int uRandomSeed) {
        byte[] plain = new byte[512];
        int[] len = new int[1];
        int ret = rsa(false, keyidxWrap, 1, encKey, encKeyLen, plain, len, 1);
        if (ret != 0) {
            return ret;
        }
        int keyLen = len[0] - challengeLen;
        if (challengeLen > 0 && (challenge == null || keyLen < 0
                || !Arrays.equals(challenge, Arrays.copyOfRange(plain, keyLen, len[0])))) {
            return ERR_CHALLENGE;
        }
        int alg = ktype == 1 ? Crypto.AES : Crypto.TDES;
        byte[] value = KeyStore.checked(alg, Arrays.copyOf(plain, keyLen), null);
        if (value == null) {
            return ERR_PARAM;
        }
        store.put(keys.name(kUsage, keyidx), new KeyStore.Key(alg, value, null));
        return 0;
    }

    private static void put(byte[] value, byte[] to) {
        System.arraycopy(value, 0, to, 0, Math.min(value.length, to.length));
    }

    /**
     * keybits[0]; dwE the public exponent; edwE the modulus and edwElen[0] its length; dwP, dwQ the
     * primes and dwPlen[0], dwQlen[0] their lengths; crtParam dP || dQ || qInv and crtlen[0] their
     * total length (lengths in the byte arrays are unsigned).
     */
    @Override
    public int getRsaPairKey(int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen, byte[] dwP, byte[] dwPlen,
                             byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen) {
        KeyPair p = pair(keyindex);
        if (p == null) {
            return ERR_NO_KEY;
        }
        RSAPublicKey pub = (RSAPublicKey) p.getPublic();
        RSAPrivateCrtKey pri = (RSAPrivateCrtKey) p.getPrivate();
        byte[] n = KeyManagerBinder.unsigned(pub.getModulus());
        byte[] pp = KeyManagerBinder.unsigned(pri.getPrimeP());
        byte[] q = KeyManagerBinder.unsigned(pri.getPrimeQ());
        byte[] crt = Crypto.concat(KeyManagerBinder.unsigned(pri.getPrimeExponentP()),
                KeyManagerBinder.unsigned(pri.getPrimeExponentQ()), KeyManagerBinder.unsigned(pri.getCrtCoefficient()));
        keybits[0] = pub.getModulus().bitLength();
        put(KeyManagerBinder.unsigned(pub.getPublicExponent()), dwE);
        put(n, edwE);
        edwElen[0] = n.length;
        put(pp, dwP);
        dwPlen[0] = (byte) pp.length;
        put(q, dwQ);
        dwQlen[0] = (byte) q.length;
        put(crt, crtParam);
        crtlen[0] = (byte) crt.length;
        return 0;
    }

    @Override
    public synchronized int getLog(int dataItem) {
        return log.size();
    }

    /**
     * A new pair at keyidx, and an 8-byte challenge for the next loadRsaEncryptedSymKey.
     */
    @Override
    public int genRsaKeyPairForWise(int keyidx, int modLen, int keyUsage, byte[] challengeOut, int[] challengeLen) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(modLen);
            synchronized (keys.rsa) {
                keys.rsa.put(keyidx, g.generateKeyPair());
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return ERR_PARAM;
        }
        challenge = new byte[8];
        random.nextBytes(challenge);
        put(challenge, challengeOut);
        challengeLen[0] = challenge.length;
        return 0;
    }

    /**
     * Four bytes per key in the range (index, type, algorithm 0 triple DES / 1 AES, length).
     */
    @Override
    public int enumKey(int firstIndex, int num, byte[] infoLst, int[] enumNum) {
        int n = 0;
        for (int index = firstIndex; index < firstIndex + num; index++) {
            for (int type = KeyManagerBinder.TYPE_TMK; type <= KeyManagerBinder.TYPE_DUKPT; type++) {
                KeyStore.Key k = keys.key(type, index);
                if (k != null && (n + 1) * 4 <= infoLst.length) {
                    byte[] e = {(byte) index, (byte) type, (byte) (k.alg == Crypto.AES ? 1 : 0), (byte) k.value.length};
                    System.arraycopy(e, 0, infoLst, n * 4, 4);
                    n++;
                }
            }
        }
        enumNum[0] = n;
        return 0;
    }

    @Override
    public synchronized int enableLog(int nUid, int isEnable) {
        logEnabled = isEnable != 0;
        return 0;
    }
}
