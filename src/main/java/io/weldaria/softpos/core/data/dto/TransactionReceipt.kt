package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import io.weldaria.softpos.core.utils.enums.TransactionType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Property names double as the serialized keys, so renaming one breaks decoding. Private
 * properties are still parcelled and serialized but can't be read outside the class. Properties
 * with defaults may be missing from input and take their default. The other properties, including
 * nullable approval_code and payment_account_reference, must be present even when null.
 */
@Parcelize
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
    val signature: String? = null
) : Parcelable
