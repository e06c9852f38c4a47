/*
 * Handles a reversal request by reading its arguments from a Bundle. A missing or blank session or
 * transaction id gets an immediate error reply. Otherwise defaults fill the optional values, and
 * the request is built for the legacy payment plugin, whose result is mapped back and replied.
 */
package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import java.util.UUID
import legacy.LegacyRequestBuilder
import legacy.LegacyResponseMapper

class IntentActivity : AppCompatActivity() {

    private fun reversal(authority: String, bundle: Bundle) {

        val sessionUuid = bundle.getString("session_uuid_arg", null)
        // Blank values count as missing. The session id is checked first, so when both ids are
        // absent only the session error is sent.
        if (sessionUuid.isNullOrBlank()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    errorMessage = "session uuid missing"
                )
            ).reply()
        }

        val transactionUuid = bundle.getString("transaction_uuid_arg", null)
        if (transactionUuid.isNullOrBlank()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    errorMessage = "transaction uuid missing"
                )
            ).reply()
        }

        // A missing or blank request id is replaced with a fresh random UUID on each call.
        val requestUuid = bundle.getString("request_uuid_arg", null)
            ?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        // The defaults apply only when a key is absent or holds another type. A supplied timeout,
        // even zero, passes through unchanged.
        val timeouts = bundle.getLong("timeout_arg", 30)
        val showReceipt = bundle.getBoolean("show_receipt_arg", true)
        val dismissible = bundle.getBoolean("dismissible_arg", true)
        // A missing or blank tag makes forLanguageTag throw, which falls back to the default locale
        val locale = runCatching {
            Locale.forLanguageTag(bundle.getString("language_tag_arg", null).takeUnless { it.isNullOrBlank() })
        }.getOrElse { Locale.getDefault() }

        val legacyBundle = LegacyRequestBuilder.buildReversalBundle(
            authority,
            sessionUuid,
            requestUuid,
            transactionUuid,
            timeouts,
            showReceipt,
            dismissible,
            locale
        )

        sendToLegacyPaymentPlugin(legacyBundle) { activityResult ->
            val legacyResponse = LegacyResponseMapper.toIntentSdkResponse(activityResult.data?.extras ?: Bundle())
            legacyResponse.reply()
        }
    }

}
