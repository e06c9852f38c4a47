/*
 * Reads a string from the host's app data store by reflectively calling its restoreAppData method,
 * and offers that string as a zero-argument function.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class RestoredDataProvider(private val host: HostContext) : Lambda<String?>(0), Function0<String?> {
    private fun restoredData(): String? {
        val target = host.getAppDataStore()
        val result = try {
            // Takes the method from the reflection cache, resolving it on a miss.
            val method = (MethodCache.find(179790238) ?: MethodCache.resolve(
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                24 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 6897,
                17312174,
                false,
                "restoreAppData",
                arrayOf<Class<*>>()
            )) as Method
            // The reflective call passes no arguments, matching the empty parameter type array
            // given when the method is resolved on a cache miss.
            method.invoke(target)
        } catch (e: Throwable) {
            // Rethrows the cause of a failed reflective call.
            throw e.cause ?: e
        }
        // A null result passes through the cast unchanged; a non-string result would fail here
        // with a ClassCastException.
        return result as String?
    }

    override fun invoke(): String? = restoredData()
}
