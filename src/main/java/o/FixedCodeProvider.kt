/*
 * Supplies a constant integer code through a zero-argument function object.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object FixedCodeProvider : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int = fixedCode()

    private fun fixedCode(): Int = 171
}
