package navargs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the transactions list shows: from which page, how many a page, and the filters (null or empty: any). */
object TransactionsList {
    /** Dates are epoch milliseconds as text; [date] is one day, yyyy-MM-dd. */
    @Parcelize
    data class Data(
        val page: Int = 1,
        val pageSize: Int = 25,
        val startDate: String? = null,
        val endDate: String? = null,
        val customerReferenceNumber: String? = null,
        val isReconciled: Boolean? = null,
        val isApproved: Boolean? = null,
        val date: String? = null
    ) : Parcelable
}
