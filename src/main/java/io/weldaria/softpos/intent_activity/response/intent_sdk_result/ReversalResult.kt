/*
 * Defines the serializable results of a reversal: a success holding optional finished receipts, or
 * a failure holding a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

@kotlinx.serialization.Serializable
sealed interface ReversalResult : IntentSdkResult {
    @kotlinx.serialization.Serializable
    data class SuccessReversalResult(
        val finished_receipts: List<io.weldaria.softpos.core.data.dto.TransactionReceipt>?
    ) : ReversalResult
    @kotlinx.serialization.Serializable
    data class FailureReversalResult(val failure_message: String) : ReversalResult
    companion object
}
