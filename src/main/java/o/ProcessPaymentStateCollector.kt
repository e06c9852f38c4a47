/*
 * Implements a two-argument suspend lambda bound to a ProcessPaymentScreen. create makes a copy
 * with a new completion and stores the first argument in that copy's savedArg. invokeSuspend then
 * passes the screen and the stored value to ProcessPaymentScreen.dispatch. Each public entry point
 * packs itself and its arguments into an array and calls the companion dispatch with a fixed pair
 * and runtime readings. The mixed selector picks doInvoke, forwardInvoke, doCreate or
 * doInvokeSuspend. doInvoke calls create and then dispatches the fresh copy with the same pair
 * invokeSuspend uses. branchCounter and branchState are shared by all instances and updated on
 * each pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DIVISION_BY_ZERO")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * screen is the only captured value, and doCreate carries it into every copy; the 2 passed to
 * SuspendLambda is the lambda's arity.
 */
internal class ProcessPaymentStateCollector(
    private var screen: ProcessPaymentScreen?,
    continuation: Continuation<in ProcessPaymentStateCollector>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Set on the new copy by doCreate and read back by doInvokeSuspend.
     */
    private var savedArg: Any? = null
    /**
     * Only read, in doInvokeSuspend, so the body has a single state.
     */
    private var label = 0

    companion object {

        // Running state for the branch predicates below.
        private var branchCounter = 1
        private var branchState = 0

        // Picks the handler from a mixed hash of the arguments.
        @JvmStatic
        fun dispatch(
            key: Int, keyPart: Int, noise1: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>
        ): Any? {
            // Int arithmetic wraps, so the large products below keep only their low 32 bits.
            val notKeyPart = keyPart.inv()
            val notNoise4 = noise4.inv()
            val bothSet = (notKeyPart or notNoise4).inv()
            val neitherSet = (key or noise4).inv()
            val mask1 = bothSet or neitherSet
            val notKey = key.inv()
            val mask2 = bothSet or (notKey or keyPart).inv() or neitherSet
            val mask3 = (noise4 or (key or keyPart)).inv() or (notKeyPart or notKey or notNoise4).inv()
            val sum = key + keyPart + noise1 + 1322235619 * noise3 + 440487356 * noise2
            val square = sum * sum
            val hash = key * 157034417 + 1376579869 + keyPart * 157036385 + mask1 * -1968 + mask2 * 984 +
                    mask3 * 984 + noise1 * 157035401 + noise3 * -982187909 + noise2 * -1869533796 +
                    square * -899022848
            val selector = -1102165783 * key - 2100690944 + -281430247 * keyPart + -820735536 * mask1 +
                    mask2 * 410367768 + 410367768 * mask3 + -691798016 * noise1 + -942931968 * noise3 +
                    -1410334720 * noise2 + 1251606528 * square + hash * hash * -511311872
            // Selector 1 goes to doInvoke, 2 to forwardInvoke and 3 to doCreate; any other value,
            // overflowed ones included, goes to doInvokeSuspend.
            return when (selector) {
                1 -> doInvoke(args)
                2 -> forwardInvoke(args)
                3 -> doCreate(args)
                else -> doInvokeSuspend(args)
            }
        }

        private fun doInvokeSuspend(args: Array<Any?>): Any? {
            // args[0] is the lambda and args[1] the raw resumed value.
            val lambda = args[0] as ProcessPaymentStateCollector
            val result = args[1]
            // For example, with branchState at its start value 0, step is 19, which is odd, so the
            // first branch runs and branchCounter becomes 19.
            val step = branchState + 19
            branchCounter = step % 128
            if (step % 2 != 0) {
                COROUTINE_SUSPENDED
                val label = lambda.label
                // Rebuilding the Result and calling throwOnFailure rethrows the exception when the
                // resumed value is a failure, before the screen is used.
                Result<Any?>(result).throwOnFailure()
                val state = lambda.savedArg
                val counter = branchCounter
                val low = counter and 0xf
                // This equals counter + 0xf: for counter 19, low is 3, (19 xor 15) or 3 is 31 and
                // its inverse is -32, so next = 3 + 32 - 1 = 34, which is even, and the else
                // branch runs.
                val next = low - ((counter xor 0xf) or low).inv() - 1
                branchState = next % 128
                val unit: Unit
                if (next % 2 != 0) {
                    val owner = lambda.screen
                    // The screen and the value stored by create are passed on.
                    val callArgs = arrayOf<Any?>(owner, state)
                    val first = Random().nextInt()
                    val second = Random().nextInt()
                    ProcessPaymentScreen.dispatch(
                        Process.myUid(), -1841069503, callArgs, first, second, 1841069515,
                        Thread.currentThread().priority
                    )
                    unit = Unit
                    val trap = 70 / 0
                } else {
                    val owner = lambda.screen
                    // The pair -1841069503 and 1841069515 stays fixed, while the uid, random
                    // numbers and thread priority change on each call.
                    val callArgs = arrayOf<Any?>(owner, state)
                    val first = Random().nextInt()
                    val second = Random().nextInt()
                    ProcessPaymentScreen.dispatch(
                        Process.myUid(), -1841069503, callArgs, first, second, 1841069515,
                        Thread.currentThread().priority
                    )
                    unit = Unit
                }
                // Returning Unit rather than COROUTINE_SUSPENDED completes the coroutine on this
                // call.
                return unit
            }
            COROUTINE_SUSPENDED
            val label = lambda.label
            Result<Any?>(result).throwOnFailure()
            val state = lambda.savedArg
            throw NullPointerException()
        }

        private fun doCreate(args: Array<Any?>): Any? {
            // The completion may be null here, since it is cast to a nullable Continuation.
            val lambda = args[0] as ProcessPaymentStateCollector
            val value = args[1]
            val completion = args[2] as Continuation<*>?
            val created = ProcessPaymentStateCollector(
                lambda.screen,
                completion as Continuation<in ProcessPaymentStateCollector>?
            )
            val counter = branchCounter
            // mixed equals counter + 0x74 - 1, so with branchCounter at 1 it is 116.
            val mixed = -2 - (((counter or 0x74) shl 1) - (counter xor 0x74)).inv()
            val state = mixed % 128
            branchState = state
            created.savedArg = value
            val continuation = created as Continuation<Any?>
            // This sum equals state + 0x37, so 116 gives 171, which is stored as 43.
            val next = (((state xor 0x37) or (state and 0x37)) shl 1) -
                    ((state.inv() and 0x37) or (state and 0x37.inv()))
            branchCounter = next % 128
            return continuation
        }

        private fun forwardInvoke(args: Array<Any?>): Any? {
            // Copies the lambda, value and completion into a new three-element array; the casts
            // throw ClassCastException if args[0] is not a collector or args[2] is not a
            // continuation.
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as ProcessPaymentStateCollector
            forwarded[1] = args[1]
            val completion = args[2]
            // For example, branchState 0 gives step 61, which is odd, so the else branch runs.
            val step = branchState + 61
            branchCounter = step % 128
            val parity = step % 2
            forwarded[2] = completion as Continuation<*>?
            val result: Any?
            if (parity == 0) {
                val threadId = Thread.currentThread().id.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val startUptime = Process.getStartUptimeMillis().toInt()
                // Re-enters dispatch with the same fixed pair that invokeWithState uses.
                result = dispatch(
                    -1080309055, 1080309056, maxMemory, Process.getStartUptimeMillis().toInt(), startUptime,
                    threadId, forwarded
                )
                val trap = 8 / 0
            } else {
                val threadId = Thread.currentThread().id.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val startUptime = Process.getStartUptimeMillis().toInt()
                result = dispatch(
                    -1080309055, 1080309056, maxMemory, Process.getStartUptimeMillis().toInt(), startUptime,
                    threadId, forwarded
                )
            }
            return result
        }

        private fun doInvoke(args: Array<Any?>): Any? {
            val lambda = args[0] as ProcessPaymentStateCollector
            val value = args[1]
            // Unlike in doCreate and forwardInvoke, the completion here must be non-null, or the
            // cast throws.
            val completion = args[2] as Continuation<*>
            val counter = branchCounter
            val doubled = ((counter xor 0x7d) or (counter and 0x7d)) shl 1
            val negated = -((counter.inv() and 0x7d) or (counter and 0x7d.inv()))
            // This works out to counter + 0x7d: with branchCounter 1, step is 126, which is even,
            // so the first branch returns.
            val step = ((doubled or negated) shl 1) - (negated xor doubled)
            branchState = step % 128
            val parity = step % 2
            val created = lambda.create(value, completion) as ProcessPaymentStateCollector
            if (parity == 0) {
                // Unit is passed as the result value for the new copy's first run.
                val callArgs = arrayOf<Any?>(created, Unit)
                val priority = Thread.currentThread().priority
                val uptime = SystemClock.uptimeMillis().toInt()
                val activeCount = Thread.activeCount()
                return dispatch(
                    1083412441, -1083412441, uptime, Process.getStartElapsedRealtime().toInt(), activeCount,
                    priority, callArgs
                )
            }
            val callArgs = arrayOf<Any?>(created, Unit)
            val priority = Thread.currentThread().priority
            val uptime = SystemClock.uptimeMillis().toInt()
            val activeCount = Thread.activeCount()
            dispatch(
                1083412441, -1083412441, uptime, Process.getStartElapsedRealtime().toInt(), activeCount,
                priority, callArgs
            )
            throw NullPointerException()
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // For a failed Result, value holds the failure wrapper, which doInvokeSuspend turns back
        // into an exception.
        val args = arrayOf<Any?>(this, result.value)
        val priority = Thread.currentThread().priority
        val uptime = SystemClock.uptimeMillis().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(
            1083412441, -1083412441, uptime, Process.getStartElapsedRealtime().toInt(), activeCount, priority, args
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // this goes first, then the two lambda arguments, the layout doInvoke and doCreate read.
        val args = arrayOf<Any?>(this, p1, p2)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val myTid = Process.myTid()
        val activeCount = Thread.activeCount()
        return dispatch(
            -1565840331, 1565840333, myTid, Process.getStartUptimeMillis().toInt(), activeCount, startUptime, args
        )
    }

    /**
     * Places the enum in args[1] and the continuation in args[2], then dispatches with the same
     * pair forwardInvoke uses.
     */
    private fun invokeWithState(state: Enum<*>, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, state, continuation)
        val threadId = Thread.currentThread().id.toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(
            -1080309055, 1080309056, maxMemory, Process.getStartUptimeMillis().toInt(), startUptime, threadId, args
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myUid = Process.myUid()
        val uptime = SystemClock.uptimeMillis().toInt()
        // The result is cast to Continuation<Unit>; as a SuspendLambda, the copy doCreate returns
        // is itself a continuation.
        return dispatch(1922346925, -1922346922, myUid, Process.myTid(), uptime, maxMemory, args) as Continuation<Unit>
    }
}
