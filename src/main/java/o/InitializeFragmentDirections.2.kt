/*
 * Builds the navigation action from the initialize screen to the reconciliation-by-UUID screen,
 * carrying one data value. Each of the five overridden members (action id, arguments, toString,
 * hashCode, equals) passes itself, some runtime readings and a fixed pair of constants to one
 * companion dispatcher. The dispatcher computes a selector and hands the argument array to one of
 * five private helpers. The helpers read and rewrite two companion counters shared by all
 * instances. In most paths, parity checks on those counters decide whether a call returns or
 * throws, so results depend on how many calls came before and in what order.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

class InitializeFragmentDirections {
    /**
     * The data value is held unchanged and is read by the arguments, description, hash and
     * equality helpers.
     */
    class ActionInitializeFragmentToGetReconciliationByUuidFragment(private val data: ReconciliationByUuid.Data) : NavDirections {
        /**
         * Resource id that actionIdOf returns, taken from the app's R class.
         */
        private val actionResId = R.id.action_initializeFragment_to_getReconciliationByUuidFragment

        /**
         * The first three and the fifth dispatch arguments come from clocks, process ids, thread
         * counts or random numbers and vary per call. The last two are fixed for each member. The
         * cast requires the chosen helper to return an Int.
         */
        override val actionId: Int
            get() = dispatch(Process.getElapsedCpuTime().toInt(), Process.myUid(), Random().nextInt(), arrayOf(this), Thread.currentThread().priority, 830851043, -830851041) as Int

        /**
         * The result must be the Bundle built by argumentsOf, which is also the fallback branch of
         * dispatch.
         */
        override val arguments: Bundle
            get() = dispatch(Process.getElapsedCpuTime().toInt(), Process.myPid(), Thread.activeCount(), arrayOf(this), SystemClock.elapsedRealtime().toInt(), -1338950808, 1338950808) as Bundle

        override fun toString(): String = dispatch(Thread.activeCount(), SystemClock.uptimeMillis().toInt(), Runtime.getRuntime().freeMemory().toInt(), arrayOf(this), Process.getStartElapsedRealtime().toInt(), 438585164, -438585160) as String

        override fun hashCode(): Int = dispatch(Runtime.getRuntime().totalMemory().toInt(), Process.myPid(), Process.getStartElapsedRealtime().toInt(), arrayOf(this), Random().nextInt(963955621), -343570789, 343570792) as Int

        /**
         * Both this and other go into the array, because isEqual reads args[1].
         */
        override fun equals(other: Any?): Boolean = dispatch(SystemClock.elapsedRealtime().toInt(), Process.getElapsedCpuTime().toInt(), Runtime.getRuntime().totalMemory().toInt(), arrayOf(this, other), Thread.activeCount(), 727368120, -727368119) as Boolean

        companion object {
            // Counters stepped on every call; some parities end in a deliberate exception.
            private var flowCounter = 1
            /**
             * Both counters start at flowCounter 1 and guardCounter 0. Every update adds a
             * positive amount and takes % 128, so they stay within 0..127.
             */
            private var guardCounter = 0

            // Selects the member implementation to run from the mixed arguments.
            @JvmStatic
            fun dispatch(noise: Int, seed: Int, mix: Int, args: Array<out Any?>, salt: Int, keyA: Int, keyB: Int): Any? {
                val notKeyA = keyA.inv()
                val notMix = mix.inv()
                // Negating the or of two negations gives keyA and mix, by De Morgan's law.
                val keyAndMix = (notKeyA or notMix).inv()
                val notKeyAOrKeyB = notKeyA or keyB
                val maskOne = notKeyAOrKeyB.inv() or keyAndMix
                val notKeyB = keyB.inv()
                val maskTwo = (mix or notKeyAOrKeyB).inv() or ((notMix or notKeyB).inv() or (notKeyB or keyA).inv())
                // Kotlin Int arithmetic wraps on overflow, so blend, its square and the sums below
                // are all taken modulo 2^32.
                val blend = keyA + keyB + noise + -1017789379 * seed + 461141949 * salt
                val blendSquared = blend * blend
                val encoded = keyA * -1063000396 - 360994079 + keyB * -1063001374 + maskOne * -978 + maskTwo * 489 + keyAndMix * 489 +
                    noise * -1063000885 + seed * -90181537 + salt * -1548859681 + blendSquared * 816250880
                // selector is a polynomial in every input, including the per-call readings; only
                // the results 1 to 4 pick a named helper.
                val selector = -551480932 * keyA + 431816704 + -1613042074 * keyB + -1061561142 * maskOne + maskTwo * -1616703077 +
                    -1616703077 * keyAndMix + 1065222144 * noise + -1727660032 * seed + 1912995840 * salt + -1005256704 * blendSquared +
                    encoded * encoded * 1493368832
                // Any selector outside 1..4 falls through to argumentsOf, so that helper is the
                // default route.
                return when (selector) {
                    1 -> isEqual(args)
                    2 -> actionIdOf(args)
                    3 -> hashOf(args)
                    4 -> describe(args)
                    else -> argumentsOf(args)
                }
            }

            /**
             * From the starting counters: guardCounter 0 gives first 101, so flowCounter becomes
             * 101. Then second is 190 and guardCounter becomes 62. Because 190 is even, the
             * resource id is returned.
             */
            private fun actionIdOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val first = guardCounter + 0x65
                flowCounter = first % 128
                val actionResId = directions.actionResId
                val second = flowCounter + 0x59
                guardCounter = second % 128
                if (second % 2 != 0) {
                    throw NullPointerException()
                }
                return actionResId
            }

            /**
             * The Bundle holds one entry under the key "data", stored with putParcelable or
             * putSerializable according to the declared type of the data class.
             */
            private fun argumentsOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val bundle = Bundle()
                val entry = guardCounter + 0x31
                flowCounter = entry % 128
                // From guardCounter 0, entry is 49, which is odd, so the method continues.
                if (entry % 2 == 0) {
                    throw NullPointerException()
                }
                // isAssignableFrom compares a fixed class with a fixed interface, so the same
                // branch runs on every call.
                if (Parcelable::class.java.isAssignableFrom(ReconciliationByUuid.Data::class.java)) {
                    val data = directions.data
                    val check = guardCounter + 0x37
                    flowCounter = check % 128
                    // The value is stored before the parity check, so a throw here discards a
                    // Bundle that already holds the data.
                    bundle.putParcelable("data", data as Parcelable)
                    if (check % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    val step = guardCounter + 0x27
                    flowCounter = step % 128
                } else {
                    // Types that are neither Parcelable nor Serializable stop here with
                    // UnsupportedOperationException, before anything is put into the Bundle.
                    if (!Serializable::class.java.isAssignableFrom(ReconciliationByUuid.Data::class.java)) {
                        val name = ReconciliationByUuid.Data::class.java.name
                        throw UnsupportedOperationException("$name must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val check = guardCounter + 0x5f
                    flowCounter = check % 128
                    val data = directions.data
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    val store = guardCounter + 0x75
                    flowCounter = store % 128
                    bundle.putSerializable("data", data as Serializable)
                    if (store % 2 == 0) {
                        throw NullPointerException()
                    }
                    val step = flowCounter + 0x19
                    guardCounter = step % 128
                }
                // Final gate: exit is flowCounter plus 7, and an odd sum throws instead of
                // returning. For example, the Parcelable path from guardCounter 0 leaves
                // flowCounter at 39, so exit is 46, which is even, and the Bundle is returned.
                val exit = flowCounter + 7
                guardCounter = exit % 128
                if (exit % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return bundle
            }

            /**
             * The text is "ActionInitializeFragmentToGetReconciliationByUuidFragment(data="
             * followed by the data's string form and ")". Starting from flowCounter 1, step is 8,
             * which is even, so the string is returned.
             */
            private fun describe(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val data = directions.data
                val builder = StringBuilder("ActionInitializeFragmentToGetReconciliationByUuidFragment(data=")
                val step = flowCounter + 7
                guardCounter = step % 128
                builder.append(data)
                builder.append(")")
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return builder.toString()
            }

            /**
             * Only the data's hashCode is used, so instances with equal data give equal hashes
             * when both calls return. From flowCounter 1, first is 92 (even, no throw) and
             * guardCounter becomes 92. Then second is 191, odd, so the hash is returned and
             * flowCounter is left at 63.
             */
            private fun hashOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val first = flowCounter + 0x5b
                guardCounter = first % 128
                val hash = directions.data.hashCode()
                if (first % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                val second = guardCounter + 0x63
                flowCounter = second % 128
                if (second % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return hash
            }

            private fun isEqual(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val other = args[1]
                // start keeps flowCounter as it was on entry. The path for other types uses it to
                // set guardCounter to start plus 41.
                val start = flowCounter
                val entry = start + 0x4f
                guardCounter = entry % 128
                // Identity is checked first, so comparing an instance with itself skips the data
                // comparison.
                if (directions === other) {
                    val first = guardCounter + 0x5f
                    flowCounter = first % 128
                    val second = flowCounter + 0x4f
                    guardCounter = second % 128
                    if (second % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return true
                }
                if (other is ActionInitializeFragmentToGetReconciliationByUuidFragment) {
                    if (directions.data != other.data) {
                        val guard = guardCounter
                        val check = guard + 0x17
                        flowCounter = check % 128
                        val result = check % 2 == 0
                        flowCounter = (guard + 47) % 128
                        return result
                    }
                    // Instances with equal data return true only when check is even.
                    val check = flowCounter + 0x43
                    guardCounter = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                // Any other value, including null, returns false without a parity check.
                guardCounter = (start + 0x29) % 128
                return false
            }
        }
    }
}
