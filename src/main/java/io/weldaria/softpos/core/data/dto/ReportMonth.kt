/*
 * Groups one month of report data: a currency field, a month string and per-day entries.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize lets this pass through Android bundles; Serializable requires LocalizationField and
 * ReportDay to be serializable too.
 */
@Parcelize
@Serializable
data class ReportMonth(
    val currency: LocalizationField,
    val month: String,
    val days: List<ReportDay>
) : Parcelable
