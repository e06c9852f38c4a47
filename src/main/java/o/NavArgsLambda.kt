/*
 * Returns the argument Bundle of a held Fragment, and throws IllegalStateException naming the
 * fragment when it has none. Both instance methods put the instance in a one-element array and
 * pass it to the static copy, which computes a selector from its key arguments. A selector of 1
 * runs argumentsImpl and any other value runs invokeImpl. invokeImpl calls copy again with a
 * different key pair and casts the result to Bundle. The two companion counters are shared by
 * every instance and are rewritten on each pass.
 */
package o

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the arguments of [fragment] and fails when the fragment has none.
 */
class NavArgsLambda(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each update stores step % 128, so both counters stay within -127..127, and the parity of the
     * latest step decides which branch follows.
     */
    companion object {
        private var routeCounter = 1
        private var routeIndex = 0

        /**
         * Selects the body to run from the key arguments; the remaining arguments only add noise
         * that cancels out of the selector.
         */
        @JvmStatic
        fun copy(salt1: Int, args: Array<Any?>, salt2: Int, key: Int, salt3: Int, salt4: Int, keyOffset: Int): Any? {
            // mixA, mixB and mixC depend only on key, keyOffset and salt2, so salt1, salt3 and
            // salt4 enter only through sum and the linear terms.
            val notOffset = keyOffset.inv()
            val notSalt = salt2.inv()
            val mixA = (notOffset or notSalt).inv() or key
            val mixB = salt2 or notOffset
            val mixC = (salt2 or key).inv() or (((notOffset or key.inv()) or notSalt).inv() or (key or keyOffset).inv())
            // Kotlin Int arithmetic wraps on overflow, so products such as 764943627 * salt1 and
            // the squares reduce modulo 2^32 rather than failing.
            val sum = key + keyOffset + salt3 + 764943627 * salt1 + 189947931 * salt4
            val square = sum * sum
            val partial = key * 1860537600 + 224780607 + keyOffset * 1860537600 + mixA * 1034 + mixB * -517 + mixC * 517 +
                    salt3 * 1860538117 + salt1 * -1861700041 + salt4 * -831392377 + square * 995229696
            val selector = key * -973936384 - 801505280 + -973936384 * keyOffset + 1838296578 * mixA + 1228335359 * mixB +
                    -1228335359 * mixC + 2092695552 * salt3 + -1475084288 * salt1 + -1479278592 * salt4 + -626393088 * square +
                    partial * partial * 1053163520
            // Only an exact selector of 1 reaches argumentsImpl, and every other value, including
            // 0 and negatives, goes to invokeImpl.
            return if (selector != 1) invokeImpl(args) else argumentsImpl(args)
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as NavArgsLambda
            val shifted = routeIndex + 14
            // x.inv() + (x shl 1) equals x - 1, so step is routeIndex + 13; for example,
            // routeIndex 0 gives 13, which is odd.
            var step = shifted.inv() + (shifted shl 1)
            routeCounter = step % 128
            if (step % 2 != 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                // The nested call uses the key pair -2122031406 and 2122031407 and casts the
                // result to Bundle, so a non-Bundle result raises ClassCastException.
                val bundle = copy(SystemClock.elapsedRealtime().toInt(), forwarded, totalMemory, -2122031406, startElapsed,
                        Runtime.getRuntime().freeMemory().toInt(), 2122031407) as Bundle
                val counter = routeCounter
                // flipped is counter xor 0x55 and carry is twice (counter and 0x55), and the next
                // line adds them, giving counter + 85; from routeCounter 13 that is 98, which is
                // even, so the bundle is returned.
                val flipped = (counter and 0x55.inv()) or (counter.inv() and 0x55)
                val carry = -(-((counter and 0x55) shl 1))
                step = ((flipped or carry) shl 1) - (carry xor flipped)
                routeIndex = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return bundle
            }
            val forwarded = arrayOf<Any?>(lambda)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            copy(SystemClock.elapsedRealtime().toInt(), forwarded, totalMemory, -2122031406, startElapsed,
                    Runtime.getRuntime().freeMemory().toInt(), 2122031407) as Bundle
            throw NullPointerException()
        }

        /**
         * args[0] must be a NavArgsLambda. step is routeCounter + 103, and with routeCounter 1
         * that gives 104, which is even, so the arguments are read.
         */
        private fun argumentsImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as NavArgsLambda
            var step = routeCounter + 103
            routeIndex = step % 128
            if (step % 2 != 0) {
                lambda.fragment.arguments
                throw NullPointerException()
            }
            val arguments = lambda.fragment.arguments
                    ?: throw IllegalStateException("Fragment " + lambda.fragment + " has null arguments")
            // ((a or b) shl 1) - (a xor b) equals a + b, so step becomes routeIndex + 110 - 1,
            // which is routeIndex + 109.
            step = ((routeIndex or 0x6e) shl 1) - (routeIndex xor 0x6e) - 1
            val next = step % 128
            routeCounter = next
            val masked = next and 5
            val combined = next or 5
            // (masked and combined) is next and 5, and (combined or masked) is next or 5, so their
            // sum is next + 5.
            step = (masked and combined) + (combined or masked)
            routeIndex = step % 128
            return arguments
        }
    }

    /**
     * Wraps this instance and uses the key pair 587100605 and -587100605, while the other
     * arguments are runtime readings that vary between calls.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return copy(Process.getStartUptimeMillis().toInt(), args, freeMemory, 587100605, totalMemory,
                Process.getStartUptimeMillis().toInt(), -587100605)
    }

    /**
     * Uses the same key pair as the nested call in invokeImpl and casts the result to Bundle.
     */
    private fun invokeBundle(): Bundle {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return copy(SystemClock.elapsedRealtime().toInt(), args, totalMemory, -2122031406, startElapsed,
                Runtime.getRuntime().freeMemory().toInt(), 2122031407) as Bundle
    }
}
