/*
 * A single-field wrapper around a nullable sdkVersionToken string.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTransactionAuth(
    val sdkVersionToken: String?
)
