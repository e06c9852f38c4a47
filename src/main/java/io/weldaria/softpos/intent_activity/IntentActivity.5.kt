package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import java.util.UUID
import legacy.LegacyPluginBundles
import legacy.LegacyPluginResponses

class IntentActivity : AppCompatActivity() {

    private companion object {

        /**
         * Bundle key which indicates SDK session UUID
         */
        const val SESSION_UUID_KEY = "session_uuid_arg"

        /**
         * Bundle key which indicates the request uuid
         */
        const val REQUEST_UUID_KEY = "request_uuid_arg"

        /**
         * Bundle key of long type which indicates the transaction amount
         */
        const val AMOUNT_KEY = "amount_arg"

        /**
         * Bundle key of string type which indicates the transaction uuid
         */
        const val TRANSACTION_UUID_KEY = "transaction_uuid_arg"

        /**
         * Bundle key of string type which indicates the customer reference number for the transaction
         */
        const val CUSTOMER_REFERENCE_NUMBER_KEY = "customer_reference_number_arg"

        /**
         * Bundle key of long type which indicates the transaction timeout
         */
        const val TIMEOUT_KEY = "timeout_arg"

        /**
         * Bundle key of string type which indicates the admin value
         */
        const val ADMIN_KEY = "admin_arg"

        /**
         * Bundle key of boolean type which indicates if SDK can automatically show system receipt UI
         */
        const val SHOW_RECEIPT_KEY = "show_receipt_arg"

        /**
         * Bundle key of boolean type which indicates the dismissible option
         */
        const val DISMISSIBLE_KEY = "dismissible_arg"

        /**
         * Bundle key of boolean type which indicates the reversible option
         */
        const val REVERSIBLE_KEY = "reversible_arg"

        /**
         * Bundle key of boolean type which indicates the editable option
         */
        const val EDITABLE_KEY = "editable_arg"

        /**
         * Bundle key of string type which holds the language tag
         */
        const val LANGUAGE_TAG_KEY = "language_tag_arg"
    }

    /**
     * Validates the refund arguments in [bundle] and forwards the refund to the legacy payment plugin
     * for [authority]; a missing or invalid argument is replied as an error response.
     */
    private fun refund(authority: String, bundle: Bundle) {
        val sessionUuid = bundle.getString(SESSION_UUID_KEY, null)
        if (sessionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "session uuid missing")
            ).reply()

            // Each failed check replies once and returns, so at most one error is sent and later
            // arguments are not read.
            return
        }

        // The -1 default makes an absent amount fail the check below; zero and negative amounts
        // are rejected as well, so only amounts of at least 1 are forwarded.
        val amount = bundle.getLong(AMOUNT_KEY, -1L)
        if (amount < 1L) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid amount")
            ).reply()

            return
        }

        val transactionUuid = bundle.getString(TRANSACTION_UUID_KEY, null)
        if (transactionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "transaction uuid missing")
            ).reply()

            return
        }

        // A blank or absent request uuid is replaced by a fresh random one, so every forwarded
        // refund carries one.
        val requestUuid = bundle.getString(REQUEST_UUID_KEY, null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        val customerReferenceNumber = bundle.getString(CUSTOMER_REFERENCE_NUMBER_KEY, null)
            ?.takeIf { it.isNotBlank() }
        // Absent optional arguments take defaults: timeout 30 and all four boolean options true.
        val timeout = bundle.getLong(TIMEOUT_KEY, 30L)
        val admin = bundle.getString(ADMIN_KEY, null)?.takeIf { it.isNotBlank() }
        val showReceipt = bundle.getBoolean(SHOW_RECEIPT_KEY, true)
        val dismissible = bundle.getBoolean(DISMISSIBLE_KEY, true)
        val reversible = bundle.getBoolean(REVERSIBLE_KEY, true)
        val editable = bundle.getBoolean(EDITABLE_KEY, true)

        // A missing or malformed language tag falls back to the default locale
        val locale = try {
            // When the tag is absent or blank the argument is null, and Locale.forLanguageTag
            // throws NullPointerException on null, so the catch supplies the default locale.
            Locale.forLanguageTag(bundle.getString(LANGUAGE_TAG_KEY, null)?.takeIf { it.isNotBlank() })
        } catch (e: Throwable) {
            Locale.getDefault()
        }

        // Arguments are positional and several are plain strings, so swapping two of them still
        // compiles; keep this order in step with buildRefundBundle.
        val legacyBundle = LegacyPluginBundles.buildRefundBundle(
            authority,
            sessionUuid,
            requestUuid,
            transactionUuid,
            customerReferenceNumber,
            amount,
            timeout,
            admin,
            showReceipt,
            dismissible,
            reversible,
            editable,
            locale
        )

        // A result with no data or no extras is still converted, from an empty bundle, so the
        // caller always gets a reply.
        sendToLegacyPaymentPlugin(legacyBundle) { result ->
            val extras = result.data?.extras ?: Bundle()

            LegacyPluginResponses.toIntentSdkResponse(extras).reply()
        }
    }
}
