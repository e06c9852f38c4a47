/*
 * Stand-in for a Bluetooth card reader at the far end of an SPP (RFCOMM) link; the reader is not
 * here. It runs on the link's two streams. Each line the host sends is a request: "READ" is answered
 * with the card in its slot as one line of hex, the card's EMV data as TLV (5A PAN, 5F24 expiry
 * YYMMDD, 5F20 cardholder name) zero-padded to whole 16-byte blocks and encrypted with AES-ECB under
 * the reader's data key; "READ" with no card, or any other line, is answered "ERR".
 */
package com.gardazo.xpos.peer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CardReaderPeer extends Thread {

    private final InputStream fromHost;
    private final OutputStream toHost;
    private final byte[] dataKey;
    private volatile String pan;
    private volatile String expiry;
    private volatile String holder;

    public CardReaderPeer(InputStream fromHost, OutputStream toHost, byte[] dataKey) {
        super("CardReaderPeer");
        this.fromHost = fromHost;
        this.toHost = toHost;
        this.dataKey = dataKey.clone();
        setDaemon(true);
    }

    /** Puts a card in the slot: its PAN (digits), expiry (YYMMDD) and cardholder name. */
    public void insertCard(String pan, String expiry, String holder) {
        this.pan = pan;
        this.expiry = expiry;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = fromHost.read()) >= 0) {
                if (b != '\n') {
                    line.write(b);
                    continue;
                }
                String request = line.toString("UTF-8").trim();
                line.reset();
                String answer = "READ".equals(request) && pan != null ? hex(encrypt(cardData())) : "ERR";
                toHost.write((answer + "\n").getBytes(StandardCharsets.US_ASCII));
                toHost.flush();
            }
        } catch (IOException e) {
            // link closed
        }
    }

    private byte[] cardData() {
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        tag(tlv, new byte[]{0x5A}, bcd(pan));
        tag(tlv, new byte[]{0x5F, 0x24}, bcd(expiry));
        tag(tlv, new byte[]{0x5F, 0x20}, holder.getBytes(StandardCharsets.US_ASCII));
        byte[] data = tlv.toByteArray();
        return Arrays.copyOf(data, (data.length + 15) / 16 * 16);
    }

    private static void tag(ByteArrayOutputStream out, byte[] tag, byte[] value) {
        out.write(tag, 0, tag.length);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** Digits two a byte; an odd count is padded with F. */
    private static byte[] bcd(String digits) {
        String d = digits.length() % 2 == 0 ? digits : digits + "F";
        byte[] out = new byte[d.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(d.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private byte[] encrypt(byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(dataKey, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }
}
