package io.weldaria.softpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ActivityRegistry;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SamplingContext;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.TransactionContext;
import io.sentry.android.core.SentryAndroidOptions;
import io.weldaria.weldaria.sandbox.R;

import java.util.Map;

import o.OptionsConfigurator;
import o.fw_srd_eeprom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheFirstScreenAndHandsItsResultBack() {
        fw_srd_eeprom app = (fw_srd_eeprom) RuntimeEnvironment.getApplication();
        assertNotNull(app.workerFactory);
        assertNotNull(app.sharedPreferences);
        assertFalse(Sentry.isEnabled());

        EntryPointActivity entry = Robolectric.buildActivity(EntryPointActivity.class).setup().get();
        assertNotNull(entry.weldaRiaSharedPreferences);
        ShadowActivity.IntentForResult started = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Map<?, ?>) ActivityRegistry.resolve(0, 0, 0, new Object[0], 0, 0, 0)).containsKey("MainActivity"));
        TextView title = main.findViewById(R.id.title_view);
        assertEquals(main.getString(R.string.start_destination_title), title.getText().toString());

        shadowOf(entry).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("content", "{}"));
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        assertEquals("{}", shadowOf(entry).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void sentryGetsTheAppsCallbacks() {
        SentryAndroidOptions options = new SentryAndroidOptions();
        new OptionsConfigurator().configure(options);
        SentryEvent event = new SentryEvent();
        assertSame(event, options.getBeforeSend().execute(event, new Hint()));
        Breadcrumb breadcrumb = new Breadcrumb("tap");
        assertSame(breadcrumb, options.getBeforeBreadcrumb().execute(breadcrumb, new Hint()));

        TransactionContext transaction = new TransactionContext("payment", "ui.load");
        assertNull(options.getTracesSampler().sample(new SamplingContext(transaction, null)));
        transaction.setParentSampled(true);
        assertEquals(1.0, options.getTracesSampler().sample(new SamplingContext(transaction, null)), 0.0);
        transaction.setParentSampled(false);
        assertEquals(0.0, options.getTracesSampler().sample(new SamplingContext(transaction, null)), 0.0);
    }
}
