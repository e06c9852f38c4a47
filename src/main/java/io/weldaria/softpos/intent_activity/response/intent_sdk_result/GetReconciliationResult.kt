/*
 * Defines two serializable outcomes for getting a reconciliation: success with an optional
 * Reconciliation, or failure with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlinx.serialization.Serializable

@Serializable
sealed interface GetReconciliationResult : IntentSdkResult {
    /**
     * This empty companion lets extension functions be declared on GetReconciliationResult itself.
     */
    companion object

    @Serializable
    data class SuccessGetReconciliationResult(val reconciliation: Reconciliation?)
        : GetReconciliationResult

    @Serializable
    data class FailureGetReconciliationResult(val failure_message: String)
        : GetReconciliationResult
}
