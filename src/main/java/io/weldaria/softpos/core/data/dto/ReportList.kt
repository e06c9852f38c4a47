package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReportList(
    val total: Int,
    val items: List<ReportMonth> = emptyList()
)
