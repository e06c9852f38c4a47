/*
 * Lazily produces a nullable ViewModelStoreOwner by calling a wrapped zero-argument function and
 * casting its result. Invoke hands the instance, in a one-element array, to the companion dispatch
 * along with clock readings, a random value and a key pair. Dispatch evaluates an Int polynomial
 * and then either resolves, which runs the wrapped function, or forwards, which calls dispatch
 * again with the key pair 642269132 and -642269131. Forward writes primaryState and resolve writes
 * both counters. These counters are shared by every instance, so each call starts from the values
 * the previous one left.
 */
package elmevio

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * ownerProducer has a star-projected return type, so its result is checked only by the cast in
 * resolve.
 */
class StoreOwnerProducer(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStoreOwner?>(0), Function0<ViewModelStoreOwner?> {

    override fun invoke(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        // Random().nextInt(929057221) gives a value in 0 until 929057221 that fills the seed slot,
        // while 1305748181 and its negation fill the key slots.
        val nextInt = Random().nextInt(929057221)
        return dispatch(
            args, elapsed, SystemClock.uptimeMillis().toInt(), nextInt, 1305748181, startElapsed,
            -1305748181
        ) as ViewModelStoreOwner?
    }

    private fun produceOwner(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val uptimeSecond = SystemClock.uptimeMillis().toInt()
        val uptimeThird = SystemClock.uptimeMillis().toInt()
        return dispatch(
            args, uptimeSecond, Runtime.getRuntime().freeMemory().toInt(), uptimeThird, 642269132, uptime,
            -642269131
        ) as ViewModelStoreOwner?
    }

    companion object {
        // Branch state that the flow keeps updating on every call
        private var primaryState = 1
        private var secondaryState = 0

        // Forwards or resolves depending on the key pair mixed into the polynomial
        @JvmStatic
        fun dispatch(args: Array<Any?>, jitter: Int, salt: Int, seed: Int, keyLow: Int, entropy: Int, keyHigh: Int): Any? {
            val notEntropy = entropy.inv()
            // termKey is keyLow or the complement of entropy; termKeys is keyLow or the bits clear
            // in both keyHigh and entropy.
            val termKey = keyLow or notEntropy
            val termKeys = (keyHigh or entropy).inv() or keyLow
            val notKeyHigh = keyHigh.inv()
            val termMixed = (entropy or (keyHigh or keyLow)).inv() or
                ((notEntropy or notKeyHigh).inv() or (keyLow.inv() or notKeyHigh).inv())
            // Int arithmetic wraps on overflow, so the linear sum, its square and the polynomial
            // do not fail on large readings.
            val linear = keyHigh + keyLow + jitter + 1609234610 * seed + 1307081305 * salt
            val linearSquared = linear * linear
            val polynomial = keyHigh * 273352028 + 245730370 + keyLow * 273352646 + termKey * 309 +
                termKeys * -618 + termMixed * 309 + jitter * 273352337 + seed * -770635566 + salt * -73506199 +
                linearSquared * -2011693056
            // A result of exactly 1 chooses resolve; every other result chooses forward.
            return if (-490261092 * keyHigh - 1772093440 + 1576585830 * keyLow + termKey * 1033423461 +
                -2066846922 * termKeys + 1033423461 * termMixed + 543162368 * jitter + -2101346304 * seed +
                23068672 * salt + -2103967744 * linearSquared + polynomial * polynomial * 1080557568 != 1
            ) forward(args) else resolve(args)
        }

        private fun forward(args: Array<Any?>): Any? {
            val producer = args[0] as StoreOwnerProducer
            val state = secondaryState
            // (state and 61) - (state or 61).inv() - 1 equals (state and 61) + (state or 61),
            // which is state + 61; with secondaryState 0, next is 61, so the odd branch runs.
            val next = (state and 0x3d) - (state or 0x3d).inv() - 1
            primaryState = next % 128
            val owner: ViewModelStoreOwner?
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val uptime = SystemClock.uptimeMillis().toInt()
                val uptimeSecond = SystemClock.uptimeMillis().toInt()
                val uptimeThird = SystemClock.uptimeMillis().toInt()
                owner = dispatch(
                    forwarded, uptimeSecond, Runtime.getRuntime().freeMemory().toInt(), uptimeThird, 642269132,
                    uptime, -642269131
                ) as ViewModelStoreOwner?
                55 / 0
            } else {
                // An odd next takes this branch, which re-enters dispatch with the second key pair
                // and three uptime readings and returns whatever that call yields.
                val forwarded = arrayOf<Any?>(producer)
                val uptime = SystemClock.uptimeMillis().toInt()
                val uptimeSecond = SystemClock.uptimeMillis().toInt()
                val uptimeThird = SystemClock.uptimeMillis().toInt()
                owner = dispatch(
                    forwarded, uptimeSecond, Runtime.getRuntime().freeMemory().toInt(), uptimeThird, 642269132,
                    uptime, -642269131
                ) as ViewModelStoreOwner?
            }
            return owner
        }

        private fun resolve(args: Array<Any?>): Any? {
            val producer = args[0] as StoreOwnerProducer
            val state = primaryState
            val shared = state and 0xf
            // combined is state or 15, and the sum of shared and combined is state + 15; from
            // primaryState 1, secondaryState becomes 16 and parity is 0.
            val combined = -(-((state xor 0xf) or shared))
            val sum = (shared and combined) + (combined or shared)
            secondaryState = sum % 128
            val parity = sum % 2
            // The wrapped function runs once per resolve call, before the parity test, so any side
            // effect it has happens on every resolve.
            val produced = producer.ownerProducer.invoke()
            if (parity != 0) {
                produced as ViewModelStoreOwner?
                throw NullPointerException()
            }
            // A non-null result that is not a ViewModelStoreOwner throws ClassCastException here;
            // null passes through.
            val owner = produced as ViewModelStoreOwner?
            val current = secondaryState
            val currentShared = current and 0x29
            // Equals current + 41 (0x29); with secondaryState 16 this gives 57, which is odd, so
            // the owner is returned.
            val after = currentShared + ((current xor 0x29) or currentShared)
            primaryState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return owner
        }
    }
}
