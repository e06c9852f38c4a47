package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Tokens of a logged-in cashier.
 */
@Serializable
data class LoginAuth(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Int,
    val keys: LoginAuthKeys? = null
)
