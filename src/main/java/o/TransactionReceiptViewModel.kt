package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import printer.ReceiptPrinter
import receipt.ReceiptLines
import sdk.PostReversalUseCase
import sdk.ReconcileCriteria
import sdk.Response
import sdk.WeldariaDao

/**
 * The receipt screens' view model (TransactionReceiptViewModel): the receipts on show, their
 * reversal from the receipt screen, and their printing.
 */
class TransactionReceiptViewModel @Inject constructor(
    private val postReversal: PostReversalUseCase,
    private val dao: WeldariaDao,
) : ViewModel() {

    /** The transaction's receipt and, once reversed, the reversal's. */
    private val _receipts = MutableStateFlow<Pair<TransactionReceipt?, TransactionReceipt?>>(null to null)
    val receipts: StateFlow<Pair<TransactionReceipt?, TransactionReceipt?>> = _receipts

    /** The answer of the last reversal asked for on the receipt screen; null until there is one. */
    val reversal = MutableStateFlow<Response<List<TransactionReceipt>>?>(null)

    /** Where a screen puts the receipts that the receipt screens open with. */
    fun setReceipt(first: TransactionReceipt?, second: TransactionReceipt?) {
        _receipts.value = first to second
    }

    fun reverseTransaction(transactionUuid: String) {
        reversal.value = null
        viewModelScope.launch(Dispatchers.IO) {
            val answer = postReversal.invoke(transactionUuid)
            if (answer is Response.Success) {
                dao.updateLocalReconcileData(answer.data, ReconcileCriteria.Reversed, "reversed")
            }
            reversal.value = answer
        }
    }

    /** Prints the receipt's lines, or its detailed lines; the failure's reason when the printer refuses. */
    fun print(receipt: TransactionReceipt, detailed: Boolean, printer: ReceiptPrinter = ReceiptPrinter.device): String? = try {
        printer.print(if (detailed) ReceiptLines.details(receipt) else ReceiptLines.summary(receipt))
        null
    } catch (e: ReceiptPrinter.PrinterException) {
        e.message ?: "printer error"
    }
}
