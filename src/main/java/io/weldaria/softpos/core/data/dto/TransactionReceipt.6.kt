/*
 * Holds one payment receipt as a flat set of fields: mostly strings, three independent status
 * flags and several nested field types. Both annotations generate their code from the constructor
 * properties. kotlinx.serialization can encode or decode the receipt as a whole, and Parcelize
 * lets it travel between Android components inside a Parcel.
 */
package io.weldaria.softpos.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing, even for nullable
 * properties. Those accept only an explicit null unless the Json instance relaxes this. Every
 * nested type must itself be serializable and parcelable.
 */
@Serializable
@Parcelize
data class   TransactionReceipt(

    val id: String,
    val merchant: Merchant,
    val duration: String,
    val currency: String,
    val type: String,
    val format: String,
    val date: String,
    val time: String,
    val amountAuthorized: String,
    val applicationPreferredName: NameField,
    val applicationLabel: NameField,
    val amountNet: String,
    val amountAdditional: String,
    val localTransactionType: LabelField,
    val transactionResultTags: LabelField,
    val verificationMethod: LocalizationField,
    val cardSequenceNumber: LocalizationField,
    val isApproved: Boolean,
    val isRefunded: Boolean,
    val isReversed: Boolean,
    val accountType: LabelField?,
    val cardExpirationDate: LocalizationField,
    val amountTotal: String,
    val amountDiscount: String,
    val cardVerificationResult: LocalizationField,
    val unpredictableNumber: LocalizationField,
    val customerExclusiveData: LocalizationField,
    val internalAuthenticationData: LocalizationField,
    val authorizationCode: String,
    val referenceNumber: String,
    val applicationIdentifier: String,
    val cardNumber: String,
    val terminalCountryCode: String,
    val terminalTransactionCurrencyCode: String,
    val terminalTransactionDate: String,
    val terminalCapabilities: String,
    val terminalTypeIdentifier: String,
    val transactionResultTitle: String?,
    val transactionResultDescription: String?,
    val transactionStatusText: String?,
    val maskedPan: String?,
    val transactionId: String,
    val originId: String,
    val logo: String?,
    val tvr: String?,
    val interfaceIdentifier: String?



) : Parcelable
