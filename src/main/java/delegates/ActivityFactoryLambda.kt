/*
 * Supplies the hosting activity's default ViewModelProvider.Factory as a no-argument function
 * bound to one Fragment. invoke sends the instance, in a one-element array, to dispatch along with
 * fixed constants, random numbers, the uid and CPU time. dispatch computes an integer and routes
 * to factoryDefault when it equals 1, and to factoryBranch otherwise. factoryBranch calls dispatch
 * again with another constant set, then either returns that result or throws, depending on counter
 * parity. The companion counters are shared by all instances and threads with no locking.
 */
package delegates

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Random
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda(private val fragment: Fragment) : Lambda<Any?>(0), () -> Any? {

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
            // union, left and right are bitwise blends of seed, offset and entropy. With linear
            // and its square they feed inner and outcome, all in wrapping 32-bit Int arithmetic.
            val union = offset or seed
            val notEntropy = entropy.inv()
            val notOffset = offset.inv()
            val shared = (notEntropy or offset).inv()
            val left = (seed.inv() or notEntropy).inv() or (notOffset or entropy).inv() or shared
            val right = (entropy or (notOffset or seed)).inv() or shared
            val linear = offset + seed + mix + 1881146393 * jitter + -1035018111 * drift
            val square = linear * linear
            val inner = offset * -928100048 + 945860906 + seed * -928100048 + union * -189 + left * -189 +
                right * 189 + mix * -928100237 + jitter * -1331189957 + drift * 1329932787 +
                square * 1550319616
            val outcome = offset * -1924067824 - 304087040 + -1924067824 * seed + union * -674303503 +
                -674303503 * left + 674303503 * right + 1696595968 * mix + 1612709888 * jitter +
                -182452224 * drift + -1611137024 * square + inner * inner * 1690828800
            return if (outcome != 1) factoryBranch(args) else factoryDefault(args)
        }

        private fun factoryBranch(args: Array<Any?>): Any? {
            val self = args[0] as ActivityFactoryLambda
            val current = primaryCounter
            // flipped plus carry equals current + 77. From the initial 1 that is 78, which is
            // even, so the nested result is returned rather than thrown away.
            val flipped = (current and 0x4d.inv()) or (current.inv() and 0x4d)
            val carry = (current and 0x4d) shl 1
            val next = (flipped and carry) + (carry or flipped)
            secondaryCounter = next % 128
            if (next % 2 == 0) {
                // The nested dispatch gets the same instance but different constants in seed and
                // offset, so its routing is computed afresh.
                val forwarded = arrayOf<Any?>(self)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val pid = Process.myPid()
                val activeCount = Thread.activeCount()
                return dispatch(
                    1778182196,
                    pid,
                    forwarded,
                    Process.myPid(),
                    activeCount,
                    -1778182195,
                    freeMemory
                ) as ViewModelProvider.Factory?
            }
            val forwarded = arrayOf<Any?>(self)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val pid = Process.myPid()
            val activeCount = Thread.activeCount()
            // On an odd counter the nested call still runs before NullPointerException is thrown.
            dispatch(
                1778182196,
                pid,
                forwarded,
                Process.myPid(),
                activeCount,
                -1778182195,
                freeMemory
            ) as ViewModelProvider.Factory?
            throw NullPointerException()
        }

        private fun factoryDefault(args: Array<Any?>): Any? {
            val self = args[0] as ActivityFactoryLambda
            val current = primaryCounter
            val flipped = current xor 0x6d
            // This reduces to current + 109, so from 1 secondaryCounter becomes 110.
            val next = (((current and 0x6d) or flipped) shl 1) - (-flipped).inv() - 1
            secondaryCounter = next % 128
            // requireActivity throws IllegalStateException if the fragment has no activity. Unlike
            // factoryBranch, this path has no parity check that can throw.
            val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                self.fragment.requireActivity().defaultViewModelProviderFactory
            val shadow = secondaryCounter
            val advanced = shadow + 121
            primaryCounter = advanced % 128
            // mixed is shadow + 65, and this assignment replaces the value set two lines above.
            // From 110, primaryCounter ends at 175 % 128 = 47.
            val mixed = ((shadow or 0x41) shl 1) - (shadow xor 0x41)
            primaryCounter = mixed % 128
            return defaultViewModelProviderFactory
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        // Two separate Random instances supply the mix and drift values, so the routing input
        // differs from call to call.
        val nextInt = Random().nextInt()
        val uid = Process.myUid()
        return dispatch(863220329, nextInt, args, Random().nextInt(1392422601), uid, -863220329, cpuTime)
    }

    private fun createFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val pid = Process.myPid()
        val activeCount = Thread.activeCount()
        return dispatch(
            1778182196,
            pid,
            args,
            Process.myPid(),
            activeCount,
            -1778182195,
            freeMemory
        ) as ViewModelProvider.Factory?
    }
}
