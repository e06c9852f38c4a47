/*
 * Stand-in for the terminal's secure on-screen PIN pad surface (a native library drawing the
 * keypad and reading touches). Touches are the keys pressed on the simulated terminal
 * (DdiDevice.pressKeys); digits go straight to the key store's PIN, only events come out.
 */
package com.xinguodu.pincontrol;

import com.xinguodu.ddiinterface.DdiDevice;

public class PinControl {

    /** Events: 1 cancel, 2 confirm, 4 digit (asterisk), 5 clear. */
    private static final int EVT_CANCEL = 1;
    private static final int EVT_CONFIRM = 2;
    private static final int EVT_DIGIT = 4;
    private static final int EVT_CLEAR = 5;

    private boolean open;
    private boolean shown;
    private int minAsterisks;
    private int maxAsterisks;
    private int mode;
    private int asterisks;

    public int open_pincontrol() {
        open = true;
        return 0;
    }

    public int close_pincontrol() {
        open = false;
        shown = false;
        return 0;
    }

    public int show_new_pad() {
        if (!open) {
            return -1;
        }
        shown = true;
        asterisks = 0;
        return 0;
    }

    public int hide_surface() {
        shown = false;
        return 0;
    }

    public int exit_check() {
        return 0;
    }

    public int set_asterisk_count(int min, int max) {
        minAsterisks = min;
        maxAsterisks = max;
        return 0;
    }

    public int set_pinmode(int mode) {
        this.mode = mode;
        return 0;
    }

    public int display_asterisk(int count) {
        asterisks = Math.min(count, maxAsterisks);
        return 0;
    }

    /**
     * Takes the next touch event; returns 1 with the event in id[0], 0 when there is none.
     */
    public int get_next_event(int[] id, int[] len, byte[] buf) {
        if (!shown) {
            return 0;
        }
        Character k = DdiDevice.get().screenKey();
        if (k == null) {
            return 0;
        }
        if (k >= '0' && k <= '9') {
            id[0] = EVT_DIGIT;
        } else if (k == 'E') {
            id[0] = EVT_CONFIRM;
        } else if (k == 'C') {
            id[0] = EVT_CANCEL;
        } else if (k == 'B') {
            id[0] = EVT_CLEAR;
        } else {
            return 0;
        }
        len[0] = 0;
        return 1;
    }
}
