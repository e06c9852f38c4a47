/*
 * Builds the navigation action from the receipt screen to the receipt details screen, carrying a
 * required primary receipt and an optional reversed one. The companion factory returns a private
 * NavDirections whose arguments getter packs both receipts into a new Bundle on each read. Storage
 * is picked by checking the receipt type at runtime, and equals and hashCode compare the two
 * receipts.
 */
package receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.weldaria.sandbox.R
import java.io.Serializable

class TransactionReceiptFragmentDirections {

	private class ActionTransactionReceiptFragmentToTransactionReceiptDetailsFragment(
		private val primaryTransactionReceipt: TransactionReceipt,
		private val reversedTransactionReceipt: TransactionReceipt?
	): NavDirections {
		override val actionId: Int = R.id.action_transactionReceiptFragment_to_transactionReceiptDetailsFragment

		override fun hashCode(): Int {
			val result = primaryTransactionReceipt.hashCode()
			// Multiplies by 31 and adds 0 for a null reversed receipt, so a primary hash of 2 with
			// no reversed receipt gives 62.
			return result * 31 + (reversedTransactionReceipt?.hashCode() ?: 0)
		}

		override fun toString(): String =
			"ActionTransactionReceiptFragmentToTransactionReceiptDetailsFragment(primaryTransactionReceipt=$primaryTransactionReceipt, reversedTransactionReceipt=$reversedTransactionReceipt)"

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// Parcelable is checked first, so a type implementing both interfaces is stored as
				// Parcelable; a type implementing neither makes reading arguments throw.
				if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
					result.putParcelable("primaryTransactionReceipt", primaryTransactionReceipt as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
					result.putSerializable("primaryTransactionReceipt", primaryTransactionReceipt as Serializable)
				} else {
					throw UnsupportedOperationException("${TransactionReceipt::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				// The reversed receipt is optional, so it may be stored as null.
				if (Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
					result.putParcelable("reversedTransactionReceipt", reversedTransactionReceipt as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
					result.putSerializable("reversedTransactionReceipt", reversedTransactionReceipt as Serializable?)
				}
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ActionTransactionReceiptFragmentToTransactionReceiptDetailsFragment) return false
			if (primaryTransactionReceipt != other.primaryTransactionReceipt) return false
			if (reversedTransactionReceipt != other.reversedTransactionReceipt) return false
			return true
		}
	}

	companion object {
		/**
		 * Callers get the plain NavDirections interface, with actionId fixed to the details
		 * action.
		 */
		fun actionTransactionReceiptFragmentToTransactionReceiptDetailsFragment(primaryTransactionReceipt: TransactionReceipt, reversedTransactionReceipt: TransactionReceipt?): NavDirections = ActionTransactionReceiptFragmentToTransactionReceiptDetailsFragment(primaryTransactionReceipt, reversedTransactionReceipt)
	}
}
