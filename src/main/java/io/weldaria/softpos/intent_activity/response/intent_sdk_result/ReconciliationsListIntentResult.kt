package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.ReconciliationItem
import kotlinx.serialization.Serializable

/**
 * Intent result shape for listing reconciliations.
 *
 * Success contains [total] and a list of [ReconciliationItem] entries.
 */
@Serializable
sealed interface ReconciliationsListIntentResult : IntentSdkResult {

    /**
     * A payload without reconciliations decodes to an empty list; total is carried separately from
     * the list.
     */
    @Serializable
    data class SuccessResult(
        val total: Int,
        val reconciliations: List<ReconciliationItem> = emptyList(),
    ) : ReconciliationsListIntentResult

    /**
     * The snake_case property name is the serialized key.
     */
    @Serializable
    data class FailureResult(val failure_message: String) : ReconciliationsListIntentResult
}
