/*
 * Supplies the default view-model provider factory of the activity hosting the given fragment.
 * invoke and createFactory wrap this lambda in a one-element array for dispatch, whose computed
 * branch value selects requireActivityFactory or dispatchAgain. dispatchAgain re-enters dispatch
 * with createFactory's constants. requireActivityFactory reads the factory and advances the shared
 * pingState and pongState counters, and one parity ends in a division by zero.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Random
import kotlin.jvm.internal.Lambda

class TransactionReaderFactoryLambda(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * nextInt(1713674942) yields a value from 0 up to but not including 1713674942, only as a
     * dispatch input.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt(1713674942)
        return dispatch(
            args,
            android.os.Process.getStartElapsedRealtime().toInt(),
            117328846,
            android.os.Process.getStartUptimeMillis().toInt(),
            nextInt,
            Runtime.getRuntime().maxMemory().toInt(),
            -117328845
        )
    }

    /**
     * Passes -935169100 and 935169100, the same fixed pair dispatchAgain uses.
     */
    private fun createFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        return dispatch(
            args,
            Thread.activeCount(),
            -935169100,
            Random().nextInt(),
            nextInt,
            android.os.Process.getStartElapsedRealtime().toInt(),
            935169100
        ) as ViewModelProvider.Factory?
    }

    companion object {
        private var pongState = 1
        private var pingState = 0

        // The arguments only feed an opaque predicate that picks one of the two paths
        @JvmStatic
        fun dispatch(args: Array<Any?>, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int): Any? {
            val notB = b.inv()
            val notD = d.inv()
            val t1 = (notB or notD).inv() or (notB or f).inv()
            val notF = f.inv()
            val t2 = (d or (notB or notF)).inv() or (b or f).inv()
            val t3 = notB or (notD or notF).inv()
            val sum = b + f + a + -1570926368 * c + -1409401439 * e
            val square = sum * sum
            val mix = b * 1410161459 + 847508490 + f * 1410159032 + t1 * -1618 + t2 * -809 + t3 * 809 +
                a * 1410159841 + c * 1126552800 + e * -1948647807 + square * -1287520256
            return if (-543990125 * b - 657981440 + 821186744 * f + -1953193618 * t1 + -976596809 * t2 +
                976596809 * t3 + 1797783552 * a + 1124073472 * c + -332922880 * e + -1182662656 * square +
                mix * mix * -1577189376 != 1
            ) requireActivityFactory(args) else dispatchAgain(args)
        }

        /**
         * Expects args[0] to be the lambda and re-enters dispatch with a fresh one-element copy.
         */
        private fun dispatchAgain(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as TransactionReaderFactoryLambda?)
            val zero = 2 % 2
            val ping = pingState
            val shared = ping and 0x51
            val merged = -(-((ping xor 0x51) or shared))
            // merged is p or 0x51 and shared is p and 0x51, so their sum makes pongState
            // (pingState + 81) % 128.
            val next = (shared and merged) + (merged or shared)
            pongState = next % 128
            val parity = next % 2
            val nextInt = Random().nextInt()
            val factory = dispatch(
                forwarded,
                Thread.activeCount(),
                -935169100,
                Random().nextInt(),
                nextInt,
                android.os.Process.getStartElapsedRealtime().toInt(),
                935169100
            ) as ViewModelProvider.Factory?
            val pong = pongState
            val low = pong and 0x1f
            val doubled = ((pong xor 0x1f) or low) shl 1
            val negated = -((pong or 0x1f) and low.inv())
            // doubled plus negated equals pong + 31, which becomes pingState.
            val after = (doubled and negated) + (negated or doubled)
            pingState = after % 128
            val parityAfter = after % 2
            return factory
        }

        private fun requireActivityFactory(args: Array<Any?>): Any? {
            val receiver = args[0] as TransactionReaderFactoryLambda
            val zero = 2 % 2
            val ping = pingState
            val next = (ping and 0x29) + (ping or 0x29)
            pongState = next % 128
            val parity = next % 2
            // requireActivity throws IllegalStateException if the fragment has no host activity.
            val factory: ViewModelProvider.Factory =
                receiver.fragment.requireActivity().defaultViewModelProviderFactory
            val pingNow = pingState
            // 2 * (p or 0x61) minus (p xor 0x61) equals p + 97, stored as pongState.
            val sum = ((((pingNow xor 0x61) or (pingNow and 0x61)) shl 1) -
                ((pingNow.inv() and 0x61) or (pingNow and 0x61.inv())))
            val pong = sum % 128
            pongState = pong
            val paritySum = sum % 2
            // after equals pong + 75. Tracing from pingState 0 gives pongState 41, then 97, then
            // after 172, so pingState becomes 44; 172 is even, the division is skipped and the
            // factory is returned.
            val after = (pong xor 0x4b) + ((pong and 0x4b) shl 1)
            pingState = after % 128
            if (after % 2 != 0) {
                val crash = 14 / 0
            }
            return factory
        }
    }
}
