package io.weldaria.softpos.intent_activity.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error. The callers name the
 * fields as below; the JSON keys are the serial names.
 */
@Serializable
data class IntentSdkError(
    @SerialName("health_check_error") val healthCheckErrors: List<Int>? = null,
    @SerialName("validation_error") val message: String? = null,
    @SerialName("not_authorized") val notAuth: Boolean? = null,
    @SerialName("unexpected") val other: String?= null
)
