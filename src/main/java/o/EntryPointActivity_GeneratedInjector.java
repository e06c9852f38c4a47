package o;

import android.content.SharedPreferences;

import internal.EntryPointActivityInjector;

import io.weldaria.softpos.EntryPointActivity;

import javax.inject.Provider;

/**
 * EntryPointActivity's injector, implemented by the activity component: the activity's members
 * injector sets its shared preferences from the component's provider.
 */
public interface EntryPointActivity_GeneratedInjector {
    Provider<SharedPreferences> sharedPreferencesProvider();

    default void injectEntryPointActivity(EntryPointActivity activity) {
        new EntryPointActivityInjector(sharedPreferencesProvider()).injectMembers(activity);
    }
}
