package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The network the device is on.
 */
@Serializable
data class ConnectionInfo(
    val type: String,
    val is_connected: Boolean
)
