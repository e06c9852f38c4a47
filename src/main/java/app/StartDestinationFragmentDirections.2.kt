/*
 * Declares two navigation directions, one per action leaving the start destination, each holding
 * the action's resource id and one data value. Every overridden member (toString, hashCode,
 * arguments, actionId, equals) puts this, and for equals also the other object, into an array. It
 * then calls its companion's dispatch with two fixed key integers and several runtime values.
 * Dispatch folds these into a selector and runs one of five private implementations, which read
 * the instance through args[0]. Each implementation also rewrites the companion counters
 * branchSeed and branchState, which all instances of that class share.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.navigation.NavDirections
import io.weldaria.weldaria.sandbox.R
import java.io.Serializable
import java.util.Random

/**
 * Holds no state or members of its own; it only scopes the two directions classes, and each of
 * those keeps a fixed action id plus a single non-null data value.
 */
class StartDestinationFragmentDirections {

    /**
     * Directions for the transactions-list action. The data value is private and is only reached
     * by the companion implementations, through the instance cast from args[0].
     */
    internal class ActionStartDestinationFragmentToGetTransactionsListFragment(
        private val data: NavArguments.TransactionsListData
    ) : NavDirections {
        /**
         * Returned by actionId. It is the same resource constant for every instance, so equality
         * and hashing depend on data alone.
         */
        private val actionIdValue: Int = R.id.action_startDestinationFragment_to_getTransactionsListFragment

        /**
         * One companion serves every instance of this class, so the counters change on each call
         * from any instance, not per object.
         */
        companion object {
            // Counters that drive the opaque branch predicates below
            private var branchSeed: Int = 1
            /**
             * Each update stores value % 128. Kotlin's % keeps the sign of the dividend, so a
             * non-negative step yields 0..127 and a negative one yields -127..0.
             */
            private var branchState: Int = 0

            // Routes to one implementation, chosen by the key arguments mixed with runtime noise
            fun dispatch(
                noise1: Int,
                noise2: Int,
                key: Int,
                noise3: Int,
                noise4: Int,
                args: Array<Any?>,
                keyComplement: Int
            ): Any {
                // The masks are bitwise mixes of key, keyComplement and noise1. Together with the
                // weighted sums they feed only into selector. All Int products and squares wrap on
                // overflow, which is defined two's-complement behaviour in Kotlin, not an
                // exception.
                val keyInv = key.inv()
                val orMask = noise1.inv() or keyInv
                val andMask = keyComplement.inv() or orMask.inv()
                val mixMask = noise1 or keyInv
                val norMask = (orMask or keyComplement).inv()
                // The noise values change from call to call, so sum varies. Squaring it relies on
                // wrap-around rather than range checks.
                val sum = key + keyComplement + noise2 + 1075552530 * noise3 + -1519595880 * noise4
                val sumSquared = sum * sum
                val first = key * 251836610 + 257048825 + keyComplement * 251838484 + andMask * 937 + mixMask * -937 +
                        norMask * 937 + noise2 * 251837547 + noise3 * 1710852742 + noise4 * -1855850104 +
                        sumSquared * -1244921856
                val selector = -1050772794 * key - 1639710720 + -2116975300 * keyComplement + andMask * -533101253 +
                        533101253 * mixMask + -533101253 * norMask + -1583874048 * noise2 + -189792256 * noise3 +
                        1111490560 * noise4 + 1415839744 * sumSquared + first * first * -1300496384
                // Selector 1 runs actionIdImpl, 2 equalsImpl, 3 toStringImpl and 4 hashCodeImpl;
                // every other value, negatives included, runs argumentsImpl. Each caller casts the
                // Any result back, and that cast throws ClassCastException if a different
                // implementation answered.
                return when (selector) {
                    1 -> actionIdImpl(args)
                    2 -> equalsImpl(args)
                    3 -> toStringImpl(args)
                    4 -> hashCodeImpl(args)
                    else -> argumentsImpl(args)
                }
            }

            /**
             * Returns the instance's actionIdValue boxed as Any; the arithmetic only rewrites
             * branchState.
             */
            private fun actionIdImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                // (a and b) + (a or b) equals a + b, so step is seed + 0x57. With branchSeed 1
                // that gives 88, and branchState becomes 88.
                val step = (seed and 0x57) + (seed or 0x57)
                branchState = step % 128
                val parity = step % 2
                val actionId = directions.actionIdValue
                // (a xor b) + ((a and b) shl 1) is also a + b, so next is seed + 0x3c - 1. With
                // seed 1 that is 60, which replaces the earlier branchState write.
                val next = (seed xor 0x3c) + ((seed and 0x3c) shl 1) - 1
                branchState = next % 128
                val nextParity = next % 2
                return actionId
            }

            /**
             * Builds a fresh Bundle on every call with the data under the key "data". The
             * Parcelable test runs first, so a class implementing both interfaces is stored with
             * putParcelable.
             */
            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val bundle = Bundle()
                // Tests the declared class, not the runtime object, so every call takes the same
                // branch.
                if (Parcelable::class.java.isAssignableFrom(NavArguments.TransactionsListData::class.java)) {
                    val step = branchSeed + 15
                    branchState = step % 128
                    val parity = step % 2
                    val data = directions.data
                    if (parity != 0) {
                        throw NullPointerException()
                    }
                    // The class test above already established Parcelable, so this cast matches
                    // the branch condition.
                    bundle.putParcelable("data", data as Parcelable)
                    val seed = branchSeed
                    val low = seed and 9
                    val high = -(-((seed xor 9) or low))
                    // -(-x) is x, so high is seed or 9 and next is (seed and 9) + (seed or 9),
                    // that is seed + 9. With branchSeed 1, branchState becomes 10.
                    val next = (low and high) + (high or low)
                    branchState = next % 128
                    if (next % 2 != 0) {
                        val unusedQuotient = 4 / 2
                    }
                } else {
                    // Reached only when the class is not Parcelable. A class that is neither fails
                    // here with UnsupportedOperationException naming it, before the bundle is
                    // touched.
                    if (!Serializable::class.java.isAssignableFrom(NavArguments.TransactionsListData::class.java)) {
                        val className = NavArguments.TransactionsListData::class.java.name
                        throw UnsupportedOperationException(
                            className + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val step = branchState + 6
                    // step.inv() is -step - 1, so next is step - 1. With branchState 0, step is 6
                    // and branchSeed becomes 5.
                    val next = step.inv() + (step shl 1)
                    branchSeed = next % 128
                    val parity = next % 2
                    val data = directions.data
                    val serializable = data as Serializable
                    val check = branchState + 67
                    branchSeed = check % 128
                    if (check % 2 == 0) {
                        bundle.putSerializable("data", serializable)
                        throw NullPointerException()
                    }
                    // Uses the same "data" key as the Parcelable branch.
                    bundle.putSerializable("data", serializable)
                }
                val seed = branchState
                val flipped = seed xor 0x4b
                // (seed and k) or (seed xor k) is seed or k, and 2(seed or k) - (seed xor k) is
                // seed + k, so next is seed + 0x4b. With branchState 0, branchSeed becomes 75.
                val next = (((seed and 0x4b) or flipped) shl 1) - flipped
                branchSeed = next % 128
                val parity = next % 2
                return bundle
            }

            /**
             * The hash is only the data's hashCode, which matches equalsImpl comparing only data:
             * equal instances hash alike.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                // Twice (a or b) minus (a xor b) equals a + b, so step is seed + 0x3b.
                val step = ((seed or 0x3b) shl 1) - (seed xor 0x3b)
                branchState = step % 128
                val parity = step % 2
                val hash = directions.data.hashCode()
                val seed2 = branchSeed
                val low = seed2 and 0x77
                val doubled = ((seed2 xor 0x77) or low) shl 1
                val negated = -((seed2 or 0x77) and low.inv())
                // negated is -(seed2 xor 0x77), since (a or b) and not (a and b) is xor. So next
                // is 2(seed2 or 0x77) - (seed2 xor 0x77), that is seed2 + 0x77, or 120 when seed2
                // is 1.
                val next = (doubled and negated) + (negated or doubled)
                branchState = next % 128
                val nextParity = next % 2
                return hash
            }

            /**
             * Produces the class name followed by (data=, the data's own toString, and a closing
             * parenthesis.
             */
            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val data = directions.data
                val builder = StringBuilder("ActionStartDestinationFragmentToGetTransactionsListFragment(data=")
                val seed = branchSeed
                // The inv of -(a xor b) is (a xor b) - 1, and subtracting that and 1 leaves -(a
                // xor b). So step reduces to seed + 0x57.
                val step = (((seed xor 0x57) or (seed and 0x57)) shl 1) -
                        (-((seed.inv() and 0x57) or (seed and 0x57.inv()))).inv() - 1
                branchState = step % 128
                val parity = step % 2
                val text = builder.append(data).append(")").toString()
                val seed2 = branchState
                val low = seed2 and 0x21
                val mixed = (seed2 or 0x21) and low.inv()
                val doubled = -(-(low shl 1))
                // mixed is seed2 xor 0x21 and doubled is twice (seed2 and 0x21). The expression
                // equals mixed + doubled, which is seed2 + 0x21.
                val next = ((mixed or doubled) shl 1) - (mixed xor doubled)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Checks identity, then type, then data equality through data's equals. The action id
             * is never compared because it is the same constant for every instance.
             */
            private fun equalsImpl(args: Array<Any?>): Any {
                val notEqualResult = false
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val equalResult = true
                val other = args[1]
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                val low = seed and 0x65
                // step is (seed and 0x65) + (seed or 0x65), so seed + 0x65; with seed 1 the local
                // state is 102.
                val step = low + ((seed xor 0x65) or low)
                var state = step % 128
                branchState = state
                val parity = step % 2
                if (directions === other) {
                    state += 46
                    val next = state.inv() + (state shl 1)
                    branchSeed = next % 128
                    val nextParity = next % 2
                    return equalResult
                }
                // An is-check on null is false, so a null other takes this branch and yields
                // false. Past it, other is smart-cast, which lets otherDirections.data compile.
                if (other !is ActionStartDestinationFragmentToGetTransactionsListFragment) {
                    val mismatchStep = (seed and 0x5f) - (-(-(seed or 0x5f))).inv() - 1
                    branchState = mismatchStep % 128
                    val mismatchParity = mismatchStep % 2
                    val lowMask = seed and 0x27
                    val highMask = seed or 0x27
                    val next = ((lowMask or highMask) shl 1) - (lowMask xor highMask)
                    branchState = next % 128
                    val nextParity = next % 2
                    return false
                }
                val otherDirections = other
                val data = directions.data
                val otherData = otherDirections.data
                // The first part is state xor 0x23, and the subtracted inv term cancels to twice
                // (state and 0x23). So compareStep is state + 0x23.
                val compareStep = ((state and 0x23.inv()) or (state.inv() and 0x23)) -
                        (-(-((state and 0x23) shl 1))).inv() - 1
                branchSeed = compareStep % 128
                val compareParity = compareStep % 2
                // != calls data's equals, so equality is as deep as that class defines it.
                if (data != otherData) {
                    val seed2 = branchState
                    val next = ((seed2 and 0x67.inv()) or (seed2.inv() and 0x67)) + ((seed2 and 0x67) shl 1)
                    branchSeed = next % 128
                    return if (next % 2 == 0) true else notEqualResult
                }
                val seed3 = branchState
                val lowMask = seed3 and 0x55
                // next is (seed3 and 0x55) + (seed3 or 0x55), that is seed3 + 0x55.
                val next = lowMask + ((seed3 xor 0x55) or lowMask)
                branchSeed = next % 128
                val nextParity = next % 2
                return equalResult
            }
        }

        /**
         * Passes this alone, the fixed keys 1436699811 and -1436699808, and process and clock
         * values as noise, then casts the result to String.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            return dispatch(
                android.os.Process.myUid(), android.os.Process.getStartElapsedRealtime().toInt(),
                1436699811, android.os.Process.getElapsedCpuTime().toInt(), android.os.Process.myPid(), args,
                -1436699808
            ) as String
        }

        /**
         * Same call shape, with noise from process start times and the current thread id, cast to
         * Int.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            return dispatch(
                android.os.Process.getStartUptimeMillis().toInt(),
                android.os.Process.getStartElapsedRealtime().toInt(), 575810781,
                android.os.Process.getStartElapsedRealtime().toInt(), Thread.currentThread().id.toInt(), args,
                -575810777
            ) as Int
        }

        /**
         * Built again on every read, so callers get a new Bundle each time. Its noise includes
         * Random().nextInt(), so no two reads pass the same inputs.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                return dispatch(
                    Random().nextInt(), android.os.Process.getStartElapsedRealtime().toInt(),
                    -329312411, Runtime.getRuntime().totalMemory().toInt(), android.os.Process.myUid(), args, 329312411
                ) as Bundle
            }

        /**
         * Noise here comes from the current thread's id and priority, the active thread count and
         * the process start time.
         */
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                return dispatch(
                    Thread.currentThread().id.toInt(), Thread.currentThread().priority,
                    -221636891, Thread.activeCount(), android.os.Process.getStartElapsedRealtime().toInt(), args,
                    221636892
                ) as Int
            }

        /**
         * The only member passing two array elements; equalsImpl reads the compared object from
         * args[1].
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            return dispatch(
                Runtime.getRuntime().maxMemory().toInt(),
                android.os.Process.getElapsedCpuTime().toInt(), -1777643516, SystemClock.elapsedRealtime().toInt(),
                SystemClock.elapsedRealtime().toInt(), args, 1777643518
            ) as Boolean
        }
    }

    /**
     * Directions for the jwt login action, with the same structure as the first class. Its
     * companion keeps its own branchSeed and branchState, separate from the first class's.
     */
    internal class ActionStartDestinationFragmentToJwtLoginFragment(
        private val data: NavArguments.AuthArguments.JwtLoginData
    ) : NavDirections {
        private val actionIdValue: Int = R.id.action_startDestinationFragment_to_jwtLoginFragment

        companion object {
            // Counters that drive the opaque branch predicates below
            private var branchSeed: Int = 1
            private var branchState: Int = 0

            // Routes to one implementation, chosen by the key arguments mixed with runtime noise
            fun dispatch(
                key: Int,
                noise1: Int,
                args: Array<Any?>,
                keyComplement: Int,
                noise2: Int,
                noise3: Int,
                noise4: Int
            ): Any {
                // Parameters come in a different order than in the first class: key first and args
                // third. Callers must match it, since swapped Int noise arguments would still
                // compile.
                val complementInv = keyComplement.inv()
                val noiseInv = noise4.inv()
                val andMask = (complementInv or noiseInv).inv() or (complementInv or key).inv() or (noiseInv or key).inv()
                val norMask = (noise4 or complementInv).inv()
                val mixMask = key or norMask or (noiseInv or keyComplement).inv()
                val sum = key + keyComplement + noise2 + -393945980 * noise3 + 1728320405 * noise1
                val sumSquared = sum * sum
                val first = key * -252835662 - 192251156 + keyComplement * -252834676 + andMask * -493 + norMask * -493 +
                        mixMask * 493 + noise2 * -252835169 + noise3 * 1574575612 + noise1 * 147979147 +
                        sumSquared * -1426456576
                val selector = -1552544754 * key + 1566572544 + -1100352524 * keyComplement + andMask * -226096115 +
                        -226096115 * norMask + 226096115 * mixMask + -1326448640 * noise2 + 2076180480 * noise3 +
                        -877658112 * noise1 + 214302720 * sumSquared + first * first * 2075787264
                // This table differs from the first class: 1 is hashCode, 2 actionId, 3 toString,
                // 4 equals, and anything else is arguments.
                return when (selector) {
                    1 -> hashCodeImpl(args)
                    2 -> actionIdImpl(args)
                    3 -> toStringImpl(args)
                    4 -> equalsImpl(args)
                    else -> argumentsImpl(args)
                }
            }

            private fun actionIdImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                val doubled = ((seed xor 0x59) or (seed and 0x59)) shl 1
                val negated = -((seed and 0x59.inv()) or (seed.inv() and 0x59))
                // doubled plus negated is 2(seed or 0x59) - (seed xor 0x59), and the outer
                // expression equals that sum, so step is seed + 0x59.
                val step = ((doubled or negated) shl 1) - (doubled xor negated)
                branchState = step % 128
                val parity = step % 2
                val actionId = directions.actionIdValue
                val low = seed and 0x13
                // next is (seed and 0x13) + (seed or 0x13), that is seed + 0x13. It uses the
                // original seed, not step.
                val next = low + ((seed xor 0x13) or low)
                branchState = next % 128
                if (next % 2 != 0) {
                    val unusedQuotient = 56 / 0
                    return actionId
                }
                return actionId
            }

            /**
             * Same Bundle rules as the first class: Parcelable is preferred, Serializable is the
             * fallback, and the key is "data".
             */
            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavArguments.AuthArguments.JwtLoginData::class.java)) {
                    val seed = branchState
                    val low = seed and 0x29
                    // (seed or k) and not low is seed xor k, and subtracting (low shl 1).inv()
                    // plus 1 adds twice low. So step is seed + 0x29, or 41 when branchState is 0.
                    val step = ((seed or 0x29) and low.inv()) - (low shl 1).inv() - 1
                    branchSeed = step % 128
                    val parity = step % 2
                    val data = directions.data
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                    bundle.putParcelable("data", data as Parcelable)
                    val seed2 = branchSeed
                    val low2 = seed2 and 0xb
                    val doubled = ((seed2 xor 0xb) or low2) shl 1
                    val negated = -((seed2 or 0xb) and low2.inv())
                    // doubled is 2(seed2 or 0xb) and negated is -(seed2 xor 0xb), so next is seed2
                    // + 0xb.
                    val next = (doubled and negated) + (negated or doubled)
                    branchState = next % 128
                    val nextParity = next % 2
                } else {
                    // Fails with UnsupportedOperationException naming the class when it implements
                    // neither interface.
                    if (!Serializable::class.java.isAssignableFrom(NavArguments.AuthArguments.JwtLoginData::class.java)) {
                        val className = NavArguments.AuthArguments.JwtLoginData::class.java.name
                        throw UnsupportedOperationException(
                            className + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val seed = branchState
                    val low = seed and 0x61
                    val step = ((seed or 0x61) and low.inv()) - (low shl 1).inv() - 1
                    branchSeed = step % 128
                    val parity = step % 2
                    val data = directions.data
                    val seed2 = branchSeed
                    val low2 = seed2 and 9
                    // The double negation cancels, and subtracting the inv of x plus 1 adds x. So
                    // next is (seed2 and 9) + (seed2 or 9), that is seed2 + 9.
                    val next = low2 - (-(-((seed2 xor 9) or low2))).inv() - 1
                    branchState = next % 128
                    val nextParity = next % 2
                    bundle.putSerializable("data", data as Serializable)
                    val finalStep = branchState + 57
                    branchSeed = finalStep % 128
                    val finalParity = finalStep % 2
                }
                val seed = branchSeed
                val flipped = seed xor 0x19
                val doubledLow = (seed and 0x19) shl 1
                // flipped is seed xor 0x19 and doubledLow is twice (seed and 0x19), and the
                // expression sums them, so next is seed + 0x19.
                val next = ((flipped or doubledLow) shl 1) - (doubledLow xor flipped)
                branchState = next % 128
                val parity = next % 2
                return bundle
            }

            /**
             * Same equality rules as the first class: identity, then type, then data. A null other
             * fails the is-check and takes the false path.
             */
            private fun equalsImpl(args: Array<Any?>): Any {
                val notEqualResult = false
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val equalResult = true
                val other = args[1]
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                val step = seed + 25
                val state = step % 128
                branchState = state
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                if (directions === other) {
                    val flipped = state xor 0x79
                    // The subtracted term cancels to -flipped, giving 2(state or 0x79) - (state
                    // xor 0x79), that is state + 0x79.
                    val next = (((state and 0x79) or flipped) shl 1) - (-flipped).inv() - 1
                    branchSeed = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    return equalResult
                }
                if (other !is ActionStartDestinationFragmentToJwtLoginFragment) {
                    val doubled = (seed or 0x5b) shl 1
                    val negated = -(seed xor 0x5b)
                    // doubled plus negated is seed + 0x5b.
                    val next = ((doubled or negated) shl 1) - (doubled xor negated)
                    branchState = next % 128
                    val parity = next % 2
                    val lowMask = seed and 0x67
                    val highMask = -(-(seed or 0x67))
                    // (a xor b) + 2(a and b) is a + b, so finalStep is (seed and 0x67) + (seed or
                    // 0x67), that is seed + 0x67.
                    val finalStep = (lowMask xor highMask) + ((lowMask and highMask) shl 1)
                    branchState = finalStep % 128
                    if (finalStep % 2 != 0) {
                        val unusedQuotient = 29 / 0
                    }
                    return notEqualResult
                }
                val otherDirections = other
                // Only data is compared, through its equals; the action id is the same constant
                // for every instance.
                if (directions.data != otherDirections.data) {
                    val seed2 = branchSeed
                    val highMask = seed2 or 1
                    // not (seed2 and 1) and (seed2 or 1) is seed2 xor 1, so mismatchStep is
                    // 2(seed2 or 1) - (seed2 xor 1), that is seed2 + 1.
                    val mismatchStep = (highMask shl 1) - (-((seed2 and 1).inv() and highMask)).inv() - 1
                    val mismatchState = mismatchStep % 128
                    branchState = mismatchState
                    val mismatchParity = mismatchStep % 2
                    val next = ((mismatchState or 0x19) shl 1) - (mismatchState xor 0x19)
                    branchSeed = next % 128
                    val nextParity = next % 2
                    return notEqualResult
                }
                val seed3 = branchState
                val lowMask = seed3 and 0x2f
                val highMask = -(-((seed3 xor 0x2f) or lowMask))
                // next is (seed3 and 0x2f) + (seed3 or 0x2f), that is seed3 + 0x2f.
                val next = (lowMask xor highMask) + ((highMask and lowMask) shl 1)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return equalResult
            }

            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val data = directions.data
                val builder = StringBuilder("ActionStartDestinationFragmentToJwtLoginFragment(data=")
                val seed = branchState
                // step is seed + 0x30, and next is step - 1, so seed + 0x2f.
                val step = ((seed or 0x30) shl 1) - (seed xor 0x30)
                val next = step.inv() + (step shl 1)
                branchSeed = next % 128
                val parity = next % 2
                val text = builder.append(data).append(")").toString()
                val seed2 = branchState
                // The expression is twice (seed2 or 0x17) minus (seed2 xor 0x17), that is seed2 +
                // 0x17.
                val finalStep = (((seed2 xor 0x17) or (seed2 and 0x17)) shl 1) -
                        ((seed2.inv() and 0x17) or (seed2 and 0x17.inv()))
                branchSeed = finalStep % 128
                if (finalStep % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Returns the data's hashCode alone, consistent with equalsImpl comparing only data.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val step = branchSeed + 79
                branchState = step % 128
                val parity = step % 2
                val hash = directions.data.hashCode()
                val seed = branchState
                // The first part is seed xor 0x21, plus twice (seed and 0x21), so next is seed +
                // 0x21.
                val next = ((seed and 0x21.inv()) or (seed.inv() and 0x21)) + ((seed and 0x21) shl 1)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return hash
            }
        }

        /**
         * nextInt(431766739) returns 0 up to but not including that bound. The locals are read
         * before dispatch, so the runtime is queried in a fixed order.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val noise = Random().nextInt(431766739)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(
                485556824, Runtime.getRuntime().freeMemory().toInt(), args, -485556821, totalMemory, threadId,
                noise
            ) as String
        }

        /**
         * Reads the uptime, thread id and myTid into locals, then passes myTid again from a second
         * call.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val myTid = android.os.Process.myTid()
            return dispatch(134003220, android.os.Process.myTid(), args, -134003219, threadId, myTid, uptime) as Int
        }

        /**
         * Builds a fresh Bundle each read, with noise from free memory, thread priority, uid and
         * tid.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val myTid = android.os.Process.myTid()
                val priority = Thread.currentThread().priority
                val myUid = android.os.Process.myUid()
                return dispatch(
                    476388275, Runtime.getRuntime().freeMemory().toInt(), args, -476388275, priority,
                    myUid, myTid
                ) as Bundle
            }

        /**
         * Noise comes from process start time, elapsed realtime and the runtime's total and max
         * memory.
         */
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(
                    236381279, android.os.Process.getStartElapsedRealtime().toInt(), args, -236381277,
                    elapsed, totalMemory, maxMemory
                ) as Int
            }

        /**
         * Reads elapsedRealtime twice, so the two noise values can differ by a tick; args carries
         * this and other for equalsImpl.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val elapsedFirst = SystemClock.elapsedRealtime().toInt()
            val elapsedSecond = SystemClock.elapsedRealtime().toInt()
            val myUid = android.os.Process.myUid()
            return dispatch(
                2131165104, Runtime.getRuntime().totalMemory().toInt(), args, -2131165100, elapsedSecond,
                myUid, elapsedFirst
            ) as Boolean
        }
    }
}
