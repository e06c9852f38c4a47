package card;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * The phone's NFC reader under Robolectric, with the stand-in card (StandInCard.onReader) as what
 * lies on it: turned on, and in reader mode it reports the card as an IsoDep tag, whose APDUs
 * StandInIsoDep hands to the card. Registered for every test in robolectric.properties.
 */
@Implements(NfcAdapter.class)
public class StandInNfcAdapter extends ShadowNfcAdapter {
    private static NfcAdapter.ReaderCallback callback;
    private static boolean turnedOn = true;

    /** The phone has an NFC reader. */
    @Implementation
    protected static NfcAdapter getDefaultAdapter(Context context) {
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        return ShadowNfcAdapter.getDefaultAdapter(context);
    }

    @Implementation
    protected boolean isEnabled() {
        return turnedOn;
    }

    /** Turns the phone's NFC on or off, as the settings would. */
    public static void turnOn(boolean on) {
        turnedOn = on;
    }

    @Implementation
    protected void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback, int flags, Bundle extras) {
        callback = readerCallback;
        if (StandInCard.getOnReader() != null) {
            new Handler(Looper.getMainLooper()).post(StandInNfcAdapter::tap);
        }
    }

    @Implementation
    protected void disableReaderMode(Activity activity) {
        callback = null;
    }

    /** Lays this card on the reader (null takes the card away); a reader that listens reads it. */
    public static void present(StandInCard card) {
        StandInCard.setOnReader(card);
        if (card != null) tap();
    }

    public static boolean listening() {
        return callback != null;
    }

    private static void tap() {
        NfcAdapter.ReaderCallback reader = callback;
        if (reader == null || StandInCard.getOnReader() == null) return;
        Tag tag = Tag.createMockTag(new byte[] {0x08, 0x12, 0x34, 0x56}, new int[] {3}, new Bundle[] {new Bundle()}, 0L);
        reader.onTagDiscovered(tag);
    }
}
