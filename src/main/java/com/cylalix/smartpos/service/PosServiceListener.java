package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.tysmartposapi.inner.model.OnlineResult;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;

import java.util.List;

/**
 * Callbacks of the legacy pos service: card search results, security chip start and the PBOC
 * kernel's questions. In-process binding only, as IPosService.
 */
public interface PosServiceListener extends IInterface {

    abstract class Stub extends android.os.Binder implements PosServiceListener {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.service.PosServiceListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static PosServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PosServiceListener ? (PosServiceListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void getChannelType(int channelType) throws RemoteException;

    PINResult onCardHolderPwd(boolean flag, int value) throws RemoteException;

    int onCertVerfiy(String certType, String certNo) throws RemoteException;

    int onConfirmCardNo(String cardNo) throws RemoteException;

    int onConfirmEC() throws RemoteException;

    void onGetPinBlock(byte[] pinBlock) throws RemoteException;

    OnlineResult onOnlineProc() throws RemoteException;

    void onPbocTerGetInputDisp(byte[] data) throws RemoteException;

    void onSearchMagCard(byte[] data) throws RemoteException;

    void onSearchRFCard(byte[] status) throws RemoteException;

    void onSearchSmartCard(int status) throws RemoteException;

    void onSecurityChipStarted(byte[] data) throws RemoteException;

    int onWaitAppSelect(List<String> appList, boolean flag) throws RemoteException;

    void onTransResult(int result, String message) throws RemoteException;
}
