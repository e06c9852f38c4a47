/*
 * Models an email sign-in outcome as one of three serializable cases: success with a session UUID,
 * interruption, or failure with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import kotlinx.serialization.Serializable

@Serializable
sealed interface AuthEmailResult: IntentSdkResult {
    /**
     * Property names are serialized unchanged, so snake_case keys like session_uuid appear as
     * written.
     */
    @Serializable
    data class SuccessAuthEmailResult(
        val session_uuid: String
    ) : AuthEmailResult

    @Serializable
    data class InterruptedAuthEmailResult(
        val is_interrupted: Boolean
    ): AuthEmailResult

    @Serializable
    data class FailureAuthEmailResult(
        val failure_message: String
    ): AuthEmailResult
}
