/*
 * Stand-in for the terminal's hardware as the service sees it: the card slots, the contactless
 * field, the stripe reader, the PIN pad keys, the paper and the dock scanner. A test or example
 * acts as the cardholder through the put/insert/tap/swipe/press calls; the device stand-ins wait
 * on this state the way the service waits on the hardware.
 */
package com.bellevan.apiservice.posmanagerImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Terminal {
    /**
     * A card that answers ISO 7816 command APDUs: its answer to reset and one exchange.
     */
    public interface SmartCard {
        byte[] atr();

        byte[] transmit(byte[] apdu);
    }

    /** PIN pad key codes besides the digits '0'..'9'. */
    public static final char KEY_ENTER = 'E';
    public static final char KEY_CANCEL = 'C';
    public static final char KEY_CLEAR = 'B';

    private static SmartCard contactCard;
    private static Object fieldCard;
    private static String[] swipedTracks;
    private static final SmartCard[] samSlots = new SmartCard[4];
    private static final BlockingQueue<Character> pinKeys = new LinkedBlockingQueue<>();
    private static final BlockingQueue<byte[]> scanCodes = new LinkedBlockingQueue<>();
    private static boolean paper = true;
    private static boolean cancelled;

    private Terminal() {
    }

    /** Puts a card in the contact slot; null takes it out. */
    public static synchronized void insertCard(SmartCard card) {
        contactCard = card;
        Terminal.class.notifyAll();
    }

    /** Holds a card in the contactless field: a SmartCard, or one of the memory cards. */
    public static synchronized void tapCard(Object card) {
        fieldCard = card;
        Terminal.class.notifyAll();
    }

    /** Swipes a card: track 1, 2 and 3 as text, null for an empty track. */
    public static synchronized void swipeCard(String track1, String track2, String track3) {
        swipedTracks = new String[]{track1, track2, track3};
        Terminal.class.notifyAll();
    }

    public static synchronized void putSamCard(int slot, SmartCard card) {
        samSlots[slot] = card;
    }

    /** Presses PIN pad keys: digits, then KEY_ENTER, KEY_CANCEL or KEY_CLEAR. */
    public static void pressKeys(String keys) {
        for (char c : keys.toCharArray()) {
            pinKeys.add(c);
        }
    }

    public static void scanCode(byte[] code) {
        scanCodes.add(code);
    }

    public static synchronized void setPaper(boolean present) {
        paper = present;
    }

    /** Takes every card away and clears pending keys, codes and swipes. */
    public static synchronized void reset() {
        contactCard = null;
        fieldCard = null;
        swipedTracks = null;
        java.util.Arrays.fill(samSlots, null);
        pinKeys.clear();
        scanCodes.clear();
        paper = true;
    }

    public static synchronized SmartCard contactCard() {
        return contactCard;
    }

    public static synchronized Object fieldCard() {
        return fieldCard;
    }

    public static synchronized SmartCard samCard(int slot) {
        return slot >= 0 && slot < samSlots.length ? samSlots[slot] : null;
    }

    public static synchronized boolean hasPaper() {
        return paper;
    }

    /** Takes the pending swipe, if any. */
    public static synchronized String[] takeSwipe() {
        String[] tracks = swipedTracks;
        swipedTracks = null;
        return tracks;
    }

    /** Ends every wait in progress, as the cancel key of a card search does. */
    public static synchronized void cancelWaits() {
        cancelled = true;
        Terminal.class.notifyAll();
    }

    /**
     * Waits until a card is presented on one of the allowed interfaces (1 contact, 2 contactless,
     * 8 stripe). Returns the interface, 0 on timeout or -1 when cancelled.
     */
    public static synchronized int waitForCard(boolean contact, boolean contactless, boolean stripe, long timeoutMs) {
        cancelled = false;
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (contact && contactCard != null) {
                return 1;
            }
            if (contactless && fieldCard != null) {
                return 2;
            }
            if (stripe && swipedTracks != null) {
                return 8;
            }
            if (cancelled) {
                return -1;
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return 0;
            }
            try {
                Terminal.class.wait(left);
            } catch (InterruptedException e) {
                return -1;
            }
        }
    }

    /** Next PIN pad key, or 0 when none comes within the timeout. */
    public static char nextKey(long timeoutMs) {
        try {
            Character c = pinKeys.poll(timeoutMs, TimeUnit.MILLISECONDS);
            return c == null ? 0 : c;
        } catch (InterruptedException e) {
            return 0;
        }
    }

    public static byte[] nextScanCode(long timeoutMs) {
        try {
            return scanCodes.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
