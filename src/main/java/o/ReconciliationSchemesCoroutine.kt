/*
 * Runs as a suspend block that builds a ReconciliationSchemesAdapter from one reconciliation and
 * attaches it to the fragment's schemes RecyclerView.
 */
package o

import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlinx.coroutines.CoroutineScope

class ReconciliationSchemesCoroutine(
    private val reconciliation: Reconciliation,
    private val fragment: ReconciliationReceiptFragment,
) : suspend (CoroutineScope) -> Unit {

    // Fills the receipt's schemes list with an adapter for the reconciliation's schemes.
    override suspend fun invoke(scope: CoroutineScope) {
        val schemes = reconciliation.schemes
        // requireContext throws if the fragment is detached, so this block must run while the
        // fragment is attached.
        val context = fragment.requireContext()
        val adapter = ReconciliationSchemesAdapter(schemes, reconciliation, context)
        // Setting a new adapter replaces whatever list the RecyclerView showed before.
        fragment.binding.receiptLayout.schemesLayout.schemesRecyclerView.adapter = adapter
    }
}
