/*
 * Models transaction requests as Android Parcelables that can cross process boundaries, in two
 * kinds: a reversal holding a transaction uuid and a receipt flag, and a receipt export holding
 * three strings and two flags. Each public member of Reverse packs its receiver and arguments into
 * an array and passes it to one static dispatcher, which picks a body from the sum of two integer
 * keys. The other arguments read clocks, memory and random numbers and do not change that choice.
 * The uuid and flag are written and read back in the same order. Several bodies also update
 * companion counters and throw when those counters reach certain parities.
 */
package transaction

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Random

abstract class TransactionRequest : Parcelable {

    /**
     * A reversal request. Both fields can only be read through the dispatcher, and the uuid may be
     * null, which parcels as a null string.
     */
    class Reverse(
        private val transactionUuid: String?,
        private val isReceiptEnable: Boolean
    ) : TransactionRequest(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The keys sum to 1422981665 - 1422981662 = 3, which selects the branch that writes to
            // the Parcel in args[1]. flags is packed but never read.
            val args = arrayOf<Any?>(this, parcel, flags)
            val randomValue = Random().nextInt(1461584830)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            dispatchMember(1422981665, maxMemory, Random().nextInt(), totalMemory, args, -1422981662, randomValue)
        }

        override fun toString(): String {
            // The keys sum to 2, so the text comes from toStringImpl. The result is cast to
            // String, so a null or non-string result would fail here.
            val args = arrayOf<Any?>(this)
            val startRealtime = Process.getStartElapsedRealtime().toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatchMember(1107585951, cpuTime, Process.getStartUptimeMillis().toInt(), maxMemory, args,
                -1107585949, startRealtime) as String
        }

        fun receiptEnabled(): Boolean {
            // The keys sum to 1, which returns isReceiptEnable directly.
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            return dispatchMember(1660064385, threadId, SystemClock.uptimeMillis().toInt(), startUptime, args,
                -1660064384, freeMemory) as Boolean
        }

        override fun hashCode(): Int {
            // The keys sum to 5. For example, a null uuid with the flag false gives 0 * 31 + 1237
            // = 1237, because Boolean.hashCode on the JVM is 1231 for true and 1237 for false.
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val activeCountAgain = Thread.activeCount()
            val randomValue = Random().nextInt()
            return dispatchMember(937686826, activeCountAgain, Thread.currentThread().priority, randomValue, args,
                -937686821, activeCount) as Int
        }

        fun transactionId(): String? {
            // The keys sum to 6. No branch matches 6, so the else arm returns the uuid.
            val args = arrayOf<Any?>(this)
            val randomValue = Random().nextInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatchMember(244803648, cpuTime, Process.myTid(), threadId, args, -244803642, randomValue) as String?
        }

        override fun equals(other: Any?): Boolean {
            // The keys sum to 4. other travels in args[1], so the branch compares fields only when
            // it is a Reverse and returns false for null or any other type.
            val args = arrayOf<Any?>(this, other)
            val uptime = SystemClock.uptimeMillis().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatchMember(714367401, startUptime, Random().nextInt(), freeMemory, args, -714367397, uptime) as Boolean
        }

        override fun describeContents(): Int {
            // The keys cancel to 0, which selects describeContentsImpl.
            val args = arrayOf<Any?>(this)
            val realtime = SystemClock.elapsedRealtime().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val randomValue = Random().nextInt(1264599341)
            return dispatchMember(-1920763838, startUptime, Process.getElapsedCpuTime().toInt(), randomValue, args,
                1920763838, realtime) as Int
        }

        companion object {
            /**
             * Counter and seed used by the parity checks in toStringImpl and describeContentsImpl.
             * In the shown code branchSeed is read but never assigned, so it stays at 0.
             */
            private var branchCounter: Int = 1
            private var branchSeed: Int = 0

            /**
             * ReverseCreator is declared as a Creator of Any, so this unchecked cast depends on
             * generic erasure. Parcel lookups find the creator through this static CREATOR field.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<Reverse> = ReverseCreator() as Parcelable.Creator<Reverse>

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @JvmStatic
            private fun dispatchMember(keyA: Int, noiseA: Int, noiseB: Int, noiseC: Int, args: Array<Any?>, keyB: Int, noiseD: Int): Any? {
                val reverse = args[0] as Reverse
                // The sum falls between 0 and 6 for every caller in this class. Any sum above 5
                // returns the uuid.
                return when (keyA + keyB) {
                    0 -> describeContentsImpl(args)
                    1 -> reverse.isReceiptEnable
                    2 -> toStringImpl(args)
                    3 -> {
                        // The uuid, then the flag as an int: what ReverseCreator's readReverse reads.
                        val parcel = args[1] as Parcel
                        parcel.writeString(reverse.transactionUuid)
                        parcel.writeInt(if (reverse.isReceiptEnable) 1 else 0)
                    }
                    // Uses the safe cast so that a mismatched type yields null, and the elvis
                    // operator turns that null into false.
                    4 -> (args[1] as? Reverse)?.let {
                        reverse.transactionUuid == it.transactionUuid && reverse.isReceiptEnable == it.isReceiptEnable
                    } ?: false
                    // Multiplies the uuid hash by 31 before adding the flag's hash, so instances
                    // with equal uuids but different flags hash differently.
                    5 -> (reverse.transactionUuid?.hashCode() ?: 0) * 31 + reverse.isReceiptEnable.hashCode()
                    else -> reverse.transactionUuid
                }
            }

            @JvmStatic
            private fun toStringImpl(args: Array<Any?>): Any? {
                // Builds the text "Reverse(transactionUuid=…, isReceiptEnable=…)". A null uuid
                // appears as "null" because StringBuilder.append accepts a null String.
                val self = args[0] as Reverse
                val zero = 2 % 2
                val transactionUuid = self.transactionUuid
                val isReceiptEnable = self.isReceiptEnable
                val builder = StringBuilder("Reverse(transactionUuid=")
                val seed = branchSeed
                // The bit steps from here to next reduce to seed + 0x35: diff is seed xor 0x35 and
                // doubled is twice their common bits. With seed 0, next is 53 and branchCounter
                // becomes 53.
                val common = seed and 0x35
                val diff = (seed or 0x35) and common.inv()
                val doubled = -(-(common shl 1))
                val next = ((diff or doubled) shl 1) - (diff xor doubled)
                branchCounter = next % 128
                val parity = next % 2
                builder.append(transactionUuid)
                builder.append(", isReceiptEnable=")
                builder.append(isReceiptEnable)
                // Opaque check built from the identity hash; it never holds for a real instance
                val identityHashCode = System.identityHashCode(self)
                val term1 = ((0xb47ff7ed.toInt() xor identityHashCode) or (0xb47ff7ed.toInt() and identityHashCode)).inv()
                val term2 = (term1.inv() and 0x205ff101) or (0xdfa00efe.toInt() and term1)
                val term3 = term1 and 0x205ff101
                val term4 = -(-(((term3 and term2) or (term2 xor term3)) * -476))
                val term5 = 0x64351637 and term4
                val term6 = (term4 xor 0x64351637) or term5
                val term7 = ((term5 or term6) shl 1) - (term6 xor term5)
                val term8 = 0xb47ff7ed.toInt() and identityHashCode
                val term9 = -(-(-((((0xb47ff7ed.toInt() or identityHashCode) and term8.inv()) or term8).inv() * 952))).inv()
                val term10 = ((term7 or term9) shl 1) - (term9 xor term7) - 1
                val term11 = (identityHashCode or identityHashCode.inv()) and identityHashCode.inv()
                val term12 = 0x207ff78d and term11
                val term13 = (term11 or 0x207ff78d) and term12.inv()
                val term14 = (term13 and term12) or (term13 xor term12)
                val term15 = -(-(((term14 and 0xb45ff161.toInt()) or (term14 xor 0xb45ff161.toInt())).inv() * 476))
                val term16 = (term10 and term15) + (term15 or term10)
                val identityHashCodeAgain = System.identityHashCode(self)
                val term17 = identityHashCodeAgain.inv()
                val term18 = ((0xb3f04222.toInt() and identityHashCodeAgain) or
                        ((0xb3f04222.toInt() and term17) or (identityHashCodeAgain and 0x4c0fbddd))).inv()
                val term19 = identityHashCodeAgain.inv()
                val term20 = term19 xor 0x964dfa45.toInt()
                val term21 = term19 and 0x964dfa45.toInt()
                val term22 = ((term20 and term21) or (term20 xor term21)).inv()
                val term23 = (term22.inv() and term18) or (term18.inv() and term22)
                val term24 = term18 and term22
                val term25 = -(-(((term24 and term23) or (term23 xor term24)) * -1808))
                val term26 = (0xb69868e2.toInt() xor term25) + ((term25 and 0xb69868e2.toInt()) shl 1)
                val term27 = 0xfbf247ba.toInt() and identityHashCodeAgain
                val term28 = (0xfbf247ba.toInt() or identityHashCodeAgain) and term27.inv()
                val term29 = ((term28 and term27) or (term28 xor term27)).inv()
                val term30 = term17 xor 0x4c0fbddd
                val term31 = term17 and 0x4c0fbddd
                val term32 = (term30 and term31) or (term30 xor term31)
                val term33 = (term32 and 0x69b205ba) or (term32.inv() and 0x964dfa45.toInt())
                val term34 = term32 and 0x964dfa45.toInt()
                val term35 = ((term34 and term33) or (term33 xor term34)).inv()
                val term36 = (term35.inv() and term29) or (term29.inv() and term35)
                val term37 = term29 and term35
                val term38 = ((term37 and term36) or (term36 xor term37)) * 904
                val term39 = ((term26 or term38) shl 1) - (term38 xor term26)
                val term40 = (term17 and 0x69b205ba) or (identityHashCodeAgain and 0x964dfa45.toInt())
                val term41 = identityHashCodeAgain and 0x69b205ba
                val term42 = (term41 and term40) or (term40 xor term41)
                val term43 = (term42 or term42.inv()) and term42.inv()
                val term44 = 0x48020598 xor term43
                val term45 = term43 and 0x48020598
                val term46 = (term45 and term44) or (term44 xor term45)
                val term47 = term19 xor 0x4c0fbddd
                val term48 = term19 and 0x4c0fbddd
                val term49 = ((term47 and term48) or (term47 xor term48)).inv()
                val term50 = term46 and term49
                val term51 = (term46 or term49) and term50.inv()
                // The closing parenthesis goes in before the identity-hash comparison, so the
                // builder already holds the full text if that branch is reached.
                builder.append(")")
                if (term16 > term39 - (-(-(((term51 and term50) or (term51 xor term50)) * 904))).inv() - 1) {
                    builder.toString()
                    throw NullPointerException()
                }
                val text = builder.toString()
                val seedEnd = branchSeed
                // unionEnd is seedEnd or 0x13, and nextEnd works out to seedEnd + 0x13. With
                // branchSeed at 0, nextEnd is 19, which is odd, so the text is returned. An even
                // value would throw instead.
                val commonEnd = seedEnd and 0x13
                val unionEnd = (seedEnd xor 0x13) or commonEnd
                val nextEnd = ((commonEnd or unionEnd) shl 1) - (unionEnd xor commonEnd)
                branchCounter = nextEnd % 128
                if (nextEnd % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            @JvmStatic
            private fun describeContentsImpl(args: Array<Any?>): Any? {
                val self = args[0] as Reverse?
                val zero = 2 % 2
                // mixed, shifted and negated combine to seed + 0x35, but branchCounter is
                // overwritten at once with seed + 109.
                val seed = branchSeed
                val mixed = seed xor 0x35
                val shifted = ((seed and 0x35) or mixed) shl 1
                val negated = -mixed
                val next = ((shifted or negated) shl 1) - (negated xor shifted)
                branchCounter = next % 128
                val parity = next % 2
                // With branchSeed at 0, after is 109, which is odd, so the method returns 0. An
                // even sum would throw NullPointerException.
                val after = seed + 109
                branchCounter = after % 128
                if (after % 2 == 0) {
                    throw NullPointerException()
                }
                return 0
            }
        }

        /**
         * Rebuilds Reverse instances and arrays. Both entry points route through dispatchCreator,
         * which calls itself again to reach the body that does the work.
         */
        class ReverseCreator : Parcelable.Creator<Any> {

            override fun newArray(size: Int): Array<Any?> {
                // size goes in args[1]. newArrayDispatch reads it and repacks it alone for the
                // inner allocation call.
                val args = arrayOf<Any?>(this, size)
                val uptime = SystemClock.uptimeMillis().toInt()
                val uptimeAgain = SystemClock.uptimeMillis().toInt()
                return dispatchCreator(1457625652, args, Thread.activeCount(), uptimeAgain,
                    Runtime.getRuntime().freeMemory().toInt(), uptime, -1457625649) as Array<Any?>
            }

            override fun createFromParcel(parcel: Parcel): Any? {
                // The parcel goes in args[1]. createFromParcelDispatch repacks it at index 0, the
                // slot readReverse reads from.
                val args = arrayOf<Any?>(this, parcel)
                val randomValue = Random().nextInt(1745926400)
                val threadId = Thread.currentThread().id.toInt()
                return dispatchCreator(463802674, args, Thread.currentThread().priority, threadId,
                    Runtime.getRuntime().freeMemory().toInt(), randomValue, -463802673)
            }

            companion object {
                /**
                 * This counter and seed are separate from the ones in Reverse's companion. The
                 * creator bodies pass values between them, each storing one and later reading the
                 * other.
                 */
                private var branchCounter: Int = 1
                private var branchSeed: Int = 0

                // Picks the member to run from the key pair; the noise values cancel out
                @JvmStatic
                fun dispatchCreator(key: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int,
                                    keyOffset: Int): Any? {
                    val notKey = key.inv()
                    val notNoise4 = noise4.inv()
                    val bits1 = (keyOffset.inv() or notKey).inv() or (notKey or noise4).inv() or
                            (notNoise4 or keyOffset or key).inv()
                    val keyOrOffset = notKey or keyOffset
                    val bits2 = (noise4 or keyOffset).inv() or keyOrOffset.inv()
                    val bits3 = keyOrOffset or notNoise4
                    // sum, mix and index are polynomials in all seven arguments, using wrapping
                    // Int arithmetic. Only index values 1, 2 and 3 pick a dedicated body, and
                    // every other value falls through to readReverse.
                    val sum = keyOffset + key + noise2 + -1468046718 * noise1 + 327422179 * noise3
                    val square = sum * sum
                    val mix = keyOffset * -645773371 + 280972133 + key * -645772067 + bits1 * -652 + bits2 * -652 +
                            bits3 * 652 + noise2 * -645772719 + noise1 * 1523302178 + noise3 * 1475409363 +
                            square * -1007288320
                    val index = 677926197 * keyOffset + 1810235392 + 1154460365 * key + bits1 * -238267084 +
                            -238267084 * bits2 + 238267084 * bits3 + 916193280 * noise2 + 1933049856 * noise1 +
                            743702528 * noise3 + 286654464 * square + mix * mix * -492175360
                    return if (index != 1) {
                        if (index != 2) {
                            // The branches expect different layouts: readReverse takes a Parcel at
                            // index 0, newArrayDispatch takes the creator and a size,
                            // allocateArray takes just a size, and createFromParcelDispatch takes
                            // the creator and a parcel.
                            if (index != 3) readReverse(args) else newArrayDispatch(args)
                        } else {
                            allocateArray(args)
                        }
                    } else {
                        createFromParcelDispatch(args)
                    }
                }

                @JvmStatic
                private fun newArrayDispatch(args: Array<Any?>): Any? {
                    val self = args[0] as ReverseCreator?
                    val size = (args[1] as Number).toInt()
                    val zero = 2 % 2
                    val counter = branchCounter
                    val common = counter and 0x5f
                    // common plus the union of counter and 0x5f equals counter + 0x5f. With
                    // branchCounter at its initial 1, the seed becomes 96.
                    val next = common + ((counter xor 0x5f) or common)
                    branchSeed = next % 128
                    val parity = next % 2
                    val sizeArgs = arrayOf<Any?>(size)
                    val myUid = Process.myUid()
                    val startRealtime = Process.getStartElapsedRealtime().toInt()
                    val array = dispatchCreator(816951739, sizeArgs, Runtime.getRuntime().totalMemory().toInt(),
                        startRealtime, Thread.activeCount(), myUid, -816951737) as Array<Reverse?>?
                    val counterAfter = branchCounter
                    // Reduces to counterAfter + 31. It throws when that is odd, so the array is
                    // returned only if branchCounter is even after the inner call.
                    val after = (counterAfter and 0x20) + (counterAfter or 0x20) - 1
                    branchSeed = after % 128
                    if (after % 2 != 0) {
                        throw NullPointerException()
                    }
                    return array
                }

                @JvmStatic
                private fun allocateArray(args: Array<Any?>): Any? {
                    val size = (args[0] as Number).toInt()
                    val zero = 2 % 2
                    val seed = branchSeed
                    // The masked sum equals seed + 15. With branchSeed 0, next is 15, so the check
                    // passes. An even value throws after the array has already been allocated.
                    val next = (seed and 0xf) + (seed or 0xf)
                    branchCounter = next % 128
                    val parity = next % 2
                    // Every slot starts null, and a negative size makes arrayOfNulls throw
                    // NegativeArraySizeException.
                    val array = arrayOfNulls<Reverse>(size)
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                    val common = seed and 0x53
                    val after = common + ((seed xor 0x53) or common)
                    branchCounter = after % 128
                    val afterParity = after % 2
                    return array
                }

                @JvmStatic
                private fun createFromParcelDispatch(args: Array<Any?>): Any? {
                    val self = args[0] as ReverseCreator?
                    val parcelArgs = arrayOf<Any?>(args[1] as Parcel?)
                    val zero = 2 % 2
                    val seed = branchSeed
                    // The shifted union minus the xor reduces to seed + 0x23. Only branchCounter
                    // changes before the nested read.
                    val next = (((seed xor 0x23) or (seed and 0x23)) shl 1) -
                            ((seed.inv() and 0x23) or (seed and 0x23.inv()))
                    branchCounter = next % 128
                    val parity = next % 2
                    val realtime = SystemClock.elapsedRealtime().toInt()
                    val startRealtime = Process.getStartElapsedRealtime().toInt()
                    val reverse = dispatchCreator(-1832877325, parcelArgs, Runtime.getRuntime().maxMemory().toInt(),
                        startRealtime, Runtime.getRuntime().totalMemory().toInt(), realtime, 1832877325) as Reverse?
                    val after = branchCounter + 73
                    branchSeed = after % 128
                    val afterParity = after % 2
                    return reverse
                }

                @JvmStatic
                private fun readReverse(args: Array<Any?>): Any? {
                    var isReceiptEnable = false
                    val parcel = args[0] as Parcel
                    val zero = 2 % 2
                    val seed = branchSeed
                    val common = seed and 0x1b
                    val union = (seed xor 0x1b) or common
                    // Equals seed + 0x1b. When that is even, both fields are read and discarded
                    // and the call throws, so the parcel position still moves past this record.
                    val next = (common xor union) + ((union and common) shl 1)
                    branchCounter = next % 128
                    val parity = next % 2
                    if (parity == 0) {
                        parcel.readString()
                        parcel.readInt()
                        throw NullPointerException()
                    }
                    val transactionUuid = parcel.readString()
                    // Any nonzero int counts as true. This matches the 1 or 0 written by the
                    // writer branch of dispatchMember.
                    if (parcel.readInt() != 0) {
                        val counter = branchCounter
                        val commonFlag = counter and 0x57
                        val nextFlag = ((counter or 0x57) and commonFlag.inv()) + (commonFlag shl 1)
                        branchSeed = nextFlag % 128
                        val seedFlag = branchSeed
                        val parityFlag = nextFlag % 2
                        val afterFlag = seedFlag + 11
                        branchCounter = afterFlag % 128
                        val parityAfterFlag = afterFlag % 2
                        isReceiptEnable = true
                    } else {
                        val seedNoFlag = branchSeed
                        // Equals seed + 0x6d. With seed 0, the counter becomes 109.
                        val nextNoFlag = (seedNoFlag and 0x6d) + (seedNoFlag or 0x6d)
                        branchCounter = nextNoFlag % 128
                        val parityNoFlag = nextNoFlag % 2
                    }
                    val reverse = Reverse(transactionUuid, isReceiptEnable)
                    val seedEnd = branchSeed
                    // left minus the complement form of right adds up to seedEnd + 0x11. With seed
                    // 0, branchCounter ends at 17.
                    val left = ((seedEnd xor 0x11) or (seedEnd and 0x11)) shl 1
                    val right = -((seedEnd.inv() and 0x11) or (seedEnd and 0x11.inv()))
                    val nextEnd = (left xor right) + ((right and left) shl 1)
                    branchCounter = nextEnd % 128
                    val parityEnd = nextEnd % 2
                    return reverse
                }

                @JvmStatic
                private fun createArray(size: Int): Array<Reverse?> {
                    val args = arrayOf<Any?>(size)
                    val myUid = Process.myUid()
                    val startRealtime = Process.getStartElapsedRealtime().toInt()
                    return dispatchCreator(816951739, args, Runtime.getRuntime().totalMemory().toInt(),
                        startRealtime, Thread.activeCount(), myUid, -816951737) as Array<Reverse?>
                }

                @JvmStatic
                private fun readFromParcel(parcel: Parcel): Reverse {
                    val args = arrayOf<Any?>(parcel)
                    val realtime = SystemClock.elapsedRealtime().toInt()
                    val startRealtime = Process.getStartElapsedRealtime().toInt()
                    return dispatchCreator(-1832877325, args, Runtime.getRuntime().maxMemory().toInt(),
                        startRealtime, Runtime.getRuntime().totalMemory().toInt(), realtime, 1832877325) as Reverse
                }
            }
        }
    }

    /**
     * An export request that parcels its fields directly, with no dispatcher. All three strings
     * are declared non-null.
     */
    class ReceiptExport(
        private val initialTransactionUuid: String,
        private val receiptUuidSession: String,
        private val summaryLog: String,
        private val isExportSummaryLog: Boolean,
        private val isExportReceipt: Boolean
    ) : TransactionRequest(), Parcelable {

        override fun describeContents(): Int = 0

        /** The three strings, then the two flags as ints, in declaration order. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(initialTransactionUuid)
            parcel.writeString(receiptUuidSession)
            parcel.writeString(summaryLog)
            parcel.writeInt(if (isExportSummaryLog) 1 else 0)
            parcel.writeInt(if (isExportReceipt) 1 else 0)
        }

        class ReceiptExportCreator : Parcelable.Creator<ReceiptExport> {
            /**
             * Reads in the writer's order. A null string in the parcel makes the !! operator throw
             * NullPointerException, and any nonzero int counts as true.
             */
            override fun createFromParcel(parcel: Parcel): ReceiptExport = ReceiptExport(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ReceiptExport?> = arrayOfNulls(size)
        }

        companion object {
            private var branchCounter: Int = 1
            private var branchSeed: Int = 0
            /**
             * staticSeed starts at 1 and is read only by the init block below.
             */
            private var staticSeed: Int = 1

            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<ReceiptExport> =
                ReceiptExportCreator() as Parcelable.Creator<ReceiptExport>
            /**
             * This initializer runs before the init block, because companion initializers run in
             * textual order.
             */
            private var staticCounter: Int = 0

            init {
                val seed = staticSeed
                val common = seed and 0x4b
                val diff = (seed or 0x4b) and common.inv()
                val doubled = -(-(common shl 1))
                // diff plus doubled equals seed + 0x4b, so the starting seed of 1 gives 76. The
                // value is even, so the division by zero is skipped. An odd value would throw
                // ArithmeticException while the companion is being initialized.
                val next = (diff and doubled) + (diff or doubled)
                staticCounter = next % 128
                if (next % 2 != 0) {
                    val trap = 79 / 0
                }
            }
        }
    }
}
