/*
 * Lazily supplies a ViewModelProvider.Factory taken from the host activity of a given Fragment, as
 * a zero-argument function. Each call packs the instance into a one-element array and passes it to
 * the companion dispatch, along with clock and process readings and a fixed key pair. Dispatch
 * evaluates an Int polynomial and then either resolves the factory or forwards. Forwarding calls
 * dispatch again with a second key pair and returns what that call yields. Two companion counters
 * are shared by all instances and rewritten on each forward or resolve step, so their values carry
 * from one call to the next.
 */
package elmevio

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Extends the Kotlin Lambda base with arity 0, so an instance can be passed wherever a () ->
 * ViewModelProvider.Factory is expected.
 */
class ActivityFactoryProducer(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Index 0 of this array is the only slot that forward and resolve read, and both cast it
        // back to ActivityFactoryProducer.
        val args = arrayOf<Any?>(this)
        val myPid = Process.myPid()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val myUid = Process.myUid()
        // The readings fill the polynomial's variable slots, while 359722691 and its negation go
        // into the keyLow and keyHigh slots.
        return dispatch(
            args, myPid, Process.getStartUptimeMillis().toInt(), startElapsed, 359722691, myUid,
            -359722691
        ) as ViewModelProvider.Factory
    }

    private fun produceFactory(): ViewModelProvider.Factory {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(
            args, elapsed, Runtime.getRuntime().freeMemory().toInt(), freeMemory, 274705027, uptime,
            -274705026
        ) as ViewModelProvider.Factory
    }

    companion object {
        // Branch state that the flow keeps updating on every call
        private var primaryState = 1
        private var secondaryState = 0

        // Forwards or resolves depending on the key pair mixed into the polynomial
        @JvmStatic
        fun dispatch(args: Array<Any?>, jitter: Int, salt: Int, entropy: Int, keyLow: Int, seed: Int, keyHigh: Int): Any? {
            // All products, sums and the square below are Int and wrap on overflow, so large
            // readings raise no error here.
            val notKeyLow = keyLow.inv()
            val notKeyHigh = keyHigh.inv()
            val notJitter = jitter.inv()
            val termJitter = (notKeyLow or jitter).inv() or (notKeyHigh or notJitter or keyLow).inv()
            val termMixed = (jitter or (notKeyHigh or keyLow)).inv() or (notJitter or notKeyLow).inv()
            // By De Morgan, (notKeyLow or notKeyHigh).inv() is keyLow and keyHigh, the bits the
            // two keys share.
            val termKeys = (notKeyLow or notKeyHigh).inv()
            val linear = keyHigh + keyLow + entropy + 563899752 * seed + 667302295 * salt
            val linearSquared = linear * linear
            val polynomial = keyHigh * -901935710 + 144807674 + keyLow * -901935710 + termJitter * 171 +
                termMixed * 171 + termKeys * 171 + entropy * -901935539 + seed * 42244168 + salt * -913566613 +
                linearSquared * -1006501888
            // Only an exact result of 1 routes to resolve; every other value routes to forward,
            // whose result is returned unchanged.
            return if (keyHigh * 1426164010 - 416808960 + 1426164010 * keyLow + termJitter * 480671447 +
                termMixed * 480671447 + 480671447 * termKeys + 1906835456 * entropy + -1270874112 * seed +
                1914175488 * salt + -1995833344 * linearSquared + polynomial * polynomial * -1006239744 != 1
            ) forward(args) else resolve(args)
        }

        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ActivityFactoryProducer)
            // With primaryState at its initial 1, this sets secondaryState to 58; % 128 keeps it
            // in 0..127 while primaryState is non-negative.
            val next = primaryState + 57
            secondaryState = next % 128
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            // Re-enters dispatch with the second key pair, 274705027 and -274705026, plus fresh
            // readings, and casts whatever comes back to the factory type.
            val factory = dispatch(
                forwarded, elapsed, Runtime.getRuntime().freeMemory().toInt(), freeMemory, 274705027, uptime,
                -274705026
            ) as ViewModelProvider.Factory
            val current = primaryState
            val shared = current and 0xb
            val combined = -(-(current or 0xb))
            // Since combined is current or 11 and contains shared, the sum is (current and 11) +
            // (current or 11), which equals current + 11; for current 1 this gives 12.
            val sum = (shared and combined) + (combined or shared)
            secondaryState = sum % 128
            return factory
        }

        private fun resolve(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityFactoryProducer
            val next = primaryState + 45
            secondaryState = next % 128
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this step works only while the fragment has a host activity.
            val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                producer.fragment.requireActivity().defaultViewModelProviderFactory
            val state = secondaryState
            val shared = state and 0x4b
            // shared + ((state xor 75) or shared) equals state + 75. With secondaryState 46
            // (primaryState 1 plus 45) this is 121, and the step after sets secondaryState to (121
            // + 65) % 128 = 58.
            val sum = shared + ((state xor 0x4b) or shared)
            primaryState = sum % 128
            val after = primaryState + 65
            secondaryState = after % 128
            return defaultViewModelProviderFactory
        }
    }
}
