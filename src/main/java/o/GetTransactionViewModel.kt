package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.weldaria.softpos.core.data.dto.PendingTransactionTotal
import io.weldaria.softpos.core.data.dto.TransactionBanner
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navargs.TransactionsList
import sdk.Response

/**
 * The transactions view model: one transaction by uuid, the transactions
 * list with its filters, page by page, and the total not yet reconciled.
 */
class GetTransactionViewModel @Inject constructor(
    private val getTransactionUseCase: GetTransactionUseCase,
    private val getTransactionsListUseCase: GetTransactionsListUseCase,
    private val getPendingTotalUseCase: GetPendingTotalUseCase
) : ViewModel() {

    private val _transactionResponse = MutableStateFlow<Response<List<TransactionReceipt>>?>(null)
    val transactionResponse: StateFlow<Response<List<TransactionReceipt>>?> = _transactionResponse.asStateFlow()

    fun getTransaction(transactionUuid: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _transactionResponse.value = null
        _transactionResponse.value = getTransactionUseCase(transactionUuid)
    }

    /** How many transactions pass the list's filters, once its first page is in. */
    private val _transactionsTotal = MutableStateFlow<Int?>(null)
    val transactionsTotal: StateFlow<Int?> = _transactionsTotal.asStateFlow()

    fun getTransactions(filters: TransactionsList.Data): Flow<PagingData<TransactionBanner>> =
        getTransactionsListUseCase(filters) { _transactionsTotal.value = it }

    private val _pendingTotalResponse = MutableStateFlow<Response<PendingTransactionTotal>?>(null)
    val pendingTotalResponse: StateFlow<Response<PendingTransactionTotal>?> = _pendingTotalResponse.asStateFlow()

    fun getPendingTotal(): Job = viewModelScope.launch(Dispatchers.IO) {
        _pendingTotalResponse.value = getPendingTotalUseCase()
    }
}
