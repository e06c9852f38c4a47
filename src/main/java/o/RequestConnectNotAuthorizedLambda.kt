/*
 * Implements a one-argument suspend lambda over a TerminalScreen whose body asks
 * TerminalScreen.updateStateDefault to apply a seven-slot state update and then completes with
 * Unit. Each override packs (this, argument) into a two-element array and calls the companion
 * dispatch with its own constant pair and runtime readings. dispatch turns these into a selector
 * and routes to invokeFresh, createCopy, invokeSuspendBody or invokeContinuation. invokeFresh
 * builds a copy through create and hands it Result.success(Unit) back through dispatch.
 * flowCounter and flowState are shared by all instances and rewritten on each route.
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
 * A one-argument suspend lambda over a TerminalScreen, built like RequestConnectUpdatingLambda but with
 * dispatch taking the array first.
 */
internal class RequestConnectNotAuthorizedLambda(
    private val screen: TerminalScreen,
    continuation: Continuation<in RequestConnectNotAuthorizedLambda>
) : SuspendLambda(1, continuation as Continuation<Any?>), (Any?) -> Any? {

    /**
     * label is only read by the body and never advanced in this class, so the body has a single
     * state; every copy from createCopy starts at 0.
     */
    private var label: Int = 0

    /**
     * The coroutine machinery calls this on resume. result holds the previous step's value or
     * failure, and the body checks it with throwOnFailure.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val pid = Process.myPid()
        val startTime = Process.getStartElapsedRealtime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(args, startTime, pid, 2138020496, SystemClock.uptimeMillis().toInt(), -2138020493, maxMemory)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val uid = Process.myUid()
        val realtime = SystemClock.elapsedRealtime().toInt()
        val bounded = Random().nextInt(1519898337)
        // nextInt with a bound returns a value from 0 up to but not including 1519898337, so this
        // input is never negative.
        return dispatch(args, realtime, uid, -1848287937, Process.myTid(), 1848287938, bounded)
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val priority = Thread.currentThread().priority
        val pid = Process.myPid()
        return dispatch(args, priority, startUptime, 1101101027, Random().nextInt(), -1101101027, pid)
    }

    /**
     * Coroutine starters call create to get a new instance bound to completion; the cast requires
     * the routed result to be a Continuation.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val threadId = Process.myTid()
        val startTime = Process.getStartElapsedRealtime().toInt()
        return dispatch(args, threadId, startUptime, -1138863294, Process.myUid(), 1138863296, startTime) as Continuation<Unit>
    }

    companion object {
        // Rolling values that only steer the parity branches below.
        private var flowCounter = 1
        private var flowState = 0

        // Picks one of the implementations below from a value mixed out of the arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, salt: Int, primary: Int, mask: Int, noise: Int, secondary: Int, scale: Int): Any? {
            // primaryOnly holds bits set in primary but not in mask, maskOnly holds bits in mask
            // but not in secondary, and maskXorSecondary is the exclusive or of mask and
            // secondary.
            val primaryOnly = (primary.inv() or mask).inv()
            val maskOnly = (mask.inv() or secondary).inv()
            val eitherOnly = maskOnly or primaryOnly
            val maskXorSecondary = maskOnly or (secondary.inv() or mask).inv()
            val sum = mask + secondary + salt + 762724209 * scale + 1201824936 * noise
            val sumSquared = sum * sum
            val hash = mask * 162561953 - 555857873 + secondary * 162559997 + primaryOnly * 1956 + eitherOnly * -1956 +
                maskXorSecondary * 978 + salt * 162560975 + scale * 701011807 + noise * 237771736 + sumSquared * -223608832
            val selector = -126223985 * mask + 43253760 + 1339426419 * secondary + -1465650404 * primaryOnly +
                1465650404 * eitherOnly + 1414658446 * maskXorSecondary + -1540882432 * salt + 1302855680 * scale +
                1514143744 * noise + 1905524736 * sumSquared + hash * hash * 703332352
            // Note the order: selector 2 creates a copy and 3 runs the body here, which is the
            // reverse of RequestConnectUpdatingLambda.
            return when (selector) {
                // Any selector other than 1, 2 or 3 goes to invokeContinuation.
                1 -> invokeFresh(args)
                2 -> createCopy(args)
                3 -> invokeSuspendBody(args)
                else -> invokeContinuation(args)
            }
        }

        @JvmStatic
        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectNotAuthorizedLambda
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val entryCounter = flowCounter
            val entryLow = entryCounter and 0x3f
            val entryHigh = -(-((entryCounter xor 0x3f) or entryLow))
            // This equals entryCounter plus 63. With flowCounter 1, low is 1 and high is 63, so
            // entryNext is 126 minus 62, or 64; flowState becomes 64 and the even parity continues
            // below.
            val entryNext = ((entryLow or entryHigh) shl 1) - (entryHigh xor entryLow)
            flowState = entryNext % 128
            if (entryNext % 2 != 0) {
                COROUTINE_SUSPENDED
                val label = task.label
                result.throwOnFailure()
                throw NullPointerException()
            }
            COROUTINE_SUSPENDED
            val label = task.label
            // throwOnFailure rethrows the exception carried by a failed result, so a failure from
            // the previous step surfaces before the screen is updated.
            result.throwOnFailure()
            val checkCounter = flowCounter
            val checkLow = checkCounter and 7
            val checkHigh = (checkCounter xor 7) or checkLow
            val checkNext = (checkLow xor checkHigh) + ((checkHigh and checkLow) shl 1)
            flowState = checkNext % 128
            val checkParity = checkNext % 2
            val updateArgs = arrayOfNulls<Any>(7)
            updateArgs[0] = task.screen
            // enabled is a nullable Boolean, so slot 4 holds a boxed true, while slot 1 holds
            // false.
            val enabled: Boolean? = true
            val boxCounter = flowCounter
            val boxMixed = boxCounter xor 0x77
            val boxNext = (((boxCounter and 0x77) or boxMixed) shl 1) - (-boxMixed).inv() - 1
            flowState = boxNext % 128
            val boxParity = boxNext % 2
            updateArgs[1] = false
            updateArgs[2] = null
            updateArgs[3] = null
            updateArgs[4] = enabled
            updateArgs[5] = null
            // Slot 6 carries 22 here and 26 in RequestConnectUpdatingLambda, and slot 3 stays null.
            updateArgs[6] = 22
            val uid = Process.myUid()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            // The same constant pair goes to updateStateDefault from RequestConnectUpdatingLambda;
            // the uid, CPU time, free memory and uptime readings vary between calls.
            TerminalScreen.updateStateDefault(uid, -851508548, cpuTime, Runtime.getRuntime().freeMemory().toInt(), updateArgs, 851508555, uptime)
            val unit = Unit
            // Starting from flowCounter 1, checkNext is 8 and the box step leaves flowState at
            // 120. exitNext is therefore 225, flowCounter becomes 97 and the odd parity returns
            // Unit.
            val exitNext = flowState + 105
            flowCounter = exitNext % 128
            if (exitNext % 2 == 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return unit
        }

        @JvmStatic
        private fun createCopy(args: Array<Any?>): Any? {
            // Both casts must hold: args[0] is the lambda being copied and args[1] is the
            // completion passed to create.
            val task = args[0] as RequestConnectNotAuthorizedLambda
            val continuation = args[1] as Continuation<Any?>
            val zero = 2 % 2
            // The copy keeps the same screen and the given completion, with its label reset to 0.
            val copy: Continuation<Any?> = RequestConnectNotAuthorizedLambda(task.screen, continuation)
            val counter = flowCounter
            val mixed = (counter and 0x59.inv()) or (counter.inv() and 0x59)
            val carry = (counter and 0x59) shl 1
            val next = (mixed xor carry) + ((carry and mixed) shl 1)
            flowState = next % 128
            val parity = next % 2
            return copy
        }

        @JvmStatic
        private fun invokeFresh(args: Array<Any?>): Any? {
            val lambda = args[0] as RequestConnectNotAuthorizedLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            val entryState = flowState
            // This works out to entryState plus 43. With flowState 0, entryNext is 43, flowCounter
            // becomes 43 and the odd parity takes the branch that resumes the copy and returns its
            // result.
            val entryNext = ((entryState or 0x2c) shl 1) - (entryState xor 0x2c) - 1
            flowCounter = entryNext % 128
            val entryParity = entryNext % 2
            // create itself goes back through dispatch, so the copy comes from whichever route
            // that selector picks; the cast requires it to be this class.
            val fresh = lambda.create(continuation) as RequestConnectNotAuthorizedLambda
            if (entryParity != 0) {
                val forwardArgs = arrayOf<Any?>(fresh, Result.success(Unit))
                val pid = Process.myPid()
                val startTime = Process.getStartElapsedRealtime().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // This repeats invokeSuspend's exact call, with the fresh copy and the
                // first-resume value Result.success(Unit) in place of this and a real result.
                val result = dispatch(forwardArgs, startTime, pid, 2138020496, SystemClock.uptimeMillis().toInt(), -2138020493, maxMemory)
                val exitState = flowState
                val exitLow = exitState and 0x37
                val exitHigh = (exitState xor 0x37) or exitLow
                val exitNext = ((exitLow or exitHigh) shl 1) - (exitHigh xor exitLow)
                flowCounter = exitNext % 128
                val exitParity = exitNext % 2
                return result
            }
            val forwardArgs = arrayOf<Any?>(fresh, Result.success(Unit))
            val pid = Process.myPid()
            val startTime = Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val result = dispatch(forwardArgs, startTime, pid, 2138020496, SystemClock.uptimeMillis().toInt(), -2138020493, maxMemory)
            throw NullPointerException()
        }

        @JvmStatic
        private fun invokeContinuation(args: Array<Any?>): Any? {
            val forwardArgs = arrayOfNulls<Any>(2)
            forwardArgs[0] = args[0] as RequestConnectNotAuthorizedLambda
            val continuation = args[1]
            val zero = 2 % 2
            val entryState = flowState
            val entryMixed = (entryState and 0x21.inv()) or (entryState.inv() and 0x21)
            val entryCarry = (entryState and 0x21) shl 1
            // This is entryState plus 33: with flowState 0, entryNext is 33, flowCounter becomes
            // 33 and the odd parity takes the plain forwarding branch.
            val entryNext = (entryMixed and entryCarry) + (entryCarry or entryMixed)
            flowCounter = entryNext % 128
            val entryParity = entryNext % 2
            forwardArgs[1] = continuation as Continuation<*>
            val result: Any?
            if (entryParity == 0) {
                val uid = Process.myUid()
                val realtime = SystemClock.elapsedRealtime().toInt()
                val bounded = Random().nextInt(1519898337)
                result = dispatch(forwardArgs, realtime, uid, -1848287937, Process.myTid(), 1848287938, bounded)
                val crash = 78 / 0
            } else {
                val uid = Process.myUid()
                val realtime = SystemClock.elapsedRealtime().toInt()
                val bounded = Random().nextInt(1519898337)
                result = dispatch(forwardArgs, realtime, uid, -1848287937, Process.myTid(), 1848287938, bounded)
            }
            val exitState = flowState
            val exitSum = (exitState xor 0x30) + ((exitState and 0x30) shl 1)
            // Since the inverse of x plus 2x equals x minus 1, exitNext is flowState plus 47.
            // flowState is read after the nested dispatch, which may have changed it; if it is
            // still 0, exitNext is 47 and the result is returned.
            val exitNext = exitSum.inv() + (exitSum shl 1)
            flowCounter = exitNext % 128
            if (exitNext % 2 == 0) {
                val crash = 28 / 0
            }
            return result
        }
    }
}
