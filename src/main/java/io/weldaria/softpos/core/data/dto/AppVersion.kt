package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * A published app version.
 */
@Serializable
data class AppVersion(
    val version_name: String,
    val version_code: Int
)
