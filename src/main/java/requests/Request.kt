/*
 * Defines two parcelable requests: one fetches a transaction by its UUID with a receipt-UI flag,
 * and one carries paged transaction-search filters. Every public member of both types forwards to
 * a static dispatcher in its companion. The receiver and the call's arguments go into an
 * Array<Any?>, with the receiver in slot 0, and the caller casts the returned Any? back. Each
 * companion keeps mutable branchCounter/branchParity fields that several implementations rewrite
 * modulo 128, so later calls see values left by earlier ones. Parcel writes follow field
 * declaration order, and each CREATOR reads the fields back in that same order.
 */
package requests

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * Sealed, so GetTransactionByUuid and SearchQuery are the subtypes declared here; each supplies
 * its own writeToParcel, describeContents and CREATOR.
 */
sealed class Request() : Parcelable {

    /**
     * Only transactionUuid and enableReceiptUi are stored, and both take part in equals, hashCode,
     * toString and the parcel layout.
     */
    class GetTransactionByUuid(
        private val transactionUuid: String,
        private val enableReceiptUi: Boolean,
    ) : Request() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val os = arrayOf<Any?>(this, parcel, flags)
            val activeCount = Thread.activeCount()
            val i = Runtime.getRuntime().maxMemory().toInt()
            val priority = Thread.currentThread().priority
            // The selector is 1896129004 + -1896129004 = 0, so dispatch runs writeToParcelImpl
            // with os = [this, parcel, flags].
            dispatch(Process.getStartElapsedRealtime().toInt(), activeCount, 1896129004, -1896129004, i, os, priority)
        }

        override fun toString(): String {
            val os = arrayOf<Any?>(this)
            val i = Process.getElapsedCpuTime().toInt()
            val i1 = SystemClock.uptimeMillis().toInt()
            val i2 = SystemClock.elapsedRealtime().toInt()
            // -1505556767 + 1505556772 = 5 selects toStringImpl.
            return dispatch(Process.getStartElapsedRealtime().toInt(), i, -1505556767, 1505556772, i1, os, i2) as String
        }

        override fun hashCode(): Int {
            val os = arrayOf<Any?>(this)
            val i = Process.getElapsedCpuTime().toInt()
            val i1 = SystemClock.elapsedRealtime().toInt()
            val activeCount = Thread.activeCount()
            // 655724643 + -655724640 = 3 selects hashCodeImpl, so the uid and timing arguments do
            // not affect the hash.
            return dispatch(Process.myUid(), i, 655724643, -655724640, i1, os, activeCount) as Int
        }

        fun getTransactionUuid(): String {
            val os = arrayOf<Any?>(this)
            val i = Thread.currentThread().id.toInt()
            val i1 = Process.getStartElapsedRealtime().toInt()
            val myUid = Process.myUid()
            // -1683952635 + 1683952636 = 1, which returns the stored transactionUuid without
            // touching the counters.
            return dispatch(Process.myTid(), i, -1683952635, 1683952636, i1, os, myUid) as String
        }

        fun getEnableReceiptUi(): Boolean {
            val os = arrayOf<Any?>(this)
            val i = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt(545436913)
            val i1 = SystemClock.uptimeMillis().toInt()
            // 1073614878 + -1073614876 = 2 returns enableReceiptUi directly.
            return dispatch(Process.getStartElapsedRealtime().toInt(), i, 1073614878, -1073614876, nextInt, os, i1) as Boolean
        }

        override fun equals(other: Any?): Boolean {
            val os = arrayOf<Any?>(this, other)
            val activeCount = Thread.activeCount()
            val i = Process.getStartUptimeMillis().toInt()
            val nextInt = Random().nextInt(1773234682)
            // -603314291 + 603314297 = 6 has no numbered arm, so the else arm compares os = [this,
            // other].
            return dispatch(Runtime.getRuntime().maxMemory().toInt(), activeCount, -603314291, 603314297, i, os, nextInt) as Boolean
        }

        override fun describeContents(): Int {
            val os = arrayOf<Any?>(this)
            val i = Runtime.getRuntime().maxMemory().toInt()
            val i1 = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt()
            // -309614260 + 309614264 = 4 selects describeContentsImpl.
            return dispatch(Random().nextInt(477348483), i, -309614260, 309614264, i1, os, nextInt) as Int
        }

        companion object {
            // Counters driving the opaque branch conditions.
            private var branchCounter = 1
            /**
             * These start at 1 and 0 and are shared by every instance; each update takes % 128, so
             * the stored values stay within -127..127.
             */
            private var branchParity = 0

            @JvmField
            val CREATOR: Parcelable.Creator<GetTransactionByUuid> = TransactionCreator()

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @JvmStatic
            private fun dispatch(noiseA: Int, noiseB: Int, keyA: Int, keyB: Int, noiseC: Int, os: Array<Any?>, noiseD: Int): Any? =
                when (keyA + keyB) {
                    // The keys sum to an exact small integer, so every member's pair of constants
                    // must keep the sum it has now.
                    0 -> writeToParcelImpl(os)
                    1 -> (os[0] as GetTransactionByUuid).transactionUuid
                    2 -> (os[0] as GetTransactionByUuid).enableReceiptUi
                    3 -> hashCodeImpl(os)
                    4 -> describeContentsImpl(os)
                    5 -> toStringImpl(os)
                    else -> (os[1] as? GetTransactionByUuid).let { other ->
                        val self = os[0] as GetTransactionByUuid
                        // A null or foreign other fails the safe cast and gives false; otherwise
                        // both fields must match, the same inputs hashCodeImpl hashes.
                        other != null && self.transactionUuid == other.transactionUuid && self.enableReceiptUi == other.enableReceiptUi
                    }
                }

            /**
             * Produces "GetTransactionByUUID(transactionUuid=<uuid>, enableReceiptUi=<flag>)", so
             * uuid abc with true gives "GetTransactionByUUID(transactionUuid=abc,
             * enableReceiptUi=true)".
             */
            private fun toStringImpl(os: Array<Any?>): Any? {
                val request = os[0] as GetTransactionByUuid
                val i = 2 % 2
                val transactionUuid = request.transactionUuid
                val enableReceiptUi = request.enableReceiptUi
                val builder = StringBuilder("GetTransactionByUUID(transactionUuid=")
                val i1 = branchParity
                val i2 = i1 and 0x6d
                // The bit expression equals branchParity + 109; from the initial 0 it gives 109,
                // which is odd, so i4 is 1.
                val i3 = ((i1 or 0x6d) and i2.inv()) - (-(-(i2 shl 1))).inv() - 1
                branchCounter = i3 % 128
                val i4 = i3 % 2
                builder.append(transactionUuid)
                builder.append(", enableReceiptUi=")
                if (i4 == 0) {
                    builder.append(enableReceiptUi)
                    val i5 = 2 / 0
                } else {
                    builder.append(enableReceiptUi)
                }
                val s = builder.append(")").toString()
                // -2 - x.inv() is x - 1, so i5 = branchCounter + 37; with 109 it gives 146, stored
                // as 18.
                val i5 = -2 - (branchCounter + 38).inv()
                branchParity = i5 % 128
                val i6 = i5 % 2
                return s
            }

            private fun describeContentsImpl(os: Array<Any?>): Any? {
                val request = os[0] as GetTransactionByUuid
                val i = 2 % 2
                val i1 = branchCounter + 7
                branchParity = i1 % 128
                // Returns 0 when branchCounter + 7 is even and 1 when it is odd; the initial
                // counter of 1 gives 8, so 0, and leaves branchParity at 8.
                return 1 xor (if (i1 % 2 == 0) 1 else 0)
            }

            /**
             * The result is transactionUuid.hashCode() * 31 plus 1 or 0 for the flag. The
             * identity-hash arithmetic above the branch feeds only the comparison that chooses the
             * arm.
             */
            private fun hashCodeImpl(os: Array<Any?>): Any? {
                val request = os[0] as GetTransactionByUuid
                val i = 2 % 2
                val identityHashCode = System.identityHashCode(request)
                val i1 = identityHashCode.inv()
                val i2 = identityHashCode.inv() and (i1 or identityHashCode)
                val i3 = 0xc49abeb5.toInt() xor i2
                val i4 = i2 and 0xc49abeb5.toInt()
                val i5 = ((i4 and i3) or (i3 xor i4)).inv()
                val i6 = (0xb2a34c3f.toInt() and i1) or (identityHashCode and 0x4d5cb3c0)
                val i7 = 0xb2a34c3f.toInt() and identityHashCode
                val i8 = ((i6 and i7) or (i6 xor i7)).inv()
                val i9 = i5 and i8
                val i10 = (i5 or i8) and i9.inv()
                val i11 = ((i10 and i9) or (i10 xor i9)) * 333
                val i12 = ((0x9bccf87 or i11) shl 1) - (i11 xor 0x9bccf87)
                val i13 = ((0xc49abeb5.toInt() and i1) or (0x3b65414a and identityHashCode) or (0xc49abeb5.toInt() and identityHashCode)).inv()
                val i14 = identityHashCode.inv()
                val i15 = (i14 and 0x4d5cb3c0) or (i14.inv() and 0xb2a34c3f.toInt())
                val i16 = i14 and 0xb2a34c3f.toInt()
                val i17 = (i16 and i15) or (i15 xor i16)
                val i18 = (i17 or i17.inv()) and i17.inv()
                val i19 = i13 xor i18
                val i20 = i18 and i13
                val i21 = -(-(((i20 and i19) or (i19 xor i20)) * 333))
                val i22 = (i12 and i21) + (i21 or i12)
                val identityHashCode1 = System.identityHashCode(request)
                val i23 = identityHashCode1.inv()
                val i24 = (identityHashCode1 and 0xb1ffc5ee.toInt()) or (0x4e003a11 and i23)
                val i25 = identityHashCode1 and 0x4e003a11
                val i26 = (i24 and i25) or (i24 xor i25)
                val i27 = ((i26 and 0x80440464.toInt()) or (i26 xor 0x80440464.toInt())) * 614
                val i28 = 0x41217d73 and i27
                val i29 = i27 or 0x41217d73
                val i30 = ((0xb14584e6.toInt() and i23) or (0xb14584e6.toInt() xor i23)).inv()
                val i31 = (0xb1ffc5ee.toInt() and i30) or (i30.inv() and 0x4e003a11) or (i30 and 0x4e003a11)
                val i32 = (identityHashCode1.inv() and (i23 or identityHashCode1)) or 0x80fe456c.toInt()
                val i33 = (i32 or i32.inv()) and i32.inv()
                val i34 = (i33.inv() and i31) or (i31.inv() and i33)
                val i35 = i31 and i33
                val i36 = (i28 xor i29) + ((i29 and i28) shl 1) + ((i35 and i34) or (i34 xor i35)) * -1228
                val i37 = identityHashCode1.inv()
                val i38 = 0xba4108.inv() and i37
                val i39 = (i37 or 0xff45bef7.toInt()) and i38.inv()
                val i40 = ((i39 and i38) or (i39 xor i38)).inv()
                val i41 = i23 and 0x4eba7b19
                val i42 = (0x4eba7b19 or i23) and i41.inv()
                val i43 = (i42 and i41) or (i42 xor i41)
                val i44 = i43 and 0x80fe456c.toInt()
                val i45 = (i43 or 0x80fe456c.toInt()) and i44.inv()
                val i46 = ((i45 and i44) or (i45 xor i44)).inv()
                val i47 = i40 xor i46
                val i48 = i40 and i46
                val i49 = -(-(((i48 and i47) or (i47 xor i48)) * 614))
                val i50 = i36 and i49
                val i51 = (i49 xor i36) or i50
                val hashCode1: Int
                var i52: Int
                // Both arms load hashCode1 and i52 from the same two fields in the same way.
                if (i22 <= (i50 xor i51) + ((i51 and i50) shl 1)) {
                    hashCode1 = request.transactionUuid.hashCode()
                    i52 = if (request.enableReceiptUi) 1 else 0
                    val i53 = 56 / 0
                } else {
                    hashCode1 = request.transactionUuid.hashCode()
                    i52 = if (request.enableReceiptUi) 1 else 0
                }
                val i53 = branchCounter
                // (a and b) + (a or b) is a + b, so i54 = branchCounter + 77; from 1 it gives 78.
                val i54 = (i53 and 0x4d) + (i53 or 0x4d)
                branchParity = i54 % 128
                val i55 = i54 % 2
                if (i52 != 0) {
                    // xor plus the shifted and is addition again; i52 was already 1 here and is
                    // only restated.
                    val i56 = (i53 xor 0x4d) + ((i53 and 0x4d) shl 1)
                    branchParity = i56 % 128
                    val i57 = i56 % 2
                    i52 = 1
                }
                val i56 = hashCode1 * 31
                // Adds i52 to i56, so a uuid hash of 10 with the flag true gives 310 + 1 = 311.
                val i57 = (i56 xor i52) + ((i52 and i56) shl 1)
                // ((a or b) shl 1) - (a xor b) is a + b, so i58 = branchCounter + 111.
                val i58 = ((i53 or 0x70) shl 1) - (i53 xor 0x70) - 1
                branchParity = i58 % 128
                val i59 = i58 % 2
                return i57
            }

            /**
             * Writes transactionUuid, then the flag as an int; readFromParcel reads in that order.
             * The flags argument is cast but not used.
             */
            private fun writeToParcelImpl(os: Array<Any?>): Any? {
                val request = os[0] as GetTransactionByUuid
                val parcel = os[1] as Parcel
                (os[2] as Number).toInt()
                val i = 2 % 2
                val i1 = branchCounter
                // i2 works out to branchCounter + 1; from the initial 1 it gives 2, which is even,
                // so i3 is 0 and the write goes on.
                val i2 = ((i1 or 2) shl 1) - (i1 xor 2) - 1
                branchParity = i2 % 128
                val i3 = i2 % 2
                val transactionUuid = request.transactionUuid
                if (i3 != 0) {
                    throw NullPointerException()
                }
                val i4 = branchParity
                val i5 = i4 xor 0x65
                val i6 = ((i4 and 0x65) or i5) shl 1
                val i7 = -i5
                // i6 is twice (i4 or 0x65) and i7 is -(i4 xor 0x65), so i8 = branchParity + 101.
                val i8 = (i6 and i7) + (i6 or i7)
                branchCounter = i8 % 128
                val i9 = i8 % 2
                parcel.writeString(transactionUuid)
                // The boolean is stored as 1 or 0, and readFromParcel treats any non-zero int as
                // true.
                parcel.writeInt(if (request.enableReceiptUi) 1 else 0)
                val i10 = branchParity
                val i11 = i10 and 0xb
                val i12 = (i10 xor 0xb) or i11
                // i12 reduces to i10 or 0xb, so i13 = branchParity + 11.
                val i13 = ((i11 or i12) shl 1) - (i12 xor i11)
                branchCounter = i13 % 128
                val i14 = i13 % 2
                return null
            }
        }

        /**
         * Both Creator methods pack [this, argument] and go through creatorDispatch; the parcel
         * reading and array allocation happen in readFromParcel and createArray.
         */
        class TransactionCreator : Parcelable.Creator<GetTransactionByUuid> {

            override fun newArray(size: Int): Array<GetTransactionByUuid?> {
                val os = arrayOf<Any?>(this, size)
                val i1 = Runtime.getRuntime().freeMemory().toInt()
                val myPid = Process.myPid()
                val nextInt = Random().nextInt(1371906289)
                // The slot layout [creator, size] is what newArrayImpl reads.
                return creatorDispatch(os, i1, 1758724712, Process.getElapsedCpuTime().toInt(), -1758724712, myPid, nextInt) as Array<GetTransactionByUuid?>
            }

            override fun createFromParcel(parcel: Parcel): GetTransactionByUuid {
                val os = arrayOf<Any?>(this, parcel)
                val myPid = Process.myPid()
                val nextInt = Random().nextInt()
                val i = SystemClock.elapsedRealtime().toInt()
                // [creator, parcel] is the layout createFromParcelImpl reads.
                return creatorDispatch(os, myPid, -1810892795, Thread.activeCount(), 1810892798, nextInt, i) as GetTransactionByUuid
            }

            companion object {
                // Counters driving the opaque branch conditions.
                private var branchCounter = 1
                private var branchParity = 0

                // Routes a call to one of the creator's implementations by the key computed from the arguments.
                @JvmStatic
                fun creatorDispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
                    val i6 = i1.inv()
                    val i7 = i3 or i or i6
                    val i8 = i3.inv()
                    val i9 = i.inv() or i6
                    val i10 = i9.inv() or i8
                    val i11 = (i or (i6 or i8)).inv() or (i9 or i3).inv()
                    // Sums and products here wrap in 32-bit Int arithmetic, and only the six
                    // integers decide the arm; os is passed through unchanged.
                    val i12 = i1 + i3 + i4 + 2053704882 * i5 + -167119771 * i2
                    val i13 = i12 * i12
                    val i14 = i1 * -1228230693 - 288632672 + i3 * -1228230521 + i7 * -86 + i10 * 86 + i11 * 86 +
                        i4 * -1228230607 + i5 * 927583762 + i2 * -1784727723 + i13 * 1163984896
                    val i15 = -385660469 * i1 - 1543503872 + 1501345335 * i3 + 1203980746 * i7 + i10 * -1203980746 +
                        -1203980746 * i11 + -1589641216 * i4 + 511705088 * i5 + -1639972864 * i2 + 1278279680 * i13 +
                        i14 * i14 * 992935936
                    // Only 1, 2 and 3 have their own arms; every other value, wrapped results
                    // included, goes to newArrayImpl.
                    return when (i15) {
                        1 -> readFromParcel(os)
                        2 -> createArray(os)
                        3 -> createFromParcelImpl(os)
                        else -> newArrayImpl(os)
                    }
                }

                /**
                 * i2 is branchCounter + 73; from the initial 1 it gives 74, which is even, so the
                 * first arm returns. Both arms pass the one-element [parcel], the layout
                 * readFromParcel reads.
                 */
                private fun createFromParcelImpl(os: Array<Any?>): Any? {
                    val creator = os[0] as TransactionCreator
                    val parcel = os[1] as Parcel
                    val i = 2 % 2
                    val i1 = branchCounter
                    val i2 = (i1 xor 0x49) + ((i1 and 0x49) shl 1)
                    branchParity = i2 % 128
                    if (i2 % 2 == 0) {
                        val os1 = arrayOf<Any?>(parcel)
                        val i3 = Process.getStartElapsedRealtime().toInt()
                        val nextInt = Random().nextInt()
                        val i4 = SystemClock.uptimeMillis().toInt()
                        return creatorDispatch(os1, i3, -1522053276, Runtime.getRuntime().maxMemory().toInt(), 1522053277, nextInt, i4) as GetTransactionByUuid
                    }
                    val os1 = arrayOf<Any?>(parcel)
                    val i3 = Process.getStartElapsedRealtime().toInt()
                    val nextInt = Random().nextInt()
                    val i4 = SystemClock.uptimeMillis().toInt()
                    val request = creatorDispatch(os1, i3, -1522053276, Runtime.getRuntime().maxMemory().toInt(), 1522053277, nextInt, i4) as GetTransactionByUuid
                    throw NullPointerException()
                }

                /**
                 * The size comes from os[0], and arrayOfNulls throws NegativeArraySizeException
                 * for a negative size; i2 works out to branchParity + 47.
                 */
                private fun createArray(os: Array<Any?>): Any? {
                    val intValue = (os[0] as Number).toInt()
                    val i = 2 % 2
                    val i1 = branchParity
                    val i2 = ((i1 or 0x2f) shl 1) - (i1 xor 0x2f)
                    branchCounter = i2 % 128
                    val i3 = i2 % 2
                    val requests = arrayOfNulls<GetTransactionByUuid>(intValue)
                    if (i3 == 0) {
                        val i4 = 90 / 0
                    }
                    return requests
                }

                /**
                 * Reads the string, then the int, in the order writeToParcelImpl writes them. The
                 * !! throws NullPointerException if the parcel holds a null string there.
                 */
                private fun readFromParcel(os: Array<Any?>): Any? {
                    var enableReceiptUi = false
                    val parcel = os[0] as Parcel
                    val i = 2 % 2
                    Process.getElapsedCpuTime()
                    Process.getStartUptimeMillis()
                    val transactionUuid = parcel.readString()!!
                    if (parcel.readInt() != 0) {
                        val i1 = branchCounter
                        val i2 = (i1 and 0x43.inv()) or (i1.inv() and 0x43)
                        val i3 = (i1 and 0x43) shl 1
                        // i2 is i1 xor 0x43 and i3 is twice their and, so i4 = branchCounter + 67.
                        val i4 = (i2 and i3) + (i3 or i2)
                        branchParity = i4 % 128
                        val i5 = i4 % 2
                        enableReceiptUi = true
                    } else {
                        val i1 = branchCounter
                        // ((a or b) shl 1) - (a xor b) is a + b, so i2 = branchCounter + 11.
                        val i2 = ((i1 or 0xb) shl 1) - (i1 xor 0xb)
                        branchParity = i2 % 128
                        val i3 = i2 % 2
                    }
                    val request = GetTransactionByUuid(transactionUuid, enableReceiptUi)
                    val i1 = branchParity
                    val i2 = i1 and 0x67
                    val i3 = -(-(i1 or 0x67))
                    // (a and b) + (a or b) is a + b, so i4 = branchParity + 103.
                    val i4 = (i2 and i3) + (i3 or i2)
                    branchCounter = i4 % 128
                    val i5 = i4 % 2
                    return request
                }

                private fun newArrayImpl(os: Array<Any?>): Any? {
                    val creator = os[0] as TransactionCreator
                    val intValue = (os[1] as Number).toInt()
                    val i = 2 % 2
                    // -2 - x.inv() is x - 1, so i1 = branchParity + 99; from the initial 0 it
                    // gives 99, which is odd, so the else arm runs.
                    val i1 = -2 - (branchParity + 100).inv()
                    branchCounter = i1 % 128
                    val requests: Array<GetTransactionByUuid?>
                    if (i1 % 2 == 0) {
                        val os1 = arrayOf<Any?>(intValue)
                        val i2 = Process.getElapsedCpuTime().toInt()
                        val i3 = SystemClock.elapsedRealtime().toInt()
                        val i4 = Process.getStartUptimeMillis().toInt()
                        requests = creatorDispatch(os1, i2, 486480117, Process.myTid(), -486480115, i3, i4) as Array<GetTransactionByUuid?>
                        val i5 = 59 / 0
                    } else {
                        val os1 = arrayOf<Any?>(intValue)
                        val i2 = Process.getElapsedCpuTime().toInt()
                        val i3 = SystemClock.elapsedRealtime().toInt()
                        val i4 = Process.getStartUptimeMillis().toInt()
                        // Passes the size alone as [size], the layout createArray reads from
                        // os[0].
                        requests = creatorDispatch(os1, i2, 486480117, Process.myTid(), -486480115, i3, i4) as Array<GetTransactionByUuid?>
                    }
                    return requests
                }

                private fun newArrayTyped(size: Int): Array<GetTransactionByUuid?> {
                    val os = arrayOf<Any?>(size)
                    val i1 = Process.getElapsedCpuTime().toInt()
                    val i2 = SystemClock.elapsedRealtime().toInt()
                    val i3 = Process.getStartUptimeMillis().toInt()
                    return creatorDispatch(os, i1, 486480117, Process.myTid(), -486480115, i2, i3) as Array<GetTransactionByUuid?>
                }

                private fun createFromParcelTyped(parcel: Parcel): GetTransactionByUuid {
                    val os = arrayOf<Any?>(parcel)
                    val i = Process.getStartElapsedRealtime().toInt()
                    val nextInt = Random().nextInt()
                    val i1 = SystemClock.uptimeMillis().toInt()
                    return creatorDispatch(os, i, -1522053276, Runtime.getRuntime().maxMemory().toInt(), 1522053277, nextInt, i1) as GetTransactionByUuid
                }
            }
        }
    }

    /**
     * Request parameters to fetch transaction search result.
     */
    class SearchQuery(
        private val page: Int,
        private val pageSize: Int,
        private val startDate: String,
        private val endDate: String,
        private val customerReferenceNumber: String,
        private val isReconciled: String,
        private val isApproved: String,
    ) : Request() {
        /**
         * Each accessor passes its own key as the first argument with zeros in the other integer
         * slots, so only that key differs between calls; the receiver rides in os[0].
         */
        fun getPage(): Int = searchQueryDispatch(1, 0, arrayOf(this), 0, 0, 0, 0) as Int

        fun getPageSize(): Int = searchQueryDispatch(2, 0, arrayOf(this), 0, 0, 0, 0) as Int

        fun getStartDate(): String = searchQueryDispatch(3, 0, arrayOf(this), 0, 0, 0, 0) as String

        fun getEndDate(): String = searchQueryDispatch(4, 0, arrayOf(this), 0, 0, 0, 0) as String

        fun getCustomerReferenceNumber(): String = searchQueryDispatch(5, 0, arrayOf(this), 0, 0, 0, 0) as String

        fun getIsReconciled(): String = searchQueryDispatch(6, 0, arrayOf(this), 0, 0, 0, 0) as String

        fun getIsApproved(): String = searchQueryDispatch(7, 0, arrayOf(this), 0, 0, 0, 0) as String

        override fun hashCode(): Int = searchQueryDispatch(8, 0, arrayOf(this), 0, 0, 0, 0) as Int

        override fun describeContents(): Int = searchQueryDispatch(9, 0, arrayOf(this), 0, 0, 0, 0) as Int

        override fun toString(): String = searchQueryDispatch(10, 0, arrayOf(this), 0, 0, 0, 0) as String

        /**
         * other goes in os[1], where queryEquals looks for it.
         */
        override fun equals(other: Any?): Boolean = searchQueryDispatch(11, 0, arrayOf(this, other), 0, 0, 0, 0) as Boolean

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // os = [this, parcel, flags]; queryWriteToParcel reads only the first two slots.
            searchQueryDispatch(0, 0, arrayOf(this, parcel, flags), 0, 0, 0, 0)
        }

        /**
         * Slots follow declaration order, and both queryHashCode and queryEquals use this array,
         * so queries equal by content also hash alike.
         */
        private fun fields() = arrayOf<Any?>(page, pageSize, startDate, endDate, customerReferenceNumber, isReconciled, isApproved)

        class SearchQueryCreator : Parcelable.Creator<SearchQuery> {
            // Reads two ints, then five strings, mirroring queryWriteToParcel; any null string
            // read here throws at its !!.
            override fun createFromParcel(parcel: Parcel): SearchQuery = SearchQuery(parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            // Slots start null and are filled by Parcel as it reads the elements.
            override fun newArray(size: Int): Array<SearchQuery?> = arrayOfNulls(size)
        }

        companion object {
            // Counters driving the opaque branch conditions.
            private var branchCounter = 1
            private var branchParity = 0
            /**
             * Read only by init, where it is still 0.
             */
            private var staticInitParity = 0

            /**
             * It has no initializer; init assigns it once when the companion is loaded.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SearchQuery>

            private var staticInitCounter = 0

            /**
             * Runs once when the companion is initialized. i1 is staticInitParity + 33 = 33, which
             * is odd, so staticInitCounter ends at 33.
             */
            init {
                staticInitCounter = 1
                CREATOR = SearchQueryCreator()
                val i = staticInitParity
                val i1 = ((i or 0x21) shl 1) - (i xor 0x21)
                staticInitCounter = i1 % 128
                if (i1 % 2 == 0) {
                    val i2 = 57 / 0
                }
            }

            // The members searchQueryDispatch routes to; os[0] is the receiver.
            private fun queryPage(os: Array<Any?>): Any? = (os[0] as SearchQuery).page

            private fun queryPageSize(os: Array<Any?>): Any? = (os[0] as SearchQuery).pageSize

            private fun queryStartDate(os: Array<Any?>): Any? = (os[0] as SearchQuery).startDate

            private fun queryEndDate(os: Array<Any?>): Any? = (os[0] as SearchQuery).endDate

            private fun queryCustomerReferenceNumber(os: Array<Any?>): Any? = (os[0] as SearchQuery).customerReferenceNumber

            private fun queryIsReconciled(os: Array<Any?>): Any? = (os[0] as SearchQuery).isReconciled

            private fun queryIsApproved(os: Array<Any?>): Any? = (os[0] as SearchQuery).isApproved

            /**
             * contentHashCode combines the seven field hashes in slot order, so moving a field
             * changes every hash.
             */
            private fun queryHashCode(os: Array<Any?>): Any? = (os[0] as SearchQuery).fields().contentHashCode()

            /**
             * Always 0, whatever the receiver.
             */
            private fun queryDescribeContents(os: Array<Any?>): Any? = 0

            private fun queryToString(os: Array<Any?>): Any? = with(os[0] as SearchQuery) {
                "SearchQuery(page=$page, pageSize=$pageSize, startDate=$startDate, endDate=$endDate, " +
                    "customerReferenceNumber=$customerReferenceNumber, isReconciled=$isReconciled, isApproved=$isApproved)"
            }

            /**
             * A null or non-SearchQuery other fails the safe cast and yields false; otherwise all
             * seven slots must be equal.
             */
            private fun queryEquals(os: Array<Any?>): Any? =
                (os[1] as? SearchQuery)?.let { (os[0] as SearchQuery).fields().contentEquals(it.fields()) } ?: false

            /** Two ints, then the five strings, in declaration order; SearchQueryCreator reads them back. */
            private fun queryWriteToParcel(os: Array<Any?>): Any? {
                val query = os[0] as SearchQuery
                val parcel = os[1] as Parcel
                parcel.writeInt(query.page)
                parcel.writeInt(query.pageSize)
                // The five strings are written in this list's order, and each readString in
                // SearchQueryCreator must line up with one of them.
                for (text in listOf(query.startDate, query.endDate, query.customerReferenceNumber, query.isReconciled, query.isApproved)) {
                    parcel.writeString(text)
                }
                return null
            }

            // Routes a call to one of this class's implementations by the key computed from the arguments.
            @JvmStatic
            fun searchQueryDispatch(i: Int, i1: Int, os: Array<Any?>, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
                val i6 = i4.inv()
                val i7 = (i6 or i).inv() or i3
                val i8 = i3.inv()
                val i9 = (i8 or i or i4).inv()
                val i10 = (i4 or i8).inv() or i or (i6 or i3).inv()
                // Arithmetic here wraps in 32-bit Int, so the squares and products may overflow
                // without raising an error.
                val i11 = i + i3 + i5 + -381402339 * i2 + -2062754392 * i1
                val i12 = i11 * i11
                val i13 = i * -1355236691 - 921838429 + i3 * -1355236103 + i7 * -294 + i9 * -294 + i10 * 294 +
                    i5 * -1355236397 + i2 * -1583251481 + i1 * 1682205048 + i12 * -427491328
                // Results 1 through 11 have their own arms, and any other value, including wrapped
                // ones, falls to queryWriteToParcel, which casts os[1] to Parcel.
                return when (1317609343 * i + 1063714816 + 1288888451 * i3 + i7 * 14360446 + 14360446 * i9 +
                    -14360446 * i10 + 1303248896 * i5 + 1454768128 * i2 + 808452096 * i1 + -1790509056 * i12 +
                    i13 * i13 * 844169216) {
                    1 -> queryPage(os)
                    2 -> queryPageSize(os)
                    3 -> queryStartDate(os)
                    4 -> queryEndDate(os)
                    5 -> queryCustomerReferenceNumber(os)
                    6 -> queryIsReconciled(os)
                    7 -> queryIsApproved(os)
                    8 -> queryHashCode(os)
                    9 -> queryDescribeContents(os)
                    10 -> queryToString(os)
                    11 -> queryEquals(os)
                    else -> queryWriteToParcel(os)
                }
            }
        }
    }
}
