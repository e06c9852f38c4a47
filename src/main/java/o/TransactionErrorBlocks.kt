package o

import android.content.Context
import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import ui.ErrorRouter
import ui.HostViewModel
import ui.Outcome
import ui.UpdateStatus

/** The terminal is closing its batch. */
internal class TransactionReconcilingBlock(private val fragment: GetTransactionByUuidFragment, completion: Continuation<*>?) :
    Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        fragment.showStatuses(listOf(UpdateStatus.TerminalReconciling))
        return Unit
    }
}

/** The cashier is not signed in (any more). */
internal class TransactionNotAuthorizedBlock(private val fragment: GetTransactionByUuidFragment, completion: Continuation<*>?) :
    Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        fragment.showMessage(fragment.getString(R.string.status_not_signed_in))
        return Unit
    }
}

/** Any other refusal: what the server said. */
internal class TransactionErrorBlock(
    private val fragment: GetTransactionByUuidFragment,
    private val error: RuntimeException?,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(error: Any?, continuation: Any?): Any? {
        this.error?.let { fragment.showMessage(ErrorRouter.message(it)) }
        return Unit
    }
}

/** The transaction screen's arguments, as its error block reads them. */
internal class posNdk_SecGetPinResultDukpt(private val data: NavigationArgs.TransactionUuid) {
    companion object {
        /** The verdict on a failed request: whether the screen stays to show it (the receipt screen is on). */
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, keyA: Int, args: Array<Any?>, keyB: Int, noise3: Int, noise4: Int): Any? =
            PermissionCheck.Verdict((args[0] as posNdk_SecGetPinResultDukpt).data.enableReceiptUi)
    }
}

internal object PermissionCheck {
    /** Whether a failed request is shown and reported (true), or the screen just closes (false). */
    class Verdict(private val showsFailure: Boolean) {
        companion object {
            @JvmStatic
            fun dispatch(noise1: Int, noise2: Int, keyA: Int, keyB: Int, noise3: Int, args: Array<Any?>, noise4: Int): Any? =
                (args[0] as Verdict).showsFailure
        }
    }
}

/** Where the host activity keeps the request's outcome. */
internal class ResultHolder(val target: HostViewModel)

/** Reports a failed request as its outcome, with what the error says about it. */
internal object ResultReporter {
    @JvmStatic
    fun report(keyA: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, noise4: Int, keyB: Int) {
        val target = args[0] as HostViewModel
        val context = args[2] as Context
        target.updateOutCome(Outcome.Completed(false, false, args[1]?.toString() ?: context.getString(R.string.status_request_failed)))
    }
}
