/*
 * Passes the SDK's KeyManager calls to a remote IKeyManager service, turning SDK objects such as
 * PlainKeyInfo into their AIDL counterparts and copying results back. Each operation fetches the
 * service manager from JalteDexSdk and the key manager binder anew, so no connection is kept
 * between calls. Errors are reported in two styles. Methods that return int pass the service code
 * through, return 7102 when either service is missing, and return -1 when the binder call throws
 * RemoteException. Methods that return data throw JalteDexException with those same codes.
 * Byte-producing calls hand the service a scratch buffer and a one-element length array, then copy
 * out only the reported length.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IKeyInfoResponse;
import com.jaltedex.service.aidl.keymanager.IKeyManager;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.keymanager.CipherKeyInfo;
import com.jaltedex.smartpos.keymanager.KeyInfoResponse;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.keymanager.PlainKeyInfo;

/**
 * 密钥管理接口
 */

public class KeyManagerImpl implements KeyManager {
    private static IServiceManager iServiceManager;
    /**
     * Lazily created by getInstance() under the class lock; the public constructor still lets
     * callers build other instances.
     */
    private static KeyManagerImpl instance;

    public KeyManagerImpl() {
    }

    /**
     * 描述: 使用keySetIdentifier代替keyGroup值。
     *
     * @param keySetIdentifier 业务ID
     * @throws JalteDexException
     */
    @Override
    public void setKeySetIdentifier(String keySetIdentifier) throws JalteDexException {
        // The service manager and the key manager are looked up again on every call. If either is
        // missing the method throws 7102. Any non-zero service code is rethrown as a
        // JalteDexException carrying that code. If the remote call throws RemoteException, the
        // method throws a JalteDexException with code -1.
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }

            final int retCode = iKeyManager.setKeyGroupIdentifier(keySetIdentifier);
            if (retCode != 0) {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述：loadTr31KeyByIndex
     * @param loadRootIndex 密钥索引
     * @param type 密钥类型
     * @param rootKeyIndex 根密钥索引
     * @param tr31KeyBlock tr31格式密钥块
     * @param tr31KeyBlockLen 密钥块长度
     * @return 错误码
     */
    @Override
    public int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen,
                                  byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode) {
        // Stays -1 when the remote call throws RemoteException: the catch block below is empty, so
        // control falls through to the return with this default.
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                // The same 7102 is returned for a missing service manager and for a missing key
                // manager, so callers cannot tell the two apart.
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            retCode = iKeyManager.loadTr31KeyByIndex(loadRootIndex, type, rootKeyIndex, tr31KeyBlock, tr31KeyBlockLen,
                    checkValue, checkValueLen, checkValueBuf, checkValueBufLen, errorCode);
        } catch (RemoteException e) {
        }
        return retCode;

    }

    /**
     * 描述: 下载明文的密钥
     *
     * @param plainKeyInfo 明文存储的密钥
     * @return 状态码
     */
    @Override
    public int injectPlainKey(PlainKeyInfo plainKeyInfo) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // Copies every field of the SDK object into the AIDL parcelable. plainKeyInfo must be
            // non-null; otherwise a NullPointerException escapes, because only RemoteException is
            // caught.
            IPlainKeyInfo iPlainKeyInfo = new IPlainKeyInfo();
            iPlainKeyInfo.setIksn(plainKeyInfo.getIksn());
            iPlainKeyInfo.setKeyType(plainKeyInfo.getKeyType());
            iPlainKeyInfo.setKcvType(plainKeyInfo.getKcvType());
            iPlainKeyInfo.setKeyAlg(plainKeyInfo.getKeyAlg());
            iPlainKeyInfo.setKeyIndex(plainKeyInfo.getKeyIndex());
            iPlainKeyInfo.setKeyValue(plainKeyInfo.getKeyValue());
            iPlainKeyInfo.setKcv(plainKeyInfo.getKcv());
            retCode = iKeyManager.injectPlainKey(iPlainKeyInfo);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 下载密文密钥
     *
     * @param cipherKeyInfo 密钥信息
     * @return 状态码
     */
    @Override
    public int injectCipherKey(CipherKeyInfo cipherKeyInfo) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // Copies the same fields as injectPlainKey, plus the cipher value and the index and
            // type of the protection key. A field added to CipherKeyInfo is not sent unless it is
            // also copied here.
            ICipherKeyInfo iCipherKeyInfo = new ICipherKeyInfo();
            iCipherKeyInfo.setIksn(cipherKeyInfo.getIksn());
            iCipherKeyInfo.setKeyType(cipherKeyInfo.getKeyType());
            iCipherKeyInfo.setKcvType(cipherKeyInfo.getKcvType());
            iCipherKeyInfo.setKeyAlg(cipherKeyInfo.getKeyAlg());
            iCipherKeyInfo.setKeyIndex(cipherKeyInfo.getKeyIndex());
            iCipherKeyInfo.setKcv(cipherKeyInfo.getKcv());
            iCipherKeyInfo.setCipherKeyValue(cipherKeyInfo.getCipherKeyValue());
            iCipherKeyInfo.setIndexProtectionKey(cipherKeyInfo.getIndexProtectionKey());
            iCipherKeyInfo.setTypeProtectionKey(cipherKeyInfo.getTypeProtectionKey());
            retCode = iKeyManager.injectCipherKey(iCipherKeyInfo);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 下载ipek和ksn
     *
     * @param keyIndex   主密钥ID
     * @param ipKeyValue 明文的ipek
     * @param ksn        密钥计数器
     * @return 状态码
     */
    @Override
    public int importKsn(int keyIndex, byte[] ipKeyValue, int ksn) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // Passes the service code straight back; a RemoteException leaves the -1 default.
            retCode = iKeyManager.importKsn(keyIndex, ipKeyValue, ksn);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 生成并获取RSA密钥
     *
     * @param keyIndex    密钥索引
     * @param modLen      密钥长度
     * @param modulus     模数
     * @param modulusLen  模数长度
     * @param publicExp   公钥指数
     * @return 0表示成功, 其他表示失败
     */

    @Override
    public int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }
            // This check runs only after both service lookups, so a missing service reports 7102
            // even when the arrays are also null. A null in any of the three arrays handed to the
            // service gives 7101.
            if (modulus == null || modulusLen == null || publicExp == null ) {
                return 7101;
            }
            retCode = iKeyManager.getRsaPubKey(keyIndex, modLen, modulus, modulusLen, publicExp);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 获取密钥信息
     *
     * @param keyGroup      主密钥ID
     * @param keyType       密钥类型
     * @param keyIndex      密钥索引
     * @param keyInfoResult 密钥信息
     * @return 状态码
     */
    @Override
    public int getKeyInfo(int keyGroup, int keyType, int keyIndex, KeyInfoResponse keyInfoResult) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // The service fills a fresh response object, not the caller's object. Fields are moved
            // across only on success.
            IKeyInfoResponse iKeyInfoResponse = new IKeyInfoResponse();
            retCode = iKeyManager.getKeyInfo(keyGroup, keyType, keyIndex, iKeyInfoResponse);
            // On code 0, the algorithm, key length and KCV are copied and exist is set true. Any
            // other code sets only exist to false. On RemoteException neither branch runs, so the
            // caller's exist flag keeps its old value while -1 is returned.
            if (retCode == 0) {
                keyInfoResult.setAlgType(iKeyInfoResponse.getAlgType());
                keyInfoResult.setKeyLen(iKeyInfoResponse.getKeyLen());
                keyInfoResult.setKcv(iKeyInfoResponse.getKcv());
                keyInfoResult.setExist(true);
            } else {
                keyInfoResult.setExist(false);
            }
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 生成MAC
     *
     * @param keyIndex  主密钥ID
     * @param mode      计算MAC方式
     * @param macBlock  待测MAC的字节数组
     * @param algorithm 算法
     * @return 生成MAC值
     * @throws JalteDexException
     */
    @Override
    public byte[] genMac(int keyIndex, int mode, byte[] macBlock,int maxBlockLen,byte[] mac, int macLen, int algorithm) throws JalteDexException {
        // The MAC scratch buffer is fixed at 16 bytes, whatever the size of the input block.
        byte[] tmpResult = new byte[16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }

            // The returned bytes are taken from tmpResult and resultLen, not from the mac argument
            // that is also forwarded.
            int retCode = iKeyManager.genMac(keyIndex, mode, macBlock,maxBlockLen,  mac,macLen, algorithm, tmpResult, resultLen);
            if (retCode == 0) {
                // Trims the scratch buffer to the reported length; for example, a reported 8
                // returns the first 8 of the 16 bytes. A reported length above 16 makes
                // System.arraycopy throw IndexOutOfBoundsException, which is not caught here.
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                // Any non-zero service code becomes the exception code as-is. A service that
                // itself returns -1 or 7102 therefore looks the same as this wrapper's own codes.
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 加密
     *
     * @param keyIndex  主密钥ID
     * @param offset    偏移量
     * @param mode      模式
     * @param data      待处理数据
     * @param dataLen   待处理数据长度
     * @param iv        初始向量
     * @param ivLen     初始向量长度
     * @return 加密后的数据
     * @throws JalteDexException
     */

    @Override
    public byte[] encryptData(int keyIndex, int offset, int mode, byte[] data,
                              int dataLen, byte[] iv,int ivLen, int initIvFlag) throws JalteDexException {
        // The output buffer is 16 bytes larger than the input; for example, dataLen 32 allocates
        // 48 bytes. A dataLen below -16 throws NegativeArraySizeException before any service
        // lookup.
        byte[] tmpResult = new byte[dataLen + 16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            int retCode = iKeyManager.encryptData(keyIndex, offset, mode, data, dataLen, iv,ivLen, initIvFlag, tmpResult, resultLen);
            if (retCode == 0) {
                // Same trimming as genMac, so the reported length may be at most dataLen + 16.
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 增加DUKPT的ksn
     *
     * @param keyGroup 主密钥ID
     * @return 状态码
     */
    @Override
    public int dukptIncreaseKsn(int keyGroup) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }
            // Returns only the service code; no KSN is read back here, which is what dukptGetKsn
            // does.
            retCode = iKeyManager.dukptIncreaseKsn(keyGroup);

        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 获取DUKPT的ksn
     *
     * @param keyGroup 主密钥ID
     * @return ksn值
     */
    @Override
    public String dukptGetKsn(int keyGroup) throws JalteDexException {
        // KSN scratch buffer of 16 bytes. The service reports the used length in the single byte
        // ksnLen[0].
        byte[] result = new byte[16];
        byte[] ksnLen = new byte[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            int retCode = iKeyManager.dukptGetKsn(keyGroup, result, ksnLen);
            if (retCode == 0) {
                // Hex-encodes only the reported prefix; for example, a length of 10 gives 20
                // uppercase hex characters. ksnLen[0] is a signed byte: byte2HexStr clamps a value
                // above 16 down to 16, and a negative value gives an empty string.
                return byte2HexStr(result, ksnLen[0]);
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            // As in the int-returning methods, a RemoteException maps to -1.
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 生成DUKPT MAC
     *
     * @param keyGroup    主密钥ID
     * @param keyIndex    密钥索引
     * @param mode        计算MAC方式
     * @param macBlock    待测MAC的字节数组
     * @param macBlockLen 测试长度
     * @param initIvBuf   初始向量
     * @param initIVLen   初始向量长度
     * @return MAC值
     * @throws JalteDexException
     */
    @Override
    public byte[] dukptGenMac_X9_24_2017(int keyGroup, int keyIndex,
                                         int mode, byte[] macBlock, int macBlockLen,byte[] initIvBuf,
                                         int initIVLen ,int initIvFlag) throws JalteDexException {
        // The MAC output buffer is fixed at 16 bytes, as in genMac.
        byte[] tmpResult = new byte[16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            // Unlike dukptGenMac, this variant also forwards keyIndex along with keyGroup.
            int retCode = iKeyManager.dukptGenMac_X9_24_2017(keyGroup, keyIndex, mode, macBlock, macBlockLen, initIvBuf, initIVLen, initIvFlag, tmpResult, resultLen);
            if (retCode == 0) {
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 生成DUKPT MAC
     *
     * @param keyGroup    主密钥ID
     * @param mode        计算MAC方式
     * @param macBlock    待测MAC的字节数组
     * @param macBlockLen 测试长度
     * @param initIvBuf   初始向量
     * @param initIVLen   初始向量长度
     * @return MAC值
     * @throws JalteDexException
     */

    @Override
    public byte[] dukptGenMac(int keyGroup,
                                        int mode, byte[] macBlock, int macBlockLen,byte[] initIvBuf,
                                        int initIVLen ,int initIvFlag) throws JalteDexException {
        byte[] tmpResult = new byte[16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            // Forwards the same arguments as dukptGenMac_X9_24_2017 except keyIndex. Output
            // handling is identical, including the 16-byte limit on the reported length.
            int retCode = iKeyManager.dukptGenMac(keyGroup, mode, macBlock, macBlockLen, initIvBuf, initIVLen, initIvFlag, tmpResult, resultLen);
            if (retCode == 0) {
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: DUKPT加密
     *
     * @param keyGroup  主密钥索引
     * @param keyIndex 密钥索引
     * @param keyAlg 密钥用途
     * @param mode      加密或者解密
     * @param data      待加密的数据
     * @param dataLen      待加密的数据的长度
     * @param initIvBuf 初始向量
     * @param initIVLen 初始向量长度
     * @return 加密后的结果
     * @throws JalteDexException
     */
    @Override
    public byte[] dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex,
                                                int keyAlg, int mode, byte[] data,
                                                int dataLen, byte[] initIvBuf,
                                                int initIVLen, int initIvFlag) throws JalteDexException {
        // Buffer sized as in encryptData: dataLen plus 16 bytes.
        byte[] tmpResult = new byte[dataLen + 16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            // mode is forwarded as-is. This method does nothing itself to pick encryption or
            // decryption; that choice rests with the service.
            int retCode = iKeyManager.dukptEncryptData_X9_24_2017(keyGroup, keyIndex, keyAlg, mode, data, dataLen, initIvBuf, initIVLen, initIvFlag, tmpResult, resultLen);
            if (retCode == 0) {
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: dukpt 解密
     *
     * @param keyGroup  主密钥索引
     * @param keyIndex 密钥索引
     * @param keyAlg 密钥用途
     * @param mode      加密或者解密
     * @param data      待解密的数据
     * @param dataLen      待解密的数据长度
     * @param initIvBuf  初始向量
     * @param initIVLen 初始向量长度
     * @return 解密后的结果
     * @throws JalteDexException
     */

    @Override
    public byte[] dukptDecryptData_X9_24_2017(int keyGroup,
                                                int keyIndex, int keyAlg, int mode, byte[] data,
                                                int dataLen,
                                                byte[] initIvBuf, int initIVLen, int initIvFlag) throws JalteDexException {
        // Same dataLen + 16 sizing as the encryption variant; a reported length beyond it cannot
        // be copied out.
        byte[] tmpResult = new byte[dataLen + 16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            // Same argument order as dukptEncryptData_X9_24_2017; the two methods differ only in
            // the service method they call.
            int retCode = iKeyManager.dukptDecryptData_X9_24_2017(keyGroup, keyIndex, keyAlg,
                    mode, data, dataLen, initIvBuf, initIVLen, initIvFlag, tmpResult, resultLen);
            if (retCode == 0) {
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 删除指定密钥
     *
     * @param keyIndex  主密钥ID
     * @param keyType 密钥类型
     * @return 状态码
     */
    @Override
    public int deleteKey(int keyIndex, int keyType) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            retCode = iKeyManager.deleteKey(keyIndex, keyType);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 删除所有主密钥
     *
     * @return 状态码
     */
    @Override
    public int deleteAllSymKey() {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // Calls deleteKeyGroup with no arguments. Unlike deleteKey, there is no index or type
            // here to narrow what is removed.
            retCode = iKeyManager.deleteKeyGroup();
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * 描述: 解密数据
     *
     * @param keyIndex  主密钥索引
     * @param offset  偏移量
     * @param mode      模式
     * @param data      待解密的数据
     * @param dataLen        待解密的数据长度
     * @param initIvBuf    初始向量
     * @param initIvLen    初始向量长度
     * @return 解密后的结果
     * @throws JalteDexException
     */

    @Override
    public byte[] decryptData(int keyIndex, int offset, int mode, byte[] data,
                              int dataLen, byte[] initIvBuf, int initIvLen, int padding) throws JalteDexException {
        byte[] tmpResult = new byte[dataLen + 16];
        int[] resultLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(7102);
            }
            // The eighth argument is padding, where encryptData passes initIvFlag in the same
            // position; both are forwarded untouched.
            int retCode = iKeyManager.decryptData(keyIndex, offset, mode, data, dataLen, initIvBuf, initIvLen, padding, tmpResult, resultLen);
            if (retCode == 0) {
                byte[] result = new byte[resultLen[0]];
                System.arraycopy(tmpResult, 0, result, 0, resultLen[0]);
                return result;
            } else {
                throw new JalteDexException(retCode);
            }
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * 描述: 检测指定密钥
     *
     * @param keyGroup  主密钥ID
     * @param keyIndex 密钥Index
     * @return 状态码
     */
    @Override
    public int checkKeyExist(int keyGroup, int keyIndex) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return 7102;
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return 7102;
            }

            // The result is a raw code, not a boolean. 7102 and the -1 default come from this
            // wrapper, and any other value comes from the service.
            retCode = iKeyManager.checkKeyExist(keyGroup, keyIndex);
        } catch (RemoteException e) {
        }
        return retCode;
    }

    /**
     * Returns one shared instance, created on the first call under the class lock. Every call also
     * re-reads the service manager from JalteDexSdk into the static field.
     */
    public static KeyManagerImpl getInstance() {
        synchronized (KeyManagerImpl.class) {
            if (instance == null) {
                instance = new KeyManagerImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Turns the first size bytes of b into uppercase hex, two characters per byte. Masking with
     * 255 makes a byte such as -1 read as 255 and print as FF, and a single digit such as A gains
     * a leading 0, so {0x0A, (byte) 0xFF} with size 2 gives 0AFF. size is clamped to b.length, a
     * size of 0 or less gives an empty string, and a null or empty array gives null.
     */
    private static String byte2HexStr(byte[] b, int size) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        if (null != b && b.length > 0) {
            if (size > b.length) {
                size = b.length;
            }

            for (int n = 0; n < size; ++n) {
                stmp = Integer.toHexString(b[n] & 255);
                if (stmp.length() < 2) {
                    sb.append(0);
                }

                sb.append(stmp.toUpperCase());
            }

            return sb.toString();
        } else {
            return null;
        }
    }
}
