/*
 * Hands a RuntimeException to ErrorTask, which runs in a coroutine on the main dispatcher. The
 * launched Job is discarded, so the caller neither waits for the report nor cancels it.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ErrorReporter(private val host: HostContext) : Lambda<Unit>(1), Function1<RuntimeException, Unit> {
    private fun report(error: RuntimeException) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            ErrorTask(error, host).run()
        }
    }

    override fun invoke(error: RuntimeException): Unit = report(error)
}
