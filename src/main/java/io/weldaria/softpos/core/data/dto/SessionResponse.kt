package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SessionResponse(
    val session: Session?,
    val transactions: List<TransactionReceipt> = emptyList()
)
