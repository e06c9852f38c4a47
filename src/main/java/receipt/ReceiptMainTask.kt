package receipt

import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.coroutineScope
import o.ReceiptSuspendAction

/** The receipt screen (ReceiptDelayTask's host) that shows a reversal's receipts. */
typealias ReceiptHost = o.addSelectKanjiMode

/**
 * On the main thread, after ReceiptDelayTask's second: stores the two receipts, shows them on the
 * customer display and opens the receipt screen with them (ReceiptSuspendAction).
 */
internal class ReceiptMainTask(
    private val receipt: TransactionReceipt,
    private val otherReceipt: TransactionReceipt,
    private val host: ReceiptHost,
) {
    suspend fun run() = coroutineScope {
        host.viewModel.setReceipt(receipt, otherReceipt)
        ReceiptSuspendAction(receipt, otherReceipt, host).run(this)
    }
}
