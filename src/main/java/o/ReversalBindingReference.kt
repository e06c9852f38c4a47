/*
 * Supplies a function object that turns a View into a FragmentReversalBinding, shaped as a
 * function reference to the binding's static bind(View). The single INSTANCE is built in the
 * companion initializer. invoke packs the receiver and the view into an array and passes it, with
 * runtime values, to dispatch, whose computed selector picks invokeBody or bindBody. invokeBody
 * re-enters dispatch with the view alone, and bindBody hands it on to
 * FragmentReversalBinding.dispatch. Each body advances the shared companion counters primaryState
 * and secondaryState, reducing them modulo 128.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.view.View
import internal.FragmentReversalBinding
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments give FunctionReferenceImpl the arity, owner class, name and JVM
 * signature of the referenced bind method.
 */
internal class ReversalBindingReference internal constructor() : FunctionReferenceImpl(
    1,
    FragmentReversalBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentReversalBinding;",
    0
), Function1<Any?, Any?> {

    companion object {
        /**
         * Counters shared by every call on any instance; each body adds a constant to one counter
         * and stores the sum modulo 128 in the other.
         */
        private var primaryState: Int = 1
        private var secondaryState: Int = 0
        private var seedState: Int = 0
        private var initState: Int = 0

        @JvmField
        val INSTANCE: ReversalBindingReference

        init {
            initState = 1
            INSTANCE = ReversalBindingReference()
            // -2 - (x + 92).inv() equals x + 91, so with seedState 0 initState ends at 91.
            val step = -2 - (seedState + 92).inv()
            initState = step % 128
        }

        // Mixes the keys with the noise values; only the key pair decides which body runs.
        @JvmStatic
        fun dispatch(
            salt: Int,
            args: Array<Any?>,
            jitter: Int,
            key: Int,
            keyOffset: Int,
            drift: Int,
            skew: Int
        ): Any? {
            val notKeyOffset = keyOffset.inv()
            val orMask = (notKeyOffset or skew).inv() or (notKeyOffset or key).inv()
            val baseMask = skew.inv() or keyOffset
            val norMask = (baseMask or key).inv()
            val mixedMask = (skew or key.inv()).inv() or baseMask.inv()
            // All these Int products wrap on overflow, so the selector is this polynomial in the
            // inputs taken modulo 2^32.
            val linear = keyOffset + key + drift + 243328196 * jitter + 549715570 * salt
            val linearSquared = linear * linear
            val inner = keyOffset * 1467389705 + 421362043 + key * 1467387837 + orMask * -934 + norMask * -934 +
                    mixedMask * 934 + drift * 1467388771 + jitter * -1383267380 + salt * 1030937622 +
                    linearSquared * 484507648
            val selector = -90835549 * keyOffset + 1264254976 + -1099560353 * key + orMask * 1643121246 +
                    1643121246 * norMask + -1643121246 * mixedMask + 1552285696 * drift + 781713408 * jitter +
                    665583616 * salt + 1005256704 * linearSquared + inner * inner * 1164771328
            // Selector 1 goes to bindBody, which reads the view from index 0; every other value
            // goes to invokeBody, which reads it from index 1.
            return if (selector != 1) invokeBody(args) else bindBody(args)
        }

        /**
         * Takes the view from args[1], where invoke places it after the receiver, and
         * re-dispatches it alone at index 0 with the same key pair that bind uses.
         */
        private fun invokeBody(args: Array<Any?>): Any? {
            val bindArgs = arrayOfNulls<Any>(1)
            val target = args[1]
            val current = secondaryState
            val doubled = ((current xor 0x1d) or (current and 0x1d)) shl 1
            val negated = -((current.inv() and 0x1d) or (current and 0x1d.inv()))
            // These lines compute current + 29 through the identity a + b = 2(a or b) - (a xor b);
            // secondaryState 0 gives primaryState 29.
            val step = ((doubled or negated) shl 1) - (negated xor doubled)
            primaryState = step % 128
            bindArgs[0] = target as View?
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val tid = Process.myTid()
            val tidAgain = Process.myTid()
            val binding = dispatch(
                Process.myUid(),
                bindArgs,
                tidAgain,
                1391996895,
                -1391996894,
                tid,
                startElapsed
            ) as FragmentReversalBinding?
            val next = primaryState
            val flipped = (next and 0x55.inv()) or (next.inv() and 0x55)
            val carry = (next and 0x55) shl 1
            // flipped + carry equals next + 85; with primaryState 29 this gives 114, which is
            // even, so the binding is returned.
            val nextStep = (flipped xor carry) + ((carry and flipped) shl 1)
            secondaryState = nextStep % 128
            if (nextStep % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return binding
        }

        private fun bindBody(args: Array<Any?>): Any? {
            val bindArgs = arrayOfNulls<Any>(1)
            val view = args[0] as View
            bindArgs[0] = view
            val current = primaryState
            // (c and 78) + (c or 78) equals c + 78, so the step is c + 77; primaryState 1 gives
            // 78.
            val step = (current and 0x4e) + (current or 0x4e) - 1
            secondaryState = step % 128
            val startUptime = Process.getStartUptimeMillis().toInt()
            val randomValue = Random().nextInt()
            val threadCount = Thread.activeCount()
            // Passes the one-element array holding the view to the binding class's own dispatch,
            // together with uptime, thread-count and random values.
            val binding = FragmentReversalBinding.dispatch(
                -1324965587,
                startUptime,
                SystemClock.uptimeMillis().toInt(),
                bindArgs,
                1324965587,
                threadCount,
                randomValue
            ) as FragmentReversalBinding?
            val next = secondaryState
            val flipped = (next and 3.inv()) or (next.inv() and 3)
            val carry = (next and 3) shl 1
            // The sum equals next + 3; secondaryState 78 leaves primaryState at 81.
            val nextStep = (flipped and carry) + (carry or flipped)
            primaryState = nextStep % 128
            return binding
        }

        /**
         * Wraps the view at index 0 and uses the same keys as invokeBody's inner call, casting the
         * outcome to a nullable binding.
         */
        private fun bind(view: View): FragmentReversalBinding? {
            val args = arrayOf<Any?>(view)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val tid = Process.myTid()
            val tidAgain = Process.myTid()
            return dispatch(
                Process.myUid(),
                args,
                tidAgain,
                1391996895,
                -1391996894,
                tid,
                startElapsed
            ) as FragmentReversalBinding?
        }
    }

    /**
     * Places the receiver at index 0 and the view at index 1, the layout invokeBody reads; the
     * memory and CPU-time values only feed the selector arithmetic.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(),
            args,
            maxMemory,
            1395525718,
            -1395525718,
            freeMemory,
            cpuTime
        )
    }
}
