package io.weldaria.softpos.intent_activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import legacy.LegacyPaymentRequest
import legacy.LegacyPaymentResponse

/**
 * Reads payment arguments from a bundle, starts another activity with them for a result, and turns
 * the outcome into this activity's own result before finishing.
 */
class IntentActivity : AppCompatActivity() {

    /**
     * Stops at the first missing or blank uuid, checking the session before the transaction, and
     * replies with an error instead of launching anything.
     */
    private fun getTransaction(authority: String, bundle: Bundle) {
        val session =   bundle.getString("session_uuid_arg", null)?.takeIf { it.isNotBlank() }
            ?: return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    errorMessage = "session uuid missing"
                )
            ).reply()

        // An absent key defaults to true, so the approval UI is shown unless the caller turns it
        // off.
        val showApprovalUI =   bundle.getBoolean("show_receipt_arg", true)


        // An absent key defaults to 30, and the value passes into the request bundle unchanged.
        val timeout =   bundle.getLong("timeout_arg", 30)

        val transactionUuid =  bundle.getString("transaction_uuid_arg", null)?.takeIf { it.isNotBlank() }
            ?: return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    errorMessage = "transaction uuid missing"
                )
            ).reply()
        // A missing, blank or unparsable language tag falls back to the device locale
        val languageTag = bundle.getString("language_tag_arg", null)?.takeIf { it.isNotBlank() }
        val locale =  try {
            languageTag?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        } catch (e: Throwable){
           Locale.getDefault()
        }


        sendToLegacyPaymentPlugin(
            LegacyPaymentRequest.createBundle(
                authority,
                session,
                transactionUuid,
                showApprovalUI,
                timeout,
                locale
            ),{
                val activityResult = it
                // A result with no data or no extras still yields an empty bundle, so fromBundle
                // is always reached and the activity always replies.
                val extras = activityResult.data?.extras ?: Bundle()
                LegacyPaymentResponse.fromBundle(extras).reply()
            }

        )

    }

    /**
     * Holds the callback of the latest launch; each new launch replaces it, and a result arriving
     * while it is null is ignored.
     */
    private var pendingResult: ((ActivityResult) -> Unit)? = null

    /**
     * Registered in a property initializer, which runs during construction, before the activity is
     * started, as the activity-result API requires.
     */
    private val ResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        pendingResult?.invoke(it)
    }

    private fun sendToLegacyPaymentPlugin(
        bundle: Bundle,
        result: (ActivityResult) -> Unit
    ) {
        // Stored before launching so the callback is in place by the time the result arrives.
        pendingResult = result
        try {
            ResultHandler.launch(Intent().putExtras(bundle))
        } catch(e : Throwable) {
            // launch failures reply with an error and finish
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    errorMessage = "legacy plugin launch failed"
                )
            ).reply()
        }
    }

    /**
     * Always reports RESULT_OK, so success or failure travels only inside the response intent, and
     * finish() runs after setResult so the caller receives it.
     */
    private fun IntentSdkResponse.reply() = setResult(RESULT_OK, toIntent().also {
        it.removeFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )
        it.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,)
    }).also { finish() }
}
