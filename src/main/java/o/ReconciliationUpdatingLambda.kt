/*
 * Runs a one-argument suspend block for a TerminalScreen that asks the screen to move to the
 * TerminalUpdating state. Each of the four entry points (invokeSuspend, both invoke overloads and
 * create) puts itself and its argument into a two-element array. It then calls dispatch with a
 * fixed pair of key constants plus runtime readings such as memory, uptime, clock or random
 * numbers, and dispatch computes a selector and runs one of four private bodies. Every body reads
 * and rewrites the companion counters primaryFlowState and secondaryFlowState, which are shared by
 * all instances and all calls. The create-and-run body builds a fresh lambda and then re-enters
 * dispatch with a successful Unit result, so a start passes through create before the body runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import terminal.TerminalScreen

/**
 * Single-argument suspend lambda bound to one TerminalScreen. Every entry point packs this and
 * its argument into a two-slot array and routes it through dispatch, which picks the body from the
 * arguments.
 */
internal class ReconciliationUpdatingLambda(
    private val controller: TerminalScreen,
    continuation: Continuation<in ReconciliationUpdatingLambda>
) : SuspendLambda(1, continuation as Continuation<Any?>), Function1<Any?, Any?> {

    /**
     * Read by invokeSuspendBody as the resume point; nothing in this class ever changes it from 0,
     * so the body runs as a single step.
     */
    private var label = 0

    /**
     * Called by the coroutine machinery with the previous step's result. It uses the same key pair
     * as the run step inside createAndRun; only the memory and start-uptime noise differs between
     * calls.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val freeFirst = Runtime.getRuntime().freeMemory().toInt()
        val freeSecond = Runtime.getRuntime().freeMemory().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(Process.getStartUptimeMillis().toInt(), freeSecond, -508103886, args, 508103887, maxMemory, freeFirst)
    }

    /**
     * Takes the completion continuation. invokeBody passes the same key pair to dispatch, so the
     * public invoke reaches dispatch with the same keys as this overload.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val seed = Random().nextInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(Random().nextInt(), totalMemory, 1317632737, args, -1317632735, freeMemory, seed)
    }

    /**
     * Function1 entry point; its key pair is used by no other caller, and its noise values are
     * clock and memory readings taken at call time.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(Runtime.getRuntime().maxMemory().toInt(), uptime, -1689354019, args, 1689354019, startUptime, elapsed)
    }

    /**
     * The dispatch result is cast unchecked to Continuation<Unit>, so whichever body runs must
     * return a continuation, such as the fresh lambda from createBody.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val threadId = Thread.currentThread().id.toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Random().nextInt(), uptime, 1870446610, args, -1870446607, totalMemory, threadId) as Continuation<Unit>
    }

    companion object {
        // Opaque branch counters, updated on every call.
        private var primaryFlowState = 1
        /**
         * Every write stores a value reduced with % 128, and the body that runs next reads these
         * values back.
         */
        private var secondaryFlowState = 0

        // Selects the body to run from the mixed key and noise arguments.
        @JvmStatic
        fun dispatch(
            firstNoise: Int,
            secondNoise: Int,
            keyLow: Int,
            args: Array<Any?>,
            keyHigh: Int,
            thirdNoise: Int,
            fourthNoise: Int
        ): Any? {
            // These bitwise mixes of the keys and the fourth noise value only matter through their
            // combination in selector below.
            val orMix = keyLow or keyHigh or fourthNoise
            val maskedMix = (fourthNoise.inv() or keyHigh).inv() or keyLow
            val andNotMix = (keyLow.inv() or keyHigh).inv()
            val linearSum = keyLow + keyHigh + secondNoise + 1132004924 * thirdNoise + -2047965933 * firstNoise
            val linearSquare = linearSum * linearSum
            val mixedTerm = keyLow * -767560105 - 1188649921 + keyHigh * -767559017 + orMix * -544 + maskedMix * 544 +
                andNotMix * 544 + secondNoise * -767559561 + thirdNoise * 1544553956 + firstNoise * -1468578859 +
                linearSquare * -2108293120
            val selector = 1650805025 * keyLow - 289800192 + -1513965855 * keyHigh + -565098208 * orMix +
                maskedMix * 565098208 + 565098208 * andNotMix + -2079064064 * secondNoise + 1823473664 * thirdNoise +
                830210048 * firstNoise + -1143341056 * linearSquare + mixedTerm * mixedTerm * -2075787264
            // Only the exact values 1, 2 and 3 pick a named body; any other result, including one
            // that has wrapped around on overflow, falls through to invokeBody.
            return when (selector) {
                1 -> invokeSuspendBody(args)
                2 -> createAndRun(args)
                3 -> createBody(args)
                else -> invokeBody(args)
            }
        }

        /**
         * Unpacks the lambda and the Result and rethrows a failed Result through getOrThrow before
         * the screen is touched.
         */
        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconciliationUpdatingLambda
            val result = args[1]
            val unusedRemainder = 2 % 2
            val entryState = primaryFlowState
            val entryLow = entryState and 3
            val entry = ((entryState or 3) and entryLow.inv()) - (-(-(entryLow shl 1))).inv() - 1
            secondaryFlowState = entry % 128
            // Both branches call getOrThrow on the incoming result, so a failure surfaces
            // whichever way the parity falls.
            if (entry % 2 != 0) {
                COROUTINE_SUSPENDED
                val currentLabel = lambda.label
                (result as Result<*>).getOrThrow()
                val trap = 94 / 0
            } else {
                COROUTINE_SUSPENDED
                val currentLabel = lambda.label
                (result as Result<*>).getOrThrow()
            }
            val controller = lambda.controller
            // A one-element list, so the screen is asked to enter TerminalUpdating only.
            val states = listOf(TerminalState.TerminalUpdating)
            val callState = primaryFlowState
            val callMask = callState and 0x65
            val callMix = -(-((callState xor 0x65) or callMask))
            val callEntry = (callMask and callMix) + (callMix or callMask)
            secondaryFlowState = callEntry % 128
            if (callEntry % 2 != 0) {
                // Argument layout for updateStateDefault: controller, false, null, the state list,
                // null, null, then an int that differs by branch (102 here, 26 below).
                val callArgs = arrayOf<Any?>(controller, false, null, states, null, null, 102)
                val threadId = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                // The last two arguments are the fixed pair for TerminalScreen.updateStateDefault. The
                // first four are runtime readings: thread id, active thread count, uid and CPU
                // time.
                TerminalScreen.updateStateDefault(threadId, Thread.activeCount(), uid, cpuTime, -2070580642, callArgs, 2070580645)
            } else {
                val callArgs = arrayOf<Any?>(controller, false, null, states, null, null, 26)
                val threadId = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                TerminalScreen.updateStateDefault(threadId, Thread.activeCount(), uid, cpuTime, -2070580642, callArgs, 2070580645)
            }
            // Refreshes secondaryFlowState from primaryFlowState after the screen call; the parity
            // computed here does not change the return value.
            val afterCall = primaryFlowState
            val afterEntry = (afterCall and 0x57) - (-(-(afterCall or 0x57))).inv() - 1
            secondaryFlowState = afterEntry % 128
            val afterParity = afterEntry % 2
            val unit = Unit
            val finalState = secondaryFlowState
            val finalXor = finalState xor 0x75
            val finalShift = ((finalState and 0x75) or finalXor) shl 1
            val finalNegated = -finalXor
            val finalEntry = (finalShift and finalNegated) + (finalShift or finalNegated)
            primaryFlowState = finalEntry % 128
            if (finalEntry % 2 == 0) {
                throw NullPointerException()
            }
            // Returns Unit rather than COROUTINE_SUSPENDED, so the coroutine completes after this
            // single step.
            return unit
        }

        /**
         * Builds a new lambda for the same controller, bound to the given continuation; the
         * receiver is not reused, so each started coroutine has its own label.
         */
        private fun createBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconciliationUpdatingLambda
            val continuation = args[1] as Continuation<in ReconciliationUpdatingLambda>
            val unusedRemainder = 2 % 2
            val created = ReconciliationUpdatingLambda(lambda.controller, continuation)
            val state = primaryFlowState
            // (a and b) + (a or b) equals a + b, so entry is state + 0x45. With the initial
            // primaryFlowState of 1, entry = 1 + 70 - 1 = 70, secondaryFlowState becomes 70 and
            // parity is 0.
            val entry = (state and 0x46) + (state or 0x46) - 1
            secondaryFlowState = entry % 128
            val parity = entry % 2
            if (parity != 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Start path: creates a fresh lambda through create, then runs it with
         * Result.success(Unit).
         */
        private fun createAndRun(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconciliationUpdatingLambda
            val continuation = args[1] as Continuation<*>
            val unusedRemainder = 2 % 2
            val state = secondaryFlowState
            val stateXor = state xor 0x1b
            // This simplifies to state + 0x1b. With secondaryFlowState at 0, entry = 27 and
            // primaryFlowState becomes 27, which is odd.
            val entry = (((state and 0x1b) or stateXor) shl 1) - stateXor
            primaryFlowState = entry % 128
            val parity = entry % 2
            // create itself goes through dispatch, so the counters may change again before the
            // parity check below.
            val fresh = lambda.create(continuation) as ReconciliationUpdatingLambda
            // The odd-parity branch dispatches the fresh lambda with the invokeSuspend key pair,
            // returns that outcome and updates primaryFlowState once more.
            if (parity != 0) {
                val runArgs = arrayOf<Any?>(fresh, Result.success(Unit))
                val freeFirst = Runtime.getRuntime().freeMemory().toInt()
                val freeSecond = Runtime.getRuntime().freeMemory().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val outcome = dispatch(Process.getStartUptimeMillis().toInt(), freeSecond, -508103886, runArgs,
                    508103887, maxMemory, freeFirst)
                val exitState = secondaryFlowState
                val exitSum = (exitState and 0x12) + (exitState or 0x12)
                val exitEntry = exitSum.inv() + (exitSum shl 1)
                primaryFlowState = exitEntry % 128
                val exitParity = exitEntry % 2
                return outcome
            }
            val runArgs = arrayOf<Any?>(fresh, Result.success(Unit))
            val freeFirst = Runtime.getRuntime().freeMemory().toInt()
            val freeSecond = Runtime.getRuntime().freeMemory().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            dispatch(Process.getStartUptimeMillis().toInt(), freeSecond, -508103886, runArgs, 508103887, maxMemory, freeFirst)
            throw NullPointerException()
        }

        /**
         * Public invoke path: copies the lambda and the input into a new array and re-dispatches
         * it with the private invoke overload's key pair.
         */
        private fun invokeBody(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any?>(2)
            callArgs[0] = args[0] as ReconciliationUpdatingLambda
            val input = args[1]
            val unusedRemainder = 2 % 2
            val state = secondaryFlowState
            // (a and b) - (a or b).inv() - 1 equals a + b, because inv() is -x - 1. With
            // secondaryFlowState at 0, entry = 19 and primaryFlowState becomes 19.
            val entry = (state and 0x13) - (state or 0x13).inv() - 1
            primaryFlowState = entry % 128
            val parity = entry % 2
            // The input must be a Continuation; any other argument fails this cast before dispatch
            // is reached.
            callArgs[1] = input as Continuation<*>
            val seed = Random().nextInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val outcome = dispatch(Random().nextInt(), totalMemory, 1317632737, callArgs, -1317632735, freeMemory, seed)
            val exitState = primaryFlowState
            val exitLow = exitState and 0x77
            val exitMix = (exitState or 0x77) and exitLow.inv()
            val exitShift = exitLow shl 1
            // Updates secondaryFlowState on the way out; the outcome returned is the nested
            // dispatch result, unchanged.
            val exitEntry = (exitMix and exitShift) + (exitMix or exitShift)
            secondaryFlowState = exitEntry % 128
            val exitParity = exitEntry % 2
            return outcome
        }
    }
}
