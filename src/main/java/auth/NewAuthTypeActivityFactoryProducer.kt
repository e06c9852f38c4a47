/*
 * Given a Fragment, returns the default ViewModelProvider.Factory of the activity hosting it.
 * invoke boxes this instance and routes it through the companion's dispatch, which runs produce
 * when its wrapped Int total equals 1 and redispatch otherwise. redispatch calls dispatch again
 * with the invokeTyped keys and returns that result. produce is the only code that touches the
 * fragment, and the fragment must be attached, since requireActivity throws IllegalStateException
 * when it is not.
 */
package auth

import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's default view-model factory.
 */
class NewAuthTypeActivityFactoryProducer(fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    private val fragment: Fragment = fragment

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val random = Random().nextInt()
        val startRealtime = Process.getStartElapsedRealtime().toInt()
        // key1 and key2, 1422620851 and -1422620851, add to zero. Elapsed realtime, a random
        // value, the thread count and the process start time fill the noise slots.
        val result = dispatch(1422620851, SystemClock.elapsedRealtime().toInt(), random, -1422620851, activeCount,
                args, startRealtime)
        return result
    }

    private fun invokeTyped(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val random = Random().nextInt(2138990835)
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(820410816, Process.myTid(), random, -820410815, freeMemory,
                args, threadId) as ViewModelProvider.Factory?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(key1: Int, noise1: Int, noise2: Int, key2: Int, noise3: Int, args: Array<Any?>, noise4: Int): Any? {
            val mix6 = key1.inv()
            val mix7 = noise3.inv()
            val mix8 = key2 or mix6 or mix7
            val mix9 = (noise3 or mix6).inv()
            val mix10 = (mix6 or mix7).inv() or key2.inv()
            // mix11 mixes keys and noise linearly, and its square mix12 feeds both totals
            // alongside the bitwise terms mix8 to mix10. All of it wraps on Int overflow.
            val mix11 = key2 + key1 + noise2 + -1537480081 * noise4 + -1176924877 * noise1
            val mix12 = mix11 * mix11
            val mix13 = key2 * 1018573086 + 1206756779 + key1 * 1018572224 + mix8 * -431 + mix9 * 431 + mix10 * 431 +
                    noise2 * 1018572655 + noise4 * -758184159 + noise1 * -595421667 + mix12 * -1647378432
            return if (-324914750 * key2 - 1179058176 + -1443770816 * key1 + 1588055615 * mix8 + mix9 * -1588055615 +
                    -1588055615 * mix10 + 1263140864 * noise2 + 1226178560 * noise4 + -1044512768 * noise1 +
                    1201733632 * mix12 + mix13 * mix13 * 1518272512 != 1) redispatch(args) else produce(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as NewAuthTypeActivityFactoryProducer)
            val zero = 2 % 2
            // With flowCounter at 0 this sets flowState to 27 before re-entering dispatch. The
            // nested call may change both counters, so the update after it reads flowCounter
            // afresh.
            val mix1 = flowCounter + 27
            flowState = mix1 % 128
            val mix2 = mix1 % 2
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val random = Random().nextInt(2138990835)
            val threadId = Thread.currentThread().id.toInt()
            val factory = dispatch(820410816,
                    Process.myTid(), random, -820410815, freeMemory, forwarded, threadId) as ViewModelProvider.Factory?
            val mix5 = flowCounter
            val mix6 = mix5 and 0x75
            val mix7 = mix5 or 0x75
            val mix8 = ((mix6 or mix7) shl 1) - (mix7 xor mix6)
            flowState = mix8 % 128
            val mix9 = mix8 % 2
            return factory
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeActivityFactoryProducer
            val zero = 2 % 2
            val mix1 = flowCounter
            val mix2 = mix1 xor 0x29
            val mix3 = (mix1 and 0x29) shl 1
            // From flowCounter 0, mix2 = 41 and mix3 = 0, so mix4 = 41, flowState becomes 41 and
            // mix5 is 1, passing the first check.
            val mix4 = (mix2 xor mix3) + ((mix3 and mix2) shl 1)
            flowState = mix4 % 128
            val mix5 = mix4 % 2
            // One activity lookup serves the factory read below.
            val activity: ComponentActivity = producer.fragment.requireActivity()
            if (mix5 == 0) {
                activity.defaultViewModelProviderFactory
                throw NullPointerException()
            }
            val defaultViewModelProviderFactory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
            val mix6 = flowState
            val mix7 = mix6 and 9
            val mix8 = ((mix6 or 9) and mix7.inv()) - (mix7 shl 1).inv() - 1
            flowCounter = mix8 % 128
            val mix9 = mix8 % 2
            val mix10 = flowState
            val mix11 = mix10 and 0x79
            // Continuing the example, mix8 = 32 + 19 - 1 = 50, then mix12 = 80 + 82 = 162. That is
            // even, so the factory is returned and flowCounter ends at 34.
            val mix12 = ((mix10 or 0x79) and mix11.inv()) + (mix11 shl 1)
            flowCounter = mix12 % 128
            if (mix12 % 2 != 0) {
                throw NullPointerException()
            }
            return defaultViewModelProviderFactory
        }
    }
}
