/*
 * Defines two parcelable payment requests: Refund carries nine refund fields, and Reconcile
 * carries a reconcile id, a receipt flag and an admin PIN. Refund's getters, toString, equals,
 * hashCode and describeContents wrap their receiver in an Any? array and route it through
 * refundDispatch, which uses the sum of two keys to pick the result. Refund's creator sends
 * newArray and createFromParcel through creatorDispatch, which calls itself again with a smaller
 * array before reading the parcel in the order writeToParcel wrote it. Both companions hold
 * mutable seed and state integers that helpers rewrite as they run, so each helper's branches
 * depend on the calls made before it.
 */
package payment

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * Base type for both request kinds; it declares no members of its own, so each subclass supplies
 * its own Parcelable members and CREATOR.
 */
abstract class PaymentRequest() : Parcelable {

    /**
     * Immutable refund request whose public members all delegate to refundDispatch, apart from
     * writeToParcel, which writes the fields directly.
     */
    class Refund : PaymentRequest, Parcelable {
        /**
         * None of the nine fields change after construction; fields() lists them in the same order
         * writeToParcel writes them, and hashCode and equals rely on that list.
         */
        private val paymentType: String?
        private val amount: Long
        private val transactionUUID: String?
        private val customerReferenceNumber: String?
        private val isReceiptEnable: Boolean
        private val sessionId: String?
        private val isEditableRefundAmountEnable: Boolean
        private val adminPin: String?
        private val requestId: String?

        constructor(paymentType: String?, amount: Long, transactionUUID: String?, customerReferenceNumber: String?,
                    isReceiptEnable: Boolean, sessionId: String?, isEditableRefundAmountEnable: Boolean, adminPin: String?,
                    requestId: String?) : super() {
            this.paymentType = paymentType
            this.amount = amount
            this.transactionUUID = transactionUUID
            this.customerReferenceNumber = customerReferenceNumber
            this.isReceiptEnable = isReceiptEnable
            this.sessionId = sessionId
            this.isEditableRefundAmountEnable = isEditableRefundAmountEnable
            this.adminPin = adminPin
            this.requestId = requestId
        }

        /** Writes in the order RefundCreator's readRefund reads. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both booleans are written as the ints 1 or 0 and read back with readInt; nullable
            // strings pass through writeString and readString as null.
            parcel.writeString(paymentType)
            parcel.writeLong(amount)
            parcel.writeString(transactionUUID)
            parcel.writeString(customerReferenceNumber)
            parcel.writeInt(if (isReceiptEnable) 1 else 0)
            parcel.writeString(sessionId)
            parcel.writeInt(if (isEditableRefundAmountEnable) 1 else 0)
            parcel.writeString(adminPin)
            parcel.writeString(requestId)
        }

        companion object {
            /**
             * RefundCreator implements Parcelable.Creator<Any?>, so this cast is unchecked; it
             * works at runtime because generic types are erased, and createFromParcel's Any?
             * result is only cast to Refund by the caller.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<Refund> = RefundCreator() as Parcelable.Creator<Refund>

            /**
             * Routes a member to its body: the selector is key + keyB, the other numbers are
             * noise.
             */
            @JvmStatic
            private fun refundDispatch(key: Int, noiseA: Int, noiseB: Int, args: Array<Any?>, keyB: Int, noiseC: Int, noiseD: Int): Any? {
                // args[0] is always the receiver; only equals adds a second element, the object
                // being compared.
                val refund = args[0] as Refund
                // Each caller passes a pair that sums to its body: toString sends -1113607302 and
                // 1113607303, summing to 1; getCustomerReferenceNumber sums to 0, getPaymentType
                // to 3 and getAmount to 6. Any sum outside 0 to 11 falls through to the equals
                // body; equals sends 1898205046 and -1898205033, which sum to 13.
                return when (key + keyB) {
                    0 -> refund.customerReferenceNumber
                    1 -> "Refund(paymentType=${refund.paymentType}, amount=${refund.amount}, transactionUUID=${refund.transactionUUID}, " +
                        "customerReferenceNumber=${refund.customerReferenceNumber}, isReceiptEnable=${refund.isReceiptEnable}, " +
                        "sessionId=${refund.sessionId}, isEditableRefundAmountEnable=${refund.isEditableRefundAmountEnable}, " +
                        "adminPin=${refund.adminPin}, requestId=${refund.requestId})"
                    2 -> refund.transactionUUID
                    3 -> refund.paymentType
                    // Reached from describeContents, whose keys -432661656 and 432661660 sum to 4,
                    // so Refund reports no special parcel contents.
                    4 -> 0
                    5 -> refund.adminPin
                    6 -> refund.amount
                    // Reached from hashCode with the sum 7; the Long and the two Booleans are
                    // boxed, and contentHashCode combines each element's hashCode in list order.
                    7 -> refund.fields().contentHashCode()
                    8 -> refund.isEditableRefundAmountEnable
                    9 -> refund.sessionId
                    10 -> refund.requestId
                    11 -> refund.isReceiptEnable
                    else -> (args[1] as? Refund)?.let { refund.fields().contentEquals(it.fields()) } ?: false
                }
            }
        }

        /**
         * Holds the values in writeToParcel order; two Refunds are equal under contentEquals when
         * all nine elements are equal pairwise, with null matching null.
         */
        private fun fields() = arrayOf<Any?>(paymentType, amount, transactionUUID, customerReferenceNumber, isReceiptEnable, sessionId,
            isEditableRefundAmountEnable, adminPin, requestId)

        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            // Only the first argument, the receiver array and the fifth argument decide the
            // branch. The clock, thread and memory values only fill the other slots, and they are
            // read anew on each call.
            val elapsed = SystemClock.elapsedRealtime().toInt()
            return refundDispatch(-1113607302, Thread.activeCount(), Random().nextInt(833036300), args,
                    1113607303, Process.getElapsedCpuTime().toInt(), elapsed) as String
        }

        /**
         * Sends keys that sum to 8, which returns the editable-amount flag as a boxed Boolean
         * before the cast.
         */
        fun isEditableRefundAmountEnable(): Boolean {
            val args = arrayOf<Any?>(this)
            // Process.getStartElapsedRealtime and getStartUptimeMillis exist only from Android API
            // level 24, so this getter and others that call them need that level.
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            return refundDispatch(-901401379, Thread.activeCount(),
                    Process.getStartElapsedRealtime().toInt(), args, 901401387, Process.myTid(), startElapsed) as Boolean
        }

        /**
         * Sends keys that sum to 11, which returns isReceiptEnable.
         */
        fun isReceiptEnable(): Boolean {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            return refundDispatch(1137659818, Process.getStartElapsedRealtime().toInt(),
                    Thread.currentThread().priority, args, -1137659807,
                    Process.getStartUptimeMillis().toInt(), uptime) as Boolean
        }

        /**
         * Sends keys that sum to 7, which selects the content hash of fields().
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val myTid = Process.myTid()
            return refundDispatch(-718635637, Random().nextInt(), Runtime.getRuntime().maxMemory().toInt(),
                    args, 718635644, Process.getElapsedCpuTime().toInt(), myTid) as Int
        }

        /**
         * Sends keys that sum to 5, which returns adminPin; getRequestId sends 10, getSessionId 9
         * and getTransactionUUID 2.
         */
        fun getAdminPin(): String? {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return refundDispatch(-1289484862, Process.myTid(), Process.myPid(), args,
                    1289484867, Thread.currentThread().priority, freeMemory) as String?
        }

        fun getRequestId(): String? {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            return refundDispatch(-1233027031, Runtime.getRuntime().maxMemory().toInt(),
                    Random().nextInt(2015671765), args, 1233027041, SystemClock.uptimeMillis().toInt(), priority) as String?
        }

        fun getSessionId(): String? {
            val args = arrayOf<Any?>(this)
            val myUid = Process.myUid()
            return refundDispatch(-1059319899, SystemClock.elapsedRealtime().toInt(),
                    Runtime.getRuntime().freeMemory().toInt(), args, 1059319908, Process.myUid(), myUid) as String?
        }

        fun getTransactionUUID(): String? {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            return refundDispatch(-1970422319, Thread.activeCount(), Thread.currentThread().id.toInt(), args,
                    1970422321, Runtime.getRuntime().totalMemory().toInt(), nextInt) as String?
        }

        fun getCustomerReferenceNumber(): String? {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            return refundDispatch(1635952797, Thread.currentThread().priority, Random().nextInt(), args,
                    -1635952797, Process.myTid(), uptime) as String?
        }

        fun getAmount(): Long {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return refundDispatch(-345463250, Thread.currentThread().id.toInt(),
                    SystemClock.uptimeMillis().toInt(), args, 345463256, Random().nextInt(), totalMemory) as Long
        }

        fun getPaymentType(): String? {
            val args = arrayOf<Any?>(this)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            return refundDispatch(-203185269, Process.getElapsedCpuTime().toInt(),
                    SystemClock.uptimeMillis().toInt(), args, 203185272, SystemClock.elapsedRealtime().toInt(), elapsed) as String?
        }

        /**
         * Sends keys that sum to 13, which lands in the else body; that body returns false when
         * other is null or not a Refund.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            return refundDispatch(1898205046, Thread.currentThread().priority,
                    Process.getStartElapsedRealtime().toInt(), args, -1898205033,
                    Runtime.getRuntime().totalMemory().toInt(), cpuTime) as Boolean
        }

        override fun describeContents(): Int {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            return refundDispatch(-432661656, Runtime.getRuntime().freeMemory().toInt(), Thread.activeCount(), args,
                    432661660, Thread.activeCount(), priority) as Int
        }

        /**
         * Declared with element type Any? rather than Refund; both overrides pack themselves and
         * their argument into an array and let creatorDispatch choose the body.
         */
        class RefundCreator : Parcelable.Creator<Any?> {

            override fun newArray(size: Int): Array<Any?> {
                // The layout [creator, size] matches what newArrayWithCreator unpacks, and
                // createFromParcel's [creator, parcel] matches createFromParcelWithCreator.
                val args = arrayOf<Any?>(this, size)
                val elapsed = SystemClock.elapsedRealtime().toInt()
                return creatorDispatch(Process.getStartUptimeMillis().toInt(), elapsed, 858289994, -858289994,
                        Thread.currentThread().id.toInt(), Runtime.getRuntime().totalMemory().toInt(), args) as Array<Any?>
            }

            override fun createFromParcel(parcel: Parcel): Any? {
                val args = arrayOf<Any?>(this, parcel)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                return creatorDispatch(Thread.activeCount(), cpuTime, 612463051, -612463048,
                        Process.getStartElapsedRealtime().toInt(), Process.myTid(), args)
            }

            /**
             * creatorSeed and creatorState are shared by every call on every thread. Each of the
             * four bodies reads creatorSeed and writes creatorState, so the parity checks inside
             * them depend on earlier calls.
             */
            companion object {
                // Flow state mixed into every call
                private var creatorSeed = 1
                private var creatorState = 0

                // Chooses the member to run from the mixed key arguments
                @JvmStatic
                fun creatorDispatch(noise1: Int, noise2: Int, key: Int, keyDelta: Int, noise3: Int, noise4: Int, args: Array<Any?>): Any? {
                    // The selector formula combines all six integer arguments through bitwise
                    // complements, sums and products, so it is not a plain key sum like
                    // refundDispatch's.
                    val notAll = (key or keyDelta or noise2).inv()
                    val notKey = key.inv()
                    val notDelta = keyDelta.inv()
                    val bothKeys = (notKey or notDelta).inv()
                    val notNoise = noise2.inv()
                    val pairBits = (notKey or notNoise).inv() or bothKeys or (notDelta or notNoise).inv()
                    val spread = notNoise or bothKeys
                    // All products and squares are Int arithmetic that wraps silently on overflow,
                    // and the selector depends on that wrapped value.
                    val linear = key + keyDelta + noise1 + 105149790 * noise3 + -719480883 * noise4
                    val square = linear * linear
                    val hash = key * 910058005 + 1460508013 + keyDelta * 910058005 + notAll * -484 + pairBits * 484 + spread * 484 +
                            noise1 * 910058489 + noise3 * -759332242 + noise4 * -1121784475 + square * 1086324736
                    val selector = key * -424837635 + 281018368 + -424837635 * keyDelta + 1798143484 * notAll + pairBits * -1798143484 +
                            -1798143484 * spread + 2071986176 * noise1 + -654311424 * noise3 + 1702887424 * noise4 + -155189248 * square +
                            hash * hash * -1925185536
                    // Only the values 1, 2 and 3 pick a named body; every other selector value
                    // runs newArrayWithCreator.
                    return when (selector) {
                        1 -> readRefund(args)
                        2 -> newRefundArray(args)
                        3 -> createFromParcelWithCreator(args)
                        else -> newArrayWithCreator(args)
                    }
                }

                private fun createFromParcelWithCreator(args: Array<Any?>): Any? {
                    val creator = args[0] as RefundCreator
                    val parcel = args[1] as Parcel
                    val zero = 2 % 2
                    val seed = creatorSeed
                    // The steps below reduce to seed + 3: 2·(seed or 3) − (seed xor 3) equals seed
                    // + 3, and the xor-plus-shifted-and form then adds doubled and negated. With
                    // creatorSeed at its starting 1, doubled is 6, negated is -2 and next is 4.
                    val doubled = ((seed xor 3) or (seed and 3)) shl 1
                    val negated = -((seed.inv() and 3) or (seed and 3.inv()))
                    val next = (doubled xor negated) + ((negated and doubled) shl 1)
                    // Kotlin's % keeps the dividend's sign, so a negative sum leaves a negative
                    // state, and odd negatives still fail the even test (-3 % 2 is -1).
                    creatorState = next % 128
                    val refund: Refund?
                    if (next % 2 != 0) {
                        // Both branches make the same call: a one-element array holding only the
                        // parcel, the layout readRefund unpacks. The result is then cast to
                        // Refund?.
                        val parcelArgs = arrayOf<Any?>(parcel)
                        val startElapsed = Process.getStartElapsedRealtime().toInt()
                        refund = creatorDispatch(Process.myTid(), startElapsed, -1200642398,
                                1200642399, Runtime.getRuntime().maxMemory().toInt(), Random().nextInt(1149553366), parcelArgs) as Refund?
                        val crash = 94 / 0
                    } else {
                        val parcelArgs = arrayOf<Any?>(parcel)
                        val startElapsed = Process.getStartElapsedRealtime().toInt()
                        refund = creatorDispatch(Process.myTid(), startElapsed, -1200642398,
                                1200642399, Runtime.getRuntime().maxMemory().toInt(), Random().nextInt(1149553366), parcelArgs) as Refund?
                    }
                    return refund
                }

                private fun newRefundArray(args: Array<Any?>): Any? {
                    // Here args[0] is the size itself, the single-element layout
                    // newArrayWithCreator passes when it calls creatorDispatch again.
                    val size = (args[0] as Number).toInt()
                    val zero = 2 % 2
                    val seed = creatorSeed
                    val next = seed + 117
                    creatorState = next % 128
                    val parity = next % 2
                    val refunds = arrayOfNulls<Refund>(size)
                    // (a and b) + (a or b) equals a + b, so check is seed + 13; a starting seed of
                    // 1 gives 14, which is even and skips the branch below.
                    val check = (seed and 0xd) + (seed or 0xd)
                    creatorState = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    return refunds
                }

                private fun readRefund(args: Array<Any?>): Any? {
                    var isEditableRefundAmountEnable = false
                    val parcel = args[0] as Parcel
                    val zero = 2 % 2
                    val seed = creatorSeed
                    // This is seed + 73 by the same and/or identity; a starting seed of 1 gives
                    // 74, so the reads below go ahead.
                    val next = (seed and 0x49) + (seed or 0x49)
                    creatorState = next % 128
                    val parity = next % 2
                    if (parity != 0) {
                        parcel.readString()
                        throw NullPointerException()
                    }
                    // The reads run in writeToParcel's order: string, long, string, string, int,
                    // string, int, string, string. Reordering either side shifts every later
                    // value.
                    val paymentType = parcel.readString()
                    val amount = parcel.readLong()
                    val transactionUUID = parcel.readString()
                    val state = creatorState
                    // Reduces to state + 9: with creatorState 74 this sets creatorSeed to 83.
                    val step = (state xor 0xa) + ((state and 0xa) shl 1) - 1
                    creatorSeed = step % 128
                    val stepParity = step % 2
                    val customerReferenceNumber = parcel.readString()
                    val isReceiptEnable: Boolean
                    if (parcel.readInt() != 0) {
                        val current = creatorState
                        val common = current and 0x7d
                        // The double negation cancels, so merged is current or 125 and mixed is
                        // current + 125. Beyond the nonzero int read, the stored flag is the
                        // parity of that sum: creatorState 74 gives 199, which is odd, so true.
                        val merged = -(-((current xor 0x7d) or common))
                        val mixed = (common xor merged) + ((merged and common) shl 1)
                        creatorSeed = mixed % 128
                        isReceiptEnable = mixed % 2 != 0
                        Thread.currentThread().priority
                        Process.myUid()
                    } else {
                        val current = creatorState
                        // This is current + 121; the flag stays false, and only creatorSeed moves.
                        val mixed = (current xor 0x79) + ((current and 0x79) shl 1)
                        creatorSeed = mixed % 128
                        val mixedParity = mixed % 2
                        isReceiptEnable = false
                    }
                    val sessionId = parcel.readString()
                    if (parcel.readInt() != 0) {
                        val current = creatorSeed
                        // This is current + 113, and the flag is set only when that sum is even:
                        // creatorSeed 71 from a fresh start gives 184, so true and creatorState
                        // becomes 56.
                        val mixed = (current and 0x72) + (current or 0x72) - 1
                        val reduced = mixed % 128
                        creatorState = reduced
                        if (mixed % 2 == 0) {
                            isEditableRefundAmountEnable = true
                        }
                        // This is reduced + 65; 56 gives 121 for creatorSeed.
                        val after = (reduced and 0x41) + (reduced or 0x41)
                        creatorSeed = after % 128
                        val afterParity = after % 2
                    } else {
                        // With no flag in the parcel, creatorState becomes creatorSeed + 75.
                        val mixed = creatorSeed + 75
                        creatorState = mixed % 128
                        val mixedParity = mixed % 2
                    }
                    // Kotlin evaluates arguments left to right, so the two trailing readString
                    // calls take adminPin first and then requestId, matching the write order.
                    val refund = Refund(paymentType, amount, transactionUUID, customerReferenceNumber, isReceiptEnable, sessionId,
                            isEditableRefundAmountEnable, parcel.readString(), parcel.readString())
                    val finalState = creatorState
                    val finalCommon = finalState and 0x4d
                    // Since inv(x) equals −x − 1, this reduces to finalState + 77; creatorState 56
                    // gives 133, which is odd, so the refund is returned and creatorSeed becomes
                    // 5.
                    val last = finalCommon - (-(-((finalState xor 0x4d) or finalCommon))).inv() - 1
                    creatorSeed = last % 128
                    if (last % 2 == 0) {
                        throw NullPointerException()
                    }
                    return refund
                }

                private fun newArrayWithCreator(args: Array<Any?>): Any? {
                    val creator = args[0] as RefundCreator
                    val size = (args[1] as Number).toInt()
                    val zero = 2 % 2
                    val seed = creatorSeed
                    val common = seed and 0x6f
                    // This is seed + 111; a starting seed of 1 gives 112, which is even, and
                    // creatorState becomes 112.
                    val next = common + ((seed xor 0x6f) or common)
                    creatorState = next % 128
                    val refunds: Array<Refund?>?
                    if (next % 2 != 0) {
                        val sizeArgs = arrayOf<Any?>(size)
                        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                        refunds = creatorDispatch(Runtime.getRuntime().totalMemory().toInt(), freeMemory,
                                1749328568, -1749328566, Process.myPid(), Thread.activeCount(), sizeArgs) as Array<Refund?>?
                        val crash = 11 / 0
                    } else {
                        // Passes the size alone, the layout newRefundArray unpacks, and casts the
                        // reply to Array<Refund?>?.
                        val sizeArgs = arrayOf<Any?>(size)
                        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                        refunds = creatorDispatch(Runtime.getRuntime().totalMemory().toInt(), freeMemory,
                                1749328568, -1749328566, Process.myPid(), Thread.activeCount(), sizeArgs) as Array<Refund?>?
                    }
                    // After the array is built, creatorState becomes creatorSeed + 117.
                    val step = creatorSeed + 117
                    creatorState = step % 128
                    val parity = step % 2
                    return refunds
                }

                /**
                 * Makes the same call as newArrayWithCreator's branches, without the creator
                 * argument or any state update.
                 */
                private fun newArrayDirect(size: Int): Array<Refund?>? {
                    val args = arrayOf<Any?>(size)
                    val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                    return creatorDispatch(Runtime.getRuntime().totalMemory().toInt(), freeMemory,
                            1749328568, -1749328566, Process.myPid(), Thread.activeCount(), args) as Array<Refund?>?
                }

                /**
                 * Makes the same call as createFromParcelWithCreator's branches, without touching
                 * creatorSeed or creatorState.
                 */
                private fun createFromParcelDirect(parcel: Parcel): Refund? {
                    val args = arrayOf<Any?>(parcel)
                    val startElapsed = Process.getStartElapsedRealtime().toInt()
                    return creatorDispatch(Process.myTid(), startElapsed, -1200642398,
                            1200642399, Runtime.getRuntime().maxMemory().toInt(), Random().nextInt(1149553366), args) as Refund?
                }
            }
        }
    }

    /**
     * Immutable reconcile request; its overrides call the companion's private bodies directly
     * rather than through reconcileDispatch.
     */
    class Reconcile(private val reconcileUuid: String, private val isReceiptEnable: Boolean, private val adminPin: String?) : PaymentRequest(), Parcelable {

        override fun toString(): String = toStringImpl(arrayOf(this)) as String

        override fun hashCode(): Int = hashCodeImpl(arrayOf(this)) as Int

        override fun equals(other: Any?): Boolean = equalsImpl(arrayOf(this, other)) as Boolean

        override fun describeContents(): Int = describeContentsImpl(arrayOf(this)) as Int

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            writeToParcelImpl(arrayOf(this, parcel, flags))
        }

        /** Reads what writeToParcelImpl wrote. */
        class ReconcileCreator : Parcelable.Creator<Reconcile> {
            /**
             * Reads in writeToParcelImpl's order: string, int, string. The !! relies on
             * reconcileUuid being non-null, since it is written first.
             */
            override fun createFromParcel(parcel: Parcel): Reconcile = Reconcile(parcel.readString()!!, parcel.readInt() != 0, parcel.readString())

            /**
             * Returns an array of nulls of the requested size; a negative size throws
             * NegativeArraySizeException.
             */
            override fun newArray(size: Int): Array<Reconcile?> = arrayOfNulls(size)
        }

        companion object {
            // Flow state mixed into every call
            private var reconcileSeed = 1
            private var reconcileState = 0
            private var initSeed = 0
            private var initState = 1

            @JvmField
            val CREATOR: Parcelable.Creator<Reconcile> = Reconcile.ReconcileCreator() as Parcelable.Creator<Reconcile>

            /**
             * Runs once, when the companion is first initialised after the properties above;
             * initSeed is 0 at that point.
             */
            init {
                val seed = initSeed
                val common = seed and 0x59
                val merged = -(-((seed xor 0x59) or common))
                // This is seed + 89 by the and/or identity; from 0 it yields 89, which is odd, so
                // initState is 89 and the init block finishes normally.
                val next = (common xor merged) + ((merged and common) shl 1)
                initState = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            }

            // Chooses the member to run from the mixed key arguments
            private fun toStringImpl(args: Array<Any?>): Any? = with(args[0] as Reconcile) {
                "Reconcile(reconcileUuid=$reconcileUuid, isReceiptEnable=$isReceiptEnable, adminPin=$adminPin)"
            }

            /**
             * Hashes the three fields in declaration order, so equal Reconciles give equal hashes.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any? = with(args[0] as Reconcile) {
                arrayOf<Any?>(reconcileUuid, isReceiptEnable, adminPin).contentHashCode()
            }

            private fun equalsImpl(args: Array<Any?>): Any? {
                val self = args[0] as Reconcile
                // A null or non-Reconcile argument returns false before any field is compared.
                val other = args[1] as? Reconcile ?: return false
                return self.reconcileUuid == other.reconcileUuid && self.isReceiptEnable == other.isReceiptEnable &&
                    self.adminPin == other.adminPin
            }

            private fun describeContentsImpl(args: Array<Any?>): Any? = 0

            /**
             * The order is uuid, receipt flag as 1 or 0, then PIN, and ReconcileCreator reads them
             * back in that order. The flags argument is not used.
             */
            private fun writeToParcelImpl(args: Array<Any?>): Any? {
                val reconcile = args[0] as Reconcile
                val parcel = args[1] as Parcel
                parcel.writeString(reconcile.reconcileUuid)
                parcel.writeInt(if (reconcile.isReceiptEnable) 1 else 0)
                parcel.writeString(reconcile.adminPin)
                return null
            }

            /**
             * Same pattern as creatorDispatch, except the key arguments sit in other positions and
             * there are seven numbered cases. The wrapped Int formula decides the case, and any
             * value other than 1 to 7 runs readIsReceiptEnable.
             */
            @JvmStatic
            fun reconcileDispatch(key: Int, noise1: Int, noise2: Int, keyDelta: Int, offset: Int, args: Array<Any?>, mask: Int): Any? {
                val notDelta = keyDelta.inv()
                val notMask = mask.inv()
                val mixedBits = (key.inv() or notDelta).inv() or (notDelta or mask).inv() or (notMask or key or keyDelta).inv()
                val keyBits = key or keyDelta
                val spread = notMask or keyBits
                val cleared = (mask or key).inv() or keyBits.inv()
                val linear = key + keyDelta + offset + 1068639271 * noise1 + -1919980423 * noise2
                val square = linear * linear
                val hash = key * 982247175 + 1844138806 + keyDelta * 982247175 + mixedBits * -762 + spread * -762 + cleared * 762 +
                        offset * 982246413 + noise1 * 1533776379 + noise2 * 1016546853 + square * -1070530560
                return when (key * 1648758371 - 594280448 + 1648758371 * keyDelta + mixedBits * -226102882 + -226102882 * spread +
                        226102882 * cleared + 1422655488 * offset + -1693188096 * noise1 + 611057664 * noise2 + -810221568 * square +
                        hash * hash * 1708326912) {
                    1 -> toStringImpl(args)
                    2 -> hashCodeImpl(args)
                    3 -> equalsImpl(args)
                    4 -> describeContentsImpl(args)
                    5 -> readReconcileUuid(args)
                    6 -> writeToParcelImpl(args)
                    7 -> readAdminPin(args)
                    else -> readIsReceiptEnable(args)
                }
            }

            private fun readReconcileUuid(args: Array<Any?>): Any? {
                val reconcile = args[0] as Reconcile
                val zero = 2 % 2
                val seed = reconcileSeed
                // Reduces to seed + 123, since −inv(x) − 1 equals x: a starting seed of 1 gives
                // 124.
                val next = ((seed and 0x7b.inv()) or (seed.inv() and 0x7b)) - (-(-((seed and 0x7b) shl 1))).inv() - 1
                reconcileState = next % 128
                val state = reconcileState
                val parity = next % 2
                val reconcileUuid = reconcile.reconcileUuid
                // Sets reconcileSeed to reconcileState + 107; 124 gives 231, which is odd, so the
                // uuid is returned and reconcileSeed becomes 103.
                val step = state + 107
                reconcileSeed = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return reconcileUuid
            }

            private fun readIsReceiptEnable(args: Array<Any?>): Any? {
                val reconcile = args[0] as Reconcile
                val zero = 2 % 2
                val state = reconcileState
                val common = state and 0x67
                // Reduces to state + 103; from a reconcileState of 0, next is 103. The returned
                // flag is always the stored field, and the arithmetic only moves reconcileSeed.
                val next = ((state or 0x67) and common.inv()) + (common shl 1)
                reconcileSeed = next % 128
                val parity = next % 2
                val isReceiptEnable = reconcile.isReceiptEnable
                if (parity == 0) {
                    val crash = 24 / 0
                }
                return isReceiptEnable
            }

            private fun readAdminPin(args: Array<Any?>): Any? {
                val reconcile = args[0] as Reconcile
                val zero = 2 % 2
                val seed = reconcileSeed
                val common = seed and 0x4b
                // Reduces to seed + 75: 2·(seed or 75) minus (seed xor 75). A starting seed of 1
                // gives 76, which is even.
                val next = (((seed xor 0x4b) or common) shl 1) - (-((seed or 0x4b) and common.inv())).inv() - 1
                var state = next % 128
                reconcileState = state
                val parity = next % 2
                val adminPin = reconcile.adminPin
                if (parity != 0) {
                    throw NullPointerException()
                }
                // The returned PIN is the stored field; this step only sets reconcileSeed, so 76
                // becomes 93.
                state += 17
                reconcileSeed = state % 128
                val stepParity = state % 2
                return adminPin
            }
        }
    }
}
