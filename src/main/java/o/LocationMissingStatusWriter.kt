/*
 * Implements a two-argument suspend lambda that records its Boolean argument under
 * DeviceStatus.LocationMissing in the map returned by CoroutineJobs.dispatch. Each public
 * entry point packs its receiver and arguments into an array and calls the companion dispatch with
 * a fixed key pair plus runtime readings, and dispatch picks an implementation from a selector
 * computed over all of them. On the usual path, invoke unboxes the Boolean and re-enters with
 * invokeTyped's key pair. That step calls create to build a fresh instance holding the flag, then
 * re-enters with invokeSuspend's key pair and a successful Unit result, which writes the map. Two
 * companion counters are stepped on every path and shared by all instances.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_SUPER_CLASS",
    "UNCHECKED_CAST",
    "DIVISION_BY_ZERO",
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

/** Suspend lambda that stores its Boolean argument under [DeviceStatus.LocationMissing] in the shared state map. */
internal class LocationMissingStatusWriter internal constructor(continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Set only by createImpl on the freshly created instance; the instance that invoke was called
     * on keeps false, and only the copy from create carries the argument into invokeSuspendImpl.
     */
    private var flag: Boolean = false
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Uses the same key pair that invokeTypedImpl passes when it forwards the fresh instance
        // together with Result.success(Unit).
        return dispatch(
            583611345, arrayOf<Any?>(this, result), SystemClock.elapsedRealtime().toInt(),
            Process.getStartUptimeMillis().toInt(), Process.getStartUptimeMillis().toInt(),
            Runtime.getRuntime().maxMemory().toInt(), -583611345
        )
    }

    /**
     * invokeImpl makes this same call inline with the identical key pair and argument layout, so a
     * change here must be mirrored there.
     */
    private fun invokeTyped(value: Boolean, continuation: Continuation<in Unit>): Any? {
        return dispatch(
            -320687494, arrayOf<Any?>(this, value, continuation), Thread.currentThread().id.toInt(),
            Process.getStartElapsedRealtime().toInt(), Thread.currentThread().priority,
            Runtime.getRuntime().totalMemory().toInt(), 320687496
        )
    }

    /**
     * value must be a Boolean and completion a Continuation, or the casts in invokeImpl throw; a
     * null value fails at its non-null assertion.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return dispatch(
            1818132190, arrayOf<Any?>(this, value, completion), Runtime.getRuntime().freeMemory().toInt(),
            SystemClock.elapsedRealtime().toInt(), SystemClock.elapsedRealtime().toInt(),
            Process.getElapsedCpuTime().toInt(), -1818132187
        )
    }

    /**
     * createImpl reads args[2] as the parent continuation and args[1] as the flag, then returns
     * the new instance, which is cast back to Continuation<Unit> here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return dispatch(
            -1544838460, arrayOf<Any?>(this, value, completion), Process.myTid(),
            Process.myUid(), Runtime.getRuntime().maxMemory().toInt(),
            Process.getStartElapsedRealtime().toInt(), 1544838461
        ) as Continuation<Unit>
    }

    companion object {
        // Opaque counters stepped along every path.
        private var opaqueCounter = 1
        /**
         * Both counters are kept with Kotlin's remainder by 128, so a negative intermediate stays
         * negative and values lie between -127 and 127.
         */
        private var opaqueState = 0

        /** Routes [args] to one of the implementations by a selector computed from all other arguments. */
        @JvmStatic
        fun dispatch(key: Int, args: Array<Any?>, noise: Int, padding: Int, jitter: Int, drift: Int, keyMask: Int): Any? {
            // All arithmetic below wraps silently at 32 bits, and the selector depends on every
            // argument, so the key, keyMask and runtime readings must be passed in exactly this
            // parameter order.
            val notMask = keyMask.inv()
            val notNoise = noise.inv()
            val maskOrKey = notMask or key
            val mixedA = (notMask or notNoise).inv() or maskOrKey.inv() or (notNoise or key).inv()
            val mixedB = (noise or key).inv() or (notMask or noise).inv()
            val mixedC = maskOrKey or notNoise
            val linear = key + keyMask + padding + 988256597 * jitter + -695401848 * drift
            val square = linear * linear
            val firstPass = key * -1367684995 + 376186498 + keyMask * -1367684423 + mixedA * -286 + mixedB * -286 +
                mixedC * 286 + padding * -1367684709 + jitter * 1512018807 + drift * 1127043160 + square * -418185216
            val selector = -880163897 * key - 1270611968 + -1462879173 * keyMask + mixedA * 291357638 +
                291357638 * mixedB + -291357638 * mixedC + -1171521536 * padding + 479985664 * jitter +
                1063256064 * drift + 1273561088 * square + firstPass * firstPass * 1903099904
            // Only the selector values 1, 2 and 3 choose an implementation explicitly; every other
            // value falls through to invokeSuspendImpl.
            return when (selector) {
                1 -> createImpl(args)
                2 -> invokeTypedImpl(args)
                3 -> invokeImpl(args)
                else -> invokeSuspendImpl(args)
            }
        }

        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as LocationMissingStatusWriter
            val result = args[1] as Result<Any?>
            val stateBefore = opaqueState
            val sharedBits = stateBefore and 0x5f
            // The bit expression equals opaqueState plus 0x5f, so with opaqueState 0 it yields 95
            // and opaqueCounter becomes 95.
            val stepped = ((stateBefore or 0x5f) and sharedBits.inv()) - (sharedBits shl 1).inv() - 1
            opaqueCounter = stepped % 128
            lambda.label
            // Rethrows a failed resume value before any state is read or written, so the map is
            // left untouched on failure.
            result.throwOnFailure()
            val counter = opaqueCounter
            // xorBits plus carry reconstructs counter plus 0x45; for instance, a counter of 95
            // gives 164, and opaqueState becomes 36.
            val xorBits = (counter and 0x45.inv()) or (counter.inv() and 0x45)
            val carry = (counter and 0x45) shl 1
            val sum = (xorBits and carry) + (carry or xorBits)
            opaqueState = sum % 128
            val enabled: Boolean
            val stateMap: MutableMap<DeviceStatus, Any>
            if (sum % 2 != 0) {
                enabled = lambda.flag
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val randomValue = Random().nextInt()
                // The returned object is cast to a mutable map keyed by DeviceStatus; any other
                // type throws ClassCastException at this cast.
                stateMap = CoroutineJobs.dispatch(
                    1581171004, Process.myPid(), randomValue, arrayOfNulls<Any>(0), cpuTime, -1581171004,
                    threadId
                ) as MutableMap<DeviceStatus, Any>
                34 / 0
            } else {
                enabled = lambda.flag
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val randomValue = Random().nextInt()
                // The same store call as the other branch, so the map write below sees the same
                // map whichever parity was taken.
                stateMap = CoroutineJobs.dispatch(
                    1581171004, Process.myPid(), randomValue, arrayOfNulls<Any>(0), cpuTime, -1581171004,
                    threadId
                ) as MutableMap<DeviceStatus, Any>
            }
            val stateKey = DeviceStatus.LocationMissing
            val boxed = boxBoolean(enabled)
            val counterBefore = opaqueCounter
            // commonBits and mergedBits rebuild counter plus 0x41; a counter of 95 gives 160, and
            // opaqueState becomes 32.
            val commonBits = counterBefore and 0x41
            val mergedBits = (counterBefore xor 0x41) or commonBits
            val next = ((commonBits or mergedBits) shl 1) - (mergedBits xor commonBits)
            opaqueState = next % 128
            // put replaces any earlier value under this key, so the most recent invocation's flag
            // wins.
            stateMap.put(stateKey, boxed)
            val unit = Unit
            // Since -2 minus the inverse of x equals x minus 1, this is opaqueState plus 123.
            val last = -2 - (opaqueState + 124).inv()
            opaqueCounter = last % 128
            return unit
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as LocationMissingStatusWriter?
            val counter = opaqueCounter
            val commonBits = counter and 0x33
            // doubled plus negated equals counter plus 0x33; a counter of 1 gives 52, which is
            // even.
            val doubled = ((counter xor 0x33) or commonBits) shl 1
            val negated = -((counter or 0x33) and commonBits.inv())
            val stepped = (doubled and negated) + (negated or doubled)
            opaqueState = stepped % 128
            val value = args[1] as Boolean?
            if (stepped % 2 != 0) {
                // The Boolean is asserted non-null here, so a null argument throws
                // NullPointerException before any forwarding.
                value!!
                args[2] as Continuation<*>?
                throw NullPointerException()
            }
            val unboxed: Boolean = value!!
            val continuation = args[2] as Continuation<*>?
            val stateBefore = opaqueState
            // (a and b) plus (a or b) equals a plus b, so this is opaqueState plus 0x39.
            val sum = (stateBefore and 0x39) + (stateBefore or 0x39)
            opaqueCounter = sum % 128
            // Re-enters dispatch with invokeTyped's key pair, carrying the unboxed flag and the
            // caller's continuation.
            val outcome = dispatch(
                -320687494, arrayOf<Any?>(lambda, unboxed, continuation),
                Thread.currentThread().id.toInt(), Process.getStartElapsedRealtime().toInt(),
                Thread.currentThread().priority, Runtime.getRuntime().totalMemory().toInt(), 320687496
            )
            val counterAfter = opaqueCounter
            // Reconstructs counterAfter plus 0x67.
            val xorBits = counterAfter xor 0x67
            val carry = (counterAfter and 0x67) shl 1
            val check = (xorBits and carry) + (carry or xorBits)
            opaqueState = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return outcome
        }

        private fun invokeTypedImpl(args: Array<Any?>): Any? {
            // These casts are non-null, so this path needs a real instance, a Boolean and a
            // Continuation.
            val lambda = args[0] as LocationMissingStatusWriter
            val value = args[1] as Boolean
            val continuation = args[2] as Continuation<*>
            val counter = opaqueCounter
            val sharedBits = counter and 0x21
            // Equals counter plus 0x21.
            val stepped = ((counter or 0x21) and sharedBits.inv()) - (sharedBits shl 1).inv() - 1
            opaqueState = stepped % 128
            if (stepped % 2 != 0) {
                lambda.create(value, continuation) as LocationMissingStatusWriter
                throw NullPointerException()
            }
            // create yields a new instance that holds the flag; Result.success(Unit) becomes the
            // resume value that invokeSuspendImpl checks with throwOnFailure.
            val forwarded = arrayOf<Any?>(lambda.create(value, continuation) as LocationMissingStatusWriter, Result.success(Unit))
            val counterMid = opaqueCounter
            val xorBits = counterMid xor 0x27
            // The double negation leaves carry unchanged, so the sum is counterMid plus 0x27.
            val carry = -(-((counterMid and 0x27) shl 1))
            val sum = (xorBits xor carry) + ((carry and xorBits) shl 1)
            opaqueState = sum % 128
            // Re-enters with invokeSuspend's key pair, and its outcome is returned as this step's
            // result.
            val outcome = dispatch(
                583611345, forwarded, SystemClock.elapsedRealtime().toInt(),
                Process.getStartUptimeMillis().toInt(), Process.getStartUptimeMillis().toInt(),
                Runtime.getRuntime().maxMemory().toInt(), -583611345
            )
            val counterAfter = opaqueCounter
            val commonBits = counterAfter and 0x49
            // mergedBits is counterAfter or 0x49, so check equals counterAfter plus 0x49.
            val mergedBits = -(-((counterAfter xor 0x49) or commonBits))
            val check = (commonBits and mergedBits) + (mergedBits or commonBits)
            opaqueState = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return outcome
        }

        private fun createImpl(args: Array<Any?>): Any? {
            // The parent continuation may be null; it is handed straight to the SuspendLambda
            // constructor.
            val continuation = args[2] as Continuation<*>?
            val created = LocationMissingStatusWriter(continuation)
            val value = args[1] as Boolean?
            val stepped = opaqueState + 15
            opaqueCounter = stepped % 128
            if (stepped % 2 == 0) {
                created.flag = value!!
                throw NullPointerException()
            }
            // The Boolean is asserted non-null, so a null argument throws NullPointerException
            // here.
            created.flag = value!!
            val state = opaqueState
            // doubled plus negated equals state plus 0x59, so a state of 0 gives 89.
            val commonBits = state and 0x59
            val doubled = ((state xor 0x59) or commonBits) shl 1
            val negated = -((state or 0x59) and commonBits.inv())
            val sum = (doubled xor negated) + ((negated and doubled) shl 1)
            opaqueCounter = sum % 128
            return created
        }
    }
}
