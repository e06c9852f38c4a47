/*
 * Coroutine body, taking one parameter, that moves a TerminalScreen into its reconciling state.
 * Every override, create, invoke and invokeSuspend, packs itself and its argument into an array
 * and calls the companion dispatch with a fixed key and check pair plus varying runtime readings.
 * dispatch mixes these into a selector: 1 runs the body, 2 creates a fresh lambda then runs it, 3
 * forwards to the private invoke path, and any other value builds a new lambda for the given
 * continuation. The body asks TerminalScreen.updateStateDefault for a reconciling state list and
 * returns Unit. Each body method rewrites the shared companion counters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package terminal

import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * host is the screen whose state the body updates; a copy made by createLambda keeps the same
 * host.
 */
internal class ReconcileStateLambda(
    private val host: TerminalScreen,
    continuation: Continuation<in ReconcileStateLambda>,
) : SuspendLambda(1, continuation as Continuation<Any?>), Function1<Any?, Any?> {
    /**
     * Read by runBody as the coroutine's current step.
     */
    private var label: Int = 0

    /**
     * Resumption entry: slot 1 carries the raw result value, which runBody checks for failure
     * before doing any work.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result.value)
        val randomValue = Random().nextInt(9588599)
        val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(android.os.Process.getElapsedCpuTime().toInt(), randomValue, 427777481,
            Thread.activeCount(), args, -427777480, startElapsed)
    }

    /**
     * Continuation-only entry, routed with its own key and check pair; invokeWithContinuation uses
     * the same pair.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(SystemClock.elapsedRealtime().toInt(), elapsed, 1454633208,
            android.os.Process.getStartUptimeMillis().toInt(), args, -1454633206, freeMemory)
    }

    /**
     * Function1 entry used to start the coroutine; its key and check pair differ from those of the
     * other entries.
     */
    override fun invoke(completion: Any?): Any? {
        val args = arrayOf<Any?>(this, completion)
        val priority = Thread.currentThread().priority
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(Random().nextInt(811064142), priority, 1961657609,
            android.os.Process.getStartUptimeMillis().toInt(), args, -1961657606, elapsed)
    }

    /**
     * Returns a new Continuation bound to completion; the cast assumes the chosen body method
     * returns one.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val pid = android.os.Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(Thread.activeCount(), pid, 1105062397, Random().nextInt(2142142978), args,
            -1105062397, elapsed) as Continuation<Unit>
    }

    companion object {
        // Step counters updated by each body method.
        private var flowState: Int = 1
        private var flowCounter: Int = 0

        // Picks a body method from an arithmetic mix of the arguments.
        @JvmStatic
        fun dispatch(noise: Int, jitter: Int, key: Int, drift: Int, args: Array<Any?>, check: Int, entropy: Int): Any? {
            val notCheck = check.inv()
            val notJitter = jitter.inv()
            val left = (notCheck or notJitter).inv() or (notCheck or key).inv() or (notJitter or key).inv()
            val middle = (jitter or notCheck).inv()
            val right = key or middle or (notJitter or check).inv()
            // sum combines every numeric argument with wrapping multiplication, and its square
            // enters both inner and selector.
            val sum = key + check + entropy + -393945980 * noise + 1728320405 * drift
            val square = sum * sum
            val inner = key * -252835662 - 192251156 + check * -252834676 + left * -493 + middle * -493 + right * 493 +
                entropy * -252835169 + noise * 1574575612 + drift * 147979147 + square * -1426456576
            val selector = -1552544754 * key + 1566572544 + -1100352524 * check + left * -226096115 +
                -226096115 * middle + 226096115 * right + -1326448640 * entropy + 2076180480 * noise +
                -877658112 * drift + 214302720 * square + inner * inner * 2075787264
            // Only the exact values 1, 2 and 3 pick the first three bodies; every other selector,
            // including negatives, creates a lambda.
            return when (selector) {
                1 -> runBody(args)
                2 -> invokeCreated(args)
                3 -> invokeWithContinuation(args)
                else -> createLambda(args)
            }
        }

        /**
         * Slot 0 is the lambda and slot 1 is the resume value passed to invokeSuspend.
         */
        private fun runBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconcileStateLambda
            val rawResult = args[1]
            val padding = 2 % 2
            val state = flowState
            // The and-term plus the or-term equals state + 0x2d, so with flowState 1 flowCounter
            // becomes 46.
            val next = (state and 0x2d) + (state or 0x2d)
            flowCounter = next % 128
            val parity = next % 2
            COROUTINE_SUSPENDED
            val label = lambda.label
            // Rethrows the failure held in the resume value, so a failed resume never reaches
            // updateStateDefault.
            Result<Any?>(rawResult).throwOnFailure()
            val host = lambda.host
            val stepState = flowState
            // Equals stepState + 0x25: twice (stepState or 0x25) minus (stepState xor 0x25); the
            // parity of step sets flag.
            val step = ((stepState or 0x25) shl 1) - (stepState xor 0x25)
            flowCounter = step % 128
            val list: List<*>
            val flag: Boolean
            // Both branches build the same one-element list holding TerminalReconciling; only the
            // flag differs.
            if (step % 2 != 0) {
                list = listOf(TerminalState.TerminalReconciling)
                flag = true
            } else {
                list = listOf(TerminalState.TerminalReconciling)
                flag = false
            }
            val lastState = flowState
            val common = lastState and 0x2d
            // Reduces to lastState + 0x2d: the xor part plus the shifted common bits, since
            // subtracting the inverted value and then 1 adds it back.
            val last = ((lastState or 0x2d) and common.inv()) - (-(-(common shl 1))).inv() - 1
            flowCounter = last % 128
            val unit: Unit
            if (last % 2 != 0) {
                // Arguments for updateStateDefault in the positions it reads: host, flag, three
                // nulls, the state list and the integer 26.
                val forwarded = arrayOf<Any?>(host, flag, null, list, null, null, 26)
                val threadId = Thread.currentThread().id.toInt()
                val uid = android.os.Process.myUid()
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                TerminalScreen.updateStateDefault(threadId, Thread.activeCount(), uid, cpuTime, -2070580642, forwarded, 2070580645)
                unit = Unit
                val crash = 87 / 0
            } else {
                val forwarded = arrayOf<Any?>(host, flag, null, list, null, null, 26)
                val threadId = Thread.currentThread().id.toInt()
                val uid = android.os.Process.myUid()
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                TerminalScreen.updateStateDefault(threadId, Thread.activeCount(), uid, cpuTime, -2070580642, forwarded, 2070580645)
                unit = Unit
            }
            return unit
        }

        /**
         * Repackages the lambda and continuation and sends them back through dispatch with the
         * private invoke's key pair.
         */
        private fun invokeWithContinuation(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ReconcileStateLambda
            val continuation = args[1]
            val padding = 2 % 2
            // The parity of step is computed but not used, so this path does not branch.
            val step = flowCounter + 119
            flowState = step % 128
            val parity = step % 2
            forwarded[1] = continuation as Continuation<*>
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            // The result is whatever the selected body returns, returned unchanged after the
            // counters are updated.
            val result = dispatch(SystemClock.elapsedRealtime().toInt(), elapsed, 1454633208,
                android.os.Process.getStartUptimeMillis().toInt(), forwarded, -1454633206, freeMemory)
            val state = flowState
            val common = state and 0x6b
            // common plus (state or 0x6b) equals state + 0x6b, so flowState 0 gives flowCounter
            // 107.
            val end = common + ((state xor 0x6b) or common)
            flowCounter = end % 128
            val endParity = end % 2
            return result
        }

        /**
         * Mirrors how a suspend lambda is invoked: create a fresh instance, then run it with Unit
         * as the resume value.
         */
        private fun invokeCreated(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val lambda = args[0] as ReconcileStateLambda
            val continuation = args[1] as Continuation<*>
            val padding = 2 % 2
            val state = flowState
            val common = state and 0x61
            val step = ((state or 0x61) and common.inv()) + (common shl 1)
            flowCounter = step % 128
            val parity = step % 2
            // The new instance, not this one, is resumed, so each invocation starts from a freshly
            // created lambda.
            forwarded[0] = lambda.create(continuation) as ReconcileStateLambda
            forwarded[1] = Unit
            val randomValue = Random().nextInt(9588599)
            val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
            // Uses invokeSuspend's key and check pair so the new instance's body runs through
            // dispatch.
            val result = dispatch(android.os.Process.getElapsedCpuTime().toInt(), randomValue, 427777481,
                Thread.activeCount(), forwarded, -427777480, startElapsed)
            val endState = flowState
            val endCommon = endState and 0x39
            // merged equals endState or 0x39, and end is endCommon plus merged, which equals
            // endState + 0x39.
            val merged = -(-((endState xor 0x39) or endCommon))
            val end = (endCommon xor merged) + ((merged and endCommon) shl 1)
            flowCounter = end % 128
            val endParity = end % 2
            return result
        }

        /**
         * Builds a copy bound to the given continuation; this is the path create relies on.
         */
        private fun createLambda(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconcileStateLambda
            val continuation = args[1] as Continuation<in ReconcileStateLambda>
            val padding = 2 % 2
            // Shares host with the source lambda; label is not copied, so the copy starts at its
            // default value.
            val created = ReconcileStateLambda(lambda.host, continuation)
            val counter = flowCounter
            val step = counter + 99
            flowState = step % 128
            val parity = step % 2
            val result: Continuation<Any?> = created
            // next equals counter + 0x4b, so with flowCounter 0 flowState becomes 75.
            val next = (counter and 0x4b) + (counter or 0x4b)
            flowState = next % 128
            if (next % 2 == 0) {
                val crash = 34 / 0
            }
            // Returned as a Continuation so create's cast to Continuation<Unit> applies.
            return result
        }
    }
}
