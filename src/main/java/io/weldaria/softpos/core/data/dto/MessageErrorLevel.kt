/*
 * Severity scale for MessageError. Constants are serialized by name, so JSON values must match
 * them exactly.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
enum class MessageErrorLevel {
    Info,
    Warning,
    Error
}
