/*
 * Models a banner-list outcome as a serializable sealed result: either success with a count and
 * banners, or failure with a message.
 */
package io.weldaria.softpos.intent_activity.response.intent_sdk_result

import io.weldaria.softpos.core.data.dto.TransactionBanner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface TransactionBannerListIntentResult : IntentSdkResult {

    /**
     * A missing "transactions" key decodes as an empty list, and count is never checked against
     * the list's size.
     */
    @Serializable
    data class SuccessResult(
        @SerialName("count")
        val count: Int,
        @SerialName("transactions")
        val transactionBanners: List<TransactionBanner> = listOf()
    ) : TransactionBannerListIntentResult

    @Serializable
    data class FailureResult(
        @SerialName("failure_message")
        val failure_message: String,
    ) : TransactionBannerListIntentResult
}
