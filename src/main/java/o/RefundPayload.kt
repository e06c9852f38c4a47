package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the reader screen is given: a payment, or with [Data.refundUuid] a refund of that transaction. */
object RefundPayload {
    @Parcelize
    data class Data(
        /** Minor units. */
        val amount: Long,
        val refundUuid: String? = null,
        val customerReferenceNumber: String? = null,
        /** The caller's request uuid, kept as the payment's uuid; a new one when null. */
        val requestUuid: String? = null,
        val showReceipt: Boolean = true,
    ) : Parcelable
}
