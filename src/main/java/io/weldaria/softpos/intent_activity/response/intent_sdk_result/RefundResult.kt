/*
 * Models the serializable outcomes of a refund as one closed family under IntentSdkResult:
 * approved or declined with receipt lists that may be null, cancelled with a flag, or rejected
 * with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.serialization.Serializable

@Serializable
sealed interface RefundResult : IntentSdkResult {
    @Serializable
    data class DeclinedRefundResult(
        val declined_receipt: List<TransactionReceipt>?
    ) : RefundResult


    @Serializable
    data class CancelledRefundResult(
        val is_cancelled: Boolean
    ) : RefundResult

    @Serializable
    data class ApprovedRefundResult(
        val approved_receipts: List<TransactionReceipt>?
    ) : RefundResult


    @Serializable
    data class RejectionRefundResult(
        val rejection_message: String

    ) : RefundResult


    /**
     * The empty companion lets extension members be declared on RefundResult.Companion.
     */
    companion object;
}
