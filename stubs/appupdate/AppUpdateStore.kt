/*
 * Stand-in for the app store's in-app update service (the store the app was installed from): it
 * answers whether a newer version of a package is published and runs the store's update flow,
 * which ends installed or cancelled. It publishes no update unless a test sets one, and the user
 * accepts an update unless a test says otherwise.
 */
package appupdate

import android.app.Activity

object AppUpdateStore {
    /** A newer version of the app that the store offers. */
    class Update(val versionCode: Long)

    /** The version the store publishes, or null (the default) when there is none. */
    @Volatile
    @JvmStatic
    var published: Update? = null

    /** Whether the user goes through with the store's update screen. */
    @Volatile
    @JvmStatic
    var userAccepts: Boolean = true

    /** The published update when it is newer than [installedVersionCode], else null. */
    @JvmStatic
    fun checkForUpdate(packageName: String, installedVersionCode: Long): Update? =
        published?.takeIf { it.versionCode > installedVersionCode }

    /**
     * The store's update screen over [activity]: once the user has answered, on the main thread,
     * [onInstalled] after the update is installed (the store publishes nothing newer then), or
     * [onCancelled].
     */
    @JvmStatic
    fun startUpdate(activity: Activity, update: Update, onInstalled: () -> Unit, onCancelled: () -> Unit) {
        activity.window.decorView.post {
            if (userAccepts) {
                if (published === update) published = null
                onInstalled()
            } else {
                onCancelled()
            }
        }
    }
}
