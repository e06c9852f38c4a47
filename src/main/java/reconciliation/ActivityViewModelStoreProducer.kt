/*
 * Supplies the ViewModelStore of the activity that hosts the given fragment, serving as a
 * zero-argument producer for activity-scoped view models. Invoke packs this producer into a
 * one-element array and calls dispatch. Dispatch routes to invokeImpl when its computed selector
 * equals 1 and to viewModelStoreImpl otherwise. InvokeImpl in turn redispatches with the keys that
 * invokeViewModelStore uses. Two companion counters, shared by every instance, are rewritten along
 * each path.
 */
@file:Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")

package reconciliation

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import java.util.Random
import kotlin.jvm.internal.Lambda

/** Supplies the hosting activity's [ViewModelStore] for activity-scoped view models. */
class ActivityViewModelStoreProducer(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns whatever the routed implementation returns. args holds only this producer, and the
     * random and process readings take part only in the routing.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val bound = Random().nextInt(1534251133)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(-218017237, Random().nextInt(), cpuTime, args, Runtime.getRuntime().freeMemory().toInt(),
            218017238, bound)
    }

    /**
     * Private typed path to the store. The dispatched result is cast to ViewModelStore?, so a
     * result of any other type throws ClassCastException here.
     */
    private fun invokeViewModelStore(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(-1134890193, Process.myTid(), totalMemory, args, SystemClock.elapsedRealtime().toInt(),
            1134890193, startUptime) as ViewModelStore?
    }

    companion object {
        private var flowCounter = 1
        private var flowCounterShadow = 0

        /**
         * Folds the integer arguments into a wrapping Int selector. Exactly 1 goes to invokeImpl
         * and every other value goes to viewModelStoreImpl, which receives args unchanged.
         */
        @JvmStatic
        fun dispatch(key: Int, noise1: Int, noise2: Int, args: Array<Any?>, noise3: Int, keyOffset: Int, noise4: Int): Any? {
            val i6 = (noise4.inv() or keyOffset).inv() or key
            val i7 = key.inv()
            val i8 = (i7 or keyOffset).inv() or (i7 or noise4).inv() or (keyOffset or noise4).inv()
            val i9 = (noise4 or keyOffset.inv()).inv() or i7
            val i10 = key + keyOffset + noise2 + -2137991558 * noise1 + 111092868 * noise3
            val i11 = i10 * i10
            val i12 = key * -1469267343 + 1003592187 + keyOffset * -1469268429 + i6 * -362 + i8 * -362 + i9 * 362 +
                noise2 * -1469268067 + noise1 * 1951436498 + noise3 * -746069772 + i11 * -1529348096
            val selector = -431794203 * key - 566755328 + 427185167 * keyOffset + i6 * 1717982222 + 1717982222 * i8 +
                -1717982222 * i9 + -1290797056 * noise2 + -1247805440 * noise1 + -1807745024 * noise3 + -591921152 * i11 +
                i12 * i12 * 1762131968
            return if (selector != 1) viewModelStoreImpl(args) else invokeImpl(args)
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            // Only the producer is carried over, rewrapped in a fresh one-element array.
            val forwarded = arrayOf<Any?>(args[0] as ActivityViewModelStoreProducer)
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = i1 xor 0x53
            val i3 = -(-((i1 and 0x53) shl 1))
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            flowCounterShadow = i4 % 128
            val i5 = i4 % 2
            val i6 = Process.getStartUptimeMillis().toInt()
            val i7 = Runtime.getRuntime().totalMemory().toInt()
            // Redispatched with the same keys as invokeViewModelStore, so both entry points reach
            // the store by one route.
            val store = dispatch(-1134890193, Process.myTid(), i7, forwarded, SystemClock.elapsedRealtime().toInt(),
                1134890193, i6) as ViewModelStore?
            val i8 = flowCounterShadow
            val i9 = i8 and 0x33
            val i10 = ((i8 xor 0x33) or i9) shl 1
            val i11 = -((i8 or 0x33) and i9.inv())
            val i12 = (i10 and i11) + (i11 or i10)
            flowCounter = i12 % 128
            if (i12 % 2 == 0) {
                val i13 = 77 / 0
            }
            return store
        }

        private fun viewModelStoreImpl(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityViewModelStoreProducer
            val i = 2 % 2
            val i1 = flowCounterShadow
            val i2 = (i1 and 0x56) + (i1 or 0x56) - 1
            flowCounter = i2 % 128
            val i3 = i2 % 2
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this path must run only while the fragment has a host activity.
            val viewModelStore: ViewModelStore = producer.fragment.requireActivity().viewModelStore
            val i4 = flowCounterShadow + 111
            flowCounter = i4 % 128
            val i5 = i4 % 2
            val i6 = flowCounter + 125
            flowCounterShadow = i6 % 128
            if (i6 % 2 != 0) {
                val i7 = 68 / 0
            }
            return viewModelStore
        }
    }
}
