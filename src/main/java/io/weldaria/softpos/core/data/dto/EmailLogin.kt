package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Body of the e-mail login: the server sends an OTP to this address.
 */
@Serializable
data class EmailLogin(val email: String)
