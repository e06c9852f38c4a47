package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Colours and logo of the merchant's receipts.
 */
@Serializable
data class Branding(
    val logo: String? = null,
    val primary_color: String? = null
)
