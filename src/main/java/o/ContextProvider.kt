/*
 * Exposes the host's application context as a zero-argument function, reading it from the host on
 * every call.
 */
package o

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ContextProvider(private val host: HostContext) : Lambda<Context>(0), Function0<Context> {
    private fun applicationContext(): Context = host.applicationContext

    override fun invoke(): Context = applicationContext()
}
