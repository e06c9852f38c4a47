/*
 * Builds the navigation action that leads from the reversal screen to the receipt details screen.
 * It packs a required primary receipt and an optional reversed receipt into a Bundle. Callers get
 * it only through the companion factory, because the constructor is private. Navigation then reads
 * actionId and arguments from the result.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.io.Serializable

class ActionReversalFragmentDirections private constructor() {
    private data class ActionReversalFragmentToTransactionReceiptDetailsFragment(
        val primaryTransactionReceipt: TransactionReceipt,
        val reversedTransactionReceipt: TransactionReceipt?
    ) : NavDirections {
        override val actionId: Int = R.id.action_reversalFragment_to_transactionReceiptDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage call is picked at runtime from the receipt type's interfaces.
                // Parcelable is checked first, so a type that implements both uses putParcelable.
                // A type that implements neither throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    result.putParcelable("primaryTransactionReceipt",
                            this.primaryTransactionReceipt as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    result.putSerializable("primaryTransactionReceipt",
                            this.primaryTransactionReceipt as Serializable)
                } else {
                    throw UnsupportedOperationException(TransactionReceipt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This line runs only after the first check passed, so it takes the same branch. A
                // null reversed receipt is cast to a nullable type and stored as a null entry
                // under its key.
                if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    result.putParcelable("reversedTransactionReceipt",
                            this.reversedTransactionReceipt as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    result.putSerializable("reversedTransactionReceipt",
                            this.reversedTransactionReceipt as Serializable?)
                }
                return result
            }

    }

    companion object {
        /**
         * This is the only way to create the action, and the returned NavDirections hides the
         * private data class.
         */
        fun actionReversalFragmentToTransactionReceiptDetailsFragment(primaryTransactionReceipt: TransactionReceipt,
                reversedTransactionReceipt: TransactionReceipt?): NavDirections =
                ActionReversalFragmentToTransactionReceiptDetailsFragment(primaryTransactionReceipt, reversedTransactionReceipt)
    }
}
