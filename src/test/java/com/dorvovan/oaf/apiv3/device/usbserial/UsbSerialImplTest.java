package com.dorvovan.oaf.apiv3.device.usbserial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvovan.TestTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UsbSerialImplTest {

    @Test
    public void whatTheDeviceAnswersComesToTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestTerminal.plugUsb(app, 0x1234, 0x0002, data -> new String(data).toUpperCase().getBytes());
        UsbSerialImpl serial = new UsbSerialImpl(app);
        UsbSerialCfgEntity cfg = new UsbSerialCfgEntity();
        cfg.setVid(0x1234);
        cfg.setPid(0x0002);
        CountDownLatch done = new CountDownLatch(1);
        String[] answer = new String[1];
        assertEquals(0, serial.open(cfg, data -> {
            answer[0] = new String(data);
            done.countDown();
        }));
        assertEquals(0, serial.write("ping".getBytes(), 1000));
        done.await(5, TimeUnit.SECONDS);
        assertEquals("PING", answer[0]);
        serial.close();
    }

    @Test
    public void aBufferedAnswerIsReadWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] reply = new byte[300];
        for (int i = 0; i < reply.length; i++) {
            reply[i] = (byte) (i + 1);
        }
        TestTerminal.plugUsb(app, 0x1234, 0x0004, data -> reply);
        UsbSerialImpl serial = new UsbSerialImpl(app);
        UsbSerialCfgEntity cfg = new UsbSerialCfgEntity();
        cfg.setVid(0x1234);
        cfg.setPid(0x0004);
        assertEquals(0, serial.open(cfg, null));
        assertEquals(0, serial.write("ping".getBytes(), 1000));
        Thread.sleep(500);
        byte[] data = new byte[4096];
        assertEquals(300, serial.read(data, 100));
        assertArrayEquals(reply, Arrays.copyOf(data, 300));
        serial.close();
    }

    @Test
    public void bytesArrivingWhileReadingAreKeptInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestTerminal.plugUsb(app, 0x1234, 0x0005, data -> data);
        UsbSerialImpl serial = new UsbSerialImpl(app);
        UsbSerialCfgEntity cfg = new UsbSerialCfgEntity();
        cfg.setVid(0x1234);
        cfg.setPid(0x0005);
        assertEquals(0, serial.open(cfg, null));
        int total = 20000;
        byte[] received = new byte[total + 4096];
        byte[] data = new byte[4096];
        int sent = 0;
        int got = 0;
        long deadline = System.currentTimeMillis() + 5000;
        while (got < total && System.currentTimeMillis() < deadline) {
            if (sent < total && sent - got < 64) {
                serial.write(new byte[]{(byte) sent++}, 1000);
            }
            int n = serial.read(data, 0);
            if (n > 0) {
                System.arraycopy(data, 0, received, got, Math.min(n, received.length - got));
                got += n;
            }
        }
        serial.close();
        assertEquals(total, got);
        for (int i = 0; i < total; i++) {
            assertEquals((byte) i, received[i]);
        }
    }

    @Test
    public void zeroIdsOpenTheFirstAttachedPort() {
        Application app = RuntimeEnvironment.getApplication();
        TestTerminal.plugUsb(app, 0x1234, 0x0003, data -> data);
        UsbSerialImpl serial = new UsbSerialImpl(app);
        assertEquals(0, serial.open(new UsbSerialCfgEntity(), null));
        serial.close();
    }

    @Test
    public void aMissingDeviceIsNotOpened() {
        UsbSerialImpl serial = new UsbSerialImpl(RuntimeEnvironment.getApplication());
        UsbSerialCfgEntity cfg = new UsbSerialCfgEntity();
        cfg.setVid(0x4321);
        cfg.setPid(0x0009);
        assertEquals(-1, serial.open(cfg, null));
    }
}
