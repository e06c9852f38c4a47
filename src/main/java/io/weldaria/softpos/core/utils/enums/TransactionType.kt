package io.weldaria.softpos.core.utils.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TransactionType {
    @SerialName("purchase")
    PURCHASE,
    @SerialName("refund")
    REFUND,
    @SerialName("reversal")
    REVERSAL
}
