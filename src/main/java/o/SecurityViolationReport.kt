/*
 * Reports a security_violation event from a suspend function by reflectively calling a suspend
 * method named MultiByteToUL on the host's event reporter. The current continuation is passed
 * straight through to that method, so run suspends or returns exactly as the target does.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class SecurityViolationReport(private val host: HostContext) {
    suspend fun run() {
        val reporter = host.getEventReporter()
        // The target is a suspend method, so the continuation is handed over as its last argument.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            try {
                // Takes the method from the reflection cache, resolving it on a miss.
                val method = (MethodCache.find(-359151292) ?: MethodCache.resolve(
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    16 - ExpandableListView.getPackedPositionGroup(0L),
                    TextUtils.indexOf("", "", 0) + 10590,
                    -517439116,
                    false,
                    "MultiByteToUL",
                    arrayOf<Class<*>>(String::class.java, Continuation::class.java)
                )) as Method
                // Whatever the target returns, including the coroutine suspended marker, becomes
                // the result of suspendCoroutineUninterceptedOrReturn. As a result, run resumes
                // only once the reporter resumes the continuation.
                method.invoke(reporter, "security_violation", continuation)
            } catch (e: Throwable) {
                // Rethrows the cause of a failed reflective call.
                throw e.cause ?: e
            }
        }
    }
}
