package o

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.weldaria.sandbox.R

/** The receipt screen's host in ReceiptSuspendAction: the receipt screen itself, which reopens with a reversal's receipts. */
typealias ReceiptFragment = addSelectKanjiMode

/** The payment screens' way to the receipt screen (the global action of nav_payment). */
object ReceiptFragmentDirections {
    private class ActionToReceipt(
        private val primaryTransactionReceipt: TransactionReceipt,
        private val reversedTransactionReceipt: TransactionReceipt?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_transactionReceiptFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("primaryTransactionReceipt", primaryTransactionReceipt)
                putParcelable("reversedTransactionReceipt", reversedTransactionReceipt)
            }
    }

    @JvmStatic
    fun actionToReceipt(primaryTransactionReceipt: TransactionReceipt, reversedTransactionReceipt: TransactionReceipt?): NavDirections =
        ActionToReceipt(primaryTransactionReceipt, reversedTransactionReceipt)

    /** key1 + key2 of 1: actionToReceipt(args[0], args[1]). */
    @JvmStatic
    fun CardOption(key1: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, noise4: Int, key2: Int): Any? {
        if (key1 + key2 != 1) throw IllegalArgumentException("no member ${key1 + key2}")
        return actionToReceipt(args[0] as TransactionReceipt, args[1] as TransactionReceipt?)
    }
}

/**
 * Navigates when the current destination knows the action, so a second tap or a late coroutine
 * does not navigate twice; [fragment], when given, must still be added.
 */
fun NavController.CardOption(directions: NavDirections, fragment: Fragment? = null) {
    if (fragment != null && !fragment.isAdded) return
    if (currentDestination?.getAction(directions.actionId) == null && graph.getAction(directions.actionId) == null) return
    navigate(directions)
}
