/*
 * Models a mobile authentication outcome as one of three serializable cases: success with a
 * session id, interruption, or failure with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import kotlinx.serialization.Serializable

@Serializable
sealed interface AuthMobileResult:IntentSdkResult{
    @Serializable
    data class SuccessAuthMobileResult(val session_uuid:String):AuthMobileResult


    @Serializable
    data class InterruptedAuthMobileResult(val is_interrupted:Boolean):AuthMobileResult

    @Serializable
    data class FailureAuthMobileResult(val failure_message:String): AuthMobileResult
}
