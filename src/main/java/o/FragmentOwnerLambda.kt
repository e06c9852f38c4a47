/*
 * Wraps a Fragment in a zero-argument Kotlin lambda whose result is that fragment. invoke and
 * invokeFragment each pack this lambda into a one-element array and call the companion dispatch
 * with a fixed constant pair plus runtime readings. dispatch folds those integers into a selector
 * and routes to readFragment when it equals 1 and to resolveFragment otherwise. resolveFragment
 * re-enters dispatch with invokeFragment's arguments, and the companion fields are shared by every
 * instance.
 */
package o

import android.os.Process
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(private val fragment: Fragment) : Lambda<Any?>(0), () -> Any? {

    /**
     * Memory and thread readings are taken fresh on every call; only the constant pair passed to
     * dispatch is fixed.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val threadCount = Thread.activeCount()
        return dispatch(totalMemory, -1330570432, Random().nextInt(), 1330570432, Thread.activeCount(), args, threadCount)
    }

    /**
     * The cast lets a null result through but throws ClassCastException for any value that is not
     * a Fragment.
     */
    private fun invokeFragment(): Fragment? {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(maxMemory, 1094526399, Process.getElapsedCpuTime().toInt(), -1094526398,
            Thread.currentThread().id.toInt(), args, freeMemory) as Fragment?
    }

    companion object {
        // Rolling values that only steer the parity branches below.
        private var flowCounter = 1
        private var flowState = 0

        // Picks one of the implementations below from a value mixed out of the arguments.
        @JvmStatic
        fun dispatch(primary: Int, secondary: Int, scale: Int, mask: Int, noise: Int, args: Array<Any?>, salt: Int): Any? {
            // All of this is wrapping Int arithmetic, so overflow is expected and the selector is
            // a 32-bit residue; the callers already cut their Long readings to Int.
            val notPrimary = primary.inv()
            val secondaryOrNotPrimary = secondary or notPrimary
            val neitherOrSecondary = (mask or primary).inv() or secondary
            val notMask = mask.inv()
            val mixedTerm = (primary or (mask or secondary)).inv() or
                ((notPrimary or notMask).inv() or (secondary.inv() or notMask).inv())
            val sum = mask + secondary + salt + 1609234610 * scale + 1307081305 * noise
            val sumSquared = sum * sum
            val hash = mask * 273352028 + 245730370 + secondary * 273352646 + secondaryOrNotPrimary * 309 +
                neitherOrSecondary * -618 + mixedTerm * 309 + salt * 273352337 + scale * -770635566 +
                noise * -73506199 + sumSquared * -2011693056
            val selector = -490261092 * mask - 1772093440 + 1576585830 * secondary + secondaryOrNotPrimary * 1033423461 +
                -2066846922 * neitherOrSecondary + 1033423461 * mixedTerm + 543162368 * salt + -2101346304 * scale +
                23068672 * noise + -2103967744 * sumSquared + hash * hash * 1080557568
            return if (selector != 1) resolveFragment(args) else readFragment(args)
        }

        @JvmStatic
        private fun readFragment(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentOwnerLambda
            val zero = 2 % 2
            // flowCounter is private and only read in this class, so it stays 1. Since (a and b) +
            // (a or b) equals a + b, next is counter plus 75: mixed is 74, carry is 2, next is 76,
            // flowState becomes 76 and parity is 0.
            val counter = flowCounter
            val mixed = counter xor 0x4b
            val carry = (counter and 0x4b) shl 1
            val next = (mixed and carry) + (mixed or carry)
            flowState = next % 128
            val parity = next % 2
            val fragment = lambda.fragment
            if (parity != 0) {
                throw NullPointerException()
            }
            val exitMixed = (counter and 0x61.inv()) or (counter.inv() and 0x61)
            val exitCarry = (counter and 0x61) shl 1
            // For counter 1, exitMixed is 96 and exitCarry is 2, so exitNext is 196 minus 98, or
            // 98; flowState becomes 98 and the fragment is returned.
            val exitNext = ((exitMixed or exitCarry) shl 1) - (exitCarry xor exitMixed)
            flowState = exitNext % 128
            if (exitNext % 2 != 0) {
                throw NullPointerException()
            }
            return fragment
        }

        @JvmStatic
        private fun resolveFragment(args: Array<Any?>): Any? {
            val forwardArgs = arrayOf<Any?>(args[0] as FragmentOwnerLambda)
            val zero = 2 % 2
            val counter = flowCounter
            val low = counter and 0x2d
            val high = -(-((counter xor 0x2d) or low))
            // For counter 1, low is 1 and high is 45, so next is 90 minus 44, or 46; the exit step
            // below then stores 16 in flowState.
            val next = ((low or high) shl 1) - (high xor low)
            flowState = next % 128
            val parity = next % 2
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val fragment = dispatch(maxMemory, 1094526399, Process.getElapsedCpuTime().toInt(), -1094526398,
                Thread.currentThread().id.toInt(), forwardArgs, freeMemory) as Fragment?
            val exitNext = flowCounter + 15
            flowState = exitNext % 128
            val exitParity = exitNext % 2
            return fragment
        }
    }
}
