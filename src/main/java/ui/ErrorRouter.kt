package ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import reconciliation.ApiError
import retrofit2.HttpException

/**
 * Routes a failed server call to the block that handles its kind, by the HTTP status the server
 * answered: 426 (upgrade required) the app must be updated, 423 (locked) the terminal's profile is
 * being updated, 425 (too early) the terminal is closing its batch, 401 the cashier is not signed
 * in; anything else goes to onOther with the error. Each block is a suspend lambda: it is called
 * with the continuation, and what it returns (a value or COROUTINE_SUSPENDED) is returned. The
 * status is a refused call's (HttpException) or the one a use case kept in its answer (ApiError).
 */
object ErrorRouter {
    const val APP_UPDATE_REQUIRED = 426
    const val TERMINAL_UPDATING = 423
    const val TERMINAL_RECONCILING = 425
    const val NOT_AUTHORIZED = 401

    /** The HTTP status that refused the call, if any. */
    @JvmStatic
    fun code(error: Throwable?): Int? = (error as? HttpException)?.code() ?: (error as? ApiError)?.code

    /** Whether a refusal has a block of its own (the others go to onOther). */
    @JvmStatic
    fun hasBlock(code: Int): Boolean =
        code == APP_UPDATE_REQUIRED || code == TERMINAL_UPDATING || code == TERMINAL_RECONCILING || code == NOT_AUTHORIZED

    @JvmStatic
    fun route(
        error: RuntimeException?,
        onAppUpdateRequired: Function1<Any?, Any?>,
        onTerminalUpdating: Function1<Any?, Any?>,
        onTerminalReconciling: Function1<Any?, Any?>,
        onNotAuthorized: Function1<Any?, Any?>,
        onOther: Function2<Any?, Any?, Any?>,
        continuation: Continuation<*>
    ): Any? = when (code(error)) {
        APP_UPDATE_REQUIRED -> onAppUpdateRequired.invoke(continuation)
        TERMINAL_UPDATING -> onTerminalUpdating.invoke(continuation)
        TERMINAL_RECONCILING -> onTerminalReconciling.invoke(continuation)
        NOT_AUTHORIZED -> onNotAuthorized.invoke(continuation)
        else -> onOther.invoke(error, continuation)
    }

    /** [route] from a coroutine: the screen's blocks run in it. */
    suspend fun routeIn(
        error: RuntimeException,
        onAppUpdateRequired: Function1<Any?, Any?>,
        onTerminalUpdating: Function1<Any?, Any?>,
        onTerminalReconciling: Function1<Any?, Any?>,
        onNotAuthorized: Function1<Any?, Any?>,
        onOther: Function2<Any?, Any?, Any?>
    ): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        route(error, onAppUpdateRequired, onTerminalUpdating, onTerminalReconciling, onNotAuthorized, onOther, continuation)
    }

    /** What to tell the user: the server's own message when it sent one, else the error's. */
    @JvmStatic
    fun message(error: Throwable): String {
        if (error is HttpException) {
            val body = error.response()?.errorBody()?.string()
            val text = body?.let { runCatching { Json.parseToJsonElement(it).jsonObject["message"]?.jsonPrimitive?.content }.getOrNull() }
            return text ?: "HTTP ${error.code()}"
        }
        return error.message ?: error.toString()
    }
}
