package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Reversal(
    val transaction_uuid: String,
    val uuid: String
)
