/*
 * Implements a two-argument suspend lambda that, when run, hands a stored MotionEvent to
 * TouchDispatcher.dispatch if the fragment is still added. When that call returns true, a second
 * TouchDispatcher call produces a Long, and a third call receives that Long. Each entry point
 * packs its receiver and arguments into an array and passes it to the companion dispatch together
 * with two selector constants and runtime values. The computed index picks one of four handlers.
 * No scope is kept, so copies need only the fragment, event and continuation, and runBody does not
 * cancel anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import java.util.Random

/**
 * Both the fragment and the event are fixed at construction and carried unchanged into every copy
 * that createCopy makes.
 */
internal class FragmentTouchCoroutine(
    private var fragment: Fragment,
    private var event: MotionEvent,
    continuation: Continuation<Any?>?,
) : SuspendLambda(
    2,
    continuation
), Function2<Any?, Any?, Any?> {
    /**
     * In this class's dispatch the selectors are the fourth and seventh arguments, and every other
     * argument is a runtime value. invokeTyped repeats this exact selector pair to run the body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val myUid = Process.myUid()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val nextInt = Random().nextInt(699593420)
        return dispatch(myUid, args, startUptime, 1792180985, Random().nextInt(1420445345), nextInt, -1792180984)
    }

    /**
     * The typed overload uses the selector pair 1293370523 and -1293370521, the same pair
     * invokeErased passes.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any {
        val args = arrayOf<Any?>(this, scope, continuation)
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(
            activeCount,
            args,
            priority,
            1293370523,
            Process.myPid(),
            totalMemory,
            -1293370521
        )
    }

    /**
     * This erased entry uses its own selector pair. p1 and p2 are cast only inside the handlers
     * that read them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val nextInt = Random().nextInt(963422550)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(nextInt, args, totalMemory, 1327974754, Process.myPid(), maxMemory, -1327974751)
    }

    /**
     * The result is cast to Continuation<Unit>, so the handler reached must return a
     * FragmentTouchCoroutine instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val priority = Thread.currentThread().priority
        val activeCount = Thread.activeCount()
        val nextInt = Random().nextInt(1785968159)
        return dispatch(
            priority,
            args,
            activeCount,
            278052497,
            Process.getStartUptimeMillis().toInt(),
            nextInt,
            -278052497
        ) as Continuation<Unit>
    }

    companion object {

        // Routes to the branch chosen by the two selector arguments.
        @kotlin.jvm.JvmStatic
        fun dispatch(
            noiseA: Int,
            args: Array<Any?>,
            noiseB: Int,
            selectorA: Int,
            noiseC: Int,
            noiseD: Int,
            selectorB: Int
        ): Any {
            // The masks are built from selectorA, selectorB and noiseA with bitwise NOT and OR.
            // maskB feeds both maskC and maskD, and maskB itself never appears in the sums below.
            val invertedA = selectorA.inv()
            val maskA = (invertedA or selectorB).inv()
            val maskB = invertedA or selectorB.inv()
            val maskC = (selectorB or selectorA).inv() or (maskB or noiseA).inv()
            val maskD = noiseA.inv() or maskB
            // noiseB, noiseC and noiseD enter linearSum. Their squares and cross terms reach index
            // through squaredSum and partialIndex, all with 32-bit wrapping.
            val linearSum = selectorB + selectorA + noiseB + 1134938392 * noiseD + -1730424158 * noiseC
            val squaredSum = linearSum * linearSum
            val partialIndex =
                selectorB * 1914917686 + 639827133 + selectorA * 1914918628 + maskA * -942 + maskC * -471 + maskD * 471 + noiseB * 1914918157 + noiseD * -1451741640 + noiseC * -1338016710 + squaredSum * -1605042176
            val index =
                1345404558 * selectorB + 1061748736 + -382549644 * selectorA + 1727954202 * maskA + -1283506547 * maskC + 1283506547 * maskD + -1666056192 * noiseB + 1924136960 * noiseD + 748945408 * noiseC + 912850944 * squaredSum + partialIndex * partialIndex * -230752256

            // Here branch 2 is invokeTyped and branch 3 is invokeErased, the reverse order of the
            // finish coroutine. Any index other than 1, 2 or 3 goes to createCopy.
            return when (index) {
                1 -> {
                    runBody(args)
                }
                2 -> {
                    invokeTyped(args)
                }
                3 -> {
                    invokeErased(args)
                }
                else -> {
                    createCopy(args)
                }
            }
        }

        /**
         * The body of the lambda. It does nothing when the fragment is detached and always returns
         * Unit.
         */
        private fun runBody(args: Array<Any?>): Any {
            val component = args[0] as FragmentTouchCoroutine
            if (component.fragment.isAdded) {
                // TouchDispatcher receives its arguments as an array. Here the array is a single
                // slot holding the stored event.
                val touchArgs = arrayOfNulls<Any>(1)
                touchArgs[0] = component.event
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val id = Thread.currentThread().id.toInt()
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                // The result must be a Boolean or this cast throws. Only true leads on to the
                // timestamp and record steps.
                val accepted = TouchDispatcher.dispatch(
                    freeMemory,
                    maxMemory,
                    905325676,
                    startUptimeMillis,
                    -905325665,
                    id,
                    touchArgs
                ) as Boolean
                if (accepted) {
                    val recordArgs = arrayOfNulls<Any>(1)
                    // The timestamp call takes an empty argument array. Its result must be a Long,
                    // or the cast at 322 throws.
                    val timestampArgs = arrayOfNulls<Any>(0)
                    val timestamp = TouchDispatcher.dispatch(
                        SystemClock.uptimeMillis().toInt(),
                        Process.getStartElapsedRealtime().toInt(),
                        243839434,
                        Process.myUid(),
                        -243839424,
                        Random().nextInt(1437991993),
                        timestampArgs
                    )
                    recordArgs[0] = timestamp as Long
                    // This call's return value is discarded. Only its effect inside
                    // TouchDispatcher matters to this body.
                    TouchDispatcher.dispatch(
                        Random().nextInt(),
                        Process.myTid(),
                        53617552,
                        Process.myPid(),
                        -53617552,
                        Thread.activeCount(),
                        recordArgs
                    )
                }
            }
            return Unit
        }

        /**
         * Rebuilds the three-element array and dispatches it with the same selector pair that the
         * typed invoke uses.
         */
        private fun invokeErased(args: Array<Any?>): Any {
            val component = args[0] as FragmentTouchCoroutine
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<*>
            val activeCount = Thread.activeCount()
            val priority = Thread.currentThread().priority
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val typedArgs = arrayOf<Any?>(component, scope, continuation)
            return dispatch(activeCount, typedArgs, priority, 1293370523, Process.myPid(), totalMemory, -1293370521)
        }

        /**
         * Calls create to get a copy bound to the continuation. The copy goes in slot 0 and Unit
         * in slot 1, and they are dispatched with invokeSuspend's selector pair, so the body runs
         * on that copy.
         */
        private fun invokeTyped(args: Array<Any?>): Any {
            val bodyArgs = arrayOfNulls<Any>(2)
            val impl = args[0] as FragmentTouchCoroutine
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<Any?>
            val created = impl.create(scope, continuation)
            bodyArgs[0] = created
            bodyArgs[1] = Unit
            val myUid = Process.myUid()
            val startUptimeMillis = Process.getStartUptimeMillis().toInt()
            val nextInt = Random().nextInt(699593420)
            return dispatch(
                myUid,
                bodyArgs,
                startUptimeMillis,
                1792180985,
                Random().nextInt(1420445345),
                nextInt,
                -1792180984
            )
        }

        /**
         * args[1], the scope, is ignored because this class keeps no scope. Only the receiver's
         * fields and the new continuation are used.
         */
        private fun createCopy(args: Array<Any?>): Any {
            val component = args[0] as FragmentTouchCoroutine
            val continuation = args[2] as Continuation<Any?>
            return FragmentTouchCoroutine(component.fragment, component.event, continuation)
        }
    }
}
