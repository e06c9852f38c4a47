package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A closed batch: the transactions it took in, summed per card scheme.
 */
@Parcelize
@Serializable
data class Reconciliation(
    val uuid: String,
    val tid: String,
    val created_at: String,
    val transactions_count: Int,
    val total_amount: String,
    val schemes: List<Scheme> = emptyList(),
    val transaction_uuids: List<String> = emptyList()
) : Parcelable {

    @Parcelize
    @Serializable
    data class Scheme(
        val name: String,
        val count: Int,
        val amount: String
    ) : Parcelable
}
