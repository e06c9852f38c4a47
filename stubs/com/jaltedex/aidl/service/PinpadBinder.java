/*
 * Stand-in: the jaltedex terminal's secure pinpad. The caller lays out the keys (IPinpadRegion);
 * tap(x, y) stands for the cardholder's finger and is mapped to the key under it, digits through
 * the key map the pinpad announces (shuffled for a random keypad). The PIN stays inside: it is
 * cached for pinCacheSeconds and leaves only as an ISO 9564 format 0 block enciphered under a PIN
 * key of the key store (getPinBlock, or the EMV kernel's online PIN).
 * Function key types (IKeyRegion.keyRegionType): FUNC_*. onKeyEvent(key, count) gives KEY_* and the
 * number of digits entered.
 */
package com.jaltedex.aidl.service;

import android.os.RemoteException;

import com.jaltedex.service.aidl.pinpad.IKeyRegion;
import com.jaltedex.service.aidl.pinpad.IPinInputListener;
import com.jaltedex.service.aidl.pinpad.IPinOption;
import com.jaltedex.service.aidl.pinpad.IPinpad;
import com.jaltedex.service.aidl.pinpad.IPinpadRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import simpos.Crypto;
import simpos.KeyStore;

public class PinpadBinder extends IPinpad.Stub {
    public static final int FUNC_CANCEL = 1;
    public static final int FUNC_CLEAR = 2;
    public static final int FUNC_CONFIRM = 3;
    public static final int FUNC_BACKSPACE = 4;
    public static final int KEY_DIGIT = 0;
    public static final int KEY_CLEAR = 1;
    public static final int KEY_BACKSPACE = 2;
    public static final int ERR_CANCELLED = 7401;
    public static final int ERR_TIMEOUT = 7402;
    public static final int ERR_NO_PIN = 7403;
    public static final int ERR_BUSY = 7404;
    /**
     * getPinBlock keyAlg: the PIN key at keyIndex, or the DUKPT key at keyIndex.
     */
    public static final int ALG_PIN_KEY = 0;
    public static final int ALG_DUKPT = 1;

    private final KeyManagerBinder keys;
    private final LinkedBlockingQueue<int[]> taps = new LinkedBlockingQueue<>();
    private final Object lock = new Object();
    private volatile boolean busy;
    private String cachedPin;
    private long cachedUntil;
    private int sessionKeyIndex;
    private int sessions;

    PinpadBinder(KeyManagerBinder keys) {
        this.keys = keys;
    }

    /**
     * A touch on the screen at (x, y).
     */
    public void tap(int x, int y) {
        taps.add(new int[]{x, y});
    }

    private static boolean inside(IKeyRegion r, int[] p) {
        return p[0] >= r.getLeft() && p[0] < r.getRight() && p[1] >= r.getTop() && p[1] < r.getBottom();
    }

    @Override
    public void startPinInput(int keyIndex, IPinOption option, IPinpadRegion region, IPinInputListener listener) throws RemoteException {
        if (busy) {
            listener.onPinResult(ERR_BUSY, 0);
            return;
        }
        busy = true;
        taps.clear();
        List<Character> digits = new ArrayList<>();
        for (char c : "1234567890".toCharArray()) {
            digits.add(c);
        }
        if (option.isRandomKeyPad()) {
            Collections.shuffle(digits);
        }
        StringBuilder map = new StringBuilder();
        for (char c : digits) {
            map.append(c);
        }
        String keyMap = map.toString();
        new Thread(() -> {
            try {
                listener.onStartPinInput(keyMap);
                String pin = enter(option, region, listener, keyMap);
                synchronized (lock) {
                    cachedPin = pin;
                    cachedUntil = System.currentTimeMillis() + Math.max(option.getPinCacheSeconds(), 1) * 1000L;
                    sessionKeyIndex = keyIndex;
                    sessions++;
                    lock.notifyAll();
                }
                busy = false;
                if (pin == null) {
                    listener.onPinResult(lastError, 0);
                } else {
                    listener.onPinResult(0, pin.length());
                }
            } catch (RemoteException | InterruptedException e) {
                busy = false;
            }
        }, "pinpad").start();
    }

    private int lastError;

    /**
     * The PIN entered ("" for a bypass), or null after a cancel or timeout (lastError says which).
     */
    private String enter(IPinOption option, IPinpadRegion region, IPinInputListener listener, String keyMap)
            throws InterruptedException, RemoteException {
        StringBuilder pin = new StringBuilder();
        long end = System.currentTimeMillis() + option.getMaxWaitingSeconds() * 1000L;
        while (true) {
            int[] p = taps.poll(Math.max(end - System.currentTimeMillis(), 0), TimeUnit.MILLISECONDS);
            if (p == null) {
                lastError = ERR_TIMEOUT;
                return option.isConsiderTimeoutAsBypass() ? "" : null;
            }
            List<IKeyRegion> num = region.getNumKeyList();
            for (int i = 0; i < num.size() && i < 10; i++) {
                if (inside(num.get(i), p) && pin.length() < option.getMaxPinLength()) {
                    pin.append(keyMap.charAt(i));
                    listener.onKeyEvent(KEY_DIGIT, pin.length());
                }
            }
            for (IKeyRegion f : region.getFuncKeyList()) {
                if (!inside(f, p)) {
                    continue;
                }
                switch (f.getKeyRegionType()) {
                    case FUNC_CANCEL:
                        lastError = ERR_CANCELLED;
                        return option.isConsiderCancelAsBypass() ? "" : null;
                    case FUNC_CLEAR:
                        if (option.getConsiderClearKeyAsCancel() != 0) {
                            lastError = ERR_CANCELLED;
                            return null;
                        }
                        pin.setLength(0);
                        listener.onKeyEvent(KEY_CLEAR, 0);
                        break;
                    case FUNC_BACKSPACE:
                        if (pin.length() > 0) {
                            pin.setLength(pin.length() - 1);
                        }
                        listener.onKeyEvent(KEY_BACKSPACE, pin.length());
                        break;
                    case FUNC_CONFIRM:
                        if (pin.length() == 0 || pin.length() >= option.getMinPinLength()) {
                            return pin.toString();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Waits for the next PIN entry to end and returns its PIN block for pan under the PIN key the
     * entry named, or null when it was cancelled, bypassed or timed out.
     */
    byte[] awaitPinBlock(String pan, long timeoutMs) throws InterruptedException {
        synchronized (lock) {
            int seen = sessions;
            long end = System.currentTimeMillis() + timeoutMs;
            while (sessions == seen && System.currentTimeMillis() < end) {
                lock.wait(Math.max(end - System.currentTimeMillis(), 1));
            }
            if (sessions == seen || cachedPin == null || cachedPin.isEmpty()) {
                return null;
            }
            KeyStore.Key k = keys.key(KeyManagerBinder.TYPE_PIN, sessionKeyIndex);
            return k == null ? null : Crypto.cipher(k.alg, true, k.value, null,
                    Crypto.zeroPad(Crypto.pinBlock0(cachedPin, pan), Crypto.blockSize(k.alg)));
        }
    }

    /**
     * The cached PIN as a format 0 block for the PAN in pan, under the PIN (or DUKPT PIN) key at
     * keyIndex; the block goes to block, its length to blockLen[0].
     */
    @Override
    public int getPinBlock(int keyGroup, int keyIndex, int keyAlg, int mode, int reserved, String pan, byte[] unused,
                           int pinBlockLen, byte[] block, int[] blockLen) {
        String pin;
        synchronized (lock) {
            pin = System.currentTimeMillis() <= cachedUntil ? cachedPin : null;
        }
        if (pin == null || pin.isEmpty()) {
            return ERR_NO_PIN;
        }
        KeyStore.Key k = keys.key(keyAlg == ALG_DUKPT ? KeyManagerBinder.TYPE_DUKPT : KeyManagerBinder.TYPE_PIN, keyIndex);
        if (k == null || pan == null || pan.length() < 2) {
            return KeyManagerBinder.ERR_NO_KEY;
        }
        byte[] key = keyAlg == ALG_DUKPT ? Crypto.dukptPinKey(k.dukptKey()) : k.value;
        byte[] b = Crypto.cipher(k.alg, true, key, null, Crypto.zeroPad(Crypto.pinBlock0(pin, pan), Crypto.blockSize(k.alg)));
        System.arraycopy(b, 0, block, 0, b.length);
        blockLen[0] = b.length;
        return 0;
    }
}
