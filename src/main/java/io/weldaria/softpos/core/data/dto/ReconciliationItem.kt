package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One row of the reconciliations list.
 */
@Parcelize
@Serializable
data class ReconciliationItem(
    val uuid: String,
    val created_at: String,
    val transactions_count: Int,
    val total_amount: String
) : Parcelable
