/*
 * Serializable sealed interface with no members; its implementations must share this module and
 * package.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import kotlinx.serialization.Serializable

@Serializable
sealed interface IntentSdkResult{

}
