/*
 * Runs a one-argument suspend lambda that holds a fragment and, when resumed, hands the fragment,
 * a null, a one-item TerminalUpdating list and the Int 3 or 4 to TerminalsFragment.route. Each
 * public entry point puts the instance and its argument into an array, which dispatch receives as
 * its last parameter. Dispatch mixes the six Int arguments into a selector that picks one of four
 * handlers. Two companion toggles, shared by all handlers, are advanced on each call. Their parity
 * decides which Int is passed and whether a handler throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import io.weldaria.softpos.ui.terminal.TerminalsFragment
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Suspend lambda of arity 1 that captures the fragment. Every entry point packs this instance and
 * its single argument into a two-element array for dispatch, which takes that array as its last
 * parameter.
 */
internal class TerminalsUpdatingLambda(
    private val fragment: TerminalsFragment?,
    continuation: Continuation<in TerminalsUpdatingLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {

    /**
     * Every toggle update takes a non-negative sum modulo 128. Starting from 1 and 0, both toggles
     * stay within 0..127.
     */
    companion object {
        private var primaryToggle = 1
        private var secondaryToggle = 0

        // Computes the handler index from the arguments and runs the matching handler.
        @JvmStatic
        fun dispatch(key: Int, mix1: Int, offset: Int, mix2: Int, mix3: Int, mix4: Int, args: Array<Any?>): Any? {
            val notOffset = offset.inv()
            val notKey = key.inv()
            val notMix3 = mix3.inv()
            val first = (notOffset or mix3).inv() or (notKey or notMix3 or offset).inv()
            val second = (mix3 or (notKey or offset)).inv() or (notMix3 or notOffset).inv()
            val both = (notOffset or notKey).inv()
            // sum feeds square, and both then enter mixed and selector, so a change in any
            // argument shifts the selector.
            val sum = key + offset + mix2 + 563899752 * mix4 + 667302295 * mix1
            val square = sum * sum
            val mixed = key * -901935710 + 144807674 + offset * -901935710 + first * 171 + second * 171 + both * 171 +
                mix2 * -901935539 + mix4 * 42244168 + mix1 * -913566613 + square * -1006501888
            val selector = key * 1426164010 - 416808960 + 1426164010 * offset + first * 480671447 +
                second * 480671447 + 480671447 * both + 1906835456 * mix2 + -1270874112 * mix4 +
                1914175488 * mix1 + -1995833344 * square + mixed * mixed * -1006239744
            return when (selector) {
                1 -> invokeBridgeImpl(args)
                2 -> invokeSuspendImpl(args)
                3 -> invokeImpl(args)
                else -> createImpl(args)
            }
        }

        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsUpdatingLambda
            val result = args[1] as Result<Any?>
            val seed = primaryToggle
            val low = seed and 0x45
            // (a and b) + (a or b) equals a + b, so secondaryToggle becomes primaryToggle + 69.
            // From the starting 1 it is 70.
            secondaryToggle = (low + ((seed xor 0x45) or low)) % 128
            // A failed Result rethrows here, before the toggles advance further or route runs.
            result.throwOnFailure()
            val step = secondaryToggle
            val doubled = ((step xor 0x41) or (step and 0x41)) shl 1
            val negated = -((step.inv() and 0x41) or (step and 0x41.inv()))
            // This reduces to primaryToggle = (secondaryToggle + 65) mod 128. Continuing the
            // trace, 70 + 65 = 135 gives 7.
            primaryToggle = ((doubled and negated) + (negated or doubled)) % 128
            val fragment = lambda.fragment
            val list = listOf(TerminalState.TerminalUpdating)
            // In the trace, next = 7 + 71 = 78, which is even, so the else branch passes 4.
            val next = primaryToggle + 71
            secondaryToggle = next % 128
            if (next % 2 != 0) {
                // Both branches pass fragment, a null, the one-item TerminalUpdating list, and
                // an Int. Only that Int differs: 3 when next is odd, 4 when even.
                val params = arrayOf<Any?>(fragment, null, list, 3)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                // The pair -1276475292 and 1276475295 matches the call in the other branch, and
                // route's result is discarded.
                TerminalsFragment.route(-1276475292, 1276475295, params, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory)
            } else {
                val params = arrayOf<Any?>(fragment, null, list, 4)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                TerminalsFragment.route(-1276475292, 1276475295, params, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory)
            }
            val tail = primaryToggle
            val flipped = tail xor 0x11
            val carried = (tail and 0x11) shl 1
            // total equals tail + 17. In the trace, 7 + 17 = 24, which is even, so Unit is
            // returned. An odd total throws ArithmeticException after route has already run.
            val total = (flipped and carried) + (carried or flipped)
            secondaryToggle = total % 128
            if (total % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return Unit
        }

        /**
         * Creates a copy through create and dispatches it with Result.success(Unit), using the
         * argument sources of invokeSuspend. The copy, not this instance, is resumed.
         */
        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val lambda = args[0] as TerminalsUpdatingLambda
            val continuation = args[1] as Continuation<*>
            val seed = primaryToggle
            val low = seed and 0x57
            // The bit expression reduces to seed + 87.
            val next = (((seed xor 0x57) or low) shl 1) - (-((seed or 0x57) and low.inv())).inv() - 1
            secondaryToggle = next % 128
            forwarded[0] = lambda.create(continuation) as TerminalsUpdatingLambda
            forwarded[1] = Result.success(Unit)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val uid = android.os.Process.myUid()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val result = dispatch(-1730166203, Runtime.getRuntime().totalMemory().toInt(), 1730166205, uid, elapsed,
                freeMemory, forwarded)
            val tail = primaryToggle + 91
            secondaryToggle = tail % 128
            // primaryToggle + 91 decides the outcome. An odd value throws NullPointerException
            // after the dispatch has already run, so its result is lost.
            if (tail % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun invokeBridgeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as TerminalsUpdatingLambda
            val completion = args[1]
            val seed = secondaryToggle
            val low = seed and 0x2b
            // seed + 43 modulo 128.
            primaryToggle = (low + ((seed xor 0x2b) or low)) % 128
            forwarded[1] = completion as Continuation<*>?
            val randomValue = Random().nextInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            // These dispatch arguments are built from the same sources as the private
            // invoke(continuation).
            val result = dispatch(985893024, android.os.Process.getStartUptimeMillis().toInt(), -985893021, elapsed,
                randomValue, freeMemory, forwarded)
            val tail = primaryToggle
            // next equals tail + 83. With primaryToggle at 44, next is 127, which is odd, and
            // NullPointerException is thrown after dispatch.
            val next = (tail xor 0x54) + ((tail and 0x54) shl 1) - 1
            secondaryToggle = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsUpdatingLambda
            // A null continuation is accepted here. The copy keeps the same fragment and takes
            // the continuation as its completion.
            val continuation = args[1] as Continuation<*>?
            val copy = TerminalsUpdatingLambda(lambda.fragment,
                continuation as Continuation<in TerminalsUpdatingLambda>?)
            // createImpl never throws and only advances secondaryToggle by primaryToggle + 55.
            val next = primaryToggle + 55
            secondaryToggle = next % 128
            return copy
        }
    }

    /**
     * Resumption entry point: the incoming Result travels as args[1].
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val uid = android.os.Process.myUid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(-1730166203, Runtime.getRuntime().totalMemory().toInt(), 1730166205, uid, elapsed, freeMemory,
            args)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val randomValue = Random().nextInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(985893024, android.os.Process.getStartUptimeMillis().toInt(), -985893021, elapsed,
            randomValue, freeMemory, args)
    }

    /**
     * p1 is not checked here. The handler that dispatch reaches performs the cast.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        return dispatch(1843052998, Random().nextInt(), -1843052997, elapsed, freeMemory, cpuTime, args)
    }

    /**
     * The dispatch result is cast to Continuation<Unit>. A handler returning another type fails
     * with ClassCastException.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val activeCount = Thread.activeCount()
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(760875784, android.os.Process.getElapsedCpuTime().toInt(), -760875784, cpuTime,
            activeCount, threadId, args) as Continuation<Unit>
    }
}
