package jalrarix.sdk4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * Puts the three binder-pool service stand-ins where the sdk4 binders bind them (action and
 * package), connected directly so that the binders' wait for the connection ends at once.
 */
public final class Sdk4StandIns {
    private Sdk4StandIns() {
    }

    public static void register(Application app) {
        ShadowApplication shadow = shadowOf(app);
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        bind(shadow, jalrarix.sdk4.base.service.BinderPoolService.ACTION, jalrarix.sdk4.base.service.BinderPoolService.PACKAGE,
                jalrarix.sdk4.base.service.BinderPoolService.class);
        bind(shadow, jalrarix.sdk4.keymanager.service.BinderPoolService.ACTION, jalrarix.sdk4.keymanager.service.BinderPoolService.PACKAGE,
                jalrarix.sdk4.keymanager.service.BinderPoolService.class);
        bind(shadow, jalrarix.sdk4.emv.service.BinderPoolService.ACTION, jalrarix.sdk4.emv.service.BinderPoolService.PACKAGE,
                jalrarix.sdk4.emv.service.BinderPoolService.class);
    }

    private static void bind(ShadowApplication shadow, String action, String pkg, Class<? extends Service> service) {
        Intent intent = new Intent(action).setPackage(pkg);
        shadow.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(pkg, service.getName()),
                Robolectric.setupService(service).onBind(intent));
    }
}
