/*
 * Forwards a terminal logout to an external payment plugin and returns the plugin's answer to the
 * calling app as an encoded JSON string. terminalLogout checks the session uuid and resolves a
 * locale, then builds plugin args and hands them to sendToLegacyPaymentPlugin. That method stores
 * a one-shot callback in legacyPaymentPluginResultHandler before launching, and resultLauncher's
 * callback invokes it. Every outcome, error or plugin result, goes through reply, which encodes
 * the response, sets the result and finishes the activity.
 */
package io.weldaria.softpos.intent_activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import kotlinx.serialization.json.Json
import common.LegacyPluginArgs
import common.IntentSdkResponseEncoder
import common.LegacyPluginResponses

internal class IntentActivity : AppCompatActivity() {

    // Legacy Payment Plugin result handler
    private var legacyPaymentPluginResultHandler: ((ActivityResult) -> Unit)? = null
    /**
     * Registered during field initialization, which satisfies the rule that launchers be
     * registered before the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            legacyPaymentPluginResultHandler?.invoke(result)
        }

    // ====================================
    // LEGACY PAYMENT PLUGIN FLOW
    // ====================================

    private fun terminalLogout(
        authority: String,
        extras: Bundle
    ) {
        val sessionUuid = extras.getString("session_uuid_arg", null)
        // A null, empty or whitespace-only uuid ends the flow here with an error reply, and the
        // plugin is never launched.
        if (sessionUuid.isNullOrBlank()) {
            val error = IntentSdkError(
                message = "session uuid missing"
            )
            reply(
                IntentSdkResponse.ErrorIntentSdkResponse(
                    error
                )
            )
            return
        }

        // Falls back to the default locale when the tag is missing, blank or invalid
        val languageArg = try {
            val languageTag = extras.getString("language_tag_arg", null)
            Locale.forLanguageTag(languageTag?.takeIf { it.isNotBlank() })
        } catch (_: Throwable) {
            Locale.getDefault()
        }

        val logoutArgs = LegacyPluginArgs.terminalLogout(
            authority,
            sessionUuid,
            languageArg
        )

        sendToLegacyPaymentPlugin(
            logoutArgs
        ) { result: ActivityResult ->
            val responseExtras = result.data?.extras ?: Bundle()
            reply(
                LegacyPluginResponses.fromExtras(
                    responseExtras
                )
            )
        }
    }

    private fun sendToLegacyPaymentPlugin(
        bundle: Bundle,
        result: (ActivityResult) -> Unit,
    ) {
        val intent = Intent("weldaria.payment.plugin.v1")
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtras(bundle)
            }

        // Must be set before launch, because the launcher callback reads this field; only one
        // handler is kept, so a later send replaces an earlier one.
        this.legacyPaymentPluginResultHandler = result
        this.resultLauncher.launch(intent)
    }

    // ====================================
    // RESPONSE HANDLING
    // ====================================

    private fun reply(value: IntentSdkResponse) {
        // Uses the default Json configuration, built anew for each reply.
        val json = Json {
        }
        val content = IntentSdkResponseEncoder.encode(json, value)

        // Send response back to calling app
        replyAndFinish(content)
    }

    private fun replyAndFinish(content: String) {
        // The result code is RESULT_OK even for errors; success or failure is carried only inside
        // the encoded content.
        setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra("content", content)
            })
        finish()
    }

    /**
     * These overrides only delegate to the superclass and add no behavior.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onStart() {
        super.onStart()
    }
}
