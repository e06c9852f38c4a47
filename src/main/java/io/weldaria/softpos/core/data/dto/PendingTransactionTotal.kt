package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Count and sum (minor units, as text) of the transactions not yet reconciled.
 */
@Serializable
data class PendingTransactionTotal(
    val count: Int,
    val total: String
)
