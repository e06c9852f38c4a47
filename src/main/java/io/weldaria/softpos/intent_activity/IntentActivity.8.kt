package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import legacy.LegacyRequestBundles
import legacy.LegacyResponseParser

class IntentActivity : AppCompatActivity() {

    /**
     * Handles the "getReconciliationsList" operation.
     */
    private fun getReconciliationsList(authority: String, bundle: Bundle) {
        val sessionUUID = bundle.getString("session_uuid_arg", null)
        if (sessionUUID == null || sessionUUID.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }
        val startDate = bundle.getString("start_date_arg", null)
        val endDate = bundle.getString("end_date_arg", null)
        // Dates are compared only when both are present, and equal dates pass.
        if (startDate != null && endDate != null && endDate.toLong() < startDate.toLong()) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "invalid dates")).reply()
            return
        }
        // Absent keys default to page 1 with 25 entries.
        val pageNumber = bundle.getInt("page", 1)
        val pageSize = bundle.getInt("page_size", 25)
        // A missing, blank or malformed language tag falls back to the device locale.
        val userLocale = try {
            // A missing or blank tag becomes null here, and forLanguageTag then throws, so the
            // catch supplies the device locale. A malformed tag parses to an empty language,
            // which also takes the device locale.
            Locale.forLanguageTag(bundle.getString("language_tag_arg", null)?.takeIf { value -> !value.isBlank() })
                .takeIf { locale -> locale.language.isNotEmpty() } ?: Locale.getDefault()
        } catch (ignored: Throwable) {
            Locale.getDefault()
        }
        val request = LegacyRequestBundles.buildReconciliationsListBundle(
            authority,
            sessionUUID,
            pageNumber,
            pageSize,
            startDate,
            endDate,
            userLocale
        )
        sendToLegacyPaymentPlugin(request) { result: ActivityResult ->
            val extras = result.data?.extras ?: Bundle()
            LegacyResponseParser.parse(extras).reply()
        }
    }


}
