package android.newland;

import android.content.Context;
import android.net.LocalSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Stand-in for the terminal framework's "k21_service" system service, which hands out the local
 * socket to the K21 secure processor. Here the socket's other end is a simulated K21 (K21Simulator)
 * running in this process.
 */
public class NlManager {
    private final K21Simulator k21;

    public NlManager(K21Simulator k21) {
        this.k21 = k21;
    }

    /** 0 when the K21 is up, -1 when it failed, -2 after a security attack. */
    public int getK21Status() {
        return k21.getStatus();
    }

    public LocalSocket connect(Context context) throws IOException {
        PipedInputStream fromK21 = new PipedInputStream(64 * 1024);
        PipedOutputStream toHost = new PipedOutputStream(fromK21);
        PipedInputStream fromHost = new PipedInputStream(64 * 1024);
        PipedOutputStream toK21 = new PipedOutputStream(fromHost);
        k21.attach(fromHost, toHost);
        return new PipeSocket(fromK21, toK21);
    }

    /** A local socket whose streams are the pipes to the simulated K21. */
    static class PipeSocket extends LocalSocket {
        private final InputStream in;
        private final OutputStream out;

        PipeSocket(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public OutputStream getOutputStream() {
            return out;
        }

        @Override
        public void close() throws IOException {
            in.close();
            out.close();
        }
    }
}
