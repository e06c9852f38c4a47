package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The battery state sent with the baseline.
 */
@Serializable
data class BatteryDetails(
    val level: Int,
    val is_charging: Boolean
)
