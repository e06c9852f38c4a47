package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransactionBannerList(
    val total: Int,
    val items: List<TransactionBanner> = emptyList()
)
