package app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the reconciliation-by-uuid screen (GetReconciliationByUuidFragmentArgs).
 */
class ReconciliationModels {
    @Parcelize
    data class ReconciliationData(val reconciliationUuid: String, val isReceiptEnable: Boolean) : Parcelable
}
