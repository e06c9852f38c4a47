/*
 * A two-argument suspend lambda whose body, on one path, writes false under
 * DeviceStatus.DeveloperModeOn into a map returned by CoroutineJobs.dispatch. Each override
 * (invoke, invokeSuspend, create) and invokeTyped puts its receiver and arguments in an array and
 * calls the companion dispatch with six extra integers. dispatch folds those integers into a
 * selector and runs one of four handlers, which cast the array entries back by position. The
 * handlers share the counters branchState and branchSeed. Each handler moves one counter by a
 * constant and stores the result modulo 128 in the other, and the parity of the result decides
 * whether some paths throw instead of finishing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Arity 2 matches Function2: invoke receives the flag and a continuation, and create builds a new
 * instance bound to a new completion.
 */
internal class DeveloperModeOnStatusWriter(completion: Continuation<in DeveloperModeOnStatusWriter>?) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Set only in doCreate from the lambda's first argument, through a !! check, so a null flag
     * throws there.
     */
    private var zValue: Boolean = false

    /**
     * Handlers read the array by position, so the order must stay this, p1, p2; the random and
     * thread values only feed the selector.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return dispatch(
            arrayOf(this, p1, p2),
            Random().nextInt(),
            -2044145400,
            2044145400,
            Process.myPid(),
            Thread.currentThread().priority,
            Thread.currentThread().id.toInt()
        )
    }

    /**
     * doInvokeTyped calls dispatch with the same pattern of arguments when it starts a freshly
     * created instance.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatch(
            arrayOf(this, result),
            Random().nextInt(1496935185),
            737413067,
            -737413066,
            Thread.currentThread().priority,
            Random().nextInt(),
            Thread.currentThread().priority
        )
    }

    companion object {
        /**
         * Shared by every instance and call; e.g. doInvoke with branchSeed 0 sets branchState to
         * 27.
         */
        private var branchState: Int = 1
        private var branchSeed: Int = 0

        // Picks the handler from the mixed arguments.
        @JvmStatic
        fun dispatch(
            args: Array<Any?>,
            first: Int,
            second: Int,
            third: Int,
            fourth: Int,
            fifth: Int,
            sixth: Int
        ): Any? {
            // By De Morgan, ~(~second | third) is second AND NOT third; the next line likewise
            // gives first AND NOT third.
            val secondOnly = (second.inv() or third).inv()

            val firstOnly = (first.inv() or third).inv()

            val eitherOnly = secondOnly or firstOnly

            // Combines first-only bits, third-without-second bits and second-only bits into one
            // mask.
            val combined = firstOnly or ((third.inv() or second).inv() or secondOnly)

            // All products and sums are 32-bit Int arithmetic and wrap silently on overflow.
            val sum = third + second + fourth + (-1814252664 * fifth) + (2073254503 * sixth)

            val sumSquared = sum * sum

            val inner =
                (third * -1919122223) + 1408767311 + (second * -1919121035) + (eitherOnly * -594) + (secondOnly * -594) + (combined * 594) + (fourth * -1919121629) + (fifth * -390511720) + (sixth * 1804971285) + (sumSquared * 255066112)

            // The squared terms are also taken modulo 2^32; only the results 1, 2 and 3 reach the
            // named handlers, and every other value falls through to doInvoke.
            val selector =
                (-223937157 * third) + 1943797760 + (1745420935 * second) + (eitherOnly * 1162804602) + (1162804602 * secondOnly) + (-1162804602 * combined) + (-1386741760 * fourth) + (-1631584256 * fifth) + (-1368915968 * sixth) + (-1053032448 * sumSquared) + (inner * inner * 379846656)

            return when (selector) {
                1 -> doInvokeSuspend(args)
                2 -> doCreate(args)
                3 -> doInvokeTyped(args)
                else -> doInvoke(args)
            }
        }

        @JvmStatic
        private fun doInvoke(args: Array<Any?>): Any? {
            val lambda = args[0] as DeveloperModeOnStatusWriter
            val flagArg = args[1]
            val continuationArg = args[2]
            val zero = 2 % 2
            val next = branchSeed + 27
            branchState = next % 128
            val parity = next % 2
            // A null flag fails this non-null cast, while the continuation below may be null.
            val booleanValue = flagArg as Boolean
            val continuation = continuationArg as Continuation<*>?
            val result = dispatch(
                arrayOf(lambda, booleanValue, continuation),
                Process.getStartElapsedRealtime().toInt(),
                308038504,
                -308038501,
                Process.getStartElapsedRealtime().toInt(),
                Runtime.getRuntime().maxMemory().toInt(),
                Thread.currentThread().id.toInt()
            )
            val current = branchState
            // (a or b) * 2 - (a xor b) equals a + b, so after is current + 61; branchState 27
            // gives branchSeed 88.
            val after = ((current or 0x3e) shl 1) - (current xor 0x3e) - 1
            branchSeed = after % 128
            val afterParity = after % 2
            return result
        }

        @JvmStatic
        private fun doInvokeTyped(args: Array<Any?>): Any? {
            val lambda = args[0] as DeveloperModeOnStatusWriter
            val booleanValue = args[1] as Boolean
            // This cast is non-null, unlike in doInvoke.
            val continuation = args[2] as Continuation<*>
            val zero = 2 % 2
            // With branchSeed 1, next is 4 and even, so the created instance is cast and
            // NullPointerException is thrown before it runs; with branchSeed 0, next is 3 and
            // execution continues.
            val next = branchSeed + 3
            branchState = next % 128
            val parity = next % 2
            // create itself goes back through dispatch with its own argument pattern.
            val created = lambda.create(booleanValue, continuation)
            if (parity == 0) {
                created as DeveloperModeOnStatusWriter
                throw NullPointerException()
            }
            // Starts the new instance at once by passing Result.success(Unit) as its first resume
            // value.
            val result = dispatch(
                arrayOf(created as DeveloperModeOnStatusWriter, Result.success(Unit)),
                Random().nextInt(1496935185),
                737413067,
                -737413066,
                Thread.currentThread().priority,
                Random().nextInt(),
                Thread.currentThread().priority
            )
            val after = branchState + 71
            branchSeed = after % 128
            val afterParity = after % 2
            return result
        }

        @JvmStatic
        private fun doCreate(args: Array<Any?>): Any? {
            // Only the type is checked; the new instance is built from the continuation, not from
            // this receiver.
            args[0] as DeveloperModeOnStatusWriter
            val value = args[1]
            val continuation = args[2] as Continuation<in DeveloperModeOnStatusWriter>?
            val zero = 2 % 2
            val created = DeveloperModeOnStatusWriter(continuation)
            val flag = value as Boolean?
            val current = branchState
            val xorPart = (current and 0x1d.inv()) or (current.inv() and 0x1d)
            val carry = (current and 0x1d) shl 1
            // (x and y) + (x or y) equals x + y, and xorPart + carry equals current + 29;
            // branchState 1 gives branchSeed 30.
            val next = (xorPart and carry) + (carry or xorPart)
            branchSeed = next % 128
            val parity = next % 2
            // The instance already exists when a null flag makes !! throw.
            created.zValue = flag!!
            val state = branchState
            val common = state and 0x49
            val diff = (state or 0x49) and common.inv()
            val doubled = -(-(common shl 1))
            // The same identity gives state + 73.
            val after = (diff and doubled) + (diff or doubled)
            branchSeed = after % 128
            val afterParity = after % 2
            return created
        }

        @JvmStatic
        private fun doInvokeSuspend(args: Array<Any?>): Any? {
            args[0] as DeveloperModeOnStatusWriter
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val current = branchSeed
            val xorPart = (current and 0x17.inv()) or (current.inv() and 0x17)
            val carry = -(-((current and 0x17) shl 1))
            // Equals current + 23: branchSeed 0 gives 23 (odd, the writing path), and branchSeed 1
            // gives 24 (even, the path that ends in NullPointerException).
            val next = ((xorPart or carry) shl 1) - (carry xor xorPart)
            branchState = next % 128
            if (next % 2 != 0) {
                // Rethrows the exception held by a failed Result before any map is fetched.
                result.getOrThrow()
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val random = Random().nextInt()
                // The returned map must be mutable, or this cast throws ClassCastException.
                val flags = CoroutineJobs.dispatch(
                    1581171004,
                    Process.myPid(),
                    random,
                    arrayOfNulls<Any>(0),
                    cpuTime,
                    -1581171004,
                    threadId
                ) as MutableMap<Any?, Any?>
                val flag = DeviceStatus.DeveloperModeOn
                val disabled = false
                val state = branchState
                val common = state and 0x5d
                // Subtracting (2 * common).inv() and then 1 adds 2 * common, so after is state +
                // 93.
                val after = ((state or 0x5d) and common.inv()) - (-(-(common shl 1))).inv() - 1
                branchSeed = after % 128
                val parity = after % 2
                flags.put(flag, disabled)
                val last = branchState
                // Equals last + 113; when that is odd, the division by zero below throws
                // ArithmeticException, so Unit is returned only for an even value.
                val lastAfter = ((last or 0x71) shl 1) - (last xor 0x71)
                branchSeed = lastAfter % 128
                if (lastAfter % 2 != 0) {
                    val trap = 51 / 0
                }
                return Unit
            }
            // The even path also rethrows failures and fetches the map, but it writes nothing and
            // ends in NullPointerException.
            result.getOrThrow()
            val threadId = Thread.currentThread().id.toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val random = Random().nextInt()
            val flags = CoroutineJobs.dispatch(
                1581171004,
                Process.myPid(),
                random,
                arrayOfNulls<Any>(0),
                cpuTime,
                -1581171004,
                threadId
            ) as Map<*, *>?
            throw NullPointerException()
        }
    }

    /**
     * Uses the same argument pattern as the call inside doInvoke.
     */
    private fun invokeTyped(
        booleanValue: Boolean,
        continuation: Continuation<in Unit>
    ): Any? {
        return dispatch(
            arrayOf(this, booleanValue, continuation),
            Process.getStartElapsedRealtime().toInt(),
            308038504,
            -308038501,
            Process.getStartElapsedRealtime().toInt(),
            Runtime.getRuntime().maxMemory().toInt(),
            Thread.currentThread().id.toInt()
        )
    }

    /**
     * The selected handler must return an instance, or the cast to Continuation<Unit> fails.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return dispatch(
            arrayOf(this, value, completion),
            Process.getElapsedCpuTime().toInt(),
            1094976020,
            -1094976018,
            Process.getStartElapsedRealtime().toInt(),
            Thread.currentThread().priority,
            Process.getElapsedCpuTime().toInt()
        ) as Continuation<Unit>
    }

}
