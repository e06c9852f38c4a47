/*
 * Wraps a captured Fragment as a no-argument function that returns it. Both invoke and the private
 * invokeFragment put the lambda into a one-element array and call dispatch with two fixed keys
 * plus runtime readings. dispatch routes selector 1 to invokeTyped and every other value to
 * readFragment. invokeTyped re-enters dispatch with invokeFragment's keys and casts the result to
 * Fragment. guardState and guardShadow are companion fields shared by all instances and rewritten
 * on each call.
 */
package led

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

/** Lambda that returns the captured [Fragment]; every entry point is routed through [dispatch]. */
class FragmentOwnerLambda(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Function0 entry. Its keys are passed together with uptime, elapsed-time and CPU-time
     * readings.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(119065103, elapsed, -119065102, Process.getElapsedCpuTime().toInt(), startUptime, startElapsed, args)
    }

    /**
     * Typed entry. The result of dispatch must be a Fragment or the cast throws
     * ClassCastException.
     */
    private fun invokeFragment(): Fragment {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val random = Random().nextInt(1640649367)
        val uid = Process.myUid()
        return dispatch(-2093517781, random, 2093517781, Thread.currentThread().id.toInt(), freeMemory, uid, args) as Fragment
    }

    companion object {
        private var guardState = 1
        private var guardShadow = 0

        /** Picks the implementation from an arithmetic check over the keys and the runtime values. */
        @JvmStatic
        fun dispatch(key1: Int, noise1: Int, key2: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>): Any? {
            // Combines masks built from the keys and noise3 with a squared linear term in wrapping
            // Int arithmetic. The result decides the selector.
            val notKey1 = key1.inv()
            val notNoise3 = noise3.inv()
            val leftMask = (notKey1 or key2).inv() or (notKey1 or notNoise3).inv()
            val notKey2 = key2.inv()
            val mixMask = (noise3 or (notKey2 or key1)).inv() or leftMask
            val andMask = (notNoise3 or notKey2).inv()
            val linear = key2 + key1 + noise1 + -1228711472 * noise4 + -141981132 * noise2
            val square = linear * linear
            val firstPass = key2 * -646461497 - 273503129 + key1 * -646460521 + mixMask * 488 + leftMask * -976 +
                andMask * 488 + noise1 * -646461009 + noise4 * 1623110960 + noise2 * -2035004020 + square * 33882112
            val selector = -639131287 * key2 - 2072313856 + 1118068377 * key1 + mixMask * -1268883816 +
                -1757199664 * leftMask + -1268883816 * andMask + -1908015104 * noise1 + -287309824 * noise4 +
                -1573388288 * noise2 + -2138374144 * square + firstPass * firstPass * -1051394048
            // Only the exact value 1 takes invokeTyped. Every other selector reads the fragment
            // directly.
            return if (selector != 1) readFragment(args) else invokeTyped(args)
        }

        private fun readFragment(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentOwnerLambda
            val next = guardState + 119
            val shadow = next % 128
            guardShadow = shadow
            // The captured fragment is read before the guard check, but it is returned only when
            // check is odd.
            val fragment = lambda.fragment
            val check = (shadow and 0x66) + (shadow or 0x66) - 1
            guardState = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return fragment
        }

        /**
         * Both branches forward the same one-element array with invokeFragment's keys. They differ
         * only in whether an exception follows the call.
         */
        private fun invokeTyped(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentOwnerLambda
            val shadow = guardShadow
            val step = (shadow xor 0x15) + ((shadow and 0x15) shl 1)
            guardState = step % 128
            val fragment: Fragment
            if (step % 2 == 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val random = Random().nextInt(1640649367)
                val uid = Process.myUid()
                fragment = dispatch(
                    -2093517781, random, 2093517781, Thread.currentThread().id.toInt(), freeMemory, uid, forwarded
                ) as Fragment
                throw ArithmeticException("/ by zero")
            } else {
                val forwarded = arrayOf<Any?>(lambda)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val random = Random().nextInt(1640649367)
                val uid = Process.myUid()
                fragment = dispatch(
                    -2093517781, random, 2093517781, Thread.currentThread().id.toInt(), freeMemory, uid, forwarded
                ) as Fragment
            }
            val after = guardShadow
            val low = after and 0x1f
            val check = ((after or 0x1f) and low.inv()) + (low shl 1)
            guardState = check % 128
            // After the forwarded call, the parity of check decides between returning the fragment
            // and throwing NullPointerException.
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return fragment
        }
    }
}
