/*
 * Stand-in: the sdk4 terminal's key manager service (action
 * "jalrarix.sdk4.keymanager.service.BinderPoolService", package "jalrarix.sdk4.keymanager"). Its
 * binder pool answers code -1 with the in-process KeyManagerService.
 */
package jalrarix.sdk4.keymanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jalrarix.sdk4.keymanager.IBinderPool;

public class BinderPoolService extends Service {
    public static final String ACTION = "jalrarix.sdk4.keymanager.service.BinderPoolService";
    public static final String PACKAGE = "jalrarix.sdk4.keymanager";

    public static final IBinderPool.Stub POOL = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            return binderCode == -1 ? KeyManagerService.get() : null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return POOL;
    }
}
