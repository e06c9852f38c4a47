/*
 * Carries embededDataJson, the amount and userUuid, all as nullable strings.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val embededDataJson: String?,
    val amount: String?,
    val userUuid: String?
)
