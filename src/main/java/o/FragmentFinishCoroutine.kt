/*
 * Implements a two-argument suspend lambda that, when run, finishes the activity hosting a
 * fragment if the fragment is still added, then cancels the coroutine scope it was created with.
 * Each entry point (invokeSuspend, both invoke overloads and create) packs its receiver and
 * arguments into an array. It passes them to the companion dispatch with two selector constants
 * and four runtime values, and the computed index routes to one of four private handlers. create
 * must run before the body, because only the copy it builds has capturedScope set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.app.Activity
import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The fragment is the only constructor state. The continuation goes to SuspendLambda with arity 2,
 * matching the Function2 interface.
 */
internal class FragmentFinishCoroutine(
    private var fragment: Fragment,
    continuation: Continuation<Any?>?,
) : SuspendLambda(
    2,
    continuation
), Function2<Any?, Any?, Any?> {
    /**
     * Holds the scope handed to create. It stays null on an instance built directly by the
     * constructor, so runBody's cast to CoroutineScope requires a receiver that createCopy
     * produced.
     */
    private var capturedScope: Any? = null
    /**
     * Called by the coroutine machinery to run the body. The result is packed into the array, but
     * runBody never reads it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(
            1404568020,
            -1404568019,
            args,
            Random().nextInt(),
            Thread.currentThread().id.toInt(),
            Random().nextInt(1028480560),
            totalMemory
        )
    }

    /**
     * This typed overload repacks its scope and continuation and dispatches with the same selector
     * pair that invokeErased later uses.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any {
        val args = arrayOf<Any?>(
            this,
            scope,
            continuation
        )
        val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            -1721187301,
            1721187304,
            args,
            Process.myPid(),
            Process.getStartElapsedRealtime().toInt(),
            Process.myPid(),
            elapsedCpuTime
        )
    }

    /**
     * The erased Function2 entry. p1 is cast to CoroutineScope and p2 to Continuation inside the
     * handlers, so other argument types throw ClassCastException there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            1937365053,
            -1937365051,
            args,
            SystemClock.uptimeMillis().toInt(),
            Thread.activeCount(),
            Runtime.getRuntime().totalMemory().toInt(),
            elapsedRealtime
        )
    }

    /**
     * The dispatch result is cast to Continuation<Unit>. The handler reached must therefore return
     * a coroutine instance rather than Unit.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val nextInt = Random().nextInt(85928778)
        return dispatch(
            288809206,
            -288809206,
            args,
            Process.myPid(),
            SystemClock.elapsedRealtime().toInt(),
            Process.getStartUptimeMillis().toInt(),
            nextInt
        ) as Continuation<Unit>
    }

    companion object {

        // Routes to the branch chosen by the two selector arguments.
        @kotlin.jvm.JvmStatic
        fun dispatch(
            selectorA: Int,
            selectorB: Int,
            args: Array<Any?>,
            noiseA: Int,
            noiseB: Int,
            noiseC: Int,
            noiseD: Int,
        ): Any {
            // The masks mix both selectors with noiseD through bitwise NOT and OR. All following
            // arithmetic is 32-bit Int and wraps silently on overflow.
            val maskA = (selectorB or noiseD).inv() or selectorA
            val invertedB = selectorB.inv()
            val maskB = (selectorA.inv() or invertedB or noiseD).inv()
            val maskC = (noiseD or selectorA).inv() or (invertedB or noiseD.inv()).inv()
            // The three noise arguments enter here with large multipliers. Their effect reaches
            // index through squaredSum and partialIndex as well as directly.
            val linearSum = selectorB + selectorA + noiseA + 1616745821 * noiseB + 2077170981 * noiseC
            val squaredSum = linearSum * linearSum
            val partialIndex =
                selectorB * -1558553916 + 318941677 + selectorA * -1558553002 + maskA * -457 + maskB * 457 + maskC * 457 + noiseA * -1558553459 + noiseB * 397062201 + noiseC * 609114465 + squaredSum * -138936320
            val index =
                -162656556 * selectorB + 1587019776 + 806482222 * selectorA + -484569389 * maskA + maskB * 484569389 + 484569389 * maskC + 321912832 * noiseA + -395313152 * noiseB + 904921088 * noiseC + 345505792 * squaredSum + partialIndex * partialIndex * 1630011392
            // Only an index of exactly 1, 2 or 3 reaches a named handler. Every other value,
            // including any overflowed result, falls through to createCopy.
            return when (index) {
                1 -> {
                    runBody(args)
                }
                2 -> {
                    invokeErased(args)
                }
                3 -> {
                    invokeTyped(args)
                }
                else -> {
                    createCopy(args)
                }
            }
        }

        /**
         * Runs the lambda body on a receiver whose capturedScope is set, and returns Unit as the
         * completed result.
         */
        private fun runBody(args: Array<Any?>): Any {
            val component = args[0] as FragmentFinishCoroutine
            val scope = component.capturedScope as CoroutineScope
            if (component.fragment.isAdded) {
                // requireActivity throws when the fragment has no activity, so the isAdded check
                // above guards this call. The safe call below handles a null from get.
                val activity: Activity? =
                    WeakReference(component.fragment.requireActivity()).get()
                activity?.finish()
            }
            // The scope is cancelled whether or not the fragment was added, so the body always
            // ends its own scope.
            scope.cancel()
            return Unit
        }

        /**
         * Builds a fresh copy through create, which stores the scope, then dispatches with
         * invokeSuspend's selector pair and Unit as the result. The body therefore runs on the
         * copy, never on this receiver.
         */
        private fun invokeTyped(args: Array<Any?>): Any {

            val component = args[0] as FragmentFinishCoroutine
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<Any?>
            val created = component.create(scope, continuation)
            val bodyArgs = arrayOf<Any?>(created, Unit)
            return dispatch(
                1404568020,
                -1404568019,
                bodyArgs,
                Random().nextInt(),
                Thread.currentThread().id.toInt(),
                Random().nextInt(1028480560),
                Runtime.getRuntime().totalMemory().toInt()
            )
        }

        /**
         * Repacks the same three values into a new array and re-dispatches with the private
         * invoke's selector pair. Any further work happens in whichever handler that index
         * reaches.
         */
        private fun invokeErased(args: Array<Any?>): Any {
            val component = args[0] as FragmentFinishCoroutine
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<Any?>
            val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
            return dispatch(
                -1721187301,
                1721187304,
                arrayOf<Any?>(component, scope, continuation),
                Process.myPid(),
                Process.getStartElapsedRealtime().toInt(),
                Process.myPid(),
                elapsedCpuTime
            )
        }

        /**
         * Builds the continuation-bound copy that create returns. The scope is stored uncast, so
         * the type check is deferred until runBody.
         */
        private fun createCopy(args: Array<Any?>): Any {

            val component = args[0] as FragmentFinishCoroutine
            val scope = args[1]
            val continuation = args[2] as Continuation<Any?>
            val copy = FragmentFinishCoroutine(component.fragment, continuation)
            copy.capturedScope = scope
            return copy
        }
    }
}
