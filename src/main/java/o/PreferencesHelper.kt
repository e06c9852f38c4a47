package o

import android.content.SharedPreferences

/** The app's own records in its shared preferences. */
object PreferencesHelper {
    /** When the app last looked for an update of itself (ms since the epoch). */
    const val LAST_UPDATE_CHECK = "last_update_check"

    /** Notes in [preferences] that the app looks for an update of itself now. */
    @JvmStatic
    fun update(preferences: SharedPreferences) {
        preferences.edit().putLong(LAST_UPDATE_CHECK, System.currentTimeMillis()).apply()
    }
}
