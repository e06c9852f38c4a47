/*
 * Implements a NavDirections action that holds one NavigationArgs.TransactionUuid value and
 * exposes it as an action id plus a Bundle entry keyed "data". Each public override packs its
 * receiver, and for equals the other object, into an array and calls the shared dispatch. Dispatch
 * reduces fixed and runtime integers to an index that picks one private implementation. The
 * implementations share two companion counters, flowCounter and flowMirror, each new value being a
 * counter plus a constant stored modulo 128, and parity tests on these values decide whether a
 * call throws or returns. Because the counters are static, any call's outcome depends on what
 * earlier calls on any instance left in them.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

class InitializeFragmentDirections {
    /**
     * data is the only per-instance state, and actionId is fixed to the R.id action resource for
     * this navigation.
     */
    class ActionInitializeFragmentToGetTransactionByUuidFragment(private val data: NavigationArgs.TransactionUuid) : NavDirections {
        private val actionId: Int = R.id.action_initializeFragment_to_getTransactionByUuidFragment

        companion object {
            /**
             * Shared by every instance and every call, and every write to either counter stores a
             * value modulo 128; the starting values 1 and 0 decide the first parity checks.
             */
            private var flowCounter = 1
            private var flowMirror = 0

            // Picks the member implementation from the mixed key arguments; the noise arguments cancel out.
            @JvmStatic
            fun dispatch(selector: Int, jitter: Int, entropy: Int, args: Array<Any?>, noise: Int, mask: Int, offset: Int): Any? {
                // nor, selectorOrNor and mixed are bitwise mixes of selector, mask and offset that
                // feed the two weighted sums below, and all products wrap as 32-bit Int
                // arithmetic.
                val nor = (offset or mask).inv()
                val selectorOrNor = selector or nor
                val mixed = (mask or selector.inv()).inv() or offset
                val sum = offset + selector + jitter + -1932811043 * entropy + 1521317780 * noise
                val sumSquared = sum * sum
                // stage is squared again inside index, so index is a polynomial of degree four in
                // the inputs.
                val stage = offset * 1794637580 + 2133191799 + selector * 1794637580 + nor * -161 + selectorOrNor * 161 + mixed * 161 + jitter * 1794637741 +
                        entropy * -1844343719 + noise * -1188939004 + sumSquared * -394526720
                val index = offset * -919556932 - 154402816 + -919556932 * selector + -1121407813 * nor + selectorOrNor * 1121407813 +
                        1121407813 * mixed + 201850880 * jitter + -2098724864 * entropy + -1398800384 * noise + -1444151296 * sumSquared +
                        stage * stage * 821297152
                // Only index values 1 to 4 reach their named helpers; any other value, negative
                // ones included, falls to toStringImpl, and callers cast the returned Any? to the
                // type they expect.
                return when (index) {
                    1 -> hashCodeImpl(args)
                    2 -> actionIdImpl(args)
                    3 -> argumentsImpl(args)
                    4 -> equalsImpl(args)
                    else -> toStringImpl(args)
                }
            }

            /**
             * step reduces to current + 9 because (a and b) + (a or b) equals a + b; with
             * flowMirror at 0 that is 9, odd, so no exception is thrown and flowCounter becomes 9.
             */
            private fun actionIdImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val current = flowMirror
                val step = (current and 0xa) + (current or 0xa) - 1
                flowCounter = step % 128
                val parity = step % 2
                val result = directions.actionId
                if (parity == 0) {
                    throw NullPointerException()
                }
                val masked = current and 0x2f
                // Simplifies to current + 47; this second parity check uses the same flowMirror
                // snapshot, not the counter just written.
                val step2 = masked - (-(-((current xor 0x2f) or masked))).inv() - 1
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }

            /**
             * The data value goes under the key "data" via putParcelable when TransactionUuid is
             * Parcelable, else via putSerializable when it is Serializable, and any other type
             * raises UnsupportedOperationException naming the class.
             */
            private fun argumentsImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)) {
                    val counter = flowCounter
                    val mixed = counter xor 0x2b
                    // Reduces to counter + 43; from the initial flowCounter of 1 this is 44, which
                    // is even, so the else branch stores the value without throwing.
                    val step = (((counter and 0x2b) or mixed) shl 1) - mixed
                    flowMirror = step % 128
                    val value: NavigationArgs.TransactionUuid
                    if (step % 2 != 0) {
                        value = directions.data
                        throw ArithmeticException("/ by zero")
                    } else {
                        value = directions.data
                    }
                    val next = flowCounter
                    // counter + 61; an odd result throws only after putParcelable has filled the
                    // Bundle, so that Bundle is never returned.
                    val step2 = (next and 0x3d) + (next or 0x3d)
                    flowMirror = step2 % 128
                    result.putParcelable("data", value as Parcelable)
                    if (step2 % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)) {
                        val name = NavigationArgs.TransactionUuid::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    val counter = flowCounter
                    val masked = counter and 0x43
                    // The masked forms here and below all equal plain sums: counter + 0x43, then +
                    // 0x75, then + 0x69.
                    val step = masked + ((counter xor 0x43) or masked)
                    flowMirror = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    val value = directions.data
                    val next = flowCounter
                    val nextMasked = next and 0x75
                    val step2 = nextMasked + ((next xor 0x75) or nextMasked)
                    flowMirror = step2 % 128
                    result.putSerializable("data", value as Serializable)
                    if (step2 % 2 != 0) {
                        throw NullPointerException()
                    }
                    val last = flowCounter
                    val lastMasked = last and 0x69
                    // (last or 0x69) and not masked is last xor 0x69, and xor plus twice the and
                    // gives last + 105.
                    val step3 = ((last or 0x69) and lastMasked.inv()) + (lastMasked shl 1)
                    flowMirror = step3 % 128
                }
                // Runs after either branch, storing flowMirror + 81 wrapped to 0..127 as the next
                // flowCounter.
                val closing = flowMirror + 81
                flowCounter = closing % 128
                return result
            }

            /**
             * Returns true for the same reference and false for a non-matching type; otherwise it
             * compares the data values with ==.
             */
            private fun equalsImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val other = args[1]
                val current = flowMirror
                val mixed = current xor 0x79
                val doubled = (current and 0x79) shl 1
                // Reduces to current + 121, since xor plus the shifted and is addition; each later
                // step in this method is likewise a counter plus a constant.
                val step = (mixed xor doubled) + ((mixed and doubled) shl 1)
                flowCounter = step % 128
                // The identity shortcut returns true with no parity check, only updating
                // flowCounter twice.
                if (directions === other) {
                    val step2 = (((current xor 0x53) or (current and 0x53)) shl 1) - ((current and 0x53.inv()) or (current.inv() and 0x53))
                    flowCounter = step2 % 128
                    val mixed2 = current xor 0x7d
                    val step3 = (((current and 0x7d) or mixed2) shl 1) - mixed2
                    flowCounter = step3 % 128
                    return true
                }
                if (other !is ActionInitializeFragmentToGetTransactionByUuidFragment) {
                    val step2 = current + 33
                    flowCounter = step2 % 128
                    val masked = current and 0x45
                    // Equals current + 69; with current at 0 the value is odd and false is
                    // returned, while an even value throws instead.
                    val step3 = masked - ((current xor 0x45) or masked).inv() - 1
                    flowCounter = step3 % 128
                    if (step3 % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                val mine = directions.data
                val theirs = other.data
                // current + 13 must be odd for the comparison to proceed, and an even value throws
                // NullPointerException.
                val step2 = (current and 0xd) + (current or 0xd)
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    mine == theirs
                    throw NullPointerException()
                }
                if (mine != theirs) {
                    val latest = flowMirror
                    // step3 is latest + 47 and step4 is wrapped + 85, because high is twice
                    // (wrapped or 0x55) and low is minus (wrapped xor 0x55).
                    val step3 = (((latest xor 0x2f) or (latest and 0x2f)) shl 1) - ((latest.inv() and 0x2f) or (latest and 0x2f.inv()))
                    val wrapped = step3 % 128
                    flowCounter = wrapped
                    val masked = wrapped and 0x55
                    val high = ((wrapped xor 0x55) or masked) shl 1
                    val low = -((wrapped or 0x55) and masked.inv())
                    val step4 = (high xor low) + ((low and high) shl 1)
                    flowMirror = step4 % 128
                    if (step4 % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                val counter = flowCounter
                val masked = counter and 0x29
                // ~(-x) equals x - 1, so step3 is counter + 41; an odd value throws and an even
                // one returns true.
                val step3 = (((counter xor 0x29) or masked) shl 1) - (-((counter or 0x29) and masked.inv())).inv() - 1
                flowMirror = step3 % 128
                if (step3 % 2 != 0) {
                    throw NullPointerException()
                }
                return true
            }

            /**
             * Takes the hash from the data value alone, so two directions with equal data hash
             * alike, consistent with equalsImpl.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val current = flowMirror
                // -2 - ~x equals x - 1, giving current + 9; from flowMirror 0 this is 9, odd, so
                // the hash is computed and kept.
                val step = -2 - ((current xor 0xa) + ((current and 0xa) shl 1)).inv()
                flowCounter = step % 128
                val value = directions.data
                if (step % 2 == 0) {
                    value.hashCode()
                    throw NullPointerException()
                }
                val result = value.hashCode()
                val next = flowMirror
                // Twice (next or 0x31) minus (next xor 0x31) is next + 49.
                val step2 = ((next or 0x31) shl 1) - (next xor 0x31)
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }

            /**
             * Produces the class name followed by "(data=", the data value's own toString and a
             * closing parenthesis.
             */
            private fun toStringImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val value = directions.data
                val builder = StringBuilder("ActionInitializeFragmentToGetTransactionByUuidFragment(data=")
                val counter = flowCounter
                val masked = counter and 0x6f
                // Only step2, counter + 31, is checked for parity; this step is counter + 111 and
                // only updates flowMirror.
                val step = masked + ((counter xor 0x6f) or masked)
                flowMirror = step % 128
                val result = builder.append(value).append(")").toString()
                val next = flowCounter
                val step2 = ((next and 0x1f.inv()) or (next.inv() and 0x1f)) + ((next and 0x1f) shl 1)
                flowMirror = step2 % 128
                if (step2 % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
        }

        /**
         * Selector and offset are this method's fixed pair, while uid, thread priority, uptime and
         * free memory fill the other slots, and the result is unboxed with as Int.
         */
        public override fun getActionId(): Int {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(1126783477, android.os.Process.myUid(), Thread.currentThread().priority,
                args, SystemClock.elapsedRealtime().toInt(), freeMemory, -1126783475) as Int
        }

        /**
         * Random, total memory, priority and thread id fill the runtime slots, and the result must
         * be a Bundle.
         */
        public override fun getArguments(): Bundle {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            return dispatch(431509164, Runtime.getRuntime().totalMemory().toInt(),
                Thread.currentThread().priority, args, android.os.Process.myTid(), nextInt, -431509161) as Bundle
        }

        /**
         * Free memory, elapsed time and a random value fill the runtime slots, and the result is
         * unboxed as Int.
         */
        public override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            return dispatch(-1286310242, Runtime.getRuntime().freeMemory().toInt(),
                SystemClock.elapsedRealtime().toInt(), args, SystemClock.elapsedRealtime().toInt(), nextInt, 1286310243) as Int
        }

        /**
         * other travels as the second array element, which only equalsImpl reads, via args[1].
         */
        public override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(453910226, SystemClock.uptimeMillis().toInt(),
                Runtime.getRuntime().freeMemory().toInt(), args, Runtime.getRuntime().maxMemory().toInt(), maxMemory, -453910222) as Boolean
        }

        /**
         * A bounded and an unbounded random value, the process id and the thread priority fill the
         * runtime slots, and the result is cast to String.
         */
        public override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            return dispatch(71572798, Random().nextInt(2091981832), android.os.Process.myPid(), args,
                Random().nextInt(), priority, -71572798) as String
        }
    }
}
