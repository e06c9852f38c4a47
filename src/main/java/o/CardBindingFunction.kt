/*
 * Wraps a one-argument function reference to LayoutReadCardBinding's bind, so that code holding a
 * Function1 can bind a View. invoke puts the receiver and the view in an array and passes it to
 * dispatch, together with a fixed key pair and some runtime readings. dispatch computes a selector
 * and sends the array to bindView or invokeBind. Both of those end in
 * LayoutReadCardBinding.dispatch, or in dispatch again, with a one-element array that holds the
 * view. bindView and invokeBind rewrite the companion counters to steer their parity branches, and
 * INSTANCE is created once when the companion initializes.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [LayoutReadCardBinding]'s `bind`; each call is routed through [dispatch].
 */
internal class CardBindingFunction : FunctionReferenceImpl(
    1, LayoutReadCardBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/LayoutReadCardBinding;", 0
), Function1<Any?, Any?> {

    /**
     * Index 0 holds this and index 1 the view, which is the layout invokeBind reads.
     * Thread.activeCount() is read twice, so the two readings can differ if a thread starts or
     * ends between them.
     */
    override fun invoke(view: Any?): Any? {
        val args = arrayOf<Any?>(this, view)
        val threadId = Thread.currentThread().id.toInt()
        val activeCount = Thread.activeCount()
        return dispatch(threadId, args, Thread.activeCount(), 814730971, Process.myUid(), activeCount, -814730971)
    }

    companion object {
        // Counters that only feed the branch conditions below.
        private var isShowing = 1
        private var dialogCreateView = 0
        private var initState = 0
        private var initCounter = 0

        /**
         * The single shared instance, assigned in the init block below.
         */
        @JvmField
        val INSTANCE: CardBindingFunction

        init {
            initCounter = 1
            INSTANCE = CardBindingFunction()
            // (s and 0x47) is contained in (s or 0x47), so next works out to (s and 0x47) + (s or
            // 0x47), which equals s + 0x47. With initState at 0, next is 71 and initCounter
            // becomes 71.
            val state = initState
            val low = state and 0x47
            val high = -(-((state xor 0x47) or low))
            val next = (low and high) + (high or low)
            initCounter = next % 128
            val parity = next % 2
        }

        /**
         * Picks the implementation from the mixed arguments: [bindView] or [invokeBind].
         */
        @JvmStatic
        fun dispatch(jitterA: Int, args: Array<Any?>, jitterB: Int, keyLow: Int, jitterC: Int, jitterD: Int, keyHigh: Int): Any? {
            // The masks mix the keys and jitterA bit by bit. Together with the weighted sum of all
            // inputs, they feed two polynomial terms, and all of this arithmetic wraps silently in
            // 32-bit Int.
            val maskA = (keyLow.inv() or keyHigh).inv()
            val maskB = (jitterA.inv() or keyHigh).inv()
            val maskUnion = maskA or maskB
            val maskMix = maskB or ((keyHigh.inv() or keyLow).inv() or maskA)
            val sum = keyHigh + keyLow + jitterD + -1814252664 * jitterB + 2073254503 * jitterC
            val square = sum * sum
            val inner = keyHigh * -1919122223 + 1408767311 + keyLow * -1919121035 + maskUnion * -594 + maskA * -594 +
                maskMix * 594 + jitterD * -1919121629 + jitterB * -390511720 + jitterC * 1804971285 + square * 255066112
            val selector = -223937157 * keyHigh + 1943797760 + 1745420935 * keyLow + maskUnion * 1162804602 +
                1162804602 * maskA + -1162804602 * maskMix + -1386741760 * jitterD + -1631584256 * jitterB +
                -1368915968 * jitterC + -1053032448 * square + inner * inner * 379846656
            // Only a selector of exactly 1 reaches bindView; every other value, negatives
            // included, goes to invokeBind.
            return if (selector != 1) invokeBind(args) else bindView(args)
        }

        /**
         * Expects the View at index 0 and binds it through LayoutReadCardBinding.dispatch with
         * that class's fixed key pair. Because (a and 0x6b) + (a or 0x6b) equals a + 0x6b, a
         * dialogCreateView of 0 gives next 107, sets isShowing to 107 and takes the odd branch.
         */
        private fun bindView(args: Array<Any?>): Any? {
            val view = args[0] as View
            val zero = 2 % 2
            val state = dialogCreateView
            val next = (state and 0x6b) + (state or 0x6b)
            isShowing = next % 128
            if (next % 2 != 0) {
                val bindArgs = arrayOf<Any?>(view)
                val random = Random().nextInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                val binding = LayoutReadCardBinding.dispatch(
                    1466150821, random, -1466150821, bindArgs,
                    Process.getStartElapsedRealtime().toInt(), uptime, maxMemory
                ) as LayoutReadCardBinding?
                val current = isShowing
                // ((c or 0x5f) shl 1) - (c xor 0x5f) equals c + 0x5f. From 107 this gives 202, so
                // dialogCreateView becomes 74 and the even path returns the binding.
                val step = ((current or 0x5f) shl 1) - (current xor 0x5f)
                dialogCreateView = step % 128
                if (step % 2 != 0) {
                    (null as Any?)!!.hashCode()
                    throw NullPointerException()
                }
                return binding
            }
            val bindArgs = arrayOf<Any?>(view)
            val random = Random().nextInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val binding = LayoutReadCardBinding.dispatch(
                1466150821, random, -1466150821, bindArgs,
                Process.getStartElapsedRealtime().toInt(), uptime, maxMemory
            ) as LayoutReadCardBinding?
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

        /**
         * Reads the function at index 0 and the view at index 1. It then re-enters dispatch with a
         * one-element array that holds only the view, which is the layout bindView reads.
         */
        private fun invokeBind(args: Array<Any?>): Any? {
            val function = args[0] as CardBindingFunction
            val bindArgs = arrayOfNulls<Any>(1)
            val view = args[1]
            val zero = 2 % 2
            val state = isShowing
            // Adds 0x53 to isShowing for the counter update; the parity is computed but never
            // branched on.
            val next = (state and 0x53) + (state or 0x53)
            dialogCreateView = next % 128
            val parity = next % 2
            bindArgs[0] = view as View?
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val bound = Random().nextInt(78869594)
            val binding = dispatch(
                freeMemory, bindArgs, Thread.activeCount(), -452913819, Random().nextInt(), bound, 452913820
            ) as LayoutReadCardBinding?
            val current = isShowing
            // Adds 0x55 to isShowing to update dialogCreateView for later calls; the binding is
            // returned as dispatch gave it.
            val step = (current and 0x55) + (current or 0x55)
            dialogCreateView = step % 128
            val stepParity = step % 2
            return binding
        }

        /**
         * Makes the same call as the tail of invokeBind, but for a View passed directly; the
         * result is cast to a nullable binding.
         */
        private fun bind(view: View): LayoutReadCardBinding? {
            val bindArgs = arrayOf<Any?>(view)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val bound = Random().nextInt(78869594)
            return dispatch(
                freeMemory, bindArgs, Thread.activeCount(), -452913819, Random().nextInt(), bound, 452913820
            ) as LayoutReadCardBinding?
        }
    }
}
