/*
 * Represents a transaction lookup outcome as a closed, serializable choice between receipts on
 * success and a message on failure.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.serialization.Serializable

@Serializable
sealed interface GetTransactionResult : IntentSdkResult {

    /**
     * A success may hold a null receipts list, which is distinct from an empty one.
     */
    @Serializable
    data class SuccessGetTransactionResult(
        val receipts: List<TransactionReceipt>?
    ) : GetTransactionResult

    @Serializable
    data class FailureGetTransactionResult(
        val failure_message: String,
    ) : GetTransactionResult
}
