package com.pos.service;

import com.pos.sdk.accessory.IPosSPUpdate;
import com.pos.sdk.accessory.IPosSPUpdateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's SP firmware update system service ("com.pos.service.spupdate"): it
 * reads the firmware file in 4 KB packets, reports the progress after each ("n/total"), and ends
 * with onSuccess(0, packets) or onError(-1, packets sent) when the file can't be read.
 */
public class SpUpdateService extends IPosSPUpdate.Stub {
    private final List<IPosSPUpdateListener> listeners = new ArrayList<>();
    public int mode;
    public int needToVerify;
    public int reboot;
    public long bytesWritten;

    @Override
    public void setUpdateMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setNeedToVerify(int needToVerify) {
        this.needToVerify = needToVerify;
    }

    @Override
    public void setReboot(int reboot) {
        this.reboot = reboot;
    }

    @Override
    public void updateSpFirmware(String path) {
        File f = new File(path);
        long total = (f.length() + 4095) / 4096;
        int sent = 0;
        bytesWritten = 0;
        try (InputStream in = new FileInputStream(f)) {
            byte[] packet = new byte[4096];
            int n;
            while ((n = in.read(packet)) > 0) {
                bytesWritten += n;
                sent++;
                for (IPosSPUpdateListener l : listeners()) {
                    l.onProgressUpdate(sent + "/" + total);
                }
            }
            for (IPosSPUpdateListener l : listeners()) {
                l.onSuccess(0, sent);
            }
        } catch (IOException | android.os.RemoteException e) {
            for (IPosSPUpdateListener l : listeners()) {
                try {
                    l.onError(-1, sent);
                } catch (android.os.RemoteException ignored) {
                }
            }
        }
    }

    private List<IPosSPUpdateListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void registerListener(IPosSPUpdateListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterListener(IPosSPUpdateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
