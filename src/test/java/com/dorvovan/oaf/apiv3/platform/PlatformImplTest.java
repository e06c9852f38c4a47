package com.dorvovan.oaf.apiv3.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.dorvovan.oaf.apiv3.AppOpHideMgr;
import com.xgd.smartpos.systemservice.SystemInterfaceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Platform management and hidden installs through the vendor system service. */
@RunWith(RobolectricTestRunner.class)
public class PlatformImplTest {
    private Application app;
    private PlatformImpl platform;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.xgd.possystemservice", "com.xgd.smartpos.systemservice.SystemInterfaceService"),
                Robolectric.setupService(SystemInterfaceService.class).onBind(null));
        platform = new PlatformImpl(app);
        int[] init = {-99};
        platform.initPlatform(code -> init[0] = code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, init[0]);
    }

    @Test
    public void anApkIsInstalledAndAMissingOneIsNot() throws Exception {
        File apk = new File(app.getFilesDir(), "shop.apk");
        Files.write(apk.toPath(), new byte[]{0x50, 0x4B, 0x03, 0x04});
        int[] result = {-99, -99};
        platform.installApp(apk.getPath(), code -> result[0] = code);
        platform.installApp(new File(app.getFilesDir(), "none.apk").getPath(), code -> result[1] = code);
        assertEquals(0, result[0]);
        assertTrue(result[1] != 0);
        assertTrue(AppOpHideMgr.installHideApp(app, apk.getPath()));
        assertFalse(AppOpHideMgr.unInstallHideApp(app, "com.example.none"));
    }

    @Test
    public void airplaneModeIsSwitchedByTheSystem() {
        platform.enableAirplaneMode();
        assertTrue(platform.getAirplaneModeStatus());
        platform.disableAirplaneMode();
        assertFalse(platform.getAirplaneModeStatus());
    }
}
