package app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object ReconciliationModels {
    /**
     * A reconciliation to make or to open: its uuid (the request's, for a reconcile), whether its receipt is shown,
     * and how long (seconds) the result stays up.
     */
    @Parcelize
    data class ReconciliationData(
        val uuid: String,
        val enableReceiptUi: Boolean = true,
        val finishTimeOut: Long = 30
    ) : Parcelable
}
