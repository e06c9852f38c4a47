/*
 * Terminal profile settings in which every field may be null. Here emv and service stay as raw
 * JsonElement trees, so their inner structure is not checked when decoding.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as Json

@Serializable
data class NullableTerminalProfile(
    val apiKey: String?,
    val autoReversal: Boolean?,
    val merchant: String?,
    val source: String?,
    val theme: String?,
    val locale: String?,
    val emv: Json?,
    val merchantLevel: String?,
    val environment: String?,
    val service: Json?,
    val suppressedRotationLegacy: Boolean?
)
