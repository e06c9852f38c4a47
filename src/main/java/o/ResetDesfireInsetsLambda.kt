/*
 * Wraps a HostActivity in a one-argument function that sets up an InsetterDsl. Both invoke and
 * configure pack [this, argument] into an array and pass it to the companion's dispatch. Dispatch
 * combines two fixed keys with runtime values such as thread id, CPU time, uid and memory into a
 * selector. It then routes to applyInsets or invokeChecked. applyInsets registers a type-based
 * inset handler backed by a ResetDesfireSheetPaddingLambda over the same activity. flowCounter and
 * flowSeed live in the companion, so every instance and every call shares and advances them.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import android.os.Process
import dev.chrisbanes.insetter.InsetterDsl
import java.util.Random
import kotlin.jvm.internal.Lambda

class ResetDesfireInsetsLambda(private val activity: ResetDesfireActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    private fun configure(insetterDsl: InsetterDsl) {
        // The result is discarded. The key pair is the same one invokeChecked uses when it
        // re-dispatches.
        val args = arrayOf<Any?>(this, insetterDsl)
        val threadId = Thread.currentThread().id.toInt()
        dispatch(
            Thread.currentThread().id.toInt(), Random().nextInt(492277308),
            Process.getElapsedCpuTime().toInt(), 2117244703, -2117244703, threadId, args
        )
    }

    override fun invoke(p1: Any?): Any? {
        // The argument becomes args[1], which applyInsets casts to InsetterDsl, so any other type
        // fails with ClassCastException on that route.
        val args = arrayOf<Any?>(this, p1)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(
            Process.myTid(), Process.getStartUptimeMillis().toInt(),
            Process.myUid(), -490871749, 490871750, maxMemory, args
        )
    }

    companion object Bitwise {
        // Counters driving the opaque branch checks.
        private var flowCounter = 1
        private var flowSeed = 0

        // Chooses the implementation from a checksum of the arguments.
        @JvmStatic
        fun dispatch(
            noise0: Int,
            noise1: Int,
            noise2: Int,
            key0: Int,
            key1: Int,
            noise3: Int,
            args: Array<Any?>,
        ): Any? {
            val notKey1 = key1.inv()
            val notKey0 = key0.inv()
            val term1 = (noise3.inv() or notKey0).inv() or notKey1
            val term2 = key1 or notKey0
            val term3 = (noise3 or (notKey1 or notKey0)).inv() or (key0 or key1).inv()
            // Every product and sum wraps in 32-bit Int arithmetic. The selector is compared only
            // with 1, so every other value, including any overflowed one, goes to applyInsets.
            val sum = key0 + key1 + noise0 + 2049387148 * noise1 + -609071723 * noise2
            val square = sum * sum
            val inner = key0 * 335895516 - 1139737737 + key1 * 335898315 + term1 * 933 + term2 * -1866 +
                    term3 * 933 + noise0 * 335896449 + noise1 * -616405876 + noise2 * 126640917 +
                    square * 2020605952
            val selector = 1483459036 * key0 - 1284505600 + 2005429323 * key1 + term1 * 1605645861 +
                    1083675574 * term2 + 1605645861 * term3 + -1205862400 * noise0 + -243269632 * noise1 +
                    -895483904 * noise2 + -1334837248 * square + inner * inner * -544210944
            return if (selector != 1) applyInsets(args) else invokeChecked(args)
        }

        private fun applyInsets(args: Array<Any?>): Any? {
            val target = args[0] as ResetDesfireInsetsLambda
            val dsl = args[1] as InsetterDsl
            val state = flowSeed
            // This bit expression equals state + 0x5f. With flowSeed at its initial 0 it gives 95,
            // which is stored in flowCounter after % 128, and % 128 keeps the counters within
            // -127..127.
            val next = ((state and 0x5f.inv()) or (state.inv() and 0x5f)) - ((state and 0x5f) shl 1).inv() - 1
            flowCounter = next % 128
            val callback = ResetDesfireSheetPaddingLambda(target.activity)
            val counter = flowCounter
            val low = counter and 0x1b
            val high = (counter or 0x1b) and low.inv()
            val doubled = low shl 1
            // Here mixed equals counter + (counter and 0x1b). From counter 95, low is 27 and mixed
            // is 122, which is even, so navigationBars is passed as true and flowSeed becomes 122.
            val mixed = ((high or doubled) shl 1) - (high xor doubled)
            flowSeed = mixed % 128
            // An odd state leaves the navigation bars at their default.
            dsl.type(false, mixed % 2 == 0, false, false, false, false, false, false, callback)
            return null
        }

        private fun invokeChecked(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ResetDesfireInsetsLambda?
            val dsl = args[1]
            val state = flowSeed
            // This equals state + 7. From flowSeed 0 it gives 7, which is odd, so the arguments
            // are re-dispatched and Unit is returned.
            val next = ((state and 7.inv()) or (state.inv() and 7)) + ((state and 7) shl 1)
            flowCounter = next % 128
            val odd = next % 2
            forwarded[1] = dsl as InsetterDsl?
            if (odd != 0) {
                val threadId = Thread.currentThread().id.toInt()
                dispatch(
                    Thread.currentThread().id.toInt(), Random().nextInt(492277308),
                    Process.getElapsedCpuTime().toInt(), 2117244703, -2117244703, threadId, forwarded
                )
                return Unit
            }
            val threadId = Thread.currentThread().id.toInt()
            dispatch(
                Thread.currentThread().id.toInt(), Random().nextInt(492277308),
                Process.getElapsedCpuTime().toInt(), 2117244703, -2117244703, threadId, forwarded
            )
            throw NullPointerException()
        }
    }
}
