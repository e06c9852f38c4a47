/*
 * Represents a reconciliation outcome as a serializable closed choice: success with an optional
 * Reconciliation, or failure with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlinx.serialization.Serializable

@Serializable
sealed interface ReconcileResult : IntentSdkResult {
    /**
     * A success may still carry a null receipt, so readers must handle both cases.
     */
    @Serializable
    data class SuccessReconcileResult(val finished_receipt: Reconciliation?) : ReconcileResult

    @Serializable
    data class FailureReconcileResult(val failure_message: String) : ReconcileResult
}
