/*
 * Carries one required navigation argument, a ReconciliationData value, and rebuilds it from a
 * Bundle. fromBundle checks that the key exists, that the type can be stored in a Bundle, and that
 * the stored value is not null, throwing on each failure. Equality, hashing and text form depend
 * only on data.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.ReconciliationModels.ReconciliationData
import java.io.Serializable

public class GetReconciliationByUuidFragmentArgs(
    public val data: ReconciliationData,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetReconciliationByUuidFragmentArgs) {
            return false
        }
        // Two instances are equal exactly when their data values are equal, which matches hashCode
        // below.
        return this.data == other.data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "GetReconciliationByUuidFragmentArgs(data=" + data + ")"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): GetReconciliationByUuidFragmentArgs {
            // The class loader is set before reading so the stored value's class can be resolved.
            bundle.classLoader = GetReconciliationByUuidFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // Fails with UnsupportedOperationException when ReconciliationData is neither
            // Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ReconciliationData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReconciliationData::class.java)
            ) {
                throw UnsupportedOperationException(ReconciliationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val data = bundle.get("data") as ReconciliationData?
            if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return GetReconciliationByUuidFragmentArgs(data)
        }
    }
}
