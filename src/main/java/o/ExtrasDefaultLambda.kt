/*
 * Supplies an activity's default CreationExtras through a zero-argument function. invoke puts this
 * lambda into a one-element array and passes it to dispatch, along with fixed keys and runtime
 * readings such as uptime, free memory and thread counts. dispatch then sends the array either to
 * loadCreationExtras, which reads activity.defaultViewModelCreationExtras, or to forward, which
 * calls dispatch again with another key pair. The companion counters flowState and flowCheck are
 * shared by every instance. Each path rewrites them modulo 128, so their values depend on the
 * order of calls across the process.
 */
package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * The activity is read only when a path reaches loadCreationExtras, not at construction, so the
 * extras reflect the activity's state at call time.
 */
class ExtrasDefaultLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
    private val extrasProducer: Function0<*>? = null

    /**
     * The one-element array is how the static companion code reaches this instance's activity. The
     * result is returned untyped.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(args, -1227503628, SystemClock.uptimeMillis().toInt(), Thread.activeCount(),
            Runtime.getRuntime().freeMemory().toInt(), threadId, 1227503628)
    }

    /**
     * Uses the same key pair as forward, so both enter dispatch with identical fixed keys. A
     * non-null result of another type would fail the cast with ClassCastException.
     */
    private fun requestCreationExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(args, -1662856787, Runtime.getRuntime().freeMemory().toInt(),
            SystemClock.uptimeMillis().toInt(), Runtime.getRuntime().maxMemory().toInt(), threadId,
            1662856788) as CreationExtras?
    }

    companion object {
        /**
         * Shared by all instances and threads with no synchronization. Each write reduces a sum
         * modulo 128, which keeps its magnitude below 128 while it keeps the sum's sign.
         */
        private var flowState = 1
        private var flowCheck = 0

        // Opaque arithmetic on the arguments selects which path runs.
        @JvmStatic
        fun dispatch(args: Array<Any?>, k0: Int, k1: Int, k2: Int, k3: Int, k4: Int, k5: Int): Any? {
            val t6 = k5.inv()
            val t7 = k4.inv()
            val t8 = (t6 or k0).inv()
            val t9 = k0.inv()
            val t10 = t9 or k5
            val t11 = (k4 or t10).inv()
            val t12 = (t6 or t7).inv() or t8 or t11
            val t13 = t11 or (t6 or t9 or t7).inv()
            val t14 = t10.inv() or t8
            val t15 = k5 + k0 + k1 + -573665793 * k2 + -1595597844 * k3
            val t16 = t15 * t15
            val t17 = k5 * 2143800573 - 1595758 + k0 * 2143800249 + t12 * -324 + t13 * 324 + t14 * 162 +
                k1 * 2143800411 + k2 * 1405922725 + k3 * -1943733020 + t16 * 1827733504
            val check = -1787860089 * k5 + 959184896 + 1033409659 * k0 + -1473697548 * t12 + 1473697548 * t13 +
                -1410634874 * t14 + -377225216 * k1 + 1316749312 * k2 + 833617920 * k3 + 497221632 * t16 +
                t17 * t17 * -911933440
            return if (check != 1) forward(args) else loadCreationExtras(args)
        }

        /**
         * Both counter updates reduce to additions: (x xor 63) + ((x and 63) shl 1) equals x + 63,
         * and ((x or 99) shl 1) - (x xor 99) equals x + 99. For example, from flowCheck 0,
         * flowState becomes 35 and t4 becomes 98, which is even, so nothing is thrown. flowCheck
         * then becomes (98 + 99) % 128 = 69.
         */
        private fun loadCreationExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as ExtrasDefaultLambda
            val zero = 2 % 2
            val t1 = flowCheck + 35
            flowState = t1 % 128
            val t2 = t1 % 2
            val producer = lambda.extrasProducer
            val extras: CreationExtras = lambda.activity.defaultViewModelCreationExtras
            val t3 = flowState
            val t4 = (t3 xor 0x3f) + ((t3 and 0x3f) shl 1)
            flowCheck = t4 % 128
            val t5 = t4 % 2
            if (t5 != 0) {
                throw NullPointerException()
            }
            val t6 = flowState
            val t7 = ((t6 or 0x63) shl 1) - (t6 xor 0x63)
            flowCheck = t7 % 128
            val t8 = t7 % 2
            return extras
        }

        /**
         * t2 equals t1 + 51, and t8 equals flowCheck + 53, so flowState is set twice from
         * flowCheck. The returned value is whatever the nested dispatch call produces.
         */
        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ExtrasDefaultLambda)
            val zero = 2 % 2
            val t1 = flowCheck
            val t2 = (t1 and 0x33) + (t1 or 0x33)
            flowState = t2 % 128
            val t3 = t2 % 2
            val threadId = Thread.currentThread().id.toInt()
            val extras = dispatch(forwarded, -1662856787, Runtime.getRuntime().freeMemory().toInt(),
                SystemClock.uptimeMillis().toInt(), Runtime.getRuntime().maxMemory().toInt(), threadId,
                1662856788) as CreationExtras?
            val t5 = flowCheck
            val t6 = ((t5 xor 0x35) or (t5 and 0x35)) shl 1
            val t7 = -((t5.inv() and 0x35) or (t5 and 0x35.inv()))
            val t8 = (t6 xor t7) + ((t7 and t6) shl 1)
            flowState = t8 % 128
            val t9 = t8 % 2
            return extras
        }
    }
}
