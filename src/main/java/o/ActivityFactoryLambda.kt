/*
 * Produces the host activity's default ViewModelProvider.Factory through a shared static
 * dispatcher. invoke packs this lambda into a one-element array and hands it, with mixed integer
 * arguments, to dispatch. dispatch evaluates an integer expression and routes to buildFactory when
 * it equals 1, otherwise to defaultFactory. defaultFactory calls dispatch again with fixed keys,
 * while buildFactory reads the factory from requireActivity. Both helpers rewrite two
 * companion-level counters shared by every instance, with no synchronization around them.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

public class ActivityFactoryLambda (private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    public companion object {
        // Branch-state counters rotated on every call
        private var primaryCounter: Int = 1
        /**
         * Every update to either counter stores a value reduced with % 128, and each call reads
         * what the previous call, from any instance, left behind.
         */
        private var secondaryCounter: Int = 0

        // Opaque predicate: the mixed arguments select which branch runs
        @JvmStatic
        fun dispatch(noise1: Int, key1: Int, noise2: Int, key2: Int, noise3: Int, args: Array<Any?>, noise4: Int): Any? {
            // The result depends only on whether the final expression equals 1: equal selects
            // buildFactory, anything else defaultFactory; args is passed through to the chosen
            // helper untouched.
            val notKey = key2.inv()
            val orTerm = (notKey or noise3).inv() or key1
            val mixTerm = (notKey or noise3.inv()).inv() or (key1.inv() or notKey).inv() or (key1 or key2 or noise3).inv()
            val norTerm = (noise3 or key1).inv()
            val linear = key1 + key2 + noise4 + -813770285 * noise1 + 135932771 * noise2
            val square = linear * linear
            val inner = key1 * 1149714451 + 247108311 + key2 * 1149714091 + orTerm * -720 + mixTerm * -360 + norTerm * 360 +
                    noise4 * 1149713731 + noise1 * 1918847289 + noise2 * -2006650391 + square * 460980224
            // Int arithmetic wraps on overflow, so these products and squares never throw and only
            // the low 32 bits decide the comparison.
            return if (526900465 * key1 + 74317824 + -1745228167 * key2 + -249289968 * orTerm + 2022838664 * mixTerm +
                    -2022838664 * norTerm + 277610496 * noise4 + 1331953664 * noise1 + -366739456 * noise2 +
                    -1308753920 * square + inner * inner * -1418592256 != 1
            ) defaultFactory(args) else buildFactory(args)
        }

        private fun buildFactory(args: Array<Any?>): Any? {
            // args[0] must be an ActivityFactoryLambda; any other element fails the cast with
            // ClassCastException, and an empty array fails on the index.
            val lambda = args[0] as ActivityFactoryLambda
            val padding = 2 % 2
            val counter = primaryCounter
            // (a and b) + (a or b) equals a + b, so next is counter + 0x7c - 1; from the initial
            // counter 1 this gives 1 + 124 - 1 = 124.
            val next = (counter and 0x7c) + (counter or 0x7c) - 1
            secondaryCounter = next % 128
            val parity = next % 2
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this branch only works while an activity is present.
            val factory = lambda.fragment.requireActivity().defaultViewModelProviderFactory
            val counter2 = primaryCounter
            val next2 = ((counter2 or 0x3c) shl 1) - (counter2 xor 0x3c) - 1
            secondaryCounter = next2 % 128
            val parity2 = next2 % 2
            // Fails fast if the platform call handed back null, before the factory leaves as an
            // untyped Any?.
            Intrinsics.checkNotNullExpressionValue(factory, "")
            val counter3 = secondaryCounter
            val next3 = (counter3 xor 0x67) + ((counter3 and 0x67) shl 1)
            primaryCounter = next3 % 128
            val parity3 = next3 % 2
            return factory
        }

        private fun defaultFactory(args: Array<Any?>): Any? {
            // A fresh one-element array carries the same lambda into the nested dispatch call, so
            // the caller's array is never shared.
            val forwarded = arrayOf<Any?>(args[0] as ActivityFactoryLambda)
            val padding = 2 % 2
            val counter = primaryCounter
            val both = counter and 0x2b
            val either = (counter or 0x2b) and both.inv()
            val carry = both shl 1
            val next = ((either or carry) shl 1) - (either xor carry)
            secondaryCounter = next % 128
            val parity = next % 2
            val runtime = Runtime.getRuntime()
            if (parity != 0) {
                val memory = runtime.totalMemory().toInt()
                val pid = Process.myPid()
                val factory = dispatch(Process.myPid(), -986718273, Process.getStartElapsedRealtime().toInt(),
                        986718274, memory, forwarded, pid) as ViewModelProvider.Factory?
                throw NullPointerException()
            }
            val memory = runtime.totalMemory().toInt()
            val pid = Process.myPid()
            // Fixed keys -986718273 and 986718274 go in with process and memory values; the cast
            // is to a nullable factory, so a null result passes it.
            val factory = dispatch(Process.myPid(), -986718273, Process.getStartElapsedRealtime().toInt(),
                    986718274, memory, forwarded, pid) as ViewModelProvider.Factory?
            val counter2 = primaryCounter
            val both2 = counter2 and 0x13
            val next2 = ((((counter2 xor 0x13) or both2) shl 1) - (-((counter2 or 0x13) and both2.inv())).inv()) - 1
            secondaryCounter = next2 % 128
            if (next2 % 2 != 0) {
                throw NullPointerException()
            }
            return factory
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        // Uses keys -191870948 and 191870948 with uptime, memory and thread values as the mixed
        // arguments, and returns whatever the chosen branch returns.
        val startUptime = Process.getStartUptimeMillis().toInt()
        val tid = Process.myTid()
        return dispatch(SystemClock.uptimeMillis().toInt(), -191870948, Runtime.getRuntime().totalMemory().toInt(),
                191870948, startUptime, args, tid)
    }

    private fun produceFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val memory = Runtime.getRuntime().totalMemory().toInt()
        val pid = Process.myPid()
        return dispatch(Process.myPid(), -986718273, Process.getStartElapsedRealtime().toInt(), 986718274, memory,
                args, pid) as ViewModelProvider.Factory?
    }
}
