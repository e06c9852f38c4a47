/*
 * Exposes the page binding's bind(View) as a one-argument function object through a single shared
 * INSTANCE. Invoke packs itself and the view into an array and calls dispatch. Dispatch picks
 * invokeImpl when its selector equals 1 and bindImpl otherwise. InvokeImpl redispatches with the
 * view alone under the keys bindView uses, and bindImpl hands the view to
 * FragmentGetReconciliationPageBinding.dispatch. Two companion counters shared by all calls are
 * rewritten along each path.
 */
@file:Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")

package reconciliation

import android.os.Process
import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl
import o.FragmentGetReconciliationPageBinding

/** Function reference to the page binding's `bind(View)`. */
internal class ReconciliationBindingReference : FunctionReferenceImpl(
    1,
    FragmentGetReconciliationPageBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentGetReconciliationPageBinding;",
    0,
), Function1<Any?, Any?> {

    /**
     * args[0] is the reference and args[1] the argument. The argument is not cast here, so it
     * reaches the routed implementation with whatever type it has.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        return dispatch(1724099781, Process.getStartUptimeMillis().toInt(), -1724099780,
            Random().nextInt(1003155332), args, Process.myPid(), Process.myUid())
    }

    companion object {
        private var flowCounter = 1
        private var flowCounterShadow = 0

        /**
         * A single shared reference; the only state it touches between calls is the companion
         * counters.
         */
        @JvmField
        val INSTANCE = ReconciliationBindingReference()

        /**
         * Runs once at class initialization, after INSTANCE has been built, because companion
         * initializers run in declaration order. It reads the current thread id and
         * Runtime.maxMemory and mixes them with wrapping Int arithmetic.
         */
        init {
            val i = Thread.currentThread().id.toInt()
            val i1 = 0x5a19566c xor i
            val i2 = i and 0x5a19566c
            val i3 = ((i1 or i2).inv() or 0x35e84e79) * -220
            val i4 = (i3.inv() and 0x4e5e2c6) or (0xfb1a1d39.toInt() and i3)
            val i5 = -(-((i3 and 0x4e5e2c6) shl 1))
            val i6 = ((i4 or i5) shl 1) - (i5 xor i4)
            val i7 = (i2 and i1) or (i1 xor i2)
            val i8 = (i7 or i7.inv()) and i7.inv()
            val i9 = 0x25e00811 and i8
            val i10 = -(-((((i8 or 0x25e00811) and i9.inv()) or i9) * 220))
            val i11 = i6 and i10
            val i12 = i10 or i6
            val i13 = ((i11 or i12) shl 1) - (i12 xor i11)
            val i14 = ((i13 or 0xe667a68d.toInt()) shl 1) - (0xe667a68d.toInt() xor i13)
            val i15 = i14.inv() + (i14 shl 1)
            // maxMemory returns a Long, which is truncated to Int here, so large heap limits wrap
            // to unrelated values.
            val i16 = Runtime.getRuntime().maxMemory().toInt()
            val i17 = 0x3f7de0c8 and i16
            val i18 = i17.inv() and (0x3f7de0c8 or i16)
            val i19 = ((i17 and i18) or (i18 xor i17)).inv()
            val i20 = (i19.inv() and 0x6fb75d61) or (0x9048a29e.toInt() and i19)
            val i21 = i19 and 0x6fb75d61
            val i22 = -(-(((i21 and i20) or (i20 xor i21)) * 191))
            val i23 = ((0xb45148c1.toInt() xor i22) or (0xb45148c1.toInt() and i22)) shl 1
            val i24 = -((i22 and 0x4baeb73e) or (0xb45148c1.toInt() and i22.inv()))
            val i25 = (i23 and i24) + (i24 or i23)
            val i26 = i16.inv()
            val i27 = (0xc0821f37.toInt() and i26) or (i26.inv() and 0x3f7de0c8)
            val i28 = i26 and 0x3f7de0c8
            val i29 = ((i28 and i27) or (i27 xor i28)).inv()
            val i30 = 0x40821d21 xor i29
            val i31 = i29 and 0x40821d21
            val i32 = ((i31 and i30) or (i30 xor i31)) * 191
            if (i15 <= ((i32.inv() and i25) or (i25.inv() and i32)) + ((i32 and i25) shl 1)) {
                val i33 = 85 / 0
            }
        }

        /**
         * Builds a selector from the integer arguments with wrapping Int arithmetic. Exactly 1
         * routes to invokeImpl and any other value to bindImpl, with args passed on untouched.
         */
        @JvmStatic
        fun dispatch(key: Int, noise1: Int, keyOffset: Int, noise2: Int, args: Array<Any?>, noise3: Int, noise4: Int): Any? {
            val i6 = keyOffset.inv()
            val i7 = key.inv()
            val i8 = (i6 or i7).inv()
            val i9 = (i6 or noise1).inv() or i8 or (i7 or noise1).inv()
            val i10 = noise1.inv()
            val i11 = (i7 or i10).inv() or i8
            val i12 = (i10 or i6).inv() or key
            // i13 is squared and then folded again into a term that is squared, so overflow
            // reaches every input bit before the comparison.
            val i13 = keyOffset + key + noise2 + -700610695 * noise3 + -1151578525 * noise4
            val i14 = i13 * i13
            val i15 = keyOffset * 323709325 - 650539883 + key * 323709049 + i9 * 276 + i11 * 276 + i12 * 276 +
                noise2 * 323709601 + noise3 * -499299047 + noise4 * 1568885315 + i14 * -395509760
            val selector = 1165304685 * keyOffset + 1030029312 + -1366800679 * key + i9 * -1762861932 + i11 * -1762861932 +
                -1762861932 * i12 + -597557248 * noise2 + -665714688 * noise3 + 367394816 * noise4 + 374145024 * i14 +
                i15 * i15 * -772603904
            return if (selector != 1) bindImpl(args) else invokeImpl(args)
        }

        /**
         * Reads the argument from args[1], which is where invoke puts it, and forwards it alone in
         * args[0] under the keys bindView uses.
         */
        private fun invokeImpl(args: Array<Any?>): Any? {
            val target = args[1]
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = i1 and 0x3f
            val i3 = -(-((i1 xor 0x3f) or i2))
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            flowCounterShadow = i4 % 128
            val i5 = i4 % 2
            // A nullable cast lets null through, while a non-null argument that is not a View
            // throws ClassCastException.
            val view = target as View?
            if (i5 != 0) {
                val forwarded = arrayOf<Any?>(view)
                val binding = dispatch(-1343507235, Thread.currentThread().id.toInt(), 1343507235,
                    Process.getElapsedCpuTime().toInt(), forwarded, Process.getStartUptimeMillis().toInt(),
                    Process.getStartElapsedRealtime().toInt()) as FragmentGetReconciliationPageBinding?
                throw NullPointerException()
            }
            val forwarded = arrayOf<Any?>(view)
            val binding = dispatch(-1343507235, Thread.currentThread().id.toInt(), 1343507235,
                Process.getElapsedCpuTime().toInt(), forwarded, Process.getStartUptimeMillis().toInt(),
                Process.getStartElapsedRealtime().toInt()) as FragmentGetReconciliationPageBinding?
            val i6 = flowCounter
            // Parity of the updated counter selects the final branch before the binding is
            // returned.
            val i7 = ((i6 or 0x71) shl 1) - (i6 xor 0x71)
            flowCounterShadow = i7 % 128
            if (i7 % 2 != 0) {
                val i8 = 4 / 0
            }
            return binding
        }

        /**
         * Reads the view from args[0] as a non-null View, so a null view throws here. It then
         * wraps the view alone for the binding class's dispatch and casts the result to the
         * binding type.
         */
        private fun bindImpl(args: Array<Any?>): Any? {
            val view = args[0] as View
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = (i1 and 0x5c) + (i1 or 0x5c)
            val i3 = i2.inv() + (i2 shl 1)
            flowCounterShadow = i3 % 128
            if (i3 % 2 == 0) {
                val forwarded = arrayOf<Any?>(view)
                val i4 = Process.getElapsedCpuTime().toInt()
                val i5 = SystemClock.uptimeMillis().toInt()
                val i6 = Process.getElapsedCpuTime().toInt()
                val binding = FragmentGetReconciliationPageBinding.dispatch(1318273167, i4, forwarded,
                    Process.myUid(), -1318273166, i6, i5) as FragmentGetReconciliationPageBinding?
                val i7 = flowCounter
                val i8 = (i7 or 0x29) shl 1
                val i9 = -(i7 xor 0x29)
                val i10 = (i8 xor i9) + ((i9 and i8) shl 1)
                flowCounterShadow = i10 % 128
                if (i10 % 2 != 0) {
                    throw NullPointerException()
                }
                return binding
            }
            // Same hand-off as the branch above, reached when the counter's parity is odd.
            val forwarded = arrayOf<Any?>(view)
            val i4 = Process.getElapsedCpuTime().toInt()
            val i5 = SystemClock.uptimeMillis().toInt()
            val i6 = Process.getElapsedCpuTime().toInt()
            val binding = FragmentGetReconciliationPageBinding.dispatch(1318273167, i4, forwarded,
                Process.myUid(), -1318273166, i6, i5) as FragmentGetReconciliationPageBinding?
            throw NullPointerException()
        }

        /**
         * Typed entry to the bind route. It wraps the nullable view alone, which matches the array
         * invokeImpl forwards, and casts the dispatched result back to the binding type.
         */
        private fun bindView(view: View?): FragmentGetReconciliationPageBinding? {
            val args = arrayOf<Any?>(view)
            return dispatch(-1343507235, Thread.currentThread().id.toInt(), 1343507235,
                Process.getElapsedCpuTime().toInt(), args, Process.getStartUptimeMillis().toInt(),
                Process.getStartElapsedRealtime().toInt()) as FragmentGetReconciliationPageBinding?
        }
    }
}
