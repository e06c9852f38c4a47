package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A text the server sends in each of the receipt's languages.
 */
@Serializable
data class LocalizationField(
    val en: String = "",
    val ar: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ar)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizationField> = object : Parcelable.Creator<LocalizationField> {
            override fun createFromParcel(parcel: Parcel): LocalizationField =
                LocalizationField(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<LocalizationField?> = arrayOfNulls(size)
        }
    }
}
