/*
 * Wraps another producer function so that its result is returned as a ViewModelStoreOwner. invoke
 * passes the instance in a one-element array, placed sixth among dispatch's parameters, along with
 * memory figures, CPU time and fixed constants. dispatch computes an integer and calls
 * ownerFromProducer when it equals 1, and ownerRedirect otherwise. ownerRedirect calls dispatch
 * again with another constant set. The companion counters are shared by all instances with no
 * locking.
 */
package delegates

import android.os.Process
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducerLambda(private val ownerProducer: () -> Any?) : Lambda<Any?>(0), () -> Any? {

    companion object {
        // Opaque-predicate state shared by the branch helpers.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Picks the target from the key arguments; the remaining values only add noise.
        @JvmStatic
        fun dispatch(
            seed: Int,
            mix: Int,
            drift: Int,
            jitter: Int,
            offset: Int,
            args: Array<Any?>,
            entropy: Int
        ): Any? {
            val notMix = mix.inv()
            // left and right are bitwise blends of mix, drift and offset. With notMix, linear and
            // square they feed inner and outcome in wrapping Int arithmetic.
            val left = ((notMix or drift) or offset).inv()
            val right = (offset.inv() or drift).inv() or (drift or mix).inv()
            val linear = drift + mix + jitter + 32217706 * seed + 238734613 * entropy
            val square = linear * linear
            val inner = drift * 1127137324 - 440746823 + mix * 1127135646 + left * 839 + notMix * -839 +
                right * 839 + jitter * 1127136485 + seed * 976419026 + entropy * 1106960329 +
                square * 279773184
            val outcome = -3446596 * drift - 528416768 + 677943110 * mix + left * 1806788795 +
                -1806788795 * notMix + 1806788795 * right + -1810235392 * jitter + -154927104 * seed +
                -131989504 * entropy + -1876361216 * square + inner * inner * -1943076864
            return if (outcome != 1) ownerRedirect(args) else ownerFromProducer(args)
        }

        private fun ownerRedirect(args: Array<Any?>): Any? {
            val self = args[0] as OwnerProducerLambda
            val current = primaryCounter
            // primaryCounter is never assigned in this class, so it stays 1. The steps reduce to
            // current + 63, giving next = 64, which is even, so the nested result is returned.
            val union = current or 0x3f
            val doubled = union shl 1
            val negated = -((current and 0x3f).inv() and union)
            val next = ((doubled or negated) shl 1) - (negated xor doubled)
            secondaryCounter = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(self)
                val tid = Process.myTid()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                return dispatch(
                    Process.myUid(),
                    1354286515,
                    -1354286514,
                    cpuTime,
                    tid,
                    forwarded,
                    Runtime.getRuntime().maxMemory().toInt()
                ) as ViewModelStoreOwner?
            }
            val forwarded = arrayOf<Any?>(self)
            val tid = Process.myTid()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            // On an odd value the nested call runs first, and NullPointerException is thrown after
            // it.
            dispatch(
                Process.myUid(),
                1354286515,
                -1354286514,
                cpuTime,
                tid,
                forwarded,
                Runtime.getRuntime().maxMemory().toInt()
            ) as ViewModelStoreOwner?
            throw NullPointerException()
        }

        private fun ownerFromProducer(args: Array<Any?>): Any? {
            val self = args[0] as OwnerProducerLambda
            val current = primaryCounter
            // An and plus an or of the same operands equals their sum, so secondaryCounter becomes
            // current + 49, which is 50.
            val sum = (current and 0x31) + (current or 0x31)
            secondaryCounter = sum % 128
            // The cast fails with ClassCastException if the producer returns something other than
            // a ViewModelStoreOwner. A null result passes through and is returned.
            val owner = self.ownerProducer.invoke() as ViewModelStoreOwner?
            val after = primaryCounter
            // Using ~x = -x - 1, this works out to after + 65, so secondaryCounter ends at 66. No
            // value here can cause a throw.
            val next = -2 - ((after and 0x42) + (after or 0x42)).inv()
            secondaryCounter = next % 128
            return owner
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val totalMemoryAgain = Runtime.getRuntime().totalMemory().toInt()
        // Constants fill mix and drift. The second totalMemory reading goes to jitter and the
        // first goes to offset.
        return dispatch(
            Runtime.getRuntime().freeMemory().toInt(),
            2064190493,
            -2064190493,
            totalMemoryAgain,
            totalMemory,
            args,
            Process.getElapsedCpuTime().toInt()
        )
    }

    private fun createOwner(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val tid = Process.myTid()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            Process.myUid(),
            1354286515,
            -1354286514,
            cpuTime,
            tid,
            args,
            Runtime.getRuntime().maxMemory().toInt()
        ) as ViewModelStoreOwner?
    }
}
