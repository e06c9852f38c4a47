/*
 * Finishes the reset screen after building extras from the current message, flagged as cancelled.
 */
package o

internal class CancelFlowAction(private val activity: ResetDesfireActivity) : Function0<Unit> {
  override fun invoke() {
    val bundle = MessageExtras.toBundle(activity.viewModel.currentWorkingMessage)
    bundle.putBoolean("isCancelled", true)
    activity.finish()
  }
}
