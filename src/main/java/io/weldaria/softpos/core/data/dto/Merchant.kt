package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Merchant(
    val id: String,
    val name: LocalizationField,
    val address: LocalizationField = LocalizationField()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        name.writeToParcel(parcel, flags)
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = object : Parcelable.Creator<Merchant> {
            override fun createFromParcel(parcel: Parcel): Merchant = Merchant(
                parcel.readString().orEmpty(),
                LocalizationField.CREATOR.createFromParcel(parcel),
                LocalizationField.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
        }
    }
}
