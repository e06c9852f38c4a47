package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RequestConnect(
    val device_uuid: String,
    val is_connected: Boolean,
    val terminal: Terminal? = null
)
