package ui

import androidx.fragment.app.Fragment
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.finishWith
import kotlin.coroutines.Continuation

// The blocks HandleErrorBlock hands to ErrorRouter, under the names it calls them by.
internal typealias `HandleErrorBlock$1` = TerminalReconcilingBlock
internal typealias `HandleErrorBlock$2` = AppUpdateRequiredCoroutine
internal typealias `HandleErrorBlock$3` = NotAuthorizedBlock
internal typealias `HandleErrorBlock$4` = TerminalUpdatingCoroutine
internal typealias `HandleErrorBlock$5` = ShowErrorBlock

/** Shows that the terminal is closing its batch. */
internal class TerminalReconcilingBlock(private val host: HostFragment, completion: Continuation<*>?) : Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        host.showStatuses(listOf(UpdateStatus.TerminalReconciling))
        return Unit
    }
}

/**
 * The cashier is not signed in (any more): the request ends as not authorized and the host
 * activity finishes with that outcome.
 */
internal class NotAuthorizedBlock(private val host: HostFragment, completion: Continuation<*>?) : Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        (host as Fragment).finishWith(Outcome.Completed(false, true))
        return Unit
    }
}

/** Any other failure: the error dialog tells the user what the server said. */
internal class ShowErrorBlock(private val host: HostFragment, private val exception: RuntimeException, completion: Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(error: Any?, continuation: Any?): Any? {
        ErrorDialog.show((host as Fragment).childFragmentManager, ErrorRouter.message(exception))
        return Unit
    }
}
