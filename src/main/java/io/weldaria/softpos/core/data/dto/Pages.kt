/*
 * Holds optional LoginSdkData and a state flag that is required and non-null.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class Pages(
    val data: LoginSdkData?,
    val state: Boolean
)
