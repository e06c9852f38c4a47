package com.bellevan.library.smartpos.keymanager;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.keymanager.IKeyManager;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * Keys held in the terminal's secure key store, grouped under a key group name that must be set
 * before keys are loaded or used. Keys are named by usage (3 data encryption, 6 MAC), index and
 * algorithm (2 triple DES, 4 AES). Results are 0 or an ErrCode value; -536674303 means the service
 * is not bound and -536674302 that the call failed.
 */
public class KeyManager {
    private static KeyManager instance;
    Context context;

    private KeyManager(Context context) {
        this.context = context;
    }

    /**
     * Null until the service is bound, like the other device classes.
     */
    public static KeyManager getInstance(Context context) {
        synchronized (KeyManager.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new KeyManager(context);
                }
                return instance;
            }
            return null;
        }
    }

    private IKeyManager keyManager() throws RemoteException {
        IServiceManager serviceManager = ServiceManager.getServiceManager(context);
        if (serviceManager == null) {
            return null;
        }
        return IKeyManager.Stub.asInterface(serviceManager.getKeyManager());
    }

    public int setKeyGroupName(String name) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IKeyManager keyManager = keyManager();
            if (keyManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return keyManager.setKeyGroupName(name);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Loads a symmetric key in plain form (mode 0). reserved is not sent. On success kcv holds the
     * key check value.
     */
    public int loadSymKey(int keyUsage, int keyIndex, int algorithm, int mode, int reserved,
                          byte[] keyData, int keyDataLen, BytesTypeValue kcv) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        BytesValue out = new BytesValue();
        try {
            IKeyManager keyManager = keyManager();
            if (keyManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int ret = keyManager.loadSymKey(mode, keyIndex, keyUsage, algorithm, keyData, keyDataLen, out);
            if (ret == 0 && kcv != null) {
                kcv.setData(out.getData());
            }
            return ret;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Encrypts dataLen bytes of data with the key at keyIndex, which must have been loaded for
     * algorithm; the store finds it by index, so keyUsage is not sent. cipherMode 0 is ECB and 1
     * is CBC with iv; padType 0 pads with zeros, 1 takes whole blocks unpadded.
     */
    public int symEncryptByIndex(int keyUsage, int keyIndex, int algorithm, int cipherMode, byte[] iv, int ivLen,
                                 byte[] data, int dataLen, int padType, BytesTypeValue result) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        BytesValue out = new BytesValue();
        try {
            IKeyManager keyManager = keyManager();
            if (keyManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int ret = keyManager.symEncryptByIndex(cipherMode, keyIndex, algorithm, padType,
                    iv, ivLen, data, 0, dataLen, out);
            if (ret == 0 && result != null) {
                result.setData(out.getData());
            }
            return ret;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * MAC over data[dataIdx, dataIdx + dataLen) with the key at keyIndex, loaded for keyUsage and
     * algorithm. macAlgo 1 is ISO 9797-1 algorithm 1 (CBC-MAC), 2 is algorithm 3 (retail MAC).
     */
    public int macByIndex(int keyUsage, int keyIndex, int algorithm, byte[] iv, int ivLen, byte[] data,
                          int dataLen, int macAlgo, int dataIdx, BytesTypeValue mac) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        BytesValue out = new BytesValue();
        try {
            IKeyManager keyManager = keyManager();
            if (keyManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int ret = keyManager.macByIndex(algorithm, keyIndex, keyUsage, iv, ivLen, data, dataIdx, dataLen,
                    macAlgo, out);
            if (ret == 0 && mac != null) {
                mac.setData(out.getData());
            }
            return ret;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Deletes every key of the current group.
     */
    public int deleteAllKey() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IKeyManager keyManager = keyManager();
            if (keyManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return keyManager.deleteAllKey();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }
}
