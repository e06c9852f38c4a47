package com.jaltedex.smartpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.jaltedex.aidl.service.PosService;
import com.jaltedex.aidl.service.PosServiceManager;
import com.jaltedex.smartpos.Impl.TransProcessImpl;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Puts the terminal service stand-in where JalteDexSdk looks for it: one service answering the
 * action "com.jaltedex.aidl.service", bound in process.
 */
public final class JalteDexStandIn {
    public static final ComponentName SERVICE = new ComponentName("com.jaltedex.aidl.service", PosService.class.getName());

    private JalteDexStandIn() {
    }

    public static PosServiceManager register(Application app) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = SERVICE.getPackageName();
        info.serviceInfo.name = SERVICE.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(PosService.ACTION), info);
        Intent explicit = new Intent(PosService.ACTION).setComponent(SERVICE);
        IBinder binder = Robolectric.setupService(PosService.class).onBind(explicit);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(explicit, SERVICE, binder);
        return PosServiceManager.get();
    }

    /**
     * Registers the stand-in and connects the SDK; returns once onInitPosSuccess came.
     */
    public static PosServiceManager connect(Application app) throws InterruptedException {
        PosServiceManager pos = register(app);
        CountDownLatch done = new CountDownLatch(1);
        JalteDexSdk.getInstance().initPosSdk(app, new InitPosSdkListener() {
            @Override
            public void onInitPosSuccess() {
                done.countDown();
            }

            @Override
            public void onInitPosFail(int code) {
            }
        });
        shadowOf(app.getMainLooper()).idle();
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("the SDK did not connect");
        }
        return pos;
    }

    /**
     * Clears the SDK's process-wide connection state, as in a process that has not connected yet
     * (Robolectric keeps static fields from one test to the next).
     */
    public static void freshProcess() throws ReflectiveOperationException {
        set(JalteDexSdk.class, "iServiceManager", null);
        set(JalteDexSdk.class, "context", null);
        set(TransProcessImpl.class, "instance", null);
        set(TransProcessImpl.class, "iTransProcess", null);
    }

    private static void set(Class<?> c, String field, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
