/*
 * Implements a two-argument suspend lambda that records its Boolean argument under
 * DeviceStatus.NfcDisable in the map returned by CoroutineJobs.dispatch. Each public member
 * bundles its receiver and arguments into an array and routes it through the companion dispatch
 * with a fixed key pair and runtime readings. The call path runs invoke, then the typed step,
 * which calls create to copy the flag into a fresh instance, and then the resume step, which
 * checks the Result and writes the map. The dispatch parameters are ordered differently from those
 * of the sibling lambda, and the args array comes last. Two companion counters shared by all
 * instances are stepped throughout.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_SUPER_CLASS",
    "UNCHECKED_CAST",
    "UNUSED_EXPRESSION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.boxBoolean
import kotlin.throwOnFailure

/** Suspend lambda that stores its Boolean argument under [DeviceStatus.NfcDisable] in the shared state map. */
internal class NfcDisableStatusWriter internal constructor(continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Populated only by createImpl on the new instance that create returns; invokeSuspendImpl
     * reads it from that instance.
     */
    private var flag: Boolean = false
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The random bound and pid are only inputs to the selector; the key pair
        // 780983702/-780983700 is the one invokeTypedImpl also uses for its forward.
        val args = arrayOf<Any?>(this, result)
        val randomValue = Random().nextInt(732058861)
        val pid = Process.myPid()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(), Thread.currentThread().id.toInt(), randomValue,
            780983702, pid, -780983700, args
        )
    }

    private fun invokeTyped(value: Boolean, continuation: Continuation<in Unit>): Any? {
        // invokeImpl repeats this call inline with the same key pair, so both must change
        // together.
        val args = arrayOf<Any?>(this, value, continuation)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(), SystemClock.elapsedRealtime().toInt(), startTime,
            1409985011, freeMemory, -1409985011, args
        )
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // value must be a Boolean and completion a Continuation for the casts in invokeImpl to
        // succeed.
        val args = arrayOf<Any?>(this, value, completion)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val randomValue = Random().nextInt()
        return dispatch(
            SystemClock.uptimeMillis().toInt(), Thread.activeCount(), elapsed, -1145857290, randomValue,
            1145857293, args
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // createImpl reads args[1] as the flag and args[2] as the parent continuation, and returns
        // the new instance.
        val args = arrayOf<Any?>(this, value, completion)
        val activeCount = Thread.activeCount()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(
            Process.myPid(), Runtime.getRuntime().maxMemory().toInt(), activeCount, 206597723, freeMemory,
            -206597722, args
        ) as Continuation<Unit>
    }

    companion object {
        // Opaque counters stepped along every path.
        private var opaqueCounter = 1
        /**
         * Both counters are stored modulo 128 with Kotlin's signed remainder, so they stay within
         * -127 to 127.
         */
        private var opaqueState = 0

        /** Routes [args] to one of the implementations by a selector computed from all other arguments. */
        @JvmStatic
        fun dispatch(jitter: Int, drift: Int, noise: Int, key: Int, padding: Int, keyMask: Int, args: Array<Any?>): Any? {
            // The arithmetic wraps silently at 32 bits, and every parameter, including the runtime
            // readings, feeds the selector, so argument order at the call sites must match this
            // signature.
            val notMask = keyMask.inv()
            val notNoise = noise.inv()
            val orAll = key or notMask or notNoise
            val mixedA = (notMask or noise).inv() or (notNoise or key).inv()
            val mixedB = (noise or key).inv() or (notMask or key.inv() or notNoise).inv()
            val linear = key + keyMask + padding + -160716491 * jitter + 1883135422 * drift
            val square = linear * linear
            val firstPass = key * 1975847376 + 750996803 + keyMask * 1975845642 + orAll * -867 + mixedA * 867 +
                mixedB * 867 + padding * 1975846509 + jitter * -526956143 + drift * 972447206 + square * -1341325312
            val selector = -1835184368 * key - 666828800 + -962678542 * keyMask + -1711230735 * orAll +
                mixedA * 1711230735 + 1711230735 * mixedB + 748552192 * padding + -1967783936 * jitter +
                -2092695552 * drift + -870252544 * square + firstPass * firstPass * 1929838592
            // Only the selector values 1, 2 and 3 are matched; any other value runs
            // invokeTypedImpl.
            return when (selector) {
                1 -> createImpl(args)
                2 -> invokeSuspendImpl(args)
                3 -> invokeImpl(args)
                else -> invokeTypedImpl(args)
            }
        }

        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as NfcDisableStatusWriter
            val result = args[1] as Result<Any?>
            val counter = opaqueCounter
            val xorBits = counter xor 0x7b
            // Twice (counter or 0x7b) minus (counter xor 0x7b) equals counter plus 0x7b, so a
            // counter of 1 gives 124.
            val stepped = (((counter and 0x7b) or xorBits) shl 1) - xorBits
            opaqueState = stepped % 128
            lambda.label
            // A failed Result is rethrown here, before the flag is read or the map is touched.
            result.throwOnFailure()
            val enabled = lambda.flag
            // With opaqueCounter at 1, next is 76, which is even, so the map-writing branch runs.
            val next = opaqueCounter + 75
            opaqueState = next % 128
            if (next % 2 == 0) {
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val randomValue = Random().nextInt()
                // The store result is cast to a mutable map keyed by DeviceStatus; a mismatched
                // type throws ClassCastException.
                val stateMap = CoroutineJobs.dispatch(
                    1581171004, Process.myPid(), randomValue, arrayOfNulls<Any>(0), cpuTime, -1581171004,
                    threadId
                ) as MutableMap<DeviceStatus, Any>
                // Overwrites any previous entry under NfcDisable with the boxed flag.
                stateMap.put(DeviceStatus.NfcDisable, boxBoolean(enabled))
                val unit = Unit
                // With opaqueCounter at 1 this gives 110, which is even, so Unit is returned.
                val last = opaqueCounter + 109
                opaqueState = last % 128
                if (last % 2 != 0) {
                    throw NullPointerException()
                }
                return unit
            }
            val threadId = Thread.currentThread().id.toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val randomValue = Random().nextInt()
            CoroutineJobs.dispatch(
                1581171004, Process.myPid(), randomValue, arrayOfNulls<Any>(0), cpuTime, -1581171004, threadId
            ) as MutableMap<DeviceStatus, Any>
            throw NullPointerException()
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as NfcDisableStatusWriter?
            val stepped = opaqueState + 61
            opaqueCounter = stepped % 128
            // A non-null cast, so a null argument throws before the parity check.
            val value = args[1] as Boolean
            if (stepped % 2 != 0) {
                val continuation = args[2] as Continuation<*>?
                val forwarded = arrayOf<Any?>(lambda, value, continuation)
                val startTime = Process.getStartElapsedRealtime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                // Re-enters with invokeTyped's key pair, carrying the flag and the caller's
                // continuation.
                val outcome = dispatch(
                    SystemClock.elapsedRealtime().toInt(), SystemClock.elapsedRealtime().toInt(), startTime,
                    1409985011, freeMemory, -1409985011, forwarded
                )
                val state = opaqueState
                val andBits = state and 0x31
                val orBits = state or 0x31
                // andBits xor orBits is state xor 0x31, so the sum is state plus 0x31; a state of
                // 0 gives 49, which is odd.
                val sum = (andBits xor orBits) + ((orBits and andBits) shl 1)
                opaqueCounter = sum % 128
                if (sum % 2 == 0) {
                    throw NullPointerException()
                }
                return outcome
            }
            val continuation = args[2] as Continuation<*>?
            val forwarded = arrayOf<Any?>(lambda, value, continuation)
            val startTime = Process.getStartElapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            dispatch(
                SystemClock.elapsedRealtime().toInt(), SystemClock.elapsedRealtime().toInt(), startTime,
                1409985011, freeMemory, -1409985011, forwarded
            )
            throw NullPointerException()
        }

        private fun createImpl(args: Array<Any?>): Any? {
            val continuation = args[2] as Continuation<*>?
            val created = NfcDisableStatusWriter(continuation)
            val value = args[1] as Boolean
            val counter = opaqueCounter
            // xorBits and carry rebuild counter plus 0x23.
            val xorBits = (counter and 0x23.inv()) or (counter.inv() and 0x23)
            val carry = (counter and 0x23) shl 1
            val stepped = ((xorBits or carry) shl 1) - (xorBits xor carry)
            opaqueState = stepped % 128
            created.flag = value
            // Computed from the counter read before this step, not from the value just stored.
            val next = counter + 101
            opaqueState = next % 128
            return created
        }

        private fun invokeTypedImpl(args: Array<Any?>): Any? {
            // Slot 0 receives the freshly created instance and slot 1 receives the resume value
            // for invokeSuspendImpl.
            val forwarded = arrayOfNulls<Any>(2)
            val lambda = args[0] as NfcDisableStatusWriter
            val value = args[1] as Boolean
            val continuation = args[2] as Continuation<*>
            val counter = opaqueCounter
            val xorBits = (counter and 9.inv()) or (counter.inv() and 9)
            // The double negation leaves carry unchanged, so stepped equals counter plus 9.
            val carry = -(-((counter and 9) shl 1))
            val stepped = (xorBits xor carry) + ((carry and xorBits) shl 1)
            opaqueState = stepped % 128
            forwarded[0] = lambda.create(value, continuation) as NfcDisableStatusWriter
            forwarded[1] = Result.success(Unit)
            // With opaqueCounter at 1, next is 26, which is even, so the forwarding branch that
            // returns runs.
            val next = opaqueCounter + 25
            opaqueState = next % 128
            if (next % 2 == 0) {
                val randomValue = Random().nextInt(732058861)
                val pid = Process.myPid()
                // Re-enters with invokeSuspend's key pair, passing the new instance and
                // Result.success(Unit).
                val outcome = dispatch(
                    SystemClock.elapsedRealtime().toInt(), Thread.currentThread().id.toInt(), randomValue,
                    780983702, pid, -780983700, forwarded
                )
                val counterAfter = opaqueCounter
                // doubled plus negated equals counterAfter plus 0x5d; a counter of 1 gives 94,
                // which is even.
                val doubled = ((counterAfter xor 0x5d) or (counterAfter and 0x5d)) shl 1
                val negated = -((counterAfter.inv() and 0x5d) or (counterAfter and 0x5d.inv()))
                val sum = (doubled and negated) + (negated or doubled)
                opaqueState = sum % 128
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
                return outcome
            }
            val randomValue = Random().nextInt(732058861)
            val pid = Process.myPid()
            dispatch(
                SystemClock.elapsedRealtime().toInt(), Thread.currentThread().id.toInt(), randomValue,
                780983702, pid, -780983700, forwarded
            )
            throw NullPointerException()
        }
    }
}
