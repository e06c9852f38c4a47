package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Host and port that a connected terminal talks to.
 */
@Serializable
data class ConnectionDetails(
    val host: String,
    val port: Int
)
