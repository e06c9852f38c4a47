/*
 * Forwards point-of-sale device operations (flash read and write, command transmission, a GPIO
 * test, printing, RSA key work and logging) to a remote IInsider service over Android binder IPC.
 * Every method follows the same path: it asks JalteDexSdk for the current IServiceManager,
 * requests the binder for the given serviceName, wraps it with IInsider.Stub.asInterface and
 * passes its arguments through. Results come back as int codes. On success it is the remote
 * result; 7102 means the manager or the insider binder is null; -1 means the remote call threw
 * RemoteException. The interface methods read no instance state, so each call resolves the service
 * afresh.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.insider.IInsider;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.insider.Insider;

/**
 * Has no per-instance fields, so the one shared instance from getInstance can serve every caller.
 */
public class InsiderImpl implements Insider {

    /**
     * Created lazily and guarded by the class lock in getInstance.
     */
    private static InsiderImpl instance;
    /**
     * Reassigned with the SDK's current service manager on each getInstance call, while the
     * interface methods below fetch their own copy instead of reading this field.
     */
    private static IServiceManager iServiceManager;

    public static InsiderImpl getInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls still produce a single instance.
        synchronized (InsiderImpl.class) {
            if (instance == null) {
                instance = new InsiderImpl();
            }
            // Runs on every call, not just the first, so the stored manager follows whatever
            // JalteDexSdk currently returns, including null.
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    @Override
    public int writeFlash(String serviceName, int addr, byte[] buffer, int len_write) {
        // Starts at -1, so a RemoteException caught below leaves -1 as the result. For example, a
        // binder that dies mid-call yields -1 rather than 7102.
        int ret = -1;
        try {
            // Fetched per call rather than taken from the static field, so a manager that became
            // available after getInstance is still picked up.
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                // asInterface turns the raw binder into a proxy, and a null binder from getInsider
                // gives a null proxy, which the next check maps to 7102.
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.writeFlash(addr, buffer, len_write);
                }else{
                    // Uses the same code as the missing-manager branch, so from the result alone a
                    // caller cannot tell which lookup failed.
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Passes cmd, cmdLen, res, resLen and timeout straight to the remote transmitCmd in the same
     * order. The method adds only the lookup and the shared 7102 and -1 codes.
     */
    @Override
    public int transmitCmd(String serviceName, byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.transmitCmd(cmd, cmdLen, res, resLen, timeout);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    @Override
    public int testAllSpGpio(String serviceName) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.testAllSpGpio();
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Forwards to the remote rsaEncryptByIndexForWise, so the method name differs across the IPC
     * boundary. The argument order matches, from keyidx through padding.
     */
    @Override
    public int rsaEncryptByIndex(String serviceName, int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.rsaEncryptByIndexForWise(keyidx, mode, indata, inlen, outdata, outlen,  padding);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Mirrors rsaEncryptByIndex with the same argument order, but forwards to
     * rsaDecryptByIndexForWise.
     */
    @Override
    public int rsaDecryptByIndex(String serviceName, int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.rsaDecryptByIndexForWise(keyidx, mode, indata, inlen, outdata, outlen, padding);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * The length parameter keeps the name len_write even though this method reads flash. It is
     * forwarded as the third argument of the remote readFlash.
     */
    @Override
    public int readFlash(String serviceName, int addr, byte[] buffer, int len_write) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.readFlash(addr, buffer, len_write);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * The whole data array is forwarded with no separate length argument, unlike the flash and
     * command methods.
     */
    @Override
    public int printData(String serviceName, byte[] data) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    ret = insider.printData(data);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    @Override
    public int loadRsaEncryptedSymKey(String serviceName, int keyidx_wrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen,
                                      byte[] encKey, int encKeyLen, int encKeySign, byte[] challenge, int challengeLen, int uRandomSeed) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // Twelve values are forwarded in declared order, from keyidx_wrap through
                    // uRandomSeed. Several neighbours share the int type, so the compiler would
                    // not catch a swap between, for example, ktype and kUsage.
                    ret = insider.loadRsaEncryptedSymKey(keyidx_wrap, keyidx,  ktype,  kUsage,  ivec,  ivecLen,
                                       encKey,  encKeyLen,  encKeySign, challenge,  challengeLen,  uRandomSeed);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }

        return ret;
    }

    @Override
    public int getRsaPairKey(String serviceName, int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen,
                             byte[] dwP, byte[] dwPlen, byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // The length holders mix types, in the order shown: edwElen is an int array,
                    // while dwPlen, dwQlen and crtlen are byte arrays. keybits is also an int
                    // array.
                    ret = insider.getRsaPairKey(keyindex,  keybits, dwE, edwE,  edwElen, dwP, dwPlen,
                                            dwQ, dwQlen, crtParam, crtlen);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }

        return ret;
    }

    @Override
    public int getLog(String serviceName, int dataItem) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // Only an int comes back from the remote getLog, and dataItem is forwarded as
                    // given.
                    ret = insider.getLog(dataItem);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    @Override
    public int genRsaKeyPairForWise(String serviceName, int keyidx, int modLen,  int keyUsage, byte[] challenge, int[] challengeLen) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // challenge and challengeLen follow modLen and keyUsage, matching the remote
                    // signature's order. The method name is unchanged across the IPC boundary
                    // here, unlike the RSA encrypt and decrypt wrappers.
                    ret = insider.genRsaKeyPairForWise(keyidx,  modLen, keyUsage, challenge, challengeLen);
                }else {
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    @Override
    public int enumKey(String serviceName, int firstIndex, int num, byte[] infoLst, int[] enumNum) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // firstIndex and num are forwarded with infoLst and enumNum, and this side
                    // applies no range check to them.
                    ret = insider.enumKey(firstIndex, num, infoLst, enumNum);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    @Override
    public int enableLog(String serviceName, int nUid, int isEnable) {
        int ret = -1;
        try {
            IServiceManager service = JalteDexSdk.getServiceManager();
            if (service != null) {
                IInsider insider = IInsider.Stub.asInterface(service.getInsider(serviceName));
                if (insider != null) {
                    // isEnable is an int rather than a boolean and is forwarded as given along
                    // with nUid. For example, if the manager lookup returns null, this line is
                    // never reached and 7102 is returned.
                    ret = insider.enableLog(nUid, isEnable);
                }else{
                    ret = 7102;
                }
            }else{
                ret = 7102;
            }
        } catch (RemoteException e) {

        }
        return ret;
    }
}
