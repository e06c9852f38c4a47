package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The answer to an OTP verify: the cashier's tokens and the terminal.
 */
@Serializable
data class LoginData(
    val auth: LoginAuth,
    val user: LoginUser? = null,
    val terminal: Terminal? = null
)
