package examples;

import android.content.Context;
import android.content.ContextWrapper;
import android.newland.K21Simulator;
import android.newland.NlManager;

import com.newland.device.DeviceController;
import com.newland.device.Frame;
import com.newland.device.Protocol;
import com.newland.device.Response2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Runs the K21 link jobs of com/newland against the stand-in k21_service and its simulated
 * secure processor, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewlandExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    private static String describe(Response2 r) {
        return r.getResultCode() + " " + r.getState() + " " + (r.getData() == null ? "" : com.newland.sdk.utils.ISOUtils.hexString(r.getData()))
                + (r.getError() == null ? "" : " (" + r.getError().getMessage() + ")");
    }

    @Test
    public void run() throws Exception {
        final NlManager k21Service = new NlManager(new K21Simulator(0));
        Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return "k21_service".equals(name) ? k21Service : super.getSystemService(name);
            }
        };
        DeviceController k21 = DeviceController.getInstance(ctx);
        k21.connect();
        show("connect", k21.isConnected());
        show("query state", k21.queryState());
        show("version command (1D08)", describe(k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null)));
        show("random command (B101), intermediate answers", describe(k21.execute(new Frame(Protocol.FRAME_CMD_B101),
                r -> show("  intermediate", describe(r)))));
        show("bad frame", describe(k21.execute(new Frame(new byte[]{5, 3, 0}), null)));
        k21.startTransaction(30, TimeUnit.SECONDS, () -> show("transaction", "aborted by the K21"));
        show("hold a transaction, state", k21.queryState());
        k21.releaseTransaction();
        Thread.sleep(50);
        show("release it, state", k21.queryState());
        k21.disconnect();
        show("disconnect", k21.isConnected());
    }
}
