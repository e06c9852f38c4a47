/*
 * A terminal record whose terminalId and three status flags are required, while ids, name and
 * creation time stay nullable.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Terminal(
    val accountId: String?,
    val created: String?,
    val isActive: Boolean,
    val isApproved: Boolean,
    val isProfileConfigured: Boolean,
    val merchantId: String?,
    val name: String?,
    val terminalId: String
)
