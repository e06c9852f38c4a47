/*
 * Lazily returns a Fragment's arguments Bundle, and fails with an IllegalStateException naming the
 * fragment when it has none. Invoke wraps the instance in a one-element array and passes it to the
 * companion dispatch, together with memory and thread readings and a key pair. Dispatch evaluates
 * an Int polynomial and then either resolves by reading Fragment.arguments or forwards by calling
 * dispatch again with the second key pair 404263074 and -404263073. The companion counters are
 * shared by all instances; no line here assigns secondaryState, so it stays 0 and only
 * primaryState changes.
 */
package elmevio

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * A zero-arity Lambda standing in for a () -> Bundle producer.
 */
class NavArgumentsProducer(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {

    override fun invoke(): Bundle {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // The key pair -1571189297 and 1571189297 fills the keyLow and keyHigh slots; the thread
        // id and max memory are truncated to Int.
        return dispatch(
            -1571189297, args, uptime, Thread.currentThread().id.toInt(),
            Runtime.getRuntime().maxMemory().toInt(), totalMemory, 1571189297
        ) as Bundle
    }

    private fun produceArguments(): Bundle {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(
            404263074, args, maxMemory, Thread.currentThread().priority, Process.myPid(), totalMemory,
            -404263073
        ) as Bundle
    }

    companion object {
        // Branch state that the flow keeps updating on every call
        private var primaryState = 1
        private var secondaryState = 0

        // Forwards or resolves depending on the key pair mixed into the polynomial
        @JvmStatic
        fun dispatch(keyLow: Int, args: Array<Any?>, jitter: Int, salt: Int, entropy: Int, seed: Int, keyHigh: Int): Any? {
            val notKeyLow = keyLow.inv()
            val notJitter = jitter.inv()
            // By De Morgan these parts are keyLow and jitter, keyLow without keyHigh, and jitter
            // without keyHigh, joined with or.
            val termKeys = (notKeyLow or notJitter).inv() or (notKeyLow or keyHigh).inv() or
                (notJitter or keyHigh).inv()
            val termJitter = (jitter or notKeyLow).inv()
            val termMixed = keyHigh or termJitter or (notJitter or keyLow).inv()
            val linear = keyHigh + keyLow + seed + -393945980 * salt + 1728320405 * entropy
            val linearSquared = linear * linear
            val polynomial = keyHigh * -252835662 - 192251156 + keyLow * -252834676 + termKeys * -493 +
                termJitter * -493 + termMixed * 493 + seed * -252835169 + salt * 1574575612 +
                entropy * 147979147 + linearSquared * -1426456576
            // Exactly 1 picks resolve; any other value picks forward.
            return if (-1552544754 * keyHigh + 1566572544 + -1100352524 * keyLow + termKeys * -226096115 +
                -226096115 * termJitter + 226096115 * termMixed + -1326448640 * seed + 2076180480 * salt +
                -877658112 * entropy + 214302720 * linearSquared + polynomial * polynomial * 2075787264 != 1
            ) forward(args) else resolve(args)
        }

        private fun forward(args: Array<Any?>): Any? {
            val producer = args[0] as NavArgumentsProducer
            val state = secondaryState
            val shared = state and 0x51
            // Equals state + 81 (0x51). Since secondaryState stays 0, next is 81 on each call,
            // which is odd, so the branch below is the one taken.
            val next = ((state or 0x51) and shared.inv()) + (shared shl 1)
            primaryState = next % 128
            // An odd next returns the nested dispatch result cast to Bundle.
            if (next % 2 != 0) {
                val forwarded = arrayOf<Any?>(producer)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(
                    404263074, forwarded, maxMemory, Thread.currentThread().priority, Process.myPid(),
                    totalMemory, -404263073
                ) as Bundle
            }
            val forwarded = arrayOf<Any?>(producer)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            dispatch(
                404263074, forwarded, maxMemory, Thread.currentThread().priority, Process.myPid(),
                totalMemory, -404263073
            ) as Bundle
            throw NullPointerException()
        }

        private fun resolve(args: Array<Any?>): Any? {
            val producer = args[0] as NavArgumentsProducer
            val state = secondaryState
            // 2 * (state or 119) - (state xor 119) equals state + 119, so with secondaryState 0
            // next is 119 and the odd branch below reads the arguments.
            val next = ((state or 0x77) shl 1) - (state xor 0x77)
            primaryState = next % 128
            val arguments: Bundle?
            if (next % 2 == 0) {
                arguments = producer.fragment.arguments
                68 / 0
            } else {
                // Fragment.arguments is nullable; a fragment given no arguments Bundle yields null
                // here.
                arguments = producer.fragment.arguments
            }
            // A null Bundle is rejected with a message built from the fragment's toString, so
            // callers get an IllegalStateException rather than a null result.
            if (arguments == null) {
                throw IllegalStateException(
                    StringBuilder("Fragment ").append(producer.fragment).append(" has null arguments").toString()
                )
            }
            val current = secondaryState
            // Equals current + 107 by the xor-plus-doubled-and identity; with secondaryState 0 it
            // is 107, which is odd, so control reaches the return.
            val after = (current xor 0x6b) + ((current and 0x6b) shl 1)
            primaryState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return arguments
        }
    }
}
