/*
 * Stand-in for the terminal's native driver interface (the static JNI class of the device driver
 * library). Each call works on the simulated terminal in DdiDevice: the printer keeps the dot rows
 * it prints, the card slots answer with the cards put in them, the key store really encrypts,
 * computes PIN blocks, MACs and DUKPT keys. Results follow the driver's codes as the SDK reads
 * them: 0 for success, a negative code for a failure.
 */
package com.xinguodu.ddiinterface;

import com.xinguodu.ddiinterface.struct.StrAT24CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXXReadEc;
import com.xinguodu.ddiinterface.struct.StrAT88CXXVerify;
import com.xinguodu.ddiinterface.struct.StrComAttr;
import com.xinguodu.ddiinterface.struct.StrHkey;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604ReadRc;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604Verify;
import com.xinguodu.ddiinterface.struct.StrMfAuth;
import com.xinguodu.ddiinterface.struct.StrPiccAInfo;
import com.xinguodu.ddiinterface.struct.StrPiccBInfo;
import com.xinguodu.ddiinterface.struct.StrRfIdcApdu;
import com.xinguodu.ddiinterface.struct.StrSle4428;
import com.xinguodu.ddiinterface.struct.StrSle4442;

import java.util.Arrays;
import java.util.Deque;

public class Ddi {

    static final int ERR = -1;
    static final int ERR_PARAM = -6;
    static final int ERR_AUTH = -7;
    static final int ERR_NO_CARD = -2;

    private Ddi() {
    }

    private static DdiDevice dev() {
        return DdiDevice.get();
    }

    private static DdiKeyStore keys() {
        return DdiDevice.get().keyStore;
    }

    // ================================================================== system

    public static int ddi_ddi_sys_init() {
        return 0;
    }

    /**
     * Writes the firmware version text; type 2 asks for the driver firmware.
     */
    public static int ddi_sys_get_firmwarever(byte[] version, int type) {
        byte[] v = dev().firmwareVersion.getBytes();
        Arrays.fill(version, (byte) 0);
        System.arraycopy(v, 0, version, 0, Math.min(v.length, version.length));
        return 0;
    }

    public static int ddi_sys_set_timeout(int millis) {
        return 0;
    }

    /**
     * Sounds the buzzer: the low 16 bits are the duration in ms, the high 16 bits the frequency
     * in Hz (0 for the default tone). The device keeps the value of each beep.
     */
    public static int ddi_sys_set_beep(int value) {
        dev().beeps.add(value);
        return 0;
    }

    /**
     * Mode 0 system default volume, 1 custom volume, 2 mute.
     */
    public static int ddi_write_custom_beep_volum(int mode, int volume) {
        dev().beepVolume = mode == 1 ? volume : mode == 2 ? 0 : -1;
        return 0;
    }

    public static int ddi_security_rand(int len, byte[] out) {
        System.arraycopy(DdiCrypto.random(len), 0, out, 0, Math.min(len, out.length));
        return 0;
    }

    /**
     * 0 when the terminal runs in SRED (P2PE) mode, else -1.
     */
    public static int ddi_sys_get_sred_state() {
        return dev().sredMode ? 0 : -1;
    }

    /**
     * 0 when the calling app is in the SRED white list; the simulated terminal has none.
     */
    public static int ddi_sys_check_app_sred_whitelist() {
        return -1;
    }

    /**
     * 1 when the keypad supports blind (accessible) PIN entry.
     */
    public static int ddi_sys_pin_blind_support() {
        return 1;
    }

    /**
     * The card number typed on the secure keypad during manual entry (P2PE); the simulated
     * terminal types the digits pressed since the last manual entry started.
     */
    public static int ddi_sys_input_card_read(byte[] cardNo, byte[] cardBlock) {
        String digits = dev().enteredPin;
        if (digits == null) {
            return -1;
        }
        byte[] b = digits.getBytes();
        System.arraycopy(b, 0, cardNo, 0, Math.min(b.length, cardNo.length));
        return 0;
    }

    // ================================================================== printer

    public static int ddi_thmprn_open() {
        dev().printerOpen = true;
        return 0;
    }

    public static int ddi_thmprn_close() {
        dev().printerOpen = false;
        return 0;
    }

    /**
     * 1 ready, 3 out of paper (the simulated printer is never busy or hot).
     */
    public static int ddi_thmprn_get_status() {
        if (!dev().printerOpen) {
            return -1;
        }
        return dev().paperOut ? 3 : 1;
    }

    public static int ddi_thmprn_ioctl_setGray(int level) {
        dev().gray = level;
        return 0;
    }

    public static int ddi_thmprn_param_set(byte type, int p1, int p2, int p3, int p4) {
        dev().printType = type;
        return 0;
    }

    /**
     * Prints dot rows of 48 bytes each (384 dots, high bit left).
     */
    public static int ddi_thmprn_print_oneBitBMPImageByBuffer(byte[] data, int len) {
        DdiDevice d = dev();
        if (!d.printerOpen || d.paperOut) {
            return -1;
        }
        for (int off = 0; off + DdiDevice.ROW_BYTES <= len; off += DdiDevice.ROW_BYTES) {
            d.paper.add(Arrays.copyOfRange(data, off, off + DdiDevice.ROW_BYTES));
        }
        return 0;
    }

    public static int ddi_thmprn_print_oneBitBMPImageByBuffer_adjustSpacing(byte[] data, int len) {
        return ddi_thmprn_print_oneBitBMPImageByBuffer(data, len);
    }

    /**
     * Feeds the paper by dot rows.
     */
    public static int ddi_thmprn_feed_paper(int rows) {
        DdiDevice d = dev();
        if (!d.printerOpen || d.paperOut) {
            return -1;
        }
        for (int i = 0; i < rows; i++) {
            d.paper.add(new byte[DdiDevice.ROW_BYTES]);
        }
        return 0;
    }

    // ================================================================== magnetic stripe

    public static int ddi_mag_open() {
        dev().magOpen = true;
        return 0;
    }

    public static int ddi_mag_close() {
        dev().magOpen = false;
        return 0;
    }

    /**
     * Forgets swipes not read yet.
     */
    public static int ddi_mag_clear() {
        synchronized (dev()) {
            dev().swipes.clear();
        }
        return 0;
    }

    /**
     * Mag reader settings (0x15: raw data on/off); accepted.
     */
    public static int ddi_mag_ioctl_for_java(int cmd, int lParamLen, byte[] lParam, int[] wParamLen, byte[] wParam) {
        return 0;
    }

    /**
     * Reads the oldest swipe into the three NUL-terminated track buffers. Returns -1 when no card
     * was swiped, else the status in the high byte (0) and each track's error flag in the lower
     * bytes (track 1, 2, 3), 0 for a good track.
     */
    public static int ddi_mag_read(byte[] tk1, byte[] tk2, byte[] tk3) {
        DdiDevice d = dev();
        String[] swipe;
        synchronized (d) {
            if (!d.magOpen || d.swipes.isEmpty()) {
                return -1;
            }
            swipe = d.swipes.poll();
        }
        copyTrack(swipe[0], tk1);
        copyTrack(swipe[1], tk2);
        copyTrack(swipe[2], tk3);
        return 0;
    }

    private static void copyTrack(String track, byte[] out) {
        Arrays.fill(out, (byte) 0);
        if (track != null) {
            byte[] b = track.getBytes();
            System.arraycopy(b, 0, out, 0, Math.min(b.length, out.length - 1));
        }
    }

    // ================================================================== contact cards

    public static int ddi_iccpsam_open(int slot) {
        if (slot < 0 || slot > 4) {
            return ERR_PARAM;
        }
        dev().iccOpen[slot] = true;
        return 0;
    }

    public static int ddi_iccpsam_close(int slot) {
        if (slot < 0 || slot > 4) {
            return ERR_PARAM;
        }
        dev().iccOpen[slot] = false;
        dev().iccPowered[slot] = false;
        return 0;
    }

    /**
     * 0 no card, 2 card in the slot, 3 card powered.
     */
    public static int ddi_iccpsam_get_status(int slot) {
        DdiDevice d = dev();
        if (slot < 0 || slot > 4 || d.iccSlots[slot] == null) {
            return 0;
        }
        return d.iccPowered[slot] ? 3 : 2;
    }

    /**
     * Powers the card and writes its answer to reset as a length byte and the bytes.
     */
    public static int ddi_iccpsam_poweron(int slot, byte[] atr) {
        DdiDevice d = dev();
        if (slot < 0 || slot > 4) {
            return ERR_PARAM;
        }
        DdiDevice.Card card = d.iccSlots[slot];
        if (card == null) {
            return ERR_NO_CARD;
        }
        d.iccPowered[slot] = true;
        byte[] a = card.atr == null ? new byte[0] : card.atr;
        atr[0] = (byte) a.length;
        System.arraycopy(a, 0, atr, 1, Math.min(a.length, atr.length - 1));
        return 0;
    }

    public static int ddi_iccpsam_poweroff(int slot) {
        if (slot < 0 || slot > 4) {
            return ERR_PARAM;
        }
        dev().iccPowered[slot] = false;
        return 0;
    }

    public static int ddi_iccpsam_exchange_apdu(int slot, byte[] apdu, int len, byte[] resp, int[] respLen, int max) {
        DdiDevice d = dev();
        if (slot < 0 || slot > 4) {
            return ERR_PARAM;
        }
        DdiDevice.Card card = d.iccSlots[slot];
        if (card == null || !d.iccPowered[slot] || card.apdu == null) {
            return ERR_NO_CARD;
        }
        return transmit(card, apdu, len, resp, respLen, max);
    }

    private static int transmit(DdiDevice.Card card, byte[] apdu, int len, byte[] resp, int[] respLen, int max) {
        byte[] r = card.apdu.transmit(Arrays.copyOf(apdu, len));
        if (r == null || r.length > Math.min(max, resp.length)) {
            return ERR;
        }
        System.arraycopy(r, 0, resp, 0, r.length);
        respLen[0] = r.length;
        return 0;
    }

    public static int ddi_iccpsam_ioctl_etud(byte slot, byte etu) {
        return 0;
    }

    /**
     * Command 0 (version) writes the reader module's version text.
     */
    public static int ddi_iccpsam_ioctl_for_java(int cmd, int lParamLen, byte[] lParam, int[] wParamLen, byte[] wParam) {
        return version(cmd, "ICC-SIM-1.0", wParamLen, wParam);
    }

    private static int version(int cmd, String text, int[] outLen, byte[] out) {
        if (cmd != 0) {
            return ERR_PARAM;
        }
        byte[] v = text.getBytes();
        System.arraycopy(v, 0, out, 0, Math.min(v.length, out.length));
        outLen[0] = v.length;
        return 0;
    }

    // ------------------------------------------------------------------ memory cards

    /** The memory card in the contact slot, if its type starts with prefix. */
    private static DdiDevice.Card memoryCard(String prefix) {
        DdiDevice.Card c = dev().iccSlots[0];
        return c != null && c.memoryType != null && c.memoryType.startsWith(prefix) ? c : null;
    }

    private static int memRead(DdiDevice.Card c, int addr, int len, byte[] out, int[] outLen) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (addr < 0 || len < 0 || addr + len > c.memory.length || len > out.length) {
            return ERR_PARAM;
        }
        System.arraycopy(c.memory, addr, out, 0, len);
        outLen[0] = len;
        return 0;
    }

    private static int memWrite(DdiDevice.Card c, int addr, byte[] data, int len, boolean needPassword) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (data == null || addr < 0 || len < 0 || len > data.length || addr + len > c.memory.length) {
            return ERR_PARAM;
        }
        if (needPassword && !c.unlocked) {
            return ERR_AUTH;
        }
        System.arraycopy(data, 0, c.memory, addr, len);
        return 0;
    }

    /**
     * Checks the password; a wrong one takes a try off the error counter, which is written to
     * tries. A card with no tries left refuses every password.
     */
    private static int memVerify(DdiDevice.Card c, byte[] pwd, int[] tries) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (c.errorCounter > 0 && pwd != null && c.password != null
                && Arrays.equals(Arrays.copyOf(pwd, c.password.length), c.password)) {
            c.unlocked = true;
            c.errorCounter = c.memoryType.startsWith("SLE4442") ? 3 : 8;
        } else {
            c.unlocked = false;
            if (c.errorCounter > 0) {
                c.errorCounter--;
            }
        }
        if (tries != null && tries.length > 0) {
            tries[0] = c.errorCounter;
        }
        return c.unlocked ? 0 : ERR_AUTH;
    }

    private static int memChangePassword(DdiDevice.Card c, byte[] pwd) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (!c.unlocked || pwd == null) {
            return ERR_AUTH;
        }
        c.password = Arrays.copyOf(pwd, c.password == null ? pwd.length : c.password.length);
        return 0;
    }

    private static int memReset(DdiDevice.Card c) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        c.unlocked = false;
        dev().iccPowered[0] = true;
        return 0;
    }

    private static int errorCount(DdiDevice.Card c, int[] out) {
        if (c == null) {
            return ERR_NO_CARD;
        }
        out[0] = c.errorCounter;
        return 0;
    }

    public static int ddi_iccpsam_ioctl_memory_poweroff() {
        DdiDevice.Card c = dev().iccSlots[0];
        if (c != null) {
            c.unlocked = false;
        }
        dev().iccPowered[0] = false;
        return 0;
    }

    public static int ddi_iccpsam_ioctl_sle4442_reset() {
        return memReset(memoryCard("SLE4442"));
    }

    public static int ddi_iccpsam_ioctl_sle4442_read(StrSle4442 s, byte[] out, int[] outLen) {
        return memRead(memoryCard("SLE4442"), s.getAddr(), s.getLe(), out, outLen);
    }

    public static int ddi_iccpsam_ioctl_sle4442_write(StrSle4442 s, byte[] data, int len) {
        return memWrite(memoryCard("SLE4442"), s.getAddr(), data, len, true);
    }

    public static int ddi_iccpsam_ioctl_sle4442_verify(byte[] pwd, int[] tries) {
        return memVerify(memoryCard("SLE4442"), pwd, tries);
    }

    public static int ddi_iccpsam_ioctl_sle4442_updatesc(byte[] pwd) {
        return memChangePassword(memoryCard("SLE4442"), pwd);
    }

    public static int ddi_iccpsam_ioctl_sle4442_readec(int[] out) {
        return errorCount(memoryCard("SLE4442"), out);
    }

    public static int ddi_iccpsam_ioctl_sle4428_reset() {
        return memReset(memoryCard("SLE4428"));
    }

    public static int ddi_iccpsam_ioctl_sle4428_read(StrSle4428 s, byte[] out, int[] outLen) {
        return memRead(memoryCard("SLE4428"), s.getAddr(), s.getLe(), out, outLen);
    }

    public static int ddi_iccpsam_ioctl_sle4428_write(StrSle4428 s, byte[] data, int len) {
        return memWrite(memoryCard("SLE4428"), s.getAddr(), data, len, true);
    }

    public static int ddi_iccpsam_ioctl_sle4428_verify(byte[] pwd, int[] tries) {
        return memVerify(memoryCard("SLE4428"), pwd, tries);
    }

    public static int ddi_iccpsam_ioctl_sle4428_updatesc(byte[] pwd) {
        return memChangePassword(memoryCard("SLE4428"), pwd);
    }

    public static int ddi_iccpsam_ioctl_sle4428_readec(int[] out) {
        return errorCount(memoryCard("SLE4428"), out);
    }

    /** The AT24Cxx card; those have no password. */
    public static int ddi_iccpsam_ioctl_AT24CXX_read(StrAT24CXX s, byte[] out, int[] outLen) {
        return memRead(memoryCard("AT24C"), s.getAddr(), s.getLe(), out, outLen);
    }

    public static int ddi_iccpsam_ioctl_AT24CXX_write(StrAT24CXX s, byte[] data, int len) {
        return memWrite(memoryCard("AT24C"), s.getAddr(), data, len, false);
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_reset(byte type) {
        return memReset(memoryCard("AT88SC1"));
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_read(StrAT88CXX s, byte[] out, int[] outLen) {
        return memRead(memoryCard("AT88SC1"), s.getAddr(), s.getLe(), out, outLen);
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_write(StrAT88CXX s, byte[] data, int len) {
        return memWrite(memoryCard("AT88SC1"), s.getAddr(), data, len, true);
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_verify(StrAT88CXXVerify s, int[] tries) {
        return memVerify(memoryCard("AT88SC1"), s.getKey(), tries);
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_updatesc(StrAT88CXXVerify s) {
        return memChangePassword(memoryCard("AT88SC1"), s.getKey());
    }

    public static int ddi_iccpsam_ioctl_AT88SCXX_readec(StrAT88CXXReadEc s, int[] out) {
        return errorCount(memoryCard("AT88SC1"), out);
    }

    /** AT88SC101/102 and IS23SC1604 share these calls. */
    private static DdiDevice.Card is23() {
        DdiDevice.Card c = memoryCard("IS23SC1604");
        return c != null ? c : memoryCard("AT88SC10");
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_reset() {
        return memReset(is23());
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_read(StrIs23sc1604 s, byte[] out, int[] outLen) {
        return memRead(is23(), s.getAddr(), s.getLe(), out, outLen);
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_write(StrIs23sc1604 s, byte[] data, int len) {
        return memWrite(is23(), s.getAddr(), data, len, true);
    }

    /**
     * Erasing sets the bytes to FF.
     */
    public static int ddi_iccpsam_ioctl_IS23SC1604_erase(StrIs23sc1604 s) {
        byte[] ff = new byte[Math.max(s.getLe(), 0)];
        Arrays.fill(ff, (byte) 0xFF);
        return memWrite(is23(), s.getAddr(), ff, ff.length, true);
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_verify(StrIs23sc1604Verify s, int[] tries) {
        return memVerify(is23(), s.getKey(), tries);
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_updatesc(StrIs23sc1604Verify s) {
        return memChangePassword(is23(), s.getKey());
    }

    public static int ddi_iccpsam_ioctl_IS23SC1604_readec(StrIs23sc1604ReadRc s, int[] out) {
        return errorCount(is23(), out);
    }

    // ================================================================== contactless

    public static int ddi_rf_open() {
        dev().rfOpen = true;
        return 0;
    }

    public static int ddi_rf_close() {
        DdiDevice d = dev();
        d.rfOpen = false;
        d.rfPowered = false;
        d.listening = false;
        return 0;
    }

    /**
     * Switches the field on to look for cards of the type mask (1 A, 2 B, 4 FeliCa); 0x80000000
     * makes the terminal listen as a tag instead.
     */
    public static int ddi_rf_poweron(int typeMask) {
        DdiDevice d = dev();
        if (!d.rfOpen) {
            return ERR;
        }
        if (typeMask == 0x80000000) {
            d.listening = true;
            return 0;
        }
        d.rfPowered = true;
        d.rfPoweredType = typeMask;
        return 0;
    }

    public static int ddi_rf_poweroff() {
        DdiDevice d = dev();
        d.rfPowered = false;
        d.listening = false;
        d.m1Sector = -1;
        d.ulcAuthenticated = false;
        return 0;
    }

    /**
     * 0 no card, 3 type A CPU card, 4 type B, 5 and 6 memory cards (see the SAK), 7 FeliCa; while
     * listening as a tag, 0x14 once a reader is in the field.
     */
    public static int ddi_rf_get_status() {
        DdiDevice d = dev();
        synchronized (d) {
            if (d.listening) {
                if (d.readerCommands.isEmpty()) {
                    return 0;
                }
                int type = d.listenConfig != null && d.listenConfig.length > 14 && d.listenConfig[14] == 0x20 ? 0x15 : 0x14;
                if (d.listenConfig != null && d.listenConfig.length > 80) {
                    // The secure processor holds the tag data and answers the reader itself.
                    int len = ((d.listenConfig[78] & 0xFF) << 8) | (d.listenConfig[79] & 0xFF);
                    byte[] data = Arrays.copyOfRange(d.listenConfig, 80, Math.min(80 + len, d.listenConfig.length));
                    while (!d.readerCommands.isEmpty()) {
                        byte[] answer = type == 0x14 ? t2tAnswer(data, d.readerCommands.poll()) : t4tAnswer(d, data, d.readerCommands.poll());
                        if (answer != null) {
                            d.emulationResponses.add(answer);
                        }
                    }
                }
                return type;
            }
            if (!d.rfPowered || d.rfCard == null) {
                return 0;
            }
            DdiDevice.Card c = d.rfCard;
            if (c.rfStatus == 4 && (d.rfPoweredType & 2) == 0 || c.rfStatus != 4 && c.rfStatus != 7 && (d.rfPoweredType & 1) == 0
                    && (d.rfPoweredType & 0x300) == 0) {
                return 0;
            }
            return c.rfStatus;
        }
    }

    /** A type 2 tag: READ (30 block) gives 16 bytes of the memory image from that block; HLTA has no answer. */
    private static byte[] t2tAnswer(byte[] image, byte[] command) {
        if (command.length >= 2 && command[0] == 0x30) {
            byte[] out = new byte[16];
            int start = (command[1] & 0xFF) * 4;
            for (int i = 0; i < 16; i++) {
                out[i] = start + i < image.length ? image[start + i] : 0;
            }
            return out;
        }
        return null;
    }

    /**
     * A type 4 tag: SELECT of the NDEF application, of the capability container (E103) and of the
     * NDEF file (E104, the data), READ BINARY.
     */
    private static byte[] t4tAnswer(DdiDevice d, byte[] ndefFile, byte[] apdu) {
        byte[] ok = {(byte) 0x90, 0x00};
        if (apdu.length >= 5 && apdu[1] == (byte) 0xA4) {
            byte[] name = Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF)));
            String n = hexOf(name);
            if (n.equals("D2760000850101") || n.equals("E103") || n.equals("E104")) {
                d.t4tFile = n;
                return ok;
            }
            return new byte[]{0x6A, (byte) 0x82};
        }
        if (apdu.length >= 5 && apdu[1] == (byte) 0xB0) {
            byte[] file = "E103".equals(d.t4tFile)
                    ? new byte[]{0x00, 0x0F, 0x20, 0x00, 0x3B, 0x00, 0x34, 0x04, 0x06, (byte) 0xE1, 0x04,
                    (byte) (ndefFile.length >> 8), (byte) ndefFile.length, 0x00, 0x00}
                    : "E104".equals(d.t4tFile) ? ndefFile : null;
            if (file == null) {
                return new byte[]{0x69, (byte) 0x86};
            }
            int offset = ((apdu[2] & 0x7F) << 8) | (apdu[3] & 0xFF);
            int le = apdu[4] & 0xFF;
            int end = Math.min(file.length, offset + (le == 0 ? 256 : le));
            byte[] out = Arrays.copyOfRange(file, Math.min(offset, end), end);
            byte[] r = Arrays.copyOf(out, out.length + 2);
            r[out.length] = (byte) 0x90;
            return r;
        }
        return new byte[]{0x6D, 0x00};
    }

    private static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static int ddi_rf_activate() {
        DdiDevice d = dev();
        return d.rfPowered && d.rfCard != null ? 0 : ERR_NO_CARD;
    }

    /**
     * 0 once the card has left the field, 1 while it is still there.
     */
    public static int ddi_rf_remove() {
        return dev().rfCard == null ? 0 : 1;
    }

    public static int ddi_rf_exchange_apdu(byte[] apdu, int len, byte[] resp, int[] respLen, int max) {
        DdiDevice d = dev();
        DdiDevice.Card c = d.rfCard;
        if (!d.rfPowered || c == null || c.apdu == null) {
            return ERR_NO_CARD;
        }
        return transmit(c, apdu, len, resp, respLen, max);
    }

    /**
     * Writes the UID as a length byte and the bytes.
     */
    public static int ddi_rf_ioctl_Uid(byte[] out) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.uid == null) {
            return ERR_NO_CARD;
        }
        out[0] = (byte) c.uid.length;
        System.arraycopy(c.uid, 0, out, 1, c.uid.length);
        return 0;
    }

    public static int ddi_rf_ioctl_Sak(byte[] out) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null) {
            return ERR_NO_CARD;
        }
        out[0] = c.sak;
        return 0;
    }

    public static int ddi_rf_ioctl_picc_info(StrPiccAInfo info) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.rfStatus == 4) {
            return ERR_NO_CARD;
        }
        info.setUid(c.uid.clone());
        info.setUid_len(c.uid.length);
        info.setAtqa(c.atqa.clone());
        info.setSak(c.sak);
        byte[] ats = c.atr == null ? new byte[0] : c.atr;
        info.setAts(ats.clone());
        info.setAts_len(ats.length);
        return 0;
    }

    public static int ddi_rf_ioctl_picc_info(StrPiccBInfo info) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.rfStatus != 4) {
            return ERR_NO_CARD;
        }
        info.setAtqb(c.atqb.clone());
        info.setAtqb_len(c.atqb.length);
        byte[] a = c.attrResp == null ? new byte[0] : c.attrResp;
        info.setAttr_rsp(a.clone());
        info.setAttr_rsp_len(a.length);
        return 0;
    }

    public static int ddi_rf_iotrl_felica_set_syscode(byte[] code) {
        return 0;
    }

    public static int ddi_rf_iotrl_felica_set_reqcode(byte code) {
        return 0;
    }

    // ------------------------------------------------------------------ MIFARE Classic

    private static DdiDevice.Card m1() {
        DdiDevice.Card c = dev().rfCard;
        return c != null && "M1".equals(c.memoryType) ? c : null;
    }

    /**
     * Authenticates the block's sector with key A (0x60) or B (0x61) of its trailer.
     */
    public static int ddi_rf_ioctl_Mf_Auth(StrMfAuth auth) {
        DdiDevice d = dev();
        DdiDevice.Card c = m1();
        if (c == null) {
            return ERR_NO_CARD;
        }
        int block = auth.getBlock() & 0xFF;
        if (block >= c.memory.length / 16 || auth.getKey() == null || auth.getKey().length < 6) {
            return ERR_PARAM;
        }
        if (auth.getUid() != null && !Arrays.equals(Arrays.copyOf(auth.getUid(), 4), Arrays.copyOf(c.uid, 4))) {
            return ERR_AUTH;
        }
        int trailer = (block / 4 * 4 + 3) * 16;
        int keyOffset = auth.getAuthmode() == 0x61 ? trailer + 10 : trailer;
        byte[] key = Arrays.copyOfRange(c.memory, keyOffset, keyOffset + 6);
        if (!Arrays.equals(key, Arrays.copyOf(auth.getKey(), 6))) {
            d.m1Sector = -1;
            return ERR_AUTH;
        }
        d.m1Sector = block / 4;
        return 0;
    }

    private static int m1Block(int block) {
        DdiDevice.Card c = m1();
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (block >= c.memory.length / 16) {
            return ERR_PARAM;
        }
        return dev().m1Sector == block / 4 ? 0 : ERR_AUTH;
    }

    public static int ddi_rf_ioctl_readRaw(byte blockNo, byte[] out) {
        int block = blockNo & 0xFF;
        int r = m1Block(block);
        if (r != 0) {
            return r;
        }
        System.arraycopy(m1().memory, block * 16, out, 0, 16);
        return 0;
    }

    public static int ddi_rf_ioctl_writeRaw(byte blockNo, byte[] data) {
        int block = blockNo & 0xFF;
        int r = m1Block(block);
        if (r != 0) {
            return r;
        }
        if (data.length < 16 || block == 0) {
            return ERR_PARAM;
        }
        System.arraycopy(data, 0, m1().memory, block * 16, 16);
        return 0;
    }

    private static Integer valueOf(byte[] mem, int block) {
        int off = block * 16;
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v |= (mem[off + i] & 0xFF) << (8 * i);
            if (mem[off + i] != (byte) ~mem[off + 4 + i] || mem[off + i] != mem[off + 8 + i]) {
                return null;
            }
        }
        return v;
    }

    public static int ddi_rf_ioctl_writeValue(byte blockNo, int value) {
        int block = blockNo & 0xFF;
        int r = m1Block(block);
        if (r != 0) {
            return r;
        }
        System.arraycopy(simpos.SimMifare.valueBlock(value, block), 0, m1().memory, block * 16, 16);
        return 0;
    }

    public static int ddi_rf_ioctl_readValue(byte blockNo, int[] out) {
        int block = blockNo & 0xFF;
        int r = m1Block(block);
        if (r != 0) {
            return r;
        }
        Integer v = valueOf(m1().memory, block);
        if (v == null) {
            return ERR;
        }
        out[0] = v;
        return 0;
    }

    private static int addValue(int block, int delta) {
        int r = m1Block(block);
        if (r != 0) {
            return r;
        }
        byte[] mem = m1().memory;
        Integer v = valueOf(mem, block);
        if (v == null) {
            return ERR;
        }
        System.arraycopy(simpos.SimMifare.valueBlock(v + delta, mem[block * 16 + 12] & 0xFF), 0, mem, block * 16, 16);
        return 0;
    }

    public static int ddi_rf_ioctl_incValue(byte blockNo, int value) {
        return addValue(blockNo & 0xFF, value);
    }

    public static int ddi_rf_ioctl_decValue(byte blockNo, int value) {
        return addValue(blockNo & 0xFF, -value);
    }

    /**
     * Restore and transfer: copies the value block to another block of the sector.
     */
    public static int ddi_rf_ioctl_baclupValue(byte srcNo, byte dstNo) {
        int src = srcNo & 0xFF;
        int dst = dstNo & 0xFF;
        int r = m1Block(src);
        if (r == 0) {
            r = m1Block(dst);
        }
        if (r != 0) {
            return r;
        }
        byte[] mem = m1().memory;
        Integer v = valueOf(mem, src);
        if (v == null) {
            return ERR;
        }
        System.arraycopy(simpos.SimMifare.valueBlock(v, dst), 0, mem, dst * 16, 16);
        return 0;
    }

    // ------------------------------------------------------------------ contactless ioctls

    /**
     * Contactless reader commands: 0x00 version, 0x10 auto activation, 0x2a to 0x35 ISO 15693,
     * 0x3c to 0x3f Ultralight C, 0x50 to 0x52 tag emulation (listen mode). The input is lParam,
     * the output goes to out with its length in outLen[0].
     */
    public static int ddi_rf_ioctl_for_java(int cmd, int lParamLen, byte[] lParam, int[] outLen, byte[] out) {
        DdiDevice d = dev();
        switch (cmd) {
            case 0x00:
                return version(cmd, "RF-SIM-1.0", outLen, out);
            case 0x10:
                // auto activation of a card found at power on
                return d.rfCard != null ? 0 : ERR_NO_CARD;
            case 0x50:
                d.listenConfig = Arrays.copyOf(lParam, lParamLen);
                d.emulationResponses.clear();
                out[0] = 0;
                outLen[0] = 1;
                return 0;
            case 0x51:
                synchronized (d) {
                    if (!d.listening || d.readerCommands.isEmpty()) {
                        return -2;
                    }
                    byte[] command = d.readerCommands.poll();
                    System.arraycopy(command, 0, out, 0, command.length);
                    outLen[0] = command.length;
                }
                return 0;
            case 0x52:
                d.emulationResponses.add(Arrays.copyOf(lParam, lParamLen));
                return 0;
            default:
                break;
        }
        if (cmd >= 0x3c && cmd <= 0x3f) {
            return ultralightC(cmd, lParamLen, lParam, outLen, out);
        }
        if (cmd >= 0x2a && cmd <= 0x35) {
            return iso15693(cmd, lParam, outLen, out);
        }
        return ERR_PARAM;
    }

    private static int ultralightC(int cmd, int lParamLen, byte[] lParam, int[] outLen, byte[] out) {
        DdiDevice d = dev();
        DdiDevice.Card c = d.rfCard;
        if (c == null || !"UL".equals(c.memoryType)) {
            return ERR_NO_CARD;
        }
        switch (cmd) {
            case 0x3e: // authenticate with the 16-byte key
                d.ulcAuthenticated = c.ulcKey != null && Arrays.equals(Arrays.copyOf(lParam, 16), c.ulcKey);
                return d.ulcAuthenticated ? 0 : ERR_AUTH;
            case 0x3c: { // read four pages
                int page = lParam[0] & 0xFF;
                if (page * 4 >= c.memory.length) {
                    return ERR_PARAM;
                }
                for (int i = 0; i < 16; i++) {
                    out[i] = c.memory[(page * 4 + i) % c.memory.length];
                }
                outLen[0] = 16;
                return 0;
            }
            case 0x3d: { // write one page
                int page = lParam[0] & 0xFF;
                if (page < 2 || page * 4 + 4 > c.memory.length) {
                    return ERR_PARAM;
                }
                if (c.ulcKey != null && !d.ulcAuthenticated) {
                    return ERR_AUTH;
                }
                System.arraycopy(out, 0, c.memory, page * 4, 4);
                return 0;
            }
            default: { // raw command: READ (0x30) and WRITE (0xA2)
                int len = ((lParam[0] & 0xFF) << 24) | ((lParam[1] & 0xFF) << 16) | ((lParam[2] & 0xFF) << 8) | (lParam[3] & 0xFF);
                byte[] command = Arrays.copyOfRange(lParam, 4, 4 + Math.min(len, lParamLen - 4));
                byte[] answer = DdiCards.ultralightCommand(c, command);
                if (answer == null) {
                    return ERR;
                }
                System.arraycopy(answer, 0, out, 0, answer.length);
                outLen[0] = answer.length;
                return 0;
            }
        }
    }

    private static int iso15693(int cmd, byte[] in, int[] outLen, byte[] out) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || !"15693".equals(c.memoryType)) {
            return ERR_NO_CARD;
        }
        int blocks = c.memory.length / c.blockSize;
        switch (cmd) {
            case 0x2a: // system information
                out[0] = 0x0F;
                for (int i = 0; i < 8; i++) {
                    out[1 + i] = c.uid[i];
                }
                out[9] = c.dsfid;
                out[10] = c.afi;
                out[11] = (byte) (blocks >> 8);
                out[12] = (byte) blocks;
                out[13] = (byte) (c.blockSize >> 8);
                out[14] = (byte) c.blockSize;
                out[15] = 0x01;
                outLen[0] = 16;
                return 0;
            case 0x2b: // read one block: in = size, block
            case 0x2d: { // read blocks: in = size, first block, count
                int first = in[1] & 0xFF;
                int count = cmd == 0x2d ? Math.max(in[2] & 0xFF, 1) : 1;
                if (first + count > blocks) {
                    return 0x10;
                }
                System.arraycopy(c.memory, first * c.blockSize, out, 0, count * c.blockSize);
                outLen[0] = count * c.blockSize;
                return 0;
            }
            case 0x2c: // write one block: data in out
            case 0x2e + 100: {
                return ERR_PARAM;
            }
            default:
                break;
        }
        if (cmd == 0x31) { // lock block
            int b = in[0] & 0xFF;
            if (b >= blocks) {
                return 0x10;
            }
            c.locked[b] = true;
            return 0;
        }
        if (cmd == 0x32) {
            c.afi = in[0];
            return 0;
        }
        if (cmd == 0x34) {
            c.dsfid = in[0];
            return 0;
        }
        // select, quiet, reset to ready, lock AFI / DSFID
        return 0;
    }

    // ------------------------------------------------------------------ DESFire

    public static int ddi_rf_desfire_authenticate(byte keyNo, byte[] key) {
        return DdiDesfire.authenticate(keyNo, key, DdiDevice.Desfire.KEY_DES);
    }

    public static int ddi_rf_desfire_authenticate_iso(byte keyNo, byte[] key) {
        return DdiDesfire.authenticate(keyNo, key, DdiDevice.Desfire.KEY_3K3DES);
    }

    public static int ddi_rf_desfire_authenticate_aes(byte keyNo, byte[] key) {
        return DdiDesfire.authenticate(keyNo, key, DdiDevice.Desfire.KEY_AES);
    }

    /**
     * mode 0x0A legacy DES, 0x1A ISO, 0xAA AES.
     */
    public static int ddi_rf_desfire_authenticate_rndB(byte mode, byte keyNo, byte[] rndB, int[] len) {
        return DdiDesfire.rndB(mode & 0xFF, keyNo, rndB, len);
    }

    public static int ddi_rf_desfire_authenticate_rndAB(byte mode, byte keyNo, byte[] rndAB, int len, byte[] out, int[] outLen) {
        return DdiDesfire.rndAB(mode & 0xFF, keyNo, rndAB, len, out, outLen);
    }

    public static int ddi_rf_desfire_change_key_settings(byte settings) {
        return DdiDesfire.changeKeySettings(settings);
    }

    public static int ddi_rf_desfire_get_key_settings(byte[] settings, byte[] maxKeys) {
        return DdiDesfire.getKeySettings(settings, maxKeys);
    }

    /**
     * keyType 0 DES/TDES, 1 3K3DES, 2 AES.
     */
    public static int ddi_rf_desfire_change_picc_masterkey(byte keyType, byte[] key, byte keyNo) {
        return DdiDesfire.changePiccMasterKey(keyType, key, keyNo);
    }

    public static int ddi_rf_desfire_change_app_key(byte keyType, byte keyNo, byte[] oldKey, byte[] newKey, byte version) {
        return DdiDesfire.changeAppKey(keyType, keyNo, oldKey, newKey, version);
    }

    public static int ddi_rf_desfire_get_key_version(byte keyNo, byte[] out) {
        return DdiDesfire.getKeyVersion(keyNo, out);
    }

    public static int ddi_rf_desfire_create_application(byte[] aid, byte keySettings, byte numKeys, byte keyType, byte supFid,
                                                        byte supIsoFid, byte[] isoFid, byte dfNameLen, byte[] dfName, byte unused) {
        return DdiDesfire.createApplication(aid, keySettings, numKeys, keyType, supIsoFid == 1 ? isoFid : null, dfName, dfNameLen);
    }

    public static int ddi_rf_desfire_delete_application(byte[] aid) {
        return DdiDesfire.deleteApplication(aid);
    }

    public static int ddi_rf_desfire_get_application_ids(byte[] cnt, byte[] aids) {
        return DdiDesfire.getApplicationIds(cnt, aids);
    }

    public static int ddi_rf_desfire_get_dfnames(byte[] cnt, byte[] data) {
        return DdiDesfire.getDfNames(cnt, data);
    }

    public static int ddi_rf_desfire_select_application(byte[] aid) {
        return DdiDesfire.selectApplication(aid);
    }

    public static int ddi_rf_desfire_format_picc() {
        return DdiDesfire.formatPicc();
    }

    /**
     * A DESFire EV1 8K: vendor NXP, type 1, version 1.0, 8 KB, ISO 14443-2 and -3.
     */
    public static int ddi_rf_desfire_get_version(byte[] hwVendor, byte[] hwType, byte[] hwSubtype, byte[] hwMajor, byte[] hwMinor,
                                                 byte[] hwSize, byte[] hwProtocol, byte[] swVendor, byte[] swType, byte[] swSubtype,
                                                 byte[] swMajor, byte[] swMinor, byte[] swSize, byte[] swProtocol, byte[] uid,
                                                 byte[] batch, byte[] week, byte[] year) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.desfire == null) {
            return ERR_NO_CARD;
        }
        hwVendor[0] = swVendor[0] = 0x04;
        hwType[0] = swType[0] = 0x01;
        hwSubtype[0] = swSubtype[0] = 0x01;
        hwMajor[0] = swMajor[0] = 0x01;
        hwMinor[0] = swMinor[0] = 0x00;
        hwSize[0] = swSize[0] = 0x1A;
        hwProtocol[0] = swProtocol[0] = 0x05;
        System.arraycopy(c.uid, 0, uid, 0, Math.min(c.uid.length, uid.length));
        Arrays.fill(batch, (byte) 0x20);
        week[0] = 0x10;
        year[0] = 0x19;
        return 0;
    }

    public static int ddi_rf_desfire_free_memory(int[] out) {
        DdiDevice.Desfire d = DdiDesfire.card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        out[0] = d.freeMemory;
        return 0;
    }

    public static int ddi_rf_desfire_set_configuration(byte option, byte len, byte[] data) {
        return DdiDesfire.setConfiguration(option, len, data);
    }

    public static int ddi_rf_desfire_get_card_uid(byte[] out) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.desfire == null) {
            return ERR_NO_CARD;
        }
        if (c.desfire.authKey < 0) {
            return ERR_AUTH;
        }
        System.arraycopy(c.uid, 0, out, 0, Math.min(c.uid.length, out.length));
        return 0;
    }

    /**
     * The file numbers of the selected application.
     */
    public static int ddi_rf_desfire_get_fid(byte[] num, byte[] fids) {
        return DdiDesfire.getFileIds(num, fids);
    }

    public static int ddi_rf_desfire_get_filesetting(byte fileNo, byte[] type, byte[] comm, byte[] read, byte[] write, byte[] readWrite,
                                                     byte[] change, int[] size, int[] lower, int[] upper, int[] limited,
                                                     byte[] limitedEnable, int[] recordSize, int[] maxRecords, int[] records) {
        return DdiDesfire.getFileSettings(fileNo, type, comm, read, write, readWrite, change, size, lower, upper, limited,
                limitedEnable, recordSize, maxRecords, records);
    }

    public static int ddi_rf_desfire_change_filesettings(byte fileNo, byte comm, byte read, byte write, byte readWrite, byte change) {
        return DdiDesfire.changeFileSettings(fileNo, comm, read, write, readWrite, change);
    }

    public static int ddi_rf_desfire_create_std_datafile(byte fileNo, byte isoEnable, byte[] isoFid, byte comm, byte read, byte write,
                                                         byte readWrite, byte change, int size) {
        return DdiDesfire.createFile(0, fileNo, isoEnable == 1 ? isoFid : null, comm, read, write, readWrite, change, size,
                0, 0, 0, false, 0, 0);
    }

    public static int ddi_rf_desfire_create_backup_datafile(byte fileNo, byte isoEnable, byte[] isoFid, byte comm, byte read,
                                                            byte write, byte readWrite, byte change, int size) {
        return DdiDesfire.createFile(1, fileNo, isoEnable == 1 ? isoFid : null, comm, read, write, readWrite, change, size,
                0, 0, 0, false, 0, 0);
    }

    public static int ddi_rf_desfire_create_valuefile(byte fileNo, byte comm, byte read, byte write, byte readWrite, byte change,
                                                      int lower, int upper, int value, byte limitedCredit) {
        return DdiDesfire.createFile(2, fileNo, null, comm, read, write, readWrite, change, 0, lower, upper, value,
                limitedCredit == 1, 0, 0);
    }

    public static int ddi_rf_desfire_create_linear_recordfile(byte fileNo, byte isoEnable, byte[] isoFid, byte comm, byte read,
                                                              byte write, byte readWrite, byte change, int recordSize,
                                                              int maxRecords, byte randomWriteOption, int randomWrite) {
        return DdiDesfire.createFile(3, fileNo, isoEnable == 1 ? isoFid : null, comm, read, write, readWrite, change, 0,
                0, 0, 0, false, recordSize, maxRecords);
    }

    public static int ddi_rf_desfire_create_cyclic_recordfile(byte fileNo, byte isoEnable, byte[] isoFid, byte comm, byte read,
                                                              byte write, byte readWrite, byte change, int recordSize,
                                                              int maxRecords, byte randomWriteOption, int randomWrite) {
        return DdiDesfire.createFile(4, fileNo, isoEnable == 1 ? isoFid : null, comm, read, write, readWrite, change, 0,
                0, 0, 0, false, recordSize, maxRecords);
    }

    public static int ddi_rf_desfire_delete_file(byte fileNo) {
        return DdiDesfire.deleteFile(fileNo);
    }

    /**
     * size 0 reads to the end of the file.
     */
    public static int ddi_rf_desfire_read_data(byte fileNo, byte comm, int offset, int size, int[] readSize, byte[] out) {
        return DdiDesfire.readData(fileNo, offset, size, readSize, out);
    }

    public static int ddi_rf_desfire_write_data(byte fileNo, byte comm, int offset, int size, byte[] data) {
        return DdiDesfire.writeData(fileNo, offset, size, data);
    }

    public static int ddi_rf_desfire_get_value(byte fileNo, byte comm, int[] out) {
        return DdiDesfire.getValue(fileNo, out);
    }

    public static int ddi_rf_desfire_credit(byte fileNo, byte comm, int value) {
        return DdiDesfire.changeValue(0, fileNo, value);
    }

    public static int ddi_rf_desfire_debit(byte fileNo, byte comm, int value) {
        return DdiDesfire.changeValue(1, fileNo, value);
    }

    public static int ddi_rf_desfire_limited_credit(byte fileNo, byte comm, int value) {
        return DdiDesfire.changeValue(2, fileNo, value);
    }

    public static int ddi_rf_desfire_write_record(byte fileNo, byte comm, int offset, int size, byte[] data) {
        return DdiDesfire.writeRecord(fileNo, offset, size, data);
    }

    public static int ddi_rf_desfire_read_records(byte fileNo, byte comm, int offset, int recordSize, int count, int[] readSize,
                                                  byte[] out) {
        return DdiDesfire.readRecords(fileNo, offset, recordSize, count, readSize, out);
    }

    public static int ddi_rf_desfire_clear_recordfile(byte fileNo) {
        return DdiDesfire.clearRecords(fileNo);
    }

    public static int ddi_rf_desfire_commit_transaction() {
        return DdiDesfire.commit(true);
    }

    public static int ddi_rf_desfire_abort_transaction() {
        return DdiDesfire.commit(false);
    }

    // ================================================================== LEDs, LCD

    public static int ddi_led_open() {
        return 0;
    }

    public static int ddi_led_close() {
        return 0;
    }

    public static int ddi_led_sta_set(int id, int state) {
        dev().leds.put(id, state);
        return 0;
    }

    public static int ddi_cop_lcdex_detect(byte[] out) {
        out[0] = 1;
        return 0;
    }

    public static int ddi_lcdex_open() {
        dev().lcdOpen = true;
        return 0;
    }

    public static int ddi_lcdex_close() {
        dev().lcdOpen = false;
        return 0;
    }

    private static int lcd(String line) {
        DdiDevice d = dev();
        if (!d.lcdOpen) {
            return ERR;
        }
        d.lcd.add(line);
        return 0;
    }

    public static int ddi_lcdex_show_text(int x, int y, String text) {
        return lcd("text " + x + "," + y + " " + text);
    }

    public static int ddi_lcdex_brush_screen() {
        return lcd("brush");
    }

    public static int ddi_lcdex_clear_screen() {
        return lcd("clear");
    }

    public static int ddi_lcdex_bmp_show(String path) {
        return new java.io.File(path).isFile() ? lcd("bmp " + path) : ERR_PARAM;
    }

    public static int ddi_lcdex_bmp_rect_show(int x, int y, String path) {
        return new java.io.File(path).isFile() ? lcd("bmp " + x + "," + y + " " + path) : ERR_PARAM;
    }

    public static int ddi_lcdex_font_set(int font) {
        dev().lcdFont = font;
        return 0;
    }

    public static int ddi_lcdex_font_get(int[] out) {
        out[0] = dev().lcdFont;
        return 0;
    }

    public static int ddi_lcdex_mode_set(int mode, int adSeconds) {
        dev().lcdMode = mode;
        dev().lcdAdSeconds = adSeconds;
        return 0;
    }

    public static int ddi_lcdex_ad_mode_set(int mode) {
        dev().lcdAdMode = mode;
        return 0;
    }

    public static int ddi_lcdex_ad_bmp_add(int seconds, String path) {
        if (!new java.io.File(path).isFile()) {
            return ERR_PARAM;
        }
        dev().lcdAds.add(path);
        return 0;
    }

    public static int ddi_lcdex_ad_bmp_del(String path) {
        return dev().lcdAds.remove(path) ? 0 : ERR_PARAM;
    }

    public static int ddi_lcdex_ad_list_clear() {
        dev().lcdAds.clear();
        return 0;
    }

    /**
     * The number of advertisement pictures in the list.
     */
    public static int ddi_lcdex_ad_list_get() {
        return dev().lcdAds.size();
    }

    // ================================================================== serial ports

    public static int ddi_com_open(int port, StrComAttr attr) {
        synchronized (dev()) {
            dev().comOpen.put(port, new int[]{attr.getBaud(), attr.getDatabits(), attr.getParity(), attr.getStopbits()});
        }
        return 0;
    }

    public static int ddi_com_close(int port) {
        synchronized (dev()) {
            return dev().comOpen.remove(port) != null ? 0 : ERR;
        }
    }

    public static int ddi_com_clear(int port) {
        synchronized (dev()) {
            Deque<Byte> q = dev().comInput.get(port);
            if (q != null) {
                q.clear();
            }
        }
        return 0;
    }

    public static int ddi_com_write(int port, byte[] data, int len) {
        synchronized (dev()) {
            if (!dev().comOpen.containsKey(port)) {
                return ERR;
            }
            dev().comWritten.computeIfAbsent(port, k -> new java.io.ByteArrayOutputStream()).write(data, 0, len);
        }
        return len;
    }

    /**
     * Reads the bytes waiting, up to the buffer size, waiting up to timeout ms for the first;
     * returns their count, or -1 when none came.
     */
    public static int ddi_com_read(int port, byte[] buf, int timeout) {
        long deadline = System.currentTimeMillis() + Math.max(timeout, 0);
        while (true) {
            synchronized (dev()) {
                if (!dev().comOpen.containsKey(port)) {
                    return ERR_PARAM;
                }
                Deque<Byte> q = dev().comInput.get(port);
                int n = 0;
                while (q != null && !q.isEmpty() && n < buf.length) {
                    buf[n++] = q.poll();
                }
                if (n > 0) {
                    return n;
                }
            }
            if (System.currentTimeMillis() >= deadline) {
                return ERR;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return ERR;
            }
        }
    }

    // ================================================================== key store

    private static DdiKeyStore.Key key(int area, int index) {
        return keys().get(area, index);
    }

    private static byte[] block(byte[] data, int len) {
        return Arrays.copyOf(data, len);
    }

    /**
     * Encrypts or decrypts len bytes with the stored key (mode 0 ECB, 1 CBC), in the key's own
     * algorithm; alg, unless -1, is the algorithm the key must have. Returns null for a missing
     * key, another algorithm or a length that is no whole number of blocks.
     */
    private static byte[] crypt(DdiKeyStore.Key k, int alg, boolean encrypt, int mode, byte[] iv, byte[] in, int len) {
        if (k == null || (alg >= 0 && k.alg != alg) || len <= 0 || len % DdiCrypto.blockSize(k.alg) != 0) {
            return null;
        }
        return DdiCrypto.cipher(k.alg, k.value, encrypt, mode == 1, iv, block(in, len));
    }

    private static int out(byte[] result, byte[] out) {
        if (result == null) {
            return ERR;
        }
        System.arraycopy(result, 0, out, 0, Math.min(result.length, out.length));
        return 0;
    }

    public static int ddi_innerkey_open() {
        keys().open = true;
        return 0;
    }

    public static int ddi_innerkey_close() {
        keys().open = false;
        return 0;
    }

    /**
     * Stores a clear key in the master (0) or work (1) area.
     */
    public static int ddi_innerkey_inject(int area, int index, byte[] key) {
        if (key == null || key.length % 8 != 0 || key.length == 0) {
            return ERR_PARAM;
        }
        keys().put(area, index, new DdiKeyStore.Key(DdiKeyStore.algOfLength(key.length), key));
        return 0;
    }

    /**
     * Stores a clear master key of the algorithm code (0 to 2 DES/TDES, 3 SM4, 4 to 6 AES).
     */
    public static int ddi_innerkey_update_mk(byte alg, int index, byte[] key, int len) {
        if (key == null || len <= 0 || len > key.length) {
            return ERR_PARAM;
        }
        keys().put(DdiKeyStore.AREA_MASTER, index, new DdiKeyStore.Key(DdiKeyStore.algOfCode(alg), block(key, len)));
        return 0;
    }

    /**
     * 0 when a key is stored at the index of the area.
     */
    public static int ddi_innerkey_ioctl_key_check(int area, int index) {
        return key(area, index) != null ? 0 : ERR;
    }

    public static int ddi_innerkey_delete_key(int area, int index) {
        return keys().area(area).remove(index) != null ? 0 : ERR;
    }

    /**
     * ECB decryption with the stored key; the clear result also becomes the key that
     * ddi_innerkey_ioctl_tkey_inject stores next.
     */
    public static int ddi_innerkey_decrypt(int area, int index, int len, byte[] in, byte[] out) {
        DdiKeyStore.Key k = key(area, index);
        byte[] r = crypt(k, -1, false, 0, null, in, len);
        if (r != null) {
            keys().tempKey = new DdiKeyStore.Key(k.alg, r);
        }
        return out(r, out);
    }

    public static int ddi_innerkey_encrypt(int area, int index, int len, byte[] in, byte[] out) {
        return out(crypt(key(area, index), -1, true, 0, null, in, len), out);
    }

    /**
     * Stores the key last decrypted by ddi_innerkey_decrypt.
     */
    public static int ddi_innerkey_ioctl_tkey_inject(int area, int index) {
        DdiKeyStore.Key t = keys().tempKey;
        if (t == null) {
            return ERR;
        }
        keys().put(area, index, t);
        keys().tempKey = null;
        return 0;
    }

    public static int ddi_innerkey_des_encrypt(int area, int index, int mode, byte[] iv, byte[] in, int len, byte[] out) {
        return out(crypt(key(area, index), DdiCrypto.ALG_DES, true, mode, iv, in, len), out);
    }

    /**
     * Decrypts with the key at index of the area. Under a master key (area 0) the result is a key
     * and is stored as master key dst; under a work key (area 1) it is data and goes to out.
     */
    public static int ddi_innerkey_des_decrypt(int area, int index, int dst, int mode, byte[] iv, byte[] in, int len, byte[] out) {
        return decryptTo(DdiCrypto.ALG_DES, area, index, dst, mode, iv, in, len, out);
    }

    private static int decryptTo(int alg, int area, int index, int dst, int mode, byte[] iv, byte[] in, int len, byte[] out) {
        byte[] r = crypt(key(area, index), alg, false, mode, iv, in, len);
        if (r == null) {
            return ERR;
        }
        if (area == DdiKeyStore.AREA_MASTER) {
            keys().put(DdiKeyStore.AREA_MASTER, dst, new DdiKeyStore.Key(alg == DdiCrypto.ALG_DES
                    ? DdiKeyStore.algOfLength(r.length) : alg, r));
            return 0;
        }
        return out(r, out);
    }

    public static int ddi_innerkey_aes_encrypt(int area, int index, byte mode, byte[] iv, byte[] in, int len, byte[] out) {
        return out(crypt(key(area, index), DdiCrypto.ALG_AES, true, mode, iv, in, len), out);
    }

    public static int ddi_innerkey_aes_decrypt(int area, int index, int dst, byte mode, byte[] iv, byte[] in, int len, byte[] out) {
        return decryptTo(DdiCrypto.ALG_AES, area, index, dst, mode, iv, in, len, out);
    }

    public static int ddi_innerkey_nes_sm4_encrypt(int area, int index, byte mode, byte[] iv, byte[] in, int len, byte[] out,
                                                   int[] outLen) {
        byte[] r = crypt(key(area, index), DdiCrypto.ALG_SM4, true, mode, iv, in, len);
        if (r != null) {
            outLen[0] = r.length;
        }
        return out(r, out);
    }

    public static int ddi_innerkey_nes_sm4_decrypt(int area, int index, int dst, byte mode, byte[] iv, byte[] in, int len,
                                                   byte[] out, int[] outLen) {
        int r = decryptTo(DdiCrypto.ALG_SM4, area, index, dst, mode, iv, in, len, out);
        if (r == 0) {
            outLen[0] = len;
        }
        return r;
    }

    /**
     * Decrypts a work key under the master key (in the master key's algorithm, mode 0 ECB or 1
     * CBC), stores it at work index wkIdx with the algorithm code, and writes its check value
     * (a zero block encrypted under it) to kcv.
     */
    public static int ddi_innerkey_update_wk(byte alg, int mkIdx, int wkIdx, byte mode, byte[] iv, byte[] enc, int len,
                                             byte[] kcv, int kcvLen) {
        byte[] clear = crypt(key(DdiKeyStore.AREA_MASTER, mkIdx), -1, false, mode, iv, enc, len);
        if (clear == null) {
            return ERR;
        }
        int walg = DdiKeyStore.algOfCode(alg);
        keys().put(DdiKeyStore.AREA_WORK, wkIdx, new DdiKeyStore.Key(walg, clear));
        byte[] check = DdiCrypto.kcv(walg, clear);
        System.arraycopy(check, 0, kcv, 0, Math.min(Math.min(kcvLen, kcv.length), check.length));
        return 0;
    }

    /**
     * Decrypts a master key under the transport key tekIdx and stores it at mkIdx.
     */
    public static int ddi_innerkey_update_mk_cipher(byte alg, byte tekIdx, byte mkIdx, byte mode, byte[] iv, byte[] enc, int len,
                                                    byte algAttr, byte[] out) {
        DdiKeyStore.Key tek = keys().transport.get((int) tekIdx);
        byte[] clear = crypt(tek, -1, false, mode, iv, enc, len);
        if (clear == null) {
            return ERR;
        }
        keys().put(DdiKeyStore.AREA_MASTER, mkIdx & 0xFF, new DdiKeyStore.Key(DdiKeyStore.algOfCode(alg), clear));
        return 0;
    }

    /**
     * Encrypts with one half of a stored double-length key (single DES).
     */
    public static int ddi_innerkey_ioctl_hkey_encrypt(StrHkey h) {
        return hkey(h, true);
    }

    public static int ddi_innerkey_ioctl_hkey_decrypt(StrHkey h) {
        return hkey(h, false);
    }

    private static int hkey(StrHkey h, boolean encrypt) {
        DdiKeyStore.Key k = key(h.getArea(), h.getIndex());
        if (k == null || k.alg != DdiCrypto.ALG_DES || k.value.length < 16 || h.getIndata() == null
                || h.getLen() <= 0 || h.getLen() % 8 != 0) {
            return ERR;
        }
        byte[] half = Arrays.copyOfRange(k.value, h.getHalf() == 0 ? 0 : 8, h.getHalf() == 0 ? 8 : 16);
        h.setOutdata(DdiCrypto.cipher(DdiCrypto.ALG_DES, half, encrypt, false, null, block(h.getIndata(), h.getLen())));
        return 0;
    }

    /**
     * The terminal's secure module relays an ID card command to the card in the field.
     */
    public static int ddi_innerkey_ioctl_identity_card(StrRfIdcApdu cmd, StrRfIdcApdu rsp) {
        DdiDevice.Card c = dev().rfCard;
        if (c == null || c.apdu == null || cmd.getApdu() == null) {
            return ERR_NO_CARD;
        }
        byte[] r = c.apdu.transmit(block(cmd.getApdu(), cmd.getLen()));
        if (r == null) {
            return ERR;
        }
        rsp.setApdu(r);
        rsp.setLen(r.length);
        return 0;
    }

    /**
     * Command 0x09: a MAC over a message with a work key. The input is the MAC algorithm (4 CBC,
     * 5 ANSI X9.19, 6 CMAC) and four zero bytes, the work key index and the message length (4
     * bytes each, low byte first), then the message.
     */
    public static int ddi_innerkey_ioctl_for_java(int cmd, int inLen, byte[] in, int[] outLen, byte[] out) {
        if (cmd != 0x09 || inLen < 13) {
            return ERR_PARAM;
        }
        int index = (in[5] & 0xFF) | (in[6] & 0xFF) << 8 | (in[7] & 0xFF) << 16 | (in[8] & 0xFF) << 24;
        int len = (in[9] & 0xFF) | (in[10] & 0xFF) << 8 | (in[11] & 0xFF) << 16 | (in[12] & 0xFF) << 24;
        DdiKeyStore.Key k = key(DdiKeyStore.AREA_WORK, index);
        if (k == null || len < 0 || 13 + len > in.length) {
            return ERR;
        }
        byte[] msg = Arrays.copyOfRange(in, 13, 13 + len);
        byte[] mac;
        switch (in[0]) {
            case 4:
                mac = DdiCrypto.cbcMac(k.alg, k.value, msg);
                break;
            case 5:
                if (k.alg != DdiCrypto.ALG_DES || k.value.length < 16) {
                    return ERR;
                }
                mac = DdiCrypto.retailMac(k.value, msg);
                break;
            case 6:
                mac = DdiCrypto.cmac(k.alg, k.value, msg);
                break;
            default:
                return ERR_PARAM;
        }
        outLen[0] = mac.length;
        return out(mac, out);
    }

    /**
     * Encrypts (calcMode 0) or decrypts data with the data key at work index dataKeyIdx, which the
     * authentication key aukIdx (a master key) must protect.
     */
    public static int ddi_auk_data_process(byte calcMode, byte algMode, byte aukIdx, int dataKeyIdx, byte mode, byte[] iv,
                                           byte[] in, int len, byte[] out) {
        if (key(DdiKeyStore.AREA_MASTER, aukIdx) == null) {
            return ERR;
        }
        return out(crypt(key(DdiKeyStore.AREA_WORK, dataKeyIdx), -1, calcMode == 0, mode, iv, in, len), out);
    }

    // ================================================================== PIN entry

    private static long sPinDeadline;

    /**
     * Starts secure PIN entry of min to max digits; timeout in seconds (0: none).
     */
    public static int ddi_pin_input(int min, int max, int timeoutSec, int mode) {
        DdiDevice d = dev();
        synchronized (d) {
            d.pinInputActive = true;
            d.pinMin = min;
            d.pinMax = max;
            d.pin.setLength(0);
            d.enteredPin = null;
            sPinDeadline = timeoutSec > 0 ? System.currentTimeMillis() + timeoutSec * 1000L : 0;
        }
        return 0;
    }

    /**
     * Takes the next key press of the PIN entry. Returns 0 with the key in keyCode[0] ('*' for a
     * digit, which the key store keeps, 13 enter, 24 cancel, -2 clear), -3 when no key is pressed,
     * 1 when the entry timed out, -1 when no entry runs.
     */
    public static int ddi_pin_input_press(byte[] keyCode) {
        DdiDevice d = dev();
        synchronized (d) {
            if (!d.pinInputActive) {
                return ERR;
            }
            if (sPinDeadline > 0 && System.currentTimeMillis() > sPinDeadline) {
                d.pinInputActive = false;
                return 1;
            }
            Character k = d.keys.poll();
            if (k == null) {
                return -3;
            }
            if (k >= '0' && k <= '9') {
                if (d.pin.length() >= d.pinMax) {
                    return -3;
                }
                d.pin.append(k);
                keyCode[0] = '*';
            } else if (k == 'E') {
                d.enteredPin = d.pin.toString();
                keyCode[0] = DdiDevice.KEY_ENTER;
            } else if (k == 'C') {
                d.pinInputActive = false;
                d.pin.setLength(0);
                keyCode[0] = DdiDevice.KEY_CANCEL;
            } else if (k == 'B') {
                if (d.keypadClearMode == 1) {
                    if (d.pin.length() > 0) {
                        d.pin.setLength(d.pin.length() - 1);
                    }
                } else {
                    d.pin.setLength(0);
                }
                keyCode[0] = DdiDevice.KEY_CLEAR;
            } else {
                return -3;
            }
            return 0;
        }
    }

    public static int ddi_pin_input_cancel() {
        DdiDevice d = dev();
        synchronized (d) {
            d.pinInputActive = false;
            d.pin.setLength(0);
            d.enteredPin = null;
        }
        return 0;
    }

    /**
     * 0 random keypad layout, 1 fixed, 2 accessibility (fixed).
     */
    public static int ddi_pin_set_random_mode(int mode) {
        dev().keypadRandomMode = mode;
        return 0;
    }

    /**
     * 1 makes the clear key delete one digit, 0 all digits.
     */
    public static int ddi_pin_set_clear_mode(int mode) {
        dev().keypadClearMode = mode;
        return 0;
    }

    /**
     * The digits of the keypad's ten keys in key order: shuffled in random mode, else 1 to 9
     * and 0.
     */
    public static int ddi_pin_getPinRandom(byte[] out) {
        java.util.List<Byte> digits = new java.util.ArrayList<>();
        for (char c : "1234567890".toCharArray()) {
            digits.add((byte) c);
        }
        if (dev().keypadRandomMode == 0) {
            java.util.Collections.shuffle(digits, new java.security.SecureRandom());
        }
        for (int i = 0; i < 10 && i < out.length; i++) {
            out[i] = digits.get(i);
        }
        return 0;
    }

    /**
     * Sets the touch keypad's key areas (mode 2 PIN, 5 and 6 blind PIN, others key entry).
     */
    public static int ddi_enter_pinMode(int mode, int[] keyAreas) {
        return keyAreas == null ? ERR_PARAM : 0;
    }

    public static int ddi_exit_pinMode() {
        return 0;
    }

    /**
     * The PIN just entered, or null when none was confirmed.
     */
    private static String enteredPin() {
        String pin = dev().enteredPin;
        return pin == null || pin.isEmpty() ? null : pin;
    }

    /**
     * ISO 9564 format 0 PIN block of the entered PIN, TDES-encrypted with the work key; pan is the
     * 8-byte PAN field (legacy call, format 0 only).
     */
    public static int ddi_pin_getonlinepinblock(int format, int wkIdx, int len, byte[] pan, byte[] out) {
        DdiKeyStore.Key k = key(DdiKeyStore.AREA_WORK, wkIdx);
        String pin = enteredPin();
        if (k == null || pin == null || k.alg != DdiCrypto.ALG_DES) {
            return ERR;
        }
        return out(DdiCrypto.tdes(k.value, true, DdiCrypto.pinBlock(0, pin, block(pan, 8))), out);
    }

    /**
     * The entered PIN's block encrypted with the work key tpkIdx: format 0 with TDES (pan is the
     * 8-byte PAN field), 3 with SM4 (pan is the 16-byte field: 8 zero bytes and the PAN field).
     */
    public static int ddi_innerkey_get_pinblock_encrypt(byte format, int tpkIdx, byte mode, byte[] iv, int panLen, byte[] pan,
                                                        int[] outLen, byte[] out) {
        DdiKeyStore.Key k = key(DdiKeyStore.AREA_WORK, tpkIdx);
        String pin = enteredPin();
        if (k == null || pin == null) {
            return ERR;
        }
        byte[] clear;
        if (format == 3) {
            if (k.alg != DdiCrypto.ALG_SM4) {
                return ERR;
            }
            StringBuilder field = new StringBuilder("0").append(Integer.toHexString(pin.length()).toUpperCase()).append(pin);
            while (field.length() < 32) {
                field.append('F');
            }
            clear = DdiCrypto.xor(DdiCrypto.hex(field.toString()), block(pan, 16));
        } else {
            if (k.alg != DdiCrypto.ALG_DES) {
                return ERR;
            }
            clear = DdiCrypto.pinBlock(0, pin, block(pan, 8));
        }
        byte[] enc = DdiCrypto.cipher(k.alg, k.value, true, mode == 1, iv, clear);
        outLen[0] = enc.length;
        return out(enc, out);
    }

    // ------------------------------------------------------------------ keys of text entry

    private static boolean sKeyOpen;

    public static int ddi_key_open() {
        sKeyOpen = true;
        return 0;
    }

    public static int ddi_key_close() {
        sKeyOpen = false;
        return 0;
    }

    public static int ddi_key_clear() {
        synchronized (dev()) {
            dev().keys.clear();
        }
        return 0;
    }

    /**
     * Reads a key of the keypad: returns 1 with the key number in key[0] (1 to 9, 10 '*', 11 '0',
     * 12 '#', 13 cancel, 14 clear, 15 enter), 0 when none is pressed.
     */
    public static int ddi_key_read(int[] key) {
        DdiDevice d = dev();
        synchronized (d) {
            if (!sKeyOpen) {
                return ERR;
            }
            Character k = d.keys.poll();
            if (k == null) {
                return 0;
            }
            int n = "0123456789*#CBE".indexOf(k);
            if (n < 0) {
                return 0;
            }
            key[0] = new int[]{11, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15}[n];
            return 1;
        }
    }

    // ================================================================== TDES DUKPT

    public static int ddi_dukpt_open() {
        return 0;
    }

    public static int ddi_dukpt_close() {
        return 0;
    }

    /**
     * Loads a DUKPT key (type 1 initial key, 2 base derivation key) with its KSN into slot
     * index of group. The counter of a new key starts at 1.
     */
    public static int ddi_dukpt_inject(byte group, byte index, int keyType, byte[] key, byte keyLen, byte[] ksn, byte ksnLen) {
        if (key == null || keyLen != 16 || ksn == null || ksnLen != 10) {
            return ERR_PARAM;
        }
        return injectDesDukpt(group, index, keyType, block(key, 16), block(ksn, 10));
    }

    static int injectDesDukpt(int group, int index, int keyType, byte[] key, byte[] ksn) {
        DdiKeyStore.DesDukpt slot = new DdiKeyStore.DesDukpt();
        slot.ipek = keyType == 2 ? DdiCrypto.dukptIpek(key, ksn) : key.clone();
        slot.ksn = ksn.clone();
        if (desCounter(slot.ksn) == 0) {
            setDesCounter(slot.ksn, 1);
        }
        keys().desDukpt.put(DdiKeyStore.slot(group, index), slot);
        keys().aesDukpt.remove(DdiKeyStore.slot(group, index));
        return 0;
    }

    static long desCounter(byte[] ksn) {
        return ((ksn[7] & 0x1FL) << 16) | ((ksn[8] & 0xFFL) << 8) | (ksn[9] & 0xFFL);
    }

    static void setDesCounter(byte[] ksn, long c) {
        ksn[7] = (byte) ((ksn[7] & 0xE0) | ((c >> 16) & 0x1F));
        ksn[8] = (byte) (c >> 8);
        ksn[9] = (byte) c;
    }

    static DdiKeyStore.DesDukpt desDukpt(int group, int index) {
        return keys().desDukpt.get(DdiKeyStore.slot(group, index));
    }

    public static int ddi_dukpt_getksn(int group, int index, int[] len, byte[] out) {
        DdiKeyStore.DesDukpt slot = desDukpt(group, index);
        if (slot == null) {
            return ERR;
        }
        len[0] = slot.ksn.length;
        return out(slot.ksn, out);
    }

    /**
     * Moves the counter on by count valid values.
     */
    public static int ddi_dukpt_add_ksncnt(int group, int index, byte count) {
        return addDesCounter(group, index, count);
    }

    static int addDesCounter(int group, int index, int count) {
        DdiKeyStore.DesDukpt slot = desDukpt(group, index);
        if (slot == null) {
            return ERR;
        }
        long c = desCounter(slot.ksn);
        for (int i = 0; i < count; i++) {
            c = DdiCrypto.dukptNextCounter(c);
        }
        if (c > 0x1FFFFF) {
            return ERR;
        }
        setDesCounter(slot.ksn, c);
        return 0;
    }

    static byte[] desDukptKey(DdiKeyStore.DesDukpt slot) {
        return DdiCrypto.dukptKey(slot.ipek, slot.ksn);
    }

    /**
     * ISO 9564 format 0 PIN block of the entered PIN under the current PIN key; pan holds the 12
     * PAN digits (6 bytes).
     */
    public static int ddi_dukpt_get_pin(byte group, int index, int unused, byte[] pan, byte[] out) {
        DdiKeyStore.DesDukpt slot = desDukpt(group, index);
        String pin = enteredPin();
        if (slot == null || pin == null || pan == null || pan.length < 6) {
            return ERR;
        }
        byte[] field = new byte[8];
        System.arraycopy(pan, 0, field, 2, 6);
        byte[] pinKey = DdiCrypto.xor(desDukptKey(slot), DdiCrypto.VARIANT_PIN);
        return out(DdiCrypto.tdes(pinKey, true, DdiCrypto.pinBlock(0, pin, field)), out);
    }

    /**
     * MAC with the current key's MAC variant (mode 0 request, 1 response): algorithm 5 ANSI
     * X9.19, 4 TDES CBC-MAC, 3 the XOR of the blocks encrypted with TDES.
     */
    public static int ddi_dukpt_get_mac(byte group, int index, int alg, int mode, byte[] data, int len, byte[] mac) {
        DdiKeyStore.DesDukpt slot = desDukpt(group, index);
        if (slot == null || data == null) {
            return ERR;
        }
        byte[] k = DdiCrypto.xor(desDukptKey(slot), mode == 0 ? DdiCrypto.VARIANT_MAC_REQUEST : DdiCrypto.VARIANT_MAC_RESPONSE);
        return out(desMac(k, alg, block(data, len)), mac);
    }

    static byte[] desMac(byte[] key, int alg, byte[] data) {
        switch (alg) {
            case 5:
                return DdiCrypto.retailMac(key, data);
            case 4:
                return DdiCrypto.cbcMac(DdiCrypto.ALG_DES, key, data);
            default: {
                byte[] padded = DdiCrypto.pad(data, 8);
                byte[] x = new byte[8];
                for (int off = 0; off < padded.length; off += 8) {
                    x = DdiCrypto.xor(x, Arrays.copyOfRange(padded, off, off + 8));
                }
                return DdiCrypto.tdes(key, true, x);
            }
        }
    }

    /**
     * Encrypts with the current data key (mode 0 ECB, 1 CBC; req 0 request, 1 response).
     */
    public static int ddi_dukpt_encrypt(int group, int index, byte mode, byte[] iv, int req, byte[] in, int len, byte[] out) {
        DdiKeyStore.DesDukpt slot = desDukpt(group, index);
        if (slot == null || len % 8 != 0) {
            return ERR;
        }
        byte[] k = DdiCrypto.dukptDataKey(DdiCrypto.xor(desDukptKey(slot),
                req == 0 ? DdiCrypto.VARIANT_DATA_REQUEST : DdiCrypto.VARIANT_DATA_RESPONSE));
        return out(DdiCrypto.cipher(DdiCrypto.ALG_DES, k, true, mode == 1, iv, block(in, len)), out);
    }

    /**
     * Encrypts account data with the current DUKPT data key: bit 0 of keyMode selects CBC.
     */
    public static int ddi_innerkey_account_encrypt(int keyMode, int group, int index, byte[] in, int len, byte[] iv, byte[] out) {
        return ddi_dukpt_encrypt(group, index, (byte) (keyMode & 1), iv, 0, in, len, out);
    }

    /**
     * The SRED PIN block needs the PAN the terminal read itself in SRED mode, which the
     * simulated terminal does not keep.
     */
    public static int ddi_dukpt_calculate_pinblock(int mode, int algType, byte group, byte index, byte unused, int panLen,
                                                   byte[] pan, int[] outLen, byte[] out) {
        if (pan == null) {
            return ERR;
        }
        return GeneralDdi.ddi_dukpt_calculate_pinblock(mode, algType, group, index, unused, panLen, pan, outLen, out);
    }

    // ================================================================== secure PIN pad commands

    public static int ddi_pinpad_opendevice(int mode, int[] handle) {
        handle[0] = 1;
        return 0;
    }

    public static int ddi_pinpad_closedevice(int mode, int[] handle) {
        return 0;
    }

    /** The values of a command's TLV list: tag (1 byte), length (2 bytes), value. */
    private static java.util.Map<Integer, byte[]> tlv(byte[] in, int len) {
        java.util.Map<Integer, byte[]> m = new java.util.HashMap<>();
        int i = 0;
        while (i + 3 <= len) {
            int tag = in[i] & 0xFF;
            int l = ((in[i + 1] & 0xFF) << 8) | (in[i + 2] & 0xFF);
            if (i + 3 + l > len) {
                break;
            }
            m.put(tag, Arrays.copyOfRange(in, i + 3, i + 3 + l));
            i += 3 + l;
        }
        return m;
    }

    /**
     * Commands of the secure key processor, each a TLV list. Group 0x15: 1 HMAC-SHA256 over data
     * (tag 3) with the master key (tag 1), answered as one TLV item; 2 a work key (tag 8)
     * encrypted under a master key (tag 1, mode tag 5, IV tag 9) stored at the work index (tag 6).
     * The simulated key store has no other commands (NETS, TR-31, TR-34, RSA transport keys,
     * secure key entry) and answers them with -1.
     */
    public static int ddi_pinpad_deal_cmd(int handle, int group, int cmd, int inLen, byte[] in, int[] outLen, byte[] out) {
        if (group == 0x15 && cmd == 0x01) {
            java.util.Map<Integer, byte[]> t = tlv(in, inLen);
            DdiKeyStore.Key k = t.containsKey(1) ? key(DdiKeyStore.AREA_MASTER, t.get(1)[0] & 0xFF) : null;
            if (k == null || !t.containsKey(3)) {
                return ERR;
            }
            try {
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                mac.init(new javax.crypto.spec.SecretKeySpec(k.value, "HmacSHA256"));
                byte[] h = mac.doFinal(t.get(3));
                out[0] = 0x01;
                out[1] = 0;
                out[2] = (byte) h.length;
                System.arraycopy(h, 0, out, 3, h.length);
                outLen[0] = 3 + h.length;
                return 0;
            } catch (java.security.GeneralSecurityException e) {
                return ERR;
            }
        }
        if (group == 0x15 && cmd == 0x02) {
            java.util.Map<Integer, byte[]> t = tlv(in, inLen);
            if (!t.containsKey(1) || !t.containsKey(6) || !t.containsKey(8)) {
                return ERR_PARAM;
            }
            int mode = t.containsKey(5) ? t.get(5)[0] : 0;
            byte[] enc = t.get(8);
            byte[] clear = crypt(key(DdiKeyStore.AREA_MASTER, t.get(1)[0] & 0xFF), -1, false, mode, t.get(9), enc, enc.length);
            if (clear == null) {
                return ERR;
            }
            keys().put(DdiKeyStore.AREA_WORK, t.get(6)[0] & 0xFF, new DdiKeyStore.Key(DdiCrypto.ALG_AES, clear));
            outLen[0] = 0;
            return 0;
        }
        return ERR;
    }

    /**
     * The P2PE PIN block needs the PAN the terminal read itself in SRED mode, which the
     * simulated terminal does not keep.
     */
    public static int ddi_pinpad_getpinblock(int handle, int option, int mkIdx, int wkIdx, int panLen, byte[] pan, int[] len,
                                             byte[] out) {
        if (pan == null) {
            return ERR;
        }
        return GeneralDdi.ddi_pinpad_getpinblock(handle, option, mkIdx, wkIdx, panLen, pan, len, out);
    }

    /**
     * A master key from secret data shares (NETS key loading); not kept by the simulated key store.
     */
    public static int ddi_pinpad_loadmkdata(int handle, int algAttr, byte algMode, int mkIdx, int algFlag, int codeMode,
                                            int dataLen, byte[] data) {
        return ERR;
    }

    /**
     * The public key of an RSA key pair the key store made (RSA keys: see GeneralDdi).
     */
    public static int ddi_pinpad_getrsadata(int handle, int mode, int unused, int keyIdx, int[] len, byte[] out) {
        return GeneralDdi.rsaPublic(keyIdx, len, out);
    }

    /**
     * RSA with the stored key (see GeneralDdi.rsaCalc for the mode bits).
     */
    public static int ddi_pinpad_rsacaldata(int handle, int mode, int unused, int keyIdx, int inLen, byte[] in, int[] outLen,
                                            byte[] out) {
        return GeneralDdi.rsaCalc(mode, keyIdx, Arrays.copyOf(in, inLen), outLen, out);
    }

    // ================================================================== MDB, GPIO

    private static final int MDB_OPEN = 0x6C70;
    private static final int MDB_CLOSE = 0x6C71;
    private static final int MDB_WRITE = 0x6C72;
    private static final int MDB_READ = 0x6C73;
    private static final int MDB_CLEAR = 0x6C74;
    private static final int MDB_IOCTL = 0x6C75;
    private static final int GPIO_CTRL = 0x6C76;

    private static int be32(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    /**
     * The general driver entry. 0x15 switches the serial baud rate. The MDB commands take the slot
     * as 4 bytes (high first), then for a write the length and the bytes, for a read the buffer
     * size; a read returns the count in len0[0]. The GPIO command takes 0 (set: pin, level) or 1
     * (get: pin) in inLen and answers the level in out[0].
     */
    public static int ddi_general_interface(int cmd, int inLen, byte[] in, int[] len0, byte[] out, int[] len1) {
        DdiDevice d = dev();
        synchronized (d) {
            switch (cmd) {
                case 0x15:
                    out[0] = in[0];
                    len1[0] = 1;
                    return 0;
                case MDB_OPEN:
                    d.mdbOpen = true;
                    return 0;
                case MDB_CLOSE:
                    d.mdbOpen = false;
                    return 0;
                case MDB_WRITE: {
                    if (!d.mdbOpen) {
                        return ERR_AUTH;
                    }
                    int n = be32(in, 4);
                    d.mdbWritten.write(in, 8, Math.min(n, inLen - 8));
                    return 0;
                }
                case MDB_READ: {
                    if (!d.mdbOpen) {
                        return ERR_AUTH;
                    }
                    int max = Math.min(be32(in, 4), out.length);
                    int n = 0;
                    while (!d.mdbInput.isEmpty() && n < max) {
                        out[n++] = d.mdbInput.poll();
                    }
                    len0[0] = n;
                    return 0;
                }
                case MDB_CLEAR:
                    d.mdbInput.clear();
                    return 0;
                case MDB_IOCTL:
                    // log level, log capture, log read: the simulated bus keeps no log
                    len0[0] = 0;
                    return 0;
                case GPIO_CTRL: {
                    int pin = in.length > 0 ? in[0] & 0x07 : 0;
                    if (inLen == 0) {
                        if (in.length < 2) {
                            return ERR_PARAM;
                        }
                        d.gpio[pin] = in[1];
                    } else {
                        out[0] = (byte) d.gpio[pin];
                    }
                    return 0;
                }
                default:
                    return ERR_PARAM;
            }
        }
    }
}
