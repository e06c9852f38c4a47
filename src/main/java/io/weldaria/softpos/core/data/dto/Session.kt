package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val uuid: String,
    val status: String,
    val terminal_id: String? = null,
    val created_at: String? = null
)
