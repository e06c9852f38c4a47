package ui

import kotlin.coroutines.Continuation
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * Routes a failed server call to the block that handles its kind, by the HTTP status the server
 * answered: 426 (upgrade required) the app must be updated, 423 (locked) the terminal's profile is
 * being updated, 425 (too early) the terminal is closing its batch, 401 the cashier is not signed
 * in; anything else goes to onOther with the error. Each block is a suspend lambda: it is called
 * with the continuation, and what it returns (a value or COROUTINE_SUSPENDED) is returned.
 */
object ErrorRouter {
    const val APP_UPDATE_REQUIRED = 426
    const val TERMINAL_UPDATING = 423
    const val TERMINAL_RECONCILING = 425
    const val NOT_AUTHORIZED = 401

    @JvmStatic
    fun route(
        error: RuntimeException,
        onAppUpdateRequired: Function1<Any?, Any?>,
        onTerminalUpdating: Function1<Any?, Any?>,
        onTerminalReconciling: Function1<Any?, Any?>,
        onNotAuthorized: Function1<Any?, Any?>,
        onOther: Function2<Any?, Any?, Any?>,
        continuation: Continuation<*>
    ): Any? = when ((error as? HttpException)?.code()) {
        APP_UPDATE_REQUIRED -> onAppUpdateRequired.invoke(continuation)
        TERMINAL_UPDATING -> onTerminalUpdating.invoke(continuation)
        TERMINAL_RECONCILING -> onTerminalReconciling.invoke(continuation)
        NOT_AUTHORIZED -> onNotAuthorized.invoke(continuation)
        else -> onOther.invoke(error, continuation)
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
