package io.weldaria.softpos;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import injection.EntryPointActivityBase;

import internal.ActivityResultHandler;
import internal.ActivityStarter;

/**
 * The launcher. It opens MainActivity with the extras it was started with, and when MainActivity
 * finishes, it finishes with MainActivity's result.
 */
public final class EntryPointActivity extends EntryPointActivityBase {
    /** The app's shared preferences, set by EntryPointActivityInjector. */
    public Object weldaRiaSharedPreferences;

    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<Intent> mainLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

    private final ActivityStarter mainStarter =
            target -> target.mainLauncher.launch(new Intent(target, MainActivity.class).putExtras(target.getIntent()));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            mainStarter.start(this);
        }
    }

    /** MainActivity's result, handed on by ActivityResultHandler. */
    public static void onMainActivityResult(EntryPointActivity activity, ActivityResult result) {
        activity.setResult(result.getResultCode(), result.getData());
        activity.finish();
    }
}
