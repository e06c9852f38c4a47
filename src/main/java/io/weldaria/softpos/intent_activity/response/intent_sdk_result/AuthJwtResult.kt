/*
 * Models an auth JWT outcome as one of three serializable cases: a session UUID on success, a
 * failure message, or an interruption flag.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import kotlinx.serialization.Serializable

/**
 * Sealed, so an exhaustive when over AuthJwtResult must handle all three cases.
 */
@Serializable
sealed interface AuthJwtResult : IntentSdkResult {
    @Serializable
    data class SuccessAuthJwtResult(
        val session_uuid: String
    ) : AuthJwtResult

    @Serializable
    data class FailureAuthJwtResult(
        val failure_message: String
    ) : AuthJwtResult


    @Serializable
    data class InterruptedAuthJwtResult(
        val is_interrupted: Boolean
    ) : AuthJwtResult

}
