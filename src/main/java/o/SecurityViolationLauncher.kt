/*
 * Launches SecurityViolationReport on the main dispatcher whenever invoked; the Context argument is ignored
 * and the returned Job is not kept, so callers cannot await or cancel it.
 */
package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SecurityViolationLauncher(private val host: HostContext) : Lambda<Unit>(1), Function1<Context, Unit> {
    private fun launchTask() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            SecurityViolationReport(host).run()
        }
    }

    override fun invoke(context: Context): Unit = launchTask()
}
