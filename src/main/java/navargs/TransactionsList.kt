package navargs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the transactions list screen (GetTransactionsListFragmentArgs): the
 * request's page and filters.
 */
class TransactionsList {
    @Parcelize
    data class Data(
        val page: Int,
        val pageSize: Int,
        val startDate: String?,
        val endDate: String?,
        val customerReferenceNumber: String?,
        val isReconciled: String?
    ) : Parcelable
}
