package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The time one step of a transaction took.
 */
@Serializable
data class PerformanceItem(
    val name: String,
    val duration_ms: Long
)
