/*
 * Runs a suspend lambda that takes only a completion and reports an app-update issue to a
 * TerminalsFragment. Each entry point (invokeSuspend, both invoke overloads and create) packs this
 * instance and its argument into an array and calls dispatch. Dispatch turns fixed key pairs and
 * runtime readings into a selector and calls one of four companion implementations. The body
 * checks the incoming result, builds a one-item list holding ScanIssue.AppUpdateRequired and
 * passes it with the callback to TerminalsFragment.dispatch. Two companion counters are shared
 * across all instances, and the parity of the values derived from them picks between branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package lorvato

import io.weldaria.softpos.ui.terminal.TerminalsFragment
import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The callback is the fragment that receives the issue list. Arity 1 matches the single completion
 * argument that Function1.invoke takes.
 */
internal class TerminalsAppUpdateLambda(
    private val callback: TerminalsFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion),
    Function1<Any?, Any?> {

    /**
     * State slot that invokeSuspendImpl reads before checking the result. It starts at 0, and the
     * body here takes the same path whatever its value.
     */
    private var label: Int = 0

    /**
     * These counters live in the companion, so every instance and thread reads and rewrites the
     * same two values, with no locking.
     */
    companion object {
        // Counters stepped by the obfuscated arithmetic below
        private var pingCounter: Int = 1
        private var pongCounter: Int = 0

        // Computes an obfuscated selector and routes to one of the implementations below
        @JvmStatic
        fun dispatch(
            key1: Int,
            key2: Int,
            mix1: Int,
            mix2: Int,
            mix3: Int,
            mix4: Int,
            args: Array<Any?>,
        ): Any? {
            // The three masks are bitwise combinations of key1, key2 and mix3. The sums and
            // squares below add to them, and the only use of all of it is the single selector
            // tested in the when.
            val maskA = (mix3.inv() or key2).inv()
            val maskB = (key2.inv() or key1).inv()
            val maskC = maskB or maskA
            val maskD = maskB or (key1.inv() or key2).inv()
            // All of this is Int arithmetic and wraps silently on overflow. Runtime readings such
            // as memory sizes, thread counts and random numbers enter only through mix1 to mix4.
            val sum = key2 + key1 + mix2 + 762724209 * mix1 + 1201824936 * mix4
            val square = sum * sum
            val mixed = key2 * 162561953 - 555857873 + key1 * 162559997 + maskA * 1956 + maskC * -1956 +
                maskD * 978 + mix2 * 162560975 + mix1 * 701011807 + mix4 * 237771736 + square * -223608832
            val selector = -126223985 * key2 + 43253760 + 1339426419 * key1 + -1465650404 * maskA +
                1465650404 * maskC + 1414658446 * maskD + -1540882432 * mix2 + 1302855680 * mix1 +
                1514143744 * mix4 + 1905524736 * square + mixed * mixed * 703332352
            // Selector 1 starts a run on a fresh instance, 2 runs the body, 3 bridges invoke, and
            // any other value creates a new instance. Which of these a call reaches is fixed only
            // by the formula above.
            return when (selector) {
                1 -> invokeWithCompletion(args)
                2 -> invokeSuspendImpl(args)
                3 -> invokeBridge(args)
                else -> createImpl(args)
            }
        }

        /**
         * Returns Unit on every path that completes normally and never returns
         * COROUTINE_SUSPENDED, so the body finishes in one pass. A failed Result is rethrown by
         * getOrThrow before any issue is built.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsAppUpdateLambda
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val entryCounter = pongCounter
            val entryMask = entryCounter and 0x1b
            val entryStep = (((entryCounter xor 0x1b) or entryMask) shl 1) - ((entryCounter or 0x1b) and entryMask.inv())
            // Worked example: with pongCounter 0, entryMask is 0 and entryStep is (27 shl 1) - 27
            // = 27. That sets pingCounter to 27, which is odd, so the else branch runs.
            pingCounter = entryStep % 128
            if (entryStep % 2 == 0) {
                val suspended = COROUTINE_SUSPENDED
                val state = lambda.label
                result.getOrThrow()
                val crash = 36 / 0
            } else {
                val suspended = COROUTINE_SUSPENDED
                val state = lambda.label
                result.getOrThrow()
            }
            val listCounter = pingCounter
            // The first term is pingCounter xor 0x65 and the second adds twice their common bits.
            // Continuing the example, 27 gives 126 + 2 = 128, so pongCounter returns to 0 and the
            // even path below is taken.
            val listStep = ((listCounter and 0x65.inv()) or (listCounter.inv() and 0x65)) + ((listCounter and 0x65) shl 1)
            pongCounter = listStep % 128
            if (listStep % 2 != 0) {
                val callback = lambda.callback
                listOf(ScanIssue.AppUpdateRequired)
                throw NullPointerException()
            }
            val callback = lambda.callback
            val issues = listOf(ScanIssue.AppUpdateRequired)
            val callCounter = pingCounter
            val callMask = callCounter and 0x65
            val callMix = (callCounter xor 0x65) or callMask
            // With pingCounter 27, callMask is 1 and callMix is 127, so callStep is 254 - 126 =
            // 128. That value is even, so the variant passing 4 is used.
            val callStep = ((callMask or callMix) shl 1) - (callMix xor callMask)
            pongCounter = callStep % 128
            if (callStep % 2 != 0) {
                // The two branches differ only in the trailing 3 or 4 in dispatchArgs. The
                // callback, the null slot and the issue list are the same in both.
                val dispatchArgs = arrayOf<Any?>(callback, null, issues, 3)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                TerminalsFragment.dispatch(
                    -1276475292, 1276475295, dispatchArgs, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory,
                )
            } else {
                val dispatchArgs = arrayOf<Any?>(callback, null, issues, 4)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                TerminalsFragment.dispatch(
                    -1276475292, 1276475295, dispatchArgs, Runtime.getRuntime().maxMemory().toInt(),
                    SystemClock.elapsedRealtime().toInt(), Runtime.getRuntime().totalMemory().toInt(), totalMemory,
                )
            }
            return Unit
        }

        private fun invokeBridge(args: Array<Any?>): Any? {
            // Bridges the untyped invoke(completion). It casts the completion and re-enters
            // dispatch with the same key pair as the typed invoke, then returns that call's
            // result.
            val forwardedArgs = arrayOfNulls<Any>(2)
            forwardedArgs[0] = args[0] as TerminalsAppUpdateLambda
            val completion = args[1]
            val zero = 2 % 2
            val entryCounter = pongCounter
            // (a and b) + (a or b) equals a + b, so entryStep is pongCounter + 73. For example, 0
            // gives 73.
            val entryStep = (entryCounter and 0x49) + (entryCounter or 0x49)
            pingCounter = entryStep % 128
            val entryParity = entryStep % 2
            forwardedArgs[1] = completion as Continuation<*>?
            val activeCount = Thread.activeCount()
            val nextInt = Random().nextInt(767036667)
            val forwarded = dispatch(
                -1111158300, 1111158301, Process.getStartUptimeMillis().toInt(), nextInt,
                activeCount, Random().nextInt(77829192), forwardedArgs,
            )
            val exitCounter = pongCounter
            val exitSum = (exitCounter and 0x52) + (exitCounter or 0x52)
            // exitSum.inv() is -exitSum - 1, so exitStep is exitSum - 1, which is pongCounter +
            // 81.
            val exitStep = exitSum.inv() + (exitSum shl 1)
            pingCounter = exitStep % 128
            if (exitStep % 2 == 0) {
                val crash = 27 / 0
            }
            return forwarded
        }

        private fun invokeWithCompletion(args: Array<Any?>): Any? {
            // Starts a run. It binds a fresh instance to the completion through create, pairs it
            // with Result.success(Unit) and dispatches with the key pair that invokeSuspend also
            // uses.
            val forwardedArgs = arrayOfNulls<Any>(2)
            val lambda = args[0] as TerminalsAppUpdateLambda
            val completion = args[1] as Continuation<*>
            val zero = 2 % 2
            val entryCounter = pingCounter
            // (a xor b) + ((a and b) shl 1) equals a + b, so pongCounter becomes pingCounter +
            // 105, taken mod 128.
            val entryStep = (entryCounter xor 0x69) + ((entryCounter and 0x69) shl 1)
            pongCounter = entryStep % 128
            val entryParity = entryStep % 2
            forwardedArgs[0] = lambda.create(completion) as TerminalsAppUpdateLambda
            forwardedArgs[1] = Result.success(Unit)
            val myTid = Process.myTid()
            val nextInt = Random().nextInt(1948494179)
            val forwarded = dispatch(
                -777453939, 777453941, Thread.activeCount(), nextInt, myTid,
                Runtime.getRuntime().freeMemory().toInt(), forwardedArgs,
            )
            val exitCounter = pingCounter
            val exitStep = ((((exitCounter xor 0x6b) or (exitCounter and 0x6b)) shl 1) -
                (-((exitCounter.inv() and 0x6b) or (exitCounter and 0x6b.inv()))).inv() - 1)
            pongCounter = exitStep % 128
            val exitParity = exitStep % 2
            return forwarded
        }

        /**
         * The new instance shares this one's callback but is bound to the given completion. The
         * cast accepts a null completion.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsAppUpdateLambda
            val completion = args[1] as Continuation<Any?>?
            val zero = 2 % 2
            val created: Continuation<Any?> = TerminalsAppUpdateLambda(lambda.callback, completion)
            // For example, pingCounter 1 gives step 122, and that becomes pongCounter.
            val step = pingCounter + 121
            pongCounter = step % 128
            val parity = step % 2
            return created
        }
    }

    /**
     * The coroutine machinery calls this on each resume. The result is whatever the implementation
     * that dispatch selects returns.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val myTid = Process.myTid()
        val nextInt = Random().nextInt(1948494179)
        return dispatch(
            -777453939, 777453941, Thread.activeCount(), nextInt, myTid,
            Runtime.getRuntime().freeMemory().toInt(), args,
        )
    }

    /**
     * Typed counterpart of invoke(Any?). It uses a different key pair and feeds the process start
     * uptime and random values in as mixes.
     */
    private fun invoke(completion: Continuation<Unit>): Any? {
        val args = arrayOf<Any?>(this, completion)
        val activeCount = Thread.activeCount()
        val nextInt = Random().nextInt(767036667)
        return dispatch(
            -1111158300, 1111158301, Process.getStartUptimeMillis().toInt(), nextInt,
            activeCount, Random().nextInt(77829192), args,
        )
    }

    /**
     * Function1 entry point. The completion arrives untyped and is cast by whichever
     * implementation dispatch picks.
     */
    override fun invoke(completion: Any?): Any? {
        val args = arrayOf<Any?>(this, completion)
        val myPid = Process.myPid()
        val myTid = Process.myTid()
        return dispatch(
            980148890, -980148887, SystemClock.elapsedRealtime().toInt(), myTid, myPid,
            Thread.currentThread().id.toInt(), args,
        )
    }

    /**
     * The cast expects the selected implementation to return a continuation, as createImpl does.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        return dispatch(
            -449722801, 449722801, Thread.currentThread().id.toInt(), priority,
            activeCount, Thread.activeCount(), args,
        ) as Continuation<Unit>
    }
}
