/*
 * Stand-in for the terminal hardware behind the Ddi driver: the thermal printer (it keeps the
 * printed dot rows), the magnetic stripe reader, the contact (ICC/PSAM) and contactless card
 * slots with the cards put in them, the PIN keypad, LEDs, buzzer, second LCD, serial ports, the
 * MDB/GPIO port and the key store. Ddi reads and changes this state; a test or example puts cards
 * in, swipes, presses keys and reads what the terminal did through the public members.
 */
package com.xinguodu.ddiinterface;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DdiDevice {

    private static DdiDevice sInstance = new DdiDevice();

    public static synchronized DdiDevice get() {
        return sInstance;
    }

    /**
     * Starts over with a new terminal: no cards, no keys, blank paper.
     */
    public static synchronized DdiDevice reset() {
        sInstance = new DdiDevice();
        return sInstance;
    }

    /**
     * Firmware version text; characters 8 to 13 hold the build date (yyMMdd).
     */
    public String firmwareVersion = "DDI-SIM-191201-V1.0";

    // ------------------------------------------------------------------ printer

    /** Dots of the print head, and bytes of one dot row. */
    public static final int PRINT_WIDTH = 384;
    static final int ROW_BYTES = PRINT_WIDTH / 8;

    final List<byte[]> paper = Collections.synchronizedList(new ArrayList<byte[]>());
    boolean printerOpen;
    boolean paperOut;
    int gray = 1;
    int printType;

    public void setPaperOut(boolean out) {
        paperOut = out;
    }

    /**
     * Dot rows printed or fed so far.
     */
    public int printedRows() {
        return paper.size();
    }

    /**
     * The paper printed so far, black dots on white.
     */
    public Bitmap printout() {
        List<byte[]> rows;
        synchronized (paper) {
            rows = new ArrayList<>(paper);
        }
        Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, Math.max(rows.size(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < rows.size(); y++) {
            byte[] row = rows.get(y);
            for (int x = 0; x < PRINT_WIDTH; x++) {
                if ((row[x / 8] & (0x80 >> (x % 8))) != 0) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        return bitmap;
    }

    /**
     * Black dots printed so far.
     */
    public int blackDots() {
        int n = 0;
        synchronized (paper) {
            for (byte[] row : paper) {
                for (byte b : row) {
                    n += Integer.bitCount(b & 0xFF);
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ magnetic stripe

    final Deque<String[]> swipes = new ArrayDeque<>();
    boolean magOpen;

    /**
     * Swipes a card; null leaves a track empty.
     */
    public synchronized void swipe(String track1, String track2, String track3) {
        swipes.add(new String[]{track1, track2, track3});
    }

    // ------------------------------------------------------------------ cards

    /**
     * What a CPU card answers to a command APDU (the answer ends with SW1 SW2).
     */
    public interface ApduHandler {
        byte[] transmit(byte[] apdu);
    }

    /**
     * A card: a CPU card (contact or contactless) answers APDUs; a memory card, MIFARE Classic,
     * Ultralight/NTAG, DESFire or ISO 15693 card keeps its memory here and Ddi/CardsJni run the
     * card's commands on it.
     */
    public static class Card {
        /** Contact: answer to reset. Type A: ATS. */
        public byte[] atr;
        public ApduHandler apdu;
        // contactless identity
        public byte[] uid;
        public byte[] atqa = {0x00, 0x04};
        public byte sak;
        public byte[] atqb;
        public byte[] attrResp;
        /** Contactless status: 3 type A CPU, 4 type B CPU, 5 memory card (read the SAK), 7 FeliCa. */
        public int rfStatus = 3;
        // memory, blocks or pages
        public byte[] memory;
        public String memoryType;
        public byte[] password;
        public int errorCounter;
        boolean unlocked;
        public byte[] ulcKey;
        public int blockSize = 4;
        public byte afi;
        public byte dsfid;
        public final boolean[] locked = new boolean[256];
        public Desfire desfire;

        public static Card contact(byte[] atr, ApduHandler handler) {
            Card c = new Card();
            c.atr = atr;
            c.apdu = handler;
            return c;
        }

        public static Card typeA(byte[] uid, byte[] ats, ApduHandler handler) {
            Card c = new Card();
            c.uid = uid;
            c.sak = 0x20;
            c.atr = ats;
            c.apdu = handler;
            c.rfStatus = 3;
            return c;
        }

        public static Card typeB(byte[] atqb, byte[] attrResp, ApduHandler handler) {
            Card c = new Card();
            c.uid = Arrays.copyOfRange(atqb, 1, 5);
            c.atqb = atqb;
            c.attrResp = attrResp;
            c.apdu = handler;
            c.rfStatus = 4;
            return c;
        }

        /**
         * MIFARE Classic 1K: 64 blocks, transport keys FF..FF, manufacturer block with the UID.
         */
        public static Card mifareClassic1k(byte[] uid) {
            Card c = new Card();
            c.uid = uid;
            c.sak = 0x08;
            c.rfStatus = 5;
            c.memoryType = "M1";
            c.memory = new byte[64 * 16];
            System.arraycopy(uid, 0, c.memory, 0, 4);
            for (int s = 0; s < 16; s++) {
                int t = (s * 4 + 3) * 16;
                Arrays.fill(c.memory, t, t + 6, (byte) 0xFF);
                c.memory[t + 6] = (byte) 0xFF;
                c.memory[t + 7] = 0x07;
                c.memory[t + 8] = (byte) 0x80;
                c.memory[t + 9] = 0x69;
                Arrays.fill(c.memory, t + 10, t + 16, (byte) 0xFF);
            }
            return c;
        }

        /**
         * Ultralight / NTAG: pages of 4 bytes; an Ultralight C also has a 16-byte 3DES key.
         */
        public static Card ultralight(byte[] uid, int pages, byte[] ulcKey) {
            Card c = new Card();
            c.uid = uid;
            c.sak = 0x00;
            c.atqa = new byte[]{0x44, 0x00};
            c.rfStatus = 5;
            c.memoryType = "UL";
            c.memory = new byte[pages * 4];
            System.arraycopy(uid, 0, c.memory, 0, Math.min(uid.length, 8));
            c.ulcKey = ulcKey;
            return c;
        }

        public static Card desfire(byte[] uid) {
            Card c = new Card();
            c.uid = uid;
            c.sak = 0x20;
            c.atqa = new byte[]{0x03, 0x44};
            c.rfStatus = 3;
            c.desfire = new Desfire();
            return c;
        }

        public static Card iso15693(byte[] uid, int blocks, int blockSize) {
            Card c = new Card();
            c.uid = uid;
            c.rfStatus = 6;
            c.memoryType = "15693";
            c.blockSize = blockSize;
            c.memory = new byte[blocks * blockSize];
            return c;
        }

        /**
         * A memory card of the given type (SLE4442, SLE4428, AT24Cxx, AT88SCxxx, IS23SC1604) with
         * its password; the error counter starts full.
         */
        public static Card memoryCard(String type, int size, byte[] password) {
            Card c = new Card();
            c.memoryType = type;
            c.memory = new byte[size];
            Arrays.fill(c.memory, (byte) 0xFF);
            c.password = password;
            c.errorCounter = type.startsWith("SLE4442") ? 3 : 8;
            c.atr = new byte[]{(byte) 0xA2, 0x13, 0x10, (byte) 0x91};
            return c;
        }
    }

    final Card[] iccSlots = new Card[5];
    final boolean[] iccPowered = new boolean[5];
    final boolean[] iccOpen = new boolean[5];
    Card rfCard;
    boolean rfOpen;
    boolean rfPowered;
    int rfPoweredType;
    /** The MIFARE sector authenticated, or -1. */
    int m1Sector = -1;
    boolean ulcAuthenticated;

    public synchronized void insert(int slot, Card card) {
        iccSlots[slot] = card;
        iccPowered[slot] = false;
    }

    public synchronized void removeIcc(int slot) {
        iccSlots[slot] = null;
        iccPowered[slot] = false;
    }

    /**
     * Puts a card in the contactless field (null takes it away).
     */
    public synchronized void tap(Card card) {
        rfCard = card;
        m1Sector = -1;
        ulcAuthenticated = false;
        if (card != null && card.desfire != null) {
            card.desfire.deselect();
        }
    }

    public Card rfCard() {
        return rfCard;
    }

    // ------------------------------------------------------------------ NFC tag emulation

    final Deque<byte[]> readerCommands = new ArrayDeque<>();
    public final List<byte[]> emulationResponses = Collections.synchronizedList(new ArrayList<byte[]>());
    boolean listening;
    byte[] listenConfig;
    String t4tFile;

    /**
     * A phone reading the emulated tag: its commands (for example READ 30 04, HLTA 50 00) are
     * handed out one by one while the terminal listens.
     */
    public synchronized void readerSends(byte[]... commands) {
        readerCommands.addAll(Arrays.asList(commands));
    }

    // ------------------------------------------------------------------ PIN keypad

    /** Key codes of the keypad: 13 enter, 24 cancel, -2 clear. */
    static final byte KEY_ENTER = 13;
    static final byte KEY_CANCEL = 24;
    static final byte KEY_CLEAR = -2;

    final Deque<Character> keys = new ArrayDeque<>();
    boolean pinInputActive;
    int pinMin;
    int pinMax;
    final StringBuilder pin = new StringBuilder();
    String enteredPin;
    int keypadRandomMode;
    int keypadClearMode;

    /**
     * Presses keys on the PIN keypad: digits, 'E' enter, 'C' cancel, 'B' clear.
     */
    public synchronized void pressKeys(String sequence) {
        for (char c : sequence.toCharArray()) {
            keys.add(c);
        }
    }

    /**
     * The next key pressed on the on-screen PIN pad: a digit goes into the key store's PIN, 'E'
     * confirms it. Returns the key, or null when none was pressed.
     */
    public synchronized Character screenKey() {
        Character k = keys.poll();
        if (k == null) {
            return null;
        }
        if (k >= '0' && k <= '9') {
            pin.append(k);
        } else if (k == 'E') {
            enteredPin = pin.toString();
        } else if (k == 'B') {
            pin.setLength(keypadClearMode == 1 ? Math.max(pin.length() - 1, 0) : 0);
        } else if (k == 'C') {
            pin.setLength(0);
        }
        return k;
    }

    // ------------------------------------------------------------------ LEDs, buzzer, LCD

    public final Map<Integer, Integer> leds = new HashMap<>();
    public final List<Integer> beeps = Collections.synchronizedList(new ArrayList<Integer>());
    public int beepVolume = -1;
    public final List<String> lcd = Collections.synchronizedList(new ArrayList<String>());
    boolean lcdOpen;
    int lcdFont = 5;
    int lcdMode;
    int lcdAdSeconds;
    int lcdAdMode;
    final List<String> lcdAds = new ArrayList<>();

    // ------------------------------------------------------------------ serial ports, MDB, GPIO

    /** Bytes written to each serial port. */
    public final Map<Integer, java.io.ByteArrayOutputStream> comWritten = new HashMap<>();
    final Map<Integer, Deque<Byte>> comInput = new HashMap<>();
    final Map<Integer, int[]> comOpen = new HashMap<>();

    /**
     * Bytes a peripheral on the port sends to the terminal.
     */
    public synchronized void comReceive(int port, byte[] data) {
        Deque<Byte> q = comInput.computeIfAbsent(port, k -> new ArrayDeque<>());
        for (byte b : data) {
            q.add(b);
        }
    }

    boolean mdbOpen;
    public final java.io.ByteArrayOutputStream mdbWritten = new java.io.ByteArrayOutputStream();
    final Deque<Byte> mdbInput = new ArrayDeque<>();

    public synchronized void mdbReceive(byte[] data) {
        for (byte b : data) {
            mdbInput.add(b);
        }
    }

    /** GPIO pin levels, 1 high. */
    public final int[] gpio = new int[8];

    // ------------------------------------------------------------------ key store

    final DdiKeyStore keyStore = new DdiKeyStore();

    public boolean sredMode;

    /**
     * A DESFire card's applications, files and keys.
     */
    public static class Desfire {
        static final int KEY_DES = 0;
        static final int KEY_3K3DES = 1;
        static final int KEY_AES = 2;

        static class App {
            byte[] aid;
            byte keySettings;
            int maxKeys;
            int keyType;
            byte[] isoFid;
            byte[] dfName;
            final byte[][] keys;
            final byte[] versions;
            final Map<Integer, File> files = new LinkedHashMap<>();

            App(byte[] aid, byte keySettings, int maxKeys, int keyType) {
                this.aid = aid;
                this.keySettings = keySettings;
                this.maxKeys = Math.max(maxKeys & 0x0F, 1);
                this.keyType = keyType;
                keys = new byte[this.maxKeys][];
                versions = new byte[this.maxKeys];
                for (int i = 0; i < this.maxKeys; i++) {
                    keys[i] = new byte[keyType == KEY_DES ? 16 : keyType == KEY_3K3DES ? 24 : 16];
                }
            }
        }

        static class File {
            int type; // 0 std, 1 backup, 2 value, 3 linear record, 4 cyclic record
            byte comm;
            byte read;
            byte write;
            byte readWrite;
            byte change;
            byte[] isoFid;
            byte[] data;
            byte[] pending;
            int lower;
            int upper;
            int value;
            int pendingValue;
            boolean limitedCredit;
            int limitedValue;
            int recordSize;
            int maxRecords;
            List<byte[]> records = new ArrayList<>();
            List<byte[]> pendingRecords;
        }

        final App picc = new App(new byte[3], (byte) 0x0F, 1, KEY_DES);
        final Map<String, App> apps = new LinkedHashMap<>();
        App selected = picc;
        int authKey = -1;
        byte[] rndB;
        int authMode;
        int freeMemory = 8192;

        void deselect() {
            selected = picc;
            authKey = -1;
        }
    }
}
