package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.Reconciliation
import java.io.Serializable

class ReconciliationFragmentDirections {
    companion object {
        /**
         * Wraps the given reconciliation in a private NavDirections type so callers only see the
         * interface; the result carries a fixed action id and a Bundle built from the receipt.
         */
        fun actionReconciliationFragmentToReconciliationReceiptFragment(
            reconciliationReceipt: Reconciliation,
        ): NavDirections {
            val directions: NavDirections =
                ActionReconciliationFragmentToReconciliationReceiptFragment(
                    reconciliationReceipt = reconciliationReceipt,
                )
            return directions
        }
    }

    private class ActionReconciliationFragmentToReconciliationReceiptFragment(
        private val reconciliationReceipt: Reconciliation,
    ) : NavDirections {
        /**
         * Fixed resource id of the navigation action, the same for every instance.
         */
        override val actionId: Int = 2131296354

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read of arguments, so callers get a separate
                // Bundle each time.
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored as
                // a Parcelable; either way the key is "reconciliationReceipt", which the receiving
                // side must read back.
                if (Parcelable::class.java.isAssignableFrom(Reconciliation::class.java)) {
                    result.putParcelable(
                        "reconciliationReceipt",
                        reconciliationReceipt as Parcelable,
                    )
                } else if (Serializable::class.java.isAssignableFrom(Reconciliation::class.java)) {
                    result.putSerializable(
                        "reconciliationReceipt",
                        reconciliationReceipt as Serializable,
                    )
                } else {
                    // The failure surfaces only when arguments is read, not when the directions
                    // are created.
                    throw UnsupportedOperationException(
                        StringBuilder()
                            .append(Reconciliation::class.java.name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.")
                            .toString(),
                    )
                }
                return result
            }

        /**
         * Hash and equality use only the receipt, since actionId never differs between instances.
         */
        override fun hashCode(): Int {
            return reconciliationReceipt.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionReconciliationFragmentToReconciliationReceiptFragment) return false
            return reconciliationReceipt == other.reconciliationReceipt
        }

        override fun toString(): String {
            val builder = StringBuilder("ActionReconciliationFragmentToReconciliationReceiptFragment(reconciliationReceipt=")
            builder.append(reconciliationReceipt)
            builder.append(")")
            return builder.toString()
        }
    }
}
