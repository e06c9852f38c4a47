/*
 * Builds the NavDirections object for each navigation action that leaves the start destination.
 * Each nested class pairs one action id from R.id with the Bundle the target destination reads. In
 * the first five classes, every public member (actionId, arguments, equals, hashCode, toString)
 * puts the receiver, and for equals the other object, into an array. It passes that array to its
 * companion dispatch, together with a fixed key pair and runtime readings such as thread ids,
 * memory sizes and clock values; dispatch then computes a selector and calls one private
 * implementation. Those implementations also step two Int counters kept in the companion, which
 * every instance and every calling thread share. The reversal and session classes compute their
 * members directly.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random
import io.weldaria.weldaria.sandbox.R
import navargs.TransactionsList
import o.NavigationArgs
import o.ReconciliationData
import o.SessionModels


/**
 * Navigation directions from the start destination, one nested class an action. Most carry their
 * payload in the bundle under the key "data".
 */
class StartDestinationFragmentDirections {

    /**
     * Action to the get-transaction-by-uuid destination. parentMenu is the only constructor value,
     * so the bundle, equals, hashCode and toString all depend on it alone, while actionId reads
     * actionIdValue.
     */
    class ActionStartDestinationFragmentToGetTransactionByUuidFragment(private val parentMenu: NavigationArgs.TransactionUuid) : NavDirections {
        override val actionId: Int
            get() {
                // Index 0 holds the receiver; every implementation behind dispatch casts args[0]
                // back to this class, so the array must start with this.
                val args = arrayOf<Any?>(this)
                val myTid = android.os.Process.myTid()
                val i = Runtime.getRuntime().totalMemory().toInt()
                // Argument order is key, args, keyOffset, then four runtime values. Only key and
                // keyOffset are fixed for this member; the thread id, total memory and random
                // number change per call. The as Int cast needs dispatch to return an Int.
                return dispatch(717063547, args, -717063546, myTid, Random().nextInt(1415829291), Thread.currentThread().id.toInt(), i) as Int
            }

        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val myPid = android.os.Process.myPid()
                val nextInt = Random().nextInt(1836766995)
                // Same call shape as actionId with its own fixed key pair; process id, free
                // memory, thread count and a random number fill the varying slots, and the result
                // must be a Bundle for the cast to succeed.
                return dispatch(-1287012531, args, 1287012531, myPid, Runtime.getRuntime().freeMemory().toInt(), Thread.activeCount(), nextInt) as Bundle
            }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val myTid = android.os.Process.myTid()
            val uptime = android.os.Process.getStartUptimeMillis().toInt()
            // Fixed key pair -1319167244 and 1319167248; the remaining slots take the thread id,
            // thread count and process start uptime twice, once inline and once through uptime.
            return dispatch(-1319167244, args, 1319167248, myTid, Thread.activeCount(), android.os.Process.getStartUptimeMillis().toInt(), uptime) as Int
        }

        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val startTime = android.os.Process.getStartElapsedRealtime().toInt()
            // The fixed key pair is passed with CPU time, maximum memory twice and process start
            // realtime; the cast requires a String back.
            return dispatch(1773151497, args, -1773151494, cpuTime, Runtime.getRuntime().maxMemory().toInt(), Runtime.getRuntime().maxMemory().toInt(), startTime) as String
        }

        override fun equals(other: Any?): Boolean {
            // equals is the only member whose array has two entries, so the implementation it
            // reaches can read other from args[1].
            val args = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt(1611620125)
            val activeCount = Thread.activeCount()
            return dispatch(523504141, args, -523504139, nextInt, android.os.Process.myPid(), SystemClock.uptimeMillis().toInt(), activeCount) as Boolean
        }

        /**
         * Set by the property initializer during construction. The overrides above are getters
         * without backing fields, so the initializer has run before any of them can read this
         * value.
         */
        private val actionIdValue = R.id.action_startDestinationFragment_to_getTransactionByUuidFragment

        companion object {
            /**
             * ecbState and cbcState start at 0 and 1, and each implementation reads one and writes
             * the other. They are companion fields, so every instance of this class and every
             * calling thread shares them, and results of % 128 stay in 0..127 while the sums stay
             * non-negative.
             */
            private var ecbState = 0
            private var cbcState = 1

            // Routes to the member implementation selected by the combined key arguments.
            @JvmStatic
            fun dispatch(key: Int, args: Array<Any?>, keyOffset: Int, salt: Int, pepper: Int, grain: Int, spice: Int): Any {
                // maskLow, maskMid and maskHigh are bitwise combinations of key, keyOffset and
                // salt only; pepper, grain and spice never enter them.
                val notOffset = keyOffset.inv()
                val notOffsetOrKey = notOffset or key
                val maskLow = (notOffsetOrKey or salt).inv()
                val maskMid = salt.inv() or (key.inv() or keyOffset).inv()
                val maskHigh = (salt or key).inv() or ((notOffset or salt).inv() or notOffsetOrKey.inv())
                // noise combines all seven inputs linearly; its square then feeds both firstPass
                // and selector, so each runtime value reaches the selector through this term.
                val noise = keyOffset + key + spice + -953487067 * pepper + -1992133889 * grain
                val noiseSquared = noise * noise
                // firstPass is a weighted sum of every input, the masks and noiseSquared, computed
                // with wrapping Int multiplication; selector uses firstPass squared as its last
                // term.
                val firstPass = keyOffset * 272661978 - 2115615402 + key * 272662804 + maskLow * 413 + maskMid * -413 + maskHigh * 413 + spice * 272662391 +
                        pepper * 2077717299 + grain * 1957688713 + noiseSquared * 166854656
                val selector = 1737059190 * keyOffset + 1765277696 + 1051104396 * key + maskLow * -342977397 + 342977397 * maskMid +
                        -342977397 * maskHigh + 1394081792 * spice + -1703411712 * pepper + 1961361408 * grain + 907935744 * noiseSquared +
                        firstPass * firstPass * -213778432
                // A plain when on the computed Int. Each branch returns Any, and the calling
                // member casts it to its own type.
                return when (selector) {
                    1 -> actionIdImpl(args)
                    2 -> equalsImpl(args)
                    3 -> toStringImpl(args)
                    4 -> hashCodeImpl(args)
                    else -> argumentsImpl(args)
                }
            }

            /**
             * Returns directions.actionIdValue unchanged; the surrounding arithmetic only advances
             * the shared counters, reading ecbState and writing cbcState, then the reverse.
             */
            private fun actionIdImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val ecb = ecbState
                // left is 2*(ecb or 0x4f) and right is -(ecb xor 0x4f). Since a + b = 2*(a or b) -
                // (a xor b), and (x and y) + (x or y) = x + y on the next line, sum equals ecb +
                // 0x4f. From ecbState 0 this gives 79, so cbcState becomes 79.
                val left = ((ecb xor 0x4f) or (ecb and 0x4f)) shl 1
                val right = -((ecb.inv() and 0x4f) or (ecb and 0x4f.inv()))
                val sum = (left and right) + (right or left)
                val next = sum % 128
                cbcState = next
                val parity = sum % 2
                val id = directions.actionIdValue
                val low = next and 0x49
                // mixed is next or 0x49, and the shift-and-subtract on the next line again reduces
                // to a plain sum, next + 0x49. From 79 that is 152, so ecbState becomes 152 % 128
                // = 24.
                val mixed = -(-((next xor 0x49) or low))
                val stepped = ((low or mixed) shl 1) - (mixed xor low)
                ecbState = stepped % 128
                val steppedParity = stepped % 2
                return id
            }

            /**
             * Builds the argument Bundle under key "data". It uses putParcelable when
             * NavigationArgs.TransactionUuid implements Parcelable, otherwise putSerializable when
             * it implements Serializable, and otherwise throws UnsupportedOperationException
             * naming the class. A new Bundle is created on every call.
             */
            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val bundle = Bundle()
                // Starting from cbcState 1, firstStep is 62, so ecbState becomes 62 and the even
                // value selects the else branch below.
                val firstStep = cbcState + 61
                ecbState = firstStep % 128
                val isParcelable: Boolean
                if (firstStep % 2 != 0) {
                    // isAssignableFrom checks the declared class, not the runtime value, so the
                    // choice between Parcelable and Serializable is the same for every instance.
                    val assignable = Parcelable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)
                    val trap = 70 / 0
                    isParcelable = assignable
                } else {
                    isParcelable = Parcelable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)
                }
                if (isParcelable) {
                    val parentMenu = directions.parentMenu
                    val cbc = cbcState
                    // left is 2*(cbc or 0x49) and right is -(cbc xor 0x49). The
                    // xor-plus-shifted-and form on the next line equals ordinary addition, so sum
                    // is cbc + 0x49; from cbcState 1 it is 74, and ecbState becomes 74.
                    val left = (cbc or 0x49) shl 1
                    val right = -(cbc xor 0x49)
                    val sum = (left xor right) + ((right and left) shl 1)
                    ecbState = sum % 128
                    val parity = sum % 2
                    // The cast is sound on this path because the branch is taken only when the
                    // declared type is Parcelable.
                    bundle.putParcelable("data", parentMenu as Parcelable)
                    if (parity != 0) {
                        val trap = 41 / 0
                    }
                } else {
                    // Reached only when the type is not Parcelable; a type that is neither
                    // Parcelable nor Serializable stops here with the message built below.
                    if (!Serializable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)) {
                        val name = NavigationArgs.TransactionUuid::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    val cbc = cbcState
                    // 2*(cbc or 0x46) - (cbc xor 0x46) is cbc + 0x46, and subtracting 1 gives cbc
                    // + 69. From cbcState 1 the result is 70.
                    val step = ((cbc or 0x46) shl 1) - (cbc xor 0x46) - 1
                    ecbState = step % 128
                    val stepParity = step % 2
                    val parentMenu = directions.parentMenu
                    val cbcNow = cbcState
                    // ((cbcNow xor 0x19) or low) is cbcNow or 0x19, and right is -(cbcNow xor
                    // 0x19), so sum is cbcNow + 0x19. From 1 it is 26, which is even, so execution
                    // skips the block and reaches the putSerializable below.
                    val low = cbcNow and 0x19
                    val left = ((cbcNow xor 0x19) or low) shl 1
                    val right = -((cbcNow or 0x19) and low.inv())
                    val sum = (left xor right) + ((right and left) shl 1)
                    ecbState = sum % 128
                    if (sum % 2 != 0) {
                        bundle.putSerializable("data", parentMenu as Serializable)
                        throw NullPointerException()
                    }
                    bundle.putSerializable("data", parentMenu as Serializable)
                }
                // Derives two Ints, one from free memory and one from process start realtime,
                // through masks, wrapping multiplies by 191 and by -502 and 502, and additions
                // written in bitwise form. If the memory-derived value is larger, the method
                // throws NullPointerException instead of returning the bundle.
                val freeMem = Runtime.getRuntime().freeMemory().toInt()
                val memMasked = ((freeMem.inv() and 0x150210af) or (0xeafdef50.toInt() and freeMem) or (0x150210af and freeMem)).inv()
                val memMixed = (memMasked.inv() and 0x3a6e4d69) or (0xc591b296.toInt() and memMasked)
                val memLow = memMasked and 0x3a6e4d69
                val memProduct = -(-(((memLow and memMixed) or (memMixed xor memLow)) * 191))
                val memAnd = 0x63af1011 and memProduct
                val memOr = (memProduct xor 0x63af1011) or memAnd
                // (x xor y) + ((x and y) shl 1) is the same as x + y, so memSum is memAnd + memOr
                // with Int wraparound. The same pattern produces memTotal and the right side of
                // the final comparison.
                val memSum = (memAnd xor memOr) + ((memOr and memAnd) shl 1)
                val memInverted = freeMem.inv()
                val memInvertedLow = memInverted and 0x150210af
                val memInvertedMasked = (((memInverted or 0x150210af) and memInvertedLow.inv()) or memInvertedLow).inv()
                val memInvertedMixed = (memInvertedMasked.inv() and 0x2a6c4d40) or (0xd593b2bf.toInt() and memInvertedMasked)
                val memInvertedHigh = memInvertedMasked and 0x2a6c4d40
                // ((h and m) or (m xor h)) equals h or m, so the product is (memInvertedHigh or
                // memInvertedMixed) * 191, which wraps on overflow.
                val memInvertedProduct = ((memInvertedHigh and memInvertedMixed) or (memInvertedMixed xor memInvertedHigh)) * 191
                val memTotal = (memSum xor memInvertedProduct) + ((memInvertedProduct and memSum) shl 1)
                val startTime = android.os.Process.getStartElapsedRealtime().toInt()
                val startInverted = startTime.inv()
                val startCleared = startTime.inv() and (startInverted or startTime)
                val startMasked = ((startCleared and 0x983fc471.toInt()) or (0x983fc471.toInt() xor startCleared)).inv() or 0x6001280
                val startAnd = 0x77d4bb9f and startTime
                val startOr = (0x77d4bb9f xor startTime) or startAnd
                val startOrInverted = (startOr or startOr.inv()) and startOr.inv()
                val startMixed = (startOrInverted.inv() and startMasked) or (startMasked.inv() and startOrInverted)
                val startCommon = startMasked and startOrInverted
                val startProduct = ((startCommon and startMixed) or (startMixed xor startCommon)) * -502
                // The shift-and-subtract form is again a sum in disguise; with the bitwise
                // identities it amounts to a combination of 0x41f9151f and startProduct.
                val startShifted = (((0x41f9151f xor startProduct) or (0x41f9151f and startProduct)) shl 1) -
                        (-((startProduct and 0xbe06eae0.toInt()) or (0x41f9151f and startProduct.inv()))).inv() - 1
                val invertedXor = 0x983fc471.toInt() xor startInverted
                val invertedAnd = startInverted and 0x983fc471.toInt()
                val invertedCombined = (invertedXor and invertedAnd) or (invertedXor xor invertedAnd)
                val invertedLow = invertedCombined and 0x16149291
                val invertedMasked = (invertedCombined or 0x16149291) and invertedLow.inv()
                val invertedNegated = ((invertedMasked and invertedLow) or (invertedMasked xor invertedLow)).inv()
                val startUnion = ((startTime or 0x77d4bb9f) and startAnd.inv()) or startAnd
                val startUnionInverted = (startUnion or startUnion.inv()) and startUnion.inv()
                val startSecondProduct = ((startUnionInverted and invertedNegated) or (invertedNegated xor startUnionInverted)) * 502
                val startXor = startShifted xor startSecondProduct
                val startCarry = (startSecondProduct and startShifted) shl 1
                // Both sides are sums in the xor-plus-carry form. The comparison is a signed Int
                // comparison, so wraparound in either value affects which side is larger.
                if (memTotal > (startXor xor startCarry) + ((startCarry and startXor) shl 1)) {
                    throw NullPointerException()
                }
                return bundle
            }

            /**
             * Returns parentMenu.hashCode(), so two directions whose parentMenu values are equal
             * hash alike, in line with equalsImpl comparing parentMenu.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val ecb = ecbState
                // (ecb and 0x17) + (ecb or 0x17) equals ecb + 0x17. From ecbState 0, step is 23
                // and cbcState becomes 23.
                val step = (ecb and 0x17) + (ecb or 0x17)
                cbcState = step % 128
                val parity = step % 2
                val hash = directions.parentMenu.hashCode()
                if (parity == 0) {
                    val trap = 87 / 0
                }
                val ecbNow = ecbState
                // Same identity with 0x1f, so cbcState becomes ecbState + 31 modulo 128, which
                // overwrites the value stored above.
                val nextStep = (ecbNow and 0x1f) + (ecbNow or 0x1f)
                cbcState = nextStep % 128
                val nextParity = nextStep % 2
                return hash
            }

            /**
             * Produces the class name, "(data=", parentMenu's toString and ")";
             * StringBuilder.append(Any?) writes "null" for a null value.
             */
            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val parentMenu = directions.parentMenu
                val builder = StringBuilder("ActionStartDestinationFragmentToGetTransactionByUuidFragment(data=")
                // ~y is -y - 1, so -2 - ~(cbcState + 88) is cbcState + 87. From cbcState 1,
                // ecbState becomes 88.
                val step = -2 - (cbcState + 88).inv()
                ecbState = step % 128
                val parity = step % 2
                val text = builder.append(parentMenu).append(")").toString()
                // cbcState becomes ecbState + 83 modulo 128; from 88 that is 171 % 128 = 43.
                val nextStep = ecbState + 83
                cbcState = nextStep % 128
                val nextParity = nextStep % 2
                return text
            }

            /**
             * Checks identity first, then the exact type, then parentMenu through !=, which calls
             * its equals. A null other fails the is check and returns false.
             */
            private fun equalsImpl(args: Array<Any?>): Any {
                val falseResult: Boolean = false
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val trueResult: Boolean = true
                val other = args[1]
                val otherObject: Any? = other
                val zero = 2 % 2
                val ecb = ecbState
                // cbcState becomes ecbState + 55 modulo 128; next keeps that value for the
                // type-mismatch path below.
                val step = ecb + 55
                val next = step % 128
                cbcState = next
                val parity = step % 2
                if (directions === other) {
                    // (ecb xor 0x11) + ((ecb and 0x11) shl 1) is ecb + 0x11; from ecbState 0 it
                    // stores 17 in cbcState.
                    val sameStep = (ecb xor 0x11) + ((ecb and 0x11) shl 1)
                    cbcState = sameStep % 128
                    val sameParity = sameStep % 2
                    return trueResult
                }
                if (other !is ActionStartDestinationFragmentToGetTransactionByUuidFragment) {
                    val low = next and 0x43
                    // -(-x) is x and ~x is -x - 1, so typeStep is (next and 0x43) + (next or 0x43)
                    // = next + 0x43.
                    val typeStep = low - (-(-((next xor 0x43) or low))).inv() - 1
                    ecbState = typeStep % 128
                    val typeParity = typeStep % 2
                    return falseResult
                }
                // After the is check, Kotlin smart-casts other, so otherDirections reads
                // parentMenu without an explicit cast.
                val otherDirections = other
                val parentMenu = directions.parentMenu
                val otherParentMenu = otherDirections.parentMenu
                // Same pattern as in actionIdImpl, with 0x43: sum is ecb + 0x43, and cbcState
                // becomes that value modulo 128.
                val left = ((ecb xor 0x43) or (ecb and 0x43)) shl 1
                val right = -((ecb.inv() and 0x43) or (ecb and 0x43.inv()))
                val sum = (left xor right) + ((right and left) shl 1)
                cbcState = sum % 128
                val sumParity = sum % 2
                if (parentMenu != otherParentMenu) {
                    val differStep = cbcState + 55
                    ecbState = differStep % 128
                    val differParity = differStep % 2
                    return falseResult
                }
                val cbc = cbcState
                val low = cbc and 0x11
                val mixed = (cbc xor 0x11) or low
                // low is cbc and 0x11, and mixed is cbc or 0x11, so finalStep is cbc + 0x11.
                val finalStep = (low and mixed) + (mixed or low)
                ecbState = finalStep % 128
                if (finalStep % 2 != 0) {
                    val trap = 71 / 0
                }
                return trueResult
            }
        }
    }

    /**
     * Action to the transactions-list destination. It carries TransactionsList.Data and is
     * internal to the module. Its companion has its own counters and its own dispatch argument
     * order: two runtime values, the key, two more runtime values, args, then the key's partner.
     */
    internal class ActionStartDestinationFragmentToGetTransactionsListFragment(
        private val data: TransactionsList.Data
    ) : NavDirections {
        private val actionIdValue: Int = R.id.action_startDestinationFragment_to_getTransactionsListFragment

        companion object {
            // Counters that drive the opaque branch predicates below
            private var branchSeed: Int = 1
            /**
             * branchSeed and branchState start at 1 and 0 and are shared by every instance of this
             * class; each implementation reads one of them and stores a sum modulo 128 into the
             * other.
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
                // The masks use only noise1, key and keyComplement. noise2, noise3 and noise4
                // enter through sum and its square, and first is squared again in selector, with
                // all products wrapping on overflow.
                val keyInv = key.inv()
                val orMask = noise1.inv() or keyInv
                val andMask = keyComplement.inv() or orMask.inv()
                val mixMask = noise1 or keyInv
                val norMask = (orMask or keyComplement).inv()
                val sum = key + keyComplement + noise2 + 1075552530 * noise3 + -1519595880 * noise4
                val sumSquared = sum * sum
                val first = key * 251836610 + 257048825 + keyComplement * 251838484 + andMask * 937 + mixMask * -937 +
                        norMask * 937 + noise2 * 251837547 + noise3 * 1710852742 + noise4 * -1855850104 +
                        sumSquared * -1244921856
                val selector = -1050772794 * key - 1639710720 + -2116975300 * keyComplement + andMask * -533101253 +
                        533101253 * mixMask + -533101253 * norMask + -1583874048 * noise2 + -189792256 * noise3 +
                        1111490560 * noise4 + 1415839744 * sumSquared + first * first * -1300496384
                // Selector 1 to 4 map to actionId, equals, toString and hashCode; any other value
                // builds the argument bundle.
                return when (selector) {
                    1 -> actionIdImpl(args)
                    2 -> equalsImpl(args)
                    3 -> toStringImpl(args)
                    4 -> hashCodeImpl(args)
                    else -> argumentsImpl(args)
                }
            }

            private fun actionIdImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                // (seed and 0x57) + (seed or 0x57) is seed + 0x57; from branchSeed 1, branchState
                // becomes 88.
                val step = (seed and 0x57) + (seed or 0x57)
                branchState = step % 128
                val parity = step % 2
                val actionId = directions.actionIdValue
                // The xor-plus-shifted-and sum is seed + 0x3c, and subtracting 1 gives seed + 59.
                // From 1 that is 60, which replaces the 88 stored two lines up.
                val next = (seed xor 0x3c) + ((seed and 0x3c) shl 1) - 1
                branchState = next % 128
                val nextParity = next % 2
                return actionId
            }

            /**
             * Stores directions.data under "data". It chooses Parcelable first, then Serializable,
             * and throws UnsupportedOperationException for a type that implements neither; the
             * type test uses the declared class TransactionsList.Data.
             */
            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TransactionsList.Data::class.java)) {
                    // From branchSeed 1, step is 16, so branchState is 16 and the even parity lets
                    // the put below run.
                    val step = branchSeed + 15
                    branchState = step % 128
                    val parity = step % 2
                    val data = directions.data
                    if (parity != 0) {
                        throw NullPointerException()
                    }
                    bundle.putParcelable("data", data as Parcelable)
                    val seed = branchSeed
                    // high is seed or 9, since -(-x) is x, and low + high is seed + 9; branchState
                    // becomes that value modulo 128.
                    val low = seed and 9
                    val high = -(-((seed xor 9) or low))
                    val next = (low and high) + (high or low)
                    branchState = next % 128
                    if (next % 2 != 0) {
                        val unusedQuotient = 4 / 2
                    }
                } else {
                    if (!Serializable::class.java.isAssignableFrom(TransactionsList.Data::class.java)) {
                        val className = TransactionsList.Data::class.java.name
                        throw UnsupportedOperationException(
                            className + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // ~step + (step shl 1) is step - 1, so branchSeed becomes branchState + 5
                    // modulo 128.
                    val step = branchState + 6
                    val next = step.inv() + (step shl 1)
                    branchSeed = next % 128
                    val parity = next % 2
                    val data = directions.data
                    val serializable = data as Serializable
                    // branchSeed becomes branchState + 67 modulo 128; when branchState is even
                    // this sum is odd, and the put after the block runs.
                    val check = branchState + 67
                    branchSeed = check % 128
                    if (check % 2 == 0) {
                        bundle.putSerializable("data", serializable)
                        throw NullPointerException()
                    }
                    bundle.putSerializable("data", serializable)
                }
                // ((seed and 0x4b) or flipped) is seed or 0x4b, so next is 2*(seed or 0x4b) -
                // (seed xor 0x4b), which is seed + 0x4b.
                val seed = branchState
                val flipped = seed xor 0x4b
                val next = (((seed and 0x4b) or flipped) shl 1) - flipped
                branchSeed = next % 128
                val parity = next % 2
                return bundle
            }

            /**
             * Returns data.hashCode(), which matches equalsImpl comparing data.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                // 2*(seed or 0x3b) - (seed xor 0x3b) equals seed + 0x3b; from branchSeed 1,
                // branchState becomes 60.
                val step = ((seed or 0x3b) shl 1) - (seed xor 0x3b)
                branchState = step % 128
                val parity = step % 2
                val hash = directions.data.hashCode()
                val seed2 = branchSeed
                // doubled is 2*(seed2 or 0x77), negated is -(seed2 xor 0x77), and their sum is
                // seed2 + 0x77. branchState gets that value modulo 128, replacing the value stored
                // above.
                val low = seed2 and 0x77
                val doubled = ((seed2 xor 0x77) or low) shl 1
                val negated = -((seed2 or 0x77) and low.inv())
                val next = (doubled and negated) + (negated or doubled)
                branchState = next % 128
                val nextParity = next % 2
                return hash
            }

            /**
             * Returns the class name with "(data=", data's text and ")", and updates branchState
             * and then branchSeed around building it.
             */
            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val unusedRemainder = 2 % 2
                val data = directions.data
                val builder = StringBuilder("ActionStartDestinationFragmentToGetTransactionsListFragment(data=")
                val seed = branchSeed
                // ~(-z) is z - 1, so the expression collapses to 2*(seed or 0x57) - (seed xor
                // 0x57), which is seed + 0x57. From branchSeed 1, branchState becomes 88.
                val step = (((seed xor 0x57) or (seed and 0x57)) shl 1) -
                        (-((seed.inv() and 0x57) or (seed and 0x57.inv()))).inv() - 1
                branchState = step % 128
                val parity = step % 2
                val text = builder.append(data).append(")").toString()
                val seed2 = branchState
                // mixed is seed2 xor 0x21 and doubled is 2*(seed2 and 0x21), so next is seed2 +
                // 0x21. From 88 that is 121, which is odd.
                val low = seed2 and 0x21
                val mixed = (seed2 or 0x21) and low.inv()
                val doubled = -(-(low shl 1))
                val next = ((mixed or doubled) shl 1) - (mixed xor doubled)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Same reference returns true, and an object of another type, including null, returns
             * false. For two instances of this class the result depends on data compared with !=
             * together with the counter parity computed below.
             */
            private fun equalsImpl(args: Array<Any?>): Any {
                val notEqualResult = false
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionsListFragment
                val equalResult = true
                val other = args[1]
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                val low = seed and 0x65
                // low + ((seed xor 0x65) or low) is low + (seed or 0x65), which is seed + 0x65.
                // From branchSeed 1 this gives 102, and state holds that value.
                val step = low + ((seed xor 0x65) or low)
                var state = step % 128
                branchState = state
                val parity = step % 2
                if (directions === other) {
                    state += 46
                    // ~state + (state shl 1) is state - 1; with the += 46 above, branchSeed
                    // becomes the earlier state + 45 modulo 128.
                    val next = state.inv() + (state shl 1)
                    branchSeed = next % 128
                    val nextParity = next % 2
                    return equalResult
                }
                if (other !is ActionStartDestinationFragmentToGetTransactionsListFragment) {
                    // mismatchStep is seed + 0x5f, and the next three lines overwrite branchState
                    // with seed + 0x27, because (x or y) of the two masks is seed or 0x27.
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
                // The first part is state xor 0x23, and subtracting the inverted doubled-and then
                // 1 adds 2*(state and 0x23), so compareStep is state + 0x23.
                val compareStep = ((state and 0x23.inv()) or (state.inv() and 0x23)) -
                        (-(-((state and 0x23) shl 1))).inv() - 1
                branchSeed = compareStep % 128
                val compareParity = compareStep % 2
                if (data != otherData) {
                    val seed2 = branchState
                    val next = ((seed2 and 0x67.inv()) or (seed2.inv() and 0x67)) + ((seed2 and 0x67) shl 1)
                    branchSeed = next % 128
                    return if (next % 2 == 0) true else notEqualResult
                }
                // lowMask + ((seed3 xor 0x55) or lowMask) is seed3 + 0x55, so branchSeed becomes
                // that value modulo 128.
                val seed3 = branchState
                val lowMask = seed3 and 0x55
                val next = lowMask + ((seed3 xor 0x55) or lowMask)
                branchSeed = next % 128
                val nextParity = next % 2
                return equalResult
            }
        }

        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            // Argument order is noise1, noise2, key, noise3, noise4, args, keyComplement: the uid,
            // start realtime, CPU time and pid fill the noise slots around the fixed pair
            // 1436699811 and -1436699808.
            return dispatch(
                android.os.Process.myUid(), android.os.Process.getStartElapsedRealtime().toInt(),
                1436699811, android.os.Process.getElapsedCpuTime().toInt(), android.os.Process.myPid(), args,
                -1436699808
            ) as String
        }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            // Fixed pair 575810781 and -575810777. Start uptime, start realtime twice and the
            // thread id fill the other slots, and the result is cast to Int.
            return dispatch(
                android.os.Process.getStartUptimeMillis().toInt(),
                android.os.Process.getStartElapsedRealtime().toInt(), 575810781,
                android.os.Process.getStartElapsedRealtime().toInt(), Thread.currentThread().id.toInt(), args,
                -575810777
            ) as Int
        }

        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                // Random().nextInt() here has no bound and can be any Int; it sits in the noise1
                // slot, which feeds the masks directly.
                return dispatch(
                    Random().nextInt(), android.os.Process.getStartElapsedRealtime().toInt(),
                    -329312411, Runtime.getRuntime().totalMemory().toInt(), android.os.Process.myUid(), args, 329312411
                ) as Bundle
            }

        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                // Uses the thread id, thread priority, active thread count and start realtime
                // around the fixed pair -221636891 and 221636892.
                return dispatch(
                    Thread.currentThread().id.toInt(), Thread.currentThread().priority,
                    -221636891, Thread.activeCount(), android.os.Process.getStartElapsedRealtime().toInt(), args,
                    221636892
                ) as Int
            }

        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            // Passes a two-element array so equalsImpl can read other at index 1; elapsed realtime
            // is read twice, once for each of two slots.
            return dispatch(
                Runtime.getRuntime().maxMemory().toInt(),
                android.os.Process.getElapsedCpuTime().toInt(), -1777643516, SystemClock.elapsedRealtime().toInt(),
                SystemClock.elapsedRealtime().toInt(), args, 1777643518
            ) as Boolean
        }
    }

    /**
     * Action to the JWT login destination, carrying NavArguments.AuthArguments.JwtLoginData. Its
     * dispatch takes the key first and args third, and maps selectors 1 to 4 to hashCode,
     * actionId, toString and equals, with any other value building the bundle.
     */
    internal class ActionStartDestinationFragmentToJwtLoginFragment(
        private val data: NavArguments.AuthArguments.JwtLoginData
    ) : NavDirections {
        private val actionIdValue: Int = R.id.action_startDestinationFragment_to_jwtLoginFragment

        companion object {
            // Counters that drive the opaque branch predicates below
            private var branchSeed: Int = 1
            /**
             * Counters for this class only; the companion keeps them apart from those of the
             * transactions-list class, although the names are the same.
             */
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
                val complementInv = keyComplement.inv()
                val noiseInv = noise4.inv()
                // The masks mix keyComplement, noise4 and key. noise1, noise2 and noise3 reach the
                // selector only through sum, its square and the squared first term.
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
                // doubled is 2*(seed or 0x59) and negated is -(seed xor 0x59); the outer
                // shift-minus-xor is their sum, so step is seed + 0x59. From branchSeed 1, that is
                // 90.
                val doubled = ((seed xor 0x59) or (seed and 0x59)) shl 1
                val negated = -((seed and 0x59.inv()) or (seed.inv() and 0x59))
                val step = ((doubled or negated) shl 1) - (doubled xor negated)
                branchState = step % 128
                val parity = step % 2
                val actionId = directions.actionIdValue
                // low + ((seed xor 0x13) or low) is seed + 0x13; from 1 it gives 20, which
                // replaces the 90 in branchState.
                val low = seed and 0x13
                val next = low + ((seed xor 0x13) or low)
                branchState = next % 128
                if (next % 2 != 0) {
                    val unusedQuotient = 56 / 0
                    return actionId
                }
                return actionId
            }

            /**
             * Puts data under "data", as Parcelable when JwtLoginData implements Parcelable and as
             * Serializable otherwise. It throws UnsupportedOperationException when the type is
             * neither, and a new Bundle is made on every call.
             */
            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavArguments.AuthArguments.JwtLoginData::class.java)) {
                    val seed = branchState
                    val low = seed and 0x29
                    // ((seed or 0x29) and low.inv()) is seed xor 0x29, and - (low shl 1).inv() - 1
                    // adds 2*low, so step is seed + 0x29. From branchState 0 it is 41, odd, so the
                    // put below is reached.
                    val step = ((seed or 0x29) and low.inv()) - (low shl 1).inv() - 1
                    branchSeed = step % 128
                    val parity = step % 2
                    val data = directions.data
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                    bundle.putParcelable("data", data as Parcelable)
                    val seed2 = branchSeed
                    // doubled plus negated is seed2 + 0xb, written as (d and n) + (n or d), which
                    // is d + n.
                    val low2 = seed2 and 0xb
                    val doubled = ((seed2 xor 0xb) or low2) shl 1
                    val negated = -((seed2 or 0xb) and low2.inv())
                    val next = (doubled and negated) + (negated or doubled)
                    branchState = next % 128
                    val nextParity = next % 2
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavArguments.AuthArguments.JwtLoginData::class.java)) {
                        val className = NavArguments.AuthArguments.JwtLoginData::class.java.name
                        throw UnsupportedOperationException(
                            className + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val seed = branchState
                    val low = seed and 0x61
                    // Same form as the Parcelable path with 0x61, so branchSeed becomes
                    // branchState + 97 modulo 128.
                    val step = ((seed or 0x61) and low.inv()) - (low shl 1).inv() - 1
                    branchSeed = step % 128
                    val parity = step % 2
                    val data = directions.data
                    val seed2 = branchSeed
                    val low2 = seed2 and 9
                    // ~(x) with x = (seed2 xor 9) or low2, which is seed2 or 9, gives -x - 1. So
                    // next is low2 + (seed2 or 9), which is seed2 + 9.
                    val next = low2 - (-(-((seed2 xor 9) or low2))).inv() - 1
                    branchState = next % 128
                    val nextParity = next % 2
                    bundle.putSerializable("data", data as Serializable)
                    val finalStep = branchState + 57
                    branchSeed = finalStep % 128
                    val finalParity = finalStep % 2
                }
                // flipped + doubledLow equals seed + 0x19, and the shift-minus-xor form keeps that
                // sum. branchState ends as branchSeed + 25 modulo 128 on both branches.
                val seed = branchSeed
                val flipped = seed xor 0x19
                val doubledLow = (seed and 0x19) shl 1
                val next = ((flipped or doubledLow) shl 1) - (doubledLow xor flipped)
                branchState = next % 128
                val parity = next % 2
                return bundle
            }

            /**
             * Checks identity, then type, then data with !=, updating branchSeed and branchState
             * at each step. The result values are held in notEqualResult and equalResult.
             */
            private fun equalsImpl(args: Array<Any?>): Any {
                val notEqualResult = false
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val equalResult = true
                val other = args[1]
                val unusedRemainder = 2 % 2
                val seed = branchSeed
                // From branchSeed 1, step is 26, so branchState is 26 and the even step passes the
                // check below.
                val step = seed + 25
                val state = step % 128
                branchState = state
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                if (directions === other) {
                    val flipped = state xor 0x79
                    // ((state and 0x79) or flipped) is state or 0x79, and -(-flipped).inv() - 1
                    // subtracts flipped, so next is state + 0x79. From 26 that is 147, and 147 %
                    // 128 = 19, which is odd.
                    val next = (((state and 0x79) or flipped) shl 1) - (-flipped).inv() - 1
                    branchSeed = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    return equalResult
                }
                if (other !is ActionStartDestinationFragmentToJwtLoginFragment) {
                    // doubled is 2*(seed or 0x5b) and negated is -(seed xor 0x5b), so next is seed
                    // + 0x5b. The following lines then overwrite branchState with seed + 0x67.
                    val doubled = (seed or 0x5b) shl 1
                    val negated = -(seed xor 0x5b)
                    val next = ((doubled or negated) shl 1) - (doubled xor negated)
                    branchState = next % 128
                    val parity = next % 2
                    val lowMask = seed and 0x67
                    val highMask = -(-(seed or 0x67))
                    val finalStep = (lowMask xor highMask) + ((lowMask and highMask) shl 1)
                    branchState = finalStep % 128
                    if (finalStep % 2 != 0) {
                        val unusedQuotient = 29 / 0
                    }
                    return notEqualResult
                }
                val otherDirections = other
                if (directions.data != otherDirections.data) {
                    val seed2 = branchSeed
                    val highMask = seed2 or 1
                    // ((seed2 and 1).inv() and highMask) is seed2 xor 1, and the rest reduces to
                    // 2*(seed2 or 1) - (seed2 xor 1), which is seed2 + 1.
                    val mismatchStep = (highMask shl 1) - (-((seed2 and 1).inv() and highMask)).inv() - 1
                    val mismatchState = mismatchStep % 128
                    branchState = mismatchState
                    val mismatchParity = mismatchStep % 2
                    // The shift-minus-xor sum is mismatchState + 0x19, stored in branchSeed before
                    // the method returns notEqualResult.
                    val next = ((mismatchState or 0x19) shl 1) - (mismatchState xor 0x19)
                    branchSeed = next % 128
                    val nextParity = next % 2
                    return notEqualResult
                }
                val seed3 = branchState
                val lowMask = seed3 and 0x2f
                // highMask is (seed3 xor 0x2f) or lowMask, which is seed3 or 0x2f, and the
                // xor-plus-carry sum is seed3 + 0x2f.
                val highMask = -(-((seed3 xor 0x2f) or lowMask))
                val next = (lowMask xor highMask) + ((highMask and lowMask) shl 1)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return equalResult
            }

            /**
             * Returns the class name with "(data=", data's toString and ")"; branchState is read
             * twice and branchSeed is written twice along the way.
             */
            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val data = directions.data
                val builder = StringBuilder("ActionStartDestinationFragmentToJwtLoginFragment(data=")
                val seed = branchState
                // step is seed + 0x30, and ~step + 2*step is step - 1, so branchSeed becomes
                // branchState + 47 modulo 128.
                val step = ((seed or 0x30) shl 1) - (seed xor 0x30)
                val next = step.inv() + (step shl 1)
                branchSeed = next % 128
                val parity = next % 2
                val text = builder.append(data).append(")").toString()
                val seed2 = branchState
                // 2*(seed2 or 0x17) - (seed2 xor 0x17) is seed2 + 0x17, which replaces the
                // branchSeed value stored above.
                val finalStep = (((seed2 xor 0x17) or (seed2 and 0x17)) shl 1) -
                        ((seed2.inv() and 0x17) or (seed2 and 0x17.inv()))
                branchSeed = finalStep % 128
                if (finalStep % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Returns data.hashCode(), consistent with equalsImpl comparing data.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToJwtLoginFragment
                val unusedRemainder = 2 % 2
                val step = branchSeed + 79
                branchState = step % 128
                val parity = step % 2
                val hash = directions.data.hashCode()
                val seed = branchState
                // (seed xor 0x21) + 2*(seed and 0x21) equals seed + 0x21, so branchSeed becomes
                // branchState + 33 modulo 128.
                val next = ((seed and 0x21.inv()) or (seed.inv() and 0x21)) + ((seed and 0x21) shl 1)
                branchSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return hash
            }
        }

        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val noise = Random().nextInt(431766739)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            // Argument order is key, noise1, args, keyComplement, noise2, noise3, noise4; here the
            // fixed pair is 485556824 and -485556821.
            return dispatch(
                485556824, Runtime.getRuntime().freeMemory().toInt(), args, -485556821, totalMemory, threadId,
                noise
            ) as String
        }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val myTid = android.os.Process.myTid()
            // The thread id from Process.myTid() is read twice, once inline for noise1 and once
            // through myTid for noise3, around the pair 134003220 and -134003219.
            return dispatch(134003220, android.os.Process.myTid(), args, -134003219, threadId, myTid, uptime) as Int
        }

        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val myTid = android.os.Process.myTid()
                val priority = Thread.currentThread().priority
                val myUid = android.os.Process.myUid()
                // The key pair 476388275 and -476388275 sum to 0; priority, uid and thread id fill
                // noise2 to noise4.
                return dispatch(
                    476388275, Runtime.getRuntime().freeMemory().toInt(), args, -476388275, priority,
                    myUid, myTid
                ) as Bundle
            }

        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                // Elapsed realtime, total memory and max memory fill noise2 to noise4 in that
                // order, and process start realtime fills noise1.
                return dispatch(
                    236381279, android.os.Process.getStartElapsedRealtime().toInt(), args, -236381277,
                    elapsed, totalMemory, maxMemory
                ) as Int
            }

        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val elapsedFirst = SystemClock.elapsedRealtime().toInt()
            val elapsedSecond = SystemClock.elapsedRealtime().toInt()
            val myUid = android.os.Process.myUid()
            // Passes this and other in a two-element array with the fixed pair 2131165104 and
            // -2131165100.
            return dispatch(
                2131165104, Runtime.getRuntime().totalMemory().toInt(), args, -2131165100, elapsedSecond,
                myUid, elapsedFirst
            ) as Boolean
        }
    }

    /**
     * Action to the connect-request destination, carrying NavigationData.ConnectRequest.Payload.
     * Its dispatch takes args first, the key fourth and keyOffset last. Selectors 1 to 4 map to
     * bundle, string, hashCode and actionId, and any other value runs payloadEquals.
     */
    class ActionStartDestinationFragmentToRequestConnectFragment(
        private val payload: NavigationData.ConnectRequest.Payload

    ) : NavDirections {

        private val actionIdValue = R.id.action_startDestinationFragment_to_requestConnectFragment

        companion object {
            // Opaque-predicate state shared by the members below.
            private var primaryCounter = 1
            /**
             * primaryCounter and secondaryCounter start at 1 and 0 and are shared across
             * instances; each implementation stores sums modulo 128 into them in turn.
             */
            private var secondaryCounter = 0

            // Picks the member to run from key and keyOffset; the salts only add noise.
            fun dispatch(
                args: Array<Any?>,
                firstSalt: Int, secondSalt: Int,
                key: Int, thirdSalt: Int, fourthSalt: Int,
                keyOffset: Int
            ): Any? {
                // maskA, maskB and maskC mix key, keyOffset and fourthSalt. firstSalt, secondSalt
                // and thirdSalt enter only through sum, its square and the squared first term.
                val keyInv = key.inv()
                val offsetInv = keyOffset.inv()
                val saltInv = fourthSalt.inv()
                val maskA = (keyInv or fourthSalt).inv() or (offsetInv or saltInv or key).inv()
                val maskB = (fourthSalt or (offsetInv or key)).inv() or (saltInv or keyInv).inv()
                val maskC = (keyInv or offsetInv).inv()
                val sum = keyOffset + key + thirdSalt + 762713021 * firstSalt + 1579510587 * secondSalt
                val square = sum * sum
                val first = keyOffset * -1364308824 - 1074288667 + key * -1364308824 + maskA * 659 + maskB * 659 +
                        maskC * 659 + thirdSalt * -1364308165 + firstSalt * -893132913 + secondSalt * 986770329 +
                        square * -1162149888
                val selector = keyOffset * -1846875272 - 1480523776 + -1846875272 * key + maskA * -1613556599 +
                        maskB * -1613556599 + -1613556599 * maskC + 834535424 * thirdSalt + -750387200 * firstSalt +
                        -523632640 * secondSalt + -1971257344 * square + first * first * -1529413632

                // The braces around each call only group the expression; the when's value is the
                // value of the chosen implementation.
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
             * Returns actionIdValue. From primaryCounter 1, raised is 65 and step is 64, because
             * ~x + 2x is x - 1, so secondaryCounter becomes 64.
             */
            private fun actionIdOf(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val raised = primaryCounter + 64
                val step = raised.inv() + (raised shl 1)
                val stepCounter = step % 128
                secondaryCounter = stepCounter
                val stepParity = step % 2
                val actionIdValue = directions.actionIdValue
                // 2*(stepCounter or 0xd) - (stepCounter xor 0xd) is stepCounter + 13. From 64 that
                // is 77, which is odd, so primaryCounter becomes 77 and the check below passes.
                val exit = ((stepCounter or 0xd) shl 1) - (stepCounter xor 0xd)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return actionIdValue
            }

            /**
             * Puts payload under "data", choosing Parcelable when the declared type implements it
             * and Serializable otherwise. It throws UnsupportedOperationException naming the class
             * when the type is neither.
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
                    // flipped + carry is current + 0x1d, written as (f and c) + (c or f), which is
                    // also f + c.
                    val flipped = current xor 0x1d
                    val carry = (current and 0x1d) shl 1
                    val step = (flipped and carry) + (carry or flipped)
                    secondaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    val check = primaryCounter
                    val overlap = check and 0x6d
                    // ((check or 0x6d) and overlap.inv()) is check xor 0x6d, and adding overlap
                    // shl 1 gives check + 0x6d. From primaryCounter 1 this is 110, which is even,
                    // so the final put after the block runs.
                    val next = ((check or 0x6d) and overlap.inv()) + (overlap shl 1)
                    secondaryCounter = next % 128
                    if (next % 2 != 0) {
                        bundle.putParcelable("data", data as Parcelable)
                        throw NullPointerException()
                    }
                    bundle.putParcelable("data", data as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationData.ConnectRequest.Payload::class.java)) {
                        throw UnsupportedOperationException(
                            "${NavigationData.ConnectRequest.Payload::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // Reached when the type is Serializable but not Parcelable; from
                    // primaryCounter 1, step is 50, stored in secondaryCounter.
                    val step = primaryCounter + 49
                    secondaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    val current = secondaryCounter
                    // combined is current or 0x37, and (overlap and combined) + (combined or
                    // overlap) is overlap + combined, which is current + 0x37. From 50 that is
                    // 105, which is odd.
                    val overlap = current and 0x37
                    val combined = (current xor 0x37) or overlap
                    val next = (overlap and combined) + (combined or overlap)
                    primaryCounter = next % 128
                    if (next % 2 == 0) {
                        bundle.putSerializable("data", data as Serializable)
                        throw NullPointerException()
                    }
                    bundle.putSerializable("data", data as Serializable)
                }
                val last = secondaryCounter
                // flipped plus carry, in xor-plus-carry form, is last + 7, so primaryCounter
                // becomes secondaryCounter + 7 modulo 128.
                val flipped = last xor 7
                val carry = (last and 7) shl 1
                val exit = (flipped xor carry) + ((carry and flipped) shl 1)
                primaryCounter = exit % 128
                val exitParity = exit % 2
                return bundle
            }

            /**
             * Returns the class name followed by "(data=", the payload's text and ")"; only
             * secondaryCounter is written here.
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
                // ~x + 1 is -x, so the expression is overlap + ((current xor 3) or overlap), which
                // is current + 3. From primaryCounter 1, secondaryCounter becomes 4.
                val step = overlap - ((current xor 3) or overlap).inv() - 1
                secondaryCounter = step % 128
                val stepParity = step % 2
                val text = builder.append(data).append(")").toString()
                val after = primaryCounter
                // 2*(after or 0x64) - (after xor 0x64) - 1 is after + 99; from 1 it is 100, which
                // is even.
                val exit = ((after or 0x64) shl 1) - (after xor 0x64) - 1
                secondaryCounter = exit % 128
                if (exit % 2 != 0) {
                    val crash = 41 / 0
                }
                return text
            }

            /**
             * Compares this with args[1] by identity, then by type, then by payload. The boolean
             * returned also depends on counter parities computed from secondaryCounter and
             * primaryCounter along the way.
             */
            private fun payloadEquals(args: Array<Any?>): Any {
                val result = false
                val mismatch = false
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val other = args[1]
                val zero = 2 % 2
                var current = secondaryCounter
                // flipped is current xor 0x79 and carry is 2*(current and 0x79), so step is
                // current + 0x79. From secondaryCounter 0 it is 121, which is odd, so the else-if
                // branch handles the identity case.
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
                    // From current 0 this becomes 77, which is odd, so the inner expression is
                    // result, which is false, and its negation returns true. primaryCounter is set
                    // to 77.
                    current += 77
                    primaryCounter = current % 128
                    return !(if (current % 2 == 0) true else result)
                }
                // Only payloads are compared, since actionIdValue is the same constant for every
                // instance of this class.
                if (other is ActionStartDestinationFragmentToRequestConnectFragment) {
                    val data = directions.payload
                    val otherData = other.payload
                    // (x and y) + (x or y) is x + y, so check is stepCounter + 13; from 121 it is
                    // 134, which is even, so comparison continues below.
                    val check = (stepCounter and 0xd) + (stepCounter or 0xd)
                    secondaryCounter = check % 128
                    if (check % 2 != 0) {
                        data == otherData
                        throw NullPointerException()
                    }
                    if (data != otherData) {
                        val now = primaryCounter
                        // partial is now + 0x24, and ~partial + 2*partial is partial - 1.
                        // secondaryCounter is then overwritten with now + 0x3b on the following
                        // lines.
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
                    // doubled is 2*(now or 0x67) and negated is -(now xor 0x67), and their sum via
                    // (d and n) + (n or d) is now + 0x67.
                    val doubled = ((now xor 0x67) or (now and 0x67)) shl 1
                    val negated = -((now.inv() and 0x67) or (now and 0x67.inv()))
                    val exit = (doubled and negated) + (negated or doubled)
                    secondaryCounter = exit % 128
                    if (exit % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                // combined is stepCounter or 0x4f, so next is stepCounter + 0x4f. From 121 that is
                // 200, so nextCounter is 72 and exit is 181, which is odd.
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
             * Returns payload.hashCode(). From primaryCounter 1, step is 1 + 0x47 = 72, because
             * the overlap-minus-inverted form equals a plain sum.
             */
            private fun payloadHashCode(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToRequestConnectFragment
                val zero = 2 % 2
                val current = primaryCounter
                val overlap = current and 0x47
                val step = overlap - ((current xor 0x47) or overlap).inv() - 1
                secondaryCounter = step % 128
                val stepParity = step % 2
                val hash = directions.payload.hashCode()
                val after = secondaryCounter
                // (after and 0x11) + (after or 0x11) is after + 17; from 72 it is 89, which is
                // odd, so the hash is returned.
                val exit = (after and 0x11) + (after or 0x11)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return hash
            }
        }

        override val arguments: Bundle get() {
            // Array first, then freeMemory, priority, the key 287250120, the thread id, maxMemory
            // and the keyOffset -287250119; the key and keyOffset sum to 1.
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

        override val actionId: Int get() {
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

        override fun toString(): String {
            // The key pair 856247232 and -856247230 sum to 2; thread priority fills both firstSalt
            // and secondSalt.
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

        override fun hashCode(): Int {
            // The key pair -217005715 and 217005718 sum to 3; the thread count, start uptime, a
            // random Int and uptime fill the salts.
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
         * The key pair -124893202 and 124893202 sum to 0. The two-element array lets payloadEquals
         * read the compared object at index 1.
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
     * Same layout as the connect-request action, but it carries a ReconciliationData
     * payload under the same "data" key.
     */
    class ActionStartDestinationFragmentToReconciliationFragment(
        private val payload: ReconciliationData

    ) : NavDirections {

        /**
         * Read only by actionIdOf and fixed per class, so equality below depends only on payload.
         */
        private val actionIdValue = R.id.action_startDestinationFragment_to_reconciliationFragment

        companion object {
            // Opaque-predicate state shared by the members below.
            private var primaryCounter = 1
            /**
             * Counters for this class alone, starting at 1 and 0 as in the connect-request class
             * and updated the same way, with sums modulo 128.
             */
            private var secondaryCounter = 0


            // Picks the member to run from key and keyOffset; the salts only add noise.
            fun dispatch(
                key: Int, args: Array<Any?>,
                firstSalt: Int, secondSalt: Int,
                thirdSalt: Int, keyOffset: Int,
                fourthSalt: Int
            ): Any? {
                // Argument order here is key, args, firstSalt, secondSalt, thirdSalt, keyOffset,
                // fourthSalt. keyInv, maskA and maskB use only key, keyOffset and fourthSalt.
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


                // Selector 1 to 4 map to equals, bundle, actionId and string, and every other
                // value computes the hash code.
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

            private fun actionIdOf(args: Array<Any?>): Any? {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                // -2 - ~(x) is x - 1, so step is secondaryCounter + 87. From 0 it is 87, which is
                // odd, so primaryCounter becomes 87 and the check below passes.
                val step = -2 - (secondaryCounter + 88).inv()
                val stepCounter = step % 128
                primaryCounter = stepCounter
                val stepParity = step % 2
                val actionIdValue = directions.actionIdValue
                if (stepParity == 0) {
                    throw NullPointerException()
                }
                // (a and 0xc) + (a or 0xc) - 1 is stepCounter + 11; from 87 it is 98.
                val exit = (stepCounter and 0xc) + (stepCounter or 0xc) - 1
                secondaryCounter = exit % 128
                val exitParity = exit % 2
                return actionIdValue
            }

            /**
             * Tests Serializable only after Parcelable fails, so a type implementing both is
             * stored with putParcelable. A type implementing neither throws
             * UnsupportedOperationException.
             */
            private fun payloadBundle(args: Array<Any?>): Any {
                val directions =
                    args[0] as ActionStartDestinationFragmentToReconciliationFragment
                val zero = 2 % 2
                val bundle = Bundle()
                if (!Parcelable::class.java.isAssignableFrom(ReconciliationData::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(
                            ReconciliationData::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(
                            "${ReconciliationData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val current = secondaryCounter
                    // current + 0x40 - 1 is secondaryCounter + 63, written to primaryCounter.
                    val step = (current and 0x40) + (current or 0x40) - 1
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    val data = directions.payload
                    val serializable = data as Serializable
                    // From secondaryCounter 0, check is 91, which is odd, so the put after the
                    // block runs once.
                    val check = secondaryCounter + 91
                    primaryCounter = check % 128
                    if (check % 2 == 0) {
                        bundle.putSerializable("data", serializable)
                        throw NullPointerException()
                    }
                    bundle.putSerializable("data", serializable)
                    val after = secondaryCounter
                    // overlap + (after or 0x41) is after + 0x41, stored in primaryCounter.
                    val overlap = after and 0x41
                    val sum = overlap + ((after xor 0x41) or overlap)
                    primaryCounter = sum % 128
                    val sumParity = sum % 2
                } else {
                    // From secondaryCounter 0, check is 123, which is odd, so the payload is read
                    // and stepping continues.
                    val check = secondaryCounter + 123
                    primaryCounter = check % 128
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    val data = directions.payload
                    val current = secondaryCounter
                    // doubled is 2*(current or 1) and negated is -(current xor 1), so step is
                    // current + 1. From 0 it is 1, which is odd, leading to the single put below.
                    val doubled = ((current xor 1) or (current and 1)) shl 1
                    val negated = -((current.inv() and 1) or (current and 1.inv()))
                    val step = ((doubled or negated) shl 1) - (negated xor doubled)
                    primaryCounter = step % 128
                    if (step % 2 == 0) {
                        bundle.putParcelable("data", data as Parcelable)
                        throw NullPointerException()
                    }
                    bundle.putParcelable("data", data as Parcelable)
                }
                val last = secondaryCounter
                // flipped plus carry in xor-plus-carry form is last + 15, stored in primaryCounter
                // on both branches.
                val flipped = last xor 0xf
                val carry = -(-((last and 0xf) shl 1))
                val exit = (flipped xor carry) + ((carry and flipped) shl 1)
                primaryCounter = exit % 128
                val exitParity = exit % 2
                return bundle
            }

            /**
             * Returns the class name with "(data=", the payload's text and ")".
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
                // overlap + ((current xor 0x61) or overlap) is current + 0x61; from
                // secondaryCounter 0, primaryCounter becomes 97.
                val step = overlap + ((current xor 0x61) or overlap)
                primaryCounter = step % 128
                val stepParity = step % 2
                val text = builder.append(data).append(")").toString()
                val after = secondaryCounter
                val afterOverlap = after and 9
                // Same form with 9, so exit is secondaryCounter + 9; from 0 it is 9, which is odd,
                // so the text is returned.
                val exit = afterOverlap + ((after xor 9) or afterOverlap)
                primaryCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Checks identity, then type, then payload equality via ==. On each path it steps the
             * counters, and parities computed from them decide some branches.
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
                // overlap - ~x - 1 is overlap + x, with x = current or 0x1f, so step is current +
                // 0x1f. From primaryCounter 1 this gives 32.
                val step = overlap - ((current xor 0x1f) or overlap).inv() - 1
                val stepCounter = step % 128
                secondaryCounter = stepCounter
                val stepParity = step % 2
                if (directions === other) {
                    // sameStep is current + 9, then secondaryCounter is overwritten with current +
                    // 103 modulo 128 before true is returned.
                    val sameStep = (current xor 9) + ((current and 9) shl 1)
                    secondaryCounter = sameStep % 128
                    val sameParity = sameStep % 2
                    current += 103
                    secondaryCounter = current % 128
                    val currentParity = current % 2
                    return matched
                }
                if (other !is ActionStartDestinationFragmentToReconciliationFragment) {
                    // (a xor 0x3c) + 2*(a and 0x3c) - 1 is stepCounter + 59.
                    val mismatch = (stepCounter xor 0x3c) + ((stepCounter and 0x3c) shl 1) - 1
                    primaryCounter = mismatch % 128
                    val mismatchParity = mismatch % 2
                    return false
                }
                val data = directions.payload
                val otherData = other.payload
                val mixed = current and 0x11
                // ((current or 0x11) and mixed.inv()) is current xor 0x11, and adding mixed shl 1
                // gives current + 0x11. From primaryCounter 1 this is 18, which is even.
                val check = ((current or 0x11) and mixed.inv()) + (mixed shl 1)
                secondaryCounter = check % 128
                val checkParity = check % 2
                // Computed before the parity check; == on a non-null payload calls
                // ReconciliationData's equals.
                val areEqual = data == otherData
                if (checkParity != 0) {
                    val crash = 99 / 0
                }
                if (areEqual) {
                    val matchCurrent = secondaryCounter
                    // (m xor 0x5b) - ~(2*(m and 0x5b)) - 1 is m + 0x5b; from 18 it is 109, which
                    // is odd.
                    val matchStep = ((matchCurrent and 0x5b.inv()) or (matchCurrent.inv() and 0x5b)) -
                            ((matchCurrent and 0x5b) shl 1).inv() - 1
                    primaryCounter = matchStep % 128
                    if (matchStep % 2 == 0) {
                        val crash = 93 / 0
                    }
                    return matched
                }
                var tail = primaryCounter
                val tailStep = (tail xor 0x13) - (-(-((tail and 0x13) shl 1))).inv() - 1
                secondaryCounter = tailStep % 128
                if (tailStep % 2 == 0) {
                    result = false
                }
                tail += 63
                secondaryCounter = tail % 128
                if (tail % 2 != 0) {
                    val crash = 26 / 0
                    return result
                }
                return result
            }

            /**
             * Returns payload.hashCode(). secondaryCounter becomes primaryCounter + 29 and
             * primaryCounter becomes that + 65, each modulo 128; from 1 these are 30 and 95.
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

        override val arguments: Bundle get() {

            // Argument order is key, args, then salts, with keyOffset sixth; the pair -1232642364
            // and 1232642366 sums to 2.
            return dispatch(
                -1232642364,
                arrayOf(this),
                Runtime.getRuntime().freeMemory().toInt(),
                SystemClock.elapsedRealtime().toInt(),
                Thread.activeCount(),
                1232642366, Process.myUid()
            ) as Bundle
        }

        override val actionId: Int get() {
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

        override fun toString(): String {
            // The key pair 1867387826 and -1867387822 sums to 4, and process ids, the uid and
            // elapsed realtime fill the salts.
            return dispatch(
                1867387826,
                arrayOf(this),
                Process.myTid(),
                SystemClock.elapsedRealtime().toInt(),
                Process.myPid(),
                -1867387822, Process.myUid()
            ) as String

        }

        override fun hashCode(): Int {
            // The key pair 172255666 and -172255666 sums to 0.
            return dispatch(
                172255666,
                arrayOf(this),
                Random().nextInt(),
                Thread.activeCount(),
                Thread.currentThread().priority,
                -172255666, Runtime.getRuntime().totalMemory().toInt()
            ) as Int

        }

        override fun equals(any: Any?): Boolean {
            // The key pair 538388563 and -538388562 sums to 1, and the array holds both objects
            // for payloadEquals.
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

    /**
     * Action to the reversal destination. Unlike the classes above, it stores two plain values and
     * computes every member directly, keeping no shared state.
     */
    class ActionStartDestinationFragmentToReversalFragment(

        private val transactionUuid: String,
       private val isReceiptEnable: Boolean,
    ) : NavDirections{


        /**
         * Held in a backing field set at construction, so every read returns the same resource id.
         */
        override val actionId: Int = R.id.action_startDestinationFragment_to_reversalFragment

        override fun hashCode(): Int {
            // Combines both fields so that equal objects hash alike. For example, a uuid with
            // hashCode 10 and isReceiptEnable true gives 10 * 31 + 1 = 311, wrapping on Int
            // overflow for large hashes.
            return transactionUuid.hashCode() * 31 + (if (isReceiptEnable) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            // Requires the exact same runtime class, so null or any other type returns false
            // before the cast below.
            if (other == null || javaClass != other.javaClass) return false

            val intent = other as ActionStartDestinationFragmentToReversalFragment

            // String != compares contents, so two directions built from equal uuid strings match
            // here.
            if ((transactionUuid != intent.transactionUuid))
                return false
            if (isReceiptEnable != intent.isReceiptEnable) return false

            return true
        }


        override fun toString(): String {
            return "ActionStartDestinationFragmentToReversalFragment(transactionUuid=${transactionUuid}, isReceiptEnable=${isReceiptEnable})"
        }


        override val arguments: Bundle

            get() {

                // A fresh Bundle on each read with two keys, "transactionUuid" as a String and
                // "isReceiptEnable" as a Boolean, rather than a single "data" entry.
                val args = Bundle()

                args.putString("transactionUuid", transactionUuid)
                args.putBoolean("isReceiptEnable", isReceiptEnable)

               return (args)
            }
    }


    /**
     * Action to the session destination, carrying SessionModels.SessionData under "data" and
     * computing each member directly from that one value.
     */
    class ActionStartDestinationFragmentToSessionFragment(
        private val data: SessionModels.SessionData
    ) : NavDirections {

        /**
         * Stored once in a backing field at construction.
         */
        override val actionId: Int = R.id.action_startDestinationFragment_to_sessionFragment

        override val arguments: Bundle
            get() {
                // Created fresh on every read, so changing a returned Bundle does not affect later
                // reads.
                val arguments = Bundle()
                // Parcelable is preferred over Serializable when the type supports both
                if (Parcelable::class.java.isAssignableFrom(SessionModels.SessionData::class.java)) {
                    arguments.putParcelable("data", data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SessionModels.SessionData::class.java)) {
                    arguments.putSerializable("data", data as Serializable)
                } else {
                    // Reached only when SessionData implements neither interface; the message
                    // starts with the fully qualified class name.
                    throw UnsupportedOperationException(SessionModels.SessionData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return (arguments)
            }

        override fun toString(): String {
            return "ActionStartDestinationFragmentToSessionFragment(data=$data)"
        }

        override fun hashCode(): Int {
            // Depends on data alone, consistent with equals, which compares only data.
            return data.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact-class check rejects null and every other type before the cast.
            if (other == null || javaClass != other.javaClass) return false

            val intent = other as ActionStartDestinationFragmentToSessionFragment

            // Returns false when the data values differ by equals and true otherwise.
            return if ((data != intent.data)) false else true
        }
    }
}
