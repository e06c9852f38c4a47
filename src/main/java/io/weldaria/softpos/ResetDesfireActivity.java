package io.weldaria.softpos;

import android.os.Bundle;

import injection.InjectedActivity;

import o.fw_selectApp_desfire;

/**
 * The app-update screen. It is injected with its update check through fw_selectApp_desfire; the
 * update flow itself comes with its screen.
 */
public class ResetDesfireActivity extends InjectedActivity {
    /** The update check, set by fw_select_uid. */
    public Object checkAppUpdateUseCase;
    /** Whether an update flow is running; the update callbacks clear it. */
    public boolean updateFlowLaunched;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((fw_selectApp_desfire) generatedComponent()).copy(this);
    }
}
