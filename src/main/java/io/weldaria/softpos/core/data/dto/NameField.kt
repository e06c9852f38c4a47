/*
 * Pairs a localized name with a non-null id of any type so that it can be both serialized and
 * passed through an Android Parcel.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NameField<T : Any>(val name: LocalizationField, val id: T): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name.writeToParcel(parcel, flags)
        // The id must be a type that Parcel.writeValue supports, or writing fails.
        parcel.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NameField<*>> = object : Parcelable.Creator<NameField<*>> {
            override fun createFromParcel(parcel: Parcel): NameField<*> {
                // Reads the fields in the order they were written; the type argument is not
                // stored, so the result is NameField<*>.
                return NameField(LocalizationField.CREATOR.createFromParcel(parcel), parcel.readValue(NameField::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<NameField<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
