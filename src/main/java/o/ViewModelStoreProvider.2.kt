/*
 * Hands out the ViewModelStore of the wrapped ComponentActivity through a non-null Function0.
 * invoke sends the instance, in a one-slot array, with thread count, uid and elapsed time to
 * compute, which chooses loadKey or clearStore by an arithmetic test. loadKey reads viewModelStore
 * from the activity; clearStore re-enters compute with fixed constants and returns the nested
 * result. Both paths write companion counters shared by every instance, kept modulo 128.
 */
package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import java.util.Random

class ViewModelStoreProvider(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * The non-null cast means a null from compute makes invoke throw.
     */
    override fun invoke(): ViewModelStore {
        val signal = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val value = Random().nextInt(805188202)
        return compute(activeCount, android.os.Process.myUid(), -1029802031, signal,
                SystemClock.elapsedRealtime().toInt(), 1029802032, value) as ViewModelStore
    }

    private fun invoke2(): ViewModelStore? {
        val signal = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val activeCountAgain = Thread.activeCount()
        return compute(activeCount, Runtime.getRuntime().freeMemory().toInt(), 25761923, signal,
                android.os.Process.myPid(), -25761923, activeCountAgain) as ViewModelStore?
    }

    companion object {
        private var counterA: Int = 1
        private var counterB: Int = 0

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, beta: Int, gamma: Int, signal: Array<Any?>, delta: Int, epsilon: Int, zeta: Int): Any? {
            // termB is alpha or not gamma, and termC is alpha and gamma and not epsilon.
            val notGamma = gamma.inv()
            val notAlphaOrGamma = alpha.inv() or notGamma
            val termA = epsilon.inv() or notAlphaOrGamma.inv()
            val termB = alpha or notGamma
            val termC = (notAlphaOrGamma or epsilon).inv()
            val seed = gamma + epsilon + zeta + 1075552530 * beta + -1519595880 * delta
            val seedSquared = seed * seed
            val mix = gamma * 251836610 + 257048825 + epsilon * 251838484 + termA * 937 + termB * -937 + termC * 937 +
                    zeta * 251837547 + beta * 1710852742 + delta * -1855850104 + seedSquared * -1244921856
            // Any value but 1 leads to loadKey; exactly 1 leads to clearStore.
            return if (-1050772794 * gamma - 1639710720 + -2116975300 * epsilon + termA * -533101253 + 533101253 * termB +
                    -533101253 * termC + -1583874048 * zeta + -189792256 * beta + 1111490560 * delta +
                    1415839744 * seedSquared + mix * mix * -1300496384 != 1) {
                loadKey(signal)
            } else {
                clearStore(signal)
            }
        }

        private fun loadKey(signal: Array<Any?>): Any? {
            val provider = signal[0] as ViewModelStoreProvider
            val state = counterB
            // flipped plus carried equals state + 101, and the doubled-or minus xor form below
            // computes that sum; from counterB 0, counterA is 101 and the even branch is skipped.
            val flipped = (state and 0x65.inv()) or (state.inv() and 0x65)
            val carried = -(-((state and 0x65) shl 1))
            val step = ((flipped or carried) shl 1) - (carried xor flipped)
            counterA = step % 128
            val activity = provider.thisViewModels
            if (step % 2 == 0) {
                activity.viewModelStore
                throw NullPointerException()
            }
            val viewModelStore = activity.viewModelStore
            // counterA is overwritten with counterB + 31, which is 31 from 0 and odd.
            val next = counterB + 31
            counterA = next % 128
            if (next % 2 == 0) {
                val trap = 77 / 0
            }
            return viewModelStore
        }

        private fun clearStore(signal: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(signal[0] as ViewModelStoreProvider)
            // counterA becomes counterB + 73; the nested call below may reach loadKey, which
            // writes counterA again.
            val step = counterB + 73
            counterA = step % 128
            val activeCount = Thread.activeCount()
            val activeCountAgain = Thread.activeCount()
            val store = compute(activeCount, Runtime.getRuntime().freeMemory().toInt(), 25761923, forwarded,
                    android.os.Process.myPid(), -25761923, activeCountAgain) as ViewModelStore?
            val after = counterA
            // next is after + 37; if counterA is still 73, counterB becomes 110.
            val next = (after xor 0x25) + ((after and 0x25) shl 1)
            counterB = next % 128
            return store
        }
    }
}
