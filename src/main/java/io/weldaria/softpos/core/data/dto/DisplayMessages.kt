package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Texts the terminal shows for each outcome.
 */
@Serializable
data class DisplayMessages(
    val approved: LocalizationField? = null,
    val declined: LocalizationField? = null
)
