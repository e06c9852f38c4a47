package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * One health check and its outcome.
 */
@Serializable
data class CheckInfo(
    val name: String,
    val passed: Boolean
)
