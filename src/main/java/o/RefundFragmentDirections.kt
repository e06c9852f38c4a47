/*
 * Gives the refund screen its navigation action, and the action it builds always carries a null
 * session.
 */
package o

import androidx.navigation.NavDirections
import o.RefundPayload.Data

class RefundFragmentDirections {
    companion object {
        fun actionRefundFragmentToTransactionReaderFragment(data: Data): NavDirections =
            ActionRefundFragmentToTransactionReaderFragment(data)
    }
}
