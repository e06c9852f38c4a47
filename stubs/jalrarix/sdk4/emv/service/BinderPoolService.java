/*
 * Stand-in: the sdk4 terminal's EMV service (action "jalrarix.sdk4.emv.service.BinderPoolService",
 * package "jalrarix.sdk4.emv"). Its binder pool answers the EmvBinder.BINDER_* codes with the parts
 * of the in-process EmvService.
 */
package jalrarix.sdk4.emv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jalrarix.sdk4.emv.IBinderPool;

public class BinderPoolService extends Service {
    public static final String ACTION = "jalrarix.sdk4.emv.service.BinderPoolService";
    public static final String PACKAGE = "jalrarix.sdk4.emv";

    public static final IBinderPool.Stub POOL = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            EmvService emv = EmvService.get();
            switch (binderCode) {
                case 0:
                    return emv.appList;
                case 1:
                    return emv.capk;
                case 2:
                    return emv.revoke;
                case 3:
                    return emv.param;
                case 4:
                    return emv.exceptPan;
                case 5:
                    return emv.core;
                case 7:
                    return emv.preProc;
                case 8:
                    return emv.termConfig;
                default:
                    return null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return POOL;
    }
}
