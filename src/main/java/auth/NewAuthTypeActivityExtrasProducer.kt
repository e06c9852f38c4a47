/*
 * Given a Fragment, returns the defaultViewModelCreationExtras of the activity hosting it. The
 * call runs from invoke through the companion's dispatch to produce or redispatch. This dispatcher
 * calls produce when its wrapped Int total differs from 1 and redispatch when it equals 1. produce
 * needs the fragment attached, since requireActivity throws IllegalStateException otherwise, and
 * the companion counters it updates are shared by every instance.
 */
package auth

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's default creation extras.
 */
class NewAuthTypeActivityExtrasProducer(fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    private val extrasProducer: Function0<*>? = null
    private val fragment: Fragment = fragment

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        // key1 and key2, 1331792212 and -1331792211, add to 1. Realtime, uptime, thread priority
        // and uid fill the noise slots.
        val result = dispatch(SystemClock.elapsedRealtime().toInt(), SystemClock.uptimeMillis().toInt(), 1331792212,
                Thread.currentThread().priority, -1331792211, args, Process.myUid())
        return result
    }

    private fun invokeTyped(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        return dispatch(Process.getStartUptimeMillis().toInt(),
                SystemClock.uptimeMillis().toInt(), -433544344, SystemClock.uptimeMillis().toInt(), 433544344, args,
                Process.getStartElapsedRealtime().toInt()) as CreationExtras?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, key1: Int, noise3: Int, key2: Int, args: Array<Any?>, noise4: Int): Any? {
            val mix6 = key2 or key1
            val mix7 = noise1.inv()
            val mix8 = mix6 or mix7
            val mix9 = (mix7 or key2).inv()
            val mix10 = mix6.inv() or mix9
            val mix11 = mix9 or (key2.inv() or key1.inv()).inv()
            // mix12 is a linear mix of keys and noise. Its square mix13 and the bitwise terms
            // mix8, mix10 and mix11 feed mix14, which is squared again in the test below.
            val mix12 = key2 + key1 + noise2 + 1699743442 * noise3 + 2071835342 * noise4
            val mix13 = mix12 * mix12
            val mix14 = key2 * -355764420 - 259725689 + key1 * -355764420 + mix8 * 521 + mix10 * -521 + mix11 * 521 +
                    noise2 * -355763899 + noise3 * 2119243930 + noise4 * -943812730 + mix13 * -597164032
            // The branch order is reversed here: a total of exactly 1 goes to redispatch, and any
            // other value goes to produce.
            return if (key2 * -557635572 - 1375207424 + -557635572 * key1 + mix8 * -2106796043 + 2106796043 * mix10 +
                    -2106796043 * mix11 + 1630535680 * noise2 + -648019968 * noise3 + -1801453568 * noise4 +
                    1296564224 * mix13 + mix14 * mix14 * 58195968 != 1) produce(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as NewAuthTypeActivityExtrasProducer)
            val zero = 2 % 2
            val mix1 = flowState
            // From flowState 1, mix2 = 106 - 53 - 1 = 52, so flowCounter becomes 52 before
            // dispatch runs again.
            val mix2 = ((mix1 or 0x34) shl 1) - (mix1 xor 0x34) - 1
            flowCounter = mix2 % 128
            val mix3 = mix2 % 2
            val extras = dispatch(Process.getStartUptimeMillis().toInt(),
                    SystemClock.uptimeMillis().toInt(), -433544344, SystemClock.uptimeMillis().toInt(), 433544344, forwarded,
                    Process.getStartElapsedRealtime().toInt()) as CreationExtras?
            val mix4 = flowCounter
            val mix5 = (mix4 xor 0x68) + ((mix4 and 0x68) shl 1) - 1
            flowState = mix5 % 128
            if (mix5 % 2 == 0) {
                val crash = 57 / 0
            }
            return extras
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeActivityExtrasProducer
            val zero = 2 % 2
            val mix1 = flowCounter
            // From flowCounter 0, flowState moves to 51 here, then to 27 and 9 below. produce
            // never writes flowCounter, so these values repeat on every call until redispatch
            // changes it.
            val mix2 = (mix1 and 0x33) + (mix1 or 0x33)
            flowState = mix2 % 128
            val mix3 = mix2 % 2
            val extrasProducer = producer.extrasProducer
            val defaultViewModelCreationExtras: CreationExtras = producer.fragment.requireActivity()
                    .defaultViewModelCreationExtras
            val mix4 = flowCounter
            val mix5 = mix4 and 0x1b
            val mix6 = (mix4 or 0x1b) and mix5.inv()
            val mix7 = -(-(mix5 shl 1))
            val mix8 = (mix6 and mix7) + (mix6 or mix7)
            flowState = mix8 % 128
            val mix9 = mix8 % 2
            val mix10 = flowCounter
            val mix11 = mix10 and 9
            val mix12 = (mix10 xor 9) or mix11
            val mix13 = (mix11 xor mix12) + ((mix12 and mix11) shl 1)
            flowState = mix13 % 128
            // In that example mix13 = 9 is odd, so the extras are returned.
            if (mix13 % 2 == 0) {
                val crash = 89 / 0
            }
            return defaultViewModelCreationExtras
        }
    }
}
