package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationList(
    val total: Int,
    val items: List<ReconciliationItem> = emptyList()
)
