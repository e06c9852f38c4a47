/*
 * Holds an optional email and an optional phone, either of which may be null.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShareReceipt(
    val email: String?,
    val phone: String?
)
