/*
 * Rebuilds a screen's single navigation argument from a Bundle. A missing key, a null value or a
 * ReconciliationData type that is neither Parcelable nor Serializable each throws instead of
 * returning.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReconciliationFragmentArgs(
    val data: ReconciliationData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReconciliationFragmentArgs {
            // Set before reading so the Bundle can resolve the app's ReconciliationData class when
            // unpacking it.
            bundle.classLoader = ReconciliationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(ReconciliationData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReconciliationData::class.java)) {
                throw UnsupportedOperationException(
                    "${ReconciliationData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of another type fails this cast with ClassCastException; a stored
            // null falls through to the throw.
            val data = bundle.get("data") as ReconciliationData?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")

            return ReconciliationFragmentArgs(data)
        }
    }
}
