package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProxyRoom(
    val room_id: String,
    val is_paired: Boolean
)
