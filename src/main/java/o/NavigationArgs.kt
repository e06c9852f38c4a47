package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object NavigationArgs {
    /** The transaction to open, whether its receipt is shown, and how long (seconds) it stays up. */
    @Parcelize
    data class TransactionUuid(
        val transactionUuid: String,
        val enableReceiptUi: Boolean = true,
        val finishTimeOut: Long = 30
    ) : Parcelable
}
