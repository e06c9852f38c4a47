/*
 * Rebuilds a navigation argument holder from a Bundle that must hold a non-null Reconciliation
 * under "reconciliationReceipt". fromBundle sets the class loader, checks the key, reads the value
 * as Parcelable or Serializable and rejects null.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.weldaria.softpos.core.data.dto.Reconciliation
import java.io.Serializable

data class ReconciliationReceiptFragmentArgs(
    val reconciliationReceipt: Reconciliation
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReconciliationReceiptFragmentArgs {
            // The loader must be set before reading so the bundle can unmarshal Reconciliation.
            bundle.classLoader =
                ReconciliationReceiptFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("reconciliationReceipt")) {
                throw IllegalArgumentException("Required argument \"reconciliationReceipt\" is missing and does not have an android:defaultValue")
            }
            val reconciliationReceipt: Reconciliation?
            if (!Parcelable::class.java.isAssignableFrom(Reconciliation::class.java)) {
                reconciliationReceipt = if (Serializable::class.java.isAssignableFrom(Reconciliation::class.java)) {
                    bundle.get("reconciliationReceipt") as Reconciliation?
                } else {
                    throw UnsupportedOperationException(Reconciliation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                reconciliationReceipt =
                    bundle.get("reconciliationReceipt") as Reconciliation?
            }
            // A key stored with a null value passes the containsKey check, so null is rejected
            // here.
            if (reconciliationReceipt == null) {
                throw IllegalArgumentException("Argument \"reconciliationReceipt\" is marked as non-null but was passed a null value.")
            }
            return ReconciliationReceiptFragmentArgs(reconciliationReceipt)
        }
    }
}
