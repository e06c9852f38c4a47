/*
 * Checks an email address or mobile number from the incoming bundle and forwards it, with the
 * authority and a resolved locale, to the legacy payment plugin, then turns the plugin's result
 * into an SDK response and replies with it. Both paths follow the same order: validate, resolve
 * locale, build a language bundle through LegacyLanguageContract, launch the plugin. They differ
 * in the bundle builder and the response mapper each one uses.
 */
package io.weldaria.softpos.intent_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import legacy.LegacyLanguageContract
import legacy.LegacyResponseMapper

class IntentActivity : AppCompatActivity() {

    private fun authEmail(authority: String, bundle: Bundle) {
        val email = bundle.getString("email_address_arg", null)

        // An absent or blank email is answered at once with an error response, and the plugin is
        // never launched.
        if (email.isNullOrBlank()) {
            val error = IntentSdkError(message = "email address missing");
            val errorResponse = IntentSdkResponse.ErrorIntentSdkResponse(error);
            errorResponse.reply()
            return;
        }

        val locale = resolveLocale(bundle)

        val languageBundle = LegacyLanguageContract.createLanguageBundle(
            authority,
            email,
            locale,
        )

        sendToLegacyPaymentPlugin(
            bundle = languageBundle,
            result = { activityResult ->
                val resultIntent = activityResult.data
                val resultBundle = resultIntent?.extras ?: Bundle()
                val sdkResponse = LegacyResponseMapper.wrapResponse(resultBundle)
                sdkResponse.reply();
            },
        )
    }

    private fun authMobile(authority: String, bundle: Bundle) {
        val mobileNumber = bundle.getString("mobile_number_arg")

        // Same early error reply as the email path, but for the mobile number.
        if (mobileNumber.isNullOrBlank()) {
            val error = IntentSdkError(message = "mobile number missing");
            val errorResponse = IntentSdkResponse.ErrorIntentSdkResponse(error);
            errorResponse.reply()
            return;
        }

        val locale = resolveLocale(bundle)
        val languageBundle = LegacyLanguageContract.createMobileLanguageBundle(
            authority,
            mobileNumber,
            locale,
        )

        sendToLegacyPaymentPlugin(
            bundle = languageBundle,
            result = { activityResult ->
                val resultIntent = activityResult.data
                val resultBundle = resultIntent?.extras ?: Bundle()
                val sdkResponse = LegacyResponseMapper.toResponse(resultBundle)
                sdkResponse.reply();
            },
        )
    }

    // Falls back to the device locale when the tag is missing, blank or cannot be parsed.
    private fun resolveLocale(bundle: Bundle): Locale {
        // A blank tag becomes null here, so it takes the device-locale branch below.
        val languageTag = bundle.getString("language_tag_arg", null)?.takeIf { it.isNotBlank() }

        return if (languageTag != null) {
            runCatching { Locale.forLanguageTag(languageTag) }.getOrDefault(Locale.getDefault())
        } else {
            Locale.getDefault()
        }
    }
}
