package o

import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * ReversalReceiptsCoroutine's step on the main thread, a second after a reversal: stores the two receipts,
 * shows them on the customer display, and opens the receipt details with them.
 */
internal class ReversalReceiptsUiStep(
    private val firstReceipt: TransactionReceipt?,
    private val secondReceipt: TransactionReceipt?,
    private val fragment: ReversalFragment?,
    completion: Continuation<Any?>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val fragment = fragment ?: return Unit
        val first = firstReceipt ?: return Unit
        if (!fragment.isAdded) return Unit
        fragment.receiptStore.setReceipt(first, secondReceipt)
        val activity = fragment.requireActivity()
        if (isReaderAvailable(activity) && ReaderSession.isActive()) {
            (activity as MainActivity).getReaderPresentation()
                ?.doDismissOnWaitingMessage(app.StartDestinationPresentationFragmentDirections.create(first, secondReceipt))
        }
        fragment.findNavController().CardOption(
            ActionReversalFragmentDirections.actionReversalFragmentToTransactionReceiptDetailsFragment(first, secondReceipt))
        return Unit
    }
}
