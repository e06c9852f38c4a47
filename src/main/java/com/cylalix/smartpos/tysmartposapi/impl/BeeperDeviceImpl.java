package com.cylalix.smartpos.tysmartposapi.impl;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.SoundPool;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;

/**
 * Beeps through the speaker: a 2 kHz tone played loopCount times, playTime seconds each with space
 * seconds of silence between, or a raw sound resource played through a SoundPool.
 */
public class BeeperDeviceImpl extends BasePos implements BeeperDevice {

    private static final int SAMPLE_RATE = 16000;
    private static final int FREQUENCY = 2000;

    private static BeeperDeviceImpl beeperDevice;

    private AudioTrack mTrack;
    private SoundPool mSoundPool;
    private int mSampleId;

    private BeeperDeviceImpl() {
    }

    public static BeeperDeviceImpl getInstance() {
        if (beeperDevice == null) {
            synchronized (BeeperDeviceImpl.class) {
                if (beeperDevice == null) {
                    beeperDevice = new BeeperDeviceImpl();
                }
            }
        }
        return beeperDevice;
    }

    @Override
    public void beep() {
        beep(1, 0.1f, 0f);
    }

    @Override
    public synchronized void beep(int loopCount, float playTime, float space) {
        release();
        int on = (int) (playTime * SAMPLE_RATE);
        int off = (int) (space * SAMPLE_RATE);
        int count = Math.max(loopCount, 1);
        short[] pcm = new short[(on + off) * count];
        for (int loop = 0; loop < count; loop++) {
            int start = loop * (on + off);
            for (int i = 0; i < on; i++) {
                pcm[start + i] = (short) (Math.sin(2 * Math.PI * FREQUENCY * i / SAMPLE_RATE) * Short.MAX_VALUE / 2);
            }
        }
        if (pcm.length == 0) {
            return;
        }
        mTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(pcm.length * 2)
                .build();
        mTrack.play();
        mTrack.write(pcm, 0, pcm.length);
    }

    @Override
    public synchronized void beep(int resource, int loopCount, float playTime, float space) {
        if (mSoundPool == null) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(1).build();
        }
        final int loops = Math.max(loopCount, 1) - 1;
        mSoundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0) {
                pool.play(sampleId, 1f, 1f, 1, loops, 1f);
            }
        });
        if (mSampleId != 0) {
            mSoundPool.unload(mSampleId);
        }
        mSampleId = mSoundPool.load(getContext(), resource, 1);
    }

    @Override
    public synchronized void release() {
        if (mTrack != null) {
            mTrack.release();
            mTrack = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
            mSampleId = 0;
        }
    }
}
