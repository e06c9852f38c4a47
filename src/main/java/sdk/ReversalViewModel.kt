/*
 * Runs a reversal through the use case on the IO dispatcher and hands the result to one collector
 * over a channel. It then clears the stored reversal parameters, and a second entry point writes
 * reconciliation results to the local database.
 */
package sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReversalViewModel @Inject constructor(
    private val postReversalUseCase: PostReversalUseCase,
    private val sharedPreferences: ISharedPreferences,
    private val weldariaDao: WeldariaDao
) : ViewModel() {

    /**
     * The channel is a rendezvous channel, so send suspends until a collector receives and the
     * preference reset in reversal waits for the UI to collect.
     */
    private val _reversalResponse: Channel<Response<List<TransactionReceipt>>> = Channel()
    val reversalResponse: Flow<Response<List<TransactionReceipt>>> = _reversalResponse.receiveAsFlow()

    fun reversal(transactionUuid: String) = viewModelScope.launch(Dispatchers.IO) {
        _reversalResponse.send(postReversalUseCase.invoke(transactionUuid))

        // Requires transactionParameters to be set: the !! throws otherwise, after the result has
        // already been sent.
        sharedPreferences.transactionParameters = sharedPreferences.transactionParameters!!.copy(
            amount = "0", isReversal = false,
            originalTxn = null
        )
    }

    fun updateLocalPayment(
        receiptList: List<TransactionReceipt>,
        criteria: ReconcileCriteria,
        message: String
    ) =
        viewModelScope.launch {
            weldariaDao.updateLocalReconcileData(receiptList, criteria, message)
        }

}
