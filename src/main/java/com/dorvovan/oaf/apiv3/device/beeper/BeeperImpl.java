/*
 * Sounds the terminal beeper, using a SoundManager when Model reports the device has no beeper and
 * the native Ddi beep routine otherwise. Negative durations are ignored. Any exception, missing
 * native method or unlinked library is swallowed, so callers never see a failure.
 */
package com.dorvovan.oaf.apiv3.device.beeper;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;

public class BeeperImpl implements Beeper {
    private Context mContext;

    private final SoundManager mSoundManager;

    BeeperImpl(Context context) {
        this.mContext = context;
        mSoundManager = new SoundManager();    }

    @Override
    public void beep(int duration) {
        if (duration < 0) {
            return;
        }
        try {
            if (Model.isWithoutBeeper()) {
                LogUtils.info("mSoundManager beep");
                mSoundManager.beep(duration);
            } else {
                LogUtils.info("ddi_sys_set_beep {}");
                Ddi.ddi_sys_set_beep(duration);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
    }

    @Override
    public void beep(short frequency, short duration) {
        if (duration < 0) {
            return;
        }
        try {

            if (Model.isWithoutBeeper()) {
                // The SoundManager path takes only the duration, so frequency has no effect here.
                mSoundManager.beep(duration);
            } else {
                // Frequency goes in the upper 16 bits and duration in the lower 16, e.g. frequency
                // 2000 and duration 100 give (2000 << 16) | 100 = 131072100.
                Ddi.ddi_sys_set_beep((frequency << 16)
                        | (duration & 0x0000FFFF));

            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
    }
}
