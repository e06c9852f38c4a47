/*
 * Holds one transaction receipt as an immutable record that kotlinx.serialization can decode and
 * Android can pass between components as a Parcelable. Accessor methods return single fields. Each
 * accessor also updates mutable counters in the companion object, and these counters are shared by
 * every instance. Some accessors and hashCode do not read fields directly: they call
 * dispatchAccessor, which picks a field from the sum of two integer constants. writeToParcel and
 * CREATOR must agree on one fixed field order. decodeString needs initStringTable to run first and
 * loads its helper methods reflectively through MethodCache.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import io.weldaria.softpos.core.utils.enums.TransactionType
import kotlinx.serialization.Serializable
import android.graphics.Color
import android.os.Parcel
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Random
import runtime.IndexHolder
import runtime.MethodCache

/**
 * The generated serializer maps JSON keys to the property names exactly as written, snake_case
 * included, and it includes the private constructor properties. Defaults let created_at,
 * updated_at ("") and every field from customer_reference_number onward (null) be missing from the
 * input without failing decoding.
 */
@Serializable
data class TransactionReceipt constructor(
    val receipt_id: String,
    val merchant: Merchant,
    private val start_date: String,
    val start_time: String,
    val card_scheme_sponsor: String,
    val tid: String,
    val system_trace_audit_number: String,
    val pos_software_version_number: String,
    val retrieval_reference_number: String,
    val card_scheme: NameField<String>,
    val transaction_type: NameField<TransactionType>,
    private val pan: String,
    val card_expiration: String,
    val amount_authorized: LabelField<String>,
    val amount_other: LabelField<String>,
    val currency: LocalizationField,
    val status_message: LocalizationField,
    val is_approved: Boolean,
    val is_refunded: Boolean,
    val is_reversed: Boolean,
    val approval_code: LabelField<String>?,
    private val verification_method: LocalizationField,
    private val end_date: String,
    private val end_time: String,
    val receipt_line_one: LocalizationField,
    val receipt_line_two: LocalizationField,
    private val thanks_message: LocalizationField,
    private val save_receipt_message: LocalizationField,
    val entry_mode: String,
    private val action_code: String,
    private val application_identifier: String,
    private val terminal_verification_result: String,
    private val transaction_state_information: String,
    private val cardholader_verfication_result: String,
    private val cryptogram_information_data: String,
    private val application_cryptogram: String,
    private val kernel_id: String,
    private val payment_account_reference: String?,
    private val pan_suffix: String?,
    val created_at: String? = "",
    val updated_at: String? = "",
    val qr_code: String,
    val transaction_uuid: String,
    val customer_reference_number: String? = null,
    val vas_data: String? = null,
    val signature: String? = null,
    // Fields of the EMV receipt form; the server may leave them out.
    val duration: String? = null,
    val type: String? = null,
    val format: String? = null,
    val applicationPreferredName: NameField<String>? = null,
    val applicationLabel: NameField<String>? = null,
    val amountNet: String? = null,
    val amountAdditional: String? = null,
    val localTransactionType: LabelField<String>? = null,
    val transactionResultTags: LabelField<String>? = null,
    val cardSequenceNumber: LocalizationField? = null,
    val accountType: LabelField<String>? = null,
    val amountTotal: String? = null,
    val amountDiscount: String? = null,
    val cardVerificationResult: LocalizationField? = null,
    val unpredictableNumber: LocalizationField? = null,
    val customerExclusiveData: LocalizationField? = null,
    val internalAuthenticationData: LocalizationField? = null,
    val terminalCountryCode: String? = null,
    val terminalTransactionCurrencyCode: String? = null,
    val terminalTransactionDate: String? = null,
    val terminalCapabilities: String? = null,
    val terminalTypeIdentifier: String? = null,
    val transactionResultTitle: String? = null,
    val transactionResultDescription: String? = null,
    val transactionStatusText: String? = null,
    val maskedPan: String? = null,
    val originId: String? = null,
    val logo: String? = null,
    val interfaceIdentifier: String? = null
) : Parcelable {
    // Reads branchToggle once and writes branchCounter twice, so only (branchToggle + 61) % 128
    // remains. For example, branchToggle = 1 leaves branchCounter = 62.
    fun receiptId(): String {
        val counter = branchToggle
        val step = counter + 89
        branchCounter = step % 128
        val result = receipt_id
        val nextStep = counter + 61
        branchCounter = nextStep % 128
        return result
    }

    // Takes the counter from branchCounter and stores (counter + 117) % 128 in branchToggle. For
    // example, branchCounter = 0 gives branchToggle = 117.
    fun merchant(): Merchant {
        val counter = branchCounter
        val step = counter + 79
        branchToggle = step % 128
        val result = merchant
        val nextStep = counter + 117
        branchToggle = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    // The second step reads the branchCounter that the first step just wrote. For example,
    // branchToggle = 1 gives branchCounter = 32, then branchToggle = (32 + 111) % 128 = 15.
    fun systemTraceAuditNumber(): String {
        val step = branchToggle + 31
        branchCounter = step % 128
        val result = system_trace_audit_number
        val nextStep = branchCounter + 111
        branchToggle = nextStep % 128
        return result
    }

    fun posSoftwareVersionNumber(): String {
        val step = branchToggle + 37
        branchCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return pos_software_version_number
    }

    fun retrievalReferenceNumber(): String {
        val counter = branchToggle
        val step = counter + 21
        branchCounter = step % 128
        val result = retrieval_reference_number
        val nextStep = counter + 35
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            0 / 0
        }
        return result
    }

    // Counter chain: branchCounter = 0 gives branchToggle = 95, then branchCounter = (95 + 115) %
    // 128 = 82.
    fun tid(): String {
        val step = branchCounter + 95
        branchToggle = step % 128
        val result = tid
        val nextStep = branchToggle + 115
        branchCounter = nextStep % 128
        return result
    }

    fun cardSchemeSponsor(): String {
        val step = branchCounter + 121
        branchToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return card_scheme_sponsor
    }

    fun startDate(): String {
        val counter = branchToggle
        val step = counter + 65
        branchCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val result = start_date
        val nextStep = counter + 107
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun isApproved(): Boolean {
        val counter = branchToggle
        val step = counter + 29
        branchCounter = step % 128
        val result = is_approved
        val nextStep = counter + 103
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }


    fun cardScheme(): NameField<String> {
        val step = branchToggle + 125
        branchCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return card_scheme
    }

    // Counter chain: branchCounter = 0 gives branchToggle = 101, then branchCounter = 102.
    fun transactionType(): NameField<TransactionType> {
        val step = branchCounter + 101
        branchToggle = step % 128
        val result = transaction_type
        val nextStep = branchToggle + 1
        branchCounter = nextStep % 128
        return result
    }

    fun pan(): String {
        val counter = branchToggle
        val step = counter + 65
        branchCounter = step % 128
        val result = pan
        val nextStep = counter + 7
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun amountAuthorized(): LabelField<String> {
        val counter = branchCounter
        val step = counter + 47
        branchToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val result = amount_authorized
        val nextStep = counter + 85
        branchToggle = nextStep % 128
        return result
    }

    fun amountOther(): LabelField<String> {
        val step = branchCounter + 91
        branchToggle = step % 128
        val result = amount_other
        val nextStep = branchToggle + 23
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    // Like receiptId, both writes go to branchCounter, so only (branchToggle + 7) % 128 remains.
    fun currency(): LocalizationField {
        val counter = branchToggle
        val step = counter + 57
        branchCounter = step % 128
        val result = currency
        val nextStep = counter + 7
        branchCounter = nextStep % 128
        return result
    }

    fun statusMessage(): LocalizationField {
        val counter = branchToggle
        val step = counter + 89
        branchCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val result = status_message
        val nextStep = counter + 77
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            96 / 0
        }
        return result
    }

    // The write order here is the read order in CREATOR, and the two must change together. Nested
    // Merchant, NameField, LabelField and LocalizationField values are written with their own
    // writeToParcel and no type tag, so the reader must call the matching CREATOR at the same
    // position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val i = 2 % 2
        parcel.writeString(receipt_id)
        merchant.writeToParcel(parcel, flags)
        parcel.writeString(start_date)
        parcel.writeString(start_time)
        parcel.writeString(card_scheme_sponsor)
        parcel.writeString(tid)
        parcel.writeString(system_trace_audit_number)
        parcel.writeString(pos_software_version_number)
        parcel.writeString(retrieval_reference_number)
        card_scheme.writeToParcel(parcel, flags)
        transaction_type.writeToParcel(parcel, flags)
        parcel.writeString(pan)
        parcel.writeString(card_expiration)
        amount_authorized.writeToParcel(parcel, flags)
        amount_other.writeToParcel(parcel, flags)
        currency.writeToParcel(parcel, flags)
        status_message.writeToParcel(parcel, flags)
        // Booleans go out as 1 or 0, and CREATOR reads any nonzero int back as true.
        parcel.writeInt((if (is_approved) 1 else 0))
        parcel.writeInt((if (is_refunded) 1 else 0))
        parcel.writeInt((if (is_reversed) 1 else 0))
        // approval_code is the only nullable nested field written without writeValue. A leading
        // int of 0 means absent and 1 means a LabelField follows, so the reader checks this int
        // before reading anything else.
        if (this.approval_code == null) {
            // This branch only advances the shared flowCounterNext. For example, flowCounter = 1
            // gives flowCounterNext = 18.
            val i1 = flowCounter + 17
            flowCounterNext = i1 % 128
            val i2 = i1 % 2
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.approval_code.writeToParcel(parcel, flags)
        }
        verification_method.writeToParcel(parcel, flags)
        parcel.writeString(end_date)
        parcel.writeString(end_time)
        receipt_line_one.writeToParcel(parcel, flags)
        receipt_line_two.writeToParcel(parcel, flags)
        thanks_message.writeToParcel(parcel, flags)
        save_receipt_message.writeToParcel(parcel, flags)
        parcel.writeString(entry_mode)
        parcel.writeString(action_code)
        parcel.writeString(application_identifier)
        parcel.writeString(terminal_verification_result)
        parcel.writeString(transaction_state_information)
        parcel.writeString(cardholader_verfication_result)
        parcel.writeString(cryptogram_information_data)
        parcel.writeString(application_cryptogram)
        parcel.writeString(kernel_id)
        // payment_account_reference, pan_suffix and the nullable strings after them go through
        // writeString, which accepts null. readString then returns null at the same position.
        parcel.writeString(payment_account_reference)
        parcel.writeString(pan_suffix)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(qr_code)
        parcel.writeString(transaction_uuid)
        parcel.writeString(customer_reference_number)
        parcel.writeString(vas_data)
        parcel.writeString(signature)
        // From duration onward, writeValue stores a type tag before each value. readValue needs
        // this tag, plus a class loader for the Parcelable types, to rebuild them as the right
        // type.
        parcel.writeValue(duration)
        parcel.writeValue(type)
        parcel.writeValue(format)
        parcel.writeValue(applicationPreferredName)
        parcel.writeValue(applicationLabel)
        parcel.writeValue(amountNet)
        parcel.writeValue(amountAdditional)
        parcel.writeValue(localTransactionType)
        parcel.writeValue(transactionResultTags)
        parcel.writeValue(cardSequenceNumber)
        parcel.writeValue(accountType)
        parcel.writeValue(amountTotal)
        parcel.writeValue(amountDiscount)
        parcel.writeValue(cardVerificationResult)
        parcel.writeValue(unpredictableNumber)
        parcel.writeValue(customerExclusiveData)
        parcel.writeValue(internalAuthenticationData)
        parcel.writeValue(terminalCountryCode)
        parcel.writeValue(terminalTransactionCurrencyCode)
        parcel.writeValue(terminalTransactionDate)
        parcel.writeValue(terminalCapabilities)
        parcel.writeValue(terminalTypeIdentifier)
        parcel.writeValue(transactionResultTitle)
        parcel.writeValue(transactionResultDescription)
        parcel.writeValue(transactionStatusText)
        parcel.writeValue(maskedPan)
        parcel.writeValue(originId)
        parcel.writeValue(logo)
        parcel.writeValue(interfaceIdentifier)
        val i1 = flowCounterNext + 69
        flowCounter = i1 % 128
        if (i1 % 2 == 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
    }


    // The selector is -1822540629 + 1822540635 = 6, which dispatchAccessor maps to is_reversed.
    // The Random, priority and other arguments are still computed on every call, but the
    // dispatcher ignores them.
    fun isReversed(): Boolean {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        val priority = Thread.currentThread().priority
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

    // The selector is 2137888878 + (-2137888877) = 1, so this returns is_refunded boxed as Any?
    // and cast back to Boolean.
    fun isRefunded(): Boolean {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt(212993599)
        val priority = Thread.currentThread().priority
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

    // The selector is 29191803 + (-29191801) = 2, which routes to hashCodeOf. The hash covers the
    // same fields that equals compares, so receipts that equals treats as matching field by field
    // hash alike.
    override fun hashCode(): Int {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        val otherRandom = Random().nextInt(1934733830)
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

    // The selector is -1707094930 + 1707094934 = 4, which returns end_time.
    fun endTime(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val otherPriority = Thread.currentThread().priority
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

    // The selector is 221805075 + (-221805068) = 7, which returns verification_method.
    fun verificationMethod(): LocalizationField {
        val args = arrayOf<Any?>(this)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val myPid = android.os.Process.myPid()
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

    // The selector is -725404280 + 725404288 = 8, which returns action_code.
    fun actionCode(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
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

    // The selector is 1157333104 + (-1157333095) = 9. No case in dispatchAccessor matches 9, so
    // the else branch returns application_identifier.
    fun applicationIdentifier(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val myUid = android.os.Process.myUid()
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

    // The selector is 1324244951 + (-1324244946) = 5, which returns entry_mode.
    fun entryMode(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val nextInt = Random().nextInt()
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


    // The two constants cancel to 0, which returns end_date.
    fun endDate(): kotlin.String {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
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
        // A reference to the same object is equal without reading any field.
        if (this === other) return true
        // After this smart cast, the private fields of other can be read directly.
        if (other !is TransactionReceipt) return false
        if (receipt_id != other.receipt_id) return false
        if (merchant != other.merchant) return false
        if (start_date != other.start_date) return false
        if (start_time != other.start_time) return false
        if (card_scheme_sponsor != other.card_scheme_sponsor) {
            // The result here is false whatever the counter holds. The step only moves cipherCbc,
            // for example from cipherEcb = 0 to cipherCbc = 23.
            val step = cipherEcb + 23
            cipherCbc = step % 128
            val parity = step % 2
            return false
        }
        if (tid != other.tid) return false
        if (system_trace_audit_number != other.system_trace_audit_number) return false
        // All remaining comparisons are nested under this match. A differing
        // pos_software_version_number falls through to the counter step further down and then to
        // the final return false.
        if (pos_software_version_number == other.pos_software_version_number) {
            if (retrieval_reference_number != other.retrieval_reference_number) return false
            if (card_scheme != other.card_scheme) return false
            if (transaction_type != other.transaction_type) return false
            if (pan != other.pan) return false
            if (card_expiration == other.card_expiration) {
                if (amount_authorized != other.amount_authorized) return false
                if (amount_other != other.amount_other) {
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
                if (is_approved != other.is_approved) return false
                if (is_refunded != other.is_refunded) return false
                if (is_reversed != other.is_reversed) return false
                // Plain == on the nullable LabelField treats two nulls as equal and a null against
                // a non-null as different.
                if (approval_code == other.approval_code) {
                    if (verification_method != other.verification_method) return false
                    if (end_date != other.end_date) {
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
                        val step = cipherEcb + 39
                        cipherCbc = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (application_identifier != other.application_identifier) return false
                    if (terminal_verification_result != other.terminal_verification_result) {
                        val step = cipherCbc + 69
                        cipherEcb = step % 128
                        val parity = step % 2
                        return false
                    }
                    if (transaction_state_information != other.transaction_state_information) return false
                    if (cardholader_verfication_result != other.cardholader_verfication_result) return false
                    if (cryptogram_information_data != other.cryptogram_information_data) {
                        val step = cipherCbc + 29
                        cipherEcb = step % 128
                        return step % 2 != 0
                    }
                    if (application_cryptogram != other.application_cryptogram) {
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
                    // This is reached only when every field from receipt_id through signature
                    // matches. The EMV-form fields from duration onward are never compared, so
                    // receipts that differ only there count as equal, which matches hashCodeOf.
                    return true
                }
                val step = cipherEcb + 31
                cipherCbc = step % 128
                return step % 2 == 0
            }
            // This only moves cipherEcb. Control then leaves the block and returns false.
            val step = cipherCbc + 111
            cipherEcb = step % 128
            val parity = step % 2
        }
        return false
    }



    override fun describeContents(): Int {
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

    // The vars here are static, so calls on any receipt instance read and overwrite the same
    // values. Every update takes % 128, which keeps a non-negative counter in 0..127.
    companion object {
        // Control-flow counters kept in step by the class's methods; no result depends on them.
        private var flowSeed: Int = 0
        /**
         * flowCounter and flowCounterNext are touched only by writeToParcel.
         */
        private var flowCounter = 1
        private var flowCounterNext = 0
        /**
         * decodeKey is passed unchanged as the third argument of the second reflective call in
         * decodeString.
         */
        private var decodeKey: Long = 0
        /**
         * Reading this before initStringTable assigns it throws
         * UninitializedPropertyAccessException, so initStringTable must run before any
         * decodeString call.
         */
        private lateinit var encodedChars: CharArray

        // Loads the packed character table and key used to decode this class's strings
        internal fun initStringTable() {
            val cs = CharArray(845)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 845)
            // After this assignment, decodeString can index the table. Its valid offsets run from
            // 0 to 844.
            encodedChars = cs
            decodeKey = -5294337617738412742L
        }
        /**
         * decodeCounter is read but never written in decodeString, so the parity that picks each
         * branch there depends only on its current value.
         */
        private var decodeCounter = 0
        private var decodeToggle = 1
        /**
         * branchToggle and branchCounter start at 1 and 0. Every field accessor above reads one of
         * them and overwrites one or both.
         */
        private var branchToggle = 1
        private var branchCounter = 0

        private fun startTimeOf(args: Array<Any?>): Any? {
            val receipt = args[0] as TransactionReceipt
            val counter = branchToggle
            val step = counter + 101
            branchCounter = step % 128
            val result = receipt.start_time
            val nextStep = counter + 1
            branchCounter = nextStep % 128
            return result
        }

        private fun cardExpirationOf(args: Array<Any?>): Any? {
            val receipt = args[0] as TransactionReceipt
            val step = branchToggle + 79
            branchCounter = step % 128
            val result = receipt.card_expiration
            val nextStep = branchCounter + 21
            branchToggle = nextStep % 128
            return result
        }

        // Decodes `length` characters of the encoded table starting at `offset`,
        // resolving the transform methods reflectively; the result goes to out[0].
        private fun decodeString(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // state.position is the loop index for both passes. This method only resets it to 0,
            // so each loop ends only if the reflective call made with state moves it forward.
            val state = IndexHolder()
            // One Long slot per output character. They are filled in the first pass and turned
            // into chars in the second.
            val values = LongArray(length)
            state.position = 0
            val firstStep = decodeCounter + 113
            decodeToggle = firstStep % 128
            while (state.position < length) {
                val step = decodeCounter + 75
                decodeToggle = step % 128
                // The branch is chosen by the parity of (decodeCounter + 75). Each branch makes
                // the same three reflective calls, with the same cache ids, in the same order.
                if (step % 2 == 0) {
                    val index = state.position
                    val encoded = encodedChars[offset shr index]
                    val charValue: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        // MethodCache.cached is asked first by id. Only when it returns null is
                        // MethodCache.load called with the arguments below, so later iterations
                        // skip the load.
                        var method = MethodCache.cached(-1847127424)
                        if (method == null) {
                            method = MethodCache.load(
                                Color.alpha(0).toChar(), -16777192 - Color.rgb(0, 0, 0),
                                TextUtils.lastIndexOf("", '0', 0) + 2823, -1705485648, false, "a",
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        // The null receiver makes this a static invocation. The return value must
                        // be a boxed Long, or the cast throws.
                        charValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the target in
                        // InvocationTargetException. Rethrowing the cause lets callers see the
                        // original exception type.
                        throw e.cause ?: e
                    }
                    val decoded: Long
                    try {
                        // The argument order (charValue, index, decodeKey, key) has to match the
                        // four parameter types given to load: three longs and then an int.
                        val args = arrayOf<Any?>(charValue, index.toLong(), decodeKey, key.code)
                        var method = MethodCache.cached(1054945612)
                        if (method == null) {
                            method = MethodCache.load(
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                19 - (Process.myPid() shr 22), (KeyEvent.getMaxKeyCode() shr 16) + 5743,
                                895383932, false, "b",
                                arrayOf<Class<*>?>(
                                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                            )
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each position is written once, at the index read before the call that takes
                    // state.
                    values[index] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodCache.cached(1950405153)
                        if (method == null) {
                            method = MethodCache.load(
                                (((Process.getThreadPriority(0) + 20) shr 6) + 45591).toChar(),
                                64 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                TextUtils.indexOf("", "") + 13817, 2147457553, false, "d",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // This branch reads the table at offset + index, so offset + length must not
                    // exceed 845. For example, offset 10 and index 3 read encodedChars[13].
                    val index = state.position
                    val encoded = encodedChars[offset + index]
                    val charValue: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        var method = MethodCache.cached(-1847127424)
                        if (method == null) {
                            method = MethodCache.load(
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 24, View.resolveSize(0, 0) + 2822, -1705485648, false,
                                "a", arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        // Same lookup id and result cast as the other branch, so whichever branch
                        // runs first fills the cache for both.
                        charValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val decoded: Long
                    try {
                        val args = arrayOf<Any?>(charValue, index.toLong(), decodeKey, key.code)
                        var method = MethodCache.cached(1054945612)
                        if (method == null) {
                            method = MethodCache.load(
                                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                                (Process.myTid() shr 22) + 19, TextUtils.indexOf("", "", 0) + 5743,
                                895383932, false, "b",
                                arrayOf<Class<*>?>(
                                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                            )
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Unwraps the cause in the same way as the first branch.
                        throw e.cause ?: e
                    }
                    // Stored at the same index this iteration read.
                    values[index] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodCache.cached(1950405153)
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = MethodCache.load(
                                (45592 - elapsedCpuTime.compareTo(0L)).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 64, TextUtils.indexOf("", "", 0) + 13817,
                                2147457553, false, "d",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The second pass starts only after every slot has been filled.
            val chars = CharArray(length)
            // The position is reset, so the second pass reuses the same holder and the same
            // advancing call.
            state.position = 0
            while (state.position < length) {
                // toInt then toChar keeps only the low 16 bits of each Long. For example, 0x10041L
                // becomes 65601 and then char 65, 'A'.
                chars[state.position] = values[state.position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = MethodCache.cached(1950405153)
                    if (method == null) {
                        method = MethodCache.load(
                            (45591 - TextUtils.getTrimmedLength("")).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 64, Color.red(0) + 13817, 2147457553, false,
                            "d", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // out must have at least one element. The decoded string goes in out[0] and the return
            // value is Unit.
            out[0] = String(chars)
        }
        /**
         * cipherCbc and cipherEcb are read and written only on equals' mismatch paths.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0

        /**
         * The accessors above, overridden ones included, route here: the selector is
         * key + keyOffset; the other arguments are noise.
         */
        @JvmStatic
        private fun dispatchAccessor(key: Int, noiseA: Int, noiseB: Int, args: Array<Any?>, keyOffset: Int, noiseC: Int, noiseD: Int): Any? {
            // args[0] must be a TransactionReceipt, or the cast throws ClassCastException. Each
            // caller passes an array holding only this.
            val receipt = args[0] as TransactionReceipt
            // Kotlin Int addition wraps on overflow. Every shown caller pairs constants of
            // opposite sign, so their sums land in 0..9 without overflow.
            return when (key + keyOffset) {
                0 -> receipt.end_date
                1 -> receipt.is_refunded
                2 -> hashCodeOf(receipt)
                3 -> 0
                4 -> receipt.end_time
                5 -> receipt.entry_mode
                6 -> receipt.is_reversed
                7 -> receipt.verification_method
                8 -> receipt.action_code
                else -> receipt.application_identifier
            }
        }

        @JvmStatic
        private fun hashCodeOf(receipt: TransactionReceipt): Int = with(receipt) {
            arrayOf<Any?>(receipt_id, merchant, start_date, start_time, card_scheme_sponsor, tid, system_trace_audit_number,
                pos_software_version_number, retrieval_reference_number, card_scheme, transaction_type, pan, card_expiration,
                amount_authorized, amount_other, currency, status_message, is_approved, is_refunded, is_reversed, approval_code,
                verification_method, end_date, end_time, receipt_line_one, receipt_line_two, thanks_message, save_receipt_message,
                entry_mode, action_code, application_identifier, terminal_verification_result, transaction_state_information,
                cardholader_verfication_result, cryptogram_information_data, application_cryptogram, kernel_id,
                payment_account_reference, pan_suffix, created_at, updated_at, qr_code, transaction_uuid,
                customer_reference_number, vas_data, signature).contentHashCode()
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionReceipt> = object : Parcelable.Creator<TransactionReceipt> {
            // NameField and LabelField are generic, and their CREATORs return an erased type.
            // These casts are not checked at runtime, so a wrong type argument shows up only
            // later, when a value is used.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TransactionReceipt {
                // readValue uses this loader to find the Parcelable classes named in the tags that
                // writeValue stored.
                val loader = TransactionReceipt::class.java.classLoader
                // The local helpers read from the parcel when they are called, not when they are
                // declared.
                fun localization() = LocalizationField.CREATOR.createFromParcel(parcel)
                fun label() = LabelField.CREATOR.createFromParcel(parcel) as LabelField<String>
                // Kotlin evaluates constructor arguments left to right, so the position of each
                // argument is its read order. The !! reads throw NullPointerException if a
                // non-null string field arrives as null. The approval_code argument reads its
                // presence int first and calls label() only when the int is nonzero.
                return TransactionReceipt(
                    parcel.readString()!!, Merchant.CREATOR.createFromParcel(parcel), parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    NameField.CREATOR.createFromParcel(parcel) as NameField<String>,
                    NameField.CREATOR.createFromParcel(parcel) as NameField<TransactionType>,
                    parcel.readString()!!, parcel.readString()!!, label(), label(), localization(), localization(),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else label(),
                    localization(), parcel.readString()!!, parcel.readString()!!, localization(), localization(),
                    localization(), localization(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as NameField<String>?,
                    parcel.readValue(loader) as NameField<String>?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as LabelField<String>?,
                    parcel.readValue(loader) as LabelField<String>?, parcel.readValue(loader) as LocalizationField?,
                    parcel.readValue(loader) as LabelField<String>?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as LocalizationField?,
                    parcel.readValue(loader) as LocalizationField?, parcel.readValue(loader) as LocalizationField?,
                    parcel.readValue(loader) as LocalizationField?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?
                )
            }

            // Fills the array with nulls, and the framework fills the slots later.
            override fun newArray(size: Int): Array<TransactionReceipt?> = arrayOfNulls(size)
        }
    }
}
