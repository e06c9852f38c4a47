package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.serialization.Serializable

/**
 * A purchase ends approved or declined (with the server's receipts), rejected by the server (its
 * message) or cancelled; the cases are those of [RefundResult].
 */
@Serializable
sealed interface PurchaseResult : IntentSdkResult {
    @Serializable
    data class ApprovedPurchaseResult(val approved_receipts: List<TransactionReceipt>?) : PurchaseResult

    @Serializable
    data class DeclinedPurchaseResult(val declined_receipt: List<TransactionReceipt>?) : PurchaseResult

    @Serializable
    data class RejectionPurchaseResult(val rejection_message: String) : PurchaseResult

    @Serializable
    data class CancelledPurchaseResult(val is_cancelled: Boolean) : PurchaseResult
}
