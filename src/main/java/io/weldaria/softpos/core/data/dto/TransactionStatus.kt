package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
enum class TransactionStatus {
    Pending,
    Approved,
    Declined,
    Reversed
}
