/*
 * Forwards each collected PagingData into the view model's terminals flow, after an identity map
 * and a separator pass that inserts no separators.
 */
package o

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

internal class TerminalsCollector<T>(private val viewModel: TerminalsViewModel) :
    FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        viewModel._terminalsResponse.emit(
            value.map { it }.insertSeparators { _, _ -> null }
        )
    }
}
