/*
 * Stores a Boolean under the DeviceStatus.NotSecure key of the map returned by
 * CoroutineJobs.dispatch, packaged as a two-argument suspend lambda. Each override packs this and
 * its arguments into an array and passes it, with a constant pair and runtime readings, to the
 * static dispatch, whose computed index runs one of four bodies. doCreate builds a new instance
 * holding the Boolean in zFlag, doInvokeTyped creates one and resumes it with
 * Result.success(Unit), and doInvokeSuspend reads zFlag and writes it into the map. A companion
 * counter pair shared by all instances is advanced modulo 128 in every body, and its parity
 * chooses between branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DIVISION_BY_ZERO")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity 2 given to SuspendLambda matches the two-parameter invoke below, and the continuation
 * argument is the completion the superclass is built with.
 */
internal class NotSecureStatusWriter(continuation: Continuation<in NotSecureStatusWriter>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Set only by doCreate on the instance it builds and read by doInvokeSuspend, so an instance
     * that never went through doCreate keeps false.
     */
    private var zFlag = false

    companion object {
        /**
         * Both counters live in the companion, so every instance and thread shares them with no
         * locking; each store is a non-negative sum modulo 128, which keeps both in 0 to 127.
         */
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Routes to one of the bodies below by an index derived from the arguments.
        @JvmStatic
        fun dispatch(selector: Int, args: Array<Any?>, offset: Int, noise: Int, salt: Int, bias: Int, spread: Int): Any? {
            val notSelector = selector.inv()
            val notSalt = salt.inv()
            val notOffset = offset.inv()
            val maskFirst = (notSelector or notSalt).inv() or (notOffset or salt).inv()
            val combined = notSalt or selector
            val maskSecond = (combined or offset).inv()
            val maskThird = (salt or notSelector).inv() or (notSalt or notOffset).inv() or combined.inv()
            // Every product and sum wraps on Int overflow, so the index is a pure function of the
            // seven integers; the args array never takes part in it.
            val sum = selector + offset + noise + 1650861130 * spread + -924421097 * bias
            val square = sum * sum
            val hashTerm = selector * -959335331 - 587927435 + offset * -959335331 + maskFirst * 462 +
                maskSecond * -462 + maskThird * 462 + noise * -959334869 +
                spread * 22983790 + bias * 637852125 + square * -1124859904
            val index = selector * -405912681 + 1474035712 + -405912681 * offset + maskFirst * -1619411862 +
                1619411862 * maskSecond + -1619411862 * maskThird + -2025324544 * noise +
                986710016 * spread + -948436992 * bias + -1864630272 * square +
                hashTerm * hashTerm * -1807482880
            // Only 1, 2 and 3 name a body; any other value, zero and negatives included, falls
            // through to doInvokeSuspend.
            return when (index) {
                1 -> doInvokeTyped(args)
                2 -> doCreate(args)
                3 -> doInvoke(args)
                else -> doInvokeSuspend(args)
            }
        }

        // Stores the captured flag as the NotSecure entry of the shared flag map.
        private fun doInvokeSuspend(args: Array<Any?>): Any? {
            // args[0] must be a NotSecureStatusWriter and args[1] a Result, or the casts throw before
            // any state changes.
            val self = args[0] as NotSecureStatusWriter
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val counter = primaryCounter
            // Adding the xor to the doubled and gives counter plus 0x77, so from the initial
            // primaryCounter of 1 the step is 120, which is even.
            val step = (counter xor 0x77) + ((counter and 0x77) shl 1)
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                // getOrThrow rethrows a failure the coroutine was resumed with, so a failed result
                // writes nothing to the map.
                result.getOrThrow()
                val z = self.zFlag
                val current = primaryCounter
                val common = current and 0x2d
                val merged = (current xor 0x2d) or common
                // This reduces to current plus 45 (0x2d); with primaryCounter still 1 the value is
                // 46, even, so the map write below runs.
                val next = ((common or merged) shl 1) - (merged xor common)
                secondaryCounter = next % 128
                if (next % 2 == 0) {
                    val noArgs = arrayOfNulls<Any>(0)
                    val threadId = Thread.currentThread().id.toInt()
                    val cpuTime = Process.getElapsedCpuTime().toInt()
                    val nextInt = Random().nextInt()
                    // The array passed is empty and the result is cast to a mutable map, so a
                    // non-map return throws ClassCastException before any write.
                    val map = CoroutineJobs.dispatch(1581171004, Process.myPid(), nextInt, noArgs, cpuTime,
                        -1581171004, threadId) as MutableMap<Any?, Any?>
                    // The entry is keyed by DeviceStatus.NotSecure, so a later write for the same
                    // key replaces the value stored here.
                    map[DeviceStatus.NotSecure] = z
                    val unit = Unit
                    val last = secondaryCounter
                    val doubled = ((last xor 0x21) or (last and 0x21)) shl 1
                    val negated = -((last.inv() and 0x21) or (last and 0x21.inv()))
                    // The and plus the or of doubled and negated is their sum, last plus 33: from
                    // secondaryCounter 46 the total is 79, odd, so Unit is returned.
                    val total = (doubled and negated) + (negated or doubled)
                    primaryCounter = total % 128
                    if (total % 2 == 0) {
                        val crash = 87 / 0
                    }
                    return unit
                }
                val noArgs = arrayOfNulls<Any>(0)
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val nextInt = Random().nextInt()
                CoroutineJobs.dispatch(1581171004, Process.myPid(), nextInt, noArgs, cpuTime, -1581171004,
                    threadId) as MutableMap<Any?, Any?>
                DeviceStatus.NotSecure
                throw NullPointerException()
            }
            result.getOrThrow()
            val z = self.zFlag
            throw NullPointerException()
        }

        /**
         * Unpacks invoke's arguments and passes them again to dispatch with the same constant pair
         * invokeTyped uses; value must be a Boolean or the cast throws.
         */
        private fun doInvoke(args: Array<Any?>): Any? {
            val self = args[0] as NotSecureStatusWriter
            val value = args[1]
            val completion = args[2]
            val zero = 2 % 2
            val step = secondaryCounter + 113
            primaryCounter = step % 128
            val parity = step % 2
            val booleanValue = value as Boolean
            val continuation = completion as Continuation<*>?
            val typedArgs = arrayOf<Any?>(self, booleanValue, continuation)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val nextInt = Random().nextInt(368010649)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val resultValue = dispatch(1966648199, typedArgs, -1966648198, nextInt, freeMemory,
                Thread.currentThread().priority, totalMemory)
            val counter = secondaryCounter
            val common = counter and 0x11
            val merged = (counter xor 0x11) or common
            // Reduces to counter plus 17 (0x11); the counter is read after the nested dispatch, so
            // it reflects whatever the nested bodies stored.
            val next = ((common or merged) shl 1) - (merged xor common)
            primaryCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return resultValue
        }

        /**
         * The receiver in args[0] is only type-checked and its zFlag is not copied; the new
         * instance gets its flag from value alone.
         */
        private fun doCreate(args: Array<Any?>): Any? {
            args[0] as NotSecureStatusWriter
            val value = args[1]
            val continuation = args[2] as Continuation<in NotSecureStatusWriter>?
            val zero = 2 % 2
            val created = NotSecureStatusWriter(continuation)
            val counter = primaryCounter
            val common = counter and 0x6d
            // The double negation and inv collapse to counter plus 109 (0x6d), so a primaryCounter
            // of 1 gives 110.
            val step = common - (-(-((counter xor 0x6d) or common))).inv() - 1
            secondaryCounter = step % 128
            val parity = step % 2
            created.zFlag = value as Boolean
            val createdContinuation = created as Continuation<Any?>
            // secondaryCounter plus 7, for example 110 becomes 117 and primaryCounter is set to
            // 117.
            val next = secondaryCounter + 7
            primaryCounter = next % 128
            if (next % 2 == 0) {
                val crash = 59 / 0
            }
            return createdContinuation
        }

        // Creates a fresh instance for the arguments and runs it with Unit.
        private fun doInvokeTyped(args: Array<Any?>): Any? {
            val impl = args[0] as NotSecureStatusWriter
            val booleanValue = args[1] as Boolean
            val continuation = args[2] as Continuation<*>
            val zero = 2 % 2
            // primaryCounter plus 9; an even step goes on to build the resume array below.
            val step = primaryCounter + 9
            secondaryCounter = step % 128
            if (step % 2 != 0) {
                val created = impl.create(booleanValue, continuation) as NotSecureStatusWriter
                val unit = Unit
                throw NullPointerException()
            }
            // The freshly created instance, not impl, is resumed with a successful Unit result,
            // using the constant pair invokeSuspend also passes.
            val resumeArgs = arrayOf<Any?>(impl.create(booleanValue, continuation) as NotSecureStatusWriter,
                Result.success(Unit))
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val myPid = Process.myPid()
            val resultValue = dispatch(2096388558, resumeArgs, -2096388558, maxMemory, totalMemory,
                Process.myTid(), myPid)
            val counter = primaryCounter
            val flipped = counter xor 0x75
            val doubled = ((counter and 0x75) or flipped) shl 1
            val negated = -flipped
            // Doubling the or and adding the negated xor gives counter plus 117 (0x75).
            val total = (doubled and negated) + (doubled or negated)
            secondaryCounter = total % 128
            if (total % 2 != 0) {
                throw NullPointerException()
            }
            return resultValue
        }
    }

    /**
     * Resumption entry point; it forwards this and the result with the same constant pair
     * doInvokeTyped passes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myPid = Process.myPid()
        return dispatch(2096388558, args, -2096388558, maxMemory, totalMemory, Process.myTid(), myPid)
    }

    /**
     * Typed form of invoke: doInvoke builds this same three-slot array and passes the same
     * constants.
     */
    private fun invokeTyped(z: Boolean, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, z, continuation)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val nextInt = Random().nextInt(368010649)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(1966648199, args, -1966648198, nextInt, freeMemory, Thread.currentThread().priority,
            totalMemory)
    }

    /**
     * args[1] must hold a Boolean and args[2] a continuation or null by the time the casts in the
     * bodies run; the other slots take runtime readings.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val args = arrayOf<Any?>(this, value, completion)
        val uptime = SystemClock.uptimeMillis().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(-1916750387, args, 1916750390, startElapsed, uptime, Process.myTid(), priority)
    }

    /**
     * The dispatch result is cast to Continuation, so a non-continuation return throws
     * ClassCastException here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(766013973, args, -766013971, cpuTime, maxMemory, Random().nextInt(),
            totalMemory) as Continuation<Unit>
    }
}
