/*
 * Rebuilds a receipt screen's navigation arguments from a Bundle: a required primary receipt and
 * an optional reversed receipt. fromBundle reads each key in turn, checks that TransactionReceipt
 * can be stored as Parcelable or Serializable, and throws when the primary receipt is missing or
 * null.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.io.Serializable

data class TransactionReceiptFragmentArgs(
    val primaryTransactionReceipt: TransactionReceipt, val reversedTransactionReceipt: TransactionReceipt?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionReceiptFragmentArgs {
            // The class loader is set before any read so the receipt classes can be resolved when
            // the bundle's contents are unparcelled.
            bundle.classLoader = TransactionReceiptFragmentArgs::class.java.classLoader
            val primaryTransactionReceipt: TransactionReceipt?
            if (bundle.containsKey("primaryTransactionReceipt")) {
                // The condition is true only when TransactionReceipt is neither Parcelable nor
                // Serializable, so it depends on the type and not on what the bundle holds.
                if (!Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java) && !Serializable::class.java.isAssignableFrom(
                        TransactionReceipt::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TransactionReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just below, as a missing key is
                // rejected in the else branch.
                primaryTransactionReceipt = bundle.get("primaryTransactionReceipt") as TransactionReceipt?
                if (primaryTransactionReceipt == null) {
                    throw IllegalArgumentException("Argument \"primaryTransactionReceipt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"primaryTransactionReceipt\" is missing and does not have an android:defaultValue")
            }
            val reversedTransactionReceipt: TransactionReceipt?
            if (bundle.containsKey("reversedTransactionReceipt")) {
                if (!Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java) && !Serializable::class.java.isAssignableFrom(
                        TransactionReceipt::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TransactionReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the primary receipt, a stored null is accepted here, and a missing key
                // also yields null.
                reversedTransactionReceipt = bundle.get("reversedTransactionReceipt") as TransactionReceipt?
            } else {
                reversedTransactionReceipt = null
            }
            return TransactionReceiptFragmentArgs(primaryTransactionReceipt, reversedTransactionReceipt)
        }
    }
}
