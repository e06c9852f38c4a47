/*
 * Supplies the hosting activity's default ViewModelProvider.Factory for a Fragment as a
 * zero-argument function. invoke wraps this instance and calls the companion's dispatch with
 * runtime readings and two fixed selectors. dispatch folds these into one wrapping Int and goes to
 * createFactory or redispatch. redispatch repeats the call with the selector pair used by
 * produceFactory, and createFactory reads the factory from fragment.requireActivity(). The
 * companion's primaryState and secondaryState are shared across instances and rewritten modulo 128
 * at each step. Parity checks on them decide whether a result is returned or an exception is
 * thrown.
 */
package ui

import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Random
import kotlin.jvm.internal.Lambda

class FactoryProducer(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        // The selectors are the third and fourth arguments. The random number, memory and
        // elapsed-time readings only perturb the arithmetic in dispatch.
        return dispatch(Random().nextInt(1756253880), args, 266941478, -266941477, freeMemory,
            SystemClock.elapsedRealtime().toInt(), maxMemory) as ViewModelProvider.Factory
    }

    private fun produceFactory(): ViewModelProvider.Factory {
        val args = arrayOf<Any?>(this)
        val myTid = Process.myTid()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(SystemClock.uptimeMillis().toInt(), args, 2123394137, -2123394137, startUptime,
            Runtime.getRuntime().maxMemory().toInt(), myTid) as ViewModelProvider.Factory
    }

    companion object {
        private var primaryState = 1
        private var secondaryState = 0

        // Selects, from the two selector values, either the direct implementation or the re-dispatching one.
        @JvmStatic
        fun dispatch(noiseA: Int, args: Array<Any?>, selectorA: Int, selectorB: Int, noiseB: Int, noiseC: Int, noiseD: Int): Any? {
            val notB = selectorB.inv()
            val notA = selectorA.inv()
            val termA = (notA or noiseD).inv() or notB
            val termB = (notB or noiseD.inv() or selectorA).inv() or (notA or notB or noiseD).inv()
            val termC = (noiseD or selectorA).inv() or (selectorB or selectorA).inv()
            // Int products and sums wrap on overflow, so only their low 32 bits decide the
            // comparison.
            val sum = selectorB + selectorA + noiseB + -1520811122 * noiseA + 1880343047 * noiseC
            val square = sum * sum
            val mixed = selectorB * -660833811 - 1995073173 + selectorA * -660833531 + termA * -140 + termB * 140 +
                termC * 140 + noiseB * -660833671 + noiseA * 644061726 + noiseC * -2012083377 + square * -1027145728
            val selector = -88056299 * selectorB - 1254686720 + 875799021 * selectorA + -481927660 * termA +
                termB * 481927660 + 481927660 * termC + 393871360 * noiseB + -206831616 * noiseA +
                408289280 * noiseC + -683737088 * square + mixed * mixed * 814809088
            // Any selector other than exactly 1 goes straight to createFactory.
            return if (selector != 1) createFactory(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as FactoryProducer)
            val state = primaryState
            val low = state and 1
            val high = (state or 1) and low.inv()
            val carry = low shl 1
            // The bit steps reduce to state + 1: high is state xor 1, and carry holds the low bit
            // doubled.
            val next = (high xor carry) + ((high and carry) shl 1)
            secondaryState = next % 128
            val myTid = Process.myTid()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val factory = dispatch(SystemClock.uptimeMillis().toInt(), forwarded, 2123394137, -2123394137, startUptime,
                Runtime.getRuntime().maxMemory().toInt(), myTid) as ViewModelProvider.Factory
            val current = primaryState
            val flipped = (current and 0x2b.inv()) or (current.inv() and 0x2b)
            val carried = (current and 0x2b) shl 1
            // Stores (primaryState + 43) % 128. No parity check follows, so the factory from the
            // nested call is returned.
            secondaryState = ((flipped xor carried) + ((carried and flipped) shl 1)) % 128
            return factory
        }

        private fun createFactory(args: Array<Any?>): Any? {
            val producer = args[0] as FactoryProducer
            val state = primaryState
            val shared = state and 0x53
            val doubled = ((state xor 0x53) or shared) shl 1
            val negated = -((state or 0x53) and shared.inv())
            // doubled is twice (state or 0x53) and negated is -(state xor 0x53), so next is state
            // + 83. With primaryState 1 it is 84, which is even, and the throw is skipped.
            val next = ((doubled or negated) shl 1) - (negated xor doubled)
            secondaryState = next % 128
            val activity: ComponentActivity = producer.fragment.requireActivity()
            if (next % 2 != 0) {
                activity.defaultViewModelProviderFactory
                throw NullPointerException()
            }
            val factory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
            primaryState = (secondaryState + 103) % 128
            val current = secondaryState
            // Adds 0x3d to secondaryState: 84 + 61 = 145, which is odd, so the factory is returned
            // and primaryState becomes 17. The next call starts from 17.
            val sum = (current and 0x3d) + (current or 0x3d)
            primaryState = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return factory
        }
    }
}
