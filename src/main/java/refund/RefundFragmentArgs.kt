/*
 * Wraps one required RefundModels.RefundData navigation argument and rebuilds it from a Bundle
 * under the key "data" through fromBundle. Equality, hashing and text all defer to that one value.
 */
package refund

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class RefundFragmentArgs(
    val data: RefundModels.RefundData
) : NavArgs {

    /**
     * Hash comes only from data, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RefundFragmentArgs) {
            return false
        }
        return data == other.data
    }

    override fun toString(): String {
        return "RefundFragmentArgs(data=" + data + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RefundFragmentArgs {
            // Sets the class loader before reading so the stored value's class can be resolved.
            bundle.classLoader = RefundFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // Rejects a type that is neither Parcelable nor Serializable, since a Bundle cannot
            // hold it.
            if (!Parcelable::class.java.isAssignableFrom(RefundModels.RefundData::class.java)) {
                if (!Serializable::class.java.isAssignableFrom(RefundModels.RefundData::class.java)) {
                    throw UnsupportedOperationException(RefundModels.RefundData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A present key holding null passes the containsKey check and is rejected just below.
            val data = bundle.get("data") as RefundModels.RefundData?
            if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return RefundFragmentArgs(data)
        }
    }
}
