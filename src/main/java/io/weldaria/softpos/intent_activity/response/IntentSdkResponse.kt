/*
 * Models an intent SDK reply as a serializable sealed type that holds either an error or one typed
 * result.
 */
package io.weldaria.softpos.intent_activity.response

import io.weldaria.softpos.intent_activity.response.intent_sdk_result.IntentSdkResult
import kotlinx.serialization.Serializable

@Serializable
sealed interface IntentSdkResponse {
    @Serializable
    data class ErrorIntentSdkResponse(val error: IntentSdkError) : IntentSdkResponse

    /**
     * Serializing this generic case needs a serializer for the concrete result type T.
     */
    @Serializable
    data class ResultIntentSdkResponse<T : IntentSdkResult>(val result: T) : IntentSdkResponse
}
