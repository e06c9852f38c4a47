/*
 * Holds one required navigation argument, a TransactionsList.Data value, and rebuilds it from a
 * Bundle. The public getData, hashCode, equals and toString put their receiver (and, for equals,
 * the other object) into an array and call dispatch. dispatch derives a branch selector from
 * constants and runtime values and routes the call to a private implementation. The companion
 * keeps two pairs of mutable counters, counter/lastIndex and bundleCounter/bundleLastIndex, which
 * these paths update modulo 128, and in several paths their parity decides whether the code
 * throws. Class initialization runs a check first, and when that check throws, the class cannot be
 * used.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * data is set once by the constructor and is only read afterwards; implementing NavArgs lets
 * androidx.navigation treat this class as a fragment's argument holder.
 */
class GetTransactionsListFragmentArgs(private val data: TransactionsList.Data) : NavArgs {

    companion object {
        /**
         * Shared by readData, equalsImpl, hashCodeImpl, toStringImpl and fromBundle without any
         * lock, so concurrent callers interleave their updates; each update stores a sum modulo
         * 128.
         */
        private var counter = 1
        private var lastIndex = 0
        /**
         * Read and written only by fromBundle, apart from counter and lastIndex.
         */
        private var bundleCounter = 1
        private var bundleLastIndex = 0

        // Check derived from the thread id and the process start time; throws when it fails.
        init {
            val tid = Process.myTid()
            val notTid = tid.inv()
            val tidBits = notTid.inv()
            val blend = (0xb7f6372a.toInt() and notTid) or (0x4809c8d5 and tidBits) or (0x4809c8d5 and notTid)
            val cleared = (blend or blend.inv()) and blend.inv()
            val masked = 0xa6622728.toInt() and cleared
            val maskedRest = (cleared or 0xa6622728.toInt()) and masked.inv()
            val scaled = -((((maskedRest and masked) or (maskedRest xor masked)) * -108).inv())
            val offset = (0x630134dd and scaled) + (scaled or 0x630134dd) - 1
            val tidAnd = 0x199dd0c3 and tid
            val tidXor = tidAnd.inv() and (0x199dd0c3 or tid)
            val tidNor = ((tidAnd and tidXor) or (tidXor xor tidAnd)).inv()
            val tidSelect = (0xf7f63f3e.toInt() and tidNor) or (tidNor.inv() and 0x809c0c1)
            val tidLow = tidNor and 0x809c0c1
            val tidMerged = (tidLow and tidSelect) or (tidSelect xor tidLow)
            val notTidSelect = (0x199dd0c3 and notTid) or (tidBits and 0xe6622f3c.toInt())
            val notTidLow = notTid and 0xe6622f3c.toInt()
            val notTidNor = ((notTidLow and notTidSelect) or (notTidSelect xor notTidLow)).inv()
            val common = tidMerged and notTidNor
            val weighted = (((notTidNor or tidMerged) and common.inv()) or common) * 54
            val overlap = offset and weighted
            val leftSum = ((((offset xor weighted) or overlap) shl 1) -
                    (-((weighted or offset) and overlap.inv())).inv() - 1)
            val tidLowBits = tid and 0x809c0c1
            val tidLowXor = (tid or 0x809c0c1) and tidLowBits.inv()
            val tidWeighted = ((tidLowXor and tidLowBits) or (tidLowXor xor tidLowBits)) * 54
            val leftOverlap = leftSum and tidWeighted
            val leftUnion = -(-((tidWeighted xor leftSum) or leftOverlap))
            val left = (leftOverlap xor leftUnion) + ((leftUnion and leftOverlap) shl 1)

            val start = Process.getStartUptimeMillis().toInt()
            val notStart = start.inv()
            val startScaled = -1396188605 -
                    (-(-(((notStart and 0x2d96410) or (notStart xor 0x2d96410)) * -192))).inv()
            val startInv = start.inv()
            val startNor = (0x12df7cd5 or startInv).inv()
            val startNorScaled = -(-(((startNor and 0x100800a) or (0x100800a xor startNor)) * -384))
            val rightBase = ((((startScaled xor startNorScaled) or (startScaled and startNorScaled)) shl 1) -
                    ((startScaled.inv() and startNorScaled) or (startNorScaled.inv() and startScaled)))
            val startXor = 0xfeff7ff5.toInt() xor start
            val startAnd = 0xfeff7ff5.toInt() and start
            val startNot = ((startAnd and startXor) or (startXor xor startAnd)).inv()
            val startOr = (startInv and 0x12df7cd5) or (0x12df7cd5 xor startInv)
            val startOrAnd = startOr and 0x3d9e41a
            val startOrXor = (startOr or 0x3d9e41a) and startOrAnd.inv()
            val startOrNot = ((startOrXor and startOrAnd) or (startOrXor xor startOrAnd)).inv()
            val bothNot = startNot and startOrNot
            val eitherNot = (startOrNot or startNot) and bothNot.inv()
            val combined = (eitherNot and bothNot) or (eitherNot xor bothNot)
            val highAnd = 0xeff9e73a.toInt() and start
            val highXor = (start or 0xeff9e73a.toInt()) and highAnd.inv()
            val highNot = ((highXor and highAnd) or (highXor xor highAnd)).inv()
            val rightScaled = -(-(((highNot and combined) or (combined xor highNot)) * 192))
            val rightOverlap = rightBase and rightScaled
            val rightRest = (rightScaled or rightBase) and rightOverlap.inv()
            val rightShift = rightOverlap shl 1
            // The exception escapes the companion initializer, which runs as part of the class's
            // static initialization, so first use of the class raises ExceptionInInitializerError
            // and later uses raise NoClassDefFoundError.
            if (left <= (rightRest and rightShift) + (rightRest or rightShift)) {
                throw NullPointerException()
            }
        }

        // Routes to the member implementation chosen by the two selector arguments.
        @JvmStatic
        fun dispatch(
            seed1: Int,
            args: Array<Any?>,
            seed2: Int,
            selector1: Int,
            seed3: Int,
            seed4: Int,
            selector2: Int
        ): Any? {
            // Only the final selector value is used; it mixes both selector arguments, the four
            // seed arguments and derived bitwise terms, and all products wrap on Int overflow.
            val notSeed3 = seed3.inv()
            val orTerm = (selector1.inv() or notSeed3).inv() or (selector1 or seed3).inv() or (selector2 or seed3).inv()
            val notSelector2 = selector2.inv()
            val selectorTerm = (notSelector2 or seed3).inv() or selector1
            val norTerm = (seed3 or (selector1 or selector2)).inv() or (notSeed3 or notSelector2).inv()
            val linear = selector1 + selector2 + seed2 + -373584967 * seed4 + -1711780345 * seed1
            val square = linear * linear
            val first = selector1 * 235012993 - 778813113 + selector2 * 235012993 + orTerm * -632 +
                    selectorTerm * 1264 + norTerm * 632 + seed2 * 235013625 + seed4 * 915899377 +
                    seed1 * -1709701169 + square * 1974403072
            val selector = selector1 * 1075882953 + 1902575616 + 1075882953 * selector2 + -462509112 * orTerm +
                    925018224 * selectorTerm + 462509112 * norTerm + 1538392064 * seed2 + -375259136 * seed4 +
                    -1109524480 * seed1 + 585564160 * square + first * first * -848756736
            // Any selector other than 1, 2 or 3 falls through to toStringImpl, so a caller
            // expecting another type then fails its cast with ClassCastException.
            return when (selector) {
                1 -> readData(args)
                2 -> hashCodeImpl(args)
                3 -> equalsImpl(args)
                else -> toStringImpl(args)
            }
        }

        /**
         * Returns the receiver's data unchanged; the arithmetic around it only moves the shared
         * counters. Example with counter 1: next = (1 or 0x3a) * 2 - (1 xor 0x3a) - 1 = 1 + 58 - 1
         * = 58, stored in lastIndex; updated = (58 and 0x53) + (58 or 0x53) = 18 + 123 = 141, so
         * counter becomes 13, and because 141 is odd the division is skipped.
         */
        private fun readData(args: Array<Any?>): Any {
            val self = args[0] as GetTransactionsListFragmentArgs
            val n = 2 % 2
            val current = counter
            val next = ((current or 0x3a) shl 1) - (current xor 0x3a) - 1
            val nextIndex = next % 128
            lastIndex = nextIndex
            val parity = next % 2
            val data = self.data
            val overlap = nextIndex and 0x53
            val updated = overlap + ((nextIndex xor 0x53) or overlap)
            counter = updated % 128
            if (updated % 2 == 0) {
                val fault = 23 / 0
            }
            return data
        }

        /**
         * The order of checks matters: identity comes first, so a self-comparison returns true
         * without reading data, and the type check comes before the data comparison, so the smart
         * cast of other to this class is valid there. The first step stores (counter + 0x61) % 128
         * in lastIndex, because twice (counter or 0x61) minus (counter xor 0x61) is their sum.
         */
        private fun equalsImpl(args: Array<Any?>): Any {
            val self = args[0] as GetTransactionsListFragmentArgs
            val other = args[1]
            val n = 2 % 2
            val current = counter
            val overlap = current and 0x61
            val shifted = ((current xor 0x61) or overlap) shl 1
            val negated = -(overlap.inv() and (current or 0x61))
            val next = (shifted xor negated) + ((shifted and negated) shl 1)
            lastIndex = next % 128
            if (next % 2 != 0) {
                val fault = 67 / 0
            }
            if (self === other) {
                val sameAnd = current and 0x39
                val sameOr = -(-((current xor 0x39) or sameAnd))
                val sameSum = ((sameAnd or sameOr) shl 1) - (sameAnd xor sameOr)
                lastIndex = sameSum % 128
                val sameParity = sameSum % 2
                val identityAnd = current and 0x35
                val identityXor = identityAnd.inv() and (current or 0x35)
                val identityShift = identityAnd shl 1
                val identitySum = (identityXor and identityShift) + (identityShift or identityXor)
                lastIndex = identitySum % 128
                val identityParity = identitySum % 2
                return true
            }
            if (other !is GetTransactionsListFragmentArgs) {
                val typeXor = current xor 0x1b
                val typeShift = ((current and 0x1b) or typeXor) shl 1
                val typeNegated = -typeXor
                val typeSum = (typeShift and typeNegated) + (typeNegated or typeShift)
                lastIndex = typeSum % 128
                val typeParity = typeSum % 2
                val exitSum = ((current or 7) shl 1) - (current xor 7)
                lastIndex = exitSum % 128
                if (exitSum % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
            // Compares through Data.equals, so two holders with equal but distinct data values
            // count as equal.
            if (self.data == other.data) {
                val now = counter
                val equalAnd = now and 0x7b
                val equalSum = equalAnd - (-(-((now xor 0x7b) or equalAnd))).inv() - 1
                lastIndex = equalSum % 128
                val equalParity = equalSum % 2
                return true
            }
            val differentSum = lastIndex + 59
            counter = differentSum % 128
            return differentSum % 2 == 0
        }

        /**
         * The result is only data.hashCode(), so holders with equal data get equal hashes, which
         * keeps it consistent with equalsImpl. mixed plus doubled is counter + 0x63; for example,
         * counter 13 gives lastIndex 112, and the later step then gives 112 + 0x5f = 207, so
         * counter becomes 79.
         */
        private fun hashCodeImpl(args: Array<Any?>): Any {
            val self = args[0] as GetTransactionsListFragmentArgs
            val n = 2 % 2
            val current = counter
            val mixed = (current and 0x63.inv()) or (current.inv() and 0x63)
            val doubled = -(-((current and 0x63) shl 1))
            val next = (mixed xor doubled) + ((doubled and mixed) shl 1)
            lastIndex = next % 128
            val parity = next % 2
            val hashCode = self.data.hashCode()
            val index = lastIndex
            val overlap = index and 0x5f
            val union = (index xor 0x5f) or overlap
            val updated = (overlap and union) + (union or overlap)
            counter = updated % 128
            val updatedParity = updated % 2
            return hashCode
        }

        /**
         * Produces text of the form GetTransactionsListFragmentArgs(data=...), where
         * StringBuilder.append formats data through its toString.
         */
        private fun toStringImpl(args: Array<Any?>): Any {
            val self = args[0] as GetTransactionsListFragmentArgs
            val n = 2 % 2
            val data = self.data
            val sb = StringBuilder("GetTransactionsListFragmentArgs(data=")
            // With lastIndex 112, next is 147, so counter becomes 19 and parity is 1, which skips
            // the throwing branch.
            val next = lastIndex + 35
            counter = next % 128
            val parity = next % 2
            sb.append(data)
            sb.append(")")
            if (parity == 0) {
                sb.toString()
                throw NullPointerException()
            }
            val text = sb.toString()
            val index = lastIndex
            val overlap = index and 0x23
            val union = -(-(index or 0x23))
            val updated = ((overlap or union) shl 1) - (union xor overlap)
            counter = updated % 128
            val updatedParity = updated % 2
            return text
        }

        /**
         * Checks, in this order, that the key data exists, that TransactionsList.Data is
         * Parcelable or else Serializable, and that the stored value is non-null, and only then
         * builds the holder.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetTransactionsListFragmentArgs {
            val n = 2 % 2
            val entry = lastIndex + 17
            counter = entry % 128
            val entryParity = entry % 2
            val bundleEntry = bundleCounter + 124
            // inv() of a value plus twice that value equals the value minus one, so bundleNext is
            // bundleCounter + 123; from the initial 1 this gives 124.
            val bundleNext = bundleEntry.inv() + (bundleEntry shl 1)
            bundleLastIndex = bundleNext % 128
            val bundleParity = bundleNext % 2
            // Set before any read, so that Bundle.get can unparcel the Data value with this
            // class's own class loader.
            bundle.setClassLoader(GetTransactionsListFragmentArgs::class.java.classLoader)
            val index = bundleLastIndex
            val overlap = index and 0x11
            val union = -(-((index xor 0x11) or overlap))
            // checked works out to index + 0x11; with 124 it is 141, which leaves bundleCounter at
            // 13 and, being odd, skips the throw.
            val checked = (overlap and union) + (union or overlap)
            bundleCounter = checked % 128
            if (checked % 2 == 0) {
                bundle.containsKey("data")
                throw NullPointerException()
            }
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // The Serializable test runs only for a type that is not Parcelable; a type that is
            // neither gets UnsupportedOperationException naming the class.
            if (!Parcelable::class.java.isAssignableFrom(TransactionsList.Data::class.java)) {
                val current = bundleCounter
                val typeAnd = current and 0x3b
                val typeOr = -(-((current xor 0x3b) or typeAnd))
                val typeSum = (typeAnd xor typeOr) + ((typeOr and typeAnd) shl 1)
                bundleLastIndex = typeSum % 128
                val serializable = Serializable::class.java.isAssignableFrom(TransactionsList.Data::class.java)
                if (typeSum % 2 != 0) {
                    val fault = 61 / 0
                }
                if (!serializable) {
                    val name = TransactionsList.Data::class.java.name
                    throw UnsupportedOperationException("$name must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Bundle.get returns null for a stored null, and an absent key was already rejected
            // above; a value of some other type fails the cast with ClassCastException.
            val data = bundle.get("data") as TransactionsList.Data?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            val args = GetTransactionsListFragmentArgs(data)
            val exitEntry = bundleLastIndex + 52
            // exitNext is bundleLastIndex + 51; for example, 124 + 51 = 175, so bundleCounter
            // becomes 47 and the odd value skips the throw.
            val exitNext = exitEntry.inv() + (exitEntry shl 1)
            bundleCounter = exitNext % 128
            if (exitNext % 2 == 0) {
                throw NullPointerException()
            }
            val exit = lastIndex + 75
            counter = exit % 128
            if (exit % 2 == 0) {
                val fault = 72 / 0
            }
            return args
        }
    }

    /**
     * Returns whatever dispatch produces, cast to TransactionsList.Data, so the call succeeds only
     * when the derived selector reaches readData.
     */
    fun getData(): TransactionsList.Data {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val tid = Process.myTid()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(Thread.currentThread().priority, args, tid, 222747078, maxMemory, uptime, -222747077)
                as TransactionsList.Data
    }

    /**
     * dispatch's result is cast to Int, so this call needs the selector to reach hashCodeImpl.
     */
    override fun hashCode(): Int {
        val args = arrayOf<Any?>(this)
        val pid = Process.myPid()
        val activeCount = Thread.activeCount()
        val uid = Process.myUid()
        return dispatch(Process.myTid(), args, activeCount, 2056724531, pid, uid, -2056724529) as Int
    }

    override fun equals(other: Any?): Boolean {
        // other goes in the second array slot, which equalsImpl reads as args[1]; it may be null,
        // and the type check in equalsImpl handles that case.
        val args = arrayOf<Any?>(this, other)
        val uid = Process.myUid()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(Process.getElapsedCpuTime().toInt(), args, totalMemory, 1032123279, uid, activeCount, -1032123276)
                as Boolean
    }

    /**
     * The String cast matches both the toStringImpl branch and the fallback branch of dispatch.
     */
    override fun toString(): String {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val pid = Process.myPid()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(SystemClock.elapsedRealtime().toInt(), args, pid, 724082774, totalMemory, threadId, -724082774)
                as String
    }
}
