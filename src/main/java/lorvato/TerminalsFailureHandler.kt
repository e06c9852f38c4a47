package lorvato

import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.finishWith
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import kotlin.coroutines.Continuation
import ui.ErrorRouter
import ui.Outcome

/**
 * Routes a failure of the terminals screen to the block for its kind, as ErrorRouter does for the
 * other screens (the blocks come in this screen's order: the fallback first).
 */
internal object TerminalsFailureHandler {
    @JvmStatic
    fun handle(
        failure: RuntimeException,
        onOther: Function2<Any?, Any?, Any?>,
        onTerminalReconciling: Function1<Any?, Any?>,
        onTerminalUpdating: Function1<Any?, Any?>,
        onAppUpdateRequired: Function1<Any?, Any?>,
        onNotAuthorized: Function1<Any?, Any?>,
        continuation: Continuation<*>
    ): Any? = ErrorRouter.route(failure, onAppUpdateRequired, onTerminalUpdating, onTerminalReconciling, onNotAuthorized, onOther, continuation)
}

/** Any other failure of the terminals screen: the error dialog tells the user what the server said. */
internal class TerminalsErrorDialogLambda(
    private val callback: TerminalsFragment,
    private val failure: RuntimeException,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(error: Any?, continuation: Any?): Any? {
        ErrorDialog.show(callback.childFragmentManager, ErrorRouter.message(failure))
        return Unit
    }
}

/** The cashier is not signed in (any more): the request ends as not authorized. */
internal class TerminalsNotAuthorizedLambda(private val callback: TerminalsFragment, completion: Continuation<*>?) : Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        callback.finishWith(Outcome.Completed(false, true))
        return Unit
    }
}
