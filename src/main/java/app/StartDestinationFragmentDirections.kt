package app

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

/**
 * Navigation directions from the start destination. The single action carries one ParentMenu,
 * stored in the bundle under the key "data".
 */
class StartDestinationFragmentDirections {

    /**
     * Every override forwards to the companion's dispatch with this instance in args, and the work
     * happens in the matching Impl function.
     */
    class ActionStartDestinationFragmentToGetTransactionByUuidFragment(private val parentMenu: TransactionModels.ParentMenu) : NavDirections {
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val myTid = android.os.Process.myTid()
                val i = Runtime.getRuntime().totalMemory().toInt()
                // In each caller, key plus keyOffset equals the when branch it expects: 717063547
                // + (-717063546) = 1, which is actionIdImpl. The other arguments are per-call
                // runtime values such as thread id, memory figures and random numbers, and they
                // carry no data.
                return dispatch(717063547, args, -717063546, myTid, Random().nextInt(1415829291), Thread.currentThread().id.toInt(), i) as Int
            }

        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val myPid = android.os.Process.myPid()
                val nextInt = Random().nextInt(1836766995)
                // -1287012531 + 1287012531 = 0, which matches no numbered branch, so this call
                // reaches argumentsImpl through else.
                return dispatch(-1287012531, args, 1287012531, myPid, Runtime.getRuntime().freeMemory().toInt(), Thread.activeCount(), nextInt) as Bundle
            }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val myTid = android.os.Process.myTid()
            val uptime = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(-1319167244, args, 1319167248, myTid, Thread.activeCount(), android.os.Process.getStartUptimeMillis().toInt(), uptime) as Int
        }

        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val startTime = android.os.Process.getStartElapsedRealtime().toInt()
            return dispatch(1773151497, args, -1773151494, cpuTime, Runtime.getRuntime().maxMemory().toInt(), Runtime.getRuntime().maxMemory().toInt(), startTime) as String
        }

        override fun equals(other: Any?): Boolean {
            // The compared object travels as args[1]; equalsImpl reads it from there.
            val args = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt(1611620125)
            val activeCount = Thread.activeCount()
            return dispatch(523504141, args, -523504139, nextInt, android.os.Process.myPid(), SystemClock.uptimeMillis().toInt(), activeCount) as Boolean
        }

        /**
         * actionIdImpl returns this value unchanged as the action id.
         */
        private val destinationId = 2131296364

        companion object {
            /**
             * Both states are shared by every instance and rewritten on each dispatched call,
             * always taken % 128. They steer branches inside the Impl functions but never reach a
             * returned value.
             */
            private var ecbState = 0
            private var cbcState = 1

            // Routes to the member implementation selected by the combined key arguments.
            @JvmStatic
            fun dispatch(key: Int, args: Array<Any?>, keyOffset: Int, salt: Int, pepper: Int, grain: Int, spice: Int): Any {
                val notOffset = keyOffset.inv()
                val notOffsetOrKey = notOffset or key
                val maskLow = (notOffsetOrKey or salt).inv()
                val maskMid = salt.inv() or (key.inv() or keyOffset).inv()
                val maskHigh = (salt or key).inv() or ((notOffset or salt).inv() or notOffsetOrKey.inv())
                val noise = keyOffset + key + spice + -953487067 * pepper + -1992133889 * grain
                val noiseSquared = noise * noise
                val firstPass = keyOffset * 272661978 - 2115615402 + key * 272662804 + maskLow * 413 + maskMid * -413 + maskHigh * 413 + spice * 272662391 +
                        pepper * 2077717299 + grain * 1957688713 + noiseSquared * 166854656
                val selector = 1737059190 * keyOffset + 1765277696 + 1051104396 * key + maskLow * -342977397 + 342977397 * maskMid +
                        -342977397 * maskHigh + 1394081792 * spice + -1703411712 * pepper + 1961361408 * grain + 907935744 * noiseSquared +
                        firstPass * firstPass * -213778432
                // Any selector outside 1..4 falls through to argumentsImpl, so a mismatched key
                // pair returns a Bundle instead of failing here. The caller's as cast then throws
                // ClassCastException.
                return when (selector) {
                    1 -> actionIdImpl(args)
                    2 -> equalsImpl(args)
                    3 -> toStringImpl(args)
                    4 -> hashCodeImpl(args)
                    else -> argumentsImpl(args)
                }
            }

            private fun actionIdImpl(args: Array<Any?>): Any {
                // This cast throws ClassCastException unless args[0] is this directions type;
                // every Impl function assumes args[0] is the calling instance.
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val ecb = ecbState
                val left = ((ecb xor 0x4f) or (ecb and 0x4f)) shl 1
                val right = -((ecb.inv() and 0x4f) or (ecb and 0x4f.inv()))
                val sum = (left and right) + (right or left)
                val next = sum % 128
                cbcState = next
                val parity = sum % 2
                val id = directions.destinationId
                val low = next and 0x49
                val mixed = -(-((next xor 0x49) or low))
                val stepped = ((low or mixed) shl 1) - (mixed xor low)
                ecbState = stepped % 128
                val steppedParity = stepped % 2
                return id
            }

            private fun argumentsImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                // Only "data" is ever put into this bundle. An unsupported ParentMenu type throws
                // before any bundle is returned.
                val bundle = Bundle()
                val firstStep = cbcState + 61
                ecbState = firstStep % 128
                val isParcelable: Boolean
                if (firstStep % 2 != 0) {
                    // The check runs on the declared class, so one answer holds for every
                    // instance. Parcelable wins over Serializable when both apply.
                    val assignable = Parcelable::class.java.isAssignableFrom(TransactionModels.ParentMenu::class.java)
                    val trap = 70 / 0
                    isParcelable = assignable
                } else {
                    isParcelable = Parcelable::class.java.isAssignableFrom(TransactionModels.ParentMenu::class.java)
                }
                if (isParcelable) {
                    val parentMenu = directions.parentMenu
                    val cbc = cbcState
                    val left = (cbc or 0x49) shl 1
                    val right = -(cbc xor 0x49)
                    val sum = (left xor right) + ((right and left) shl 1)
                    ecbState = sum % 128
                    val parity = sum % 2
                    // This cast cannot fail, because ParentMenu's class was just found assignable
                    // to Parcelable.
                    bundle.putParcelable("data", parentMenu as Parcelable)
                    if (parity != 0) {
                        val trap = 41 / 0
                    }
                } else {
                    // Enum classes implement Serializable, so enums pass this check too, which is
                    // why the message lists them.
                    if (!Serializable::class.java.isAssignableFrom(TransactionModels.ParentMenu::class.java)) {
                        val name = TransactionModels.ParentMenu::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    val cbc = cbcState
                    val step = ((cbc or 0x46) shl 1) - (cbc xor 0x46) - 1
                    ecbState = step % 128
                    val stepParity = step % 2
                    val parentMenu = directions.parentMenu
                    val cbcNow = cbcState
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
                val freeMem = Runtime.getRuntime().freeMemory().toInt()
                val memMasked = ((freeMem.inv() and 0x150210af) or (0xeafdef50.toInt() and freeMem) or (0x150210af and freeMem)).inv()
                val memMixed = (memMasked.inv() and 0x3a6e4d69) or (0xc591b296.toInt() and memMasked)
                val memLow = memMasked and 0x3a6e4d69
                val memProduct = -(-(((memLow and memMixed) or (memMixed xor memLow)) * 191))
                val memAnd = 0x63af1011 and memProduct
                val memOr = (memProduct xor 0x63af1011) or memAnd
                val memSum = (memAnd xor memOr) + ((memOr and memAnd) shl 1)
                val memInverted = freeMem.inv()
                val memInvertedLow = memInverted and 0x150210af
                val memInvertedMasked = (((memInverted or 0x150210af) and memInvertedLow.inv()) or memInvertedLow).inv()
                val memInvertedMixed = (memInvertedMasked.inv() and 0x2a6c4d40) or (0xd593b2bf.toInt() and memInvertedMasked)
                val memInvertedHigh = memInvertedMasked and 0x2a6c4d40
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
                if (memTotal > (startXor xor startCarry) + ((startCarry and startXor) shl 1)) {
                    throw NullPointerException()
                }
                return bundle
            }

            private fun hashCodeImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val ecb = ecbState
                val step = (ecb and 0x17) + (ecb or 0x17)
                cbcState = step % 128
                val parity = step % 2
                // The hash depends only on parentMenu, as equality does, so equal directions
                // always give equal hashes.
                val hash = directions.parentMenu.hashCode()
                if (parity == 0) {
                    val trap = 87 / 0
                }
                val ecbNow = ecbState
                val nextStep = (ecbNow and 0x1f) + (ecbNow or 0x1f)
                cbcState = nextStep % 128
                val nextParity = nextStep % 2
                return hash
            }

            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val zero = 2 % 2
                val parentMenu = directions.parentMenu
                // For example, the result reads
                // "ActionStartDestinationFragmentToGetTransactionByUuidFragment(data=" +
                // parentMenu.toString() + ")", because append on an object uses its toString.
                val builder = StringBuilder("ActionStartDestinationFragmentToGetTransactionByUuidFragment(data=")
                val step = -2 - (cbcState + 88).inv()
                ecbState = step % 128
                val parity = step % 2
                val text = builder.append(parentMenu).append(")").toString()
                val nextStep = ecbState + 83
                cbcState = nextStep % 128
                val nextParity = nextStep % 2
                return text
            }

            private fun equalsImpl(args: Array<Any?>): Any {
                val falseResult: Boolean = false
                val directions = args[0] as ActionStartDestinationFragmentToGetTransactionByUuidFragment
                val trueResult: Boolean = true
                val other = args[1]
                val otherObject: Any? = other
                val zero = 2 % 2
                val ecb = ecbState
                val step = ecb + 55
                val next = step % 128
                cbcState = next
                val parity = step % 2
                // When both references are the same object, this returns true without comparing
                // parentMenu.
                if (directions === other) {
                    val sameStep = (ecb xor 0x11) + ((ecb and 0x11) shl 1)
                    cbcState = sameStep % 128
                    val sameParity = sameStep % 2
                    return trueResult
                }
                // is yields false for null, so equals(null) returns false here.
                if (other !is ActionStartDestinationFragmentToGetTransactionByUuidFragment) {
                    val low = next and 0x43
                    val typeStep = low - (-(-((next xor 0x43) or low))).inv() - 1
                    ecbState = typeStep % 128
                    val typeParity = typeStep % 2
                    return falseResult
                }
                val otherDirections = other
                val parentMenu = directions.parentMenu
                val otherParentMenu = otherDirections.parentMenu
                val left = ((ecb xor 0x43) or (ecb and 0x43)) shl 1
                val right = -((ecb.inv() and 0x43) or (ecb and 0x43.inv()))
                val sum = (left xor right) + ((right and left) shl 1)
                cbcState = sum % 128
                val sumParity = sum % 2
                // Kotlin's != calls equals on parentMenu, so equality of two directions follows
                // ParentMenu's own equals.
                if (parentMenu != otherParentMenu) {
                    val differStep = cbcState + 55
                    ecbState = differStep % 128
                    val differParity = differStep % 2
                    return falseResult
                }
                val cbc = cbcState
                val low = cbc and 0x11
                val mixed = (cbc xor 0x11) or low
                val finalStep = (low and mixed) + (mixed or low)
                ecbState = finalStep % 128
                if (finalStep % 2 != 0) {
                    val trap = 71 / 0
                }
                return trueResult
            }
        }
    }
}
