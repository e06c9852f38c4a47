/*
 * Produces an activity's default ViewModelProvider.Factory from a zero-argument function. invoke
 * and requestFactory pack this lambda into an array and call dispatch with fixed keys, runtime
 * readings and, for requestFactory, a random value. dispatch routes to loadFactory, which reads
 * activity.defaultViewModelProviderFactory, or to forward, which calls dispatch again with
 * requestFactory's keys. Unlike the CreationExtras lambdas, here a check other than 1 chooses the
 * reading path. Both paths rewrite the shared counters flowState and flowCheck, and their parity
 * decides whether a value is returned or an exception is thrown.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.Random
import kotlin.jvm.internal.Lambda

class FactoryLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns the untyped result of dispatch. The array carries this instance so the static code
     * can reach activity.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val myPid = Process.myPid()
        val uptime = SystemClock.uptimeMillis().toInt()
        val myTid = Process.myTid()
        return dispatch(SystemClock.uptimeMillis().toInt(), args, -2119976736, uptime, myPid, 2119976737, myTid)
    }

    /**
     * Random().nextInt(336333239) gives a value from 0 up to but not including 336333239, so the
     * first key differs on every call. A non-null result of another type fails the cast.
     */
    private fun requestFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(Random().nextInt(336333239), args, 640686885, uptime, freeMemory, -640686885,
            priority) as ViewModelProvider.Factory?
    }

    companion object {
        private var flowState = 1
        private var flowCheck = 0

        // Opaque arithmetic on the arguments selects which path runs.
        @JvmStatic
        fun dispatch(k0: Int, args: Array<Any?>, k1: Int, k2: Int, k3: Int, k4: Int, k5: Int): Any? {
            // Arithmetic wraps on Int overflow.
            val t6 = k4.inv()
            val t7 = k1.inv()
            val t8 = k3.inv()
            val t9 = (t6 or k3).inv() or (t7 or t8 or k4).inv()
            val t10 = (k3 or (t7 or k4)).inv() or (t8 or t6).inv()
            val t11 = (t6 or t7).inv()
            val t12 = k1 + k4 + k2 + 762713021 * k5 + 1579510587 * k0
            val t13 = t12 * t12
            val t14 = k1 * -1364308824 - 1074288667 + k4 * -1364308824 + t9 * 659 + t10 * 659 + t11 * 659 +
                k2 * -1364308165 + k5 * -893132913 + k0 * 986770329 + t13 * -1162149888
            val check = k1 * -1846875272 - 1480523776 + -1846875272 * k4 + t9 * -1613556599 + t10 * -1613556599 +
                -1613556599 * t11 + 834535424 * k2 + -750387200 * k5 + -523632640 * k0 + -1971257344 * t13 +
                t14 * t14 * -1529413632
            // The polarity here is reversed from the CreationExtras lambdas: any value other than
            // 1 goes to loadFactory, and only exactly 1 goes to forward.
            return if (check != 1) loadFactory(args) else forward(args)
        }

        /**
         * t1 is flowState + 79, and flowCheck takes it modulo 128. When t1 is even, the nested
         * result is returned after flowState is set to flowCheck + 107, since ((x or 107) shl 1)
         * minus (x xor 107) equals x + 107. When t1 is odd, the nested result is discarded and
         * NullPointerException is thrown.
         */
        private fun forward(args: Array<Any?>): Any? {
            val lambda = args[0] as FactoryLambda
            val zero = 2 % 2
            val t1 = flowState + 79
            flowCheck = t1 % 128
            if (t1 % 2 == 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                val priority = Thread.currentThread().priority
                val factory = dispatch(Random().nextInt(336333239), forwarded, 640686885, uptime, freeMemory,
                    -640686885, priority) as ViewModelProvider.Factory?
                val t4 = flowCheck
                val t5 = ((t4 or 0x6b) shl 1) - ((t4.inv() and 0x6b) or (t4 and 0x6b.inv()))
                flowState = t5 % 128
                if (t5 % 2 == 0) {
                    val quotient = 56 / 0
                }
                return factory
            }
            val forwarded = arrayOf<Any?>(lambda)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val priority = Thread.currentThread().priority
            val factory = dispatch(Random().nextInt(336333239), forwarded, 640686885, uptime, freeMemory,
                -640686885, priority) as ViewModelProvider.Factory?
            throw NullPointerException()
        }

        /**
         * t5 reduces to flowCheck + 59 and t8 to flowCheck + 125. flowCheck is not changed in
         * between, so both read the same value. For example, from flowCheck 0, t5 is 59 (odd), so
         * no throw occurs; t8 is 125 (odd), so the factory is returned. An even t5 reads the
         * factory and then throws.
         */
        private fun loadFactory(args: Array<Any?>): Any? {
            val lambda = args[0] as FactoryLambda
            val zero = 2 % 2
            val t1 = flowCheck
            val t2 = t1 xor 0x3b
            val t3 = ((t1 and 0x3b) or t2) shl 1
            val t4 = -t2
            val t5 = ((t3 or t4) shl 1) - (t3 xor t4)
            flowState = t5 % 128
            val t6 = t5 % 2
            val activity = lambda.activity
            if (t6 == 0) {
                activity.defaultViewModelProviderFactory
                throw NullPointerException()
            }
            val factory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
            val t7 = flowCheck
            val t8 = (t7 and 0x7d) + (t7 or 0x7d)
            flowState = t8 % 128
            val t9 = t8 % 2
            if (t9 == 0) {
                throw NullPointerException()
            }
            return factory
        }
    }
}
