/*
 * Finishes the reset screen with extras from the current message, flagged as cancelled, as its
 * result.
 */
package o

import android.app.Activity
import android.content.Intent
import io.weldaria.softpos.ResetDesfireActivity
import core.ResultBundleMapper

internal class CancelFlowAction(private val activity: ResetDesfireActivity) : Function0<Unit> {
  override fun invoke() {
    val bundle = ResultBundleMapper.toBundle(activity.viewModel.currentWorkingMessage)
    bundle.putBoolean("isCancelled", true)
    activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
    activity.finish()
  }
}
