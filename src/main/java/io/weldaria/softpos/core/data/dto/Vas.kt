package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Value-added-service data sent with a payment.
 */
@Serializable
data class Vas(
    val data: String
)
