/*
 * Runs when an app update is cancelled, clearing the launch flag and then closing the whole app.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import timber.log.Timber

internal class CancelledCallback(private val activity: ResetDesfireActivity) : Function0<Unit> {
  override fun invoke() {
    activity.updateFlowLaunched = false
    Timber.i("App update is cancelled")
    // Also finishes the activities below this one that share its affinity.
    activity.finishAffinity()
  }
}
