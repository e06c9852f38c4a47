/*
 * Looks up system services by name through reflection on android.os.ServiceManager; the class is
 * found once, cached by a holder class that loads on first use, and every lookup failure returns
 * null.
 */
package jalrarix.sdk4.libbasebinder;

import android.os.IBinder;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.InvocationTargetException;

public class BaseServiceManager {
    private static final String TAG = "BaseServiceManager";

    static class BaseServiceManagerHolder {
        /**
         * Null if the class cannot be found; getService then hits a NullPointerException, which it
         * catches.
         */
        private static final Class INSTANCE = getInstance();

        private BaseServiceManagerHolder() {
        }

        private static Class getInstance() {
            try {
                return Class.forName("android.os.ServiceManager");
            }
            catch (ClassNotFoundException e) {
                SentryLogcatAdapter.e("BaseServiceManager", "android.os.ServiceManager is not found");
                SentryLogcatAdapter.e("BaseServiceManager", "initialize BaseServiceManager failed");
                return null;
            }
        }
    }

    public static final Class getInstance() {
        return BaseServiceManagerHolder.INSTANCE;
    }

    public static IBinder getService(String name) {
        IBinder service = null;
        try {
            // Invokes the static getService(String); invoke ignores the receiver for a static
            // method. Any of the caught failures leaves service null.
            service = (IBinder) getInstance().getMethod("getService", new Class[]{String.class}).invoke(getInstance(), new Object[]{name});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e2) {
        } catch (InvocationTargetException e3) {
        } catch (NullPointerException e4) {
        }
        return service;
    }
}
