/*
 * Yields an activity's ViewModelStore from a zero-argument function. invoke and
 * requestViewModelStore pack this lambda into an array and call dispatch with fixed keys and
 * process, thread and timing readings. dispatch routes to loadViewModelStore or to forward, which
 * calls dispatch again with requestViewModelStore's keys. loadViewModelStore reads
 * activity.viewModelStore, then compares a value built from the lambda's identity hash with one
 * built from elapsedRealtime, throwing when the first is larger. Both paths update the shared
 * counters flowState and flowCheck, and their parity can also cause a throw.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class StoreLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Elapsed CPU time, active thread count, uptime and free memory vary from call to call, while
     * the last two keys are fixed.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(Process.getElapsedCpuTime().toInt(), args, activeCount, SystemClock.uptimeMillis().toInt(),
            freeMemory, 643074565, -643074564)
    }

    /**
     * Shares its fixed keys with forward. A non-null result of another type fails the cast with
     * ClassCastException.
     */
    private fun requestViewModelStore(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val myTid = Process.myTid()
        return dispatch(Thread.currentThread().priority, args, myTid, Process.myUid(), startUptime,
            889430001, -889430001) as ViewModelStore?
    }

    companion object {
        private var flowState = 1
        private var flowCheck = 0

        // Opaque arithmetic on the arguments selects which path runs.
        @JvmStatic
        fun dispatch(k0: Int, args: Array<Any?>, k1: Int, k2: Int, k3: Int, k4: Int, k5: Int): Any? {
            val t6 = k4.inv()
            val t7 = k3.inv()
            val t8 = (t6 or t7).inv() or k5
            val t9 = k3 or t6
            val t10 = (k3 or k5).inv() or ((t6 or k5.inv() or t7).inv() or (k5 or k4).inv())
            val t11 = k5 + k4 + k1 + 764943627 * k0 + 189947931 * k2
            val t12 = t11 * t11
            val t13 = k5 * 1860537600 + 224780607 + k4 * 1860537600 + t8 * 1034 + t9 * -517 + t10 * 517 +
                k1 * 1860538117 + k0 * -1861700041 + k2 * -831392377 + t12 * 995229696
            val check = k5 * -973936384 - 801505280 + -973936384 * k4 + 1838296578 * t8 + 1228335359 * t9 +
                -1228335359 * t10 + 2092695552 * k1 + -1475084288 * k0 + -1479278592 * k2 + -626393088 * t12 +
                t13 * t13 * 1053163520
            // Like FactoryLambda and unlike the CreationExtras lambdas, any value other than 1
            // selects the reading path, and only exactly 1 selects forward.
            return if (check != 1) loadViewModelStore(args) else forward(args)
        }

        /**
         * t22 depends only on System.identityHashCode of this lambda, so it stays fixed for a
         * given instance. t39 and t40 depend on SystemClock.elapsedRealtime truncated to Int, so
         * they change over time. Every multiply and shift wraps on overflow.
         */
        private fun loadViewModelStore(args: Array<Any?>): Any? {
            val lambda = args[0] as StoreLambda
            val zero = 2 % 2
            val hash = System.identityHashCode(lambda)
            val t1 = hash.inv()
            val t2 = 0xf125ba92.toInt() or t1
            val t3 = (t2 or t2.inv()) and t2.inv()
            val t4 = (t3 and 0x20a006d) or ((t3.inv() and 0x20a006d) or (0xfdf5ff92.toInt() and t3))
            val t5 = 0xffda576f.toInt() xor hash
            val t6 = 0x25a890.inv() and hash
            val t7 = ((t5 and t6) or (t5 xor t6)).inv()
            val t8 = ((t4 and t7) or ((t7.inv() and t4) or (t4.inv() and t7))) * -502
            val t9 = ((0x1812d9a xor t8) or (0x1812d9a and t8)) shl 1
            val t10 = -((t8 and 0xfe7ed265.toInt()) or (0x1812d9a and t8.inv()))
            val t11 = (t9 and t10) + (t10 or t9)
            val t12 = 0xf125ba92.toInt() and t1
            val t13 = ((0xf125ba92.toInt() or t1) and t12.inv()) or t12
            val t14 = t13 xor 0xf30a126f.toInt()
            val t15 = t13 and 0xf30a126f.toInt()
            val t16 = ((t15 and t14) or (t14 xor t15)).inv()
            val t17 = (t1 and 0x25a890.inv()) or (0x25a890 and hash)
            val t18 = hash and 0x25a890.inv()
            val t19 = (t18 and t17) or (t17 xor t18)
            val t20 = (t19 or t19.inv()) and t19.inv()
            val t21 = -(-(((t20 and t16) or (t16 xor t20)) * 502))
            val t22 = (t11 and t21) + (t21 or t11)
            val t23 = SystemClock.elapsedRealtime().toInt()
            val t24 = 0xfc7f3f7b.toInt() xor t23
            val t25 = t23.inv()
            val t26 = t23 and 0xfc7f3f7b.toInt()
            val t27 = (t26 and t24) or (t24 xor t26)
            val t28 = ((t27 or t27.inv()) and t27.inv()) * 521
            val t29 = (t28.inv() and 0x6e3bff1a) or (0x91c400e5.toInt() and t28)
            val t30 = (t28 and 0x6e3bff1a) shl 1
            val t31 = (t29 and t30) + (t30 or t29)
            val t32 = ((0x46c149b1 and t31) or (t31.inv() and 0xb93eb64e.toInt())) +
                ((t31 and 0xb93eb64e.toInt()) shl 1)
            val t33 = 0x787e0c73 and t25
            val t34 = (0x787e0c73 or t25) and t33.inv()
            val t35 = (t34 and t33) or (t34 xor t33)
            val t36 = ((t35 and 0xe4613359.toInt()) or
                ((0x1b9ecca6 and t35) or (t35.inv() and 0xe4613359.toInt()))).inv()
            val t37 = -(-(((t36 and 0x60600051) or (0x60600051 xor t36)) * 521))
            val t38 = t32 and t37
            val t39 = (t32 or t37) and t38.inv()
            val t40 = -(-(t38 shl 1))
            // The store is read before the comparison, so activity.viewModelStore is accessed even
            // on the path that throws.
            val viewModelStore: ViewModelStore = lambda.activity.viewModelStore
            // The right-hand side equals t39 + t40, since (a xor b) + ((a and b) shl 1) is a + b.
            if (t22 > (t39 xor t40) + ((t39 and t40) shl 1)) {
                throw NullPointerException()
            }
            // Both writes derive from flowState alone, and the second replaces the first. t42
            // reduces to flowState + 99 and t46 to flowState + 89. For example, from flowState 1,
            // t46 is 90, which is even, so the store is returned and flowCheck becomes 90. An odd
            // t46 throws.
            val t41 = flowState
            val t42 = ((t41 and 0x63.inv()) or (t41.inv() and 0x63)) - ((t41 and 0x63) shl 1).inv() - 1
            flowCheck = t42 % 128
            val t43 = t42 % 2
            val t44 = ((t41 xor 0x59) or (t41 and 0x59)) shl 1
            val t45 = -((t41.inv() and 0x59) or (t41 and 0x59.inv()))
            val t46 = ((t44 or t45) shl 1) - (t45 xor t44)
            flowCheck = t46 % 128
            if (t46 % 2 != 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }

        /**
         * t4 reduces to flowCheck + 121. After the nested dispatch, t10 reduces to flowState +
         * 115, because t8 and t9 are flowState and 115 and flowState or 115, whose sum is
         * flowState + 115. The nested result is returned without any parity check.
         */
        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as StoreLambda)
            val zero = 2 % 2
            val t1 = flowCheck
            val t2 = ((t1 xor 0x79) or (t1 and 0x79)) shl 1
            val t3 = -((t1.inv() and 0x79) or (t1 and 0x79.inv()))
            val t4 = (t2 and t3) + (t3 or t2)
            flowState = t4 % 128
            val t5 = t4 % 2
            val startUptime = Process.getStartUptimeMillis().toInt()
            val myTid = Process.myTid()
            val store = dispatch(Thread.currentThread().priority, forwarded, myTid, Process.myUid(), startUptime,
                889430001, -889430001) as ViewModelStore?
            val t7 = flowState
            val t8 = t7 and 0x73
            val t9 = (t7 xor 0x73) or t8
            val t10 = ((t8 or t9) shl 1) - (t9 xor t8)
            flowCheck = t10 % 128
            val t11 = t10 % 2
            return store
        }
    }
}
