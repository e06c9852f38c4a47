/*
 * Token data from an SDK login. Here expiresIn is a required, non-null Int.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginSdkData(
    val accessToken: String?,
    val expiresIn: Int,
    val refreshToken: String?
)
