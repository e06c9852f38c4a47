/*
 * Wraps the static bind(View) of the aliased binding class as a one-argument function object, so a
 * caller passes a view to invoke and gets the binding back. Every entry point packs its arguments
 * into an array and passes it to dispatch together with a fixed pair of numbers and several
 * runtime readings. dispatch mixes these into a selector that routes to bindView or doInvoke.
 * doInvoke repacks the view and re-enters dispatch, and bindView hands the view to the binding
 * class's own dispatch. The companion counters are shared by every call and are rewritten on each
 * pass.
 */
@file:Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")

package o

import android.os.Process
import android.os.SystemClock
import android.view.View
import binding.PrintSettingsDisplayBinding as LayoutProcessPaymentBinding
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments give arity 1, the owner class, the referenced method's name and JVM
 * signature, and flags 0, in the order FunctionReferenceImpl takes them.
 */
internal class ProcessPaymentBindingReference : FunctionReferenceImpl(
    1,
    LayoutProcessPaymentBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/LayoutProcessPaymentBinding;", 0
), Function1<Any?, Any?> {

    companion object {

        // Running state for the branch predicates below.
        private var branchCounter = 1
        private var branchState = 0
        private var initState = 0
        private var initCounter = 1

        @JvmField
        val INSTANCE = ProcessPaymentBindingReference()

        /**
         * When the companion loads, initCounter becomes (0 + 5) % 128 = 5.
         */
        init {
            val step = initState + 5
            initCounter = step % 128
        }

        // Picks the handler from a mixed hash of the arguments.
        @JvmStatic
        fun dispatch(
            noise1: Int, key: Int, noise2: Int, args: Array<Any?>, keyPart: Int, noise3: Int, noise4: Int
        ): Any? {
            // All arithmetic here is Int and wraps on overflow, so each large product keeps only
            // its low 32 bits.
            val notKeyPart = keyPart.inv()
            val maskShared = (noise3.inv() or key or keyPart).inv()
            val mask1 = (key.inv() or notKeyPart).inv() or (notKeyPart or noise3).inv() or maskShared
            val mask2 = (noise3 or (notKeyPart or key)).inv() or maskShared
            val mask3 = key or keyPart
            val sum = key + keyPart + noise2 + -1865910757 * noise1 + -1665280692 * noise4
            val square = sum * sum
            val hash = key * -52584228 + 761582770 + keyPart * -52584228 + mask1 * 415 + mask2 * -415 +
                    mask3 * 415 + noise2 * -52583813 + noise1 * -195242759 + noise4 * 1657508740 +
                    square * -834797568
            val selector = key * -906343980 - 215482368 + -906343980 * keyPart + mask1 * -2063747539 +
                    2063747539 * mask2 + -2063747539 * mask3 + 1324875776 * noise2 + -1540882432 * noise1 +
                    -912261120 * noise4 + 1566179328 * square + hash * hash * 1251344384
            // Only a selector of exactly 1 reaches doInvoke; every other value, overflowed ones
            // included, goes to bindView.
            return if (selector != 1) bindView(args) else doInvoke(args)
        }

        private fun bindView(args: Array<Any?>): Any? {
            // args[0] must be a View, or the cast throws ClassCastException.
            val view = args[0] as View
            val counter = branchCounter
            // This sum equals counter + 0x15, so with branchCounter at 1 step is 22, branchState
            // becomes 22 and the even branch returns the binding.
            val step = (counter xor 0x15) + ((counter and 0x15) shl 1)
            branchState = step % 128
            if (step % 2 == 0) {
                val callArgs = arrayOf<Any?>(view)
                val bound = Random().nextInt(678043830)
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // The pair 1400407709 and -1400407708 stays fixed, while the random numbers and
                // clock readings change on every call.
                return LayoutProcessPaymentBinding.dispatch(
                    Random().nextInt(), bound, callArgs, SystemClock.uptimeMillis().toInt(), 1400407709,
                    -1400407708, elapsed
                ) as LayoutProcessPaymentBinding?
            }
            val callArgs = arrayOf<Any?>(view)
            val bound = Random().nextInt(678043830)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val binding = LayoutProcessPaymentBinding.dispatch(
                Random().nextInt(), bound, callArgs, SystemClock.uptimeMillis().toInt(), 1400407709,
                -1400407708, elapsed
            ) as LayoutProcessPaymentBinding?
            throw NullPointerException()
        }

        /**
         * args[0] must be this reference and args[1] the view or null; the view alone is moved to
         * index 0 of a new array, where bindView reads it.
         */
        private fun doInvoke(args: Array<Any?>): Any? {
            val reference = args[0] as ProcessPaymentBindingReference
            val callArgs = arrayOfNulls<Any>(1)
            val value = args[1]
            // With branchCounter at 1, branchState becomes 84.
            val step = branchCounter + 83
            branchState = step % 128
            callArgs[0] = value as View?
            val startUptime = Process.getStartUptimeMillis().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val binding = dispatch(
                Process.getStartUptimeMillis().toInt(), -782427076, freeMemory, callArgs, 782427076, startUptime,
                Runtime.getRuntime().totalMemory().toInt()
            ) as LayoutProcessPaymentBinding?
            val counter = branchCounter
            val low = counter and 0x7b
            val high = (counter or 0x7b) and low.inv()
            val doubled = -(-(low shl 1))
            // next works out to counter + 0x7b: for counter 1, low is 1, high is 122 and doubled
            // is 2, so next = 244 - 120 = 124, which is even, and the binding is returned.
            val next = ((high or doubled) shl 1) - (high xor doubled)
            branchState = next % 128
            if (next % 2 != 0) {
                val trap = 19 / 0
            }
            return binding
        }

        /**
         * Sends the view to dispatch with the same fixed pair that doInvoke uses.
         */
        private fun invokeView(view: View): LayoutProcessPaymentBinding? {
            val args = arrayOf<Any?>(view)
            val startUptime = Process.getStartUptimeMillis().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(
                Process.getStartUptimeMillis().toInt(), -782427076, freeMemory, args, 782427076, startUptime,
                Runtime.getRuntime().totalMemory().toInt()
            ) as LayoutProcessPaymentBinding?
        }
    }

    override fun invoke(p1: Any?): Any? {
        // The reference goes first and the argument second, the layout doInvoke reads.
        val args = arrayOf<Any?>(this, p1)
        val bound = Random().nextInt(911045107)
        val priority = Thread.currentThread().priority
        return dispatch(
            Process.myTid(), 376523531, priority, args, -376523530, bound,
            Process.getStartElapsedRealtime().toInt()
        )
    }
}
