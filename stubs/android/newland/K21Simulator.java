package android.newland;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stand-in for the K21 secure processor at the other end of the "k21_service" socket. It reads
 * the host's bytes and answers as the link protocol of com.newland.device expects:
 * <ul>
 * <li>single-byte frames: A0 s s (hold a transaction for s seconds: A4, or F2 when one is held
 * already; F4 when it runs out), A1 (release: A5), A2 (cancel: AA), A7 (state: A4 while held,
 * else A8), FE (disconnect);</li>
 * <li>command frames 02 len(2) code(2) 2F data 03 lrc, lrc being the XOR of len..03. The answer
 * is 02 len(2) code(2) 2F 00 rc(2) data 03 lrc with rc "00" done, "08" still working (an
 * intermediate answer), "01" unknown command, "03" bad frame. Commands: 1D08 gives the
 * version, B101 gives 8 random bytes 100 ms after one intermediate answer.</li>
 * </ul>
 */
public class K21Simulator {
    public static final String VERSION = "K21-SIM 1.0";

    private final SecureRandom random = new SecureRandom();
    private volatile int status;
    private volatile boolean held;
    private volatile long heldUntil;
    private OutputStream out;

    public K21Simulator(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHeld() {
        return held;
    }

    synchronized void attach(InputStream in, OutputStream out) {
        this.out = out;
        Thread t = new Thread(() -> serve(in), "k21");
        t.setDaemon(true);
        t.start();
    }

    private void serve(InputStream in) {
        try {
            while (true) {
                if (held && System.currentTimeMillis() > heldUntil) {
                    held = false;
                    send(0xF4);
                }
                if (in.available() == 0) {
                    Thread.sleep(2);
                    continue;
                }
                int b = in.read();
                if (b < 0) {
                    return;
                }
                switch (b) {
                    case 0xA0: {
                        int seconds = (readByte(in) << 8) | readByte(in);
                        if (held) {
                            send(0xF2);
                        } else {
                            held = true;
                            heldUntil = System.currentTimeMillis() + seconds * 1000L;
                            send(0xA4);
                        }
                        break;
                    }
                    case 0xA1:
                        held = false;
                        send(0xA5);
                        break;
                    case 0xA2:
                        send(0xAA);
                        break;
                    case 0xA7:
                        send(held ? 0xA4 : 0xA8);
                        break;
                    case 0xFE:
                        held = false;
                        return;
                    case 0x02:
                        command(in);
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | InterruptedException e) {
            // the host closed the link
        }
    }

    private void command(InputStream in) throws IOException {
        int len = (readByte(in) << 8) | readByte(in);
        byte[] body = new byte[len];
        for (int i = 0; i < len; i++) {
            body[i] = (byte) readByte(in);
        }
        int etx = readByte(in);
        int lrc = readByte(in);
        int sum = (len >> 8) ^ (len & 0xFF) ^ etx;
        for (byte x : body) {
            sum ^= x & 0xFF;
        }
        byte[] code = new byte[]{len > 0 ? body[0] : 0, len > 1 ? body[1] : 0};
        if (etx != 0x03 || sum != lrc || len < 3 || body[2] != 0x2F) {
            answer(code, "03", new byte[0]);
            return;
        }
        int c = ((code[0] & 0xFF) << 8) | (code[1] & 0xFF);
        if (c == 0x1D08) {
            answer(code, "00", VERSION.getBytes(StandardCharsets.US_ASCII));
        } else if (c == 0xB101) {
            answer(code, "08", new byte[0]);
            try {
                Thread.sleep(100); // the work between "still working" and the answer
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] r = new byte[8];
            random.nextBytes(r);
            answer(code, "00", r);
        } else {
            answer(code, "01", new byte[0]);
        }
    }

    private void answer(byte[] code, String rc, byte[] data) throws IOException {
        int len = 2 + 1 + 1 + 2 + data.length;
        byte[] f = new byte[1 + 2 + len + 2];
        int p = 0;
        f[p++] = 0x02;
        f[p++] = (byte) (len >> 8);
        f[p++] = (byte) len;
        f[p++] = code[0];
        f[p++] = code[1];
        f[p++] = 0x2F;
        f[p++] = 0x00;
        f[p++] = (byte) rc.charAt(0);
        f[p++] = (byte) rc.charAt(1);
        System.arraycopy(data, 0, f, p, data.length);
        p += data.length;
        f[p++] = 0x03;
        int sum = 0;
        for (int i = 1; i < p; i++) {
            sum ^= f[i] & 0xFF;
        }
        f[p] = (byte) sum;
        synchronized (this) {
            out.write(f);
            out.flush();
        }
    }

    private void send(int b) throws IOException {
        synchronized (this) {
            out.write(b);
            out.flush();
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("link closed");
        }
        return b;
    }
}
