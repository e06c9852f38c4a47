/*
 * Runs a coroutine loop that calls HostFragment.tick on a captured fragment after each 500 ms
 * delay, for as long as the coroutine scope stays active. The four entry points (invokeSuspend,
 * the typed invoke, the bridge invoke and create) each pack their arguments into an array with the
 * lambda at index 0. They pass that array to dispatch, which computes a selector from two fixed
 * keys and several runtime readings and routes to one of four companion implementations.
 * Suspension state lives in savedScope and label on each instance. guardState and guardShadow are
 * companion fields shared by every instance and rewritten on almost every step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package led

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Suspend lambda that calls [HostFragment.tick] every 500 ms while its scope is active.
 * Every entry point is routed through [dispatch].
 */
internal class TickLoopLambda(
    private val fragment: HostFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the value passed to create, which invokeSuspendImpl later casts to CoroutineScope. The
     * loop writes the scope back here before each delay so that a resumed call can read it again,
     * because locals do not survive suspension.
     */
    private var savedScope: Any? = null
    /**
     * Resume marker read by invokeSuspendImpl. Zero takes the first-start branch. Otherwise the
     * call is treated as a resume and the due tick runs. The loop stores 0 or 1 here before each
     * delay, picked by the parity of guardState arithmetic.
     */
    private var label = 0

    /**
     * Called by the coroutine machinery on start and on every resume. The Result carries the
     * outcome of the previous delay. The fixed keys pair with memory, uid and pid readings to feed
     * the selector.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val uid = Process.myUid()
        return dispatch(
            Runtime.getRuntime().totalMemory().toInt(), uid, args, -1319126857,
            Process.myPid(), Runtime.getRuntime().maxMemory().toInt(), 1319126859
        )
    }

    /**
     * Typed invoke. The bridgeInvokeImpl path re-enters dispatch with exactly these key constants.
     */
    private fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, completion)
        val threads = Thread.activeCount()
        return dispatch(
            Thread.activeCount(), threads, args, 86650337, Random().nextInt(1673892106),
            Runtime.getRuntime().maxMemory().toInt(), -86650334
        )
    }

    /**
     * Untyped Function2 entry. Its arguments are cast to CoroutineScope and Continuation only
     * later, inside bridgeInvokeImpl.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(
            Process.getElapsedCpuTime().toInt(), startUptime, args, -1881917395,
            SystemClock.uptimeMillis().toInt(), Random().nextInt(), 1881917395
        )
    }

    /**
     * The dispatch result is cast to Continuation<Unit>, so whichever implementation is selected
     * must return a continuation here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            Runtime.getRuntime().maxMemory().toInt(), cpuTime, args, 1322649149,
            Runtime.getRuntime().totalMemory().toInt(), Thread.currentThread().priority, -1322649148
        ) as Continuation<Unit>
    }

    companion object {
        private var guardState = 1
        private var guardShadow = 0

        /** Picks the implementation from an arithmetic check over the keys and the runtime values. */
        @JvmStatic
        fun dispatch(
            noise1: Int,
            noise2: Int,
            args: Array<Any?>,
            key1: Int,
            noise3: Int,
            noise4: Int,
            key2: Int
        ): Any? {
            // Builds bitwise masks from the keys and noise2, then a linear sum of keys and noise
            // values and its square. It combines all of them with wrapping Int multiplication into
            // firstPass and then selector. Every product overflows silently, so the outcome
            // depends on exact 32-bit wraparound.
            val notKey2 = key2.inv()
            val notKey1 = key1.inv()
            val bothClear = (notKey2 or notKey1).inv()
            val orMask = noise2 or bothClear
            val mixMask = (notKey2 or noise2).inv() or bothClear or (notKey1 or noise2).inv()
            val andMask = (noise2.inv() or key2 or key1).inv()
            val linear = key2 + key1 + noise1 + -2027816600 * noise3 + -1234684791 * noise4
            val square = linear * linear
            val firstPass = key2 * 572746074 - 905264446 + key1 * 572746074 + orMask * -489 + mixMask * -489 +
                andMask * 489 + noise1 * 572745585 + noise3 * 982511336 + noise4 * -774025351 + square * 1257177088
            val selector = key2 * -132237830 + 1711013888 + -132237830 * key1 + orMask * 228444679 +
                228444679 * mixMask + -228444679 * andMask + 96206848 * noise1 + 811597824 * noise3 +
                1100742656 * noise4 + 1751056384 * square + firstPass * firstPass * 1874919424
            // Selector values 1, 2 and 3 choose create, invokeSuspend and the typed invoke. Every
            // other value, including negatives, goes to the bridge invoke.
            return when (selector) {
                1 -> createImpl(args)
                2 -> invokeSuspendImpl(args)
                3 -> invokeTypedImpl(args)
                else -> bridgeInvokeImpl(args)
            }
        }

        /**
         * State machine body of the loop. It decides from label whether this is a first start or a
         * resume, then repeatedly suspends in delay and ticks. It returns COROUTINE_SUSPENDED
         * while waiting and Unit once the scope is no longer active.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TickLoopLambda
            val result = args[1] as Result<Any?>
            val state = guardState
            val step = (state and 0x76) + (state or 0x76) - 1
            guardShadow = step % 128
            val suspended = COROUTINE_SUSPENDED
            val label = lambda.label
            val scope: CoroutineScope
            // A nonzero label means the coroutine suspended in delay earlier and is now being
            // resumed.
            if (label != 0) {
                var current = guardState
                val check = (current xor 0x2c) + ((current and 0x2c) shl 1) - 1
                guardShadow = check % 128
                // Which label value counts as invalid depends on the parity of check. An invalid
                // combination throws IllegalStateException.
                if (if (check % 2 != 0) label != 0 else label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                current += 18
                val parity = current.inv() + (current shl 1)
                guardShadow = parity % 128
                if (parity % 2 != 0) {
                    lambda.savedScope as CoroutineScope
                    // getOrThrow rethrows any failure from the delay, such as cancellation, before
                    // any tick runs.
                    result.getOrThrow()
                    throw NullPointerException()
                }
                scope = lambda.savedScope as CoroutineScope
                result.getOrThrow()
                val next = guardState + 67
                guardShadow = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                // The tick that was due when the delay suspended runs here on resume, before the
                // loop checks isActive again.
                HostFragment.tick(lambda.fragment)
                val after = guardState
                guardShadow = ((after and 0x6a) + (after or 0x6a) - 1) % 128
            } else {
                // First start. The scope comes from savedScope, which createImpl filled with the
                // value given to create.
                result.getOrThrow()
                scope = lambda.savedScope as CoroutineScope
                guardState = (guardShadow + 23) % 128
            }
            // isActive turns false once the scope is cancelled or completed. The loop then ends
            // without another tick.
            while (scope.isActive) {
                val current = guardState
                val step2 = (current xor 0x4e) + ((current and 0x4e) shl 1) - 1
                val shadow = step2 % 128
                guardShadow = shadow
                val continuation = lambda as Continuation<Unit>
                // The scope is stored before suspending so a resume can restore it at the scope
                // assignment above.
                lambda.savedScope = scope
                val nextLabel = if (step2 % 2 != 0) 0 else 1
                val mixed = shadow xor 0x13
                val parity = (((shadow and 0x13) or mixed) shl 1) - mixed
                guardState = parity % 128
                lambda.label = nextLabel
                if (parity % 2 == 0) {
                    (suspend { delay(500L) }).startCoroutineUninterceptedOrReturn(continuation)
                    throw NullPointerException()
                }
                // If the delay actually suspends, the method returns COROUTINE_SUSPENDED and the
                // tick waits for the resume. If the delay finishes synchronously, the tick runs
                // inline and the loop continues.
                if ((suspend { delay(500L) }).startCoroutineUninterceptedOrReturn(continuation) == suspended) {
                    val value = guardState
                    val low = value and 0x73
                    val check = low + ((value xor 0x73) or low)
                    guardShadow = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    return suspended
                }
                HostFragment.tick(lambda.fragment)
                val after = guardState
                guardShadow = ((after and 0x6a) + (after or 0x6a) - 1) % 128
            }
            val shadow = guardShadow
            val low = shadow and 0x7b
            val high = (shadow or 0x7b) and low.inv()
            val doubled = low shl 1
            val sum = (high and doubled) + (high or doubled)
            guardState = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Returning Unit completes the coroutine and resumes the completion passed to create.
            return Unit
        }

        /**
         * Typed invoke. It builds a fresh instance through create, so each run has its own label
         * and savedScope. It then starts that instance with Result.success(Unit) as the initial
         * resume value.
         */
        private fun invokeTypedImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val lambda = args[0] as TickLoopLambda
            val scope = args[1] as CoroutineScope
            val completion = args[2] as Continuation<*>
            val shadow = guardShadow
            val low = shadow and 0x59
            val high = (shadow or 0x59) and low.inv()
            val doubled = -(-(low shl 1))
            guardState = ((high xor doubled) + ((high and doubled) shl 1)) % 128
            forwarded[0] = lambda.create(scope, completion) as TickLoopLambda
            forwarded[1] = Result.success(Unit)
            val uid = Process.myUid()
            // Same key constants as invokeSuspend, with the new instance at index 0.
            val result = dispatch(
                Runtime.getRuntime().totalMemory().toInt(), uid, forwarded, -1319126857,
                Process.myPid(), Runtime.getRuntime().maxMemory().toInt(), 1319126859
            )
            val after = guardShadow
            val shifted = ((after xor 0x3f) or (after and 0x3f)) shl 1
            val negated = -((after.inv() and 0x3f) or (after and 0x3f.inv()))
            guardState = ((shifted and negated) + (negated or shifted)) % 128
            return result
        }

        /**
         * Builds a new TickLoopLambda that shares the fragment but uses the given completion. The
         * value is kept as savedScope, where the loop later expects a CoroutineScope.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TickLoopLambda
            val value = args[1]
            val completion = args[2] as Continuation<Any?>
            val created = TickLoopLambda(lambda.fragment, completion)
            val state = guardState
            val low = state and 0x71
            val high = (state or 0x71) and low.inv()
            val doubled = -(-(low shl 1))
            val sum = (high and doubled) + (high or doubled)
            guardShadow = sum % 128
            val parity = sum % 2
            created.savedScope = value
            if (parity != 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Bridge invoke. It casts the untyped arguments to CoroutineScope and Continuation, which
         * throws ClassCastException on other types. It then re-enters dispatch with the typed
         * invoke's keys.
         */
        private fun bridgeInvokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as TickLoopLambda
            val scope = args[1]
            val completion = args[2]
            val state = guardState
            val low = state and 0x6f
            guardShadow = (((state or 0x6f) and low.inv()) + (low shl 1)) % 128
            forwarded[1] = scope as CoroutineScope
            forwarded[2] = completion as Continuation<*>
            val threads = Thread.activeCount()
            val result = dispatch(
                Thread.activeCount(), threads, forwarded, 86650337, Random().nextInt(1673892106),
                Runtime.getRuntime().maxMemory().toInt(), -86650334
            )
            guardShadow = (guardState + 47) % 128
            return result
        }
    }
}
