/*
 * Holds the printed and card-data fields of a payment transaction receipt, and can be serialized
 * with kotlinx.serialization and passed as an Android Parcelable. Every accessor shown, plus
 * hashCode and describeContents, gets its value from dispatchAccessor. Each call passes the
 * receipt wrapped in a one-element array, two fixed ints and several ints read at call time
 * (random numbers, thread priority, process id, memory or clock values), then casts the result to
 * the declared return type. equals is the only method that reads the fields directly. It compares
 * them one after another in nested blocks, and on some mismatches it updates the companion
 * counters cipherCbc and cipherEcb, which all instances share.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import android.os.SystemClock
import io.weldaria.softpos.core.utils.enums.TransactionType
import java.util.Random
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the backing-field properties, and private ones
 * such as these are included.
 */
@Serializable
class TransactionReceipt : Parcelable {
    companion object {
        /**
         * These counters are class-wide, so every equals call on any receipt sees and changes the
         * same two values. They start at 1 and 0, and each update applies % 128, which keeps them
         * in 0..127 from then on.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0
    }

    /**
     * The lateinit fields have no default value. Reading one before it has been set throws
     * UninitializedPropertyAccessException, and equals reads them on both receipts.
     */
    private lateinit var receipt_id: String
    private lateinit var merchant: Merchant
    private lateinit var start_date: String
    private lateinit var start_time: String
    private lateinit var card_scheme_sponsor: String
    private lateinit var tid: String
    private lateinit var system_trace_audit_number: String
    private lateinit var pos_software_version_number: String
    private lateinit var retrieval_reference_number: String
    private lateinit var card_scheme: NameField<String>
    private lateinit var transaction_type: NameField<TransactionType>
    private lateinit var pan: String
    private lateinit var card_expiration: String
    private lateinit var amount_authorized: LabelField<String>
    private lateinit var amount_other: LabelField<String>
    private lateinit var currency: LocalizationField
    private lateinit var status_message: LocalizationField
    /**
     * The three flags default to false, so unlike the lateinit fields they can be read before
     * anything sets them.
     */
    private var is_approved: Boolean = false
    private var is_refunded: Boolean = false
    private var is_reversed: Boolean = false
    private lateinit var approval_code: LabelField<String>
    private lateinit var verification_method: LocalizationField
    private lateinit var end_date: String
    private lateinit var end_time: String
    private lateinit var receipt_line_one: LocalizationField
    private lateinit var receipt_line_two: LocalizationField
    private lateinit var thanks_message: LocalizationField
    private lateinit var save_receipt_message: LocalizationField
    private lateinit var entry_mode: String
    private lateinit var action_code: String
    private lateinit var application_identifier: String
    private lateinit var terminal_verification_result: String
    private lateinit var transaction_state_information: String
    private lateinit var cardholader_verfication_result: String
    private lateinit var cryptogram_information_data: String
    private lateinit var application_cryptogram: String
    private lateinit var kernel_id: String
    private lateinit var payment_account_reference: String
    private lateinit var pan_suffix: String
    private lateinit var created_at: String
    private lateinit var updated_at: String
    private lateinit var qr_code: String
    private lateinit var transaction_uuid: String
    private lateinit var customer_reference_number: String
    private lateinit var vas_data: String
    private lateinit var signature: String

    fun isReversed(): Boolean {
        // The receipt goes to dispatchAccessor as its only array element. The other arguments vary
        // from call to call, apart from the two fixed ints.
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        val priority = Thread.currentThread().priority
        // If dispatchAccessor returns null or a non-Boolean, the cast throws instead of returning
        // a value.
        return dispatchAccessor(
            -1822540629,
            nextInt,
            Thread.currentThread().priority,
            args,
            1822540635,
            priority,
            Random().nextInt(1039379267)
        ) as Boolean
    }

    fun isRefunded(): Boolean {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt(212993599)
        val priority = Thread.currentThread().priority
        // This uses the same call shape as isReversed but a different fixed pair, and it also
        // passes free memory and the thread id truncated to Int.
        return dispatchAccessor(
            2137888878,
            nextInt,
            Runtime.getRuntime().freeMemory().toInt(),
            args,
            -2137888877,
            priority,
            Thread.currentThread().id.toInt()
        ) as Boolean
    }

    override fun hashCode(): Int {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        val otherRandom = Random().nextInt(1934733830)
        // The hash is not computed from the fields here; it is whatever Int dispatchAccessor
        // returns.
        return dispatchAccessor(
            29191803,
            nextInt,
            android.os.Process.myPid(),
            args,
            -29191801,
            otherRandom,
            SystemClock.elapsedRealtime().toInt()
        ) as Int
    }

    fun endTime(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val otherPriority = Thread.currentThread().priority
        // The current thread priority is read twice and passed in two argument positions, once as
        // priority and once as otherPriority.
        return dispatchAccessor(
            -1707094930,
            priority,
            android.os.Process.myPid(),
            args,
            1707094934,
            otherPriority,
            Random().nextInt(143643311)
        ) as String
    }

    fun verificationMethod(): LocalizationField {
        val args = arrayOf<Any?>(this)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val myPid = android.os.Process.myPid()
        // Elapsed CPU time and process start time are Long values, and toInt keeps only their low
        // 32 bits.
        return dispatchAccessor(
            221805075,
            cpuTime,
            Thread.currentThread().priority,
            args,
            -221805068,
            myPid,
            android.os.Process.getStartElapsedRealtime().toInt()
        ) as LocalizationField
    }

    fun actionCode(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // A result that is not a String makes the cast throw ClassCastException.
        return dispatchAccessor(
            -725404280,
            cpuTime,
            SystemClock.elapsedRealtime().toInt(),
            args,
            725404288,
            maxMemory,
            Thread.activeCount()
        ) as String
    }

    fun applicationIdentifier(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val myUid = android.os.Process.myUid()
        // Free memory, uptime at process start and the uid fill the varying argument positions
        // here.
        return dispatchAccessor(
            1157333104,
            freeMemory,
            android.os.Process.getStartUptimeMillis().toInt(),
            args,
            -1157333095,
            myUid,
            Thread.currentThread().priority
        ) as String
    }

    fun entryMode(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val nextInt = Random().nextInt()
        // This follows the same pattern as the other String accessors and is told apart only by
        // its fixed pair of ints.
        return dispatchAccessor(
            1324244951,
            priority,
            android.os.Process.myUid(),
            args,
            -1324244946,
            nextInt,
            SystemClock.elapsedRealtime().toInt()
        ) as String
    }


    fun endDate(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        // The clock and memory values are truncated with toInt before being passed, so large
        // values wrap around.
        return dispatchAccessor(
            1065062867,
            totalMemory,
            Thread.activeCount(),
            args,
            -1065062867,
            elapsed,
            Random().nextInt(462612223)
        ) as String
    }

    // Some mismatch paths advance the shared cipherCbc/cipherEcb counters, and a few derive the result from them.
    override fun equals(other: Any?): Boolean {
        val zero = 2 % 2
        // An identical reference returns true before any field is read, so it never touches a
        // lateinit field or a counter.
        if (this === other) return true
        // Null or any other type returns false and leaves both counters unchanged.
        if (other !is TransactionReceipt) return false
        // Fields are compared in declaration order. The first one that differs decides the result,
        // and fields after it are never read.
        if (receipt_id != other.receipt_id) return false
        // Object-typed fields such as merchant and the NameField, LabelField and LocalizationField
        // values are compared through their own equals.
        if (merchant != other.merchant) return false
        if (start_date != other.start_date) return false
        if (start_time != other.start_time) return false
        // With cipherEcb at 0, step is 23, cipherCbc becomes 23, and the result is false.
        if (card_scheme_sponsor != other.card_scheme_sponsor) {
            val step = cipherEcb + 23
            cipherCbc = step % 128
            val parity = step % 2
            return false
        }
        if (tid != other.tid) return false
        if (system_trace_audit_number != other.system_trace_audit_number) return false
        // A differing version skips straight to the return false at the end without touching the
        // counters.
        if (pos_software_version_number == other.pos_software_version_number) {
            if (retrieval_reference_number != other.retrieval_reference_number) return false
            if (card_scheme != other.card_scheme) return false
            if (transaction_type != other.transaction_type) return false
            if (pan != other.pan) return false
            // A differing card_expiration falls through to the cipherEcb update below the
            // approval_code block, then returns false.
            if (card_expiration == other.card_expiration) {
                if (amount_authorized != other.amount_authorized) return false
                if (amount_other != other.amount_other) {
                    // Here the result is step % 2 == 0. With cipherEcb at 0, step is 59, cipherCbc
                    // becomes 59, and 59 is odd, so the result is false.
                    val step = cipherEcb + 59
                    cipherCbc = step % 128
                    return step % 2 == 0
                }
                if (currency != other.currency) return false
                if (status_message != other.status_message) {
                    val step = cipherEcb + 19
                    cipherCbc = step % 128
                    val parity = step % 2
                    return false
                }
                // Plain Boolean comparisons, so these three checks cannot throw for unset fields.
                if (is_approved != other.is_approved) return false
                if (is_refunded != other.is_refunded) return false
                if (is_reversed != other.is_reversed) return false
                // A differing approval_code jumps to the parity return just after this block.
                if (approval_code == other.approval_code) {
                    if (verification_method != other.verification_method) return false
                    if (end_date != other.end_date) {
                        // This path reads cipherCbc and writes cipherEcb, the reverse of the
                        // mismatch paths above. With cipherCbc at 1, cipherEcb becomes 38.
                        val step = cipherCbc + 37
                        cipherEcb = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (end_time != other.end_time) return false
                    if (receipt_line_one != other.receipt_line_one) return false
                    if (receipt_line_two != other.receipt_line_two) return false
                    if (thanks_message != other.thanks_message) return false
                    if (save_receipt_message != other.save_receipt_message) return false
                    if (entry_mode != other.entry_mode) return false
                    if (action_code != other.action_code) {
                        // With cipherEcb at 0, cipherCbc becomes 39 and the result is false.
                        val step = cipherEcb + 39
                        cipherCbc = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (application_identifier != other.application_identifier) return false
                    if (terminal_verification_result != other.terminal_verification_result) {
                        // With cipherCbc at 1, cipherEcb becomes 70 and the result is false.
                        val step = cipherCbc + 69
                        cipherEcb = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (transaction_state_information != other.transaction_state_information) return false
                    if (cardholader_verfication_result != other.cardholader_verfication_result) return false
                    if (cryptogram_information_data != other.cryptogram_information_data) {
                        // The result is true only when step is odd. With cipherCbc at 1, step is
                        // 30, cipherEcb becomes 30, and the result is false.
                        val step = cipherCbc + 29
                        cipherEcb = step % 128
                        return step % 2 != 0
                    }
                    if (application_cryptogram != other.application_cryptogram) {
                        // With cipherCbc at 1, cipherEcb becomes 106 and the result is false.
                        val step = cipherCbc + 105
                        cipherEcb = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (kernel_id != other.kernel_id) return false
                    if (payment_account_reference != other.payment_account_reference) return false
                    if (pan_suffix != other.pan_suffix) return false
                    if (created_at != other.created_at) return false
                    if (updated_at != other.updated_at) return false
                    if (qr_code != other.qr_code) return false
                    if (transaction_uuid != other.transaction_uuid) return false
                    if (customer_reference_number != other.customer_reference_number) return false
                    if (vas_data != other.vas_data) return false
                    if (signature != other.signature) return false
                    // Reached only when every field from receipt_id through signature has matched.
                    return true
                }
                // This is the approval_code mismatch path. With cipherEcb at 0, step is 31,
                // cipherCbc becomes 31, and 31 is odd, so the result is false.
                val step = cipherEcb + 31
                cipherCbc = step % 128
                return step % 2 == 0
            }
            // This is the card_expiration mismatch path. With cipherCbc at 1, cipherEcb becomes
            // 112, and control continues to the return false below.
            val step = cipherCbc + 111
            cipherEcb = step % 128
            val parity = step % 2
        }
        // Reached after a differing pos_software_version_number, or after the card_expiration
        // update just above.
        return false
    }



    override fun describeContents(): Int {
        // The Parcelable content flags come from dispatchAccessor as well, cast to Int like
        // hashCode.
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatchAccessor(
            1488699522,
            priority,
            Thread.activeCount(),
            args,
            -1488699519,
            maxMemory,
            Random().nextInt(1038654428)
        ) as Int
    }
}
