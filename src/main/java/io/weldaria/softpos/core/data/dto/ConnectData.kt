package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The answer to a terminal connect.
 */
@Serializable
data class ConnectData(
    val terminal: Terminal? = null,
    val connection: ConnectionDetails? = null
)
