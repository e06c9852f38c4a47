/*
 * Stand-in: the sdk4 terminal's key manager (IKeyManagerService). Keys live in the secure
 * processor's KeyStore (STORE, shared with the base service's PIN entry and crypto) under
 * "package/request type[/storage name]" (request types are Key.KEY_REQUEST_*), are unwrapped under
 * their protecting key (Key.KEY_PROTECT_TLK / _TMK) and checked against their check value. An
 * IPEK keeps its KSN for DUKPT. RSA pairs by index do real RSA. Algorithms: 1 triple DES, 2 AES;
 * SM4, TR-31/TR-34 key blocks and a device certificate (CSR) are not in this stand-in and answer
 * ERR_UNSUPPORTED or null.
 */
package jalrarix.sdk4.keymanager.service;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import jalrarix.sdk4.keymanager.IKeyManagerService;
import simpos.Crypto;
import simpos.KeyStore;

public class KeyManagerService extends IKeyManagerService.Stub {
    public static final int ERR_PARAM = -1;
    public static final int ERR_NO_KEY = -2;
    public static final int ERR_KCV = -3;
    public static final int ERR_UNSUPPORTED = -4;
    public static final int ERR_CRYPTO = -5;
    public static final int REQUEST_TMK = 3;
    public static final int REQUEST_IPEK = 4;

    /**
     * The secure processor's key memory.
     */
    public static final KeyStore STORE = new KeyStore();
    private static KeyManagerService instance;

    private final Map<Integer, KeyPair> rsa = new HashMap<>();
    private final Map<Integer, PublicKey> rsaPublic = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String packageName = "";
    private boolean log;
    private String urn;

    public static synchronized KeyManagerService get() {
        if (instance == null) {
            instance = new KeyManagerService();
        }
        return instance;
    }

    public static String name(String pkg, int type, String storageName) {
        return pkg + "/" + type + (storageName == null || storageName.isEmpty() ? "" : "/" + storageName);
    }

    /**
     * The IPEK of pkg named keyId ("" or the package name for the unnamed one).
     */
    public static KeyStore.Key ipek(String pkg, String keyId) {
        KeyStore.Key k = STORE.get(name(pkg, REQUEST_IPEK, keyId));
        return k != null ? k : STORE.get(name(pkg, REQUEST_IPEK, null));
    }

    private static int alg(int algorithm) {
        return algorithm == 2 ? Crypto.AES : algorithm == 1 || algorithm == 0 ? Crypto.TDES : -1;
    }

    /**
     * blockType 0x01 starts an update (nothing to do), 0x02 erases the package's keys, 0x03 / 0x05
     * / 0x06 / 0x07 load blockData as the key of request type indexBlock (0x05 an IPEK whose KSN is
     * protectKeyData); with hasProtectKey the data is ECB under the package's key of
     * protectKeyType. checkData, when given, is the key's check value (checkLength bytes).
     */
    private int update(int algorithm, int blockType, int indexBlock, byte[] blockData, byte[] checkData, boolean hasProtectKey,
                       int protectKeyType, byte[] protectKeyData, String pkg, String storageName, int checkLength) {
        String p = pkg == null ? packageName : pkg;
        switch (blockType) {
            case 0x01:
                return 0;
            case 0x02:
                STORE.removeAll(p + "/");
                return 0;
            case 0x03:
            case 0x05:
            case 0x06:
            case 0x07:
                break;
            default:
                return ERR_UNSUPPORTED;
        }
        int a = alg(algorithm);
        if (a < 0) {
            return ERR_UNSUPPORTED;
        }
        if (blockData == null) {
            return ERR_PARAM;
        }
        byte[] value = blockData;
        boolean isIpek = blockType == 0x05 || indexBlock == REQUEST_IPEK;
        if (hasProtectKey && protectKeyType != 0) {
            KeyStore.Key kek = STORE.get(name(p, protectKeyType, null));
            if (kek == null) {
                return ERR_NO_KEY;
            }
            value = Crypto.cipher(kek.alg, false, kek.value, null, blockData);
        }
        String kcv = null;
        if (checkData != null && checkData.length > 0) {
            kcv = Crypto.hex(Arrays.copyOf(checkData, Math.min(checkLength > 0 ? checkLength : checkData.length, checkData.length)));
        }
        value = KeyStore.checked(a, value, kcv);
        if (value == null) {
            return ERR_KCV;
        }
        byte[] ksn = null;
        if (isIpek) {
            if (protectKeyData == null || protectKeyData.length < 10) {
                return ERR_PARAM;
            }
            ksn = Arrays.copyOf(protectKeyData, 10);
        }
        STORE.put(name(p, indexBlock, storageName), new KeyStore.Key(a, value, ksn));
        return 0;
    }

    @Override
    public void setPackageName(String pkg) {
        packageName = pkg == null ? "" : pkg;
    }

    @Override
    public int updateKeyEx(int blockType, int indexBlock, byte[] blockData, byte[] checkData, boolean hasProtectKey,
                           int protectKeyType, byte[] protectKeyData, String pkg, int keyAlg) {
        return update(1, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg, null, 0);
    }

    @Override
    public int updateDeviceKeyEx() {
        DeviceKeys.renew();
        return 0;
    }

    @Override
    public int updateKeyWithAlgorithm(int algorithm, int blockType, int indexBlock, byte[] blockData, byte[] checkData,
                                      boolean hasProtectKey, int protectKeyType, byte[] protectKeyData, String pkg, int keyAlg) {
        return update(algorithm, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg, null, 0);
    }

    @Override
    public int erasePED() {
        STORE.removeAll("");
        return 0;
    }

    /**
     * 0 when the package holds a key of the algorithm (1 triple DES, 2 AES), else ERR_NO_KEY.
     */
    @Override
    public int checkKeyExist(String pkg, int algorithm) {
        synchronized (STORE) {
            for (Map.Entry<String, KeyStore.Key> e : STORE.keys.entrySet()) {
                if (e.getKey().startsWith(pkg + "/") && e.getValue().alg == alg(algorithm)) {
                    return 0;
                }
            }
        }
        return ERR_NO_KEY;
    }

    /**
     * Check value (hex) of the package's master key, null without one.
     */
    @Override
    public String pinpadGetTransmitKey() {
        KeyStore.Key k = STORE.get(name(packageName, REQUEST_TMK, null));
        return k == null ? null : Crypto.hex(Crypto.kcv(k.alg, k.value));
    }

    @Override
    public int pinpadUpdateMasterKey(int index, String pkg) {
        return STORE.get(name(pkg, REQUEST_TMK, null)) == null ? ERR_NO_KEY : 0;
    }

    /**
     * keyData is the working key, in clear (indexEncrypt0ClearText1 1) or ECB under the package's
     * master key (0); it is stored as WorkingKeyType and its check value goes to checkDatabuff.
     */
    @Override
    public int UpdateWorkingKey(int ALG, int indexEncrypt0ClearText1, int indexMK, byte[] keyData, byte[] checkData,
                                int WorkingKeyType, int KSIndex, byte[] WorkingKey, byte[] checkDatabuff, int serialLength,
                                int KCHlength, byte[] serialNo, byte[] KCH) {
        int ret = update(ALG, 0x07, WorkingKeyType, keyData, checkData, indexEncrypt0ClearText1 == 0, REQUEST_TMK, null,
                packageName, null, 0);
        if (ret == 0 && checkDatabuff != null) {
            KeyStore.Key k = STORE.get(name(packageName, WorkingKeyType, null));
            byte[] kcv = Crypto.kcv(k.alg, k.value);
            System.arraycopy(kcv, 0, checkDatabuff, 0, Math.min(kcv.length, checkDatabuff.length));
        }
        return ret;
    }

    /**
     * lpData (lpDataLen bytes) is the key, under the package's key of type keyAlg unless that is
     * 0; cyKSData, when 10 bytes, its KSN; lpVerifyData its check value; outBuffer receives the
     * check value computed (lpVerifyRspLen bytes).
     */
    @Override
    public int InjectKTK(int algorithm, int blockType, int KeyBlockID, int keyAlg, int KSIndex, int lpDataLen, byte[] lpData,
                         int lpVerifyDataLen, byte[] lpVerifyData, int lpVerifyRspLen, int cyKSLen, byte[] cyKSData,
                         int cyKSCheckLen, byte[] cyKSCheck, byte[] outBuffer, String pkg) {
        if (lpData == null || lpDataLen > lpData.length) {
            return ERR_PARAM;
        }
        byte[] ksn = cyKSLen == 10 && cyKSData != null ? cyKSData : null;
        int ret = update(algorithm, ksn != null ? 0x05 : 0x07, KeyBlockID, Arrays.copyOf(lpData, lpDataLen),
                lpVerifyData == null ? null : Arrays.copyOf(lpVerifyData, Math.min(lpVerifyDataLen, lpVerifyData.length)),
                keyAlg != 0, keyAlg, ksn, pkg, null, 0);
        if (ret == 0 && outBuffer != null) {
            KeyStore.Key k = STORE.get(name(pkg, KeyBlockID, null));
            byte[] kcv = Crypto.cipher(k.alg, true, k.value, null, new byte[Crypto.blockSize(k.alg)]);
            System.arraycopy(kcv, 0, outBuffer, 0, Math.min(Math.min(lpVerifyRspLen, kcv.length), outBuffer.length));
        }
        return ret;
    }

    @Override
    public int InjectIKSN(String KeyID, int lpDataLen, byte[] lpData) {
        KeyStore.Key k = ipek(packageName, KeyID);
        if (k == null) {
            return ERR_NO_KEY;
        }
        if (lpData == null || lpDataLen != 10 || lpData.length < 10) {
            return ERR_PARAM;
        }
        k.ksn = Arrays.copyOf(lpData, 10);
        return 0;
    }

    @Override
    public int GetKSN(String KeyID, byte[] WorkingKey, int[] WorkingKeylen) {
        KeyStore.Key k = ipek(packageName, KeyID);
        if (k == null) {
            return ERR_NO_KEY;
        }
        System.arraycopy(k.ksn, 0, WorkingKey, 0, 10);
        WorkingKeylen[0] = 10;
        return 0;
    }

    @Override
    public int IncreaseKSN(String KeyID) {
        KeyStore.Key k = ipek(packageName, KeyID);
        if (k == null) {
            return ERR_NO_KEY;
        }
        k.ksn = Crypto.ksnNext(k.ksn);
        return 0;
    }

    @Override
    public int UpdateKeyEx_br(int blockType, String pkg, int indexBlock, byte[] blockData, byte[] checkData, int protectKeyType,
                              byte[] protectKeyData, boolean hasProtectKey, int keyAlg) {
        return update(1, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg, null, 0);
    }

    @Override
    public int updateKeyEx_ByOtherKeyName(int blockType, int indexBlock, byte[] blockData, byte[] checkData, boolean hasProtectKey,
                                          int protectKeyType, byte[] protectKeyData, String pkg, String dataNameToStorage, int keyAlg) {
        return update(1, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg,
                dataNameToStorage, 0);
    }

    @Override
    public int updateKeyWithAlgorithm_ByOtherKeyName(int algorithm, int blockType, int indexBlock, byte[] blockData,
                                                     byte[] checkData, boolean hasProtectKey, int protectKeyType, byte[] protectKeyData,
                                                     String pkg, String dataNameToStorage, int keyAlg) {
        return update(algorithm, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg,
                dataNameToStorage, 0);
    }

    /**
     * Check value of the package's master key (keyType and keyIndex are not used).
     */
    @Override
    public int Get_keyKCV(String pkg, int keyType, int keyIndex, byte[] buffer, int[] length) {
        KeyStore.Key k = STORE.get(name(pkg, REQUEST_TMK, null));
        if (k == null) {
            return ERR_NO_KEY;
        }
        byte[] kcv = Crypto.kcv(k.alg, k.value);
        System.arraycopy(kcv, 0, buffer, 0, kcv.length);
        length[0] = kcv.length;
        return 0;
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 && b.length > 1 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    /**
     * A new pair of keyLength bits at keyIndex; buffer receives modulus || public exponent.
     */
    @Override
    public int generateRSAKeyTest(int algorithm, int keyLength, int keyIndex, byte[] buffer, int[] length) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(keyLength);
            KeyPair p = g.generateKeyPair();
            synchronized (rsa) {
                rsa.put(keyIndex, p);
                rsaPublic.put(keyIndex, p.getPublic());
            }
            RSAPublicKey pub = (RSAPublicKey) p.getPublic();
            byte[] out = Crypto.concat(unsigned(pub.getModulus()), unsigned(pub.getPublicExponent()));
            if (out.length > buffer.length) {
                return ERR_PARAM;
            }
            System.arraycopy(out, 0, buffer, 0, out.length);
            length[0] = out.length;
            return 0;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return ERR_PARAM;
        }
    }

    /**
     * operationMode 0: plain is encrypted with the public key into cipher; 1: cipher is decrypted
     * with the private key into plain (PKCS#1 v1.5).
     */
    @Override
    public int performRSAOperationTest(int algorithm, int keyLength, int keyIndex, int operationMode, byte[] plain, byte[] cipher,
                                       int[] errorcode) {
        KeyPair p;
        synchronized (rsa) {
            p = rsa.get(keyIndex);
        }
        if (p == null) {
            errorcode[0] = ERR_NO_KEY;
            return ERR_NO_KEY;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] out;
            if (operationMode == 0) {
                c.init(Cipher.ENCRYPT_MODE, p.getPublic());
                out = c.doFinal(plain);
                System.arraycopy(out, 0, cipher, 0, out.length);
            } else {
                c.init(Cipher.DECRYPT_MODE, p.getPrivate());
                out = c.doFinal(cipher, 0, keyLength / 8);
                System.arraycopy(out, 0, plain, 0, out.length);
            }
            errorcode[0] = 0;
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            errorcode[0] = ERR_CRYPTO;
            return ERR_CRYPTO;
        }
    }

    /**
     * dataSource is an IPEK ECB under the package's master key, followed by its 10-byte KSN; it
     * is stored as the IPEK named otherKeyName, and dataTarget receives its check value.
     */
    @Override
    public int InjectIPEKByKEK(int algorithm, int keyIndex, byte[] dataSource, int dataSourceLen, byte[] dataTarget,
                               String otherKeyName) {
        if (dataSource == null || dataSourceLen < 26 || dataSourceLen > dataSource.length) {
            return ERR_PARAM;
        }
        int ret = update(1, 0x05, REQUEST_IPEK, Arrays.copyOf(dataSource, 16), null, true, REQUEST_TMK,
                Arrays.copyOfRange(dataSource, 16, 26), packageName, otherKeyName, 0);
        if (ret == 0 && dataTarget != null) {
            KeyStore.Key k = STORE.get(name(packageName, REQUEST_IPEK, otherKeyName));
            byte[] kcv = Crypto.kcv(k.alg, k.value);
            System.arraycopy(kcv, 0, dataTarget, 0, Math.min(kcv.length, dataTarget.length));
        }
        return ret;
    }

    @Override
    public int SDKLogStatus(int mode) {
        if (mode == 1) {
            log = true;
        } else if (mode == 2) {
            log = false;
        }
        return log ? 1 : 0;
    }

    @Override
    public int ImportRSAPubKey(int KeyIndex, int algorithm, int keyLenth, byte[] modulus, int pubExpLen, byte[] pubExp) {
        try {
            PublicKey k = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, Arrays.copyOf(modulus, keyLenth)), new BigInteger(1, Arrays.copyOf(pubExp, pubExpLen))));
            synchronized (rsa) {
                rsa.remove(KeyIndex);
                rsaPublic.put(KeyIndex, k);
            }
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            return ERR_PARAM;
        }
    }

    @Override
    public int EraseAsymKey(int KeyIndex) {
        synchronized (rsa) {
            rsa.remove(KeyIndex);
            return rsaPublic.remove(KeyIndex) == null ? ERR_NO_KEY : 0;
        }
    }

    /**
     * Raw RSA (no padding) with the public (publicOrPrivate 0) or private (1) key at KeyIndex;
     * operationMode 0 encrypts, 1 decrypts.
     */
    @Override
    public int performRSAOperation(int KeyIndex, int publicOrPrivate, int operationMode, int dataLen, int resultLen, byte[] data,
                                   byte[] result, int[] errorCode) {
        java.security.Key k;
        synchronized (rsa) {
            k = publicOrPrivate == 0 ? rsaPublic.get(KeyIndex) : rsa.containsKey(KeyIndex) ? rsa.get(KeyIndex).getPrivate() : null;
        }
        if (k == null) {
            errorCode[0] = ERR_NO_KEY;
            return ERR_NO_KEY;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
            c.init(operationMode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, k);
            byte[] out = c.doFinal(data, 0, dataLen);
            System.arraycopy(out, 0, result, 0, Math.min(out.length, result.length));
            errorCode[0] = 0;
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            errorCode[0] = ERR_CRYPTO;
            return ERR_CRYPTO;
        }
    }

    /**
     * info[0]: the names of the keys of that request type, comma separated.
     */
    @Override
    public int getKeysName(int indexBlockType, String[] info) {
        StringBuilder sb = new StringBuilder();
        synchronized (STORE) {
            for (String n : STORE.keys.keySet()) {
                String[] parts = n.split("/");
                if (parts.length >= 2 && parts[1].equals(String.valueOf(indexBlockType))) {
                    sb.append(sb.length() > 0 ? "," : "").append(n);
                }
            }
        }
        if (info == null || info.length == 0) {
            return ERR_PARAM;
        }
        info[0] = sb.toString();
        return 0;
    }

    @Override
    public int injectKeyBlock(String indexBlock, int blockLength, byte[] blockData) {
        return ERR_UNSUPPORTED;
    }

    @Override
    public int writeFNXURN(String urn) {
        this.urn = urn;
        return 0;
    }

    @Override
    public String readFNXURN() {
        return urn;
    }

    @Override
    public int deleteFNXURN() {
        urn = null;
        return 0;
    }

    @Override
    public int deleteKeyByPackageName(String pkg, int workingKeyType) {
        String n = name(pkg, workingKeyType, null);
        boolean removed = STORE.remove(n);
        return STORE.removeAll(n + "/") > 0 || removed ? 0 : ERR_NO_KEY;
    }

    @Override
    public String getDeviceCSR(String commonName) {
        return null;
    }

    @Override
    public int checkDeviceSigningCertificate(String uniqueID) {
        return ERR_UNSUPPORTED;
    }

    @Override
    public int injectKeyBlockByVolatileKBPK(String indexBlock, int blockLength, byte[] blockData) {
        return ERR_UNSUPPORTED;
    }

    @Override
    public String getKBPK_TR34(String pkg) {
        return null;
    }

    @Override
    public String getKBPK_TR34Signature() {
        return null;
    }

    @Override
    public String GenereateRandomNum() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Crypto.hex(b);
    }

    /**
     * "ALG=1;LEN=16;KCV=..." for the package's key stored under dataNameToStorage with that
     * algorithm, null when there is none.
     */
    @Override
    public String getSecretKeyInfo(String dataNameToStorage, int algorithm) {
        synchronized (STORE) {
            for (Map.Entry<String, KeyStore.Key> e : STORE.keys.entrySet()) {
                KeyStore.Key k = e.getValue();
                if (e.getKey().startsWith(packageName + "/") && e.getKey().endsWith("/" + dataNameToStorage) && k.alg == alg(algorithm)) {
                    return "ALG=" + algorithm + ";LEN=" + k.value.length + ";KCV=" + Crypto.hex(Crypto.kcv(k.alg, k.value));
                }
            }
        }
        return null;
    }

    @Override
    public int ImportSymmetryKey(int algorithm, int blockType, int indexBlock, byte[] blockData, byte[] checkData,
                                 boolean hasProtectKey, int protectKeyType, byte[] protectKeyData, String pkg, int keyAlg,
                                 int srcCheckLength) {
        return update(algorithm, blockType, indexBlock, blockData, checkData, hasProtectKey, protectKeyType, protectKeyData, pkg,
                null, srcCheckLength);
    }
}
