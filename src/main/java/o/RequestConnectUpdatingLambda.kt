/*
 * Implements a one-argument suspend lambda over a TerminalScreen whose body sends
 * TerminalScreen.updateStateDefault a seven-slot update carrying a one-element list of
 * TerminalState.TerminalUpdating, then completes with Unit. The companion dispatch folds a
 * constant pair and runtime readings into a selector and picks invokeFresh, invokeSuspendBody,
 * createCopy or invokeContinuation. invokeFresh creates a copy and resumes it with
 * Result.success(Unit) through the same call invokeSuspend makes. flowCounter and flowState are
 * shared by all instances.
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
 * A one-argument suspend lambda over a TerminalScreen. Every entry point packs (this, its
 * argument) into an array and routes it through dispatch.
 */
internal class RequestConnectUpdatingLambda(
    private val screen: TerminalScreen,
    continuation: Continuation<in RequestConnectUpdatingLambda>
) : SuspendLambda(1, continuation as Continuation<Any?>), (Any?) -> Any? {

    /**
     * label is only read in the body and never assigned here, so each copy runs the body from its
     * single starting state.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val firstRandom = Random().nextInt()
        val secondRandom = Random().nextInt()
        val threadCount = Thread.activeCount()
        // Each random value comes from a new Random instance; invokeFresh repeats this exact
        // constant pair when it resumes a fresh copy.
        return dispatch(-539274995, Random().nextInt(), firstRandom, secondRandom, args, threadCount, 539274997)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val threadId = Process.myTid()
        val threadCount = Thread.activeCount()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // invokeContinuation forwards its continuation with this same constant pair.
        return dispatch(-101094231, Process.myTid(), threadId, threadCount, args, maxMemory, 101094232)
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val startTime = Process.getStartElapsedRealtime().toInt()
        val threadId = Process.myTid()
        return dispatch(-1116817458, Process.getElapsedCpuTime().toInt(), cpuTime, startTime, args, threadId, 1116817458)
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // The cast means the routed result must be a Continuation, or ClassCastException is
        // thrown.
        return dispatch(45027839, Thread.currentThread().priority, startTime, cpuTime, args, totalMemory, -45027836) as Continuation<Unit>
    }

    companion object {
        // Rolling values that only steer the parity branches below.
        private var flowCounter = 1
        private var flowState = 0

        // Picks one of the implementations below from a value mixed out of the arguments.
        @JvmStatic
        fun dispatch(primary: Int, noise: Int, mask: Int, salt: Int, args: Array<Any?>, scale: Int, secondary: Int): Any? {
            val notSecondary = secondary.inv()
            val notPrimary = primary.inv()
            val eitherNot = notSecondary or notPrimary
            // maskTerm keeps bits set in both secondary and primary but not in mask; crossTerm
            // below keeps bits set in all three.
            val maskTerm = (eitherNot or mask).inv()
            val notMask = mask.inv()
            val mixedTerm = (notSecondary or primary).inv() or (notPrimary or notMask).inv() or (notPrimary or secondary).inv()
            val crossTerm = (notMask or eitherNot).inv()
            val sum = secondary + primary + salt + 1938118820 * scale + -1869228383 * noise
            val sumSquared = sum * sum
            val hash = secondary * 647972376 - 1941852458 + primary * 647972376 + maskTerm * 1702 + mixedTerm * 851 +
                crossTerm * 851 + salt * 647973227 + scale * -1260466036 + noise * 1557372491 + sumSquared * 1239351296
            val selector = secondary * -1046486968 + 2037645312 + -1046486968 * primary + 1604861810 * maskTerm +
                mixedTerm * -1345052743 + -1345052743 * crossTerm + 1903427584 * salt + -1907359744 * scale +
                1374945280 * noise + 1516044288 * sumSquared + hash * hash * 490405888
            // Any selector other than 1, 2 or 3 resumes through invokeContinuation.
            return when (selector) {
                1 -> invokeFresh(args)
                2 -> invokeSuspendBody(args)
                3 -> createCopy(args)
                else -> invokeContinuation(args)
            }
        }

        @JvmStatic
        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectUpdatingLambda
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val entryState = flowState
            val entryLow = entryState and 0x3d
            val entryHigh = entryState or 0x3d
            // Because low is entryState and 0x3d and high is entryState or 0x3d, their sum gives
            // entryNext as entryState plus 61.
            val entryNext = (entryLow and entryHigh) + (entryHigh or entryLow)
            flowCounter = entryNext % 128
            val entryParity = entryNext % 2
            COROUTINE_SUSPENDED
            val label = task.label
            // A failed result rethrows its exception here, before any update reaches the screen.
            result.throwOnFailure()
            val checkState = flowState
            // This is checkState plus 29: with flowState 0, checkNext is 29, flowCounter becomes
            // 29 and the odd parity continues to the update.
            val checkNext = (checkState xor 0x1d) + ((checkState and 0x1d) shl 1)
            flowCounter = checkNext % 128
            if (checkNext % 2 == 0) {
                val host = task.screen
                listOf(TerminalState.TerminalUpdating)
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            // The seven slots are filled by index. This task differs from RequestConnectNotAuthorizedLambda in
            // slot 3 (a one-element state list), slot 4 (left null) and slot 6 (26 rather than
            // 22).
            val updateArgs = arrayOfNulls<Any>(7)
            updateArgs[0] = task.screen
            // listOf builds a read-only list holding just the updating state, and it goes into
            // slot 3.
            val states = listOf(TerminalState.TerminalUpdating)
            updateArgs[1] = false
            updateArgs[2] = null
            updateArgs[3] = states
            updateArgs[4] = null
            updateArgs[5] = null
            updateArgs[6] = 26
            val uid = Process.myUid()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            // The same constant pair is used by RequestConnectNotAuthorizedLambda; only updateArgs
            // and the runtime readings differ.
            TerminalScreen.updateStateDefault(uid, -851508548, cpuTime, Runtime.getRuntime().freeMemory().toInt(), updateArgs, 851508555, uptime)
            val exitState = flowState
            val exitLow = exitState and 0x4d
            val exitHigh = -(-((exitState xor 0x4d) or exitLow))
            // This equals exitState plus 77; with flowState 0 it is 77, odd, so Unit is returned.
            val exitNext = ((exitLow or exitHigh) shl 1) - (exitHigh xor exitLow)
            flowCounter = exitNext % 128
            if (exitNext % 2 == 0) {
                val unit = Unit
                throw NullPointerException()
            }
            return Unit
        }

        @JvmStatic
        private fun createCopy(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectUpdatingLambda
            val continuation = args[1] as Continuation<Any?>
            val zero = 2 % 2
            // The copy keeps the same screen and the given completion. Its label starts at 0, so it
            // runs the body from the start.
            val copy: Continuation<Any?> = RequestConnectUpdatingLambda(task.screen, continuation)
            // With flowCounter 1, next is 20, flowState becomes 20 and the even parity returns the
            // copy.
            val next = flowCounter + 19
            flowState = next % 128
            if (next % 2 != 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return copy
        }

        @JvmStatic
        private fun invokeFresh(args: Array<Any?>): Any? {
            val forwardArgs = arrayOfNulls<Any>(2)
            val lambda = args[0] as RequestConnectUpdatingLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            val entryCounter = flowCounter
            val entryLow = entryCounter xor 0x5b
            val entryHigh = -(-((entryCounter and 0x5b) shl 1))
            // The two terms sum to entryCounter plus 91: with flowCounter 1, entryLow is 90 and
            // entryHigh is 2, so entryNext is 92.
            val entryNext = (entryLow and entryHigh) + (entryHigh or entryLow)
            flowState = entryNext % 128
            val entryParity = entryNext % 2
            // create goes through dispatch again; the cast requires the copy it yields to be this
            // class.
            forwardArgs[0] = lambda.create(continuation) as RequestConnectUpdatingLambda
            forwardArgs[1] = Result.success(Unit)
            val firstRandom = Random().nextInt()
            val secondRandom = Random().nextInt()
            val threadCount = Thread.activeCount()
            // Same constants as invokeSuspend, with the copy and Result.success(Unit) as the
            // first-resume value.
            val result = dispatch(-539274995, Random().nextInt(), firstRandom, secondRandom, forwardArgs, threadCount, 539274997)
            val exitState = flowState
            val exitLow = exitState and 0x6b
            val exitHigh = -(-((exitState xor 0x6b) or exitLow))
            val exitNext = ((exitLow or exitHigh) shl 1) - (exitHigh xor exitLow)
            flowCounter = exitNext % 128
            val exitParity = exitNext % 2
            return result
        }

        @JvmStatic
        private fun invokeContinuation(args: Array<Any?>): Any? {
            val forwardArgs = arrayOfNulls<Any>(2)
            forwardArgs[0] = args[0] as RequestConnectUpdatingLambda
            val continuation = args[1]
            val zero = 2 % 2
            val entryState = flowState
            val entryLow = entryState and 0x53
            val entryMixed = (entryState or 0x53) and entryLow.inv()
            val entryShifted = entryLow shl 1
            // entryMixed is entryState xor 0x53 and entryShifted is twice their common bits, so
            // entryNext is entryState plus 83.
            val entryNext = ((entryMixed or entryShifted) shl 1) - (entryMixed xor entryShifted)
            flowCounter = entryNext % 128
            val entryParity = entryNext % 2
            forwardArgs[1] = continuation as Continuation<*>
            val threadId = Process.myTid()
            val threadCount = Thread.activeCount()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val result = dispatch(-101094231, Process.myTid(), threadId, threadCount, forwardArgs, maxMemory, 101094232)
            val exitState = flowState
            val exitHigh = ((exitState xor 0x41) or (exitState and 0x41)) shl 1
            val exitLow = -((exitState.inv() and 0x41) or (exitState and 0x41.inv()))
            // exitHigh is twice (exitState or 0x41) and exitLow is minus (exitState xor 0x41), so
            // exitNext is exitState plus 65; with flowState 0 it is 65.
            val exitNext = (exitHigh and exitLow) + (exitLow or exitHigh)
            flowCounter = exitNext % 128
            val exitParity = exitNext % 2
            return result
        }
    }
}
