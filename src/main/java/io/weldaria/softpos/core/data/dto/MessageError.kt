/*
 * One error entry, pairing a reason text with its level and source.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MessageError(
    val level: MessageErrorLevel?,
    val reason: String?,
    val source: MessageErrorSource?
)
