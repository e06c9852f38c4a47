/*
 * Stand-in: the sdk4 terminal's base service (action "jalrarix.sdk4.base.service.BinderPoolService",
 * package "jalrarix.sdk4.base"). Its binder pool answers code -1 with the in-process BaseService.
 */
package jalrarix.sdk4.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jalrarix.sdk4.base.IBinderPool;

public class BinderPoolService extends Service {
    public static final String ACTION = "jalrarix.sdk4.base.service.BinderPoolService";
    public static final String PACKAGE = "jalrarix.sdk4.base";

    public static final IBinderPool.Stub POOL = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            return binderCode == -1 ? BaseService.get() : null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return POOL;
    }
}
