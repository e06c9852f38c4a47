/*
 * Describes the logged-in user, including a nullable list of SupportedOperations permission flags.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginUser(
    val id: String?,
    val name: String?,
    val username: String?,
    val supportedOperations: List<SupportedOperations>?
)
