package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Keys handed out at login.
 */
@Serializable
data class LoginAuthKeys(
    val public_key: String? = null,
    val secret_key: String? = null
)
