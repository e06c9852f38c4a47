/*
 * Writes false under the DeviceStatus.VpnDetected key of the map returned by
 * CoroutineJobs.dispatch, packaged as a two-argument suspend lambda. Each override packs this and
 * its arguments into an array and passes it last to the static dispatch, together with a constant
 * pair and runtime readings, and the computed index runs one of four bodies. doCreate builds a new
 * instance holding the Boolean, doInvokeTyped creates one and resumes it with
 * Result.success(Unit), and doInvokeSuspend performs the write. A companion counter pair, separate
 * from the other writer's, is advanced modulo 128 in every body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DIVISION_BY_ZERO")

package o

import android.os.Process
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Same shape as NotSecureStatusWriter, but dispatch takes its parameters in a different order with args
 * last. Calls cannot be copied between the two classes unchanged.
 */
internal class VpnDetectedStatusWriter(continuation: Continuation<in VpnDetectedStatusWriter>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Set from the Boolean passed to create, and only on the new instance doCreate builds.
     */
    private var zFlag = false

    companion object {
        /**
         * These counters are shared by every instance of this class only, while NotSecureStatusWriter
         * keeps its own pair.
         */
        private var primaryCounter = 1
        /**
         * Stays in 0 to 127 because every store is a non-negative sum modulo 128; updates are not
         * synchronised.
         */
        private var secondaryCounter = 0

        // Routes to one of the bodies below by an index derived from the arguments.
        @JvmStatic
        fun dispatch(noise: Int, bias: Int, jitter: Int, salt: Int, selector: Int, offset: Int, args: Array<Any?>): Any? {
            val notSelector = selector.inv()
            val maskFirst = (noise or notSelector).inv()
            val combined = offset or maskFirst
            val notOffset = offset.inv()
            val maskSecond = maskFirst or (notSelector or notOffset).inv()
            val maskThird = (notSelector or offset).inv() or (notOffset or selector).inv()
            // Int arithmetic wraps silently, and the args array has no part in the index.
            val sum = selector + offset + jitter + 513088896 * salt + -1342203445 * bias
            val square = sum * sum
            val hashTerm = selector * -363642324 - 614971735 + offset * -363641282 + combined * -1042 +
                maskSecond * 1042 + maskThird * 521 + jitter * -363641803 +
                salt * -2127225984 + bias * -1080704249 + square * -1523187712
            val index = 665020156 * selector + 661520384 + 1303681286 * offset + -638661130 * combined +
                638661130 * maskSecond + 319330565 * maskThird + 984350720 * jitter +
                -771751936 * salt + 1382285312 * bias + -350355456 * square +
                hashTerm * hashTerm * -227409920
            // The index-to-body mapping differs from NotSecureStatusWriter: here 1 runs doInvoke
            // and 3 runs doInvokeTyped, while 2 and the default match.
            return when (index) {
                1 -> doInvoke(args)
                2 -> doCreate(args)
                3 -> doInvokeTyped(args)
                else -> doInvokeSuspend(args)
            }
        }

        // Clears the VpnDetected entry of the shared flag map.
        private fun doInvokeSuspend(args: Array<Any?>): Any? {
            args[0] as VpnDetectedStatusWriter
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val counter = secondaryCounter
            val common = counter and 0x59
            // Works out to counter plus 89 (0x59): from the initial secondaryCounter of 0 the step
            // is 89, odd, so the else branch runs.
            val step = ((counter or 0x59) and common.inv()) - (-(-(common shl 1))).inv() - 1
            primaryCounter = step % 128
            if (step % 2 == 0) {
                result.getOrThrow()
                val crash = 40 / 0
            } else {
                // A failed result is rethrown here, before the map is fetched or touched.
                result.getOrThrow()
            }
            val current = secondaryCounter
            // The and plus the or of two values is their sum, so this is current plus 15.
            val next = (current and 0xf) + (current or 0xf)
            primaryCounter = next % 128
            val parity = next % 2
            val noArgs = arrayOfNulls<Any>(0)
            val threadId = Thread.currentThread().id.toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val nextInt = Random().nextInt()
            val map = CoroutineJobs.dispatch(1581171004, Process.myPid(), nextInt, noArgs, cpuTime, -1581171004,
                threadId) as MutableMap<Any?, Any?>
            val flag = DeviceStatus.VpnDetected
            val beforePut = secondaryCounter
            // Equals beforePut plus 75; this step and the one after the put only move
            // primaryCounter and do not change what is written.
            val putStep = (beforePut and 0x4b) - (-(-(beforePut or 0x4b))).inv() - 1
            primaryCounter = putStep % 128
            val putParity = putStep % 2
            map[flag] = false
            val afterPut = secondaryCounter
            val shared = afterPut and 0x51
            // Doubling the or and subtracting the xor reduces to afterPut plus 81 (0x51).
            val afterStep = (((afterPut xor 0x51) or shared) shl 1) - ((afterPut or 0x51) and shared.inv())
            primaryCounter = afterStep % 128
            val afterParity = afterStep % 2
            val unit = Unit
            val last = primaryCounter
            // Works out to last plus 73; an even total leads to the Unit return.
            val total = -2 - ((last xor 0x4a) + ((last and 0x4a) shl 1)).inv()
            secondaryCounter = total % 128
            if (total % 2 != 0) {
                val crash = 9 / 0
            }
            return unit
        }

        // Creates a fresh instance for the arguments and runs it with Unit.
        private fun doInvokeTyped(args: Array<Any?>): Any? {
            // Slot 0 receives the fresh instance from create and slot 1 a successful Unit result,
            // the two-slot shape doInvokeSuspend casts.
            val resumeArgs = arrayOfNulls<Any>(2)
            val impl = args[0] as VpnDetectedStatusWriter
            val booleanValue = args[1] as Boolean
            val continuation = args[2] as Continuation<*>
            val zero = 2 % 2
            val step = primaryCounter + 97
            secondaryCounter = step % 128
            val parity = step % 2
            resumeArgs[0] = impl.create(booleanValue, continuation) as VpnDetectedStatusWriter
            resumeArgs[1] = Result.success(Unit)
            // Equals secondaryCounter plus 7, since minus two minus the inverse adds one less than
            // the inverted value.
            val next = -2 - (secondaryCounter + 8).inv()
            primaryCounter = next % 128
            val nextParity = next % 2
            val nextInt = Random().nextInt()
            val otherInt = Random().nextInt()
            val myUid = Process.myUid()
            // Same constant pair invokeSuspend passes, with the new instance rather than impl as
            // receiver.
            val resultValue = dispatch(nextInt, Thread.activeCount(), otherInt, myUid, 902056551, -902056551,
                resumeArgs)
            val counter = primaryCounter
            val flipped = (counter and 0x3f.inv()) or (counter.inv() and 0x3f)
            val carried = (counter and 0x3f) shl 1
            // The xor plus the doubled and of flipped and carried is their sum, counter plus 63.
            val total = (flipped xor carried) + ((carried and flipped) shl 1)
            secondaryCounter = total % 128
            val totalParity = total % 2
            return resultValue
        }

        /**
         * The receiver in args[0] is only type-checked; value must be a Boolean or the cast throws
         * before any flag is stored.
         */
        private fun doCreate(args: Array<Any?>): Any? {
            args[0] as VpnDetectedStatusWriter
            val value = args[1]
            val continuation = args[2] as Continuation<in VpnDetectedStatusWriter>?
            val zero = 2 % 2
            val created = VpnDetectedStatusWriter(continuation)
            val flagValue = value as Boolean
            val counter = secondaryCounter
            val common = counter and 0x5d
            val doubled = ((counter xor 0x5d) or common) shl 1
            val negated = -((counter or 0x5d) and common.inv())
            // Reduces to counter plus 93 (0x5d), so a secondaryCounter of 0 gives 93.
            val step = ((doubled or negated) shl 1) - (negated xor doubled)
            primaryCounter = step % 128
            val parity = step % 2
            created.zFlag = flagValue
            val createdContinuation = created as Continuation<Any?>
            val current = secondaryCounter
            // current plus 47, as and plus or equals the sum, minus the trailing 1.
            val next = (current and 0x30) + (current or 0x30) - 1
            primaryCounter = next % 128
            val nextParity = next % 2
            return createdContinuation
        }

        /**
         * Unpacks invoke's arguments and passes them again to dispatch with the constants
         * invokeTyped uses; value must be a Boolean.
         */
        private fun doInvoke(args: Array<Any?>): Any? {
            val self = args[0] as VpnDetectedStatusWriter
            val value = args[1]
            val completion = args[2]
            val zero = 2 % 2
            val counter = secondaryCounter
            // counter plus 25; an odd step returns the nested result directly, so a
            // secondaryCounter of 0 gives 25 and returns.
            val step = (counter and 0x19) + (counter or 0x19)
            primaryCounter = step % 128
            val parity = step % 2
            val booleanValue = value as Boolean
            if (parity != 0) {
                val continuation = completion as Continuation<*>?
                val typedArgs = arrayOf<Any?>(self, booleanValue, continuation)
                val threadId = Thread.currentThread().id.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                return dispatch(threadId, Process.getStartUptimeMillis().toInt(), maxMemory, startElapsed,
                    1626705957, -1626705954, typedArgs)
            }
            val continuation = completion as Continuation<*>?
            val typedArgs = arrayOf<Any?>(self, booleanValue, continuation)
            val threadId = Thread.currentThread().id.toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            dispatch(threadId, Process.getStartUptimeMillis().toInt(), maxMemory, startElapsed, 1626705957,
                -1626705954, typedArgs)
            throw NullPointerException()
        }
    }

    /**
     * Uses the constant pair doInvokeTyped also passes, with the result in slot 1.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val nextInt = Random().nextInt()
        val otherInt = Random().nextInt()
        val myUid = Process.myUid()
        return dispatch(nextInt, Thread.activeCount(), otherInt, myUid, 902056551, -902056551, args)
    }

    /**
     * Typed form of invoke: doInvoke builds the same three-slot array and passes the same
     * constants.
     */
    private fun invokeTyped(z: Boolean, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, z, continuation)
        val threadId = Thread.currentThread().id.toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(threadId, Process.getStartUptimeMillis().toInt(), maxMemory, startElapsed, 1626705957,
            -1626705954, args)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val args = arrayOf<Any?>(this, value, completion)
        val priority = Thread.currentThread().priority
        val startUptime = Process.getStartUptimeMillis().toInt()
        val myUid = Process.myUid()
        // The thread priority is read twice, once for each of the first two slots.
        return dispatch(priority, Thread.currentThread().priority, startUptime, myUid, 2414262, -2414261, args)
    }

    /**
     * The dispatch result is cast to Continuation, so a non-continuation return throws
     * ClassCastException here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val cpuTimeAgain = Process.getElapsedCpuTime().toInt()
        val nextInt = Random().nextInt()
        return dispatch(cpuTime, Process.myUid(), cpuTimeAgain, nextInt, -1038641737, 1038641739,
            args) as Continuation<Unit>
    }
}
