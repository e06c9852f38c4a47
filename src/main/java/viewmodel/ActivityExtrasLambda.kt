/*
 * Produces a fragment's activity's default CreationExtras through a zero-argument function. invoke
 * wraps this instance in a one-element array and calls the static dispatch with process readings
 * and a fixed constant pair. dispatch evaluates an Int expression over every argument. It hands
 * the array to createExtras when the result equals 1, and to redispatch otherwise. redispatch
 * calls dispatch again with invokeDirect's constants, so every returned value comes from
 * createExtras. The two counters live in the companion object, are shared by all instances, and
 * are rewritten on each pass without locking.
 */
package viewmodel

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The fragment is the only state the result depends on. Its activity is looked up on every call,
 * so invoking before attach or after detach throws IllegalStateException.
 */
class ActivityExtrasLambda(private val fragment: Fragment) : () -> CreationExtras? {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Returns the default [CreationExtras] of the [fragment]'s activity.
     */
    public override fun invoke(): CreationExtras? {
        val pid = Process.myPid()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val cpuTimeAgain = Process.getElapsedCpuTime().toInt()
        // pid fills noise and jitter, the second CPU reading fills entropy and the first fills
        // salt. The selector and mask constants differ from invokeDirect's pair.
        return dispatch(Process.myPid(), cpuTimeAgain, arrayOf(this), -469158838, 469158838, pid, cpuTime) as CreationExtras?
    }

    private fun invokeDirect(): CreationExtras {
        val startUptime = Process.getStartUptimeMillis().toInt()
        val startUptimeAgain = Process.getStartUptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // This casts to non-null CreationExtras, so a null from dispatch throws here, unlike the
        // nullable cast in invoke.
        return dispatch(Process.myPid(), totalMemory, arrayOf(this), -1061334799, 1061334800, startUptime, startUptimeAgain) as CreationExtras
    }

    companion object {
        // Rolling counters whose parity guards the trap branches below.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * Routes to [redispatch] or [createExtras] depending on the selector arguments.
         */
        @JvmStatic
        fun dispatch(noise: Int, entropy: Int, args: Array<Any?>, selector: Int, mask: Int, jitter: Int, salt: Int): Any? {
            val notMask = mask.inv()
            val notSelector = selector.inv()
            val notJitter = jitter.inv()
            val mixed = (notMask or notSelector or jitter).inv() or (notMask or notJitter or selector).inv()
            val merged = (jitter or notSelector).inv() or notMask or (notJitter or selector).inv()
            // Int products and the square wrap on overflow instead of throwing, so any inputs,
            // including zero or negatives, give a defined value.
            val sum = mask + selector + salt + 1112421973 * entropy + -1897213938 * noise
            val square = sum * sum
            val term = mask * 2010092721 + 1217064380 + selector * 2010090761 + mixed * -980 + notSelector * -980 +
                merged * 980 + salt * 2010091741 + entropy * -1378896031 + noise * 856652822 + square * 563281920
            // Only equality with 1 matters: 1 routes to createExtras, and any other value routes
            // to redispatch.
            return if (1216318437 * mask - 781189120 + -1395624931 * selector + mixed * -1305971684 +
                -1305971684 * notSelector + 1305971684 * merged + -89653248 * salt + -1446510592 * entropy +
                892338176 * noise + -1657864192 * square + term * term * -1077346304 != 1
            ) redispatch(args) else createExtras(args)
        }

        /**
         * Re-enters dispatch with a fresh array around the same instance. It therefore returns
         * only after a nested call reaches createExtras, and each nesting adds a stack frame.
         */
        private fun redispatch(args: Array<Any?>): Any? {
            val lambda = args[0] as ActivityExtrasLambda
            val remainder = 2 % 2
            val counter = primaryCounter
            // Adds 0x1b through xor plus shifted and. With primaryCounter 1, 1 xor 27 is 26 and (1
            // and 27) shl 1 is 2, giving 28, which is even and selects the second branch.
            val step = (counter xor 0x1b) + ((counter and 0x1b) shl 1)
            secondaryCounter = step % 128
            val extras: CreationExtras
            if (step % 2 != 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val startUptime = Process.getStartUptimeMillis().toInt()
                val startUptimeAgain = Process.getStartUptimeMillis().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                extras = dispatch(Process.myPid(), totalMemory, forwarded, -1061334799, 1061334800, startUptime, startUptimeAgain) as CreationExtras
                val trap = 94 / 0
            } else {
                val forwarded = arrayOf<Any?>(lambda)
                val startUptime = Process.getStartUptimeMillis().toInt()
                val startUptimeAgain = Process.getStartUptimeMillis().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                extras = dispatch(Process.myPid(), totalMemory, forwarded, -1061334799, 1061334800, startUptime, startUptimeAgain) as CreationExtras
            }
            val next = primaryCounter
            // Adds 0x23 to primaryCounter, read after the nested call has rewritten it. From 1 the
            // sum would be 36, so the exception below is skipped.
            val nextStep = (next xor 0x23) + ((next and 0x23) shl 1)
            secondaryCounter = nextStep % 128
            if (nextStep % 2 != 0) {
                throw NullPointerException()
            }
            return extras
        }

        private fun createExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as ActivityExtrasLambda
            val remainder = 2 % 2
            val counter = secondaryCounter
            val sum = (counter and 0x70) + (counter or 0x70)
            // Works out to secondaryCounter + 111, because (c and 0x70) + (c or 0x70) is c + 112
            // and sum.inv() + 2·sum is sum − 1. From 0 this stores 111.
            val step = sum.inv() + (sum shl 1)
            primaryCounter = step % 128
            val parity = step % 2
            val producer = lambda.extrasProducer
            val extras: CreationExtras = lambda.fragment.requireActivity().defaultViewModelCreationExtras
            val current = primaryCounter
            val shared = current and 0x6b
            val shifted = ((current xor 0x6b) or shared) shl 1
            val negated = -((current or 0x6b) and shared.inv())
            // Computes current + 0x6b: shifted is twice (current or 0x6b) and negated is minus
            // (current xor 0x6b). From 111 this gives 218, stored as 90; it is even, so no
            // exception follows.
            val next = (shifted and negated) + (negated or shifted)
            secondaryCounter = next % 128
            val nextParity = next % 2
            if (nextParity != 0) {
                throw NullPointerException()
            }
            val last = secondaryCounter
            // Reduces to last + 0x65, so 90 becomes 191, stored as 63 for the next call.
            val finalStep = ((last and 0x65.inv()) or (last.inv() and 0x65)) - (-(-((last and 0x65) shl 1))).inv() - 1
            primaryCounter = finalStep % 128
            val finalParity = finalStep % 2
            return extras
        }
    }
}
