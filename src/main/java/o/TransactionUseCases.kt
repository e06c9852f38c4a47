package o

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import io.weldaria.softpos.core.data.dto.PendingTransactionTotal
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.dto.ReconciliationList
import io.weldaria.softpos.core.data.dto.TransactionBanner
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import navargs.TransactionsList
import sdk.Response
import sdk.answer
import sdk.TransactionApiService

/** Closes the connected terminal's open transactions into one reconciliation, under the request's uuid. */
class ReconcileUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend operator fun invoke(reconcileUuid: String): Response<Reconciliation> = answer { api.reconcile(reconcileUuid) }
}

/** One page of reconciliations, made between the two dates (epoch milliseconds as text, empty: no bound). */
class GetReconciliationListUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend fun component1(page: Int, pageSize: Int, startDate: String, endDate: String): Response<ReconciliationList> =
        answer { api.getReconciliations(page, pageSize, startDate, endDate) }
}

class GetReconciliationUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend operator fun invoke(reconciliationUuid: String): Response<Reconciliation> =
        answer { api.getReconciliation(reconciliationUuid) }
}

/** A transaction's receipts: the transaction's own, then those of its reversal. */
class GetTransactionUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend operator fun invoke(transactionUuid: String): Response<List<TransactionReceipt>> =
        answer { api.getTransaction(transactionUuid) }
}

class GetPendingTotalUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend operator fun invoke(): Response<PendingTransactionTotal> = answer { api.getPendingTotal() }
}

/**
 * The transactions that pass the filters, newest first, page by page from the request's page on. [onTotal] hears
 * how many pass in all; a failed page ends the list with an [ApiError].
 */
class GetTransactionsListUseCase @Inject internal constructor(private val api: TransactionApiService) {
    operator fun invoke(filters: TransactionsList.Data, onTotal: (Int) -> Unit = {}): Flow<PagingData<TransactionBanner>> =
        Pager(PagingConfig(filters.pageSize), filters.page) { TransactionsPagingSource(filters, onTotal) }.flow

    private inner class TransactionsPagingSource(private val filters: TransactionsList.Data, private val onTotal: (Int) -> Unit) :
        PagingSource<Int, TransactionBanner>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionBanner> {
            val page = params.key ?: 1
            return when (val response = answer {
                api.listTransactions(page, filters.pageSize, filters.isReconciled, filters.isApproved, filters.startDate.orEmpty(),
                    filters.endDate.orEmpty(), filters.date.orEmpty(), filters.customerReferenceNumber.orEmpty())
            }) {
                is Response.Success -> {
                    onTotal(response.data.total)
                    val more = page * filters.pageSize < response.data.total && response.data.items.isNotEmpty()
                    LoadResult.Page(response.data.items, if (page > 1) page - 1 else null, if (more) page + 1 else null)
                }
                is Response.Error -> LoadResult.Error(reconciliation.ApiError(response.code, response.message))
            }
        }
    }
}
