/*
 * Builds a navigation action that carries one Reconciliation from the screen that fetches it by
 * UUID to the receipt screen. The companion factory wraps the value in a private NavDirections,
 * whose arguments getter builds a new Bundle on every read and stores the value under the
 * "reconciliationReceipt" key.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.weldaria.weldaria.sandbox.R
import io.weldaria.softpos.core.data.dto.Reconciliation
import java.io.Serializable

class ReconciliationReceiptFragmentDirections {

  private data class ActionGetReconciliationByUuidFragmentToReconciliationReceiptFragment(
    val reconciliationReceipt: Reconciliation
  ) : NavDirections {
    override val actionId: Int = R.id.action_getReconciliationByUuidFragment_to_reconciliationReceiptFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Reconciliation::class.java)) {
          result.putParcelable("reconciliationReceipt", this.reconciliationReceipt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Reconciliation::class.java)) {
          result.putSerializable("reconciliationReceipt", this.reconciliationReceipt as Serializable)
        } else {
          // This fails when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(Reconciliation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    @JvmStatic
    fun actionGetReconciliationByUuidFragmentToReconciliationReceiptFragment(reconciliationReceipt:
        Reconciliation): NavDirections =
        ActionGetReconciliationByUuidFragmentToReconciliationReceiptFragment(reconciliationReceipt)
  }
}
