package refund

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object RefundModels {
    /** The transaction to refund, how much of it, and whether the cashier may change that amount. */
    @Parcelize
    data class RefundData(
        val transactionUuid: String,
        /** Minor units. */
        val amount: Long,
        val customerReferenceNumber: String? = null,
        val isAmountEditable: Boolean = true,
        val requestUuid: String? = null,
        val showReceipt: Boolean = true,
    ) : Parcelable
}
