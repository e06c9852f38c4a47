/*
 * Rebuilds a fragment's navigation argument, a required non-null SessionData, from a Bundle. The
 * data class only holds the value, and fromBundle is the one path that fills it.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import o.SessionModels.SessionData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SessionFragmentArgs(
    val data: SessionData,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionFragmentArgs {
            // The class loader is set before reading so that the bundle can unparcel SessionData
            // using this class's own loader.
            bundle.classLoader = SessionFragmentArgs::class.java.classLoader
            val __data: SessionData?
            if (bundle.containsKey("data")) {
                // If SessionData is neither Parcelable nor Serializable, the read fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SessionData::class.java) ||
                    Serializable::class.java.isAssignableFrom(SessionData::class.java)
                ) {
                    __data =
                        bundle.get("data") as SessionData?
                } else {
                    throw UnsupportedOperationException(
                        SessionData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // constructor never receives null.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return SessionFragmentArgs(__data)
        }
    }
}
