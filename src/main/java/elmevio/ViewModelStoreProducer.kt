/*
 * Lazily yields the ViewModelStore of an owner held behind a Lazy, as a zero-argument function.
 * Invoke wraps the instance in a one-element array and passes it to the companion dispatch, with
 * CPU-time, clock and memory readings and a key pair. Dispatch evaluates an Int polynomial and
 * then either resolves by reading the owner's viewModelStore or forwards by calling dispatch again
 * with the pair 1331006373 and -1331006372. Forward writes secondaryState and resolve writes
 * primaryState, and both counters are shared across instances.
 */
package elmevio

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * The owner arrives as a Lazy, so its initializer runs on the first read of value inside resolve,
 * not at construction.
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        // 157945763 and its negation take the keyLow and keyHigh slots; the remaining readings
        // fill jitter, salt, entropy and seed.
        return dispatch(
            Process.getElapsedCpuTime().toInt(), 157945763, -157945763, startElapsed,
            Runtime.getRuntime().totalMemory().toInt(), args, elapsed
        ) as ViewModelStore
    }

    private fun produceStore(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val seed = Process.getStartElapsedRealtime().toInt()
        val threads = Thread.activeCount()
        return dispatch(
            Thread.currentThread().priority, 1331006373, -1331006372, threads,
            Process.getStartElapsedRealtime().toInt(), args, seed
        ) as ViewModelStore
    }

    companion object {
        // Branch state that the flow keeps updating on every call
        private var primaryState = 1
        private var secondaryState = 0

        // Forwards or resolves depending on the key pair mixed into the polynomial
        @JvmStatic
        fun dispatch(jitter: Int, keyLow: Int, keyHigh: Int, salt: Int, entropy: Int, args: Array<Any?>, seed: Int): Any? {
            val notKeyHigh = keyHigh.inv()
            val notSeed = seed.inv()
            // By De Morgan the first part is keyHigh and seed, so termKey is keyLow or (keyHigh
            // and seed).
            val termKey = (notKeyHigh or notSeed).inv() or keyLow
            val termSeed = seed or notKeyHigh
            val termMixed = (seed or keyLow).inv() or
                ((notKeyHigh or keyLow.inv() or notSeed).inv() or (keyLow or keyHigh).inv())
            val linear = keyLow + keyHigh + salt + 764943627 * jitter + 189947931 * entropy
            val linearSquared = linear * linear
            val polynomial = keyLow * 1860537600 + 224780607 + keyHigh * 1860537600 + termKey * 1034 +
                termSeed * -517 + termMixed * 517 + salt * 1860538117 + jitter * -1861700041 +
                entropy * -831392377 + linearSquared * 995229696
            // An exact 1 selects resolve; any other value selects forward.
            return if (keyLow * -973936384 - 801505280 + -973936384 * keyHigh + 1838296578 * termKey +
                1228335359 * termSeed + -1228335359 * termMixed + 2092695552 * salt + -1475084288 * jitter +
                -1479278592 * entropy + -626393088 * linearSquared + polynomial * polynomial * 1053163520 != 1
            ) forward(args) else resolve(args)
        }

        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ViewModelStoreProducer)
            val state = primaryState
            val shared = state and 0x47
            // Simplifies to (state and 71) + (state or 71), which is state + 71; from primaryState
            // 1, secondaryState becomes 72.
            val next = shared - (-(-((state xor 0x47) or shared))).inv() - 1
            secondaryState = next % 128
            val seed = Process.getStartElapsedRealtime().toInt()
            val threads = Thread.activeCount()
            val store = dispatch(
                Thread.currentThread().priority, 1331006373, -1331006372, threads,
                Process.getStartElapsedRealtime().toInt(), forwarded, seed
            ) as ViewModelStore
            val current = primaryState
            val flipped = (current and 0x55.inv()) or (current.inv() and 0x55)
            val carry = (current and 0x55) shl 1
            // flipped is current xor 85 and carry is twice (current and 85), so the sum is current
            // + 85; primaryState 1 gives 86.
            val sum = (flipped xor carry) + ((carry and flipped) shl 1)
            secondaryState = sum % 128
            return store
        }

        private fun resolve(args: Array<Any?>): Any? {
            val producer = args[0] as ViewModelStoreProducer
            val state = secondaryState
            // 2 * (state or 63) - (state xor 63) equals state + 63; with the initial
            // secondaryState 0, next is 63, which is odd.
            val next = ((state or 0x3f) shl 1) - (state xor 0x3f)
            primaryState = next % 128
            val parity = next % 2
            // Reading value initializes the Lazy on first access and returns the cached owner
            // afterwards.
            val owner: ViewModelStoreOwner = producer.ownerDelegate.value
            if (parity == 0) {
                owner.viewModelStore
                throw NullPointerException()
            }
            // Returns the store that the owner exposes; resolve keeps no reference of its own.
            return owner.viewModelStore
        }
    }
}
