/*
 * Runs a one-argument suspend lambda that holds a fragment and, when resumed, hands the fragment,
 * a null, a one-item TerminalReconciling list and the Int 4 or 5 to TerminalsFragment.route. Each
 * public entry point (invokeSuspend, both invoke overloads, create) packs the instance and its
 * argument into an array and calls dispatch. Dispatch derives a selector from seven Ints and
 * passes the array to one of four handlers. The handlers share two companion toggles and branch on
 * their parity, and invokeImpl calls create before dispatching again.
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
 * its single argument into a two-element array and passes it to dispatch.
 */
internal class TerminalsReconcilingLambda(
    private val fragment: TerminalsFragment?,
    continuation: Continuation<in TerminalsReconcilingLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {

    /**
     * Both toggles are shared by every handler in this class. Each update takes a non-negative sum
     * modulo 128, and the toggles start at 1 and 0, so both stay within 0..127.
     */
    companion object {
        private var primaryToggle = 1
        private var secondaryToggle = 0

        // Computes the handler index from the arguments and runs the matching handler.
        @JvmStatic
        fun dispatch(key: Int, mix1: Int, mix2: Int, mix3: Int, args: Array<Any?>, offset: Int, mix4: Int): Any? {
            val notKey = key.inv()
            val notMix4 = mix4.inv()
            val either = (notKey or notMix4).inv() or (notKey or offset).inv() or (notMix4 or offset).inv()
            val neither = (mix4 or notKey).inv()
            val any = offset or neither or (notMix4 or key).inv()
            // sum feeds square, and both sum and square feed first and selector. The large
            // multipliers make these overflow silently by design of Int math.
            val sum = offset + key + mix2 + -393945980 * mix1 + 1728320405 * mix3
            val square = sum * sum
            val first = offset * -252835662 - 192251156 + key * -252834676 + either * -493 + neither * -493 +
                any * 493 + mix2 * -252835169 + mix1 * 1574575612 + mix3 * 147979147 + square * -1426456576
            val selector = -1552544754 * offset + 1566572544 + -1100352524 * key + either * -226096115 +
                -226096115 * neither + 226096115 * any + -1326448640 * mix2 + 2076180480 * mix1 +
                -877658112 * mix3 + 214302720 * square + first * first * 2075787264
            return when (selector) {
                1 -> invokeSuspendImpl(args)
                2 -> invokeBridgeImpl(args)
                3 -> createImpl(args)
                else -> invokeImpl(args)
            }
        }

        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsReconcilingLambda
            val result = args[1] as Result<Any?>
            val seed = secondaryToggle
            val low = seed and 0x65
            // Since (a and b) + (a or b) equals a + b, this sets primaryToggle to secondaryToggle
            // + 0x65 modulo 128. From the starting 0 that is 101.
            val high = -(-((seed xor 0x65) or low))
            primaryToggle = ((low and high) + (high or low)) % 128
            // A failed Result rethrows its exception here, before any route call runs.
            result.throwOnFailure()
            val fragment = lambda.fragment
            val step = secondaryToggle
            // next equals step + 23. With secondaryToggle at 0, next is 23, which is odd, so the
            // else branch passes 4.
            val next = (step and 0x17) + (step or 0x17)
            primaryToggle = next % 128
            if (next % 2 == 0) {
                // Both branches pass the fragment, a null, a one-item list holding
                // TerminalReconciling, and an Int. Only that Int differs: 5 when next is even, 4
                // when odd.
                val params = arrayOf<Any?>(fragment, null, listOf(TerminalState.TerminalReconciling), 5)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                // The fixed pair -1276475292 and 1276475295 is the same in both branches, and
                // route's return value is discarded.
                TerminalsFragment.route(-1276475292, 1276475295, params, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory)
            } else {
                val params = arrayOf<Any?>(fragment, null, listOf(TerminalState.TerminalReconciling), 4)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                TerminalsFragment.route(-1276475292, 1276475295, params, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory)
            }
            val tail = secondaryToggle
            // This reduces to primaryToggle = (secondaryToggle + 41) mod 128. Unit is returned
            // whatever route did.
            primaryToggle = ((tail xor 0x29) + ((tail and 0x29) shl 1)) % 128
            return Unit
        }

        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsReconcilingLambda
            // A null continuation is accepted here. The copy keeps the same fragment and takes the
            // continuation as its completion.
            val continuation = args[1] as Continuation<*>?
            val copy = TerminalsReconcilingLambda(lambda.fragment,
                continuation as Continuation<in TerminalsReconcilingLambda>?)
            // With secondaryToggle at 0, next is 117, which is odd, so the copy is returned. An
            // even next throws ArithmeticException, and the copy is dropped.
            val next = secondaryToggle + 117
            primaryToggle = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return copy
        }

        private fun invokeBridgeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as TerminalsReconcilingLambda
            val completion = args[1]
            val seed = primaryToggle
            // doubled equals seed + 26, and the next line computes doubled - 1, so next is seed +
            // 25. With primaryToggle at 1, next is 26, which is even, and the else branch returns
            // the dispatch result.
            val doubled = ((seed or 0x1a) shl 1) - (seed xor 0x1a)
            val next = doubled.inv() + (doubled shl 1)
            secondaryToggle = next % 128
            val parity = next % 2
            forwarded[1] = completion as Continuation<*>?
            val result: Any?
            if (parity != 0) {
                val activeCount = Thread.activeCount()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // These dispatch arguments are built from the same sources as the private
                // invoke(continuation).
                dispatch(720280982, Thread.currentThread().priority, maxMemory, Random().nextInt(), forwarded,
                    -720280982, activeCount)
                throw ArithmeticException("/ by zero")
            } else {
                val activeCount = Thread.activeCount()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                result = dispatch(720280982, Thread.currentThread().priority, maxMemory, Random().nextInt(), forwarded,
                    -720280982, activeCount)
            }
            val tail = secondaryToggle
            val low = tail and 0x75
            val shifted = ((tail xor 0x75) or low) shl 1
            val negated = -((tail or 0x75) and low.inv())
            // The bit mix reduces to primaryToggle = (secondaryToggle + 117) mod 128.
            primaryToggle = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
            return result
        }

        /**
         * First builds a fresh copy through create. It then dispatches that copy with
         * Result.success(Unit), using the same argument sources as invokeSuspend, so the copy is
         * run and this instance is not.
         */
        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val lambda = args[0] as TerminalsReconcilingLambda
            val continuation = args[1] as Continuation<*>
            val seed = primaryToggle
            // seed + 113 modulo 128.
            secondaryToggle = ((seed xor 0x71) + ((seed and 0x71) shl 1)) % 128
            forwarded[0] = lambda.create(continuation) as TerminalsReconcilingLambda
            forwarded[1] = Result.success(Unit)
            val pid = android.os.Process.myPid()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val result = dispatch(-346409462, Thread.currentThread().id.toInt(), freeMemory, android.os.Process.myUid(),
                forwarded, 346409463, pid)
            // primaryToggle + 25 modulo 128. The dispatch result is returned on either parity.
            val next = primaryToggle + 25
            secondaryToggle = next % 128
            return result
        }
    }

    /**
     * Resumption entry point: the Result from the previous suspension travels as args[1].
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val pid = android.os.Process.myPid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(-346409462, Thread.currentThread().id.toInt(), freeMemory, android.os.Process.myUid(), args,
            346409463, pid)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val activeCount = Thread.activeCount()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(720280982, Thread.currentThread().priority, maxMemory, Random().nextInt(), args,
            -720280982, activeCount)
    }

    /**
     * p1 is not checked here. The handler that dispatch reaches performs the cast.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val priority = Thread.currentThread().priority
        val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(-1828509776, android.os.Process.myPid(), startElapsed, SystemClock.elapsedRealtime().toInt(),
            args, 1828509778, priority)
    }

    /**
     * Casts whatever dispatch returns to Continuation<Unit>. A handler returning another type
     * fails with ClassCastException.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val uptime = SystemClock.uptimeMillis().toInt()
        val pid = android.os.Process.myPid()
        return dispatch(1529515581, SystemClock.uptimeMillis().toInt(), pid,
            Runtime.getRuntime().maxMemory().toInt(), args, -1529515578, uptime) as Continuation<Unit>
    }
}
