package com.cylalix.tysecuritypin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylalix.smartpos.posservice.SecurityChip;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the secure PIN keyboard app (com.cylalix.tysecuritypin), started by the intents
 * com.cylalix.tysecuritypin.keyboard.main and .keyboard.custom.main. The cardholder's key presses
 * come in through press/confirm/cancel; the app answers on the broadcast
 * com.cylalix.tysecuritypin.keyboard.result with the event type under "type" (23 key pressed with
 * "count", -1 PIN entered with "pinblock", 20 empty PIN, 21 cancelled, 22 timed out). The PIN goes
 * to the security chip, which gives the PIN block under its PIN key for the card number; the
 * broadcast com.cylalix.tysecuritypin.cancel closes the keyboard.
 */
public class SecurePinKeyboard {

    public static final String ACTION_MAIN = "com.cylalix.tysecuritypin.keyboard.main";
    public static final String ACTION_CUSTOM = "com.cylalix.tysecuritypin.keyboard.custom.main";
    public static final String ACTION_RESULT = "com.cylalix.tysecuritypin.keyboard.result";
    public static final String ACTION_CANCEL = "com.cylalix.tysecuritypin.cancel";

    private final SecurityChip chip;
    private Context context;
    private String cardNum;
    private int minLen;
    private int maxLen;
    private final StringBuilder digits = new StringBuilder();
    private boolean open;
    private BroadcastReceiver cancelReceiver;

    public SecurePinKeyboard(SecurityChip chip) {
        this.chip = chip;
    }

    public boolean isOpen() {
        return open;
    }

    /** Opens the keyboard for a start intent of the SDK. */
    public void start(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        cardNum = intent.getStringExtra("cardNum");
        minLen = parse(intent.getStringExtra("minLen"), 4);
        maxLen = parse(intent.getStringExtra("maxLen"), 12);
        digits.setLength(0);
        open = true;
        cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                if (open) {
                    finish(21, null);
                }
            }
        };
        this.context.registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL));
    }

    public void press(char digit) {
        if (!open || !Character.isDigit(digit) || digits.length() >= maxLen) {
            return;
        }
        digits.append(digit);
        Intent click = new Intent(ACTION_RESULT);
        click.putExtra("type", 23);
        click.putExtra("count", digits.length());
        context.sendBroadcast(click);
    }

    public void confirm() {
        if (!open) {
            return;
        }
        if (digits.length() == 0) {
            finish(20, null);
            return;
        }
        if (digits.length() < minLen) {
            return;
        }
        chip.setEnteredPin(digits.toString());
        byte[] account = cardNum == null ? new byte[0] : cardNum.getBytes(StandardCharsets.US_ASCII);
        byte[] apdu = new byte[5 + account.length];
        apdu[0] = (byte) 0xF0;
        apdu[1] = 0x11;
        apdu[2] = (byte) digits.length();
        apdu[4] = (byte) account.length;
        System.arraycopy(account, 0, apdu, 5, account.length);
        byte[] answer = chip.transceive(apdu);
        StringBuilder hex = new StringBuilder();
        for (byte b : Arrays.copyOf(answer, Math.max(0, answer.length - 2))) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        finish(-1, hex.toString());
    }

    public void cancel() {
        if (open) {
            finish(21, null);
        }
    }

    public void timeout() {
        if (open) {
            finish(22, null);
        }
    }

    private void finish(int type, String pinBlock) {
        open = false;
        digits.setLength(0);
        context.unregisterReceiver(cancelReceiver);
        Intent result = new Intent(ACTION_RESULT);
        result.putExtra("type", type);
        if (pinBlock != null) {
            result.putExtra("pinblock", pinBlock);
        }
        context.sendBroadcast(result);
    }

    private static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
