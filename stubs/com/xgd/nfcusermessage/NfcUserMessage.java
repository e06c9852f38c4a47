/*
 * Stand-in for the terminal's NFC message library: builds an NDEF message from records and lays
 * it out as the memory of the emulated tag. Tag type 0 (Type 2): four header blocks (UID, lock
 * bytes, capability container E1 10 size 00), then the NDEF TLV (03, length, message) and the
 * terminator FE. Tag type 1 (Type 4): the NDEF file, a 2-byte length and the message.
 */
package com.xgd.nfcusermessage;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NfcUserMessage {

    public byte[] getNfcTextData(int tagType, int encode, String languageCode, String text) {
        return layout(tagType, new NdefMessage(textRecord(encode, languageCode, text)));
    }

    /**
     * uriProtocol is the URI identifier code (1 "http://www.", 4 "https://", ...).
     */
    public byte[] getNfcUriData(int tagType, int uriProtocol, String uri) {
        return layout(tagType, new NdefMessage(uriRecord(uriProtocol, uri)));
    }

    /**
     * An amount for an app: a text record with the amount, a MIME record that starts the
     * activity with its data, and the app's Android application record.
     */
    public byte[] getAppWithAmtData(int tagType, String amt, String languageCode, String activityFullName, String activityData,
                                    String packageName) {
        NdefRecord amount = textRecord(0, languageCode == null || languageCode.isEmpty() ? "en" : languageCode, amt);
        NdefRecord activity = NdefRecord.createMime("application/" + packageName,
                (activityFullName + (activityData == null ? "" : "\n" + activityData)).getBytes(StandardCharsets.UTF_8));
        return layout(tagType, new NdefMessage(amount, activity, NdefRecord.createApplicationRecord(packageName)));
    }

    public byte[] getNfcUserMessage(int tagType, NfcUserMessageRecord record) {
        List<NdefRecord> records = new ArrayList<>();
        if (record.textArray != null) {
            for (TextNdefRtd t : record.textArray) {
                records.add(textRecord(t.encode, t.languageCode, t.text));
            }
        }
        if (record.uriArray != null) {
            for (UriNdefRtd u : record.uriArray) {
                records.add(uriRecord(u.uiProtocol, u.uri));
            }
        }
        if (record.customArray != null) {
            for (CustomNdefRecord c : record.customArray) {
                records.add(new NdefRecord(c.tnf, c.type, c.id, c.payLoad));
            }
        }
        if (record.AarArray != null) {
            for (AarNdefRtd a : record.AarArray) {
                records.add(NdefRecord.createApplicationRecord(a.packageName));
            }
        }
        if (records.isEmpty()) {
            return null;
        }
        return layout(tagType, new NdefMessage(records.toArray(new NdefRecord[0])));
    }

    private static NdefRecord textRecord(int encode, String languageCode, String text) {
        Charset cs = encode == 1 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8;
        byte[] lang = languageCode.getBytes(StandardCharsets.US_ASCII);
        byte[] body = text.getBytes(cs);
        byte[] payload = new byte[1 + lang.length + body.length];
        payload[0] = (byte) ((encode == 1 ? 0x80 : 0) | lang.length);
        System.arraycopy(lang, 0, payload, 1, lang.length);
        System.arraycopy(body, 0, payload, 1 + lang.length, body.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    }

    private static NdefRecord uriRecord(int prefixCode, String uri) {
        byte[] rest = uri.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[rest.length + 1];
        payload[0] = (byte) prefixCode;
        System.arraycopy(rest, 0, payload, 1, rest.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, new byte[0], payload);
    }

    private static byte[] layout(int tagType, NdefMessage message) {
        byte[] msg = message.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tagType == 1) {
            out.write(msg.length >> 8);
            out.write(msg.length);
            out.write(msg, 0, msg.length);
            return out.toByteArray();
        }
        int dataBytes = (msg.length + 5 + 7) / 8 * 8;
        out.write(new byte[12], 0, 12);
        out.write(0xE1);
        out.write(0x10);
        out.write(Math.min(dataBytes / 8, 0xFF));
        out.write(0x00);
        out.write(0x03);
        if (msg.length < 0xFF) {
            out.write(msg.length);
        } else {
            out.write(0xFF);
            out.write(msg.length >> 8);
            out.write(msg.length);
        }
        out.write(msg, 0, msg.length);
        out.write(0xFE);
        while (out.size() % 16 != 0) {
            out.write(0);
        }
        return out.toByteArray();
    }
}
