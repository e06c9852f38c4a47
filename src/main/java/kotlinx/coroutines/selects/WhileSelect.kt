/*
 * Runs a select over and over until the chosen clause returns false, building each round's clauses
 * in a fresh SelectBuilderImpl on the current continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.selects

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend inline fun whileSelect(
    crossinline builder: SelectBuilder<Boolean>.() -> Unit
): Unit {
    while (suspendCoroutineUninterceptedOrReturn<Boolean> { cont ->
            SelectBuilderImpl<Boolean>(cont).apply {
                try {
                    builder()
                } catch (e: Throwable) {
                    // A throw from builder goes to handleBuilderException instead of leaving this
                    // lambda.
                    handleBuilderException(e)
                }
            }.getResult()
        }) { }
}
