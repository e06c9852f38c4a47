/*
 * Passes location values from a one-argument function call to updateLocation on a LocationUpdater.
 * invoke packs itself and the incoming value into an array and hands it, with a fixed key pair and
 * runtime readings, to the companion dispatch. dispatch routes the call to applyLocation or
 * forwardLocation, and forwardLocation re-enters dispatch with a second key pair. applyLocation is
 * the only place that calls updateLocation. The two companion counters are shared by every
 * instance: each helper reads one counter and writes the other, so whether a call returns or
 * throws depends on the calls before it.
 */
package app

import android.os.SystemClock
import io.weldaria.softpos.core.data.dto.Location
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LocationUpdateCallback(private val locationReceiver: LocationUpdater) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The value returned by dispatch becomes the function's result, and slot order (this, then
     * location) is what both helpers expect.
     */
    override fun invoke(location: Any?): Any? = dispatch(
        Thread.currentThread().id.toInt(),
        1186358659,
        -1186358658,
        android.os.Process.getElapsedCpuTime().toInt(),
        Runtime.getRuntime().totalMemory().toInt(),
        arrayOf<Any?>(this, location),
        SystemClock.uptimeMillis().toInt()
    )

    /**
     * Uses the same array layout as invoke but a key pair whose two values are exact negatives.
     */
    private fun deliverLocation(location: Location) {
        dispatch(
            Runtime.getRuntime().freeMemory().toInt(),
            -1192897511,
            1192897511,
            android.os.Process.getElapsedCpuTime().toInt(),
            android.os.Process.getStartElapsedRealtime().toInt(),
            arrayOf<Any?>(this, location),
            android.os.Process.myPid()
        )
    }

    companion object {
        // Integrity counters; certain parity states deliberately throw.
        private var guardState: Int = 1
        /**
         * applyLocation writes guardMirror and forwardLocation reads it, while forwardLocation
         * writes guardState and applyLocation reads it.
         */
        private var guardMirror: Int = 0

        // Opaque arithmetic on the key pair selects the member implementation.
        @JvmStatic
        fun dispatch(
            entropy: Int,
            key: Int,
            keyComplement: Int,
            jitter: Int,
            drift: Int,
            args: Array<Any?>,
            salt: Int
        ): Any? {
            val notEntropy = entropy.inv()
            val maskA = (notEntropy or keyComplement).inv() or key
            val notKey = key.inv()
            val maskB = (notKey or keyComplement or entropy).inv()
            val maskC = (entropy or notKey).inv() or keyComplement or (notEntropy or key).inv()
            // All products and sums wrap in 32-bit Int arithmetic, so selector is computed modulo
            // 2^32.
            val sum = keyComplement + key + jitter + -381402339 * drift + -2062754392 * salt
            val sumSquared = sum * sum
            val check = keyComplement * -1355236691 - 921838429 + key * -1355236103 + maskA * -294 +
                maskB * -294 + maskC * 294 + jitter * -1355236397 + drift * -1583251481 +
                salt * 1682205048 + sumSquared * -427491328
            val selector = 1317609343 * keyComplement + 1063714816 + 1288888451 * key + maskA * 14360446 +
                14360446 * maskB + -14360446 * maskC + 1303248896 * jitter + 1454768128 * drift +
                808452096 * salt + -1790509056 * sumSquared + check * check * 844169216
            // Only a selector of exactly 1 takes forwardLocation; every other value goes to
            // applyLocation.
            return if (selector != 1) applyLocation(args) else forwardLocation(args)
        }

        private fun forwardLocation(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as LocationUpdateCallback
            val location = args[1]
            val zero = 2 % 2
            val state = guardMirror
            val overlap = state and 5
            val doubled = ((state xor 5) or overlap) shl 1
            val negated = -((state or 5) and overlap.inv())
            // The bit steps equal guardMirror + 5: with guardMirror 0, step is 5, odd, so the
            // throwing branch is skipped.
            val step = (doubled and negated) + (doubled or negated)
            guardState = step % 128
            val parity = step % 2
            // A nullable cast, so a null location passes here, but any other non-Location type
            // throws ClassCastException.
            forwarded[1] = location as Location?
            if (parity == 0) {
                dispatch(
                    Runtime.getRuntime().freeMemory().toInt(),
                    -1192897511,
                    1192897511,
                    android.os.Process.getElapsedCpuTime().toInt(),
                    android.os.Process.getStartElapsedRealtime().toInt(),
                    forwarded,
                    android.os.Process.myPid()
                )
                throw NullPointerException()
            }
            dispatch(
                Runtime.getRuntime().freeMemory().toInt(),
                -1192897511,
                1192897511,
                android.os.Process.getElapsedCpuTime().toInt(),
                android.os.Process.getStartElapsedRealtime().toInt(),
                forwarded,
                android.os.Process.myPid()
            )
            return Unit
        }

        private fun applyLocation(args: Array<Any?>): Any? {
            val callback = args[0] as LocationUpdateCallback
            // A non-null cast, so a null location fails here before the receiver is reached.
            val location = args[1] as Location
            val zero = 2 % 2
            // With guardState 1, step is 46 and guardMirror becomes 46.
            val step = guardState + 45
            guardMirror = step % 128
            val parity = step % 2
            callback.locationReceiver.updateLocation(location)
            val state = guardState
            val overlap = state and 0x43
            // Equals guardState + 67: with guardState 73, nextStep is 140 and even, so null is
            // returned and guardMirror becomes 12.
            val nextStep = (((state xor 0x43) or overlap) shl 1) - ((state or 0x43) and overlap.inv())
            guardMirror = nextStep % 128
            // This check runs after updateLocation, so the receiver has already been updated when
            // it throws.
            if (nextStep % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
