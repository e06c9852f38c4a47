/*
 * Models a payment as an Android Parcelable, with companion routines that write it to a Parcel,
 * rebuild it through CREATOR, and compute its hash code, string form and describeContents value.
 * Each overridden member wraps the instance, and for writeToParcel the parcel and flags too, in an
 * Array<Any?> and hands it to a companion routine. writeToParcel goes through
 * Transaction.dispatch, which forwards to writeToParcelImpl. hashCodeImpl, describeContentsImpl
 * and toStringImpl read and rewrite two shared companion counters, branchKey and branchIndex, so
 * the branch each call takes depends on the calls made before it. The field order written by
 * writeToParcelImpl must match the order CREATOR reads.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock

/**
 * Abstract Parcelable base whose companion holds dispatch, the entry point Payment.writeToParcel
 * uses to reach its serialising code.
 */
abstract class Transaction : Parcelable {

    /**
     * Only sessionId, adminPin and requestId are nullable. CREATOR applies !! to the other three
     * strings when reading, so a parcel holding null in any of those positions fails with
     * NullPointerException when it is rebuilt.
     */
    class Payment(private val paymentType :String,
                  private val amount :Long,
                  private val transactionUUID :String,
                  private val customerReferenceNumber :String,
                  private val isReceiptEnable :Boolean,
                  private val sessionId :String?,
                  private val isEditableRefundAmountEnable :Boolean,
                  private val adminPin :String?,
                  private val requestId :String?) : Transaction(), Parcelable {

        /**
         * Packs this, the parcel and flags into one array and hands it to dispatch. The elapsed
         * time, start uptime, free memory and thread priority are passed as further Int arguments
         * that dispatch never reads.
         */
        override fun writeToParcel(parcel :Parcel, flags :Int) {
            // writeToParcelImpl casts os[0] to Payment and os[1] to Parcel, so these positions
            // must not change; flags at os[2] is carried along but not read.
            val os = arrayOf<Any?>(this, parcel, flags)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            // keyA + keyB here is 1240143584 + (-1240143572) = 12. The result of dispatch is
            // discarded.
            Transaction.dispatch(1240143584, android.os.Process.getStartUptimeMillis().toInt(), Runtime.getRuntime().freeMemory().toInt(), os, -1240143572, Thread.currentThread().priority, elapsed)
        }

        /**
         * The value comes from the shared counters, not from the fields. With the counters at
         * their starting values the result is 0 (see describeContentsImpl).
         */
        override fun describeContents(): Int = describeContentsImpl(arrayOf(this)) as Int

        /**
         * The cast holds because hashCodeImpl always returns the Int mix198.
         */
        override fun hashCode(): Int = hashCodeImpl(arrayOf(this)) as Int

        /**
         * The cast holds because toStringImpl returns the String built from its StringBuilder.
         */
        override fun toString(): String = toStringImpl(arrayOf(this)) as String

        companion object {
            /**
             * Writes the nine fields in declaration order; CREATOR reads them back in that order.
             */
            @JvmStatic
            internal fun writeToParcelImpl(os: Array<Any?>): Any? {
                // Position 0 must hold the Payment and position 1 the Parcel; any other content
                // fails these casts with ClassCastException.
                val payment = os[0] as Payment
                val parcel = os[1] as Parcel
                parcel.writeString(payment.paymentType)
                parcel.writeLong(payment.amount)
                parcel.writeString(payment.transactionUUID)
                parcel.writeString(payment.customerReferenceNumber)
                // Booleans travel as Int 1 or 0 through writeInt. CREATOR turns any non-zero Int
                // back into true.
                parcel.writeInt(if (payment.isReceiptEnable) 1 else 0)
                // Parcel.writeString accepts null and readString returns it, so a null sessionId,
                // adminPin or requestId comes back as null.
                parcel.writeString(payment.sessionId)
                parcel.writeInt(if (payment.isEditableRefundAmountEnable) 1 else 0)
                parcel.writeString(payment.adminPin)
                parcel.writeString(payment.requestId)
                // Returns null only to fit dispatch's Any? signature.
                return null
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
                // Kotlin evaluates the constructor arguments left to right, so the reads run in
                // the exact order writeToParcelImpl wrote them: string, long, string, string, int,
                // string, int, string, string. Reordering either side shifts every later field.
                override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel.readString()!!, parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0,
                    parcel.readString(), parcel.readString())

                // Returns an array of the requested size filled with nulls, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
            }

            // State of the opaque branch predicates, updated modulo 128 on every call
            private var branchKey = 1
            /**
             * Starts at 0 while branchKey starts at 1. In the updates below, each counter is set
             * to another counter, or to itself, plus a constant, then reduced modulo 128. From
             * these non-negative starts, both therefore stay within 0..127.
             */
            private var branchIndex = 0

            // Hash code of the Payment passed in os[0]
            fun hashCodeImpl(os :Array<Any?>) :Any {
                // Stays 0 when requestId is null, so a null requestId adds nothing to the final
                // sum.
                var requestIdHash = 0
                val payment = os[0] as Payment
                val step1 = 2 % 2
                // step4 is branchIndex xor 5 and step5 is twice their AND, so step6 equals
                // branchIndex + 5. From the start state, step6 = 0 + 5 = 5, branchKey becomes 5,
                // and because 5 is odd the block below is skipped.
                val step2 = branchIndex
                val step3 = step2 and 5
                val step4 = (step2 or 5) and step3.inv()
                val step5 = -(-(step3 shl 1))
                val step6 = (step4 and step5) + (step4 or step5)
                branchKey = step6 % 128
                if (step6 % 2 == 0) {
                    payment.paymentType.hashCode()
                    val amount = payment.amount
                    throw NullPointerException()
                }
                // Each field contributes its own hashCode. Long.hashCode folds the 64-bit amount
                // into an Int.
                val paymentTypeHash = payment.paymentType.hashCode()
                val amountHash = payment.amount.hashCode()
                val transactionUuidHash = payment.transactionUUID.hashCode()
                // step11 reduces to branchKey + 0x69. With branchKey 5 it is 110, which becomes
                // branchIndex.
                val step7 = branchKey
                val step8 = step7 and 0x69
                val step9 = (step7 or 0x69) and step8.inv()
                val step10 = step8 shl 1
                val step11 = ((step9 or step10) shl 1) - (step9 xor step10)
                branchIndex = step11 % 128
                val step12 = step11 % 2
                val customerReferenceHash = payment.customerReferenceNumber.hashCode()
                // receiptFlag is 1 exactly when isReceiptEnable is true. Both sides of the parity
                // test on the next lines accept the same values, so the flag keeps that 1 or 0.
                var receiptFlag = if (payment.isReceiptEnable) 1 else 0
                // step15 equals branchKey + 7. With branchKey 5 that gives 12, so branchIndex is
                // 12 and the even arm of the condition is used.
                val step13 = branchKey
                val step14 = step13 and 7
                val step15 = step14 + ((step13 xor 7) or step14)
                branchIndex = step15 % 128
                if (if (step15 % 2 != 0) receiptFlag == 1 else receiptFlag != 0) {
                    // step17 reduces to step13 + 3, which is 8 when step13 is 5. Only branchIndex
                    // changes here.
                    val step16 = step13 and 3
                    val step17 = step16 - ((step13 xor 3) or step16).inv() - 1
                    branchIndex = step17 % 128
                    val step18 = step17 % 2
                    receiptFlag = 1
                }
                val sessionId = payment.sessionId
                val sessionIdHash :Int
                // A null sessionId contributes 0. Both updates here add to step13, the branchKey
                // read earlier: first step13 + 27, then step13 + 103. branchIndex ends at (step13
                // + 103) % 128.
                if (sessionId == null) {
                    val step17 = (step13 xor 0x1c) + ((step13 and 0x1c) shl 1) - 1
                    branchIndex = step17 % 128
                    val step18 = step17 % 2
                    val step19 = step13 and 0x67
                    val step20 = ((step13 or 0x67) and step19.inv()) - (-(-(step19 shl 1))).inv() - 1
                    branchIndex = step20 % 128
                    val step21 = step20 % 2
                    sessionIdHash = 0
                } else {
                    // A present sessionId contributes its hash, and branchIndex becomes branchKey
                    // + 15 modulo 128.
                    sessionIdHash = sessionId.hashCode()
                    val step17 = branchKey + 15
                    branchIndex = step17 % 128
                    val step18 = step17 % 2
                }
                var editableFlag = if (payment.isEditableRefundAmountEnable) 1 else 0
                // (editableFlag xor 1) != 1 holds only for editableFlag 1, so the flag stays 1 for
                // true and 0 for false.
                if ((editableFlag xor 1) != 1) {
                    editableFlag = 1
                } else {
                    val step17 = branchKey
                    // step18 equals branchKey + 93. With branchKey 5 it is 98, which is even.
                    val step18 = (step17 xor 0x5e) + ((step17 and 0x5e) shl 1) - 1
                    branchIndex = step18 % 128
                    if (step18 % 2 != 0) {
                        val divisionTrap = 85 / 0
                    }
                    // step21 reduces to branchKey + 115, and that sum modulo 128 becomes
                    // branchIndex.
                    val step19 = step17 and 0x73
                    val step20 = -(-((step17 xor 0x73) or step19))
                    val step21 = ((step19 or step20) shl 1) - (step20 xor step19)
                    branchIndex = step21 % 128
                    val step22 = step21 % 2
                }
                val adminPin = payment.adminPin
                val adminPinHash :Int
                // A null adminPin contributes 0. Here branchKey is set from branchIndex, first as
                // branchIndex + 73 and then as branchIndex + 101. The second value, modulo 128, is
                // what remains.
                if (adminPin == null) {
                    val step18 = branchIndex
                    val step19 = step18 and 0x49
                    val step20 = ((step18 xor 0x49) or step19) shl 1
                    val step21 = -(step19.inv() and (step18 or 0x49))
                    val step22 = (step20 xor step21) + ((step20 and step21) shl 1)
                    branchKey = step22 % 128
                    val step23 = step22 % 2
                    val step24 = ((step18 xor 0x65) or (step18 and 0x65)) shl 1
                    val step25 = -((step18.inv() and 0x65) or (step18 and 0x65.inv()))
                    val step26 = (step24 and step25) + (step25 or step24)
                    branchKey = step26 % 128
                    val step27 = step26 % 2
                    adminPinHash = 0
                } else {
                    // A present adminPin contributes its hash, and branchIndex becomes branchKey +
                    // 43 modulo 128.
                    adminPinHash = adminPin.hashCode()
                    val step18 = branchKey + 43
                    branchIndex = step18 % 128
                    val step19 = step18 % 2
                }
                val requestId = payment.requestId
                if (requestId != null) {
                    val step18 = branchKey
                    // step19 equals branchKey + 15. The later step23 equals branchKey + 125, and
                    // that sum modulo 128 is the branchIndex left behind.
                    val step19 = ((step18 or 0xf) shl 1) - (step18 xor 0xf)
                    branchIndex = step19 % 128
                    val step20 = step19 % 2
                    requestIdHash = requestId.hashCode()
                    val step21 = branchKey
                    val step22 = step21 and 0x7d
                    val step23 = step22 - (-(-((step21 xor 0x7d) or step22))).inv() - 1
                    branchIndex = step23 % 128
                    val step24 = step23 % 2
                }
                // From here the field hashes are folded in declaration order. Each stage
                // multiplies the running value by 31, as in mix64, mix69, mix106, mix113, mix166
                // and mix212, before the next field's hash or flag enters.
                val mix18 = paymentTypeHash * 31
                // mix19 is the runtime's total memory truncated to Int. It appears in the bit
                // terms that combine paymentTypeHash and amountHash.
                val mix19 = Runtime.getRuntime().totalMemory().toInt()
                val mix20 = amountHash * -112
                val mix21 = -(paymentTypeHash * -3472).inv()
                val mix22 = -2 - (((mix20 or mix21) shl 1) - (mix21 xor mix20)).inv()
                val mix23 = mix18.inv()
                val mix24 = mix19.inv()
                val mix25 = mix23 and mix24
                val mix26 = mix25.inv() and (mix24 or mix23)
                val mix27 = (mix26 and mix25) or (mix26 xor mix25)
                val mix28 = (mix27 or mix27.inv()) and mix27.inv()
                val mix29 = amountHash xor mix28
                val mix30 = mix28 and amountHash
                val mix31 = ((mix30 and mix29) or (mix29 xor mix30)) * 226
                val mix32 = mix22 and mix31
                val mix33 = -(-((mix31 xor mix22) or mix32))
                val mix34 = ((mix32 or mix33) shl 1) - (mix33 xor mix32)
                // mix38 reduces to branchKey + 0x55, and mix39, its value modulo 128, becomes
                // branchIndex.
                val mix35 = branchKey
                val mix36 = (mix35 or 0x55) shl 1
                val mix37 = -(mix35 xor 0x55)
                val mix38 = (mix36 xor mix37) + ((mix37 and mix36) shl 1)
                val mix39 = mix38 % 128
                branchIndex = mix39
                val mix40 = mix38 % 2
                val mix41 = amountHash.inv()
                val mix42 = ((mix41 and mix18) or (mix41 xor mix18)).inv()
                val mix43 = amountHash.inv()
                val mix44 = mix43 and mix19
                val mix45 = mix44.inv() and (mix43 or mix19)
                val mix46 = ((mix45 and mix44) or (mix45 xor mix44)).inv()
                val mix47 = (mix46.inv() and mix42) or (mix42.inv() and mix46)
                val mix48 = mix46 and mix42
                val mix49 = (mix48 and mix47) or (mix47 xor mix48)
                val mix50 = mix23 or mix18
                val mix51 = mix18.inv() and mix50
                val mix52 = mix19.inv()
                val mix53 = mix51 xor mix52
                val mix54 = mix51 and mix52
                val mix55 = (mix54 and mix53) or (mix53 xor mix54)
                val mix56 = ((amountHash and mix55) or (mix55 xor amountHash)).inv()
                val mix57 = (mix56.inv() and mix49) or (mix49.inv() and mix56)
                val mix58 = mix49 and mix56
                val mix59 = -(-(-113 * ((mix58 and mix57) or (mix57 xor mix58))))
                val mix60 = mix34 and mix59
                val mix61 = (mix59 or mix34) and mix60.inv()
                val mix62 = mix60 shl 1
                val mix63 = mix18.inv() and mix50
                val mix64 = ((mix61 xor mix62) + ((mix61 and mix62) shl 1) + ((mix63 and mix19) or (mix63 xor mix19)).inv() * 113) * 31
                // mix65 is mix39 + 0x21, so branchKey ends 33 above the branchIndex just set,
                // modulo 128.
                val mix65 = (mix39 xor 0x21) + ((mix39 and 0x21) shl 1)
                branchKey = mix65 % 128
                val mix66 = mix65 % 2
                // transactionUuidHash enters here. mix68 is the sum of mix64 and this hash,
                // because (a and b) + (a or b) equals a + b.
                val mix67 = -(-transactionUuidHash)
                val mix68 = (mix64 and mix67) + (mix67 or mix64)
                val mix69 = mix68 * 31
                // myTid is the calling thread's id. It appears in the bit terms that combine
                // customerReferenceHash with the running value.
                val myTid = android.os.Process.myTid()
                val mix70 = customerReferenceHash * 55
                val mix71 = -(-(mix68 * -3317))
                val mix72 = (mix70 and mix71) + (mix71 or mix70)
                val mix73 = customerReferenceHash.inv()
                val mix74 = mix73 xor mix69
                val mix75 = mix69.inv()
                val mix76 = mix73 and mix69
                val mix77 = ((mix74 and mix76) or (mix74 xor mix76)).inv()
                val mix78 = myTid.inv()
                val mix79 = (mix78 and mix75) or (mix78.inv() and mix69)
                val mix80 = mix78 and mix69
                val mix81 = ((mix80 and mix79) or (mix79 xor mix80)).inv()
                val mix82 = -(-(((mix77 and mix81) or (mix77 xor mix81)) * -108))
                val mix83 = ((mix82.inv() and mix72) or (mix72.inv() and mix82)) - ((mix82 and mix72) shl 1).inv() - 1
                val mix84 = branchKey
                val mix85 = (mix84 xor 0xb) + ((mix84 and 0xb) shl 1)
                val mix86 = mix85 % 128
                branchIndex = mix86
                val mix87 = mix85 % 2
                val mix88 = mix73 xor myTid
                val mix89 = myTid.inv()
                val mix90 = mix73 and myTid
                val mix91 = ((mix90 and mix88) or (mix88 xor mix90)).inv()
                val mix92 = (((mix69 or mix75) and mix69.inv()) or customerReferenceHash).inv()
                val mix93 = (mix92 and mix91) or (mix91 xor mix92)
                val mix94 = myTid.inv()
                val mix95 = customerReferenceHash.inv()
                val mix96 = ((mix94 and customerReferenceHash) or ((mix94 and mix95) or (mix94.inv() and customerReferenceHash))).inv()
                val mix97 = mix93 and mix96
                val mix98 = -(-((((mix93 or mix96) and mix97.inv()) or mix97) * 54))
                val mix99 = ((mix83 or mix98) shl 1) - (-(mix98 xor mix83)).inv() - 1
                val mix100 = (mix75 and mix95) or (mix75.inv() and customerReferenceHash)
                val mix101 = mix75 and customerReferenceHash
                val mix102 = ((mix100 and mix101) or (mix100 xor mix101)).inv()
                val mix103 = (mix102.inv() and myTid) or (mix102 and mix89)
                val mix104 = mix102 and myTid
                val mix105 = -(-(((mix104 and mix103) or (mix103 xor mix104)) * 54))
                val mix106 = ((mix99 xor mix105) + ((mix105 and mix99) shl 1)) * 31
                // receiptFlag, 0 or 1, is added to mix106 here. mix108 reduces to mix106 +
                // receiptFlag.
                val mix107 = mix106 xor receiptFlag
                val mix108 = (((mix106 and receiptFlag) or mix107) shl 1) - (-mix107).inv() - 1
                val mix109 = mix86 and 0x45
                val mix110 = (mix86 xor 0x45) or mix109
                val mix111 = (mix109 and mix110) + (mix109 or mix110)
                branchKey = mix111 % 128
                val mix112 = mix111 % 2
                val mix113 = mix108 * 31
                // myUid is the process's user id. It appears in the bit terms that combine
                // sessionIdHash with the running value.
                val myUid = android.os.Process.myUid()
                val mix114 = sessionIdHash * 503
                val mix115 = -(-(-(mix108 * 15593))).inv()
                val mix116 = ((mix114 or mix115) shl 1) - (mix115 xor mix114)
                val mix117 = mix116.inv() + (mix116 shl 1)
                val mix118 = mix113.inv()
                val mix119 = sessionIdHash.inv()
                val mix120 = (sessionIdHash and mix118) or (mix113 and mix119)
                val mix121 = sessionIdHash and mix113
                val mix122 = -(-((mix120 or mix121) * -502))
                val mix123 = mix117 or mix122
                val mix124 = mix123 shl 1
                val mix125 = -((mix117 and mix122).inv() and mix123)
                val mix126 = ((mix124 or mix125) shl 1) - (mix125 xor mix124)
                val mix127 = (mix118.inv() and mix119) or (mix119.inv() and mix118)
                val mix128 = mix118 and mix119
                val mix129 = ((mix127 and mix128) or (mix127 xor mix128)).inv()
                val mix130 = branchIndex
                val mix131 = mix130 and 0x61
                val mix132 = mix130 or 0x61
                val mix133 = (mix131 and mix132) + (mix131 or mix132)
                branchKey = mix133 % 128
                val mix134 = mix133 % 2
                val mix135 = myUid.inv()
                val mix136 = (mix135.inv() and mix119) or (mix119.inv() and mix135)
                val mix137 = mix135 and mix119
                val mix138 = ((mix137 and mix136) or (mix136 xor mix137)).inv()
                val mix139 = (mix129 and mix138) or (mix129 xor mix138)
                val mix140 = (mix120 and mix121) or (mix120 xor mix121)
                val mix141 = myUid.inv()
                val mix142 = (mix140 and mix141) or (mix140.inv() and myUid)
                val mix143 = mix140 and myUid
                val mix144 = ((mix143 and mix142) or (mix142 xor mix143)).inv()
                val mix145 = mix139 and mix144
                val mix146 = (mix139 or mix144) and mix145.inv()
                val mix147 = -502 * ((mix146 and mix145) or (mix146 xor mix145))
                val mix148 = (mix126 and mix147) + (mix126 or mix147)
                val mix149 = sessionIdHash.inv() and (mix119 or sessionIdHash)
                val mix150 = mix149 xor mix141
                val mix151 = mix149 and mix141
                val mix152 = (mix151 and mix150) or (mix150 xor mix151)
                val mix153 = mix152 xor mix113
                val mix154 = mix152 and mix113
                val mix155 = ((mix154 and mix153) or (mix153 xor mix154)).inv()
                val mix156 = mix113 xor sessionIdHash
                val mix157 = (mix156 and mix121) or (mix156 xor mix121)
                val mix158 = (mix157 and mix141) or (mix157.inv() and myUid)
                val mix159 = mix157 and myUid
                val mix160 = ((mix159 and mix158) or (mix158 xor mix159)).inv()
                val mix161 = mix155 and mix160
                val mix162 = (mix160 or mix155) and mix161.inv()
                val mix163 = ((mix162 and mix161) or (mix162 xor mix161)) * 502
                val mix164 = mix148 and mix163
                val mix165 = (((mix148 xor mix163) or mix164) shl 1) - (-((mix163 or mix148) and mix164.inv())).inv() - 1
                val mix166 = mix165 * 31
                val mix167 = mix130 and 0x1b
                val mix168 = ((mix130 or 0x1b) and mix167.inv()) - (-(-(mix167 shl 1))).inv() - 1
                branchKey = mix168 % 128
                val mix169 = mix168 % 2
                // mix170 is the process's CPU time truncated to Int. It appears in the terms that
                // bring in editableFlag.
                val mix170 = android.os.Process.getElapsedCpuTime().toInt()
                val mix171 = editableFlag * 273
                val mix172 = -(mix165 * -8401).inv()
                val mix173 = ((mix171 or mix172) shl 1) - (mix172 xor mix171) - 1
                val mix174 = editableFlag.inv()
                val mix175 = mix166.inv()
                val mix176 = mix166.inv() and (mix175 or mix166)
                val mix177 = (mix176.inv() and mix174) or (mix174.inv() and mix176)
                val mix178 = mix176 and mix174
                val mix179 = (mix178 and mix177) or (mix177 xor mix178)
                val mix180 = mix170.inv()
                val mix181 = mix170.inv() and (mix180 or mix170)
                val mix182 = ((mix179 and mix181) or (mix179 xor mix181)).inv()
                val mix183 = editableFlag and mix166
                val mix184 = mix183.inv() and (editableFlag or mix166)
                val mix185 = (mix183 and mix184) or (mix184 xor mix183)
                val mix186 = mix185 and mix170
                val mix187 = (mix185 or mix170) and mix186.inv()
                val mix188 = ((mix187 and mix186) or (mix187 xor mix186)).inv()
                val mix189 = mix182 xor mix188
                val mix190 = mix182 and mix188
                val mix191 = -(-(-(((mix190 and mix189) or (mix189 xor mix190)) * -272))).inv()
                val mix192 = (mix173 xor mix191) + ((mix191 and mix173) shl 1) - 1
                // mix196 reduces to branchIndex + 0x4d. Its parity picks which of the two branches
                // below produces the result, and mix197 becomes branchKey.
                val mix193 = branchIndex
                val mix194 = (mix193 and 0x4d.inv()) or (mix193.inv() and 0x4d)
                val mix195 = -(-((mix193 and 0x4d) shl 1))
                val mix196 = (mix194 and mix195) + (mix195 or mix194)
                val mix197 = mix196 % 128
                branchKey = mix197
                val mix198 :Int
                if (mix196 % 2 == 0) {
                    val mix199 = editableFlag.inv()
                    val mix200 = mix199 xor mix166
                    val mix201 = mix199 and mix166
                    val mix202 = ((mix200 and mix201) or (mix200 xor mix201)).inv()
                    val mix203 = editableFlag.inv() and (mix199 or editableFlag)
                    val mix204 = mix203 and mix170
                    val mix205 = (mix203 or mix170) and mix204.inv()
                    val mix206 = (mix205 and mix204) or (mix205 xor mix204)
                    val mix207 = (mix206 or mix206.inv()) and mix206.inv()
                    val mix208 = -((-272) shl ((mix202 and mix207) or (mix202 xor mix207)))
                    val mix209 = (mix199 and mix170) or (editableFlag and mix180)
                    val mix210 = mix170 and editableFlag
                    mix198 = ((((((mix192 xor mix208) or (mix192 and mix208)) shl 1) - (-((mix208 and mix192.inv()) or (mix208.inv() and mix192))).inv() - 1) %
                            ((mix166 or ((mix210 and mix209) or (mix209 xor mix210)).inv()) * 272) * 66 shl adminPinHash) / 44) ushr requestIdHash
                } else {
                    // mix204 and mix210 combine into mix211 plus the (a xor b) or (a and b) term,
                    // which equals mix204 + mix210. The sum is then multiplied by 31 and
                    // adminPinHash is added.
                    val mix199 = (mix174 xor mix166) or (mix174 and mix166)
                    val mix200 = (mix199 or mix199.inv()) and mix199.inv()
                    val mix201 = (mix174 and mix170) or (mix174 xor mix170)
                    val mix202 = (mix201 or mix201.inv()) and mix201.inv()
                    val mix203 = -(((mix202 and mix200) or ((mix202.inv() and mix200) or (mix200.inv() and mix202))) * -272).inv()
                    val mix204 = ((mix192 or mix203) shl 1) - (mix203 xor mix192) - 1
                    val mix205 = editableFlag and mix170
                    val mix206 = ((mix170 or editableFlag) and mix205.inv()) or mix205
                    val mix207 = (mix206 or mix206.inv()) and mix206.inv()
                    val mix208 = (mix207.inv() and mix166) or (mix175 and mix207)
                    val mix209 = mix166 and mix207
                    val mix210 = -(-(((mix209 and mix208) or (mix208 xor mix209)) * 272))
                    val mix211 = mix204 and mix210
                    val mix212 = ((mix211 - (-(-((mix210 xor mix204) or mix211))).inv() - 1) * 31 - (-(-adminPinHash)).inv() - 1) * 31
                    val mix213 = mix212 and requestIdHash
                    // The result reduces to mix212 + requestIdHash, making the total ((X * 31) +
                    // adminPinHash) * 31 + requestIdHash, where X is the running value.
                    mix198 = mix213 - (-(-((mix212 xor requestIdHash) or mix213))).inv() - 1
                }
                // mix215 equals mix197 + 15, so branchIndex ends 15 above the final branchKey,
                // modulo 128.
                val mix214 = mix197 and 0xf
                val mix215 = mix214 - ((mix197 xor 0xf) or mix214).inv() - 1
                branchIndex = mix215 % 128
                val mix216 = mix215 % 2
                return mix198
            }

            /**
             * step4 reduces to branchKey + 33. The result is 1 when that sum is odd, meaning
             * branchKey is even. From the start state, 1 + 33 = 34 sets branchIndex to 34 and
             * returns 0.
             */
            fun describeContentsImpl(os :Array<Any?>) :Any {
                val payment = os[0] as Payment
                val step0 = 2 % 2
                val step1 = branchKey
                val step2 = ((step1 xor 0x21) or (step1 and 0x21)) shl 1
                val step3 = -((step1.inv() and 0x21) or (step1 and 0x21.inv()))
                val step4 = (step2 xor step3) + ((step3 and step2) shl 1)
                branchIndex = step4 % 128
                return if (step4 % 2 != 0) 1 else 0
            }

            /**
             * Traced from the start state: step2 = 1 + 59 = 60 takes the even branch, then
             * branchKey = 60 + 35 = 95 and branchIndex = (95 + 103) % 128 = 70. Next branchKey =
             * 70 + 29 = 99, whose step14 is 1, then branchKey = (70 + 77) % 128 = 19, whose step18
             * is 1. The full string is returned and branchIndex is left at 19 + 27 = 46.
             */
            fun toStringImpl(os :Array<Any?>) :Any {
                val payment = os[0] as Payment
                val step0 = 2 % 2
                val step1 = branchKey
                // (step1 and 0x3b) + (step1 or 0x3b) equals step1 + 0x3b, and the same identity
                // applies to step6.
                val step2 = (step1 and 0x3b) + (step1 or 0x3b)
                val step3 = step2 % 128
                branchIndex = step3
                val paymentType :String
                val amount :Long
                val transactionUUID :String
                val customerReferenceNumber :String
                if (step2 % 2 != 0) {
                    paymentType = payment.paymentType
                    amount = payment.amount
                    transactionUUID = payment.transactionUUID
                    customerReferenceNumber = payment.customerReferenceNumber
                    val divisionTrap = 38 / 0
                } else {
                    paymentType = payment.paymentType
                    amount = payment.amount
                    transactionUUID = payment.transactionUUID
                    customerReferenceNumber = payment.customerReferenceNumber
                }
                val step4 = step3 and 0x23
                val step5 = (step3 xor 0x23) or step4
                val step6 = ((step4 or step5) shl 1) - (step4 xor step5)
                branchKey = step6 % 128
                val step7 = step6 % 2
                // All nine fields are read into locals before building, so the string reflects
                // this single read of the object.
                val isReceiptEnable = payment.isReceiptEnable
                val sessionId = payment.sessionId
                val isEditableRefundAmountEnable = payment.isEditableRefundAmountEnable
                val adminPin = payment.adminPin
                val requestId = payment.requestId
                // Produces "Payment(paymentType=..., amount=..., ...)" with the fields in
                // declaration order. Null strings are appended as the text null by
                // StringBuilder.append.
                val builder = StringBuilder("Payment(paymentType=")
                val step8 = branchKey
                // step9 reduces to branchKey + 0x67, and its value modulo 128 becomes branchIndex.
                val step9 = ((step8 and 0x67.inv()) or (step8.inv() and 0x67)) - ((step8 and 0x67) shl 1).inv() - 1
                branchIndex = step9 % 128
                val step10 = step9 % 2
                builder.append(paymentType)
                builder.append(", amount=")
                builder.append(amount)
                builder.append(", transactionUUID=")
                if (step10 != 0) {
                    throw NullPointerException()
                }
                builder.append(transactionUUID)
                builder.append(", customerReferenceNumber=")
                builder.append(customerReferenceNumber)
                builder.append(", isReceiptEnable=")
                builder.append(isReceiptEnable)
                val step11 = branchIndex
                val step12 = step11 or 0x1d
                // step13 equals branchIndex + 0x1d.
                val step13 = (step12 shl 1) - (-((step11 and 0x1d).inv() and step12)).inv() - 1
                branchKey = step13 % 128
                val step14 = step13 % 2
                builder.append(", sessionId=")
                builder.append(sessionId)
                builder.append(", isEditableRefundAmountEnable=")
                builder.append(isEditableRefundAmountEnable)
                if (step14 == 0) {
                    throw NullPointerException()
                }
                val step15 = branchIndex
                val step16 = step15 and 0x4d
                // step17 equals branchIndex + 0x4d, because (a and b) + (a or b) equals a + b.
                val step17 = step16 + ((step15 xor 0x4d) or step16)
                branchKey = step17 % 128
                val step18 = step17 % 2
                builder.append(", adminPin=")
                builder.append(adminPin)
                if (step18 == 0) {
                    builder.append(", requestId=").append(requestId)
                    throw NullPointerException()
                }
                // Closes the string with ")" after requestId.
                val result = builder.append(", requestId=").append(requestId).append(")").toString()
                val step19 = branchKey + 27
                branchIndex = step19 % 128
                val step20 = step19 % 2
                return result
            }
        }
    }

    /**
     * dispatch passes os straight to Payment.writeToParcelImpl and returns its result; none of its
     * six Int arguments is read.
     */
    companion object {
        /**
         * Routes a member to its body by keyA + keyB; the other numbers are noise. Its one member is
         * Payment's writeToParcel (12).
         */
        @JvmStatic
        fun dispatch(keyA: Int, noiseA: Int, noiseB: Int, os: Array<Any?>, keyB: Int, noiseC: Int, noiseD: Int): Any? =
            Payment.writeToParcelImpl(os)
    }
}
