/*
 * Runs when an app update has installed, clearing the activity's update-launched flag.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import timber.log.Timber

internal class InstalledCallback(private val activity: ResetDesfireActivity) : Function0<Unit> {
  override fun invoke() {
    activity.updateFlowLaunched = false
    Timber.i("App update is installed")
  }
}
