package com.cylalix.smartpos.service.v30;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The one callback of the v30 pos service: an event type (2 magnetic card, 3 IC card, 5 RF card,
 * 11 security chip started, 21 debug backup) and the event's frame. In-process binding only.
 */
public interface PosServiceListener extends IInterface {

    abstract class Stub extends android.os.Binder implements PosServiceListener {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.service.v30.PosServiceListener";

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

    void onPosEvent(int type, byte[] data) throws RemoteException;
}
