/*
 * Implements a two-argument suspend lambda holding a HostActivity. Its coroutine entry points
 * (invoke, create, invokeSuspend) each pack their arguments with this into an array. They pass
 * that array to dispatch with their own fixed key pair. Dispatch turns the keys and runtime values
 * into a selector that picks one of four routines. The routines create a fresh instance, run
 * create and then the body, forward an invoke, or run the body. The body updates PreferencesHelper
 * from the activity's viewModel preferences. The companion's flowCounter and flowSeed are shared
 * by all instances and are advanced by every routine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package o

import io.weldaria.softpos.ResetDesfireActivity
import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResetDesfirePreferencesCoroutine(
    private val activity: ResetDesfireActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {

    companion object Bitwise {
        // Counters driving the opaque branch checks.
        private var flowCounter = 1
        private var flowSeed = 0

        // Chooses the implementation from a checksum of the arguments.
        @JvmStatic
        fun dispatch(
            noise0: Int,
            noise1: Int,
            key0: Int,
            noise2: Int,
            noise3: Int,
            args: Array<Any?>,
            key1: Int
        ): Any? {
            val term1 = (noise2.inv() or key0).inv()
            val term2 = (key0.inv() or key1.inv()).inv() or term1
            val term3 = key0 or key1
            val sum = key0 + key1 + noise3 + -39394691 * noise0 + -2104995841 * noise1
            val square = sum * sum
            val inner = key0 * 1773844906 - 1404835566 + key1 * 1773844906 + term1 * -613 + term2 * 613 +
                    term3 * 613 + noise3 * 1773845519 + noise0 * 1055723859 + noise1 * 1996616689 +
                    square * -1450508288
            val selector = key0 * -1880913482 + 198443008 + -1880913482 * key1 + -1126725195 * term1 +
                    term2 * 1126725195 + 1126725195 * term3 + -754188288 * noise3 + -1529085952 * noise0 +
                    -319553536 * noise1 + -289079296 * square + inner * inner * -778371072
            // Selector values 1, 2 and 3 pick forwardInvoke, createAndResume and newInstance.
            // Every other value, including any wrapped result, falls to resumeBody.
            return when (selector) {
                1 -> forwardInvoke(args)
                2 -> createAndResume(args)
                3 -> newInstance(args)
                else -> resumeBody(args)
            }
        }

        private fun resumeBody(args: Array<Any?>): Any? {
            val target = args[0] as ResetDesfirePreferencesCoroutine
            val state = flowCounter
            val low = state and 0x3b
            val mixed = (state xor 0x3b) or low
            // This equals state + 0x3b. With flowCounter at its initial 1, next is 60, which is
            // even, so the check passes and flowSeed becomes 60.
            val next = (low xor mixed) + ((mixed and low) shl 1)
            flowSeed = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            // This is reached only when next is even. It reads the activity's viewModel shared
            // preferences and hands them to PreferencesHelper.update.
            PreferencesHelper.update(target.activity.viewModel.getSharedPreferences())
            val counter = flowCounter
            // This equals counter + 0x35. flowCounter is unchanged so far, so from 1 it gives 54,
            // which is even, and flowSeed becomes 54.
            val shifted = ((counter and 0x35.inv()) or (counter.inv() and 0x35)) - ((counter and 0x35) shl 1).inv() - 1
            flowSeed = shifted % 128
            if (shifted % 2 != 0) {
                throw NullPointerException()
            }
            val seed = flowSeed
            val seedLow = seed and 0x51
            val seedHigh = (seed xor 0x51) or seedLow
            // This equals seed + 0x51. From flowSeed 54, seedLow is 16, seedHigh is 119 and last
            // is 135, so flowCounter becomes 7, which is odd, and Unit is returned.
            val last = (seedLow and seedHigh) + (seedHigh or seedLow)
            flowCounter = last % 128
            if (last % 2 == 0) {
                throw NullPointerException()
            }
            return Unit
        }

        private fun newInstance(args: Array<Any?>): Any? {
            val target = args[0] as ResetDesfirePreferencesCoroutine
            val completion = args[2] as Continuation<*>?
            val created = ResetDesfirePreferencesCoroutine(target.activity, completion)
            val state = flowSeed
            val next = (state and 0x4f) - (state or 0x4f).inv() - 1
            flowCounter = next % 128
            return created
        }

        private fun createAndResume(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val target = args[0] as ResetDesfirePreferencesCoroutine
            val scope = args[1] as CoroutineScope?
            val completion = args[2] as Continuation<*>
            val state = flowSeed
            val next = ((state or 3) shl 1) - (state xor 3)
            flowCounter = next % 128
            // This follows the SuspendLambda pattern: create a fresh continuation, then run it
            // through dispatch with invokeSuspend's key pair and Unit as the result. next here is
            // state + 3.
            forwarded[0] = target.create(scope, completion) as ResetDesfirePreferencesCoroutine
            forwarded[1] = Unit
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val activeCount = Thread.activeCount()
            val result = dispatch(
                Random().nextInt(1751700159), Process.myUid(), 1681444719, freeMemory,
                activeCount, forwarded, -1681444719
            )
            val seed = flowSeed
            val after = (seed xor 0x1d) + ((seed and 0x1d) shl 1)
            flowCounter = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun forwardInvoke(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as ResetDesfirePreferencesCoroutine?
            val scope = args[1]
            val completion = args[2]
            val state = flowSeed
            val flipped = state xor 0x7d
            val doubled = (state and 0x7d) shl 1
            // This equals state + 0x7d, so flowSeed 0 gives 125.
            val next = ((flipped or doubled) shl 1) - (doubled xor flipped)
            flowCounter = next % 128
            forwarded[1] = scope as CoroutineScope?
            forwarded[2] = completion as Continuation<*>?
            val random = Random().nextInt()
            val uptime = Process.getStartUptimeMillis().toInt()
            // Re-dispatches with the private invoke's key pair, forwarding scope and completion
            // unchanged.
            val result = dispatch(
                Process.myPid(), Process.myUid(), 1177635388, random, uptime,
                forwarded, -1177635386
            )
            val counter = flowCounter
            val after = (counter xor 0x1b) - ((counter and 0x1b) shl 1).inv() - 1
            flowSeed = after % 128
            return result
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // resumeBody reads only args[0], so the Result is carried into the array but not inspected
        // on that route.
        val args = arrayOf<Any?>(this, result)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(
            Random().nextInt(1751700159), Process.myUid(), 1681444719, freeMemory,
            activeCount, args, -1681444719
        )
    }

    private fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val random = Random().nextInt()
        val uptime = Process.getStartUptimeMillis().toInt()
        return dispatch(
            Process.myPid(), Process.myUid(), 1177635388, random, uptime, args,
            -1177635386
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The public entry uses its own key pair. The start uptime is read twice to fill two
        // separate slots.
        val args = arrayOf<Any?>(this, p1, p2)
        val uptime = Process.getStartUptimeMillis().toInt()
        val uptimeAgain = Process.getStartUptimeMillis().toInt()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(),
            1401343369, uptime, uptimeAgain, args, -1401343368
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The cast requires the chosen route to return a continuation. newInstance, for example,
        // returns a ResetDesfirePreferencesCoroutine built from completion.
        val args = arrayOf<Any?>(this, value, completion)
        val random = Random().nextInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(), Thread.currentThread().id.toInt(),
            -295674648, random, freeMemory, args, 295674651
        ) as Continuation<Unit>
    }
}
