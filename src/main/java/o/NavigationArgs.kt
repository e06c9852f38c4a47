package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the transaction-by-uuid screen (the request's transaction uuid and
 * whether to show its receipt).
 */
class NavigationArgs {
    @Parcelize
    data class TransactionUuid(val transactionUuid: String, val isReceiptEnable: Boolean) : Parcelable
}
