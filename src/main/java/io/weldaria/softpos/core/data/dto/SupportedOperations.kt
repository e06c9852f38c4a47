/*
 * Three required flags that tell whether refunds, own-merchant use and pre-authorization are
 * allowed.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SupportedOperations(
    val isRefundAllowed: Boolean,
    val isOwnMerchant: Boolean,
    val isPreAuthAllowed: Boolean
)
