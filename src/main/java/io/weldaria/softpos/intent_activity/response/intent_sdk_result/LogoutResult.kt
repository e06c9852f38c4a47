/*
 * Models a logout outcome as a sealed, serializable pair of cases, so a when over LogoutResult
 * needs no else branch.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import kotlinx.serialization.Serializable

@Serializable
sealed interface LogoutResult : IntentSdkResult {

    @Serializable
    data class SuccessLogoutResult(val is_succeed: Boolean) : LogoutResult

    @Serializable
    data class FailureLogoutResult(val is_already_logged_out: Boolean) : LogoutResult

}
