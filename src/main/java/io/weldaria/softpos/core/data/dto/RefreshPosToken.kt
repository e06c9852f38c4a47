/*
 * Groups four nullable token and identifier strings, including posuuid and provisioningCode.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshPosToken(
    val enrollAuthToken: String?,
    val identificationToken: String?,
    val posuuid: String?,
    val provisioningCode: String?
)
