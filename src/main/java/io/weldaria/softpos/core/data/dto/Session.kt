package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Session(
    val uuid: String,
    val status: String,
    val terminal_id: String? = null,
    val created_at: String? = null
) : Parcelable
