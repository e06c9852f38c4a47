/*
 * Holds process-wide values in companion fields: two nullable strings and two integers, plus
 * counters used only for branching. Each public entry point puts at most one argument in an array
 * and calls dispatch with six integers built from constants and runtime values. dispatch folds the
 * integers into a selector and routes to one of eight handlers, each of which reads or writes
 * exactly one stored value. Every handler advances branchState or branchSeed by a constant modulo
 * 128. On some parities a handler throws NullPointerException or ArithmeticException, in several
 * cases after its store has already happened.
 */
package o

import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * With the constructor private, INSTANCE is the only instance.
 */
class MvnoDispatcher private constructor() {

    companion object {
        /**
         * Shared by all handlers; each handler reads one counter and writes the other.
         */
        private var branchState = 1

        private var branchSeed = 0

        /**
         * Read only by the init block below.
         */
        private var initState = 1

        /**
         * Both strings start null; only the store handlers write them and only the load handlers
         * read them.
         */
        private var apduValue: String? = null

        private var sendModeValue: String? = null

        @JvmField
        val INSTANCE = MvnoDispatcher()

        /**
         * recordValue starts at 1, so a load before any store returns 1.
         */
        private var recordValue = 1

        private var initSeed = 0

        /**
         * Initialized to 0, then set to 1 by the init block, which runs after this initializer
         * because it comes later in the text.
         */
        private var rightValue = 0

        /**
         * Worked at class load: initState 1 gives 92, then initSeed 92, and the second step gives
         * 1 + 79 = 80, which is even, so no ArithmeticException is thrown.
         */
        init {
            val start = initState
            val shifted = start + 92
            // shifted.inv() + 2 * shifted equals shifted - 1, so next is start + 91.
            val next = shifted.inv() + (shifted shl 1)
            initSeed = next % 128
            val parity = next % 2
            rightValue = 1
            // (a and b) + (a or b) equals a + b, so after is start + 79.
            val after = (start and 0x50) + (start or 0x50) - 1
            initSeed = after % 128
            if (after % 2 != 0) {
                val trap = 78 / 0
            }
        }

        // Picks the handler from the mixed arguments.
        @JvmStatic
        fun dispatch(
            first: Int,
            second: Int,
            third: Int,
            fourth: Int,
            args: Array<Any?>,
            sixth: Int,
            seventh: Int,
        ): Any? {
            val notThird = third.inv()

            // This is sixth AND third; the masks below OR it with second AND third and with third
            // AND NOT second.
            val sixthAndThird = (sixth.inv() or notThird).inv()

            val maskedSecond = (second.inv() or notThird).inv() or sixthAndThird

            val sixthOrThird = sixth or third

            val maskedRest = (second or notThird).inv() or sixthAndThird

            // Int arithmetic, so sums, products and the square all wrap modulo 2^32.
            val sum = sixth +
                    third +
                    first +
                    (1258674323 * fourth) +
                    (-126594725 * seventh)

            val sumSquared = sum * sum

            val inner =
                (sixth * -1656160718) -
                        817430035 +
                        (third * -1656161339) +
                        (maskedSecond * 621) +
                        (sixthOrThird * 621) +
                        (maskedRest * 621) +
                        (first * -1656160097) +
                        (fourth * -2121497779) +
                        (seventh * 1378977669) +
                        (sumSquared * -275906560)

            // Only the values 1 to 7 pick the named handlers; any other value reads recordValue.
            val selector =
                (-1449289074 * sixth) +
                        1954676736 +
                        (-212912869 * third) +
                        (maskedSecond * -1236376205) +
                        (sixthOrThird * -1236376205) +
                        (-1236376205 * maskedRest) +
                        (1609302016 * first) +
                        (881065984 * fourth) +
                        (-991690752 * seventh) +
                        (-541982720 * sumSquared) +
                        (inner * inner * -372375552)

            return when (selector) {
                1 -> storeApduValue(args)
                2 -> storeRightValue(args)
                3 -> loadSendModeValue(args)
                4 -> storeRecordValue(args)
                5 -> loadApduValue(args)
                6 -> storeSendModeValue(args)
                7 -> loadRightValue(args)
                else -> loadRecordValue(args)
            }
        }

        @JvmStatic
        private fun loadSendModeValue(args: Array<Any?>): Any? {
            val zero = 2 % 2
            val current = branchState
            val next = current + 25
            branchSeed = next % 128
            val value: String?
            if (next % 2 != 0) {
                value = sendModeValue
                val trap = 29 / 0
            } else {
                value = sendModeValue
            }
            val common = current and 0x19
            val after = common + ((current xor 0x19) or common)
            branchSeed = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        @JvmStatic
        private fun storeSendModeValue(args: Array<Any?>): Any? {
            // The argument may be null, but a non-String argument fails the cast.
            val value = args[0] as String?
            val zero = 2 % 2
            val current = branchSeed
            // next is current + 105, and after is current + 51: branchSeed 0 gives 51 (odd,
            // returns null), while branchSeed 1 gives 52 (even) and throws ArithmeticException
            // after the string is already stored.
            val next = current + 105
            branchState = next % 128
            val parity = next % 2
            sendModeValue = value
            val xorPart = current xor 0x33
            val carry = -(-((current and 0x33) shl 1))
            val after = (xorPart and carry) + (xorPart or carry)
            branchState = after % 128
            if (after % 2 == 0) {
                val trap = 85 / 0
            }
            return null
        }

        @JvmStatic
        private fun storeApduValue(args: Array<Any?>): Any? {
            val value = args[0] as String?
            val zero = 2 % 2
            val next = branchState + 73
            val reduced = next % 128
            branchSeed = reduced
            val parity = next % 2
            apduValue = value
            val after = (((reduced xor 0x3b) or (reduced and 0x3b)) shl 1) -
                    ((reduced and 0x3b.inv()) or (reduced.inv() and 0x3b))
            // after is reduced + 59; branchState 0 gives branchSeed 73 and then branchState 132 %
            // 128 = 4.
            branchState = after % 128
            val afterParity = after % 2
            return null
        }

        @JvmStatic
        private fun loadApduValue(args: Array<Any?>): Any? {
            val zero = 2 % 2
            val current = branchState
            // Equals current + 83: branchState 0 gives 83 (odd), which throws before apduValue is
            // read, while branchState 1 gives 84 and reads it.
            val next = (current and 0x53) + (current or 0x53)
            branchSeed = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val value = apduValue
            val doubled = (current or 0x1f) shl 1
            val negXor = -((current.inv() and 0x1f) or (current and 0x1f.inv()))
            // 2 * (c or 31) - (c xor 31) equals current + 31.
            val after = (doubled and negXor) + (negXor or doubled)
            branchSeed = after % 128
            val parity = after % 2
            return value
        }

        @JvmStatic
        private fun loadRecordValue(args: Array<Any?>): Any? {
            val zero = 2 % 2
            val current = branchSeed
            val low = current and 1
            val rest = low.inv() and (current or 1)
            val carry = low shl 1
            // rest is current xor 1 and carry is twice the low bit, so next is current + 1; after
            // is current + 3.
            val next = (rest and carry) + (carry or rest)
            branchState = next % 128
            val parity = next % 2
            val value = recordValue
            val common = current and 3
            val diff = (current or 3) and common.inv()
            val doubled = -(-(common shl 1))
            val after = ((diff or doubled) shl 1) - (diff xor doubled)
            branchState = after % 128
            // branchSeed 0 gives 3 (odd), and the value is returned; branchSeed 1 gives 4 (even),
            // and ArithmeticException is thrown.
            if (after % 2 == 0) {
                val trap = 44 / 0
                return value
            }
            return value
        }

        @JvmStatic
        private fun storeRecordValue(args: Array<Any?>): Any? {
            // Any Number is accepted; toInt truncates a Long or Double.
            val value = (args[0] as Number).toInt()
            val zero = 2 % 2
            val current = branchSeed
            val common = current and 0xd
            val merged = (current xor 0xd) or common
            // common + (current or 0xd) equals current + 13; after is current + 81, and the store
            // is not conditional.
            val next = (common and merged) + (common or merged)
            branchState = next % 128
            val parity = next % 2
            recordValue = value
            val after = (current xor 0x51) + ((current and 0x51) shl 1)
            branchState = after % 128
            val afterParity = after % 2
            return null
        }

        @JvmStatic
        private fun storeRightValue(args: Array<Any?>): Any? {
            val value = (args[0] as Number).toInt()
            val zero = 2 % 2
            val current = branchSeed
            // With branchSeed 1, next is 96 and even, so NullPointerException is thrown after
            // rightValue has already been assigned.
            val next = current + 95
            branchState = next % 128
            val parity = next % 2
            rightValue = value
            if (parity == 0) {
                throw NullPointerException()
            }
            // (c or 0x5f) * 2 - (c xor 0x5f) equals current + 95.
            val after = (((current xor 0x5f) or (current and 0x5f)) shl 1) -
                    ((current.inv() and 0x5f) or (current and 0x5f.inv()))
            branchState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        @JvmStatic
        private fun loadRightValue(args: Array<Any?>): Any? {
            val zero = 2 % 2
            val current = branchState
            val xorPart = current xor 0x57
            // Equals current + 87; an odd result throws before rightValue is read, and after is
            // reduced + 59.
            val next = (((current and 0x57) or xorPart) shl 1) - xorPart
            val reduced = next % 128
            branchSeed = reduced
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val value = rightValue
            val after = (reduced xor 0x3c) + ((reduced and 0x3c) shl 1) - 1
            branchState = after % 128
            val parity = after % 2
            return value
        }

        /**
         * Boxes n into a one-element array and discards whatever dispatch returns.
         */
        @JvmStatic
        fun readRecord(n: Int) {
            dispatch(
                SystemClock.uptimeMillis().toInt(),
                Thread.currentThread().priority,
                -1147185113,
                Runtime.getRuntime().maxMemory().toInt(),
                arrayOf<Any?>(
                    n
                ),
                1147185117,
                Process.myPid(),
            )
        }

        /**
         * Passes str, which may be null, as the only array entry; the result is ignored.
         */
        @JvmStatic
        fun cpuApduFunc(str: String?) {
            dispatch(
                Thread.currentThread().priority, Process.myUid(), 1823259733, Runtime.getRuntime().freeMemory().toInt(), arrayOf<Any?>(str),
                -1823259732, Thread.currentThread().priority
            )
        }

        /**
         * elapsedRealtime is read before the memory and uptime values that form the other
         * arguments.
         */
        @JvmStatic
        fun sendModeTriple(str: String?) {
            val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
            dispatch(
                Runtime.getRuntime().totalMemory().toInt(), elapsedRealtime, -1414615006, Process.getStartUptimeMillis().toInt(), arrayOf<Any?>(str),
                1414615012, Runtime.getRuntime().totalMemory().toInt()
            )
        }

        /**
         * The random bound and the timing values only feed the selector.
         */
        @JvmStatic
        fun readBinaryFile(n: Int) {
            dispatch(
                Runtime.getRuntime().maxMemory().toInt(), Random().nextInt(1418971677), 1681503005, SystemClock.elapsedRealtime().toInt(),
                arrayOf<Any?>(n), -1681503003, Process.getStartElapsedRealtime().toInt()
            )
        }

        /**
         * Passes no arguments and casts the result to Int; a handler returning a String or null
         * would fail the cast.
         */
        @JvmStatic
        fun emptyCount(): Int {
            return dispatch(
                Runtime.getRuntime().maxMemory().toInt(),
                Process.getStartElapsedRealtime().toInt(),
                -62409851,
                Process.getStartElapsedRealtime().toInt(),
                emptyArray(),
                62409851,
                Runtime.getRuntime().totalMemory().toInt(),
            ) as Int
        }

        /**
         * A handler returning an Int here would fail the String? cast.
         */
        @JvmStatic
        fun discouragedValue(): String? {
            return dispatch(
                Process.myPid(),
                Thread.currentThread().priority,
                -1248286544,
                Process.myPid(),
                emptyArray(),
                1248286549,
                Process.myTid(),
            ) as String?
        }

        /**
         * The thread id is truncated to Int for the selector.
         */
        @JvmStatic
        fun displayContext(): String? {
            val id = Thread.currentThread().id
            return dispatch(
                Process.myTid(), id.toInt(), -1512115133, Process.myTid(),
                emptyArray(), 1512115136, Thread.currentThread().id.toInt()
            ) as String?
        }

        /**
         * The Int cast requires the selected handler to return a number value.
         */
        @JvmStatic
        fun dimension(): Int {
            val id = Thread.currentThread().id
            return dispatch(
                Runtime.getRuntime().freeMemory().toInt(), id.toInt(), -1917816145,
                Runtime.getRuntime().freeMemory().toInt(), emptyArray(),
                1917816152, Process.getElapsedCpuTime().toInt()
            ) as Int
        }
    }
}
