/*
 * Rebuilds a screen's navigation arguments from a Bundle: a required primary transaction receipt
 * and an optional reversed one. fromBundle sets the bundle's class loader first, then reads each
 * key in turn, failing when the primary receipt is absent or null. It leaves the reversed receipt
 * null when its key is missing, and returns both in an immutable data class implementing NavArgs.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class TransactionReceiptDetailsFragmentArgs(
    val primaryTransactionReceipt: TransactionReceipt,
    val reversedTransactionReceipt: TransactionReceipt?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionReceiptDetailsFragmentArgs {
            // This must happen before any get, so that receipt objects stored in the bundle
            // resolve through this class's loader when the bundle is unpacked.
            bundle.classLoader = TransactionReceiptDetailsFragmentArgs::class.java.classLoader

            val primaryTransactionReceipt: TransactionReceipt
            if (!bundle.containsKey("primaryTransactionReceipt")) {
                throw IllegalArgumentException("Required argument \"primaryTransactionReceipt\" is missing and does not have an android:defaultValue")
            } else {

                // The test is on the TransactionReceipt type, not the stored value, so it gives
                // the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java) || Serializable::class.java.isAssignableFrom(
                        TransactionReceipt::class.java
                    )
                ) {
                    // A present key holding null fails like a missing key, only with a different
                    // message.
                    primaryTransactionReceipt =
                        bundle.get("primaryTransactionReceipt") as TransactionReceipt? ?: throw IllegalArgumentException("Argument \"primaryTransactionReceipt\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${TransactionReceipt::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            var reversedTransactionReceipt: TransactionReceipt? = null
            // Whether the key is absent or holds null, the result is the same: null.
            if (bundle.containsKey("reversedTransactionReceipt")) {
                if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java) || Serializable::class.java.isAssignableFrom(
                        TransactionReceipt::class.java
                    )
                ) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException.
                    reversedTransactionReceipt =
                        bundle.get("reversedTransactionReceipt") as TransactionReceipt?
                } else {
                    throw UnsupportedOperationException("${TransactionReceipt::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return TransactionReceiptDetailsFragmentArgs(
                primaryTransactionReceipt,
                reversedTransactionReceipt,
            )
        }
    }
}
