/*
 * Runs a two-argument suspend lambda that, when resumed, checks whether a captured Fragment is
 * still added. If it is, the lambda hands the captured MotionEvent to TouchDispatcher.dispatch
 * and, when that returns true, makes two more dispatch calls that carry a Long from the first of
 * them. Each of the four entry points packs its receiver and arguments into an array and passes
 * it, with process and runtime readings, to the shared route function. route derives a selector
 * and calls one of four private implementations. The companion's two counters are shared by all
 * instances and rewritten by every implementation, and some of their parities decide whether an
 * implementation throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the fragment and event for the coroutine body; the 2 passed to SuspendLambda is its
 * arity, matching the two-parameter function type it also implements.
 */
internal class FragmentTouchTrackerCoroutine(
    private var fragment: Fragment,
    private var event: MotionEvent,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Every callee reads args[0] as the FragmentTouchTrackerCoroutine and the remaining slots by position, so this
        // order must be kept.
        val args = arrayOf<Any?>(this, result)
        // Priority, start uptime and thread id reach route only as seed values, while keyA and
        // keyB stay fixed for this entry point.
        val priority = Thread.currentThread().priority
        val startUptime = Process.getStartUptimeMillis().toInt()
        val tid = Process.myTid()
        return route(Random().nextInt(956536133), 1249737179, args, startUptime, -1249737177, tid, priority)
    }

    /**
     * Typed form of the lambda call; it uses the same fixed keys that invokeChecked passes when it
     * forwards its casted arguments to route.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return route(SystemClock.uptimeMillis().toInt(), -366730089, args, totalMemory, 366730090, freeMemory, cpuTime)
    }

    /**
     * Untyped entry used when the lambda is called as a function value; p1 and p2 go unchecked
     * into args[1] and args[2], and invokeChecked is the implementation that casts them to
     * CoroutineScope and Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val pid = Process.myPid()
        val threads = Thread.activeCount()
        val pidAgain = Process.myPid()
        return route(Random().nextInt(), -2109485937, args, threads, 2109485940, pidAgain, pid)
    }

    /**
     * Builds a fresh instance bound to completion. route's result is cast to Continuation<Unit>,
     * so the implementation it selects here must return a continuation, as createCopy does.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val tid = Process.myTid()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return route(Process.myTid(), -181017060, args, cpuTime, 181017060, freeMemory, tid) as Continuation<Unit>
    }

    companion object {
        // Opaque counters that steer the dummy branches below
        private var secondaryFlowState: Int = 0
        private var primaryFlowState: Int = 1

        // Dispatches to one of the implementations below by a selector computed from the arguments
        @JvmStatic
        fun route(
            seedA: Int, keyA: Int, args: Array<Any?>, seedB: Int,
            keyB: Int, seedC: Int, seedD: Int
        ): Any? {
            // Keys and seeds are combined through bitwise identities and multiplications that wrap
            // silently on Int overflow, so the selector is a pure function of the seven Int
            // arguments and needs no other state.
            val notKeyA = keyA.inv()
            val notKeyB = keyB.inv()
            val neitherKey = (notKeyA or notKeyB).inv()
            val termA = (notKeyA or seedD).inv() or neitherKey or (notKeyB or seedD).inv()
            val notSeedD = seedD.inv()
            val termB = (notKeyB or notSeedD).inv() or neitherKey
            val termC = (notSeedD or notKeyA).inv() or keyB
            val sum = keyA + keyB + seedB + -700610695 * seedC + -1151578525 * seedA
            val sumSquared = sum * sum
            val mixed = keyA * 323709325 - 650539883 + keyB * 323709049 + termA * 276 + termB * 276 + termC * 276 +
                    seedB * 323709601 + seedC * -499299047 + seedA * 1568885315 + sumSquared * -395509760
            val selector = 1165304685 * keyA + 1030029312 + -1366800679 * keyB + termA * -1762861932 +
                    termB * -1762861932 + -1762861932 * termC + -597557248 * seedB + -665714688 * seedC +
                    367394816 * seedA + 374145024 * sumSquared + mixed * mixed * -772603904
            // Any selector other than 1, 2 or 3 falls through to createCopy.
            return when (selector) {
                1 -> createAndResume(args)
                2 -> resume(args)
                3 -> invokeChecked(args)
                else -> createCopy(args)
            }
        }

        /**
         * Coroutine body: it unwraps the incoming result first, so a failed Result throws here
         * before the fragment is touched, and it returns Unit as the lambda's final value.
         */
        private fun resume(args: Array<Any?>): Any {
            val lambda = args[0] as FragmentTouchTrackerCoroutine
            val result = args[1]
            val state = secondaryFlowState
            val masked = state and 0x1d
            val merged = state or 0x1d
            val next = (masked and merged) + (merged or masked)
            primaryFlowState = next % 128
            // The outcome arrives boxed from invokeSuspend or as a plain value from createAndResume
            (result as? Result<*>)?.getOrThrow()
            val fragment = lambda.fragment
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val current = secondaryFlowState
            val flipped = current xor 0x13
            primaryFlowState = ((((current and 0x13) or flipped) shl 1) - (-flipped).inv() - 1) % 128
            // A fragment that is not added skips all TouchDispatcher work and goes straight to the
            // final counter update.
            if (fragment.isAdded) {
                val step = primaryFlowState + 29
                secondaryFlowState = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // The event travels alone in a one-element array, while the ints beside it are
                // runtime readings plus a pair of fixed keys.
                val eventArgs = arrayOf<Any?>(lambda.event)
                val tid = Process.myTid()
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val priority = Thread.currentThread().priority
                // The dispatch result is cast to Boolean, and only true leads to the two follow-up
                // calls.
                if (TouchDispatcher.dispatch(
                        tid, startElapsed, -2101325767, Random().nextInt(), 2101325779, priority, eventArgs
                    ) as Boolean
                ) {
                    val base = primaryFlowState
                    val branch = (base xor 0x3b) + ((base and 0x3b) shl 1)
                    secondaryFlowState = branch % 128
                    val uptime = SystemClock.uptimeMillis().toInt()
                    val startElapsedNow = Process.getStartElapsedRealtime().toInt()
                    val bound = Random().nextInt(1437991993)
                    // This call gets an empty argument array and its result is cast to Long, which
                    // is passed unchanged as the only element of the next dispatch call.
                    val timestamp = TouchDispatcher.dispatch(
                        uptime, startElapsedNow, 243839434, Process.myUid(), -243839424, bound, arrayOf<Any?>()
                    ) as Long
                    val seed = Random().nextInt()
                    val tidNow = Process.myTid()
                    val threads = Thread.activeCount()
                    TouchDispatcher.dispatch(
                        seed, tidNow, 53617552, Process.myPid(), -53617552, threads, arrayOf<Any?>(timestamp)
                    )
                    if (branch % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    val after = secondaryFlowState + 77
                    primaryFlowState = after % 128
                }
            }
            // Runs whether or not the fragment was added, so primaryFlowState is always rewritten
            // before a normal return.
            val last = secondaryFlowState
            val common = last and 0x19
            primaryFlowState = (((last or 0x19) and common.inv()) - (common shl 1).inv() - 1) % 128
            return Unit
        }

        /**
         * Casts the two untyped arguments, which throws on a value of another type. It then
         * forwards them to route with the typed invoke's keys and returns whatever that call
         * yields.
         */
        private fun invokeChecked(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentTouchTrackerCoroutine
            val scopeArg = args[1]
            val completionArg = args[2]
            val state = secondaryFlowState
            val next = (state and 0x40) + (state or 0x40) - 1
            primaryFlowState = next % 128
            val scope = scopeArg as CoroutineScope
            val completion = completionArg as Continuation<*>
            val forwarded = arrayOf<Any?>(lambda, scope, completion)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val any = route(
                SystemClock.uptimeMillis().toInt(), -366730089, forwarded, totalMemory,
                366730090, freeMemory, cpuTime
            )
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return any
        }

        /**
         * Builds a new instance through create and resumes it by calling route with Unit as the
         * result and the same keys invokeSuspend uses. The value that call returns is passed back,
         * so a suspension marker from the body would reach the caller unchanged.
         */
        private fun createAndResume(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentTouchTrackerCoroutine
            val scope = args[1] as CoroutineScope
            val completion = args[2] as Continuation<*>
            val state = primaryFlowState
            val masked = state and 0x71
            val merged = (state xor 0x71) or masked
            val next = ((masked or merged) shl 1) - (merged xor masked)
            secondaryFlowState = next % 128
            val created = lambda.create(scope, completion) as FragmentTouchTrackerCoroutine
            val resumeArgs = arrayOf<Any?>(created, Unit)
            val priority = Thread.currentThread().priority
            val startUptime = Process.getStartUptimeMillis().toInt()
            val tid = Process.myTid()
            val any = route(
                Random().nextInt(956536133), 1249737179, resumeArgs, startUptime,
                -1249737177, tid, priority
            )
            // The parity test uses next as computed before the nested route call, even though that
            // call may rewrite both counters.
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            val current = primaryFlowState
            val after = (current xor 0x4b) + ((current and 0x4b) shl 1)
            secondaryFlowState = after % 128
            return any
        }

        /**
         * Makes a new instance with the same fragment and event but bound to the given completion.
         * args[1] is ignored, and the caller receives the copy rather than this instance.
         */
        private fun createCopy(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentTouchTrackerCoroutine
            val completion = args[2] as Continuation<*>
            val copy = FragmentTouchTrackerCoroutine(lambda.fragment, lambda.event, completion)
            val state = primaryFlowState
            val next = (state xor 0x31) + ((state and 0x31) shl 1)
            secondaryFlowState = next % 128
            val masked = state and 0x79
            val spread = (state or 0x79) and masked.inv()
            val doubled = masked shl 1
            val after = (spread xor doubled) + ((spread and doubled) shl 1)
            // Both writes in this method target secondaryFlowState, so only this second value
            // remains, and primaryFlowState is left untouched.
            secondaryFlowState = after % 128
            return copy
        }
    }
}
