package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

/**
 * EMV kernel client over the EMV binder pool: loads the terminal's applications, CA keys,
 * revocation and exception lists, contactless limits and parameters, and runs a card through
 * startEMV. Like Core, it must be built off the main thread (see EmvBinder.getInstance).
 */
public class EmvCore extends EmvBinder {
    /**
     * Outcomes of startEMV.
     */
    public static final int EMV_APPROVED = 0;
    public static final int EMV_DECLINED = 1;
    public static final int EMV_TERMINATED = 2;
    public static final int EMV_NO_APP = 3;
    public static final int EMV_CANCELLED = 4;

    public EmvCore(Context context) {
        super();
        getInstance(context);
        mIEmvAppListInterface = IEmvAppListInterface.Stub.asInterface(queryBinder(BINDER_EMV_APP_LIST));
        mICAPKInterface = ICAPKInterface.Stub.asInterface(queryBinder(BINDER_CAPK));
        mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(queryBinder(BINDER_CAPK_REVOKE));
        mIEmvParamInterface = IEmvParamInterface.Stub.asInterface(queryBinder(BINDER_EMV_PARAM));
        mIExceptPANInterface = IExceptPANInterface.Stub.asInterface(queryBinder(BINDER_EXCEPT_PAN));
        mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(queryBinder(BINDER_CORE));
        mIPayPassPreProcInterInfo = IPayPassPreProcInterInfoInterface.Stub.asInterface(queryBinder(BINDER_MC_PREPROCINTERINFO));
        payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(queryBinder(BINDER_MC_TERMCONFIG));
    }

    public int addApp(String aid, String appLabel, boolean partialSelect) throws RemoteException {
        return mIEmvAppListInterface.addApp(aid, appLabel, partialSelect);
    }

    public int delApp(String aid) throws RemoteException {
        return mIEmvAppListInterface.delApp(aid);
    }

    public List<String> getAppList() throws RemoteException {
        return mIEmvAppListInterface.getAppList();
    }

    public int addCAPK(String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum, String expiry) throws RemoteException {
        return mICAPKInterface.addCAPK(rid, index, modulus, exponent, checkSum, expiry);
    }

    public int addRevoke(String rid, int index, String certSerial) throws RemoteException {
        return mICAPKRevokeInterface.addRevoke(rid, index, certSerial);
    }

    public int addExceptPAN(String pan, int panSeq) throws RemoteException {
        return mIExceptPANInterface.addPAN(pan, panSeq);
    }

    public int delExceptPAN(String pan, int panSeq) throws RemoteException {
        return mIExceptPANInterface.delPAN(pan, panSeq);
    }

    /**
     * Contactless limits of one program ID.
     */
    public int addPID(PID pid) throws RemoteException {
        return mIPayPassPreProcInterInfo.add(pid.toByteArray());
    }

    /**
     * Dynamic reader limits; same record layout as a PID.
     */
    public int addDRL(DRL drl) throws RemoteException {
        return mIPayPassPreProcInterInfo.add(drl.toByteArray());
    }

    public int setPayPassTermConfig(String tlv) throws RemoteException {
        return payPassTermConfig.setConfig(tlv);
    }

    /**
     * Terminal parameters (country, currency, terminal and merchant IDs, ...).
     */
    public IEmvParamInterface getEmvParam() {
        return mIEmvParamInterface;
    }

    /**
     * Runs the card in the reader through the EMV flow. The kernel asks listener for the
     * application (Core.CALLBACK_APPREF, parse with EMVCallbackHelper.getAidCandidateList), the
     * amount (Core.CALLBACK_AMOUNT, answer EMVCallbackHelper.getCallbackAmountData), the PIN block
     * (Core.CALLBACK_PIN) and the host's answer (Core.CALLBACK_ONLINE, answer OnlineResults.toSP).
     *
     * @param transType EMV transaction type (tag 9C), 0 for goods and services
     * @return one of EMV_APPROVED ... EMV_CANCELLED
     */
    public int startEMV(int transType, ICallbackListener listener) throws RemoteException {
        return mIEmvCoreInterface.startEMV(transType, listener);
    }

    /**
     * Value of a kernel data element as hex, e.g. getTLV("9F26") for the application cryptogram;
     * null when absent.
     */
    public String getTLV(String tag) throws RemoteException {
        return mIEmvCoreInterface.getTLV(tag);
    }

    public int setTLV(String tag, String value) throws RemoteException {
        return mIEmvCoreInterface.setTLV(tag, value);
    }

    public int endEMV() throws RemoteException {
        return mIEmvCoreInterface.endEMV();
    }
}
