/*
 * Finishes the host activity on back press. The callback is enabled at construction.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import androidx.activity.OnBackPressedCallback

class DesfireResetBackCallback(private val activity: ResetDesfireActivity) : OnBackPressedCallback(true) {
    companion object Bitwise {
        // Counters driving the opaque branch checks.
        private var flowCounter = 1
        private var flowSeed = 0
    }

    override fun handleOnBackPressed() {
        val state = flowCounter
        val low = state and 0x49
        val mixed = (state xor 0x49) or low
        flowSeed = ((low xor mixed) + ((mixed and low) shl 1)) % 128
        activity.finish()
        val counter = flowCounter
        // This equals counter + 0x13. flowCounter is never assigned, so next is always 20, which
        // is even, and no exception is thrown.
        val next = (counter and 0x13) - (counter or 0x13).inv() - 1
        flowSeed = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException()
        }
    }
}
