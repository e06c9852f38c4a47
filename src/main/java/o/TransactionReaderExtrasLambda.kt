/*
 * Supplies view-model creation extras taken from the activity hosting the given fragment. invoke
 * and createExtras both wrap this lambda in a one-element array for dispatch, whose computed
 * branch value picks requireActivityExtras or dispatchAgain. dispatchAgain only re-enters dispatch
 * with createExtras's constants, while requireActivityExtras fetches the activity's default
 * CreationExtras. The companion's pingState and pongState counters are shared by every call, and
 * one parity throws NullPointerException after the extras have already been read.
 */
package o

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class TransactionReaderExtrasLambda(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    private var extrasProducer: Function0<*>? = null

    /**
     * The result is returned untyped, as Function0 requires; createExtras performs the same call
     * with a cast.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        val startUptime = android.os.Process.getStartUptimeMillis().toInt()
        val startTimeAgain = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(
            startTime,
            android.os.Process.getStartElapsedRealtime().toInt(),
            startTimeAgain,
            -1262035423,
            startUptime,
            1262035424,
            args
        )
    }

    /**
     * Uses the pair 654357486 and -654357486, the same fixed inputs dispatchAgain passes.
     */
    private fun createExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(
            activeCount,
            Runtime.getRuntime().freeMemory().toInt(),
            freeMemory,
            654357486,
            startTime,
            -654357486,
            args
        ) as CreationExtras?
    }

    companion object {
        private var pongState = 1
        private var pingState = 0

        // The arguments only feed an opaque predicate that picks one of the two paths
        @JvmStatic
        fun dispatch(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, args: Array<Any?>): Any? {
            val notF = f.inv()
            val notD = d.inv()
            val t1 = notF or notD
            val t2 = a.inv() or notF
            val t3 = (t1 or a).inv() or (t2 or d).inv()
            val t4 = (a or notF).inv() or t1.inv()
            val t5 = t2.inv() or (notD or f).inv()
            val sum = f + d + e + 783392123 * c + -786872706 * b
            val square = sum * sum
            val mix = f * 375823119 + 1642083618 + d * 375823682 + t3 * 563 + t4 * 1126 + t5 * 563 + e * 375824245 +
                c * -117547465 + b * 763984278 + square * -763691008
            return if (-1525980173 * f + 1729888256 + 218870266 * d + t3 * 1744850439 + -805266418 * t4 +
                1744850439 * t5 + 1963720704 * e + -1731985408 * c + -471334912 * b + -600899584 * square +
                mix * mix * 1830354944 != 1
            ) requireActivityExtras(args) else dispatchAgain(args)
        }

        private fun dispatchAgain(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as TransactionReaderExtrasLambda?)
            val zero = 2 % 2
            val ping = pingState
            // (p and 0x1a) + (p or 0x1a) equals p + 26, so pongState becomes (pingState + 25) %
            // 128.
            val next = (ping and 0x1a) + (ping or 0x1a) - 1
            pongState = next % 128
            val parity = next % 2
            val activeCount = Thread.activeCount()
            val startTime = android.os.Process.getStartElapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val extras = dispatch(
                activeCount,
                Runtime.getRuntime().freeMemory().toInt(),
                freeMemory,
                654357486,
                startTime,
                -654357486,
                forwarded
            ) as CreationExtras?
            val pong = pongState
            val flipped = (pong and 0xb.inv()) or (pong.inv() and 0xb)
            val carry = (pong and 0xb) shl 1
            // flipped plus carry rebuilds pong + 0xb, so pingState becomes (pongState + 11) % 128.
            val after = (flipped xor carry) + ((carry and flipped) shl 1)
            pingState = after % 128
            val parityAfter = after % 2
            return extras
        }

        /**
         * Expects args[0] to be the lambda itself, as built by invoke, createExtras and
         * dispatchAgain.
         */
        private fun requireActivityExtras(args: Array<Any?>): Any? {
            val receiver = args[0] as TransactionReaderExtrasLambda
            val zero = 2 % 2
            // With pongState 1 this gives 116 for pingState.
            val next = pongState + 115
            pingState = next % 128
            val parity = next % 2
            val producer = receiver.extrasProducer
            // requireActivity throws IllegalStateException when the fragment has no host activity,
            // so that failure comes before any counter check.
            val activity: ComponentActivity = receiver.fragment.requireActivity()
            val ping = pingState
            val shared = ping and 0x11
            val merged = (ping xor 0x11) or shared
            // 2 * (p or 17) minus (p xor 17) equals p + 17; pingState 116 gives 133, which is odd,
            // so no throw follows and pongState becomes 5.
            val sum = ((shared or merged) shl 1) - (merged xor shared)
            pongState = sum % 128
            val branch = sum % 2
            // Read before the parity check, so the throwing branch discards it.
            val extras: CreationExtras = activity.defaultViewModelCreationExtras
            if (branch == 0) {
                throw NullPointerException()
            }
            val pingAgain = pingState
            val flipped = pingAgain xor 0x3f
            // 2 * (p or 0x3f) minus (p xor 0x3f) equals p + 63; from pingState 116 this gives
            // pongState 51.
            val after = (((pingAgain and 0x3f) or flipped) shl 1) - flipped
            pongState = after % 128
            val parityAfter = after % 2
            return extras
        }
    }
}
