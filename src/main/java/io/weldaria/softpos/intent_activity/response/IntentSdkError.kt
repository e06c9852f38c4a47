package io.weldaria.softpos.intent_activity.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class IntentSdkError(
    val health_check_error: List<Int>? = null,
    val validation_error: String? = null,
    val not_authorized: Boolean? = null,
    val unexpected: String?= null
)
