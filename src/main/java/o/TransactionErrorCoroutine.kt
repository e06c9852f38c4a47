/*
 * Runs as a two-argument suspend lambda that, on its first run, hands a stored error and five
 * handler blocks built around a GetTransactionByUuidFragment to ErrorRouter.route, and suspends if
 * that call does. Once routing finishes, it gets a posNdk_SecGetPinResultDukpt from the fragment
 * and turns it into a PermissionCheck.Verdict. It then asks that verdict for a Boolean, which
 * chooses between reporting through ResultReporter and finishing the host activity. Every entry
 * point (invoke, create and invokeSuspend) packs its arguments into an array and goes through the
 * static dispatch, whose computed selector chooses among four bodies. The label field carries
 * state from the first run to the resumption after a suspension, and the companion counters are
 * shared by all instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.ErrorRouter

/**
 * Suspend lambda that routes an error of [GetTransactionByUuidFragment] to its blocks and afterwards either
 * hands the result to [ResultReporter] or finishes the host activity.
 */
internal class TransactionErrorCoroutine(
    private val error: RuntimeException?,
    private val result: GetTransactionByUuidFragment,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 means the body has not started. 1 means ErrorRouter.route suspended and the next
     * resume continues after it. Any other value is rejected.
     */
    private var label: Int = 0

    /**
     * Each update stores step % 128, so both counters stay within -127..127, and several branches
     * test the parity of the latest step.
     */
    companion object {
        private var routeCounter = 1
        private var routeIndex = 0

        /**
         * Selects the body to run from the key arguments; the remaining arguments only add noise
         * that cancels out of the selector.
         */
        @JvmStatic
        fun dispatch(salt1: Int, key: Int, salt2: Int, salt3: Int, keyOffset: Int, args: Array<Any?>, salt4: Int): Any? {
            // mixA, mixB and mixC depend only on keyOffset, key and salt1, so salt2, salt3 and
            // salt4 enter only through sum and the linear terms.
            val notOffset = keyOffset.inv()
            val mixA = (notOffset or salt1).inv() or key
            val notKey = key.inv()
            val notSalt = salt1.inv()
            val mixB = (notOffset or notKey).inv() or (notKey or notSalt).inv()
            val mixC = (salt1 or notKey).inv() or (notOffset or notSalt).inv()
            // Int products and the squares wrap modulo 2^32 on overflow rather than failing.
            val sum = keyOffset + key + salt4 + 417615942 * salt2 + 566850886 * salt3
            val square = sum * sum
            val partial = keyOffset * -1357469509 + 140661806 + key * -1357469617 + mixA * 108 + mixB * 108 + mixC * 108 + salt4 * -1357469401 +
                    salt2 * 1137340586 + salt3 * 304092074 + square * 1282146304
            val selector = -370608051 * keyOffset + 147849216 + -2147356519 * key + mixA * 1776748468 + mixB * 1776748468 + 1776748468 * mixC +
                    1406140416 * salt4 + -354418688 * salt2 + -85983232 * salt3 + -608960512 * square + partial * partial * 1158414336
            // Selectors 1, 2 and 3 pick createImpl, invokeImpl and invokeSuspendImpl, and any
            // other value, including 0 or a negative, falls through to invokeScopeImpl.
            return when (selector) {
                1 -> createImpl(args)
                2 -> invokeImpl(args)
                3 -> invokeSuspendImpl(args)
                else -> invokeScopeImpl(args)
            }
        }

        /**
         * args[0] is the coroutine instance and args[1] is the Result passed to resume. The body
         * acts as a two-state machine keyed on label.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TransactionErrorCoroutine
            val value = args[1] as Result<Any?>
            var counter = routeCounter
            // (c xor k) + 2 * (c and k) equals c + k, so this sets routeIndex to routeCounter + 79
            // modulo 128.
            var step = ((counter and 0x4f.inv()) or (counter.inv() and 0x4f)) - ((counter and 0x4f) shl 1).inv() - 1
            routeIndex = step % 128
            val suspended = COROUTINE_SUSPENDED
            val label = lambda.label
            var masked: Int
            var shifted: Int
            var negated: Int
            // A nonzero label means the body is being resumed after ErrorRouter.route suspended,
            // so routing is skipped and control drops to the verdict step below.
            if (label != 0) {
                counter = routeCounter
                shifted = ((counter xor 0x61) or (counter and 0x61)) shl 1
                negated = -((counter.inv() and 0x61) or (counter and 0x61.inv()))
                step = (shifted xor negated) + ((negated and shifted) shl 1)
                routeIndex = step % 128
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Runtime.getRuntime().maxMemory()
                System.identityHashCode(lambda)
                // getOrThrow rethrows a failure delivered with the resume, so an exception raised
                // while route was suspended propagates out of this call.
                value.getOrThrow()
                counter = routeIndex
                masked = counter xor 0x17
                shifted = -(-((counter and 0x17) shl 1))
                step = ((masked or shifted) shl 1) - (shifted xor masked)
                routeCounter = step % 128
            } else {
                // On the first run, a failed Result is rethrown here, before any handler block is
                // built.
                value.getOrThrow()
                val error = lambda.error
                val firstHandler = TransactionAppUpdateBlock(lambda.result, null)
                val secondHandler = TransactionUpdatingBlock(lambda.result, null)
                val thirdHandler = TransactionReconcilingBlock(lambda.result, null)
                val fourthHandler = TransactionNotAuthorizedBlock(lambda.result, null)
                // TransactionErrorBlock is the only handler given the error as well as the
                // fragment, and the four blocks before it receive only the fragment.
                val resultHandler = TransactionErrorBlock(lambda.result, lambda.error, null)
                counter = routeCounter
                masked = counter or 0xd
                shifted = masked shl 1
                negated = -(masked and (counter and 0xd).inv())
                step = (shifted and negated) + (negated or shifted)
                routeIndex = step % 128
                // label must become 1 before route is called, because if route suspends and later
                // resumes this coroutine, the resume must enter the label-1 branch instead of
                // routing a second time.
                lambda.label = 1
                step = (counter and 0x1c) + (counter or 0x1c) - 1
                routeIndex = step % 128
                // Returning COROUTINE_SUSPENDED tells the caller the coroutine is paused, while
                // any other result from route lets this same call continue to the verdict step.
                if (ErrorRouter.route(error, firstHandler, secondHandler, thirdHandler, fourthHandler, resultHandler, lambda) === suspended) {
                    counter = routeIndex
                    masked = counter and 0x51
                    step = ((counter or 0x51) and masked.inv()) - (-(-(masked shl 1))).inv() - 1
                    val next = step % 128
                    routeCounter = next
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    masked = next and 0x71
                    shifted = ((next xor 0x71) or masked) shl 1
                    negated = -((next or 0x71) and masked.inv())
                    step = (shifted and negated) + (shifted or negated)
                    routeIndex = step % 128
                    return suspended
                }
            }
            val verdictArgs = arrayOfNulls<Any>(1)
            val dukptArgs = arrayOfNulls<Any>(1)
            val fragmentArgs = arrayOf<Any?>(lambda.result)
            val dukptUptime = Process.getStartUptimeMillis().toInt()
            val myTid = Process.myTid()
            val dukptMemory = Runtime.getRuntime().maxMemory().toInt()
            // The fragment is passed through GetTransactionByUuidFragment.copy to obtain a
            // posNdk_SecGetPinResultDukpt, which then feeds posNdk_SecGetPinResultDukpt.dispatch
            // to produce a Verdict. Each step is an unchecked cast, so an unexpected return type
            // raises ClassCastException.
            dukptArgs[0] = GetTransactionByUuidFragment.copy(myTid, fragmentArgs, Process.getElapsedCpuTime().toInt(), 335498086, dukptUptime,
                    -335498082, dukptMemory) as posNdk_SecGetPinResultDukpt
            val verdictUptime = Process.getStartUptimeMillis().toInt()
            val priority = Thread.currentThread().priority
            val myPid = Process.myPid()
            verdictArgs[0] = posNdk_SecGetPinResultDukpt.dispatch(Thread.currentThread().id.toInt(), priority, 27783355, dukptArgs,
                    -27783354, myPid, verdictUptime) as PermissionCheck.Verdict
            val checkMemory = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt(545436913)
            val uptime = SystemClock.uptimeMillis().toInt()
            // A true result from the verdict leads to reporting and the FAILED status call, and
            // false finishes the host activity.
            if (PermissionCheck.Verdict.dispatch(Process.getStartElapsedRealtime().toInt(), checkMemory, 1073614878, -1073614876,
                            nextInt, verdictArgs, uptime) as Boolean) {
                counter = routeIndex
                step = (counter xor 0x48) + ((counter and 0x48) shl 1) - 1
                routeCounter = step % 128
                val holderArgs = arrayOf<Any?>(lambda.result)
                val myUid = Process.myUid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // target comes from the ResultHolder returned by copy with the key pair 1910344928
                // and -1910344923.
                val target = (GetTransactionByUuidFragment.copy(totalMemory, holderArgs, Process.myUid(), 1910344928, myUid, -1910344923,
                        elapsed) as ResultHolder).target
                counter = routeIndex
                masked = counter and 0x59
                shifted = (counter xor 0x59) or masked
                step = (masked and shifted) + (shifted or masked)
                routeCounter = step % 128
                val error = lambda.error
                val monitor: Any?
                try {
                    // The method is cached by genXor and looked up on first use.
                    val cached = genXor.hashCode(-587710251)
                    // When genXor has no cached entry, it resolves a method named setGlobalMonitor
                    // with no parameter types. That method is invoked on the error, and its return
                    // value becomes monitor.
                    monitor = ((if (cached == null) genXor.copy(TextUtils.getCapsMode("", 0, 0).toChar(),
                            10 - ExpandableListView.getPackedPositionGroup(0L), 16959 - Color.green(0), -683210523,
                            false, "setGlobalMonitor", arrayOf<Class<*>>()) else cached) as Method).invoke(error)
                } catch (thrown: Throwable) {
                    // Reflective invocation wraps an exception thrown by the target method in
                    // InvocationTargetException, so the cause is rethrown when present, letting
                    // the original exception reach the caller.
                    val cause = thrown.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw thrown
                }
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                val context: Context = lambda.result.requireContext()
                counter = routeCounter
                masked = counter and 5
                shifted = ((counter xor 5) or masked) shl 1
                negated = -((counter or 5) and masked.inv())
                step = (shifted and negated) + (negated or shifted)
                routeIndex = step % 128
                val reportArgs = arrayOf<Any?>(target, monitor, context)
                val reportTid = Process.myTid()
                val reportPid = Process.myPid()
                val reportRandom = Random().nextInt()
                // ResultReporter.report receives the target, the monitor and the context in that
                // order inside reportArgs.
                ResultReporter.report(-828715236, reportTid, reportArgs, reportPid, Runtime.getRuntime().freeMemory().toInt(),
                        reportRandom, 828715247)
                val fragment = lambda.result
                val added = routeCounter + 110
                step = added.inv() + (added shl 1)
                routeIndex = step % 128
                if (step % 2 != 0) {
                    val statusArgs = arrayOf<Any?>(fragment, GetTransactionByUuidFragment.Status.FAILED)
                    val statusUptime = SystemClock.uptimeMillis().toInt()
                    val statusElapsed = SystemClock.elapsedRealtime().toInt()
                    val statusCpu = Process.getElapsedCpuTime().toInt()
                    GetTransactionByUuidFragment.copy(statusElapsed, statusArgs, Process.getElapsedCpuTime().toInt(), -804412928,
                            statusUptime, 804412931, statusCpu)
                    throw NullPointerException()
                }
                // The fragment and GetTransactionByUuidFragment.Status.FAILED are handed to
                // GetTransactionByUuidFragment.copy with the key pair -804412928 and 804412931.
                val statusArgs = arrayOf<Any?>(fragment, GetTransactionByUuidFragment.Status.FAILED)
                val statusUptime = SystemClock.uptimeMillis().toInt()
                val statusElapsed = SystemClock.elapsedRealtime().toInt()
                val statusCpu = Process.getElapsedCpuTime().toInt()
                GetTransactionByUuidFragment.copy(statusElapsed, statusArgs, Process.getElapsedCpuTime().toInt(), -804412928,
                        statusUptime, 804412931, statusCpu)
            } else {
                // requireActivity throws IllegalStateException when the fragment has no host
                // activity, and otherwise the activity is finished.
                lambda.result.requireActivity().finish()
                counter = routeCounter
                step = (counter and 0x6b) + (counter or 0x6b)
                routeIndex = step % 128
            }
            counter = routeCounter
            step = ((counter or 0x67) shl 1) - (-((counter.inv() and 0x67) or (counter and 0x67.inv()))).inv() - 1
            routeIndex = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // Returning Unit rather than COROUTINE_SUSPENDED marks the coroutine as complete.
            return Unit
        }

        /**
         * The casts check that args[1] is a CoroutineScope and args[2] is a Continuation, and the
         * call is then re-dispatched with the key pair used by the private typed invoke.
         */
        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as TransactionErrorCoroutine
            val scope = args[1]
            val continuation = args[2]
            val counter = routeCounter
            val masked = counter and 0x17
            val step = masked - (-(-((counter xor 0x17) or masked))).inv() - 1
            routeIndex = step % 128
            forwarded[1] = scope as CoroutineScope
            forwarded[2] = continuation as Continuation<*>
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val invoked = dispatch(threadId, 107080314, Runtime.getRuntime().maxMemory().toInt(),
                    Runtime.getRuntime().freeMemory().toInt(), -107080314, forwarded, startUptime)
            // -2 - x.inv() equals x - 1, so next is routeCounter + 3.
            val next = -2 - (routeCounter + 4).inv()
            routeIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return invoked
        }

        /**
         * Builds a fresh instance that keeps the same error and fragment but is bound to the
         * continuation in args[2]. The scope in args[1] is not read, because the body never uses
         * its receiver.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TransactionErrorCoroutine
            val continuation = args[2] as Continuation<*>
            val created = TransactionErrorCoroutine(lambda.error, lambda.result, continuation)
            val counter = routeIndex
            val sum = (counter and 0xe) + (counter or 0xe)
            var step = sum.inv() + (sum shl 1)
            routeCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val masked = counter and 0x3f
            step = masked + ((counter xor 0x3f) or masked)
            routeCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Creates a new instance through create and then resumes it with Result.success(Unit),
         * using the same key pair as invokeSuspend. This makes an invoke equal to a create
         * followed by a first invokeSuspend.
         */
        private fun invokeScopeImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TransactionErrorCoroutine
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<*>
            var counter = routeIndex
            var step = ((counter and 7.inv()) or (counter.inv() and 7)) - (-(-((counter and 7) shl 1))).inv() - 1
            routeCounter = step % 128
            val parity = step % 2
            val created = lambda.create(scope, continuation) as TransactionErrorCoroutine
            val resumed: Any?
            if (parity == 0) {
                val resumeArgs = arrayOf<Any?>(created, Result.success(Unit))
                val nextInt = Random().nextInt(1257137724)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                resumed = dispatch(nextInt, 1279425099, Thread.currentThread().priority,
                        Runtime.getRuntime().totalMemory().toInt(), -1279425096, resumeArgs, maxMemory)
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val quotient = 90 / 0
            } else {
                val resumeArgs = arrayOf<Any?>(created, Result.success(Unit))
                val nextInt = Random().nextInt(1257137724)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                resumed = dispatch(nextInt, 1279425099, Thread.currentThread().priority,
                        Runtime.getRuntime().totalMemory().toInt(), -1279425096, resumeArgs, maxMemory)
            }
            counter = routeIndex
            step = -2 - (((counter or 0x5c) shl 1) - (counter xor 0x5c)).inv()
            routeCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return resumed
        }
    }

    /**
     * Uses the key pair 1279425099 and -1279425096, and the random and memory readings vary from
     * call to call.
     */
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, value)
        val nextInt = Random().nextInt(1257137724)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(nextInt, 1279425099, Thread.currentThread().priority, Runtime.getRuntime().totalMemory().toInt(),
                -1279425096, args, maxMemory)
    }

    /**
     * The typed entry point shares its key pair 107080314 and -107080314 with the nested call in
     * invokeImpl.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val threadId = Thread.currentThread().id.toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(threadId, 107080314, Runtime.getRuntime().maxMemory().toInt(),
                Runtime.getRuntime().freeMemory().toInt(), -107080314, args, startUptime)
    }

    /**
     * The Function2 entry point uses the key pair 1800611732 and -1800611730 and passes scope and
     * completion through without casting them here.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val args = arrayOf<Any?>(this, scope, completion)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(startUptime, 1800611732, Process.myTid(), SystemClock.uptimeMillis().toInt(), -1800611730, args, cpuTime)
    }

    /**
     * Uses the key pair -1071199448 and 1071199449 and casts the result to Continuation<Unit>, so
     * an unexpected return type raises ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val myTid = Process.myTid()
        val myPid = Process.myPid()
        return dispatch(myTid, -1071199448, Runtime.getRuntime().maxMemory().toInt(),
                Process.getStartElapsedRealtime().toInt(), 1071199449, args, myPid) as Continuation<Unit>
    }
}
