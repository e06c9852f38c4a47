package receipt

import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ReceiptDelayTask(
    private val receipt: TransactionReceipt,
    private val otherReceipt: TransactionReceipt,
    private val host: ReceiptHost,
) {
    // Waits one second, then hands the receipts to the main-thread task.
    suspend fun run() {
        // Cancellation during this wait skips ReceiptMainTask entirely.
        delay(1000)

        // Immediate avoids a redispatch when already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            ReceiptMainTask(receipt, otherReceipt, host).run()
        }
    }
}
