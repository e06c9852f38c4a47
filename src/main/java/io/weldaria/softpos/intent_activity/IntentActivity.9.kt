/*
 * Checks a bundle's reconciliation arguments and replies with an error as soon as a session or
 * reconciliation UUID is missing. Otherwise it fills in defaults, hands a request bundle to the
 * legacy plugin, and converts the plugin's result into the reply. Every path ends in a reply call,
 * either directly on a validation failure or inside the plugin callback.
 */
package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import plugin.LegacyPluginRequests
import plugin.LegacyPluginResponses

// The reconciliation flow reads its arguments from the incoming bundle, builds the legacy
// payment request and sends the result back through reply.
class IntentActivity : AppCompatActivity() {
    
    /**
     * Bundle keys read by getReconciliation; callers must store values under these exact strings
     * or the defaults and missing-value errors apply.
     */
    companion object {
        private const val TIMEOUT_ARG = "timeout_arg"
        private const val LANGUAGE_TAG_ARG = "language_tag_arg"
        private const val RECONCILIATION_UUID_ARG = "reconciliation_uuid_arg"
        private const val SHOW_RECEIPT_ARG = "show_receipt_arg"
        private const val INTENT_SDK_SESSION_UUID = "session_uuid_arg"
    }
    private fun getReconciliation(
        clientPackageName: String,
        intentData: Bundle
    ) {
        val intentSdkSessionUuid =
            intentData.getString(INTENT_SDK_SESSION_UUID, null)
        // Null, empty and whitespace-only values all count as missing, and the early return stops
        // the flow before any request is built.
        if (intentSdkSessionUuid == null || intentSdkSessionUuid.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                error = IntentSdkError(message = "session uuid missing")
            ).reply()
            return
        }
        val showReceiptFlag = intentData.getBoolean(SHOW_RECEIPT_ARG, false)
        // An absent key yields 30; a supplied value is passed on unchanged, with no range check.
        val timeout = intentData.getLong(TIMEOUT_ARG, 30)
        val reconciliationUuid =
            intentData.getString(RECONCILIATION_UUID_ARG, null)
        if (reconciliationUuid == null || reconciliationUuid.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                error = IntentSdkError(message = "reconciliation uuid missing")
            ).reply()
            return
        }
        
        val localeCountryTag =
            intentData.getString(LANGUAGE_TAG_ARG, null)
        // A blank or absent tag falls back to the device default; for example, "fr-CA" gives
        // French as used in Canada.
        val locale = if (localeCountryTag == null || localeCountryTag.isBlank()) {
            Locale.getDefault()
        } else Locale.forLanguageTag(localeCountryTag)
        
        val receipt =
            LegacyPluginRequests.buildReconciliationBundle(
                clientPackageName,
                intentSdkSessionUuid,
                reconciliationUuid,
                showReceiptFlag,
                timeout,
                locale,
            )
        
        sendToLegacyPaymentPlugin(receipt) { result ->
            
            val data = (result.data?.extras) ?: Bundle()
            
            val response =
                LegacyPluginResponses.toSdkResponse(data)
            response.reply()
        }
    }
}
