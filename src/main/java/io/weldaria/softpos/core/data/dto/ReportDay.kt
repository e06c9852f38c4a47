package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReportDay(
    val day: String,
    val count: Int,
    val total: String
) : Parcelable
