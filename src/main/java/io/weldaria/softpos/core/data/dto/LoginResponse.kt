/*
 * Holds a login reply: terminal, user, processing details, provisioning code and error entries.
 * Every field is nullable, so a JSON null is accepted for any of them.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val terminal: Terminal?,
    val user: LoginUser?,
    val processed: Boolean?,
    val processedById: String?,
    val processedByName: String?,
    val processedOnUtc: String?,
    val provisioningCode: String?,
    val errors: List<MessageError?>?,
    val level: MessageErrorLevel?,
    val source: MessageErrorSource?
)
