/*
 * Runs a coroutine body that passes a stored RuntimeException and five callback objects built from
 * the fragment to ErrorHandling.handleError, and resumes it as a two-state machine keyed by label.
 * Each entry point (invokeSuspend, both invoke overloads and create) packs itself and its
 * arguments into an array and calls dispatch. Dispatch folds a set of integer keys into a selector
 * and routes to one of four private implementations. The scope-taking path makes a fresh instance
 * through create and then runs it by dispatching again. The companion's two counters are shared by
 * every instance and rewritten on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DIVISION_BY_ZERO", "UNUSED_VARIABLE")

package reconciliation

import android.os.Process
import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import o.ReconciliationFragment

/**
 * Coroutine body that hands [exception] to the error handler together with the fragment's callbacks.
 * Every entry point goes through [dispatch], which picks the implementation from its arguments.
 */
internal class ReconciliationErrorLambda(
    private val exception: RuntimeException,
    private val fragment: ReconciliationFragment,
    continuation: Continuation<in ReconciliationErrorLambda>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume state: 0 before the error handler has been called and 1 after the call has been made.
     * Any other value is rejected when the body resumes.
     */
    private var label = 0

    /**
     * Puts this lambda in args[0] and the resume Result in args[1], the same layout
     * invokeScopeImpl builds before it dispatches with these same two fixed keys.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val pid = Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(-2092041613, Thread.currentThread().id.toInt(), pid, elapsed, 2092041615, freeMemory, args)
    }

    /**
     * Typed form of the untyped invoke below, with the same array layout (lambda, scope,
     * continuation), dispatched with its own fixed pair of keys.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val uid = Process.myUid()
        val tid = Process.myTid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(-417407196, SystemClock.uptimeMillis().toInt(), tid, freeMemory, 417407197, uid, args)
    }

    /**
     * Entry used by the coroutine machinery for a two-argument lambda. p1 and p2 arrive untyped
     * and are cast only inside the implementation that reads them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val activeCount = Thread.activeCount()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val tid = Process.myTid()
        return dispatch(-1569552462, Process.getElapsedCpuTime().toInt(), totalMemory, tid, 1569552462, activeCount, args)
    }

    /**
     * The dispatched result is cast to Continuation<Unit>, so whatever the selected implementation
     * returns must be a continuation or this cast throws ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val threadId = Thread.currentThread().id.toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(875775658, Process.getStartElapsedRealtime().toInt(), elapsed, cpuTime, -875775655, threadId, args)
            as Continuation<Unit>
    }

    /**
     * Counters live in the companion, so every instance reads and writes the same pair; they only
     * feed parity branches inside the implementations.
     */
    companion object {
        private var flowCounter = 1
        private var flowCounterShadow = 0

        /**
         * Combines the first six integers into wrapping Int polynomials and routes args by the
         * final value: 1 picks invokeScopeImpl, 2 picks invokeSuspendImpl, 3 picks createImpl and
         * anything else picks invokeImpl. The array is passed through untouched, so each caller
         * must lay it out the way its target reads it.
         */
        @JvmStatic
        fun dispatch(key: Int, noise1: Int, noise2: Int, noise3: Int, keyOffset: Int, noise4: Int, args: Array<Any?>): Any? {
            val i6 = noise4.inv()
            val i7 = (i6 or key).inv()
            val i8 = (keyOffset or noise4).inv() or i7
            val i9 = (noise4 or key.inv()).inv() or (keyOffset.inv() or i6).inv() or i7
            val i10 = i6 or (keyOffset or key)
            // Int multiplication wraps silently on overflow, and i11 is squared next, so the
            // selector depends on every input bit rather than on a simple sum.
            val i11 = keyOffset + key + noise2 + 1050315579 * noise3 + 2086215248 * noise1
            val i12 = i11 * i11
            val i13 = keyOffset * -961373039 - 1316831794 + key * -961373039 + i8 * -990 + i9 * 990 + i10 * 990 +
                noise2 * -961372049 + noise3 * 755842709 + noise1 * -1858722640 + i12 * -2040987648
            val i14 = keyOffset * -1156115713 + 1671168000 + -1156115713 * key + -1856302338 * i8 + i9 * 1856302338 +
                1856302338 * i10 + 700186624 * noise2 + -1303117824 * noise3 + 314572800 * noise1 + 431423488 * i12 +
                i13 * i13 * 1361641472
            return when (i14) {
                1 -> invokeScopeImpl(args)
                2 -> invokeSuspendImpl(args)
                3 -> createImpl(args)
                else -> invokeImpl(args)
            }
        }

        /**
         * Expects args[0] to be the lambda and args[1] a Result. The label decides whether this is
         * the first run or a resumption after the handler suspended.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconciliationErrorLambda
            val result = args[1] as Result<Any?>
            val i = 2 % 2
            val i1 = flowCounter + 89
            flowCounterShadow = i1 % 128
            val i2 = i1 % 2
            // Captured once so the handler's return value can be compared by identity, which is
            // how a suspended call is recognised.
            val coroutineSuspended = COROUTINE_SUSPENDED
            val label = lambda.label
            // On the first run, any failure already carried in result is rethrown before work
            // starts, so a failed start never reaches the handler.
            if (label == 0) {
                result.getOrThrow()
                val e = lambda.exception
                // Each callback gets the fragment and a null continuation. Only
                // ReconciliationOtherErrorCallback also receives the exception.
                val onNotAuthorized = ReconciliationNotAuthorizedCallback(lambda.fragment, null)
                val onNoConnection = ReconciliationNoConnectionCallback(lambda.fragment, null)
                val onTimeout = ReconciliationTimeoutCallback(lambda.fragment, null)
                val onServerError = ReconciliationServerErrorCallback(lambda.fragment, null)
                val onOther = ReconciliationOtherErrorCallback(lambda.fragment, lambda.exception, null)
                val i3 = flowCounterShadow
                val i4 = ((i3 and 0x31.inv()) or (i3.inv() and 0x31)) - (-(-((i3 and 0x31) shl 1))).inv() - 1
                val i5 = i4 % 128
                flowCounter = i5
                val i6 = i4 % 2
                // The lambda itself is passed as the continuation, so when handleError later
                // resumes, control re-enters this state machine through invokeSuspend.
                val continuation: Continuation<Any?> = lambda
                // The label is set to 1 before the handler is called, so any later resumption
                // takes the else branch instead of calling the handler a second time.
                lambda.label = 1
                val i7 = ((i5 or 0x6c) shl 1) - (i5 xor 0x6c) - 1
                flowCounterShadow = i7 % 128
                val suspended = if (i7 % 2 != 0) {
                    val handled = ErrorHandling.handleError(e, onNotAuthorized, onNoConnection, onTimeout, onServerError,
                        onOther, continuation)
                    val i8 = 96 / 0
                    handled === coroutineSuspended
                } else {
                    ErrorHandling.handleError(e, onNotAuthorized, onNoConnection, onTimeout, onServerError, onOther,
                        continuation) === coroutineSuspended
                }
                // When the handler suspends, COROUTINE_SUSPENDED is returned up the chain, and the
                // body finishes only when it is resumed with label 1.
                if (suspended) {
                    val i8 = flowCounter
                    val i9 = -2 - (((i8 or 0x5c) shl 1) - (i8 xor 0x5c)).inv()
                    flowCounterShadow = i9 % 128
                    val i10 = i9 % 2
                    return coroutineSuspended
                }
            } else {
                val i3 = flowCounter
                val i4 = (i3 and 0x1b.inv()) or (i3.inv() and 0x1b)
                val i5 = (i3 and 0x1b) shl 1
                val i6 = (i4 and i5) + (i4 or i5)
                flowCounterShadow = i6 % 128
                val illegalState = if (i6 % 2 != 0) label != 0 else label != 1
                // Raised when the body is resumed in a state it did not reach through the first
                // run.
                if (illegalState) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val i7 = ((((i3 xor 0x69) or (i3 and 0x69)) shl 1) -
                    (-((i3.inv() and 0x69) or (i3 and 0x69.inv()))).inv() - 1)
                flowCounterShadow = i7 % 128
                // On resumption, a failure delivered by the handler is rethrown here so that it
                // propagates to whoever awaits this coroutine.
                if (i7 % 2 != 0) {
                    result.getOrThrow()
                    val i8 = 68 / 0
                } else {
                    result.getOrThrow()
                }
                val i8 = flowCounterShadow
                val i9 = i8 and 0x67
                val i10 = i8 or 0x67
                val i11 = ((i9 or i10) shl 1) - (i10 xor i9)
                flowCounter = i11 % 128
                val i12 = i11 % 2
            }
            // Completes with Unit; the handler's own return value is not passed on.
            val unit = Unit
            val i3 = flowCounter + 89
            flowCounterShadow = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
            return unit
        }

        /**
         * Builds a new lambda that shares the exception and fragment and is bound to the given
         * completion. args[1], the create value, is not read, and the receiver is left unchanged.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as ReconciliationErrorLambda
            val continuation = args[2] as Continuation<in ReconciliationErrorLambda>?
            val i = 2 % 2
            val created = ReconciliationErrorLambda(lambda.exception, lambda.fragment, continuation)
            val i1 = flowCounter
            val i2 = (i1 and 0x1d) + (i1 or 0x1d)
            val i3 = i2 % 128
            flowCounterShadow = i3
            val i4 = i2 % 2
            val i5 = (i3 xor 0xd) + ((i3 and 0xd) shl 1)
            flowCounter = i5 % 128
            if (i5 % 2 == 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Starts the body the way a coroutine builder does: it creates a new instance for the
         * scope and continuation, then runs that instance once with a successful Unit result.
         */
        private fun invokeScopeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            // Typed as BaseContinuationImpl so the call resolves to the two-argument create(Any?,
            // Continuation) override.
            val lambda: BaseContinuationImpl = args[0] as ReconciliationErrorLambda
            val scope = args[1] as CoroutineScope?
            val continuation = args[2] as Continuation<*>
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = (i1 and 0x79.inv()) or (i1.inv() and 0x79)
            val i3 = (i1 and 0x79) shl 1
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            flowCounterShadow = i4 % 128
            val i5 = i4 % 2
            // The new instance is forwarded, not the receiver, so each start has its own label
            // beginning at 0.
            forwarded[0] = lambda.create(scope, continuation) as ReconciliationErrorLambda
            // invokeSuspendImpl reads the resume value as a boxed Result
            forwarded[1] = Result.success(Unit)
            val i6 = flowCounterShadow
            val i7 = (i6 and 0x27.inv()) or (i6.inv() and 0x27)
            val i8 = -(-((i6 and 0x27) shl 1))
            val i9 = ((i7 or i8) shl 1) - (i8 xor i7)
            flowCounter = i9 % 128
            val i10 = i9 % 2
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val pid = Process.myPid()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            // Uses the same keys as invokeSuspend, so this run follows that entry's route with the
            // new instance. The result, which may be COROUTINE_SUSPENDED, is returned as is.
            val dispatched = dispatch(-2092041613, Thread.currentThread().id.toInt(), pid, elapsed, 2092041615,
                freeMemory, forwarded)
            val i13 = flowCounterShadow
            val i14 = i13 xor 0xb
            val i15 = (((i13 and 0xb) or i14) shl 1) - (-i14).inv() - 1
            flowCounter = i15 % 128
            val i16 = i15 % 2
            return dispatched
        }

        /**
         * Rebuilds the untyped arguments as a typed array and redispatches them. The nullable
         * casts throw ClassCastException only when a non-null argument is not a CoroutineScope or
         * a Continuation.
         */
        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as ReconciliationErrorLambda
            val scope = args[1]
            val continuation = args[2]
            val i = 2 % 2
            val i1 = flowCounterShadow
            val i2 = i1 and 0x6d
            val i3 = (i1 xor 0x6d) or i2
            val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
            flowCounter = i4 % 128
            val i5 = i4 % 2
            forwarded[1] = scope as CoroutineScope?
            forwarded[2] = continuation as Continuation<*>?
            val uid = Process.myUid()
            val tid = Process.myTid()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            // Forwarded with the same keys as the private invoke(scope, continuation), so both
            // entry points share one route.
            val dispatched = dispatch(-417407196, SystemClock.uptimeMillis().toInt(), tid, freeMemory, 417407197, uid,
                forwarded)
            val i7 = flowCounter
            val i8 = (i7 xor 0x63) + ((i7 and 0x63) shl 1)
            flowCounterShadow = i8 % 128
            val i9 = i8 % 2
            return dispatched
        }
    }
}
