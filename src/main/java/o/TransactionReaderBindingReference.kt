/*
 * Provides a singleton function reference to a static bind(View) returning a
 * FragmentTransactionReaderBinding. invoke packs itself and the argument into an array for
 * dispatch, whose computed branch value selects forwardBind or bindView. forwardBind unwraps the
 * View and re-enters dispatch with a one-element array; bindView passes that array to
 * FragmentTransactionReaderBinding.dispatch. Both paths rewrite the shared pingState and pongState
 * counters, and certain parities throw NullPointerException instead of returning.
 */
package o

import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner is a class literal, so building the reference needs no name lookup and cannot fail
 * with ClassNotFoundException.
 */
internal class TransactionReaderBindingReference internal constructor() : FunctionReferenceImpl(
    1,
    FragmentTransactionReaderBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentTransactionReaderBinding;",
    0
), Function1<Any?, Any?> {

    /**
     * Builds [this, p1], the receiver-then-view shape forwardBind reads; bindView casts element 0
     * to View, so this shape suits only forwardBind.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val activeCount = Thread.activeCount()
        val uptime = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            Thread.currentThread().priority,
            1876548135,
            -1876548135,
            uptime,
            maxMemory,
            activeCount,
            args
        )
    }

    companion object {
        private var pongState = 1
        private var pingState = 0
        private var initSeed = 0
        private var initState = 1

        @JvmField
        val INSTANCE = TransactionReaderBindingReference()

        init {
            val seed = initSeed
            val shared = seed and 0x7b
            val rest = (seed or 0x7b) and shared.inv()
            val doubled = -(-(shared shl 1))
            // rest is s xor 0x7b and doubled is 2 * (s and 0x7b), so next equals initSeed + 123,
            // giving 123 for initSeed 0.
            val next = (rest xor doubled) + ((rest and doubled) shl 1)
            initState = next % 128
            val parity = next % 2
        }

        // The arguments only feed an opaque predicate that picks one of the two paths
        @JvmStatic
        fun dispatch(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, args: Array<Any?>): Any? {
            val notC = c.inv()
            val notE = e.inv()
            val t1 = (notC or notE).inv() or b
            val t2 = notE or b
            val t3 = (b.inv() or c).inv() or t2.inv()
            val t4 = (e or (notC or b)).inv() or (t2 or c).inv()
            val sum = b + c + f + 528639218 * d + -532493036 * a
            val square = sum * sum
            val mix = b * -1573143961 + 2078511484 + c * -1573143961 + t1 * 1872 + t3 * -936 + t4 * 936 +
                f * -1573143025 + d * 123045422 + a * -1548035028 + square * 1845559296
            return if (b * 873666089 - 1460666368 + 873666089 * c + -875965520 * t1 + 437982760 * t3 +
                -437982760 * t4 + 435683328 * f + 1819279360 * d + -1621098496 * a + 586088448 * square +
                mix * mix * 1848705024 != 1
            ) forwardBind(args) else bindView(args)
        }

        /**
         * Reads args as [receiver, view] and re-enters dispatch with [view] and the fixed pair
         * -1549505833 and 1549505834 that bind also uses.
         */
        private fun forwardBind(args: Array<Any?>): Any? {
            val receiver = args[0] as TransactionReaderBindingReference?
            val forwarded = arrayOfNulls<Any>(1)
            val target = args[1]
            val zero = 2 % 2
            val ping = pingState
            // The xor plus shifted and is a plain add, so pongState becomes (pingState + 43) %
            // 128.
            val next = (ping xor 0x2b) + ((ping and 0x2b) shl 1)
            pongState = next % 128
            val parity = next % 2
            forwarded[0] = target as View?
            val priority = Thread.currentThread().priority
            val nextInt = Random().nextInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val binding = dispatch(
                android.os.Process.getElapsedCpuTime().toInt(),
                -1549505833,
                1549505834,
                cpuTime,
                priority,
                nextInt,
                forwarded
            ) as FragmentTransactionReaderBinding?
            val pingAfter = pingState
            // (p and 0x6d) + (p or 0x6d) equals p + 109, so an odd pingState throws; pingState 0
            // gives 109 and returns the binding.
            val after = (pingAfter and 0x6d) + (pingAfter or 0x6d)
            pongState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return binding
        }

        /**
         * Expects args[0] to be the View, the one-element shape built by bind and forwardBind.
         */
        private fun bindView(args: Array<Any?>): Any? {
            val view = args[0] as View
            val zero = 2 % 2
            val ping = pingState
            val low = ping and 0xf
            // ((p or 0xf) and inv(p and 0xf)) is p xor 0xf, and adding twice the shared bits gives
            // p + 15; an even pingState makes next odd, so the first branch returns the binding,
            // otherwise the same call runs and then throws.
            val next = ((ping or 0xf) and low.inv()) + (low shl 1)
            pongState = next % 128
            if (next % 2 != 0) {
                val forwarded = arrayOf<Any?>(view)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val nextInt = Random().nextInt()
                val binding = FragmentTransactionReaderBinding.dispatch(
                    maxMemory,
                    forwarded,
                    android.os.Process.getElapsedCpuTime().toInt(),
                    nextInt,
                    566712827,
                    Thread.activeCount(),
                    -566712825
                ) as FragmentTransactionReaderBinding?
                val pong = pongState
                val sum = (pong xor 0x32) + ((pong and 0x32) shl 1)
                // inv(sum) + 2 * sum equals sum - 1, so pingState becomes pong + 49; pong 15 gives
                // 64.
                val after = sum.inv() + (sum shl 1)
                pingState = after % 128
                val parity = after % 2
                return binding
            }
            val forwarded = arrayOf<Any?>(view)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt()
            val binding = FragmentTransactionReaderBinding.dispatch(
                maxMemory,
                forwarded,
                android.os.Process.getElapsedCpuTime().toInt(),
                nextInt,
                566712827,
                Thread.activeCount(),
                -566712825
            ) as FragmentTransactionReaderBinding?
            throw NullPointerException()
        }

        private fun bind(view: View): FragmentTransactionReaderBinding? {
            val args = arrayOf<Any?>(view)
            val priority = Thread.currentThread().priority
            val nextInt = Random().nextInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return dispatch(
                android.os.Process.getElapsedCpuTime().toInt(),
                -1549505833,
                1549505834,
                cpuTime,
                priority,
                nextInt,
                args
            ) as FragmentTransactionReaderBinding?
        }
    }
}
