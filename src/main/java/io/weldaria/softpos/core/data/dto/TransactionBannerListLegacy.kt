/*
 * Carries a banner count and a banner list that kotlinx serialization and Android parcels can both
 * move, with the list always encoded even when empty. The parcel layout is count, list size, then
 * each banner's own parcel data, and CREATOR reads these back in that same order.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Holder for a list of parcelable banners.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TransactionBannerListLegacy(
    val count: Int,
    @EncodeDefault
    val transactionBanners: List<TransactionBannerLegacy> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Count is written as given, separately from the list size below.
        dest.writeInt(count)
        dest.writeInt(transactionBanners.size)
        transactionBanners.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionBannerListLegacy> =
            object : Parcelable.Creator<TransactionBannerListLegacy> {
                override fun createFromParcel(source: Parcel): TransactionBannerListLegacy {
                    val count = source.readInt()
                    // Banners are written as a size followed by each item, without null markers
                    val size = source.readInt()
                    // Presizes the list, e.g. size 3 allocates room for three banners.
                    val banners = ArrayList<TransactionBannerLegacy>(size)
                    repeat(size) {
                        // Fetches the banner's static CREATOR by reflection on every item and lets
                        // it consume that banner's bytes.
                        banners.add(@Suppress("UNCHECKED_CAST") (TransactionBannerLegacy::class.java.getField("CREATOR").get(null) as Parcelable.Creator<TransactionBannerLegacy>).createFromParcel(source))
                    }
                    return TransactionBannerListLegacy(count, banners)
                }

                override fun newArray(size: Int): Array<TransactionBannerListLegacy?> =
                    arrayOfNulls(size)
            }
    }
}
