/*
 * Builds navigation directions for two moves out of the start destination: one carries a
 * NavigationData.ConnectRequest.Payload and the other a NavigationData.Reconciliation. Each
 * direction class sends getArguments, getActionId, toString, hashCode and equals through its
 * companion's dispatch. Dispatch turns a fixed key pair and several run-time salts into an Int
 * selector, then calls one private helper with the instance packed in an Array<Any?>. For equals,
 * the other object is packed in as well. Besides reading the payload or action id, every helper
 * steps two companion counters kept modulo 128, so each call on any instance changes state shared
 * by all instances of that class.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavDirections
import io.weldaria.weldaria.sandbox.R
import java.io.Serializable
import java.util.Random

/**
 * Holds no state. It only groups the two direction classes, whose action ids are the R.id
 * constants for actions leaving startDestinationFragment.
 */
class StartDestinationFragmentDirections {

    /**
     * Directions to requestConnectFragment. The payload is the only per-instance value, and
     * arguments, text, hash and equality are all derived from it.
     */
    class ActionStartDestinationFragmentToRequestConnectFragment(
        private val payload: NavigationData.ConnectRequest.Payload

    ) : NavDirections {

        /**
         * Returned by getActionId through actionIdOf. It is the same resource id for every
         * instance, so it takes no part in equality or hashing.
         */
        private val actionIdValue = R.id.action_startDestinationFragment_to_requestConnectFragment

        companion object {
            // Opaque-predicate state shared by the members below.
            private var primaryCounter = 1
            /**
             * Paired with primaryCounter. Each helper adds a fixed non-negative constant to one
             * counter and stores the result modulo 128 in one of them. Both start at 0 or 1, so
             * they always stay within 0..127.
             */
            private var secondaryCounter = 0

            // Picks the member to run from key and keyOffset; the salts only add noise.
            fun dispatch(
                args: Array<Any?>,
                firstSalt: Int, secondSalt: Int,
                key: Int, thirdSalt: Int, fourthSalt: Int,
                keyOffset: Int
            ): Any? {
                // The inverted inputs feed three bitwise masks, and those masks are combined with
                // the square of a weighted sum. All the multiplications wrap on Int overflow, so
                // the selector depends on exact 32-bit arithmetic.
                val keyInv = key.inv()
                val offsetInv = keyOffset.inv()
                val saltInv = fourthSalt.inv()
                val maskA = (keyInv or fourthSalt).inv() or (offsetInv or saltInv or key).inv()
                val maskB = (fourthSalt or (offsetInv or key)).inv() or (saltInv or keyInv).inv()
                val maskC = (keyInv or offsetInv).inv()
                // firstSalt and secondSalt enter multiplied by large constants, while thirdSalt,
                // key and keyOffset are added directly; this sum is then squared.
                val sum = keyOffset + key + thirdSalt + 762713021 * firstSalt + 1579510587 * secondSalt
                val square = sum * sum
                val first = keyOffset * -1364308824 - 1074288667 + key * -1364308824 + maskA * 659 + maskB * 659 +
                        maskC * 659 + thirdSalt * -1364308165 + firstSalt * -893132913 + secondSalt * 986770329 +
                        square * -1162149888
                val selector = keyOffset * -1846875272 - 1480523776 + -1846875272 * key + maskA * -1613556599 +
                        maskB * -1613556599 + -1613556599 * maskC + 834535424 * thirdSalt + -750387200 * firstSalt +
                        -523632640 * secondSalt + -1971257344 * square + first * first * -1529413632

                // Selectors 1 to 4 run the bundle, string, hash and action-id helpers. Any other
                // value falls through to payloadEquals, which reads args[1] and so needs the
                // two-element array built by equals.
                return when (selector) {
                    1 -> {
                        payloadBundle(
                            args
                        )
                    }

                    2 -> {
                        payloadString(
                            args
                        )
                    }

                    3 -> {
                        payloadHashCode(
                            args
                        )
                    }

                    4 -> {
                        actionIdOf(
                            args
                        )
                    }
                    else -> {
                        payloadEquals(
                            args
                        )
                    }
                }
            }

            /**
             * Returns the action id boxed as Any, and getActionId casts it back to Int. Traced
             * from the starting counters (primaryCounter 1): step is 64, so secondaryCounter
             * becomes 64. exit is then 64 + 13 = 77, primaryCounter becomes 77, and the odd exit
             * lets the id return.
             */
            private fun actionIdOf(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val raised = primaryCounter + 64
                // raised.inv() + 2*raised equals raised - 1, so step is primaryCounter + 63.
                val step = raised.inv() + (raised shl 1)
                val stepCounter = step % 128
                secondaryCounter = stepCounter
                val stepParity = step % 2
                val actionIdValue = directions.actionIdValue
                // This equals stepCounter + 13, by the identity 2*(a or b) - (a xor b) = a + b.
                val exit = ((stepCounter or 0xd) shl 1) - (stepCounter xor 0xd)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return actionIdValue
            }

            /**
             * Writes the payload into a fresh Bundle under the key "data". Parcelable is tested
             * first, so a payload type implementing both interfaces is stored with putParcelable.
             * A type implementing neither raises UnsupportedOperationException, naming the class,
             * before anything is stored.
             */
            private fun payloadBundle(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val bundle = Bundle()
                val entry = primaryCounter + 19
                secondaryCounter = entry % 128
                val entryParity = entry % 2
                if (Parcelable::class.java.isAssignableFrom(NavigationData.ConnectRequest.Payload::class.java)) {
                    val current = primaryCounter
                    val flipped = current xor 0x1d
                    val carry = (current and 0x1d) shl 1
                    // (a and b) + (a or b) equals a + b, and (c xor 29) + 2*(c and 29) equals c +
                    // 29. So this step is primaryCounter + 29.
                    val step = (flipped and carry) + (carry or flipped)
                    secondaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    val check = primaryCounter
                    val overlap = check and 0x6d
                    // The or with the overlap bits removed is the xor, and the overlap is then
                    // counted twice. The result is check + 0x6d (109).
                    val next = ((check or 0x6d) and overlap.inv()) + (overlap shl 1)
                    secondaryCounter = next % 128
                    if (next % 2 != 0) {
                        bundle.putParcelable("data", data as Parcelable)
                        throw NullPointerException()
                    }
                    // The cast matches the isAssignableFrom test on the declared payload class
                    // above.
                    bundle.putParcelable("data", data as Parcelable)
                } else {
                    // Reached only when the payload class is not Parcelable. The test is on the
                    // class, not the value, so every instance takes the same path.
                    if (!Serializable::class.java.isAssignableFrom(NavigationData.ConnectRequest.Payload::class.java)) {
                        throw UnsupportedOperationException(
                            "${NavigationData.ConnectRequest.Payload::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val step = primaryCounter + 49
                    secondaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    val current = secondaryCounter
                    val overlap = current and 0x37
                    val combined = (current xor 0x37) or overlap
                    // overlap is a subset of combined, so this is overlap + (current or 0x37),
                    // which equals current + 55.
                    val next = (overlap and combined) + (combined or overlap)
                    primaryCounter = next % 128
                    if (next % 2 == 0) {
                        bundle.putSerializable("data", data as Serializable)
                        throw NullPointerException()
                    }
                    // The cast matches the Serializable class test above.
                    bundle.putSerializable("data", data as Serializable)
                }
                val last = secondaryCounter
                val flipped = last xor 7
                val carry = (last and 7) shl 1
                // Adds 7 to secondaryCounter and stores the result in primaryCounter before the
                // bundle is returned.
                val exit = (flipped xor carry) + ((carry and flipped) shl 1)
                primaryCounter = exit % 128
                val exitParity = exit % 2
                return bundle
            }

            /**
             * Formats the text as
             * ActionStartDestinationFragmentToRequestConnectFragment(data=<payload>), with the
             * payload rendered by its own toString through StringBuilder.append.
             */
            private fun payloadString(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val data = directions.payload
                val builder = StringBuilder(
                    "ActionStartDestinationFragmentToRequestConnectFragment(data="
                )
                val current = primaryCounter
                val overlap = current and 3
                // overlap minus the inverse of (current or 3), minus 1, equals overlap + (current
                // or 3). That is current + 3.
                val step = overlap - ((current xor 3) or overlap).inv() - 1
                secondaryCounter = step % 128
                val stepParity = step % 2
                val text = builder.append(data).append(")").toString()
                val after = primaryCounter
                // 2*(after or 0x64) - (after xor 0x64) - 1 equals after + 99.
                val exit = ((after or 0x64) shl 1) - (after xor 0x64) - 1
                secondaryCounter = exit % 128
                if (exit % 2 != 0) {
                    val crash = 41 / 0
                }
                return text
            }

            /**
             * An identical reference is handled before any payload comparison. A null or foreign
             * other goes to the tail that returns mismatch. Two instances of this class are
             * compared by their payloads with ==.
             */
            private fun payloadEquals(args: Array<Any?>): Any {
                val result = false
                val mismatch = false
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val other = args[1]
                val zero = 2 % 2
                var current = secondaryCounter
                // flipped is current xor 0x79 and carry is twice (current and 0x79). The outer
                // formula adds them, so step is secondaryCounter + 121.
                val flipped = (current and 0x79.inv()) or (current.inv() and 0x79)
                val carry = -(-((current and 0x79) shl 1))
                val step = ((flipped or carry) shl 1) - (flipped xor carry)
                val stepCounter = step % 128
                primaryCounter = stepCounter
                if (step % 2 == 0) {
                    val crash = 61 / 0
                    if (directions === other) {
                        current += 77
                        primaryCounter = current % 128
                        return !(if (current % 2 == 0) true else result)
                    }
                } else if (directions === other) {
                    current += 77
                    primaryCounter = current % 128
                    return !(if (current % 2 == 0) true else result)
                }
                // Only payloads are compared, since actionIdValue is the same constant for every
                // instance of this class.
                if (other is ActionStartDestinationFragmentToRequestConnectFragment) {
                    val data = directions.payload
                    val otherData = other.payload
                    // (a and b) + (a or b) is a + b, so check is stepCounter + 13.
                    val check = (stepCounter and 0xd) + (stepCounter or 0xd)
                    secondaryCounter = check % 128
                    if (check % 2 != 0) {
                        data == otherData
                        throw NullPointerException()
                    }
                    // Payload inequality uses the payload type's equals. On a mismatch,
                    // secondaryCounter is stepped and false is returned.
                    if (data != otherData) {
                        val now = primaryCounter
                        // partial is now + 36 and next is partial - 1, so next is now + 35. The
                        // exit just below, now + 59, then overwrites secondaryCounter.
                        val partial = (now and 0x24) + (now or 0x24)
                        val next = partial.inv() + (partial shl 1)
                        secondaryCounter = next % 128
                        val nextParity = next % 2
                        val exit = (now and 0x3b) + (now or 0x3b)
                        secondaryCounter = exit % 128
                        val exitParity = exit % 2
                        return mismatch
                    }
                    val now = primaryCounter
                    // doubled is 2*(now or 0x67) and negated is -(now xor 0x67). exit is their
                    // sum, which equals now + 103.
                    val doubled = ((now xor 0x67) or (now and 0x67)) shl 1
                    val negated = -((now.inv() and 0x67) or (now and 0x67.inv()))
                    val exit = (doubled and negated) + (negated or doubled)
                    secondaryCounter = exit % 128
                    if (exit % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                // Reached when other is null or not this class. next is stepCounter + 79, and
                // primaryCounter then receives that value plus 109, modulo 128.
                val overlap = stepCounter and 0x4f
                val combined = (stepCounter xor 0x4f) or overlap
                val next = (overlap and combined) + (overlap or combined)
                val nextCounter = next % 128
                secondaryCounter = nextCounter
                val nextParity = next % 2
                val exit = nextCounter + 109
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return mismatch
            }

            /**
             * Hashes the payload alone, matching the payload-based equality in payloadEquals.
             * Equal payloads therefore give equal hash codes whatever the counters hold.
             */
            private fun payloadHashCode(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val current = primaryCounter
                val overlap = current and 0x47
                // Same pattern as in payloadString, so step is primaryCounter + 0x47 (71).
                val step = overlap - ((current xor 0x47) or overlap).inv() - 1
                secondaryCounter = step % 128
                val stepParity = step % 2
                val hash = directions.payload.hashCode()
                val after = secondaryCounter
                // Gives after + 17, which is stored in primaryCounter.
                val exit = (after and 0x11) + (after or 0x11)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return hash
            }
        }

        /**
         * key 287250120 and keyOffset -287250119 sum to 1, the payloadBundle case under the rule
         * the getActionId comment applies. The salts are free memory, thread priority, thread id
         * and max memory, so they change from call to call.
         */
        override fun getArguments(): Bundle {
            return dispatch(
                arrayOf(this),
                Runtime.getRuntime().freeMemory().toInt(),
                Thread.currentThread().priority,
                287250120,
                Process.myTid(),
                Runtime.getRuntime().maxMemory().toInt(),
                -287250119
            ) as Bundle
        }

        /**
         * Both Random salts are fresh on each call; only the key pair is fixed.
         */
        override fun getActionId(): Int {
            // 1955947251 + (-1955947247) = 4, the actionIdOf branch. Any other sum breaks the
            // Int cast.
            return dispatch(
                arrayOf(this),
                Random().nextInt(),
                Runtime.getRuntime().maxMemory().toInt(),
                1955947251,
                Random().nextInt(),
                Thread.currentThread().id.toInt(),
                -1955947247
            ) as Int
        }

        /**
         * 856247232 + (-856247230) = 2, which routes to payloadString. The cast expects the String
         * it returns.
         */
        override fun toString(): String {
            return dispatch(
                arrayOf(this),
                Thread.currentThread().priority,
                Thread.currentThread().priority,
                856247232,
                Process.getStartElapsedRealtime().toInt(),
                Random().nextInt(),
                -856247230
            ) as String
        }

        /**
         * -217005715 + 217005718 = 3, which selects payloadHashCode. The Random and uptime salts
         * vary per call while the key pair stays fixed.
         */
        override fun hashCode(): Int {
            return dispatch(
                arrayOf(this),
                Thread.activeCount(),
                Process.getStartUptimeMillis().toInt(),
                -217005715,
                Random().nextInt(),
                SystemClock.uptimeMillis().toInt(),
                217005718
            ) as Int
        }

        /**
         * The key pair sums to 0, which is none of 1..4, so the else branch runs payloadEquals.
         * The two-element array supplies the other object as args[1].
         */
        override fun equals(any: Any?): Boolean {
            return dispatch(
                arrayOf(this, any),
                Thread.activeCount(),
                Process.myTid(),
                -124893202,
                SystemClock.uptimeMillis().toInt(),
                Process.myPid(),
                124893202
            ) as Boolean
        }


    }
    /**
     * Directions to reconciliationFragment carrying a NavigationData.Reconciliation. They are
     * built like the connect-request directions, but dispatch takes key first and orders its cases
     * differently.
     */
    class ActionStartDestinationFragmentToReconciliationFragment(
        private val payload: NavigationData.Reconciliation

    ) : NavDirections {

        /**
         * The resource id returned by getActionId. It is identical for all instances, so equality
         * ignores it.
         */
        private val actionIdValue = R.id.action_startDestinationFragment_to_reconciliationFragment

        companion object {
            // Opaque-predicate state shared by the members below.
            private var primaryCounter = 1
            /**
             * These counters belong to this companion alone. Calls on connect-request directions
             * never touch them.
             */
            private var secondaryCounter = 0


            // Picks the member to run from key and keyOffset; the salts only add noise.
            fun dispatch(
                key: Int, args: Array<Any?>,
                firstSalt: Int, secondSalt: Int,
                thirdSalt: Int, keyOffset: Int,
                fourthSalt: Int
            ): Any? {
                // Only two masks are built here, and keyInv also enters first and selector
                // directly with its own weights.
                val keyInv = key.inv()
                val offsetInv = keyOffset.inv()
                val saltInv = fourthSalt.inv()
                val maskA = (keyInv or saltInv).inv() or offsetInv
                val maskB = (saltInv or (offsetInv or keyInv)).inv()
                val sum = keyOffset + key + thirdSalt + -112346298 * firstSalt + 505796074 * secondSalt
                val square = sum * sum
                val first = keyOffset * -1233303660 + 1670658458 + key * -1233302158 + keyInv * 751 + maskA * -751 +
                        maskB * 751 + thirdSalt * -1233302909 + firstSalt * 1075253458 + secondSalt * 745806526 +
                        square * 1512636416
                val selector = 1543607772 * keyOffset - 1525940224 + 1734765094 * key + keyInv * 95578661 +
                        -95578661 * maskA + 95578661 * maskB + 1639186432 * thirdSalt + 859308032 * firstSalt +
                        310902784 * secondSalt + 417529856 * square + first * first * -1737162752


                // The case order is 1 equals, 2 bundle, 3 action id and 4 string. Every other
                // selector runs payloadHashCode, which reads only args[0].
                return when (selector) {
                    1 -> {
                        payloadEquals(
                            args
                        )
                    }

                    2 -> {
                        payloadBundle(
                            args
                        )
                    }

                    3 -> {
                        actionIdOf(
                            args
                        )
                    }

                    4 -> {
                        payloadString(
                            args
                        )
                    }
                    else -> {
                        payloadHashCode(
                            args
                        )
                    }
                }

            }

            /**
             * Traced from the starting secondaryCounter of 0: step is 87 and primaryCounter
             * becomes 87. The odd parity passes the check, and secondaryCounter becomes 87 + 11 =
             * 98.
             */
            private fun actionIdOf(args: Array<Any?>): Any? {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                // -2 minus the inverse of x equals x - 1, so step is secondaryCounter + 87.
                val step = -2 - (secondaryCounter + 88).inv()
                val stepCounter = step % 128
                primaryCounter = stepCounter
                val stepParity = step % 2
                val actionIdValue = directions.actionIdValue
                if (stepParity == 0) {
                    throw NullPointerException()
                }
                // stepCounter + 12 - 1, that is, stepCounter + 11.
                val exit = (stepCounter and 0xc) + (stepCounter or 0xc) - 1
                secondaryCounter = exit % 128
                val exitParity = exit % 2
                return actionIdValue
            }

            /**
             * Uses the same Bundle layout under "data", with the non-Parcelable test written
             * first. The outcome is the same as in the other class: Parcelable is used if
             * possible, then Serializable, otherwise UnsupportedOperationException.
             */
            private fun payloadBundle(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                val bundle = Bundle()
                if (!Parcelable::class.java.isAssignableFrom(NavigationData.Reconciliation::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(
                            NavigationData.Reconciliation::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(
                            "${NavigationData.Reconciliation::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val current = secondaryCounter
                    // current + 64 - 1, so primaryCounter briefly holds secondaryCounter + 63
                    // before the check below replaces it with secondaryCounter + 91.
                    val step = (current and 0x40) + (current or 0x40) - 1
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    // The cast is done once and shared by both putSerializable calls. The
                    // Serializable class test above makes it succeed.
                    val serializable = data as Serializable
                    val check = secondaryCounter + 91
                    primaryCounter = check % 128
                    if (check % 2 == 0) {
                        bundle.putSerializable("data", serializable)
                        throw NullPointerException()
                    }
                    bundle.putSerializable("data", serializable)
                    val after = secondaryCounter
                    val overlap = after and 0x41
                    // overlap + (after or 0x41) equals after + 65.
                    val sum = overlap + ((after xor 0x41) or overlap)
                    primaryCounter = sum % 128
                    val sumParity = sum % 2
                } else {
                    // secondaryCounter + 123, whose parity is tested before the payload is read.
                    val check = secondaryCounter + 123
                    primaryCounter = check % 128
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    val data = directions.payload
                    val current = secondaryCounter
                    // doubled is 2*(current or 1) and negated is -(current xor 1). The outer
                    // formula sums them, so step is current + 1.
                    val doubled = ((current xor 1) or (current and 1)) shl 1
                    val negated = -((current.inv() and 1) or (current and 1.inv()))
                    val step = ((doubled or negated) shl 1) - (negated xor doubled)
                    primaryCounter = step % 128
                    if (step % 2 == 0) {
                        bundle.putParcelable("data", data as Parcelable)
                        throw NullPointerException()
                    }
                    // The cast matches the Parcelable class test that chose this branch.
                    bundle.putParcelable("data", data as Parcelable)
                }
                val last = secondaryCounter
                val flipped = last xor 0xf
                val carry = -(-((last and 0xf) shl 1))
                // The double negation leaves carry as twice (last and 0xf), and the sum is last +
                // 15.
                val exit = (flipped xor carry) + ((carry and flipped) shl 1)
                primaryCounter = exit % 128
                val exitParity = exit % 2
                return bundle
            }

            /**
             * Formats the text as
             * ActionStartDestinationFragmentToReconciliationFragment(data=<payload>), using the
             * payload's toString.
             */
            private fun payloadString(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                val data = directions.payload
                val builder = StringBuilder(
                    "ActionStartDestinationFragmentToReconciliationFragment(data="
                )
                val current = secondaryCounter
                val overlap = current and 0x61
                // overlap + (current or 0x61) equals current + 97.
                val step = overlap + ((current xor 0x61) or overlap)
                primaryCounter = step % 128
                val stepParity = step % 2
                val text = builder.append(data).append(")").toString()
                val after = secondaryCounter
                val afterOverlap = after and 9
                // Same pattern with 9, giving after + 9.
                val exit = afterOverlap + ((after xor 9) or afterOverlap)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Checks identity first, then type, then the payloads with ==. matched is the value
             * returned both for an identical reference and for equal payloads.
             */
            private fun payloadEquals(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                var result = true
                val matched = true
                val other = args[1]
                val zero = 2 % 2
                var current = primaryCounter
                val overlap = current and 0x1f
                // Gives current + 31, stored in secondaryCounter.
                val step = overlap - ((current xor 0x1f) or overlap).inv() - 1
                val stepCounter = step % 128
                secondaryCounter = stepCounter
                val stepParity = step % 2
                if (directions === other) {
                    // current + 9, then replaced by current + 103. Neither value changes the
                    // returned matched.
                    val sameStep = (current xor 9) + ((current and 9) shl 1)
                    secondaryCounter = sameStep % 128
                    val sameParity = sameStep % 2
                    current += 103
                    secondaryCounter = current % 128
                    val currentParity = current % 2
                    return matched
                }
                // A null other also fails the is-check, so it takes this path. primaryCounter
                // becomes stepCounter + 59 before false is returned.
                if (other !is ActionStartDestinationFragmentToReconciliationFragment) {
                    val mismatch = (stepCounter xor 0x3c) + ((stepCounter and 0x3c) shl 1) - 1
                    primaryCounter = mismatch % 128
                    val mismatchParity = mismatch % 2
                    return false
                }
                val data = directions.payload
                val otherData = other.payload
                val mixed = current and 0x11
                // Gives current + 17, stored in secondaryCounter.
                val check = ((current or 0x11) and mixed.inv()) + (mixed shl 1)
                secondaryCounter = check % 128
                val checkParity = check % 2
                // Payload equality comes from the Reconciliation type's equals.
                val areEqual = data == otherData
                if (checkParity != 0) {
                    val crash = 99 / 0
                }
                if (areEqual) {
                    val matchCurrent = secondaryCounter
                    // (m xor 0x5b) minus the inverse of 2*(m and 0x5b), minus 1, equals m + 91.
                    val matchStep = ((matchCurrent and 0x5b.inv()) or (matchCurrent.inv() and 0x5b)) -
                            ((matchCurrent and 0x5b) shl 1).inv() - 1
                    primaryCounter = matchStep % 128
                    if (matchStep % 2 == 0) {
                        val crash = 93 / 0
                    }
                    return matched
                }
                var tail = primaryCounter
                // The same pattern with 0x13 gives tail + 19.
                val tailStep = (tail xor 0x13) - (-(-((tail and 0x13) shl 1))).inv() - 1
                secondaryCounter = tailStep % 128
                if (tailStep % 2 == 0) {
                    result = false
                }
                // Adds 63 and stores the result modulo 128 in secondaryCounter.
                tail += 63
                secondaryCounter = tail % 128
                if (tail % 2 != 0) {
                    val crash = 26 / 0
                    return result
                }
                return result
            }

            /**
             * Returns the payload's hashCode. primaryCounter + 29 goes to secondaryCounter, then
             * that plus 65 goes to primaryCounter, with no parity test on this path.
             */
            private fun payloadHashCode(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                val step = primaryCounter + 29
                secondaryCounter = step % 128
                val stepParity = step % 2
                val hashCode = directions.payload.hashCode()
                val exit = secondaryCounter + 65
                primaryCounter = exit % 128
                val exitParity = exit % 2
                return hashCode
            }

        }

        /**
         * -1232642364 + 1232642366 = 2, which is the payloadBundle case in this class. The salts
         * come from memory, clock, thread count and uid.
         */
        override fun getArguments(): Bundle {

            return dispatch(
                -1232642364,
                arrayOf(this),
                Runtime.getRuntime().freeMemory().toInt(),
                SystemClock.elapsedRealtime().toInt(),
                Thread.activeCount(),
                1232642366, Process.myUid()
            ) as Bundle
        }

        /**
         * In this dispatch the key is the first argument and keyOffset the sixth, unlike the
         * connect-request class.
         */
        override fun getActionId(): Int {
            // 700964800 + (-700964797) = 3, the actionIdOf branch.
            return dispatch(
                700964800,
                arrayOf(this),
                Runtime.getRuntime().freeMemory().toInt(),
                Random().nextInt(),
                Process.myPid(),
                -700964797, Process.getStartElapsedRealtime().toInt()
            ) as Int

        }

        /**
         * 1867387826 + (-1867387822) = 4, which routes to payloadString in this class.
         */
        override fun toString(): String {
            return dispatch(
                1867387826,
                arrayOf(this),
                Process.myTid(),
                SystemClock.elapsedRealtime().toInt(),
                Process.myPid(),
                -1867387822, Process.myUid()
            ) as String

        }

        /**
         * The key pair sums to 0, which falls to the else branch and so to payloadHashCode.
         */
        override fun hashCode(): Int {
            return dispatch(
                172255666,
                arrayOf(this),
                Random().nextInt(),
                Thread.activeCount(),
                Thread.currentThread().priority,
                -172255666, Runtime.getRuntime().totalMemory().toInt()
            ) as Int

        }

        /**
         * 538388563 + (-538388562) = 1, which selects payloadEquals. The second array element
         * becomes args[1].
         */
        override fun equals(any: Any?): Boolean {
            return dispatch(
                538388563,
                arrayOf(this, any),
                Process.getStartElapsedRealtime().toInt(),
                Thread.activeCount(),
                Runtime.getRuntime().freeMemory().toInt(),
                -538388562, Process.getStartElapsedRealtime().toInt()
            ) as Boolean
        }


    }

}
