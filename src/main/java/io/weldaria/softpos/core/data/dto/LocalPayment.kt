package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * A payment kept on the device until the server confirms it.
 */
@Serializable
data class LocalPayment(
    val uuid: String,
    val amount: String,
    val is_reversal: Boolean = false
)
