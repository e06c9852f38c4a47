/*
 * Turns a purchase request's bundle extras into a call to a legacy payment plugin and replies with
 * the outcome. purchase checks the session id and amount, fills defaults for the optional fields,
 * builds the plugin bundle through LegacyRequestFactory, and replies with the plugin result parsed
 * by LegacyResponseParser.
 */
package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import java.util.UUID
import legacy.LegacyRequestFactory
import legacy.LegacyResponseParser

class IntentActivity : AppCompatActivity() {

    private companion object {
        const val SESSION_UUID_ARG = "session_uuid_arg"
        const val AMOUNT_ARG = "amount_arg"
        const val REQUEST_UUID_ARG = "request_uuid_arg"
        const val CUSTOMER_REFERENCE_NUMBER_ARG = "customer_reference_number_arg"
        const val TIMEOUT_ARG = "timeout_arg"
        const val SHOW_RECEIPT_ARG = "show_receipt_arg"
        const val DISMISSIBLE_ARG = "dismissible_arg"
        const val REVERSIBLE_ARG = "reversible_arg"
        const val LANGUAGE_TAG_ARG = "language_tag_arg"
    }

    /**
     * Rejected input ends with one error reply and no plugin call; otherwise the reply comes from
     * the result callback.
     */
    private fun purchase(
        authority: String,
        bundle: Bundle
    ) {
        val sessionUUID = bundle.getString(SESSION_UUID_ARG, null)
            ?.takeIf { it.isNotBlank() } ?: run {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }

        // The -1 default makes a missing amount fail the same check as zero or negative values, so
        // 1 is the smallest accepted.
        val amount = bundle.getLong(AMOUNT_ARG, -1L).takeIf { it >= 1 } ?: run {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "invalid amount")).reply()
            return
        }

        // A missing or blank request id gets a fresh random UUID.
        val requestUUID = bundle.getString(REQUEST_UUID_ARG, null)
            ?.takeIf { it.isNotBlank() } ?: run {
            UUID.randomUUID().toString()
        }

        val customerReference = bundle.getString(CUSTOMER_REFERENCE_NUMBER_ARG, null)
            ?.takeIf { it.isNotBlank() }

        // Absent extras default to a timeout of 30 and to true for all three flags.
        val timeout = bundle.getLong(TIMEOUT_ARG, 30L)
        val showReceipt = bundle.getBoolean(SHOW_RECEIPT_ARG, true)

        val dismissible = bundle.getBoolean(DISMISSIBLE_ARG, true)

        val reversible = bundle.getBoolean(REVERSIBLE_ARG, true)
        // Falls back to the device locale when the tag is missing or cannot be parsed
        val languageTag = try {
            // A missing or blank tag becomes null, and forLanguageTag throws on null, which the
            // catch turns into the default locale.
            val languageTag: String? = bundle.getString(LANGUAGE_TAG_ARG, null)
                .takeIf { it?.isNotBlank() ?: false }
            Locale.forLanguageTag(languageTag)
        } catch (e: Throwable) {
            Locale.getDefault()
        }

        val legacyBundle = LegacyRequestFactory.createPurchaseBundle(
            authority,
            sessionUUID,
            requestUUID,
            customerReference,
            amount,
            timeout,
            showReceipt,
            dismissible,
            reversible,
            languageTag
        )

        sendToLegacyPaymentPlugin(legacyBundle) { result: ActivityResult ->
            LegacyResponseParser.parse(result.data?.extras ?: Bundle()).reply()
        }
    }
}
