package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The reconciliation screen's argument (ReconciliationFragmentArgs): the request's reconcile uuid,
 * its admin PIN and whether to show the receipt.
 */
@Parcelize
data class ReconciliationData(val reconcileUuid: String, val adminPin: String?, val isReceiptEnable: Boolean) : Parcelable
