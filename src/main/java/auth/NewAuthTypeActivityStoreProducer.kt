/*
 * Given a Fragment, returns the ViewModelStore of the activity hosting it, so view models kept in
 * it are scoped to that activity rather than the fragment. invoke boxes this instance and passes
 * it to the companion's dispatch, which calls produce when its wrapped Int total is not 1 and
 * redispatch when it is. redispatch builds two values from the producer's identity hash code and,
 * when the first is larger, re-enters dispatch with the invokeTyped keys. The companion counters
 * are shared across instances and threads with no locking.
 */
package auth

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's view-model store.
 */
class NewAuthTypeActivityStoreProducer(fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Read only by produce, through requireActivity, so the fragment must be attached by the time
     * the producer is invoked.
     */
    private val fragment: Fragment = fragment

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val pid = Process.myPid()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // key1 and key2, 50924166 and -50924165, add to 1. The pid, free memory, start uptime and
        // total memory fill the noise slots.
        val result = dispatch(50924166, pid, Runtime.getRuntime().freeMemory().toInt(), -50924165, args,
                Process.getStartUptimeMillis().toInt(), totalMemory)
        return result
    }

    private fun invokeTyped(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val uptime2 = SystemClock.uptimeMillis().toInt()
        // This key pair, 384505032 and -384505032, adds to zero. redispatch repeats this exact
        // call.
        return dispatch(384505032, uptime, Process.getElapsedCpuTime().toInt(), -384505032, args,
                Process.myUid(), uptime2) as ViewModelStore?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(key1: Int, noise1: Int, noise2: Int, key2: Int, args: Array<Any?>, noise3: Int, noise4: Int): Any? {
            val mix6 = key2.inv()
            val mix7 = noise1.inv()
            val mix8 = (mix6 or mix7).inv() or (mix6 or key1).inv() or (mix7 or key1).inv()
            val mix9 = (noise1 or mix6).inv()
            val mix10 = key1 or mix9 or (mix7 or key2).inv()
            // mix11 mixes keys and noise linearly. Its square mix12 and the bitwise terms mix8 to
            // mix10 feed mix13, which is squared again in the test below, and all products wrap on
            // Int overflow.
            val mix11 = key1 + key2 + noise4 + 1997535707 * noise2 + 1930545336 * noise3
            val mix12 = mix11 * mix11
            val mix13 = key1 * -2054695253 + 138751921 + key2 * -2054693473 + mix8 * -890 + mix9 * -890 + mix10 * 890 +
                    noise4 * -2054694363 + noise2 * 1502648999 + noise3 * 931574424 + mix12 * -2139684864
            // A total other than 1 goes straight to produce; exactly 1 goes to redispatch.
            return if (-1352905585 * key1 + 1468203008 + -417352845 * key2 + mix8 * 1679707278 + 1679707278 * mix9 +
                    -1679707278 * mix10 + 1262354432 * noise4 + -1408630784 * noise2 + -2070937600 * noise3 +
                    392888320 * mix12 + mix13 * mix13 * -174260224 != 1) produce(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeActivityStoreProducer
            val zero = 2 % 2
            // identityHashCode is fixed for an object's lifetime, so hash and hash2 below are
            // equal. Both sides of the later comparison therefore depend only on this producer.
            val hash = System.identityHashCode(producer)
            val mix1 = hash.inv()
            val mix2 = 0x69837ee5 and mix1
            val mix3 = (0x69837ee5 or mix1) and mix2.inv()
            val mix4 = ((mix3 and mix2) or (mix3 xor mix2)).inv()
            val mix5 = (mix4.inv() and 0x6500008) or (mix4 and 0xf9affff7.toInt())
            val mix6 = mix4 and 0x6500008
            val mix7 = ((mix6 and mix5) or (mix5 xor mix6)) * 168
            val mix8 = ((0x4f4a86ef xor mix7) or (0x4f4a86ef and mix7)) shl 1
            val mix9 = -((mix7 and 0xb0b57910.toInt()) or (0x4f4a86ef and mix7.inv()))
            val mix10 = (mix8 xor mix9) + ((mix9 and mix8) shl 1)
            val mix11 = 0xf9affff7.toInt() and hash
            val mix12 = mix11.inv() and (0xf9affff7.toInt() or hash)
            val mix13 = (mix11 and mix12) or (mix12 xor mix11)
            val mix14 = -((-(-(((mix13 or mix13.inv()) and mix13.inv()) * 168))).inv())
            val mix15 = (mix1.inv() and 0xb8af8992.toInt()) or (0x4750766d and mix1)
            val mix16 = mix1 and 0xb8af8992.toInt()
            val mix17 = ((mix16 and mix15) or (mix15 xor mix16)).inv()
            val mix18 = mix17 and 0x41007665
            val mix19 = (mix17 or 0x41007665) and mix18.inv()
            val mix20 = (mix19 and mix18) or (mix19 xor mix18)
            val mix21 = 0x6fd37eed and hash
            val mix22 = (hash or 0x6fd37eed) and mix21.inv()
            val mix23 = (mix22 and mix21) or (mix22 xor mix21)
            val mix24 = (mix23 or mix23.inv()) and mix23.inv()
            val mix25 = ((mix10 or mix14) shl 1) - (mix14 xor mix10) - 1 -
                    (-(-(((mix24 and mix20) or (mix20 xor mix24)) * 168))).inv() - 1
            val hash2 = System.identityHashCode(producer)
            val mix26 = hash2.inv()
            val mix27 = (hash2 or mix26) and hash2.inv()
            val mix28 = (mix27 and 0x49be4d97) or (0x49be4d97 xor mix27)
            val mix29 = mix28 and 0xf1e1cdae.toInt()
            val mix30 = (mix28 or 0xf1e1cdae.toInt()) and mix29.inv()
            val mix31 = -(-(((mix30 and mix29) or (mix30 xor mix29)).inv() * -783))
            val mix32 = 0x1b142f3d and mix31
            val mix33 = (mix31 xor 0x1b142f3d) or mix32
            val mix34 = (mix32 and mix33) + (mix33 or mix32)
            val mix35 = mix26 xor 0xf1e1cdae.toInt()
            val mix36 = mix26 and 0xf1e1cdae.toInt()
            val mix37 = ((mix35 and mix36) or (mix35 xor mix36)).inv()
            val mix38 = (mix37.inv() and 0x49be4d97) or (0xb641b268.toInt() and mix37)
            val mix39 = mix37 and 0x49be4d97
            val mix40 = ((mix39 and mix38) or (mix38 xor mix39)) * 783
            val mix41 = mix34 and mix40
            // Only when mix25 exceeds the right-hand side is the re-dispatched store returned.
            if (mix25 > mix41 + ((mix40 xor mix34) or mix41)) {
                val forwarded = arrayOf<Any?>(producer)
                val uptime = SystemClock.uptimeMillis().toInt()
                val uptime2 = SystemClock.uptimeMillis().toInt()
                return dispatch(384505032, uptime, Process.getElapsedCpuTime().toInt(), -384505032,
                        forwarded, Process.myUid(), uptime2) as ViewModelStore?
            }
            val forwarded = arrayOf<Any?>(producer)
            val uptime = SystemClock.uptimeMillis().toInt()
            val uptime2 = SystemClock.uptimeMillis().toInt()
            val store = dispatch(384505032, uptime, Process.getElapsedCpuTime().toInt(),
                    -384505032, forwarded, Process.myUid(), uptime2) as ViewModelStore?
            throw NullPointerException()
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeActivityStoreProducer
            val zero = 2 % 2
            val mix1 = flowState
            val mix2 = (mix1 and 0x2b.inv()) or (mix1.inv() and 0x2b)
            val mix3 = -(-((mix1 and 0x2b) shl 1))
            val mix4 = (mix2 and mix3) + (mix3 or mix2)
            // From flowState 1, mix2 = 1 xor 43 = 42 and mix3 = 2, so mix4 = (42 and 2) + (2 or
            // 42) = 44 and flowCounter becomes 44.
            flowCounter = mix4 % 128
            val mix5 = mix4 % 2
            val viewModelStore: ViewModelStore = producer.fragment.requireActivity().viewModelStore
            val mix6 = flowCounter
            val mix7 = ((mix6 or 0x7d) shl 1) - (mix6 xor 0x7d)
            val mix8 = mix7 % 128
            // Continuing, mix7 = 250 - 81 = 169, so flowState becomes 169 % 128 = 41.
            flowState = mix8
            val mix9 = mix7 % 2
            val mix10 = ((mix8 xor 0x3b) or (mix8 and 0x3b)) shl 1
            val mix11 = -((mix8.inv() and 0x3b) or (mix8 and 0x3b.inv()))
            val mix12 = (mix10 and mix11) + (mix11 or mix10)
            flowCounter = mix12 % 128
            // In the same trace mix10 = 118 and mix11 = -18, so mix12 = 100. That is even, so the
            // store is returned with flowCounter at 100.
            if (mix12 % 2 != 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }
    }
}
