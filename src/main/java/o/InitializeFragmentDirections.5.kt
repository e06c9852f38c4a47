/*
 * Navigation directions for two destinations reached from the initialize screen, each a
 * NavDirections that holds one data object and a fixed action id. Every overridden member packs
 * its receiver, and for equals the other object, into an array and passes it to its companion's
 * dispatch along with runtime readings such as thread counts, memory sizes, clocks and random
 * draws. dispatch folds these integers into a selector and routes to one of five private helpers,
 * with a fallback for every selector outside one to four. The helpers rewrite the companion's
 * shared seed and counter on each call, and some throw depending on the parity of those values. As
 * a result, each outcome depends on how many calls came before it across all instances of that
 * class.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

/**
 * Holds no members of its own and only groups the two nested direction classes.
 */
class InitializeFragmentDirections {

    /**
     * Directions carrying a ReconciliationData. The navigation framework reads actionId to pick
     * the action and arguments to pass the data along.
     */
    internal class ActionInitializeFragmentToReconciliationFragment(
        private val data: RecoveryArgs.ReconciliationData
    ) : NavDirections {

        /**
         * Returned by readActionId as the action's resource id. The value is kept exactly as
         * given.
         */
        private val navigationActionId: Int = 2131296337

        companion object {
            // Rolling state; on some parities the members below fail on purpose
            private var seed = 1
            /**
             * seed and counter start at 1 and 0. Every update takes a non-negative sum modulo 128,
             * so both always stay within 0..127.
             */
            private var counter = 0

            // Picks the member implementation from a selector mixed out of the arguments
            @JvmStatic
            fun dispatch(mix: Int, key: Int, jitter: Int, drift: Int, offset: Int, args: Array<Any?>, entropy: Int): Any? {
                // The three masks are bitwise combinations of mix, key and offset. They enter both
                // sums below with opposite-signed factors.
                val excluded = (offset.inv() or key or mix).inv()
                val invertedMix = mix.inv()
                val partialMask = (key.inv() or offset).inv() or (invertedMix or offset).inv()
                val joinedMask = (invertedMix or key).inv()
                // Int arithmetic wraps on overflow, so linear, its square and every product below
                // are effectively computed modulo 2^32.
                val linear = offset + key + entropy + -1568348280 * drift + 1617068012 * jitter
                val linearSquared = linear * linear
                val intermediate = offset * -973781596 + 539565670 + key * -973779706 + excluded * 945 +
                        partialMask * -945 + joinedMask * 945 + entropy * -973780651 +
                        drift * 424585256 + jitter * 537576796 + linearSquared * 1078394880
                val selector = -430874860 * offset - 739508224 + 1544986862 * key + excluded * 987930861 +
                        -987930861 * partialMask + 987930861 * joinedMask + 557056000 * entropy +
                        -1885339648 * drift + 1743781888 * jitter + 858456064 * linearSquared +
                        intermediate * intermediate * 192741376
                // Only exact selector values 1 to 4 reach their own helpers. Any other value,
                // negatives included, goes to buildArguments.
                return when (selector) {
                    1 -> describe(args)
                    2 -> isEqualTo(args)
                    3 -> readActionId(args)
                    4 -> computeHashCode(args)
                    else -> buildArguments(args)
                }
            }

            /**
             * Returns the stored action id and never throws. Worked example: with seed 1, counter
             * becomes 74 and then 14, and seed is left unchanged.
             */
            private fun readActionId(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val current = seed
                counter = (current + 73) % 128
                val id = directions.navigationActionId
                counter = (current + 13) % 128
                return id
            }

            /**
             * Stores data in a fresh Bundle under key "data". It uses putParcelable when
             * ReconciliationData implements Parcelable and putSerializable otherwise; if the class
             * is neither, it throws UnsupportedOperationException naming the class.
             */
            private fun buildArguments(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RecoveryArgs.ReconciliationData::class.java)) {
                    counter = (seed + 21) % 128
                    val next = counter + 115
                    seed = next % 128
                    bundle.putParcelable("data", directions.data as Parcelable)
                    // The exception is thrown after the bundle is already filled, so that bundle
                    // is discarded.
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                } else {
                    if (!Serializable::class.java.isAssignableFrom(RecoveryArgs.ReconciliationData::class.java)) {
                        val name = RecoveryArgs.ReconciliationData::class.java.name
                        throw UnsupportedOperationException(
                            StringBuilder().append(name)
                                .append(" must implement Parcelable or Serializable or must be an Enum.").toString()
                        )
                    }
                    counter = (seed + 109) % 128
                    val next = counter + 117
                    seed = next % 128
                    bundle.putSerializable("data", directions.data as Serializable)
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                }
                // Overwrites whichever seed either branch just set.
                seed = (counter + 69) % 128
                return bundle
            }

            /**
             * Returns data.hashCode() only when seed+43 is even. Worked example: seed 1 gives 44
             * and returns the hash, while seed 2 gives 45, computes the hash and then throws
             * NullPointerException.
             */
            private fun computeHashCode(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val next = seed + 43
                counter = next % 128
                val data = directions.data
                if (next % 2 != 0) {
                    data.hashCode()
                    throw NullPointerException()
                }
                return data.hashCode()
            }

            /**
             * Expects args to be the receiver followed by the compared object. Along every path it
             * also rewrites counter and usually seed.
             */
            private fun isEqualTo(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val other = args[1]
                val current = seed
                counter = (current + 37) % 128
                // For the identical object, the result comes from the parity of seed+93 rather
                // than from identity alone. For example, seed 1 gives 94 and returns true, while
                // seed 2 gives 95 and returns false.
                if (directions === other) {
                    val next = current + 93
                    counter = next % 128
                    val same = next % 2 == 0
                    seed = (counter + 81) % 128
                    return same
                }
                // For null or a different type, this returns false when counter+37 is odd and
                // otherwise throws ArithmeticException.
                if (other !is ActionInitializeFragmentToReconciliationFragment) {
                    counter = (current + 93) % 128
                    val next = counter + 37
                    seed = next % 128
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                // Compares the data with ==, which calls equals and is null-safe.
                if (directions.data == other.data) {
                    seed = (counter + 115) % 128
                    return true
                }
                // For unequal data, this returns false when seed+91 is even and otherwise throws
                // NullPointerException.
                val latest = seed
                counter = (latest + 103) % 128
                val next = latest + 91
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }

            /**
             * The text embeds data's own toString. It is returned only when seed+17 is even; for
             * example, seed 1 gives 18 and returns it.
             */
            private fun describe(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val builder = StringBuilder("ActionInitializeFragmentToReconciliationFragment(data=")
                val text = builder.append(directions.data).append(")").toString()
                val next = seed + 17
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return text
            }
        }

        /**
         * Inputs include the active thread count, a random draw, maximum memory and the process
         * start time, so the selector can differ between calls. If the helper returns something
         * other than a String, the cast throws ClassCastException.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(activeCount, 1761906014, Random().nextInt(1806388090), maxMemory, -1761906013, args,
                startElapsed) as String
        }

        /**
         * Mixes the thread count, the elapsed realtime, a random int and the process start time
         * into the selector.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val nextInt = Random().nextInt()
            return dispatch(activeCount, 1679551165, Process.getStartElapsedRealtime().toInt(), nextInt,
                -1679551161, args, elapsed) as Int
        }

        /**
         * Process.myPid() is read twice, once as jitter and once as entropy, so both carry the
         * same value.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val myPid = Process.myPid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(cpuTime, 1481313024, Process.myPid(), totalMemory, -1481313024, args, myPid) as Bundle
            }

        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val startUptime = Process.getStartUptimeMillis().toInt()
                // The start uptime is read twice and fed to both mix and entropy.
                val startUptimeAgain = Process.getStartUptimeMillis().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(startUptime, -2125228406, Thread.currentThread().priority, totalMemory, 2125228409,
                    args, startUptimeAgain) as Int
            }

        /**
         * The thread id is read twice, as jitter and entropy, next to the thread priority and the
         * uid.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val priority = Thread.currentThread().priority
            val threadId = Thread.currentThread().id.toInt()
            val myUid = Process.myUid()
            return dispatch(priority, 163655471, Thread.currentThread().id.toInt(), myUid, -163655469, args,
                threadId) as Boolean
        }
    }

    /**
     * Directions carrying a ConnectData. It mirrors the class above but has its own companion
     * state and its own dispatch arithmetic.
     */
    internal class ActionInitializeFragmentToRequestConnectFragment(
        private val data: RecoveryArgs.RequestConnect.ConnectData
    ) : NavDirections {

        /**
         * Returned by readActionId for this destination.
         */
        private val navigationActionId: Int = 2131296339

        companion object {
            // Rolling state; on some parities the members below fail on purpose
            private var seed = 1
            /**
             * These fields are separate from the first class's seed and counter, so calls on one
             * class never shift the other's parities.
             */
            private var counter = 0

            // Picks the member implementation from a selector mixed out of the arguments
            @JvmStatic
            fun dispatch(offset: Int, mix: Int, args: Array<Any?>, jitter: Int, drift: Int, key: Int, entropy: Int): Any? {
                val invertedEntropy = entropy.inv()
                val keyMask = key or invertedEntropy
                val partialMask = (offset or entropy).inv() or key
                val invertedOffset = offset.inv()
                val joinedMask = (entropy or (offset or key)).inv() or
                        ((invertedEntropy or invertedOffset).inv() or (key.inv() or invertedOffset).inv())
                // As in the first class, all sums and products wrap on Int overflow.
                val linear = offset + key + jitter + 1609234610 * mix + 1307081305 * drift
                val linearSquared = linear * linear
                val intermediate = offset * 273352028 + 245730370 + key * 273352646 + keyMask * 309 +
                        partialMask * -618 + joinedMask * 309 + jitter * 273352337 + mix * -770635566 +
                        drift * -73506199 + linearSquared * -2011693056
                val selector = -490261092 * offset - 1772093440 + 1576585830 * key + keyMask * 1033423461 +
                        -2066846922 * partialMask + 1033423461 * joinedMask + 543162368 * jitter +
                        -2101346304 * mix + 23068672 * drift + -2103967744 * linearSquared +
                        intermediate * intermediate * 1080557568
                // Here the fallback for any selector outside 1 to 4 is isEqualTo rather than
                // buildArguments.
                return when (selector) {
                    1 -> readActionId(args)
                    2 -> describe(args)
                    3 -> computeHashCode(args)
                    4 -> buildArguments(args)
                    else -> isEqualTo(args)
                }
            }

            /**
             * Worked example: with counter 0, seed becomes 83 and next becomes 110. Since 110 is
             * even, the id is returned and counter becomes 110; an odd value throws
             * NullPointerException instead.
             */
            private fun readActionId(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                seed = (counter + 83) % 128
                val id = directions.navigationActionId
                val next = seed + 27
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return id
            }

            /**
             * Chooses Parcelable, Serializable or UnsupportedOperationException in the same way as
             * the first class. Once the data is stored, this version only updates counter and seed
             * and never throws.
             */
            private fun buildArguments(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val bundle = Bundle()
                if (!Parcelable::class.java.isAssignableFrom(RecoveryArgs.RequestConnect.ConnectData::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(RecoveryArgs.RequestConnect.ConnectData::class.java)) {
                        val name = RecoveryArgs.RequestConnect.ConnectData::class.java.name
                        throw UnsupportedOperationException(
                            StringBuilder().append(name)
                                .append(" must implement Parcelable or Serializable or must be an Enum.").toString()
                        )
                    }
                    // In the serializable branch, seed is derived from counter before the put.
                    seed = (counter + 3) % 128
                    counter = (seed + 95) % 128
                    bundle.putSerializable("data", directions.data as Serializable)
                    counter = (seed + 19) % 128
                } else {
                    counter = (seed + 99) % 128
                    counter = (seed + 49) % 128
                    bundle.putParcelable("data", directions.data as Parcelable)
                    counter = (seed + 89) % 128
                }
                counter = (seed + 121) % 128
                return bundle
            }

            /**
             * Returns the hash only when counter+21 is odd; otherwise it throws
             * ArithmeticException. Worked example: counter 0 sets seed to 29, then next becomes 21
             * and seed becomes 21, and the hash is returned.
             */
            private fun computeHashCode(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                seed = (counter + 29) % 128
                val hash = directions.data.hashCode()
                val next = counter + 21
                seed = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return hash
            }

            /**
             * The text is built before the parity check. It is returned when seed+27 is even, for
             * example seed 1 gives 28.
             */
            private fun describe(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val builder = StringBuilder("ActionInitializeFragmentToRequestConnectFragment(data=")
                val next = seed + 27
                counter = next % 128
                builder.append(directions.data)
                builder.append(")")
                val text = builder.toString()
                if (next % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return text
            }

            private fun isEqualTo(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val other = args[1]
                val current = seed
                counter = (current + 125) % 128
                // For the identical object, the result is the parity of seed+49. For example, seed
                // 1 gives 50 and returns true.
                if (directions === other) {
                    val next = current + 49
                    counter = next % 128
                    return next % 2 == 0
                }
                // Unlike the first class, a different type or null always yields false, with no
                // throw.
                if (other !is ActionInitializeFragmentToRequestConnectFragment) {
                    counter = (current + 125) % 128
                    counter = (current + 31) % 128
                    return false
                }
                // For unequal data, counter was just set to (seed+125)%128. Worked example: seed 1
                // gives counter 126 and next 207, which is odd, so the result is false.
                if (directions.data != other.data) {
                    val next = counter + 81
                    seed = next % 128
                    return next % 2 == 0
                }
                counter = (seed + 115) % 128
                return true
            }
        }

        /**
         * Selector inputs are the thread count, a random draw, free memory and total memory.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt(1331858065)
            return dispatch(-1347594043, Thread.activeCount(), args, nextInt,
                Runtime.getRuntime().freeMemory().toInt(), 1347594045, totalMemory) as String
        }

        /**
         * Uses the thread id, a random draw, the thread priority and total memory.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt(741173007)
            return dispatch(-1917974744, Thread.currentThread().id.toInt(), args, nextInt,
                Thread.currentThread().priority, 1917974747, totalMemory) as Int
        }

        /**
         * Uses the uptime, the thread id, the thread priority and a random draw.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val nextInt = Random().nextInt(1097746276)
                val myTid = Process.myTid()
                return dispatch(-1846938806, SystemClock.uptimeMillis().toInt(), args, myTid,
                    Thread.currentThread().priority, 1846938810, nextInt) as Bundle
            }

        /**
         * Uses the thread priority, the pid, the CPU time and the uid.
         */
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val myUid = Process.myUid()
                val myPid = Process.myPid()
                return dispatch(-1039381566, Thread.currentThread().priority, args, myPid,
                    Process.getElapsedCpuTime().toInt(), 1039381567, myUid) as Int
            }

        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt()
            val myPid = Process.myPid()
            // Two separate Random instances supply mix and entropy.
            return dispatch(1157915168, Random().nextInt(), args, myPid,
                SystemClock.elapsedRealtime().toInt(), -1157915168, nextInt) as Boolean
        }
    }
}
