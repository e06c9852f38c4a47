/*
 * Holds the data of one payment transaction receipt and writes it into an Android Parcel so it can
 * be passed between components. The same class is marked for kotlinx.serialization, so its
 * properties also form a serialized form. writeToParcel emits every property in a fixed order.
 * Plain text goes in as strings, booleans as integers, and each nested field object writes its own
 * values into the same parcel. The nullable approval code is preceded by a presence flag. Any code
 * that reads the parcel back must consume values in exactly this order.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import io.weldaria.softpos.core.utils.enums.TransactionType
import java.nio.ByteBuffer
import kotlinx.serialization.Serializable

/**
 * With no per-property name overrides, the serialized keys come from the property names, so
 * renaming a property changes the serialized form.
 */
@Serializable
class TransactionReceipt : Parcelable {
    /**
     * receipt_id is the first value in the parcel stream, and its position here fixes where it
     * appears there.
     */
    private val receipt_id: String 
    private val merchant: Merchant
    private val start_date: String
    private val start_time: String
    private val card_scheme_sponsor: String
    private val tid: String
    private val system_trace_audit_number: String
    private val pos_software_version_number: String
    private val retrieval_reference_number: String
    /**
     * Wrapped fields such as this one are parcelled by calling their own writeToParcel, not as a
     * single string.
     */
    private val card_scheme: NameField<String>
    private val transaction_type: NameField<TransactionType>
    private val pan: String
    private val card_expiration: String
    private val amount_authorized: LabelField<String>
    private val amount_other: LabelField<String>
    private val currency: LocalizationField
    private val status_message: LocalizationField
    private val is_approved: Boolean
    private val is_refunded: Boolean
    private val is_reversed: Boolean
    /**
     * This is the only nullable property, which is why writeToParcel guards it with a presence
     * flag.
     */
    private val approval_code: LabelField<String>?
    private val verification_method: LocalizationField
    private val end_date: String
    private val end_time: String
    private val receipt_line_one: LocalizationField
    private val receipt_line_two: LocalizationField
    private val thanks_message: LocalizationField
    private val save_receipt_message: LocalizationField
    private val entry_mode: String
    private val action_code: String
    private val application_identifier: String
    private val terminal_verification_result: String
    private val transaction_state_information: String
    private val cardholader_verfication_result: String
    private val cryptogram_information_data: String
    private val application_cryptogram: String
    private val kernel_id: String
    private val payment_account_reference: String
    private val pan_suffix: String
    private val created_at: String
    private val updated_at: String
    private val qr_code: String
    private val transaction_uuid: String
    private val customer_reference_number: String
    private val vas_data: String
    private val signature: String

    /**
     * Writes the properties in declaration order with no tags or lengths, so inserting, removing
     * or reordering a write shifts every later value for the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val i = 2 % 2
        parcel.writeString(receipt_id)
        // The nested object writes its values inline into the same parcel, so its own layout
        // becomes part of this receipt's layout.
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
        // Booleans are stored as integers, 1 for true and 0 for false; an approved, not refunded,
        // not reversed receipt writes 1, 0, 0.
        parcel.writeInt((if (is_approved) 1 else 0))
        parcel.writeInt((if (is_refunded) 1 else 0))
        parcel.writeInt((if (is_reversed) 1 else 0))
        // A null approval code writes only the flag 0, and nothing follows it.
        if (this.approval_code == null) {
            val i1 = flowCounter + 17
            flowCounterNext = i1 % 128
            val i2 = i1 % 2
            parcel.writeInt(0)
        } else {
            // A present approval code writes the flag 1 and then the code's own values, so the
            // reader must check the flag before reading the code.
            parcel.writeInt(1)
            this.approval_code.writeToParcel(parcel, flags)
        }
        // The verification method follows the approval code block whichever branch ran.
        verification_method.writeToParcel(parcel, flags)
        parcel.writeString(end_date)
        parcel.writeString(end_time)
        receipt_line_one.writeToParcel(parcel, flags)
        receipt_line_two.writeToParcel(parcel, flags)
        thanks_message.writeToParcel(parcel, flags)
        save_receipt_message.writeToParcel(parcel, flags)
        // The remaining values are plain strings written in declaration order, and signature is
        // the last value written.
        parcel.writeString(entry_mode)
        parcel.writeString(action_code)
        parcel.writeString(application_identifier)
        parcel.writeString(terminal_verification_result)
        parcel.writeString(transaction_state_information)
        parcel.writeString(cardholader_verfication_result)
        parcel.writeString(cryptogram_information_data)
        parcel.writeString(application_cryptogram)
        parcel.writeString(kernel_id)
        parcel.writeString(payment_account_reference)
        parcel.writeString(pan_suffix)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(qr_code)
        parcel.writeString(transaction_uuid)
        parcel.writeString(customer_reference_number)
        parcel.writeString(vas_data)
        parcel.writeString(signature)
        val i1 = flowCounterNext + 69
        flowCounter = i1 % 128
        if (i1 % 2 == 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
    }

    /**
     * Variables in the companion object are static and shared by every TransactionReceipt instance
     * rather than held per receipt.
     */
    companion object {
        private var flowCounter = 1
        private var flowCounterNext = 0
        private var decodeKey: Long = 0
        private lateinit var encodedChars: CharArray

        // Loads the packed character table and key used to decode this class's strings
        internal fun initStringTable() {
            val cs = CharArray(845)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 845)
            encodedChars = cs
            decodeKey = -5294337617738412742L
        }
    }
}
