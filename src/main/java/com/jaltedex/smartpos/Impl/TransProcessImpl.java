/*
 * Adapts the SDK TransProcess interface onto the remote ITransProcess binder, for running card
 * transactions and for managing stored parameter lists. Starting and continuing a transaction each
 * wrap the caller's TransProcessListener in a new binder stub that forwards every callback
 * unchanged. EMV card logs come back the same way through an EmvCardLogListener. Failures appear
 * as 7102 when the manager or binder is missing and -1 on RemoteException. The void methods throw
 * these codes, the int methods return them, and getEmvCardLog passes them to onError.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.transaction.IEmvCardLogListener;
import com.jaltedex.service.aidl.transaction.ITransOption;
import com.jaltedex.service.aidl.transaction.ITransProcess;
import com.jaltedex.service.aidl.transaction.ITransProcessListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.transaction.EmvCardLogListener;
import com.jaltedex.smartpos.transaction.TransOption;
import com.jaltedex.smartpos.transaction.TransProcess;
import com.jaltedex.smartpos.transaction.TransProcessListener;

import java.util.List;

/**
 * Singleton over the service's ITransProcess. Methods fetch the manager and binder fresh on
 * each call.
 */
public class TransProcessImpl implements TransProcess {

    private static TransProcessImpl instance;
    /**
     * Written only in getInstance and read only by the constructor. The instance methods declare a
     * local of the same name, taken directly from JalteDexSdk, so they do not depend on this
     * field.
     */
    private static IServiceManager iServiceManager;
    private static ITransProcess iTransProcess;

    /**
     * Reads iServiceManager as set by getInstance. Every construction overwrites the shared
     * iTransProcess.
     */
    public TransProcessImpl() {
        try {
            // Before the service connects, or on RemoteException, iTransProcess keeps its old
            // value, which is null on first construction.
            if (iServiceManager != null) {
                iTransProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Refreshes iServiceManager on every call but constructs the instance only once, so after the
     * first call getInstance no longer updates iTransProcess.
     */
    public static TransProcessImpl getInstance() {
        synchronized (TransProcessImpl.class) {
            // Must stay before the construction below, because the constructor reads this static
            // field.
            iServiceManager = JalteDexSdk.getServiceManager();
            if (instance == null ) {
                instance = new TransProcessImpl();
            }
            return instance;
        }
    }


    /**
     * Copies five option values into a new ITransOption, then sends it with transData and a
     * forwarding stub. A null option throws NullPointerException rather than JalteDexException.
     */
    @Override
    public void startTransaction(TransOption option, final String transData, final TransProcessListener listener) throws JalteDexException {
        try {
            // This local hides the static field of the same name, so the manager is always the
            // current one from JalteDexSdk.
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                throw new JalteDexException(7102);
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                throw new JalteDexException(7102);

            ITransOption iTransOption = new ITransOption();
            iTransOption.setForceOnline(option.isForceOnline());
            iTransOption.setMaxWaitingMs(option.getMaxWaitingMs());
            iTransOption.setSeePhoneStartTransAgain(option.isSeePhoneStartTransAgain());
            iTransOption.setSkipPinVerification(option.isSkipPinVerification());
            iTransOption.setWaitCardBeforeTransaction(option.isWaitCardBeforeTransaction());

            // The stub forwards each of the seven callbacks with its arguments as received,
            // including the in and out arrays of onObtainData.
            int result = transProcess.startTransaction(iTransOption, transData, new ITransProcessListener.Stub() {
                @Override
                public void onWaitCard() throws RemoteException {
                    listener.onWaitCard();
                }

                @Override
                public void onTransReturn(int result, int detail, int extra) throws RemoteException {
                    listener.onTransReturn(result, detail, extra);
                }

                @Override
                public void onPresentCardAgain() throws RemoteException {
                    listener.onPresentCardAgain();
                }

                @Override
                public void onObtainData(int index, byte[] in, byte[] out) throws RemoteException {
                    listener.onObtainData(index, in, out);
                }

                @Override
                public void onNfcCardReadingCompleted(int result) throws RemoteException {
                    listener.onNfcCardReadingCompleted(result);
                }

                @Override
                public void onMultiAppSelection(List<String> list, boolean flag) throws RemoteException {
                    listener.onMultiAppSelection(list, flag);
                }

                @Override
                public void onInputPin(int pinType) throws RemoteException {
                    listener.onInputPin(pinType);
                }

            });
            // A nonzero start code is rethrown as JalteDexException with that code.
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }

    }

    /**
     * Returns 7102 if the manager or binder is missing, otherwise the service's code. A
     * RemoteException drops out of the empty catch to the -1 below.
     */
    @Override
    public int setTlv(String tlv) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.setTlv(tlv);
        } catch (RemoteException e) {
        }
        // Reached only after a caught RemoteException, since every path inside the try returns.
        return -1;
    }

    /**
     * Follows the same return-code pattern as setTlv, passing identifier through unchanged.
     */
    @Override
    public int setParamSetIdentifier(String identifier) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.setParamSetIdentifier(identifier);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * bytes and length are passed as given; length is not checked against bytes.length here.
     */
    @Override
    public void setInteractionPoints(byte[] bytes, int length) throws JalteDexException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                throw new JalteDexException(7102);
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                throw new JalteDexException(7102);

            int result = transProcess.setInteractionPoints(bytes, length);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Returns null when the manager or binder is missing but an empty string on RemoteException,
     * so a caller has to treat both null and empty as no value.
     */
    @Override
    public String getTlv(String tag) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return null;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return null;

            return transProcess.getTlv(tag);
        } catch (RemoteException e) {
        }
        return "";
    }

    /**
     * The list is handed to the service as is. The return value follows the same 7102, -1 or
     * service-code convention as setTlv.
     */
    @Override
    public int getParameters(int paramType, List<String> list) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.getParameters(paramType, list);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Never throws: every failure goes to emvCardLogListener.onError. For 7102 and -1 that happens
     * on the calling thread before returning; service errors arrive later through the stub. A null
     * listener throws NullPointerException on the first failure or callback.
     */
    @Override
    public void getEmvCardLog(int logType, final EmvCardLogListener emvCardLogListener) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                emvCardLogListener.onError(7102);
                return;
            }
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null) {
                emvCardLogListener.onError(7102);
                return;
            }

            transProcess.getEmvCardLog(logType, new IEmvCardLogListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    emvCardLogListener.onError(errorCode);
                }

                @Override
                public void onEmvCardLog(List<String> list) throws RemoteException {
                    emvCardLogListener.onEmvCardLog(list);
                }
            });

        } catch (RemoteException e) {
            emvCardLogListener.onError(-1);
        }
    }

    /**
     * Keeps no local record of a running transaction, so this class allows the call whether or not
     * startTransaction ran before.
     */
    @Override
    public void endTransaction() throws JalteDexException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                throw new JalteDexException(7102);
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                throw new JalteDexException(7102);

            int result = transProcess.endTransaction();
            // Nonzero results become a JalteDexException with the service's code. A RemoteException
            // throws with -1.
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Removes one entry by key for the given type, using the same return-code convention as
     * setTlv.
     */
    @Override
    public int deleteParameters(int paramType, String key) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.deleteParameters(paramType, key);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Uses the same return-code convention as deleteParameters but covers every entry of
     * paramType.
     */
    @Override
    public int deleteAllParameters(int paramType) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.deleteAllParameters(paramType);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Sends only transData, with no TransOption, and builds a fresh forwarding stub identical to
     * the one in startTransaction. A change to callback forwarding has to be made in both places.
     */
    @Override
    public void continueTransaction(String transData, final TransProcessListener listener) throws JalteDexException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                throw new JalteDexException(7102);
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                throw new JalteDexException(7102);

            int result = transProcess.continueTransaction(transData, new ITransProcessListener.Stub() {
                @Override
                public void onWaitCard() throws RemoteException {
                    listener.onWaitCard();
                }

                @Override
                public void onTransReturn(int result, int detail, int extra) throws RemoteException {
                    listener.onTransReturn(result, detail, extra);
                }

                @Override
                public void onPresentCardAgain() throws RemoteException {
                    listener.onPresentCardAgain();
                }

                @Override
                public void onObtainData(int index, byte[] in, byte[] out) throws RemoteException {
                    listener.onObtainData(index, in, out);
                }

                @Override
                public void onNfcCardReadingCompleted(int result) throws RemoteException {
                    listener.onNfcCardReadingCompleted(result);
                }

                @Override
                public void onMultiAppSelection(List<String> list, boolean flag) throws RemoteException {
                    listener.onMultiAppSelection(list, flag);
                }

                @Override
                public void onInputPin(int pinType) throws RemoteException {
                    listener.onInputPin(pinType);
                }

            });
            // A nonzero code from the service is rethrown as a JalteDexException carrying that
            // code, as in startTransaction.
            if (result != 0)
                throw new JalteDexException(result);
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * The list is forwarded without local checks, and the service's code is returned as is.
     */
    @Override
    public int addParameters(int paramType, List<String> list) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null)
                return 7102;
            ITransProcess transProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            if (transProcess == null)
                return 7102;

            return transProcess.addParameters(paramType, list);
        } catch (RemoteException e) {
        }
        return -1;
    }
}
