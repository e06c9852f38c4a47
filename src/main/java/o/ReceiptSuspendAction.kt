/*
 * Builds receipt directions from one transaction and receipt pair, passes one copy to the
 * activity's reader presentation when the reader checks pass, then navigates the fragment with the
 * other.
 */
package o

import androidx.navigation.fragment.findNavController
import app.StartDestinationPresentationFragmentDirections
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend-aware action that performs the navigation.
 */
internal class ReceiptSuspendAction(
    private val transaction: TransactionReceipt,
    private val receipt: TransactionReceipt,
    private val fragment: ReceiptFragment,
) {
    /**
     * When both reader checks pass, the fragment's activity must be a MainActivity, or the cast
     * throws.
     */
    suspend fun run(scope: CoroutineScope) {
        val action = ReceiptFragmentDirections.actionToReceipt(transaction, receipt)
        // Both directions are built first, whether or not the reader branch runs.
        val readerAction = StartDestinationPresentationFragmentDirections.create(transaction, receipt)

        // The reader presentation only gets its directions when both checks pass
        if (isReaderAvailable(fragment.requireActivity()) && ReaderSession.isActive()) {
            (fragment.requireActivity() as MainActivity).getReaderPresentation()?.doDismissOnWaitingMessage(readerAction)
        }

        // Navigation happens whether or not the reader branch ran.
        val navController = fragment.findNavController()
        navController.CardOption(action)
    }

}// class
