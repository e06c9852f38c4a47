package reconciliation

import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import ui.ErrorRouter

/** A server answer that is not a success: its HTTP status (0: the server could not be reached) and message. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/**
 * Sends an error of a screen's request to the one of the screen's handlers that fits it: not signed in (401),
 * no connection (no answer), timed out, the server failed (5xx), or any other, which hears the message.
 */
object ErrorHandling {
    @JvmStatic
    fun handleError(
        e: RuntimeException,
        onNotAuthorized: suspend () -> Unit,
        onNoConnection: suspend () -> Unit,
        onTimeout: suspend () -> Unit,
        onServerError: suspend () -> Unit,
        onOther: suspend (String?) -> Unit,
        continuation: Continuation<Any?>
    ): Any? {
        val route: suspend () -> Unit = {
            val code = (e as? ApiError)?.code
            when {
                code == ErrorRouter.NOT_AUTHORIZED -> onNotAuthorized()
                code == 408 || code == 504 || e.cause is SocketTimeoutException -> onTimeout()
                code == 0 || e.cause is java.io.IOException -> onNoConnection()
                code != null && code >= 500 -> onServerError()
                else -> onOther(e.message)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return route.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
