/*
 * Returns the Fragment captured at construction. invoke passes itself, with memory, pid and
 * thread-priority readings, to dispatch. dispatch sends any result other than 1 to
 * provideFragment, which returns the stored fragment, and exactly 1 to forwardFragment, which
 * re-enters dispatch with another selector pair. The companion counters are shared by all
 * instances and decide whether the NullPointerException checks fire.
 */
package viewmodel

import android.os.Process
import androidx.fragment.app.Fragment

class FragmentLambda(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val pid = Process.myPid()
        val priority = Thread.currentThread().priority
        // The instance array comes first here and the selector pair last; pid is read twice and
        // used in two slots.
        return dispatch(args, Process.myPid(), pid, priority, maxMemory, -1091348077, 1091348078) as Fragment
    }

    companion object {
        // Parity counters; their parity is kept so that the trap branches are never taken.
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Picks the worker from a mixed boolean-arithmetic expression over the selector pair and runtime noise.
        @JvmStatic
        fun dispatch(
            args: Array<Any?>,
            noise1: Int,
            noise2: Int,
            noise3: Int,
            noise4: Int,
            selector1: Int,
            selector2: Int
        ): Any? {
            val notSelector1 = selector1.inv()
            val partial = noise4.inv() or notSelector1
            val notPartial = partial.inv()
            val maskOne = (notSelector1 or selector2).inv() or notPartial
            val maskTwo = (notSelector1 or selector2.inv() or noise4).inv() or (partial or selector2).inv() or
                (selector1 or selector2 or noise4).inv()
            val maskThree = (noise4 or selector1).inv() or (selector2 or notPartial)
            // Int arithmetic wraps, so the square and the weighted sums below stay within 32 bits
            // whatever the runtime readings are.
            val linear = selector1 + selector2 + noise2 + 5090439 * noise3 + -1076018391 * noise1
            val square = linear * linear
            val inner = selector1 * -1092730454 + 799718796 + selector2 * -1092731068 + maskOne * -307 +
                maskTwo * -307 + maskThree * 307 + noise2 * -1092730761 + noise3 * 1582232257 +
                noise1 * 741505039 + square * -1125187584
            val result = 1425068070 * selector1 - 1475346432 + 1088368604 * selector2 + maskOne * -168349733 +
                -168349733 * maskTwo + 168349733 * maskThree + 1256718336 * noise2 + 1616379904 * noise3 +
                -1222115328 * noise1 + 1028194304 * square + inner * inner * -410583040
            // Any value except 1 goes straight to the stored fragment; only 1 goes through another
            // dispatch round.
            return if (result != 1) provideFragment(args) else forwardFragment(args)
        }

        private fun provideFragment(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentLambda
            // Starting from secondaryCounter 0, step is 69 and odd, so no throw; primaryCounter
            // becomes 69, and secondaryCounter becomes (69+117)%128 = 58.
            val step = secondaryCounter + 0x45
            val wrapped = step % 128
            primaryCounter = wrapped
            // The fragment is read before the check, so the throw, when taken, discards a value
            // already fetched.
            val fragment = lambda.fragment
            if (step % 2 == 0) throw NullPointerException()
            secondaryCounter = (wrapped + 117) % 128
            return fragment
        }

        private fun forwardFragment(args: Array<Any?>): Any? {
            val forwardArgs = arrayOf<Any?>(args[0] as FragmentLambda)
            // Starting from secondaryCounter 0, primaryCounter becomes 121 before the nested call.
            primaryCounter = (secondaryCounter + 121) % 128
            val tid = Process.myTid()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            // The nested selectors are negated relative to invoke's, and start-uptime, memory and
            // tid readings fill the rest.
            val fragment = dispatch(
                forwardArgs, Process.getStartUptimeMillis().toInt(), maxMemory, totalMemory, tid,
                2098473630, -2098473630
            ) as Fragment?
            val check = secondaryCounter + 0x2b
            primaryCounter = check % 128
            if (check % 2 == 0) throw NullPointerException()
            return fragment
        }
    }
}
