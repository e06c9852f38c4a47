/*
 * Supplies the hosting activity's ViewModelStore for a Fragment as a zero-argument function.
 * invoke wraps this instance and passes it, with thread and process readings and two fixed
 * selectors, to the companion's dispatch. dispatch folds these into one wrapping Int and calls
 * redispatch or createStore. redispatch repeats the call with the selector pair used by
 * produceStore, and createStore reads fragment.requireActivity().viewModelStore. The companion
 * fields are shared by every instance and updated modulo 128, and an even final value in
 * createStore makes it throw.
 */
package ui

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class StoreProducer(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        val myPid = Process.myPid()
        // The selectors are the first and fifth arguments. Priority, thread id and pid only feed
        // the arithmetic in dispatch.
        return dispatch(618705967, Thread.currentThread().priority, args, Thread.currentThread().priority,
            -618705967, threadId, myPid) as ViewModelStore
    }

    private fun produceStore(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val myPid = Process.myPid()
        return dispatch(-1865139264, Thread.currentThread().priority, args,
            Process.getStartUptimeMillis().toInt(), 1865139265, totalMemory, myPid) as ViewModelStore
    }

    companion object {
        private var primaryState = 1
        private var secondaryState = 0

        // Selects, from the two selector values, either the direct implementation or the re-dispatching one.
        @JvmStatic
        fun dispatch(selectorA: Int, noiseA: Int, args: Array<Any?>, noiseB: Int, selectorB: Int, noiseC: Int, noiseD: Int): Any? {
            val termA = selectorA or noiseC
            val notB = selectorB.inv()
            val notNoise = noiseC.inv()
            val termB = (notB or notNoise).inv()
            val termC = (noiseC or notB).inv() or (notNoise or selectorA).inv()
            val sum = selectorA + selectorB + noiseD + 1389894630 * noiseA + -1243605516 * noiseB
            val square = sum * sum
            val mixed = selectorA * -88671125 - 261777699 + selectorB * -88671149 + termA * -12 + termB * 12 +
                termC * 12 + noiseD * -88671137 + noiseA * -349388198 + noiseB * -147040884 + square * 182059008
            val selector = -345998475 * selectorA + 1335230464 + 862422157 * selectorB + -1543273332 * termA +
                termB * 1543273332 + 1543273332 * termC + -1889271808 * noiseD + 1607991296 * noiseA +
                -548405248 * noiseB + -1553596416 * square + mixed * mixed * -132513792
            // Any selector other than exactly 1 goes to redispatch; only 1 reaches createStore.
            return if (selector != 1) redispatch(args) else createStore(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as StoreProducer)
            val next = primaryState + 1
            secondaryState = next % 128
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val myPid = Process.myPid()
            val store = dispatch(-1865139264, Thread.currentThread().priority, forwarded,
                Process.getStartUptimeMillis().toInt(), 1865139265, totalMemory, myPid) as ViewModelStore
            val bumped = secondaryState + 42
            // bumped.inv() is -bumped - 1, so after is bumped - 1 and primaryState becomes
            // (secondaryState + 41) % 128.
            val after = bumped.inv() + (bumped shl 1)
            primaryState = after % 128
            return store
        }

        private fun createStore(args: Array<Any?>): Any? {
            val producer = args[0] as StoreProducer
            val state = primaryState
            val shared = state and 0x17
            val merged = (state xor 0x17) or shared
            // (state and 0x17) + (state or 0x17) equals state + 23, so primaryState 1 gives 24.
            val next = (shared and merged) + (merged or shared)
            secondaryState = next % 128
            val viewModelStore: ViewModelStore = producer.fragment.requireActivity().viewModelStore
            val current = secondaryState
            val flipped = current xor 0x35
            val carried = (current and 0x35) shl 1
            // Adds 0x35: 24 + 53 = 77, which is odd, so the store is returned and primaryState
            // becomes 77. A later call starting from 77 gives 100 and then 153, stored as 25.
            val sum = (flipped and carried) + (carried or flipped)
            primaryState = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }
    }
}
