package io.weldaria.softpos;

import android.os.Bundle;

import injection.InjectedActivity;

import io.weldaria.weldaria.sandbox.R;

/**
 * The app's screens: a navigation host whose graph starts at StartDestinationFragment. It answers
 * the payment plugin action (weldaria.payment.plugin.v1) and EntryPointActivity.
 */
public class MainActivity extends InjectedActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }
}
