package com.jaltedex.smartpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jaltedex.aidl.service.TransProcessBinder;
import com.jaltedex.smartpos.transaction.TransProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Connecting JalteDexSdk to its service, and the codes it reports when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class JalteDexSdkTest {
    private final List<Integer> failures = new ArrayList<>();
    private final List<String> successes = new ArrayList<>();
    private final InitPosSdkListener listener = new InitPosSdkListener() {
        @Override
        public void onInitPosSuccess() {
            successes.add("ok");
        }

        @Override
        public void onInitPosFail(int code) {
            failures.add(code);
        }
    };
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        JalteDexStandIn.freshProcess();
    }

    @Test
    public void connectsToTheOneServiceAnsweringTheAction() {
        JalteDexStandIn.register(app);
        JalteDexSdk.getInstance().initPosSdk(app, listener);
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, successes.size());
        assertEquals(0, failures.size());
    }

    @Test
    public void noServiceIsReportedToTheListener() {
        JalteDexSdk.getInstance().initPosSdk(app, listener);
        assertEquals(List.of(7102), failures);
        JalteDexSdk.getInstance().initPosSdk(null, listener);
        assertEquals(List.of(7102, 7101), failures);
    }

    @Test
    public void callsBeforeConnectingReport7102() throws JalteDexException {
        assertEquals(7102, JalteDexSdk.getInstance().getPrinter().initPrinter());
        assertEquals(7102, JalteDexSdk.getInstance().getCardReader().powerOff(0));
        assertNull(JalteDexSdk.getInstance().getTransProcess().getTlv("9F26"));
        try {
            JalteDexSdk.getInstance().getKeyManager().dukptGetKsn(0);
            fail();
        } catch (JalteDexException e) {
            assertEquals("JalteDexException{7102}", e.toString());
        }
    }

    @Test
    public void transProcessTakenBeforeTheConnectionWorksAfterIt() {
        JalteDexStandIn.register(app);
        JalteDexSdk.getInstance().initPosSdk(app, listener);
        TransProcess early = JalteDexSdk.getInstance().getTransProcess();
        shadowOf(app.getMainLooper()).idle();
        try {
            JalteDexSdk.getInstance().getTransProcess().continueTransaction("8A023030", null);
            fail();
        } catch (JalteDexException e) {
            // The service's own answer (no transaction waits for a host answer), not 7102.
            assertEquals("JalteDexException{" + TransProcessBinder.ERR_STATE + "}", e.toString());
        }
        assertEquals(0, early.setTlv("9F1A020156"));
    }
}
