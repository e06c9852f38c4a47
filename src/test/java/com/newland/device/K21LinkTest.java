package com.newland.device;

import android.content.Context;
import android.content.ContextWrapper;
import android.newland.K21Simulator;
import android.newland.NlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The link to the K21 secure processor through the k21_service socket, and its frame rules. */
@RunWith(RobolectricTestRunner.class)
public class K21LinkTest {
    private DeviceController k21;

    @Before
    public void connect() throws Exception {
        final NlManager service = new NlManager(new K21Simulator(0));
        Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return "k21_service".equals(name) ? service : super.getSystemService(name);
            }
        };
        k21 = DeviceController.getInstance(ctx);
        k21.connect();
    }

    @After
    public void disconnect() {
        k21.disconnect();
    }

    @Test
    public void aCommandFrameGetsItsAnswerFrame() {
        Response2 r = k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null);
        assertEquals(ResultCode.SUCCESS, r.getResultCode());
        byte[] d = r.getData();
        // 02 len(2) 1D 08 2F 00 "00" version 03 lrc
        assertEquals(0x02, d[0]);
        assertEquals(d.length - 5, ((d[1] & 0xFF) << 8) | (d[2] & 0xFF));
        assertEquals("00", new String(d, 7, 2, StandardCharsets.US_ASCII));
        assertEquals(K21Simulator.VERSION, new String(d, 9, d.length - 11, StandardCharsets.US_ASCII));
        assertEquals(0x03, d[d.length - 2]);
    }

    @Test
    public void intermediateAnswersGoToTheCallbackBeforeTheFinalOne() {
        final List<ResultCode> seen = new ArrayList<>();
        Response2 r = k21.execute(new Frame(Protocol.FRAME_CMD_B101), response -> seen.add(response.getResultCode()));
        assertEquals(Arrays.asList(ResultCode.CONTINUE), seen);
        assertEquals(ResultCode.SUCCESS, r.getResultCode());
        assertEquals(8, r.getData().length - 11);
    }

    @Test
    public void aFrameWithoutStxAndEtxIsNotSent() {
        assertEquals(ResultCode.PACKAGE_ERROR, k21.execute(new Frame(new byte[]{5, 3, 0}), null).getResultCode());
        Response2 r = k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null);
        assertEquals(r.getState() + " " + r.getError(), ResultCode.SUCCESS, r.getResultCode());
    }

    @Test
    public void aTransactionHoldsTheK21UntilReleased() throws Exception {
        assertEquals(DeviceState.PREPARED, k21.queryState());
        k21.startTransaction(30, TimeUnit.SECONDS, null);
        assertEquals(DeviceState.HOLD_TRANSACTION, k21.queryState());
        k21.releaseTransaction();
        Thread.sleep(50);
        assertTrue(k21.queryState() == DeviceState.PREPARED);
    }

    @Test
    public void aLinkLostInTheMiddleOfAnAnswerIsFailedSoConnectingAgainRestoresIt() throws Exception {
        Field field = DeviceController.class.getDeclaredField("transport");
        field.setAccessible(true);
        Transport link = (Transport) field.get(k21);
        field.set(k21, new LocalSocketChannel() {
            private volatile boolean asked;

            @Override
            public void write(byte[] buffer) {
                asked = true;
            }

            @Override
            public int readWithTimeout(byte[] buffer, long duration, TimeUnit unit) throws IOException, TimeoutException {
                if (!asked) {
                    throw new TimeoutException();
                }
                if (buffer.length != 1) {
                    throw new IOException("link lost");
                }
                buffer[0] = 0x02;
                return 1;
            }
        });
        try {
            k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null);
        } finally {
            field.set(k21, link);
        }
        k21.connect();
        assertEquals(ResultCode.SUCCESS, k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null).getResultCode());
    }

    @Test
    public void aStateQueryThatGetsNoAnswerEndsAsAFailedLink() throws Exception {
        Field field = DeviceController.class.getDeclaredField("receiver");
        field.setAccessible(true);
        DeviceController.Receiver receiver = (DeviceController.Receiver) field.get(k21);
        receiver.setRunning(false);
        receiver.join();
        final DeviceState[] state = new DeviceState[1];
        Thread query = new Thread(() -> state[0] = k21.queryState());
        query.setDaemon(true);
        query.start();
        query.join(10000);
        assertEquals(DeviceState.CONNECT_FAILED, state[0]);
    }
}
