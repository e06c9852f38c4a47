/*
 * Returns an activity's default CreationExtras from a zero-argument function, on the same plan as
 * ExtrasDefaultLambda but with different keys and runtime inputs. invoke and requestCreationExtras
 * pack this lambda into an array and call dispatch with process and thread readings. dispatch
 * chooses loadCreationExtras, which reads activity.defaultViewModelCreationExtras, or forward,
 * which calls dispatch again. Both paths update the process-wide counters flowState and flowCheck,
 * and each path can throw NullPointerException depending on the parity of those counters.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ExtrasLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
    private val extrasProducer: Function0<*>? = null

    /**
     * In this class's dispatch the args array is the third parameter. The uid, thread id and
     * uptime values change the keys from one call to the next.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(-1584141712, Process.myUid(), args, Process.myTid(), uptime, threadId, 1584141712)
    }

    /**
     * Shares its fixed keys with forward. A non-null result of another type would fail the cast
     * with ClassCastException.
     */
    private fun requestCreationExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val myUid = Process.myUid()
        return dispatch(1439500804, Process.getStartUptimeMillis().toInt(), args,
            SystemClock.uptimeMillis().toInt(), uptime, myUid, -1439500803) as CreationExtras?
    }

    companion object {
        private var flowState = 1
        private var flowCheck = 0

        // Opaque arithmetic on the arguments selects which path runs.
        @JvmStatic
        fun dispatch(k0: Int, k1: Int, args: Array<Any?>, k2: Int, k3: Int, k4: Int, k5: Int): Any? {
            val t6 = k5.inv()
            val t7 = k3.inv()
            val t8 = (k0.inv() or k5).inv()
            val t9 = (t6 or t7).inv() or t8 or (k5 or k3).inv()
            val t10 = (k3 or k0).inv() or (t6 or k0).inv()
            val t11 = t7 or t8
            val t12 = k0 + k5 + k4 + 793188503 * k1 + 2090109681 * k2
            val t13 = t12 * t12
            val t14 = k0 * 1389925299 - 652765764 + k5 * 1389927018 + t9 * 573 + t10 * -1146 + t11 * 573 +
                k4 * 1389926445 + k1 * -1551828341 + k2 * -2047638435 + t13 * 1214709760
            val check = 837707615 * k0 + 1286602752 + -1676358574 * k5 + t9 * -838022063 + 1676044126 * t10 +
                -838022063 * t11 + -838336512 * k4 + 1186463744 * k1 + 1166540800 * k2 + -1956446208 * t13 +
                t14 * t14 * 445972480
            return if (check != 1) forward(args) else loadCreationExtras(args)
        }

        /**
         * t1 is flowCheck + 95, and t4 reduces to flowState + 19. For example, from flowCheck 0,
         * flowState becomes 95 and t4 becomes 114, which is even, so the extras are returned and
         * flowCheck becomes 114. An odd t4 throws after the extras have already been read.
         */
        private fun loadCreationExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as ExtrasLambda
            val zero = 2 % 2
            val t1 = flowCheck + 95
            flowState = t1 % 128
            val t2 = t1 % 2
            val producer = lambda.extrasProducer
            val extras: CreationExtras = lambda.activity.defaultViewModelCreationExtras
            val t3 = flowState
            val t4 = (t3 xor 0x14) + ((t3 and 0x14) shl 1) - 1
            flowCheck = t4 % 128
            val t5 = t4 % 2
            if (t5 != 0) {
                throw NullPointerException()
            }
            return extras
        }

        /**
         * t2 equals flowCheck + 69. t7 reduces to flowCheck + 17, because t6 - ((t5 or 17).inv())
         * - 1 equals (t5 and 17) + (t5 or 17). The method throws when t7 is even, so a result from
         * the nested dispatch is returned only when flowCheck + 17 is odd.
         */
        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ExtrasLambda)
            val zero = 2 % 2
            val t1 = flowCheck
            val t2 = (t1 and 0x45) + (t1 or 0x45)
            flowState = t2 % 128
            val t3 = t2 % 2
            val uptime = SystemClock.uptimeMillis().toInt()
            val myUid = Process.myUid()
            val extras = dispatch(1439500804, Process.getStartUptimeMillis().toInt(), forwarded,
                SystemClock.uptimeMillis().toInt(), uptime, myUid, -1439500803) as CreationExtras?
            val t5 = flowCheck
            val t6 = t5 and 0x11
            val t7 = t6 - ((t5 xor 0x11) or t6).inv() - 1
            flowState = t7 % 128
            if (t7 % 2 == 0) {
                throw NullPointerException()
            }
            return extras
        }
    }
}
