/*
 * Picks the ViewModelProvider.Factory for a view model whose store owner is supplied lazily. When
 * the owner implements HasDefaultViewModelProviderFactory, its own default factory is used;
 * otherwise the fragment's default factory is. invoke boxes this instance and hands it to the
 * companion's dispatch, which calls produce when its wrapped Int total differs from 1 and
 * redispatch when it equals 1. Reading ownerDelegate.value in produce initialises the lazy owner
 * if nothing has read it before.
 */
package auth

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default view-model factory, falling back to the fragment's own.
 */
class NewAuthTypeFactoryProducer(fragment: Fragment, lazy: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Source of the fallback factory only; it is never used when the owner supplies one.
     */
    private val fragment: Fragment = fragment
    /**
     * Kotlin's Lazy computes the owner once, so every call inspects the same owner instance.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = lazy

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startRealtime = Process.getStartElapsedRealtime().toInt()
        val result = dispatch(Process.getStartUptimeMillis().toInt(), Random().nextInt(), args,
                -968996382, startRealtime, 968996383, Process.myTid())
        return result
    }

    private fun invokeTyped(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // This key pair, 314252460 and -314252460, adds to zero. redispatch repeats this call.
        return dispatch(Thread.currentThread().id.toInt(),
                Random().nextInt(910429736), args, 314252460, totalMemory, -314252460,
                Random().nextInt(151798012)) as ViewModelProvider.Factory?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, args: Array<Any?>, key1: Int, noise3: Int, key2: Int, noise4: Int): Any? {
            val mix6 = key2.inv()
            val mix7 = key1.inv()
            val mix8 = (mix6 or key1).inv() or (mix7 or key2 or noise3).inv()
            val mix9 = noise3.inv() or mix7
            val mix10 = (mix6 or mix7).inv() or mix9.inv()
            val mix11 = (mix9 or key2).inv()
            // mix12 is a linear mix of keys and noise. Its square mix13 and the bitwise terms
            // mix8, mix10 and mix11 feed mix14, which is squared again below.
            val mix12 = key2 + key1 + noise1 + -1261570137 * noise2 + 2040842291 * noise4
            val mix13 = mix12 * mix12
            val mix14 = key2 * 1408203179 - 1033136887 + key1 * 1408203179 + mix8 * -338 + mix10 * -676 + mix11 * 338 +
                    noise1 * 1408202841 + noise2 * -1046847217 + noise4 * -121732677 + mix13 * 1741225984
            return if (key2 * -750812765 - 1471086592 + -750812765 * key1 + 1493335646 * mix8 + -1308296004 * mix10 +
                    -1493335646 * mix11 + 742522880 * noise1 + -1928462336 * noise2 + 1629880320 * noise4 +
                    2096168960 * mix13 + mix14 * mix14 * 838795264 != 1) produce(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as NewAuthTypeFactoryProducer)
            val zero = 2 % 2
            val mix1 = flowState
            // From flowState 1, mix2 = 58 - 29 - 1 = 28, so flowCounter becomes 28 before dispatch
            // runs again.
            val mix2 = ((mix1 or 0x1c) shl 1) - (mix1 xor 0x1c) - 1
            flowCounter = mix2 % 128
            val mix3 = mix2 % 2
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val factory = dispatch(Thread.currentThread().id.toInt(),
                    Random().nextInt(910429736), forwarded, 314252460, totalMemory, -314252460,
                    Random().nextInt(151798012)) as ViewModelProvider.Factory?
            val mix5 = flowCounter
            val mix6 = mix5 and 0x1b
            val mix7 = mix6 + ((mix5 xor 0x1b) or mix6)
            flowState = mix7 % 128
            val mix8 = mix7 % 2
            return factory
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeFactoryProducer
            val zero = 2 % 2
            val mix1 = flowState
            val mix2 = mix1 and 0x43
            val mix3 = mix1 or 0x43
            // From flowState 1, mix2 = 1 and mix3 = 67, so mix4 = 134 - 66 = 68. flowCounter
            // becomes 68 and mix5 is 0, skipping the next block.
            val mix4 = ((mix2 or mix3) shl 1) - (mix3 xor mix2)
            flowCounter = mix4 % 128
            val mix5 = mix4 % 2
            var ownerFactory: HasDefaultViewModelProviderFactory? = null
            if (mix5 != 0) {
                val isFactoryOwner = producer.ownerDelegate.value is HasDefaultViewModelProviderFactory
                throw NullPointerException()
            }
            val owner = producer.ownerDelegate.value
            // An owner without the interface leaves ownerFactory null, which sends control to the
            // fallback below.
            if (owner is HasDefaultViewModelProviderFactory) {
                ownerFactory = owner
                val mix6 = flowCounter
                val mix7 = mix6 and 0x2f
                val mix8 = (mix6 or 0x2f) and mix7.inv()
                val mix9 = mix7 shl 1
                val mix10 = (mix8 xor mix9) + ((mix8 and mix9) shl 1)
                flowState = mix10 % 128
                val mix11 = mix10 % 2
            } else {
                val mix12 = flowState + 53
                flowCounter = mix12 % 128
                val mix13 = mix12 % 2
            }
            var defaultViewModelProviderFactory: ViewModelProvider.Factory? = null
            // ownerFactory is non-null exactly when the owner implements the interface, so the
            // owner's factory wins whenever one exists.
            if (ownerFactory != null) {
                val mix14 = flowState
                val mix15 = mix14 and 7
                val mix16 = ((mix14 xor 7) or mix15) shl 1
                val mix17 = -((mix14 or 7) and mix15.inv())
                val mix18 = ((mix16 or mix17) shl 1) - (mix17 xor mix16)
                flowCounter = mix18 % 128
                val mix19 = mix18 % 2
                defaultViewModelProviderFactory = ownerFactory.defaultViewModelProviderFactory
            }
            // Falls back to the fragment's own factory when the owner offers none.
            if (defaultViewModelProviderFactory == null) {
                defaultViewModelProviderFactory = producer.fragment.defaultViewModelProviderFactory
                val mix20 = flowCounter
                val mix21 = mix20 and 0x71
                val mix22 = (mix20 or 0x71) and mix21.inv()
                val mix23 = -(-(mix21 shl 1))
                val mix24 = (mix22 and mix23) + (mix22 or mix23)
                flowState = mix24 % 128
                val mix25 = mix24 % 2
            }
            val mix26 = flowCounter
            val mix27 = (mix26 xor 0x2e) + ((mix26 and 0x2e) shl 1)
            val mix28 = mix27.inv() + (mix27 shl 1)
            flowState = mix28 % 128
            val mix29 = mix28 % 2
            // Non-null here: either the owner's factory or the fragment's fallback was assigned
            // above.
            return defaultViewModelProviderFactory
        }
    }
}
