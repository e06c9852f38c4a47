package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With no constructor properties, parceling and serialization carry no fields.
 */
@Serializable
@Parcelize
class TransactionReceipt() : Parcelable {


    /**
     * Companion fields are shared statics, never written to a parcel or serialized.
     */
    companion object {

        // Control-flow counters kept in step by the class's methods; no result depends on them.
        private var flowSeed: Int = 0
        private var flowCounter: Int = 1
    }

}
