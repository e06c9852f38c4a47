package com.pos.sdk.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the system settings device that the device manager hands out.
 */
public interface ISystemSettingService extends IInterface {

    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements ISystemSettingService {
        private static final String DESCRIPTOR = "com.pos.sdk.sys.ISystemSettingService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISystemSettingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISystemSettingService) {
                return (ISystemSettingService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
