package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * A card range (BIN) and the scheme that owns it.
 */
@Serializable
data class Bin(
    val bin: String,
    val scheme: String
)
