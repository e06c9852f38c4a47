/*
 * Returns a fixed sandbox package name string through a zero-argument function object.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SandboxPackageProvider : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = packageName()

    private fun packageName(): String = "com.example.app.sandbox"
}
