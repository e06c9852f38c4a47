/*
 * Sends a single-item list holding UpdateStatus.TerminalReconciling to the bound screen through
 * StatusScreen.dispatchCall when the lambda body runs. Entry points pass dispatch a fixed key pair
 * along with memory, clock, process or random readings, and dispatch turns them into a selector
 * choosing createLambda, forwardContinuation, runBody or createAndRun. createAndRun builds a new
 * instance through create and then dispatches it with Unit under invokeSuspend's key pair. Each
 * helper moves toggleState or mixState forward from the other by fixed steps modulo 128, and
 * several branch on the parity of the new value.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "UNUSED_VARIABLE",
    "UNUSED_EXPRESSION",
    "DIVISION_BY_ZERO",
    "unused"
)

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.StatusScreen
import ui.UpdateStatus

/**
 * This has the same shape as SessionAppUpdateLambda, with its own parameter order and key pairs for
 * dispatch. It reports TerminalReconciling.
 */
internal class SessionReconcilingLambda(
    private val screen: StatusScreen,
    continuation: Continuation<in SessionReconcilingLambda>
) : SuspendLambda(1, continuation as Continuation<Any?>), (Any?) -> Any? {

    /**
     * Read by runBody but never assigned in the shown code, so it stays 0.
     */
    private var label = 0

    companion object {
        /**
         * These counters are separate from SessionAppUpdateLambda's and are shared by all instances of
         * this class.
         */
        private var toggleState = 1
        /**
         * Set from toggleState plus a fixed step, modulo 128: plus 67 in runBody, plus 97 in
         * forwardContinuation and plus 25 in createAndRun. toggleState is in turn set from
         * mixState.
         */
        private var mixState = 0

        // Picks one of the implementations below from the key pair mixed with the noise values.
        @JvmStatic
        fun dispatch(
            first: Int,
            key: Int,
            args: Array<Any?>,
            second: Int,
            third: Int,
            keyComplement: Int,
            fourth: Int
        ): Any? {
            // Parameter order differs from SessionAppUpdateLambda: key sits second, args third and
            // keyComplement sixth, so call sites must be read against this signature.
            val notComplement = keyComplement.inv()
            val notFirst = first.inv()
            val maskedKey = (notComplement or key).inv()
            val notKey = key.inv()
            val keyMask = notKey or keyComplement
            val maskedFirst = (first or keyMask).inv()
            // unionTerm, crossTerm and keyTerm are bitwise combinations of first and the two key
            // halves, and each enters both inner and selector with its own coefficient.
            val unionTerm = (notComplement or notFirst).inv() or maskedKey or maskedFirst
            val crossTerm = maskedFirst or (notComplement or notKey or notFirst).inv()
            val keyTerm = keyMask.inv() or maskedKey
            // Products wrap modulo 2^32, and the selector depends on that wraparound just as in
            // SessionAppUpdateLambda.
            val sum = keyComplement + key + third + -573665793 * fourth + -1595597844 * second
            val sumSquared = sum * sum
            val inner = keyComplement * 2143800573 - 1595758 + key * 2143800249 + unionTerm * -324 +
                crossTerm * 324 + keyTerm * 162 + third * 2143800411 + fourth * 1405922725 +
                second * -1943733020 + sumSquared * 1827733504
            // Any selector value outside 1 to 3 falls through to createAndRun.
            val selector = -1787860089 * keyComplement + 959184896 + 1033409659 * key +
                -1473697548 * unionTerm + 1473697548 * crossTerm + -1410634874 * keyTerm +
                -377225216 * third + 1316749312 * fourth + 833617920 * second + 497221632 * sumSquared +
                inner * inner * -911933440
            // Selectors 1 and 2 are swapped relative to SessionAppUpdateLambda: here 1 creates and 2
            // forwards.
            return when (selector) {
                1 -> createLambda(args)
                2 -> forwardContinuation(args)
                3 -> runBody(args)
                else -> createAndRun(args)
            }
        }

        /**
         * args holds the instance and the resume value that invokeSuspend unwrapped from its
         * Result.
         */
        private fun runBody(args: Array<Any?>): Any? {
            val lambda = args[0] as SessionReconcilingLambda
            val result = args[1]
            val zero = 2 % 2
            val mix = mixState
            val shared = mix and 0x3d
            val union = -(-((mix xor 0x3d) or shared))
            // shared + union, where union is mix or 0x3d, gives mix + 61, so from mixState 0
            // toggleState becomes 61.
            val next = (shared xor union) + ((union and shared) shl 1)
            toggleState = next % 128
            val parity = next % 2
            COROUTINE_SUSPENDED
            val label = lambda.label
            if (result is Result.Failure) throw result.exception
            val toggle = toggleState
            // Simplifies to toggle + 67. From toggleState 61 it is 128, so mixState returns to 0
            // and the even path below builds the call.
            val nextToggle = ((toggle or 0x43) shl 1) - (toggle xor 0x43)
            mixState = nextToggle % 128
            if (nextToggle % 2 != 0) {
                val screen = lambda.screen
                listOf(UpdateStatus.TerminalReconciling)
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            // Five-slot argument array in the same layout SessionAppUpdateLambda uses: screen,
            // status list, two nulls and a trailing Int.
            val callArgs = arrayOfNulls<Any>(5)
            callArgs[0] = lambda.screen
            callArgs[1] = listOf(UpdateStatus.TerminalReconciling)
            callArgs[2] = null
            callArgs[3] = null
            // Continuing the trace from mixState 0, toggleState becomes 39 here and 53 after the
            // call.
            val counted = mixState + 39
            toggleState = counted % 128
            val countedParity = counted % 2
            // The trailing argument is 26, one of the two values SessionAppUpdateLambda may pass for its
            // status.
            callArgs[4] = 26
            val priority = Thread.currentThread().priority
            // Uses the same key pair, 1881857463 and -1881857461, and the same noise arguments as
            // SessionAppUpdateLambda's status call.
            StatusScreen.dispatchCall(
                Process.myPid(), callArgs, 1881857463,
                Process.getStartUptimeMillis().toInt(), -1881857461, priority,
                Runtime.getRuntime().freeMemory().toInt()
            )
            val unit = Unit
            val finalCount = mixState + 53
            toggleState = finalCount % 128
            if (finalCount % 2 == 0) {
                val crash = 97 / 0
            }
            // Returning Unit completes the body without suspending.
            return unit
        }

        /**
         * Sends the instance and continuation back through dispatch using the private
         * invoke(continuation) key pair, 627429866 and -627429866.
         */
        private fun forwardContinuation(args: Array<Any?>): Any? {
            val lambda = args[0] as SessionReconcilingLambda
            val continuationArg = args[1]
            val zero = 2 % 2
            val toggle = toggleState
            // (toggle xor 0x61) + 2 * (toggle and 0x61) is toggle + 97. From toggleState 1 it is
            // 98, which is even, so the first branch returns the forwarded result.
            val next = (toggle xor 0x61) + ((toggle and 0x61) shl 1)
            mixState = next % 128
            val parity = next % 2
            val continuation = continuationArg as Continuation<*>
            if (parity == 0) {
                val callArgs = arrayOf<Any?>(lambda, continuation)
                val nextInt = Random().nextInt()
                val pid = Process.myPid()
                val uid = Process.myUid()
                val forwarded = dispatch(
                    nextInt, 627429866, callArgs, Runtime.getRuntime().maxMemory().toInt(), pid,
                    -627429866, uid
                )
                val mix = mixState
                val shared = mix and 5
                // (mix and 5) + (mix or 5) is mix + 5, so with mixState 98 toggleState becomes
                // 103.
                val nextMix = shared + ((mix xor 5) or shared)
                toggleState = nextMix % 128
                val mixParity = nextMix % 2
                return forwarded
            }
            val callArgs = arrayOf<Any?>(lambda, continuation)
            val nextInt = Random().nextInt()
            val pid = Process.myPid()
            val uid = Process.myUid()
            val forwarded = dispatch(
                nextInt, 627429866, callArgs, Runtime.getRuntime().maxMemory().toInt(), pid,
                -627429866, uid
            )
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

        private fun createLambda(args: Array<Any?>): Any? {
            val lambda = args[0] as SessionReconcilingLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            // The new instance shares screen, takes the new continuation and starts at label 0.
            val created = SessionReconcilingLambda(lambda.screen, continuation as Continuation<SessionReconcilingLambda>)
            val mix = mixState
            val shared = mix and 0x49
            val union = -(-((mix xor 0x49) or shared))
            // union is mix or 0x49 and (union xor shared) is mix xor 0x49, so next is mix + 73,
            // and from mixState 0 toggleState becomes 73.
            val next = ((shared or union) shl 1) - (union xor shared)
            toggleState = next % 128
            val parity = next % 2
            return created
        }

        /**
         * Gets a new instance from create, then runs it by dispatching with Unit under
         * invokeSuspend's key pair, 1836673555 and -1836673552.
         */
        private fun createAndRun(args: Array<Any?>): Any? {
            val impl = args[0] as SessionReconcilingLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            // From toggleState 1, counted is 26, which is even, so the else branch supplies the
            // returned value.
            val counted = toggleState + 25
            mixState = counted % 128
            val parity = counted % 2
            val created = impl.create(continuation) as SessionReconcilingLambda
            val dispatched: Any?
            if (parity != 0) {
                val callArgs = arrayOf<Any?>(created, Unit)
                val uptime = SystemClock.uptimeMillis().toInt()
                val priority = Thread.currentThread().priority
                val startUptime = Process.getStartUptimeMillis().toInt()
                dispatched = dispatch(
                    uptime, 1836673555, callArgs, Process.getStartUptimeMillis().toInt(), priority,
                    -1836673552, startUptime
                )
                val crash = 57 / 0
            } else {
                val callArgs = arrayOf<Any?>(created, Unit)
                val uptime = SystemClock.uptimeMillis().toInt()
                val priority = Thread.currentThread().priority
                val startUptime = Process.getStartUptimeMillis().toInt()
                dispatched = dispatch(
                    uptime, 1836673555, callArgs, Process.getStartUptimeMillis().toInt(), priority,
                    -1836673552, startUptime
                )
            }
            return dispatched
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.value is passed unwrapped so that runBody can detect and rethrow a
        // Result.Failure.
        val args = arrayOf<Any?>(this, result.value)
        val uptime = SystemClock.uptimeMillis().toInt()
        val priority = Thread.currentThread().priority
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(
            uptime, 1836673555, args, Process.getStartUptimeMillis().toInt(), priority,
            -1836673552, startUptime
        )
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val nextInt = Random().nextInt()
        val pid = Process.myPid()
        val uid = Process.myUid()
        return dispatch(
            nextInt, 627429866, args, Runtime.getRuntime().maxMemory().toInt(), pid, -627429866,
            uid
        )
    }

    /**
     * Entry point from the function type, with key pair -626937738 and 626937740, distinct from
     * the other three call sites.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val tid = Process.myTid()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(
            maxMemory, -626937738, args, Process.getStartElapsedRealtime().toInt(), tid,
            626937740, startElapsed
        )
    }

    /**
     * The cast to Continuation<Unit> requires the dispatched path to return a continuation, and
     * createAndRun further casts it to this class.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, continuation)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(
            freeMemory, -1209863437, args, Process.myPid(), uptime, 1209863438, startElapsed
        ) as Continuation<Unit>
    }
}
