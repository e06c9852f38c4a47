/*
 * Creates navigation directions that carry one login session string under the Bundle key
 * "loginSession". tripledecry_CBC wraps the string in a CardOption and returns it as
 * NavDirections. Each NavDirections and Object member of CardOption puts its operands into an
 * array and calls copydefault, which computes an Int selector from its integer arguments and hands
 * the array to one of five private helpers. Those helpers read the stored string or the fixed
 * action id field. Both companions also keep their own pair of counters, shared by all instances
 * and advanced modulo 128 on each call.
 */
package o

import android.os.Bundle
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.util.Random

class onScanningCallback {

    /**
     * Holds the session string; the helpers build hashCode, toString and the Bundle from this
     * string alone.
     */
    private class CardOption(private val clearPressedItem: String) :
        NavDirections {
        // Navigation action id of this direction
        private val positionSelectorCompat: Int = 2131296397

        /**
         * A new Bundle is built on every read, and nothing caches it. The cast succeeds only if
         * copydefault returns a Bundle; any other result type throws ClassCastException.
         */
        override val arguments: Bundle
            get() {
            val args = arrayOf<Any?>(this)
            // Runtime readings such as thread priority, a random number and CPU time go only into
            // copydefault's selector arithmetic.
            val priority = Thread.currentThread().priority
            val nextInt = Random().nextInt(1852823333)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return copydefault(
                1361577840, Runtime.getRuntime().freeMemory().toInt(), nextInt, args, -1361577838,
                priority, cpuTime
            ) as Bundle
        }

        /**
         * The cast to Int throws ClassCastException if copydefault returns something that is not
         * an Int.
         */
        override val actionId: Int
            get() {
            val args = arrayOf<Any?>(this)
            val myUid = android.os.Process.myUid()
            val nextInt = Random().nextInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            return copydefault(
                286092690, SystemClock.uptimeMillis().toInt(), nextInt, args, -286092686, myUid,
                uptime
            ) as Int
        }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val myUid = android.os.Process.myUid()
            return copydefault(
                -673838121, Thread.currentThread().priority, elapsed, args, 673838124, startUptime, myUid
            ) as Int
        }

        /**
         * The args array holds only this, because setCompoundDrawablesRelative reads args[0]
         * alone.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val totalMemoryAgain = Runtime.getRuntime().totalMemory().toInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            return copydefault(
                -415926225, android.os.Process.myPid(), totalMemoryAgain, args, 415926226, totalMemory,
                startUptime
            ) as String
        }

        override fun equals(other: Any?): Boolean {
            // Both operands go into the array because isEmojiCompatEnabled reads other from
            // args[1].
            val args = arrayOf<Any?>(this, other)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val cpuTimeAgain = android.os.Process.getElapsedCpuTime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return copydefault(
                1986733884, Random().nextInt(), cpuTimeAgain, args, -1986733884, cpuTime, maxMemory
            ) as Boolean
        }

        companion object {
            // State counters updated on every access
            private var cipherCbc: Int = 1

            private var cipherEcb: Int = 0

            // Picks the implementation from the mixed arguments: 1 toString, 2 arguments,
            // 3 hashCode, 4 action id, anything else equals
            @JvmStatic
            fun copydefault(
                offset: Int,
                firstNoise: Int,
                secondNoise: Int,
                args: Array<Any?>,
                base: Int,
                thirdNoise: Int,
                fourthNoise: Int
            ): Any {
                // These masks combine base, offset and thirdNoise through bitwise NOT and OR
                // before they enter the weighted sums.
                val notBase = base.inv()
                val baseNor = (notBase or thirdNoise).inv()
                val notOffset = offset.inv()
                val notThird = thirdNoise.inv()
                val baseOrNotThird = notThird or base
                val maskLow = (notOffset or base).inv() or baseNor or baseOrNotThird.inv()
                val offsetOrNotBase = notBase or offset
                val maskMid = baseNor or offsetOrNotBase.inv()
                val maskHigh = (thirdNoise or offsetOrNotBase).inv() or
                        (notBase or notOffset or notThird).inv() or
                        (baseOrNotThird or offset).inv()
                // All of this is Int arithmetic, so overflow wraps silently and the selector is
                // exact only modulo 2^32.
                val linear = base + offset + secondNoise + -1254723898 * fourthNoise + -1667789834 * firstNoise
                val linearSquare = linear * linear
                val stage = base * -402395399 - 1316031342 + offset * -402392591 + maskLow * -936 +
                        maskMid * 1872 + maskHigh * 936 + secondNoise * -402393527 +
                        fourthNoise * -1219896714 + firstNoise * -610841306 + linearSquare * -825819136
                val selector = -534547663 * base + 1379663872 + -481802647 * offset + -17581672 * maskLow +
                        35163344 * maskMid + 17581672 * maskHigh + -499384320 * secondNoise +
                        -1033371648 * fourthNoise + -106430464 * firstNoise + 1552875520 * linearSquare +
                        stage * stage * -1063190528
                // Selectors 1 to 4 map to fixed helpers, and any other value falls through to the
                // equality helper, which also reads args[1].
                return when (selector) {
                    1 -> setCompoundDrawablesRelative(args)
                    2 -> setCompoundDrawables(args)
                    3 -> setEmojiCompatEnabled(args)
                    4 -> setCustomSelectionActionModeCallback(args)
                    else -> isEmojiCompatEnabled(args)
                }
            }

            /**
             * Returns the fixed action id field and advances both counters from cipherEcb.
             */
            private fun setCustomSelectionActionModeCallback(args: Array<Any?>): Any {
                val option = args[0] as CardOption
                val sum = cipherEcb + 0x2b
                cipherCbc = sum % 128
                val actionId = option.positionSelectorCompat
                if (sum % 2 == 0) {
                    throw NullPointerException()
                }
                cipherEcb = (cipherCbc + 0x5a - 1) % 128
                return actionId
            }

            /**
             * Builds a new Bundle holding the session string. Starting from counters cipherCbc 1
             * and cipherEcb 0, cipherEcb becomes (1 + 87) % 128 = 88 and cipherCbc becomes (88 +
             * 61) % 128 = 21.
             */
            private fun setCompoundDrawables(args: Array<Any?>): Any {
                val option = args[0] as CardOption
                val bundle = Bundle()
                bundle.putString("loginSession", option.clearPressedItem)
                cipherEcb = (cipherCbc + 0x57) % 128
                cipherCbc = (cipherEcb + 61) % 128
                return bundle
            }

            private fun setEmojiCompatEnabled(args: Array<Any?>): Any {
                val option = args[0] as CardOption
                cipherCbc = (cipherEcb + 7) % 128
                // The hash is the string's own hashCode, so equal strings hash alike; "ab" gives
                // 97 * 31 + 98 = 3105.
                val hashCode = option.clearPressedItem.hashCode()
                cipherEcb = (cipherCbc + 113) % 128
                return hashCode
            }

            private fun setCompoundDrawablesRelative(args: Array<Any?>): Any {
                val option = args[0] as CardOption
                val clearPressedItem = option.clearPressedItem
                // For the session "abc", the result is
                // "ActionTerminalsFragmentToConfigFragment(loginSession=abc)".
                val builder = StringBuilder("ActionTerminalsFragmentToConfigFragment(loginSession=")
                val sum = cipherEcb + 0x7d
                cipherCbc = sum % 128
                builder.append(clearPressedItem)
                builder.append(")")
                if (sum % 2 == 0) {
                    throw NullPointerException()
                }
                return builder.toString()
            }

            private fun isEmojiCompatEnabled(args: Array<Any?>): Any {
                val option = args[0] as CardOption
                val other = args[1]
                val counter = (cipherEcb + 0x6c - 1) % 128
                cipherCbc = counter
                // The same instance is always equal to itself, and a non-CardOption is never
                // equal.
                if (option === other) {
                    cipherEcb = (counter + 0x49) % 128
                    return true
                }
                if (other is CardOption) {
                    if (option.clearPressedItem != other.clearPressedItem) {
                        val current = cipherEcb
                        val sum = current + 0x5b
                        cipherCbc = sum % 128
                        val result = sum % 2 == 0
                        cipherCbc = (current + 0xd) % 128
                        return result
                    }
                    // Two CardOptions with equal session strings compare as equal.
                    cipherCbc = (cipherEcb + 9) % 128
                    return true
                }
                cipherEcb = (counter + 0x16 - 1) % 128
                return false
            }
        }
    }

    companion object {
        private var getPlainValidLen = 1
        private var multiByteToUl = 0

        /**
         * Runs once when the outer class loads. Because ~sum + 2 * sum equals sum - 1, next is (1
         * + 110) - 1 = 110, so multiByteToUl becomes 110.
         */
        init {
            val sum = getPlainValidLen + 110
            val next = sum.inv() + (sum shl 1)
            multiByteToUl = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * These counters belong to the outer companion and are separate from CardOption's counters
         * of the same names.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0

        /**
         * Every call returns a new CardOption. From counters 1 and 0, cipherEcb becomes 60 and
         * cipherCbc becomes (60 + 95) % 128 = 27.
         */
        fun tripledecry_CBC(loginSession: String): NavDirections {
            val option = CardOption(loginSession)
            cipherEcb = (cipherCbc + 59) % 128
            val directions: NavDirections = option
            cipherCbc = (cipherEcb + 0x60 - 1) % 128
            return directions
        }
    }
}
