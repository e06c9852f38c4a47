package com.newland.sdk.me.module.externalPininput;

import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.DeviceConnection;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The frame rules of the serial link to the PIN pad. */
public class PinpadChannelTest {

    /** A serial line whose other end has its answer ready. */
    static class Line implements DeviceConnection {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        private final byte[] answer;
        private int pos;

        Line(String answerHex) {
            answer = InnerUtils.hex2byte(answerHex);
        }

        public void write(byte[] data) {
            written.write(data, 0, data.length);
        }

        public int read(byte[] buffer, int offset, int len, long timeoutMs) {
            int n = Math.min(len, answer.length - pos);
            System.arraycopy(answer, pos, buffer, offset, n);
            pos += n;
            return n;
        }

        public void clearInput() {
        }
    }

    private static byte[] send(Line line, String head, String data) {
        return PinpadChannel.create(line, null).sendCommand(InnerUtils.hex2byte(head), InnerUtils.hex2byte(data), 50, true);
    }

    @Test
    public void aCommandGoesOutAsStxLengthPayloadXorEtxAndItsAnswerComesBackAsPayload() {
        // answer 33 35 1C "00" 0A: lrc = 33^35^1C^30^30^0A
        Line line = new Line("06" + "020006" + "33351C30300A" + "10" + "03");
        assertEquals("33351C30300A", InnerUtils.hexString(send(line, "3334", "01")));
        assertEquals("020003333401" + "06" + "03", InnerUtils.hexString(line.written.toByteArray()));
    }

    @Test
    public void aRefusedFrameABadAnswerAndAnAckAloneAreToldApart() {
        assertArrayEquals(new byte[]{0x15}, send(new Line("15"), "3630", ""));
        assertNull(send(new Line("06" + "020002" + "3631" + "00" + "03"), "3630", ""));
        assertArrayEquals(new byte[]{0x06}, send(new Line("06"), "3769", "00"));
        assertNull(send(new Line(""), "3630", ""));
        // an ACK that came late, ahead of the frame, is passed over
        assertEquals("3631", InnerUtils.hexString(send(new Line("06" + "06" + "020002" + "3631" + "07" + "03"), "3630", "")));
    }

    @Test
    public void aFrameTheCallerBuiltGoesOutAsItIsAndItsAnswerComesBackWhole() {
        Line line = new Line("06" + "020004" + "00000102" + "03" + "03");
        byte[] frame = InnerUtils.hex2byte("020003" + "360141" + "76" + "03");
        byte[] answer = PinpadChannel.create(line, null).exchange(null, frame, 50);
        assertArrayEquals(frame, line.written.toByteArray());
        assertEquals("020004000001020303", InnerUtils.hexString(answer));
    }

    @Test
    public void theFormOfTheVersionAnswerGivesThePadModel() {
        PinpadChannel sp = PinpadChannel.create(new Line("06" + "020004" + "00005633" + "65" + "03"), null);
        assertEquals("V3", sp.readVersion());
        assertEquals(PinpadModel.SP, sp.getPinpadModel());
        // 1D 09 1C "00" "V4"
        PinpadChannel overseas = PinpadChannel.create(new Line("06" + "020007" + "1D091C30305634" + "6A" + "03"), null);
        assertEquals("V4", overseas.readVersion());
        assertEquals(PinpadModel.SP_OVERSEAS, overseas.getPinpadModel());
    }
}
