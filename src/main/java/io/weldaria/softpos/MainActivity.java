package io.weldaria.softpos;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import injection.InjectedActivity;

import io.weldaria.weldaria.sandbox.R;

import ui.HostViewModel;
import ui.Outcome;

/**
 * The app's screens: a navigation host whose graph starts at StartDestinationFragment. It answers
 * the payment plugin action (weldaria.payment.plugin.v1) and EntryPointActivity; when a screen
 * ends the request, the activity finishes with the outcome as its result.
 */
public class MainActivity extends InjectedActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void finish() {
        Outcome outcome = new ViewModelProvider(this).get(HostViewModel.class).getOutcome();
        if (outcome != null) {
            setResult(RESULT_OK, new Intent().putExtras(HostViewModel.resultBundle(outcome, getIntent())));
        }
        super.finish();
    }
}
