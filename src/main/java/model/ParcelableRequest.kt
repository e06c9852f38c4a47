/*
 * Defines two Parcelable request values: a paged query with an optional start and end date, and a
 * receipt request holding a transaction uuid and a UI flag. Each public member packs its receiver
 * and arguments into an Array<Any?> and passes it to a static dispatch in a companion, which picks
 * the body from integer arguments. In PageRequest only the two keys decide the body. The creator's
 * and ReceiptRequest's dispatch fold every integer argument into a mixed sum instead. Many bodies
 * step mutable counters kept in the companions. Parcel writes and creator reads must keep the same
 * field order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import java.util.Random

abstract class ParcelableRequest : Parcelable {
    /**
     * No-arg base constructor used by PageRequest; ReceiptRequest goes through the byte-marker
     * one.
     */
    constructor()

    /** The marker byte only tells this constructor apart; it is not kept. */
    constructor(marker: Byte)

    /**
     * Immutable paging query: page and pageSize are plain ints with no range check, and either
     * date may be null.
     */
    class PageRequest : ParcelableRequest, Parcelable {
        private val page: Int
        private val pageSize: Int
        private val startDate: String?
        private val endDate: String?

        constructor(page: Int, pageSize: Int, startDate: String?, endDate: String?) : super() {
            this.page = page
            this.pageSize = pageSize
            this.startDate = startDate
            this.endDate = endDate
        }

        // Keys -1020127502 and 1020127506 sum to 4, so dispatch takes the branch that writes the
        // four fields; pid, uid, the random value and priority only fill slots dispatch never
        // reads.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val args = arrayOf<Any?>(this, parcel, flags)
            val myPid = android.os.Process.myPid()
            val priority = Thread.currentThread().priority
            dispatch(Random().nextInt(1944590435), -1020127502, myPid, android.os.Process.myUid(), args, 1020127506,
                    priority)
        }

        // Keys 524303132 and -524303124 sum to 8, which no case matches, so the else branch builds
        // the text form.
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(android.os.Process.myTid(), 524303132, maxMemory, SystemClock.elapsedRealtime().toInt(),
                    args, -524303124, threadId) as String
        }

        // Keys sum to 7, so the hash comes from contentHashCode over the four fields.
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(android.os.Process.getStartElapsedRealtime().toInt(), 1056361038, cpuTime,
                    Runtime.getRuntime().freeMemory().toInt(), args, -1056361031, startUptime) as Int
        }

        // Keys sum to 5 and return startDate, which may be null.
        fun getStartDate(): String? {
            val args = arrayOf<Any?>(this)
            val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(android.os.Process.getElapsedCpuTime().toInt(), 1409294779, startElapsed,
                    SystemClock.uptimeMillis().toInt(), args, -1409294774, maxMemory) as String?
        }

        // Keys sum to 1 and return page.
        fun getPage(): Int {
            val args = arrayOf<Any?>(this)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val randomValue = Random().nextInt(1068506858)
            return dispatch(android.os.Process.myTid(), -1226636546, elapsed,
                    Thread.currentThread().id.toInt(), args, 1226636547, randomValue) as Int
        }

        // Keys sum to 2 and return pageSize.
        fun getPageSize(): Int {
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return dispatch(android.os.Process.getElapsedCpuTime().toInt(), -304114191, activeCount,
                    Thread.currentThread().id.toInt(), args, 304114193, cpuTime) as Int
        }

        // Keys sum to 0 and return endDate, which may be null.
        fun getEndDate(): String? {
            val args = arrayOf<Any?>(this)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val activeCount = Thread.activeCount()
            return dispatch(android.os.Process.getStartUptimeMillis().toInt(), -335739795, maxMemory,
                    SystemClock.elapsedRealtime().toInt(), args, 335739795, activeCount) as String?
        }

        // Keys sum to 3 and reach equalsImpl, with other carried as args[1].
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val myUid = android.os.Process.myUid()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(Runtime.getRuntime().totalMemory().toInt(), -83187621, myUid,
                    Thread.currentThread().priority, args, 83187624, startUptime) as Boolean
        }

        // Keys sum to 6, which yields the constant 0.
        override fun describeContents(): Int {
            val args = arrayOf<Any?>(this)
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val myPid = android.os.Process.myPid()
            return dispatch(Runtime.getRuntime().freeMemory().toInt(), -284746604, cpuTime, Random().nextInt(),
                    args, 284746610, myPid) as Int
        }

        companion object {
            // Counters stepped on every call to drive the opaque branch checks.
            private var primaryCounter = 1
            private var secondaryCounter = 0

            @JvmField
            val CREATOR: Parcelable.Creator<PageRequest> = PageRequestCreator()

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @JvmStatic
            private fun dispatch(noiseA: Int, keyA: Int, noiseB: Int, noiseC: Int, args: Array<Any?>, keyB: Int, noiseD: Int): Any? {
                // Every caller in PageRequest puts this first in args, so the cast holds for each
                // route.
                val request = args[0] as PageRequest
                return when (keyA + keyB) {
                    0 -> request.endDate
                    1 -> request.page
                    2 -> request.pageSize
                    3 -> equalsImpl(args)
                    4 -> {
                        // The creator reads two ints, then two strings.
                        val parcel = args[1] as Parcel
                        // Parcel.writeString accepts null, and readString gives null back, so null
                        // dates survive the round trip.
                        parcel.writeInt(request.page)
                        parcel.writeInt(request.pageSize)
                        parcel.writeString(request.startDate)
                        parcel.writeString(request.endDate)
                    }
                    5 -> request.startDate
                    6 -> 0
                    // Hash starts at 1 and does 31 * h + element hash, with 0 for null; page 1,
                    // pageSize 20 and no dates give 32, 1012, 31372, then 972532.
                    7 -> arrayOf<Any?>(request.page, request.pageSize, request.startDate, request.endDate).contentHashCode()
                    else -> "PageRequest(page=${request.page}, pageSize=${request.pageSize}, startDate=${request.startDate}, " +
                        "endDate=${request.endDate})"
                }
            }

            /**
             * Checks identity, then type, then page, pageSize, startDate and endDate in that
             * order, returning at the first difference; each exit also rewrites the shared
             * counters.
             */
            private fun equalsImpl(args: Array<Any?>): Any? {
                val request = args[0] as PageRequest
                val other = args[1]
                val zero = 2 % 2
                val state = secondaryCounter
                // (s xor 0x2c) + ((s and 0x2c) shl 1) equals s + 44, and mixed.inv() + (mixed shl
                // 1) equals mixed - 1, so next is s + 43; from secondaryCounter 0, primaryCounter
                // becomes 43.
                val mixed = (state xor 0x2c) + ((state and 0x2c) shl 1)
                val next = mixed.inv() + (mixed shl 1)
                var nextCounter = next % 128
                primaryCounter = nextCounter
                val parity = next % 2
                // Reference equality returns before any cast; the updates reduce to s + 41 and
                // then s + 19, so primaryCounter ends at (s + 19) % 128.
                if (request === other) {
                    val step = state + 41
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    val shifted = (state or 0x13) shl 1
                    val negated = -(state xor 0x13)
                    val combined = (shifted and negated) + (shifted or negated)
                    primaryCounter = combined % 128
                    val combinedParity = combined % 2
                    return true
                }
                // Null and any other class, including ReceiptRequest, fail here; the smart cast to
                // PageRequest below depends on this check.
                if (other !is PageRequest) {
                    // The sum of the and and the or of two ints equals their sum, so step is s +
                    // 117.
                    val step = (state and 0x75) + (state or 0x75)
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    return false
                }
                if (request.page != other.page) {
                    // step is s + 47, and combined reduces to s + 23, so from secondaryCounter 0,
                    // primaryCounter ends at 23.
                    val step = (state and 0x30) + (state or 0x30) - 1
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    val common = state and 0x17
                    val combined = (common.inv() and (state or 0x17)) - (-(-(common shl 1))).inv() - 1
                    primaryCounter = combined % 128
                    if (combined % 2 == 0) {
                        val trap = 67 / 0
                    }
                    return false
                }
                if (request.pageSize != other.pageSize) {
                    // nextCounter becomes (s + 43) % 128 + 102 and step is one less; combined
                    // reduces to stepCounter + 55, so from s 0 this gives 145, 144, 16 and then
                    // 71.
                    nextCounter += 102
                    val step = nextCounter.inv() + (nextCounter shl 1)
                    val stepCounter = step % 128
                    secondaryCounter = stepCounter
                    val stepParity = step % 2
                    val shifted = ((stepCounter xor 0x37) or (stepCounter and 0x37)) shl 1
                    val negated = -((stepCounter.inv() and 0x37) or (stepCounter and 0x37.inv()))
                    val combined = ((shifted or negated) shl 1) - (shifted xor negated)
                    primaryCounter = combined % 128
                    if (combined % 2 == 0) {
                        val trap = 61 / 0
                    }
                    return false
                }
                // Kotlin == on String? compares contents and treats two nulls as equal, so two
                // requests with no start date pass this test.
                if (request.startDate == other.startDate) {
                    if (request.endDate != other.endDate) {
                        val current = secondaryCounter
                        // shifted plus negated equals current + 37, and combined below reduces to
                        // current + 109.
                        val shifted = ((current xor 0x25) or (current and 0x25)) shl 1
                        val negated = -((current and 0x25.inv()) or (current.inv() and 0x25))
                        val step = (shifted xor negated) + ((shifted and negated) shl 1)
                        primaryCounter = step % 128
                        val stepParity = step % 2
                        val common = current and 0x6d
                        val doubled = ((current xor 0x6d) or common) shl 1
                        val remainder = -((current or 0x6d) and common.inv())
                        val combined = (doubled xor remainder) + ((remainder and doubled) shl 1)
                        primaryCounter = combined % 128
                        if (combined % 2 == 0) {
                            throw NullPointerException()
                        }
                        return false
                    }
                    // Both dates match here; the update reduces to primaryCounter + 39 and is
                    // stored in secondaryCounter.
                    val current = primaryCounter
                    val common = current and 0x27
                    val shifted = ((current xor 0x27) or common) shl 1
                    val negated = -((current or 0x27) and common.inv())
                    val combined = (shifted xor negated) + ((negated and shifted) shl 1)
                    secondaryCounter = combined % 128
                    if (combined % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                val current = secondaryCounter
                // The start dates differ here; step is current + 105.
                val step = (current and 0x69) + (current or 0x69)
                primaryCounter = step % 128
                val stepParity = step % 2
                return false
            }
        }

        // Rebuilds PageRequest values from a parcel and sizes arrays; both overrides reach their
        // bodies only through the companion dispatch below.
        class PageRequestCreator : Parcelable.Creator<PageRequest> {

            @Suppress("UNCHECKED_CAST")
            override fun newArray(size: Int): Array<PageRequest?> {
                // selectorBase 1185306948 and selectorOffset -1185306948 sum to 0; args hold the
                // creator first and the size second, the layout newArrayInstance reads.
                val args = arrayOf<Any?>(this, size)
                val uptime = SystemClock.uptimeMillis().toInt()
                return dispatch(Runtime.getRuntime().totalMemory().toInt(), args, android.os.Process.myUid(),
                        1185306948, -1185306948, Runtime.getRuntime().maxMemory().toInt(), uptime) as Array<PageRequest?>
            }

            override fun createFromParcel(parcel: Parcel): PageRequest {
                // The pair 517409786 and -517409785 sums to 1; args hold the creator and the
                // parcel, the layout createFromParcelInstance reads.
                val args = arrayOf<Any?>(this, parcel)
                val myUid = android.os.Process.myUid()
                return dispatch(Runtime.getRuntime().totalMemory().toInt(), args,
                        android.os.Process.getElapsedCpuTime().toInt(), 517409786, -517409785,
                        Runtime.getRuntime().totalMemory().toInt(), myUid) as PageRequest
            }

            companion object {
                /**
                 * These counters belong to the creator and are separate from PageRequest's own
                 * pair.
                 */
                private var primaryCounter = 1
                private var secondaryCounter = 0

                // Routes to the implementation picked by the mixed arguments.
                @JvmStatic
                fun dispatch(noise: Int, args: Array<Any?>, entropy: Int, selectorBase: Int, selectorOffset: Int,
                             jitter: Int, salt: Int): Any? {
                    // Every int argument, noise, entropy and jitter included, feeds the selector
                    // through wrapping Int arithmetic: bitwise mixes of salt and the two selector
                    // parts, a squared linear term, and the square of mix.
                    val invertedSalt = salt.inv()
                    val commonBits = (invertedSalt or selectorOffset).inv()
                    val leftBits = (selectorBase or salt).inv() or commonBits
                    val rightBits = (salt or selectorOffset.inv()).inv() or (selectorBase.inv() or invertedSalt).inv() or commonBits
                    val unionBits = invertedSalt or (selectorBase or selectorOffset)
                    val linear = selectorBase + selectorOffset + noise + 1050315579 * entropy + 2086215248 * jitter
                    val square = linear * linear
                    val mix = selectorBase * -961373039 - 1316831794 + selectorOffset * -961373039 + leftBits * -990 + rightBits * 990 + unionBits * 990 +
                            noise * -961372049 + entropy * 755842709 + jitter * -1858722640 + square * -2040987648
                    val selector = selectorBase * -1156115713 + 1671168000 + -1156115713 * selectorOffset + -1856302338 * leftBits + rightBits * 1856302338 +
                            1856302338 * unionBits + 700186624 * noise + -1303117824 * entropy + 314572800 * jitter + 431423488 * square +
                            mix * mix * 1361641472
                    // Selector 1, 2 and 3 pick createFromParcelInstance, createFromParcelStatic
                    // and newArrayStatic, and any other value picks newArrayInstance; args must
                    // match the layout the chosen body casts.
                    return if (selector != 1) (if (selector != 2) (if (selector != 3) newArrayInstance(args) else newArrayStatic(args)) else createFromParcelStatic(args))
                    else createFromParcelInstance(args)
                }

                private fun newArrayStatic(args: Array<Any?>): Any? {
                    // Here args[0] is the size alone, not the creator.
                    val size = (args[0] as Number).toInt()
                    val zero = 2 % 2
                    val state = primaryCounter
                    // (s xor 0x62) + ((s and 0x62) shl 1) - 1 equals s + 97; next below equals s +
                    // 29.
                    val mixed = (state xor 0x62) + ((state and 0x62) shl 1) - 1
                    secondaryCounter = mixed % 128
                    val parity = mixed % 2
                    // arrayOfNulls throws NegativeArraySizeException for a negative size, and size
                    // 0 gives an empty array.
                    val requests = arrayOfNulls<PageRequest>(size)
                    val next = (state xor 0x1d) + ((state and 0x1d) shl 1)
                    secondaryCounter = next % 128
                    if (next % 2 != 0) {
                        val trap = 65 / 0
                    }
                    return requests
                }

                private fun createFromParcelStatic(args: Array<Any?>): Any? {
                    val parcel = args[0] as Parcel
                    val zero = 2 % 2
                    // Reads page, pageSize, startDate and endDate in the order PageRequest's write
                    // branch stores them; any other order would swap the ints or misread the
                    // strings.
                    val request = PageRequest(parcel.readInt(),
                            parcel.readInt(), parcel.readString(), parcel.readString())
                    val state = primaryCounter
                    val common = state and 0x75
                    val merged = (state xor 0x75) or common
                    // common and merged equals common, and merged or common equals s or 0x75, so
                    // combined is s + 117.
                    val combined = (common and merged) + (merged or common)
                    secondaryCounter = combined % 128
                    val parity = combined % 2
                    return request
                }

                private fun createFromParcelInstance(args: Array<Any?>): Any? {
                    val creator = args[0] as PageRequestCreator
                    val parcel = args[1] as Parcel
                    val zero = 2 % 2
                    val state = secondaryCounter
                    // mixed equals s + 111; from secondaryCounter 0 it is 111, which is odd, so
                    // the first path runs.
                    val mixed = (state and 0x6f) + (state or 0x6f)
                    primaryCounter = mixed % 128
                    if (mixed % 2 != 0) {
                        val parcelArgs = arrayOf<Any?>(parcel)
                        val priority = Thread.currentThread().priority
                        // Passes only the parcel, with keys summing to 2, the layout
                        // createFromParcelStatic reads.
                        val request = dispatch(Thread.activeCount(),
                                parcelArgs, Runtime.getRuntime().freeMemory().toInt(), 1852245403, -1852245401,
                                android.os.Process.myTid(), priority) as PageRequest
                        val current = primaryCounter
                        // next reduces to current + 77.
                        val next = ((current or 0x4d) shl 1) - ((current.inv() and 0x4d) or (current and 0x4d.inv()))
                        secondaryCounter = next % 128
                        if (next % 2 != 0) {
                            throw NullPointerException()
                        }
                        return request
                    }
                    val parcelArgs = arrayOf<Any?>(parcel)
                    val priority = Thread.currentThread().priority
                    val request = dispatch(Thread.activeCount(),
                            parcelArgs, Runtime.getRuntime().freeMemory().toInt(), 1852245403, -1852245401,
                            android.os.Process.myTid(), priority) as PageRequest
                    throw NullPointerException()
                }

                @Suppress("UNCHECKED_CAST")
                private fun newArrayInstance(args: Array<Any?>): Any? {
                    val creator = args[0] as PageRequestCreator
                    val size = (args[1] as Number).toInt()
                    val zero = 2 % 2
                    val state = primaryCounter
                    // The first term equals s xor 0x37, so mixed is s + 55.
                    val mixed = ((state and 0x37.inv()) or (state.inv() and 0x37)) + ((state and 0x37) shl 1)
                    secondaryCounter = mixed % 128
                    val parity = mixed % 2
                    // Only the size is passed on, with keys summing to 3, the layout
                    // newArrayStatic reads.
                    val sizeArgs = arrayOf<Any?>(size)
                    val priority = Thread.currentThread().priority
                    val requests = dispatch(Runtime.getRuntime()
                            .freeMemory().toInt(), sizeArgs, android.os.Process.getStartElapsedRealtime().toInt(), 1204640606, -1204640603,
                            Thread.currentThread().id.toInt(), priority) as Array<PageRequest?>
                    val next = primaryCounter + 63
                    secondaryCounter = next % 128
                    val nextParity = next % 2
                    return requests
                }

                @Suppress("UNCHECKED_CAST")
                private fun newRequestArray(size: Int): Array<PageRequest?> {
                    val args = arrayOf<Any?>(size)
                    val priority = Thread.currentThread().priority
                    return dispatch(Runtime.getRuntime().freeMemory().toInt(), args,
                            android.os.Process.getStartElapsedRealtime().toInt(), 1204640606, -1204640603,
                            Thread.currentThread().id.toInt(), priority) as Array<PageRequest?>
                }

                /**
                 * Makes the same parcel-only call that createFromParcelInstance makes.
                 */
                private fun readRequest(parcel: Parcel): PageRequest {
                    val args = arrayOf<Any?>(parcel)
                    val priority = Thread.currentThread().priority
                    return dispatch(Thread.activeCount(), args,
                            Runtime.getRuntime().freeMemory().toInt(), 1852245403, -1852245401, android.os.Process.myTid(),
                            priority) as PageRequest
                }
            }
        }
    }

    /**
     * Receipt request keyed by a non-null transaction uuid; the flag travels in the parcel as the
     * int 1 or 0.
     */
    class ReceiptRequest : ParcelableRequest, Parcelable {
        private val transactionUuid: String
        private val enableReceiptUi: Boolean

        /**
         * Uses the marker base constructor, which ignores the byte value.
         */
        constructor(transactionUuid: String, enableReceiptUi: Boolean) : super(0.toByte()) {
            this.transactionUuid = transactionUuid
            this.enableReceiptUi = enableReceiptUi
        }

        /**
         * Each member passes its own number as selectorBase, 1 to 6 and 0 for writeToParcel, with
         * zeros in every other int slot; dispatch folds this into the value its when matches.
         */
        fun getTransactionUuid(): String = dispatch(0, 0, 1, 0, 0, arrayOf(this), 0) as String

        fun isEnableReceiptUi(): Boolean = dispatch(0, 0, 2, 0, 0, arrayOf(this), 0) as Boolean

        override fun hashCode(): Int = dispatch(0, 0, 3, 0, 0, arrayOf(this), 0) as Int

        override fun toString(): String = dispatch(0, 0, 4, 0, 0, arrayOf(this), 0) as String

        override fun describeContents(): Int = dispatch(0, 0, 5, 0, 0, arrayOf(this), 0) as Int

        override fun equals(other: Any?): Boolean = dispatch(0, 0, 6, 0, 0, arrayOf(this, other), 0) as Boolean

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            dispatch(0, 0, 0, 0, 0, arrayOf(this, parcel, flags), 0)
        }

        /** Reads what writeToParcelImpl wrote: the uuid, then the flag as an int. */
        class ReceiptRequestCreator : Parcelable.Creator<ReceiptRequest> {
            /**
             * readString()!! throws NullPointerException when the parcel holds a null string, and
             * any nonzero int reads back as true.
             */
            override fun createFromParcel(parcel: Parcel): ReceiptRequest = ReceiptRequest(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ReceiptRequest?> = arrayOfNulls(size)
        }

        companion object {
            private var primaryCounter = 1
            private var secondaryCounter = 0
            /**
             * Only the init block reads initCounter.
             */
            private var initCounter = 1

            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<ReceiptRequest> = ReceiptRequestCreator() as Parcelable.Creator<ReceiptRequest>
            private var initState = 0

            /**
             * Runs once when the companion loads; the steps reduce to initCounter + 39, so
             * initState starts at 40.
             */
            init {
                val state = initCounter
                val common = state and 0x27
                val shifted = ((state xor 0x27) or common) shl 1
                val negated = -((state or 0x27) and common.inv())
                val combined = (shifted xor negated) + ((negated and shifted) shl 1)
                initState = combined % 128
                val parity = combined % 2
            }

            // Routes to the implementation picked by the mixed arguments.
            @JvmStatic
            fun dispatch(noise: Int, salt: Int, selectorBase: Int, selectorOffset: Int, jitter: Int, args: Array<Any?>,
                         entropy: Int): Any? {
                // With salt, selectorOffset, jitter, noise and entropy all 0, as every caller here
                // passes, leftBits reduces to selectorBase, unionBits and rightBits to -1, and
                // linear to selectorBase, so the selector depends on selectorBase alone.
                val invertedBase = selectorBase.inv()
                val baseUnion = invertedBase or selectorOffset
                val invertedSalt = salt.inv()
                val leftBits = baseUnion.inv() or (invertedSalt or selectorOffset).inv()
                val unionBits = baseUnion or invertedSalt
                val rightBits = (salt or selectorOffset).inv() or (invertedBase or selectorOffset.inv()).inv()
                val linear = selectorOffset + selectorBase + jitter + -1311665080 * entropy + 1761575915 * noise
                val square = linear * linear
                val mix = selectorOffset * 1226044109 - 1701849991 + selectorBase * 1226043089 + leftBits * 510 + unionBits * -510 + rightBits * 510 +
                        jitter * 1226043599 + entropy * -858626504 + noise * 1069087493 + square * 1627848704
                val result: Any?
                when (-2073022045 * selectorOffset + 412680192 + 1917570655 * selectorBase + leftBits * -1995296350 + 1995296350 * unionBits
                        + -1995296350 * rightBits + -77725696 * jitter + 175112192 * entropy + -649461760 * noise + 1783169024 * square
                        + mix * mix * 739704832) {
                    1 -> result = transactionUuidImpl(args)
                    2 -> result = enableReceiptUiImpl(args)
                    3 -> result = hashCodeImpl(args)
                    4 -> result = toStringImpl(args)
                    5 -> result = describeContentsImpl(args)
                    6 -> result = equalsImpl(args)
                    else -> result = writeToParcelImpl(args)
                }
                return result
            }

            private fun hashCodeImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                // Boolean hashCode gives 1231 for true; uuid "a" with the flag on gives 97 * 31 +
                // 1231 = 4238.
                return request.transactionUuid.hashCode() * 31 + request.enableReceiptUi.hashCode()
            }

            private fun toStringImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                return "ReceiptRequest(transactionUuid=${request.transactionUuid}, enableReceiptUi=${request.enableReceiptUi})"
            }

            /**
             * Returning 0 declares no special contents such as file descriptors.
             */
            private fun describeContentsImpl(args: Array<Any?>): Any? = 0

            private fun writeToParcelImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                val parcel = args[1] as Parcel
                // Writes the uuid and then the flag as 1 or 0, the order ReceiptRequestCreator
                // reads back.
                parcel.writeString(request.transactionUuid)
                parcel.writeInt(if (request.enableReceiptUi) 1 else 0)
                return null
            }

            private fun transactionUuidImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                val zero = 2 % 2
                val state = primaryCounter
                // next reduces to s + 63; with primaryCounter 1 it is 64, so secondaryCounter
                // becomes 64 and parity is 0.
                val union = state or 0x3f
                val next = (union shl 1) - (-((state and 0x3f).inv() and union)).inv() - 1
                secondaryCounter = next % 128
                val parity = next % 2
                val transactionUuid = request.transactionUuid
                if (parity != 0) {
                    val trap = 63 / 0
                }
                return transactionUuid
            }

            private fun enableReceiptUiImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                val zero = 2 % 2
                val state = primaryCounter
                val common = state and 0x1b
                // next equals s + 27, and combined below equals s + 45, so with primaryCounter 1,
                // secondaryCounter ends at 46.
                val next = (((state xor 0x1b) or common) shl 1) - (-(common.inv() and (state or 0x1b))).inv() - 1
                secondaryCounter = next % 128
                val parity = next % 2
                val enableReceiptUi = request.enableReceiptUi
                val toggled = state xor 0x2d
                val shifted = ((state and 0x2d) or toggled) shl 1
                val negated = -toggled
                val combined = ((shifted or negated) shl 1) - (shifted xor negated)
                secondaryCounter = combined % 128
                if (combined % 2 != 0) {
                    val trap = 31 / 0
                    return enableReceiptUi
                }
                return enableReceiptUi
            }

            private fun equalsImpl(args: Array<Any?>): Any? {
                val request = args[0] as ReceiptRequest
                val other = args[1]
                val zero = 2 % 2
                // mixed reduces to s + 61; with primaryCounter 1 it is 62, which is stored as
                // secondaryCounter.
                val state = primaryCounter
                val common = state and 0x3d
                val union = -(-(state or 0x3d))
                val mixed = ((common or union) shl 1) - (common xor union)
                val nextCounter = mixed % 128
                secondaryCounter = nextCounter
                if (mixed % 2 != 0) {
                    throw NullPointerException()
                }
                if (request === other) {
                    // step equals nextCounter + 87 and combined equals stepCounter + 103; starting
                    // from 62 these give 21 and 124.
                    val step = (nextCounter xor 0x57) + ((nextCounter and 0x57) shl 1)
                    val stepCounter = step % 128
                    primaryCounter = stepCounter
                    val stepParity = step % 2
                    val overlap = stepCounter and 0x67
                    val exclusive = (stepCounter or 0x67) and overlap.inv()
                    val doubled = overlap shl 1
                    val combined = (exclusive xor doubled) + ((doubled and exclusive) shl 1)
                    secondaryCounter = combined % 128
                    val combinedParity = combined % 2
                    return true
                }
                // Null and other types are unequal; step is s + 83, then combined, s + 85,
                // overwrites secondaryCounter.
                if (other !is ReceiptRequest) {
                    val step = state + 83
                    secondaryCounter = step % 128
                    val stepParity = step % 2
                    val combined = (state and 0x55) + (state or 0x55)
                    secondaryCounter = combined % 128
                    if (combined % 2 != 0) {
                        throw NullPointerException()
                    }
                    return false
                }
                // Compares uuids by content; step is current + 107, then combined, current + 75,
                // overwrites primaryCounter.
                if (request.transactionUuid != other.transactionUuid) {
                    val current = secondaryCounter
                    val step = current + 107
                    primaryCounter = step % 128
                    val stepParity = step % 2
                    val combined = (current and 0x4b) + (current or 0x4b)
                    primaryCounter = combined % 128
                    val combinedParity = combined % 2
                    return false
                }
                if (request.enableReceiptUi
                        != other.enableReceiptUi) {
                    val current = secondaryCounter
                    val toggled = current xor 0x15
                    // step reduces to current + 21, and combined below to stepCounter + 107.
                    val step = (((current and 0x15) or toggled) shl 1) - toggled
                    val stepCounter = step % 128
                    primaryCounter = stepCounter
                    val stepParity = step % 2
                    val combined = ((stepCounter or 0x6c) shl 1) - (stepCounter xor 0x6c) - 1
                    secondaryCounter = combined % 128
                    val combinedParity = combined % 2
                    return false
                }
                val current = primaryCounter
                // Every field matches here; combined reduces to primaryCounter + 107.
                val overlap = current and 0x6b
                val merged = (current xor 0x6b) or overlap
                val combined = (overlap xor merged) + ((merged and overlap) shl 1)
                secondaryCounter = combined % 128
                val combinedParity = combined % 2
                return true
            }
        }
    }
}
