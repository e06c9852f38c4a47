package com.dorvovan.oaf.apiv3.device.beeper;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * The beep of models without a hardware beeper: a 2700 Hz tone played through the speaker.
 */
public class SoundManager {

    private static final int RATE = 8000;
    private static final int FREQUENCY = 2700;

    public void beep(int durationMs) {
        play(FREQUENCY, durationMs);
    }

    public void beep(short duration) {
        play(FREQUENCY, duration & 0xFFFF);
    }

    private void play(int frequency, int durationMs) {
        int samples = Math.max(RATE * durationMs / 1000, 1);
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE / 2);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, samples * 2, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, samples);
        track.setNotificationMarkerPosition(samples);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack t) {
                t.release();
            }

            @Override
            public void onPeriodicNotification(AudioTrack t) {
            }
        });
        track.play();
    }
}
