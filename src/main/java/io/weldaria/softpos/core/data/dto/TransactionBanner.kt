package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import io.weldaria.softpos.core.utils.enums.TransactionType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One row of the transactions list.
 */
@Parcelize
@Serializable
data class TransactionBanner(
    val uuid: String,
    val scheme: String,
    val pan: String,
    val amount_authorized: String,
    val currency: String,
    val transaction_type: TransactionType,
    val is_approved: Boolean,
    val is_reversed: Boolean,
    val is_reconciled: Boolean,
    val start_date: String,
    val start_time: String,
    val customer_reference_number: String? = null
) : Parcelable
