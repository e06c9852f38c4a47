/*
 * Supplies the hosting activity's default ViewModel CreationExtras as a no-argument function bound
 * to one Fragment. invoke packs the instance into a one-element array and passes it to dispatch,
 * along with fixed constants and fresh readings such as uptime and thread id. dispatch computes an
 * integer and sends the array to one of two helpers: extrasFromFragment reads the extras from the
 * activity, while extrasRedirect passes the same instance back into dispatch. Both helpers rewrite
 * the companion counters, which every instance and thread shares with no locking, and they throw
 * when a counter comes out with the wrong parity.
 */
package delegates

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * The fragment is read only inside the companion helpers, which reach it by casting args[0] back
 * to this class.
 */
class ActivityCreationExtrasLambda(private val fragment: Fragment) : Lambda<Any?>(0), () -> Any? {
    private val extrasProducer: (() -> Any?)? = null

    companion object {
        // Opaque-predicate state shared by the branch helpers.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Picks the target from the key arguments; the remaining values only add noise.
        @JvmStatic
        fun dispatch(
            seed: Int,
            mix: Int,
            args: Array<Any?>,
            drift: Int,
            jitter: Int,
            offset: Int,
            entropy: Int
        ): Any? {
            // left, middle and right are bitwise blends of seed, mix and entropy. Together with
            // linear and its square they feed inner and outcome, all in Int arithmetic that wraps
            // silently on overflow.
            val notMix = mix.inv()
            val left = (entropy.inv() or notMix).inv() or (entropy or mix).inv() or (seed or mix).inv()
            val notSeed = seed.inv()
            val middle = (notSeed or mix).inv() or entropy
            val right = (mix or (entropy or seed)).inv() or (notMix or notSeed).inv()
            val linear = entropy + seed + drift + -373584967 * offset + -1711780345 * jitter
            val square = linear * linear
            val inner = entropy * 235012993 - 778813113 + seed * 235012993 + left * -632 + middle * 1264 +
                right * 632 + drift * 235013625 + offset * 915899377 + jitter * -1709701169 +
                square * 1974403072
            val outcome = entropy * 1075882953 + 1902575616 + 1075882953 * seed + -462509112 * left +
                925018224 * middle + 462509112 * right + 1538392064 * drift + -375259136 * offset +
                -1109524480 * jitter + 585564160 * square + inner * inner * -848756736
            // The comparison is against exactly 1: that value reaches extrasFromFragment, and
            // every other value goes to extrasRedirect.
            return if (outcome != 1) extrasRedirect(args) else extrasFromFragment(args)
        }

        private fun extrasRedirect(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ActivityCreationExtrasLambda)
            // primaryCounter changes only in extrasFromFragment. From its initial 1, next is 94,
            // so secondaryCounter becomes 94 and the even path below runs.
            val next = primaryCounter + 93
            secondaryCounter = next % 128
            val parity = next % 2
            val thread = Thread.currentThread()
            if (parity != 0) {
                val threadId = thread.id.toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                // On an odd value the nested dispatch still runs, its result is cast and dropped,
                // and ArithmeticException follows.
                dispatch(
                    -1103320086,
                    threadId,
                    forwarded,
                    uptime,
                    SystemClock.uptimeMillis().toInt(),
                    cpuTime,
                    1103320087
                ) as CreationExtras?
                throw ArithmeticException("/ by zero")
            }
            val threadId = thread.id.toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val extras = dispatch(
                -1103320086,
                threadId,
                forwarded,
                uptime,
                SystemClock.uptimeMillis().toInt(),
                cpuTime,
                1103320087
            ) as CreationExtras?
            val current = primaryCounter
            val common = current and 0x3b
            val union = current or 0x3b
            // Because common is contained in union, this equals common plus union, which is
            // current + 59. From 1 that gives 60, which is even, so the extras are returned.
            val mixed = ((common or union) shl 1) - (union xor common)
            secondaryCounter = mixed % 128
            if (mixed % 2 != 0) {
                throw NullPointerException()
            }
            return extras
        }

        private fun extrasFromFragment(args: Array<Any?>): Any? {
            val self = args[0] as ActivityCreationExtrasLambda
            val current = primaryCounter
            val common = current and 0x71
            // The expression works out to current + 113. From 1, next is 114, which is even, so
            // the throwing branch is skipped.
            val next = ((current or 0x71) and common.inv()) - (-(-(common shl 1))).inv() - 1
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // both here and on the read below.
                self.fragment.requireActivity().defaultViewModelCreationExtras
                throw NullPointerException()
            }
            val defaultViewModelCreationExtras: CreationExtras =
                self.fragment.requireActivity().defaultViewModelCreationExtras
            val shadow = secondaryCounter
            // An and plus an or of the same operands equals their sum, so sum is shadow + 97. From
            // 114 it is 211, which leaves primaryCounter at 83 and gives an odd sum, so nothing is
            // thrown.
            val sum = (shadow and 0x61) + (shadow or 0x61)
            primaryCounter = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return defaultViewModelCreationExtras
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val threadId = Thread.currentThread().id.toInt()
        val pid = Process.myPid()
        return dispatch(
            -2041840573,
            uptime,
            args,
            threadId,
            SystemClock.elapsedRealtime().toInt(),
            pid,
            2041840573
        )
    }

    /**
     * Uses the same fixed constant pair and cast as the nested call in extrasRedirect, and returns
     * the result with no checks of its own.
     */
    private fun createCreationExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            -1103320086,
            threadId,
            args,
            uptime,
            SystemClock.uptimeMillis().toInt(),
            cpuTime,
            1103320087
        ) as CreationExtras?
    }
}
