/*
 * Adapts a one-argument bind of a View into a Kotlin function object. invoke packs the receiver
 * and the view into an array and passes it to dispatch, which evaluates a wrapping 32-bit
 * expression over its integer arguments and sends the array to createBinding or invokeReference.
 * invokeReference repacks only the view and calls dispatch again, and createBinding forwards that
 * view to FragmentGetReconciliationByUuidBinding.dispatch, whose result is returned cast to FragmentGetReconciliationByUuidBinding?. The
 * companion counters are shared by every instance and thread with no locking; each step rewrites
 * one counter from the other and branches on its parity.
 */
package o

import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference of arity 1 whose descriptor names a bind that takes a View and returns a
 * fragment view-binding type; INSTANCE is the single object built in the companion initializer.
 */
internal class ReconciliationBinder :
    FunctionReferenceImpl(1, FragmentGetReconciliationByUuidBinding::class.java, "bind", "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentGetReconciliationByUuidBinding;", 0), Function1<Any?, Any?> {
    companion object {
        // Parity state that steers the branches below
        private var primaryCounter = 1
        /**
         * Every update adds a positive constant and then applies % 128, so starting from 1 and 0
         * both counters stay within 0..127.
         */
        private var secondaryCounter = 0
        private var seedCounter = 0
        private var initCounter = 0

        @JvmField
        val INSTANCE: ReconciliationBinder

        /**
         * Runs once when the class is loaded; the steps after INSTANCE reduce to seedCounter +
         * 0x59, so with seedCounter at 0, initCounter ends as 89.
         */
        init {
            initCounter = 1
            INSTANCE = ReconciliationBinder()
            val seed = seedCounter
            val seedMask = seed and 0x59
            val shifted = ((seed xor 0x59) or seedMask) shl 1
            val negated = -((seed or 0x59) and seedMask.inv())
            val next = ((shifted or negated) shl 1) - (negated xor shifted)
            initCounter = next % 128
            val parity = next % 2
        }

        // Chooses one of two implementations from an opaque mix of the arguments
        @JvmStatic
        fun dispatch(noise: Int, noise2: Int, key: Int, args: Array<Any?>, keyComplement: Int, noise3: Int, noise4: Int): Any? {
            // All sums and products wrap in 32-bit Int arithmetic; callers pass key and
            // keyComplement as a fixed pair and fill the other slots with runtime readings
            // truncated to Int.
            val notKeyComplement = keyComplement.inv()
            val notKey = key.inv()
            val mixed = (notKeyComplement or key).inv() or (notKey or keyComplement or noise).inv()
            val noiseMask = noise.inv() or notKey
            val combined = (notKeyComplement or notKey).inv() or noiseMask.inv()
            val masked = (noiseMask or keyComplement).inv()
            val linear = keyComplement + key + noise3 + -1261570137 * noise4 + 2040842291 * noise2
            val linearSquared = linear * linear
            val inner = keyComplement * 1408203179 - 1033136887 + key * 1408203179 + mixed * -338 + combined * -676 + masked * 338 + noise3 * 1408202841 +
                noise4 * -1046847217 + noise2 * -121732677 + linearSquared * 1741225984
            // A result other than 1 sends args to createBinding, which reads [view]; exactly 1
            // sends it to invokeReference, which reads [binder, view]. invoke builds the
            // two-element form, and bindView and invokeReference build the one-element form.
            return if (keyComplement * -750812765 - 1471086592 + -750812765 * key + 1493335646 * mixed + -1308296004 * combined + -1493335646 * masked +
                742522880 * noise3 + -1928462336 * noise4 + 1629880320 * noise2 + 2096168960 * linearSquared + inner * inner * 838795264 != 1
            ) createBinding(args) else invokeReference(args)
        }

        /**
         * Expects args[0] to be the View; the cast fails on any other type.
         */
        private fun createBinding(args: Array<Any?>): Any? {
            val view = args[0] as View
            val unusedMod = 2 % 2
            val state = primaryCounter
            // These three steps compute primaryCounter + 13 by the identity a + b = (a and b) + (a
            // or b); from the starting value 1 this gives 14, stored as secondaryCounter, and the
            // even result takes the branch that returns.
            val shifted = (state or 0xd) shl 1
            val negated = -(state xor 0xd)
            val next = (shifted and negated) + (negated or shifted)
            secondaryCounter = next % 128
            if (next % 2 == 0) {
                val bindArgs = arrayOf<Any?>(view)
                val activeCount = Thread.activeCount()
                val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
                // Forwards the view in a fresh one-element array; the result is cast, so a
                // non-null value of another type fails here, while null passes through.
                return FragmentGetReconciliationByUuidBinding.dispatch(-1011071965, 1011071965,
                    Runtime.getRuntime().totalMemory().toInt(), activeCount, startElapsed,
                    android.os.Process.getStartUptimeMillis().toInt(), bindArgs) as FragmentGetReconciliationByUuidBinding?
            }
            val bindArgs = arrayOf<Any?>(view)
            val activeCount = Thread.activeCount()
            val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
            val binding = FragmentGetReconciliationByUuidBinding.dispatch(-1011071965, 1011071965,
                Runtime.getRuntime().totalMemory().toInt(), activeCount, startElapsed,
                android.os.Process.getStartUptimeMillis().toInt(), bindArgs) as FragmentGetReconciliationByUuidBinding?
            throw NullPointerException()
        }

        /**
         * Reads the receiver and the view from the two-element array built by invoke; only the
         * view is passed on.
         */
        private fun invokeReference(args: Array<Any?>): Any? {
            val binder = args[0] as ReconciliationBinder?
            val view = args[1] as View?
            val unusedMod = 2 % 2
            val state = secondaryCounter
            // Computes secondaryCounter + 0x31 (49). From 0 that is 49, stored as primaryCounter,
            // and its odd parity selects the branch below that returns the binding.
            val shifted = (state or 0x31) shl 1
            val negated = -((state.inv() and 0x31) or (state and 0x31.inv()))
            val next = (shifted and negated) + (shifted or negated)
            primaryCounter = next % 128
            val parity = next % 2
            if (parity != 0) {
                val bindArgs = arrayOf<Any?>(view)
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                val threadId = Thread.currentThread().id.toInt()
                val startUptime = android.os.Process.getStartUptimeMillis().toInt()
                // Re-enters dispatch with a one-element [view] array, the layout createBinding
                // reads.
                val binding = dispatch(cpuTime, Runtime.getRuntime().maxMemory().toInt(),
                    548045883, bindArgs, -548045883, threadId, startUptime) as FragmentGetReconciliationByUuidBinding?
                val after = primaryCounter + 5
                secondaryCounter = after % 128
                val afterParity = after % 2
                return binding
            }
            val bindArgs = arrayOf<Any?>(view)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            val binding = dispatch(cpuTime, Runtime.getRuntime().maxMemory().toInt(), 548045883,
                bindArgs, -548045883, threadId, startUptime) as FragmentGetReconciliationByUuidBinding?
            throw NullPointerException()
        }

        /**
         * Makes the same call as the returning path in invokeReference, but leaves the counters
         * unchanged.
         */
        private fun bindView(view: View): FragmentGetReconciliationByUuidBinding? {
            val bindArgs = arrayOf<Any?>(view)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(cpuTime, Runtime.getRuntime().maxMemory().toInt(), 548045883, bindArgs, -548045883, threadId,
                startUptime) as FragmentGetReconciliationByUuidBinding?
        }
    }

    /**
     * Entry point of the function object: p1 is the View to bind, paired with this in the [binder,
     * view] layout that invokeReference expects.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val random = Random().nextInt(296779843)
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(maxMemory, SystemClock.elapsedRealtime().toInt(), 906430622, args, -906430621, random, uptime)
    }

}
