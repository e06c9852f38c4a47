/*
 * Returns the CreationExtras for a view model whose store owner is supplied lazily. When the owner
 * implements HasDefaultViewModelProviderFactory, its defaultViewModelCreationExtras are used;
 * otherwise CreationExtras.Empty is. invoke boxes this instance and sends it through the
 * companion's dispatch, which calls redispatch when its wrapped Int total differs from 1 and
 * produce when it equals 1. redispatch calls dispatch again with the invokeTyped keys. Reading
 * ownerDelegate.value in produce initialises the shared lazy owner if nothing read it earlier, and
 * the companion counters are shared by every instance.
 */
package auth

import android.os.Process
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default creation extras, or empty extras when it has none.
 */
class NewAuthTypeExtrasProducer(lazy: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {
    private val extrasProducer: Function0<*>? = null
    /**
     * Kotlin's Lazy computes the owner once, so repeated calls see the same owner.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = lazy

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        // key1 and key2, -1824691711 and 1824691711, add to zero. The uid, free memory, max memory
        // and a random value fill the noise slots.
        val result = dispatch(Process.myUid(), freeMemory, -1824691711, maxMemory, args, 1824691711,
                Random().nextInt())
        return result
    }

    private fun invokeTyped(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val random = Random().nextInt(768860625)
        val activeCount = Thread.activeCount()
        // This pair, -2006922300 and 2006922301, adds to 1. redispatch repeats this exact call.
        return dispatch(Process.getStartUptimeMillis().toInt(), activeCount, -2006922300,
                random, args, 2006922301, Process.myPid()) as CreationExtras?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, key1: Int, noise3: Int, args: Array<Any?>, key2: Int, noise4: Int): Any? {
            val mix6 = key2.inv()
            val mix7 = noise3.inv()
            val mix8 = key1.inv()
            val mix9 = (mix6 or mix7).inv() or (mix8 or noise3).inv()
            val mix10 = mix7 or key2
            val mix11 = (mix10 or key1).inv()
            val mix12 = (noise3 or mix6).inv() or (mix7 or mix8).inv() or mix10.inv()
            // mix13 is a linear mix of keys and noise. Its square mix14 and the bitwise terms
            // mix9, mix11 and mix12 feed mix15, which is squared again in the test below.
            val mix13 = key2 + key1 + noise2 + 1650861130 * noise1 + -924421097 * noise4
            val mix14 = mix13 * mix13
            val mix15 = key2 * -959335331 - 587927435 + key1 * -959335331 + mix9 * 462 + mix11 * -462 + mix12 * 462 +
                    noise2 * -959334869 + noise1 * 22983790 + noise4 * 637852125 + mix14 * -1124859904
            return if (key2 * -405912681 + 1474035712 + -405912681 * key1 + mix9 * -1619411862 + 1619411862 * mix11 +
                    -1619411862 * mix12 + -2025324544 * noise2 + 986710016 * noise1 + -948436992 * noise4 +
                    -1864630272 * mix14 + mix15 * mix15 * -1807482880 != 1) redispatch(args) else produce(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as NewAuthTypeExtrasProducer)
            val zero = 2 % 2
            val mix1 = flowCounter
            val mix2 = (mix1 and 0x5b) + (mix1 or 0x5b)
            // From flowCounter 0, mix2 = 0 + 91 = 91, so flowState becomes 91 before dispatch runs
            // again.
            flowState = mix2 % 128
            val mix3 = mix2 % 2
            val random = Random().nextInt(768860625)
            val activeCount = Thread.activeCount()
            val extras = dispatch(Process.getStartUptimeMillis().toInt(),
                    activeCount, -2006922300, random, forwarded, 2006922301, Process.myPid()) as CreationExtras?
            val mix4 = flowState + 87
            flowCounter = mix4 % 128
            val mix5 = mix4 % 2
            return extras
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeExtrasProducer
            val zero = 2 % 2
            val mix1 = flowState + 95
            // From flowState 1, mix1 = 96 and flowCounter becomes 96.
            flowCounter = mix1 % 128
            val mix2 = mix1 % 2
            val extrasProducer = producer.extrasProducer
            val owner = producer.ownerDelegate.value
            val mix3 = flowCounter
            val mix4 = mix3 xor 0x27
            val mix5 = ((mix3 and 0x27) or mix4) shl 1
            val mix6 = -mix4
            val mix7 = (mix5 and mix6) + (mix5 or mix6)
            val mix8 = mix7 % 128
            // With mix3 at 96, mix4 = 71 and mix5 = 206, so mix7 = 206 - 71 = 135 and flowState
            // becomes 7.
            flowState = mix8
            val mix9 = mix7 % 2
            // Owners without the interface get no factory, which leads to CreationExtras.Empty
            // below.
            val ownerFactory: HasDefaultViewModelProviderFactory?
            if (owner !is HasDefaultViewModelProviderFactory) {
                val mix10 = (mix8 and 0x7d) + (mix8 or 0x7d)
                flowCounter = mix10 % 128
                val mix11 = mix10 % 2
                ownerFactory = null
            } else {
                val mix12 = mix8 and 0x69
                val mix13 = (mix8 xor 0x69) or mix12
                val mix14 = (mix12 and mix13) + (mix12 or mix13)
                flowCounter = mix14 % 128
                val mix15 = mix14 % 2
                ownerFactory = owner
                val mix16 = mix8 and 0x6d
                val mix17 = mix16 - ((mix8 xor 0x6d) or mix16).inv() - 1
                flowCounter = mix17 % 128
                val mix18 = mix17 % 2
            }
            val defaultViewModelCreationExtras: CreationExtras?
            if (ownerFactory != null) {
                val mix19 = mix8 and 1
                val mix20 = (mix8 or 1) and mix19.inv()
                val mix21 = -(-(mix19 shl 1))
                val mix22 = (mix20 xor mix21) + ((mix20 and mix21) shl 1)
                flowCounter = mix22 % 128
                // With mix8 at 7, mix20 = 6 and mix21 = 2, so mix22 = 4 + 4 = 8. That is even, so
                // the owner's extras are read once, at the assignment below.
                if (mix22 % 2 != 0) {
                    ownerFactory.defaultViewModelCreationExtras
                    throw NullPointerException()
                }
                defaultViewModelCreationExtras = ownerFactory.defaultViewModelCreationExtras
            } else {
                // Empty rather than null, so callers always receive a CreationExtras instance.
                defaultViewModelCreationExtras = CreationExtras.Empty
                val mix23 = flowCounter + 53
                flowState = mix23 % 128
                val mix24 = mix23 % 2
            }
            val mix25 = flowState
            val mix26 = mix25 xor 0x5b
            val mix27 = (mix25 and 0x5b) shl 1
            val mix28 = (mix26 and mix27) + (mix27 or mix26)
            flowCounter = mix28 % 128
            val mix29 = mix28 % 2
            return defaultViewModelCreationExtras
        }
    }
}
