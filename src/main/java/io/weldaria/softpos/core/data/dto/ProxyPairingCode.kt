package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProxyPairingCode(
    val pairing_code: String,
    val expires_in: Int
)
