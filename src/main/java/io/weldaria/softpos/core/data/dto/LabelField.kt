package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A receipt value with its localized label.
 */
@Serializable
data class LabelField<T : Any>(val label: LocalizationField, val value: T) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        label.writeToParcel(parcel, flags)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelField<*>> = object : Parcelable.Creator<LabelField<*>> {
            override fun createFromParcel(parcel: Parcel): LabelField<*> =
                LabelField(LocalizationField.CREATOR.createFromParcel(parcel), parcel.readValue(LabelField::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LabelField<*>?> = arrayOfNulls(size)
        }
    }
}
