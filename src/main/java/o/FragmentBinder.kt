/*
 * Exposes a function object that binds a View to FragmentGetTransactionByUuidBinding. Each entry
 * point packs its arguments into an Any? array and calls dispatch with a fixed code pair plus
 * runtime values such as thread id, uid or memory figures. Dispatch folds all of these into one
 * number and hands the untouched array to one of two bodies. The invoke path builds a new array
 * holding only the view and calls dispatch again. The bind path passes the view on to the
 * binding's own dispatch, and the private companion counters are rewritten modulo 128 along the
 * way.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentGetTransactionByUuidBinding.bind(View).
internal class FragmentBinder : FunctionReferenceImpl(1, FragmentGetTransactionByUuidBinding::class.java, "bind", "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentGetTransactionByUuidBinding;", 0), Function1<Any?, Any?> {

    /**
     * Slot 0 holds this and slot 1 the view, which is the layout invokeFromArgs casts back. The
     * uid, thread count, priority and thread id are used only in dispatch's arithmetic and are
     * never placed in the array.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val myUid = Process.myUid()
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        return dispatch(-26388464, 26388464, Thread.currentThread().id.toInt(), activeCount, myUid, args, priority)
    }

    companion object {

        // Opaque counters updated on each call.
        private var primaryCounter = 1
        /**
         * Written from primaryCounter by both bodies, each storing its sum modulo 128, so it stays
         * within 0..127 while the sums are non-negative.
         */
        private var secondaryCounter = 0
        private var initSeed = 0
        private var initCounter = 1

        @JvmField
        val instance = FragmentBinder()

        /**
         * The expression equals seed + 0x6c - 1, written as (a or b) shl 1 minus (a xor b). With
         * initSeed 0 it gives 107, so initCounter becomes 107 and the value is odd.
         */
        init {
            val seed = initSeed
            val next = ((seed or 0x6c) shl 1) - (seed xor 0x6c) - 1
            initCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Routes the call to one of the bodies below by an opaque value computed from the arguments.
        @JvmStatic
        fun dispatch(code: Int, codeOffset: Int, salt1: Int, salt2: Int, salt3: Int, args: Array<Any?>, salt4: Int): Any? {
            // Int arithmetic in this method wraps on overflow. By De Morgan, offsetOnly is
            // codeOffset and code; saltMask ORs in salt3 and code; clearedMask is code with
            // salt3's bits removed, ORed with offsetOnly.
            val notCode = code.inv()
            val offsetOnly = (codeOffset.inv() or notCode).inv()
            val saltMask = (salt3.inv() or notCode).inv() or offsetOnly
            val unionBits = codeOffset or code
            val clearedMask = (salt3 or notCode).inv() or offsetOnly
            val mix = codeOffset + code + salt2 + 1258674323 * salt4 + -126594725 * salt1
            val mixSquared = mix * mix
            val inner = codeOffset * -1656160718 - 817430035 + code * -1656161339 + saltMask * 621 + unionBits * 621 +
                clearedMask * 621 + salt2 * -1656160097 + salt4 * -2121497779 + salt1 * 1378977669 +
                mixSquared * -275906560
            // A result of exactly 1 selects bindFromArgs, which casts args[0] to View. Any other
            // value selects invokeFromArgs, which expects a FragmentBinder in args[0] and a View
            // or null in args[1]. An array reaching the wrong body therefore fails with
            // ClassCastException.
            return if (-1449289074 * codeOffset + 1954676736 + -212912869 * code + saltMask * -1236376205 +
                unionBits * -1236376205 + -1236376205 * clearedMask + 1609302016 * salt2 + 881065984 * salt4 +
                -991690752 * salt1 + -541982720 * mixSquared + inner * inner * -372375552 != 1
            ) invokeFromArgs(args) else bindFromArgs(args)
        }

        /**
         * Builds a one-element array holding only the view and calls dispatch again with the
         * 398121368 / -398121367 pair, so that call must reach a body that reads the view from
         * slot 0.
         */
        private fun invokeFromArgs(args: Array<Any?>): Any? {
            args[0] as FragmentBinder
            val view = args[1] as View?
            val counter = primaryCounter
            // This equals counter + 0x53. With primaryCounter 1 the sum is 84, so secondaryCounter
            // becomes 84 and the even parity takes the else branch.
            val sum = ((counter or 0x53) shl 1) - (counter xor 0x53)
            secondaryCounter = sum % 128
            val parity = sum % 2
            val binding: FragmentGetTransactionByUuidBinding?
            if (parity != 0) {
                val callArgs = arrayOf<Any?>(view)
                val uptime = SystemClock.uptimeMillis().toInt()
                val threadId = Thread.currentThread().id.toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                binding = dispatch(398121368, -398121367, Thread.currentThread().id.toInt(), threadId, uptime, callArgs, freeMemory) as FragmentGetTransactionByUuidBinding?
                val trap = 37 / 0
            } else {
                val callArgs = arrayOf<Any?>(view)
                val uptime = SystemClock.uptimeMillis().toInt()
                val threadId = Thread.currentThread().id.toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                binding = dispatch(398121368, -398121367, Thread.currentThread().id.toInt(), threadId, uptime, callArgs, freeMemory) as FragmentGetTransactionByUuidBinding?
            }
            return binding
        }

        /**
         * Passes the view, in a one-element array, to FragmentGetTransactionByUuidBinding.dispatch
         * along with the pid, the process start times and max memory. Whatever that call yields is
         * returned cast to the binding type.
         */
        private fun bindFromArgs(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(1)
            val view = args[0] as View
            callArgs[0] = view
            val counter = primaryCounter
            val overlap = counter and 0x13
            val doubled = ((counter xor 0x13) or overlap) shl 1
            val negated = -((counter or 0x13) and overlap.inv())
            // doubled is 2 × (counter or 0x13) and negated is -(counter xor 0x13), and (x and y) +
            // (x or y) equals x + y. So sum is counter + 0x13, which is 20 when counter is 1.
            val sum = (doubled and negated) + (negated or doubled)
            secondaryCounter = sum % 128
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val binding = FragmentGetTransactionByUuidBinding.dispatch(Process.myPid(), callArgs, 1412079620, startElapsed, startUptime,
                Runtime.getRuntime().maxMemory().toInt(), -1412079619) as FragmentGetTransactionByUuidBinding?
            Thread.activeCount()
            Process.myUid()
            return binding
        }

        private fun bindView(view: View): FragmentGetTransactionByUuidBinding? {
            val callArgs = arrayOf<Any?>(view)
            val uptime = SystemClock.uptimeMillis().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(398121368, -398121367, Thread.currentThread().id.toInt(), threadId, uptime, callArgs, freeMemory) as FragmentGetTransactionByUuidBinding?
        }
    }
}
