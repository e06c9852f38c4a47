package o;

import android.os.Process;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import app.ActivityTracker;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SamplingContext;
import io.sentry.android.core.SentryAndroid;

/**
 * The Application. Hilt_fw_srd_eeprom builds the component and injects the two fields through
 * fw_srd_eeprom_MembersInjector; onCreate then tracks the activities and starts Sentry, whose options come
 * from OptionsConfigurator (no DSN: Sentry stays off and sends nothing).
 */
public final class fw_srd_eeprom extends Hilt_fw_srd_eeprom implements Configuration.Provider {
    /** The app's shared preferences, set by fw_srd_eeprom_MembersInjector.injectDependencies. */
    public Object sharedPreferences;
    /** Set by fw_srd_eeprom_MembersInjector.injectWorkerFactory; WorkManager builds its workers with it. */
    public HiltWorkerFactory workerFactory;

    /**
     * The Sentry callbacks' handlers, picked by key plus keyOffset: 4 filters a breadcrumb
     * (args {breadcrumb, hint}), 16 samples a transaction (args {samplingContext}).
     */
    public static Object dispatch(int noise, int key, Object[] args, int noise2, int keyOffset, int noise3,
            int noise4) {
        switch (key + keyOffset) {
            case 4:
                return args[0];
            case 16:
                // A transaction whose parent was sampled is sampled too, one whose parent was dropped
                // is dropped; without a parent decision, null leaves it to the options' rate.
                Boolean parentSampled = ((SamplingContext) args[0]).getTransactionContext().getParentSampled();
                return parentSampled == null ? null : parentSampled ? 1.0 : 0.0;
            default:
                throw new IllegalArgumentException("no handler " + (key + keyOffset));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        SentryAndroid.init(this, new OptionsConfigurator());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(android.util.Log.INFO).build();
    }
}
