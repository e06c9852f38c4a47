/*
 * Suspend function object that hands its stored reconciliation and fragment to
 * reconciliationSyncBlock, running the resulting block via withContext.
 */
package o

import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ReconciliationSyncCoroutine(
    private val reconciliation: Reconciliation,
    private val mode: ReconciliationFragment
) : suspend (CoroutineScope) -> Unit {

    // Waits one second, then continues on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this delay, the main-thread block never runs.
        delay(1000L)
        withContext(Dispatchers.Main.immediate, block = reconciliationSyncBlock(reconciliation, mode, null))
    }
}
