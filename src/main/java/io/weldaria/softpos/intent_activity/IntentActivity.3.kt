/*
 * Handles an auth request: reads a JWT and an optional language tag from a Bundle. It replies with
 * an error when the JWT is missing. Otherwise it sends an auth request built from the authority,
 * JWT and locale to the legacy payment plugin, and replies with the plugin's result extras
 * converted into an IntentSdkResponse.
 */
package io.weldaria.softpos.intent_activity

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import plugin.LegacyPaymentRequests
import plugin.LegacyPaymentResponses

class IntentActivity : AppCompatActivity() {

    //region core logic
    private fun  authJwt(authority: String, bundle: Bundle) {
        val jwt = bundle.getString("jwt_arg", null)
        // Null, empty and whitespace-only values all count as missing.
        if (jwt.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "jwt missing")
            ).reply()
            // Returning here ensures no plugin request is sent after the error reply.
            return
        }
        // Falls back to the device locale when the tag is missing, blank or cannot be read
        val locale: Locale = try {
            // takeIf turns a blank tag into null, so it takes the default branch instead of being
            // parsed.
            val languageTag = bundle.getString("language_tag_arg", null)?.takeIf { it.isNotBlank() }
            if (languageTag != null) Locale.forLanguageTag(languageTag) else Locale.getDefault()
        } catch (e: Throwable) {
            Locale.getDefault()
        }
        // When the plugin's result carries no data, an empty Bundle is converted instead.
        sendToLegacyPaymentPlugin(
            LegacyPaymentRequests.buildAuthRequest(authority, jwt, locale)
        ) { result ->
            val extras = result.data?.extras ?: Bundle()
            (LegacyPaymentResponses.fromExtras(
                SystemClock.uptimeMillis().toInt(),
                -731417928,
                731417928,
                Process.myTid(),
                Runtime.getRuntime().maxMemory().toInt(),
                arrayOf<Any?>(extras),
                Thread.currentThread().id.toInt()
            ) as IntentSdkResponse).reply()
        }
    }

    //endregion

}
