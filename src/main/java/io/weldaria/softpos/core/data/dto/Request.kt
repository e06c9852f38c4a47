/*
 * Combines a Payload, credentials, device details and a SIM list into one body. Only
 * provisioningCode is non-null, so it must always be given.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val payload: Payload?,
    val email: String?,
    val password: String?,
    val merchantId: String?,
    val model: String?,
    val manufacturer: String?,
    val imei: String?,
    val serialId: String?,
    val simCards: List<SimInfo?>?,
    val provisioningCode: String
)
