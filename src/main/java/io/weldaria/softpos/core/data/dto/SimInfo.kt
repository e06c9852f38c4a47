/*
 * One SIM entry: a required slot number with an optional phone number.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimInfo(
    val slot: Int,
    val phoneNumber: String?
)
