/*
 * Supplies the ViewModelStore of the activity that hosts a stored Fragment, in the form of a
 * no-argument function. invoke and invokeTyped pack the receiver into a one-element array and call
 * dispatch with a selector pair and runtime readings. The computed code picks one of two
 * paths: a forwarding path that repeats invokeTyped's call and returns its store, or
 * requireViewModelStore, which reads the store. The store returned belongs to the activity, so
 * every caller whose fragment sits in the same activity gets the same store. stateA and stateB are
 * shared by all instances and rewritten on each call.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * The fragment is read only when the function is called, so an instance can be built before the
 * fragment is attached.
 */
class HostActivityStoreLambda(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val pid = Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val elapsedAgain = SystemClock.elapsedRealtime().toInt()
        return dispatch(pid, -715953284, 715953284, Runtime.getRuntime().freeMemory().toInt(), elapsed, args,
                elapsedAgain)
    }

    /**
     * Casts the dispatch result to ViewModelStore, and that cast throws on null.
     */
    private fun invokeTyped(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val pid = Process.myPid()
        val activeCount = Thread.activeCount()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(pid, -999430305, 999430306, Thread.currentThread().priority, activeCount, args,
                startElapsed) as ViewModelStore
    }

    companion object {
        private var stateA = 1
        private var stateB = 0

        // Routes a call to one of the implementations below; the selector arguments decide which.
        @JvmStatic
        fun dispatch(noiseA: Int, selector: Int, selectorMask: Int, noiseB: Int, noiseC: Int,
                args: Array<Any?>, noiseD: Int): Any? {
            val notSelector = selector.inv()
            val notMask = selectorMask.inv()
            val bothBits = (notSelector or notMask).inv()
            val orBits = noiseA or bothBits
            val mixBits = (notSelector or noiseA).inv() or bothBits or (notMask or noiseA).inv()
            val noiseOnly = (noiseA.inv() or selector or selectorMask).inv()
            val sum = selector + selectorMask + noiseC + -2027816600 * noiseD + -1234684791 * noiseB
            val sumSq = sum * sum
            val partial = selector * 572746074 - 905264446 + selectorMask * 572746074 + orBits * -489 +
                    mixBits * -489 + noiseOnly * 489 + noiseC * 572745585 + noiseD * 982511336 +
                    noiseB * -774025351 + sumSq * 1257177088
            val code = selector * -132237830 + 1711013888 + -132237830 * selectorMask + orBits * 228444679 +
                    228444679 * mixBits + -228444679 * noiseOnly + 96206848 * noiseC + 811597824 * noiseD +
                    1100742656 * noiseB + 1751056384 * sumSq + partial * partial * 1874919424
            // Any code other than 1 takes the forwarding path, and code 1 reads the store
            // directly.
            return if (code != 1) invokeImpl(args) else requireViewModelStore(args)
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val component = args[0] as HostActivityStoreLambda?
            val prev = stateB
            val doubled = (prev or 0x21) shl 1
            val negated = -((prev.inv() and 0x21) or (prev and 0x21.inv()))
            // Twice the OR minus the XOR equals prev + 33, so from stateB at 0 stateA becomes 33.
            val next = (doubled xor negated) + ((negated and doubled) shl 1)
            stateA = next % 128
            val forwarded = arrayOf<Any?>(component)
            val pid = Process.myPid()
            val activeCount = Thread.activeCount()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            // Same call that invokeTyped makes, so the store here is whatever that dispatch
            // yields.
            val store = dispatch(pid, -999430305, 999430306, Thread.currentThread().priority, activeCount,
                    forwarded, startElapsed) as ViewModelStore?
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return store
        }

        private fun requireViewModelStore(args: Array<Any?>): Any? {
            val component = args[0] as HostActivityStoreLambda
            val prev = stateB
            // AND plus OR is the sum, so stateA becomes (stateB + 69) % 128.
            val sum = (prev and 0x45) + (prev or 0x45)
            stateA = sum % 128
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity, so this must run after attachment.
            val viewModelStore = component.fragment.requireActivity().viewModelStore
            val mid = stateA
            val low = mid and 0x3d
            // Equals mid + 61, and the step below adds 69: from stateB at 0, stateA becomes 69,
            // then stateB 2 (130 % 128), then stateA 71.
            val next = low + ((mid xor 0x3d) or low)
            stateB = next % 128
            val tail = stateB
            val both = tail and 0x45
            val bumped = both + ((tail xor 0x45) or both)
            stateA = bumped % 128
            return viewModelStore
        }
    }
}
