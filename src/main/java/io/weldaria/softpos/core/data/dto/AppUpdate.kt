package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Whether the installed app must or may be updated.
 */
@Serializable
data class AppUpdate(
    val is_required: Boolean,
    val latest: AppVersion? = null,
    val url: String? = null
)
