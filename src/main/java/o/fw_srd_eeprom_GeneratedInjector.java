package o;

import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;

/**
 * The Application's injector, implemented by the app component: injectApplication sets the two fields of
 * fw_srd_eeprom through fw_srd_eeprom_MembersInjector with what the component provides.
 */
public interface fw_srd_eeprom_GeneratedInjector {
    HiltWorkerFactory hiltWorkerFactory();

    SharedPreferences sharedPreferences();

    default void injectApplication(fw_srd_eeprom application) {
        fw_srd_eeprom_MembersInjector.injectWorkerFactory(application, hiltWorkerFactory());
        fw_srd_eeprom_MembersInjector.injectDependencies(application, sharedPreferences());
    }
}
