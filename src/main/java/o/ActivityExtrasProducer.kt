/*
 * Provides the hosting activity's default CreationExtras to a fragment as a zero-argument
 * function. invoke passes itself and runtime readings to dispatch, whose integer predicate sends
 * the call down one of two routes. fallbackExtras reads
 * requireActivity().defaultViewModelCreationExtras, while primaryExtras calls dispatch again with
 * resolveExtras' constants. stateEcb and stateCbc in the companion are shared by all instances and
 * step on each call, and both resolvers throw NullPointerException on one parity.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random

class ActivityExtrasProducer(
    private val fragment: Fragment
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val tid = Process.myTid()
        // key1 and key2 are the first and third arguments and here add to one; the process
        // readings fill the other slots.
        return dispatch(
            628573372,
            SystemClock.uptimeMillis().toInt(),
            -628573371,
            args,
            startTime,
            Process.getElapsedCpuTime().toInt(),
            tid,
        ) as CreationExtras
    }

    /**
     * Uses the same shape as invoke, but with keys that cancel and a random value in noise1;
     * primaryExtras inlines this call.
     */
    private fun resolveExtras(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            1719222921,
            Random().nextInt(661425339),
            -1719222921,
            args,
            cpuTime,
            Process.myPid(),
            elapsed,
        ) as CreationExtras
    }

    companion object {
        private var stateEcb: Int = 0

        private var stateCbc: Int = 1

        // Picks one of the two resolvers from an arithmetic predicate over the arguments.
        @JvmStatic
        fun dispatch(
            key1: Int,
            noise1: Int,
            key2: Int,
            args: Array<Any?>,
            noise2: Int,
            noise3: Int,
            noise4: Int,
        ): Any? {
            // The bitwise terms use key1, key2 and noise2 only; the sums and products wrap on Int
            // overflow.
            val leftTerm = (key1 or noise2).inv() or key2
            val notKey1 = key1.inv()
            val middleTerm = (key2.inv() or notKey1 or noise2).inv()
            val rightTerm = (noise2 or key2).inv() or (notKey1 or noise2.inv()).inv()
            val linear = key1 + key2 + noise4 + 1616745821 * noise1 + 2077170981 * noise3
            val square = linear * linear
            val mixed = key1 * -1558553916 + 318941677 + key2 * -1558553002 + leftTerm * -457 + middleTerm * 457 +
                rightTerm * 457 + noise4 * -1558553459 + noise1 * 397062201 + noise3 * 609114465 +
                square * -138936320
            // Any result but 1 selects fallbackExtras; exactly 1 selects primaryExtras.
            return if (-162656556 * key1 + 1587019776 + 806482222 * key2 + -484569389 * leftTerm +
                middleTerm * 484569389 + 484569389 * rightTerm + 321912832 * noise4 + -395313152 * noise1 +
                904921088 * noise3 + 345505792 * square + mixed * mixed * 1630011392 != 1
            ) {
                fallbackExtras(args)
            } else {
                primaryExtras(args)
            }
        }

        @JvmStatic
        private fun primaryExtras(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityExtrasProducer
            val zero = 2 % 2
            val state = stateCbc
            // The bracket is state + 0x46, and -2 - inv(x) equals x - 1, so next is state + 69.
            // From a stateCbc of 1 that is 70, which is even, so the second dispatch's result is
            // returned.
            val next = -2 - (((state or 0x46) shl 1) - (state xor 0x46)).inv()
            stateEcb = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                return dispatch(
                    1719222921,
                    Random().nextInt(661425339),
                    -1719222921,
                    forwarded,
                    cpuTime,
                    Process.myPid(),
                    elapsed,
                ) as CreationExtras
            }
            // When next is odd, the extras are still resolved and then dropped before the throw.
            val forwarded = arrayOf<Any?>(producer)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            dispatch(
                1719222921,
                Random().nextInt(661425339),
                -1719222921,
                forwarded,
                cpuTime,
                Process.myPid(),
                elapsed,
            ) as CreationExtras
            throw NullPointerException()
        }

        @JvmStatic
        private fun fallbackExtras(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityExtrasProducer
            val zero = 2 % 2
            // -2 - inv(x) gives x - 1, so next is stateCbc + 21, which is 22 from the initial 1
            // and skips the throwing branch.
            val next = -2 - (stateCbc + 22).inv()
            stateEcb = next % 128
            if (next % 2 != 0) {
                producer.extrasProducer
                // On the odd path the activity's extras are still read, so requireActivity can
                // throw IllegalStateException before the NullPointerException is reached.
                producer.fragment.requireActivity().defaultViewModelCreationExtras
                throw NullPointerException()
            }
            producer.extrasProducer
            val defaultViewModelCreationExtras = producer.fragment.requireActivity().defaultViewModelCreationExtras
            val current = stateEcb
            // An and plus the matching or equals the sum, so updated is current + 125. From 22
            // this gives 147, which is odd, so the extras are returned and stateCbc keeps 147 %
            // 128 = 19.
            val updated = (current and 0x7e) + (current or 0x7e) - 1
            stateCbc = updated % 128
            if (updated % 2 == 0) {
                throw NullPointerException()
            }
            return defaultViewModelCreationExtras
        }
    }
}
