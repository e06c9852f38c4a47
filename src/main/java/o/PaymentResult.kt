package o

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.ClientPackageNameProvider
import core.OperationResult
import core.ResultBundleMapper
import core.ResultMessage
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.softpos.core.data.remote.ApiSettings
import java.net.URLEncoder
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

/**
 * The answer of the payment screens to the app that asked for the operation (MainActivity started
 * with the payment plugin action): the reply bundle of ResultBundleMapper, as the activity's result.
 */
object PaymentResult {
    const val PLUGIN_ACTION = "weldaria.payment.plugin.v1"

    /** The outcome of a purchase, refund or reversal, with the server's receipts when there are some. */
    @JvmStatic
    fun transaction(activity: Activity, isSucceed: Boolean, receipts: List<TransactionReceipt>?, serverMessage: String?) {
        if (activity.intent?.action != PLUGIN_ACTION) return
        val receiptJson = receipts?.let {
            URLEncoder.encode(ApiSettings.json.encodeToString(ListSerializer(TransactionReceipt.serializer()), it), "UTF-8")
        }
        val result = OperationResult.TransactionResult(isSucceed, false, serverMessage, null, false, false,
            receipts != null, receiptJson, null)
        val extras = activity.intent.extras ?: Bundle()
        val bundle = try {
            ResultBundleMapper.toBundle(ResultMessage(Bundle(), result,
                ClientPackageNameProvider(extras)() as String? ?: activity.callingPackage.orEmpty(), "", "",
                extras.getString("msgUuid") ?: UUID.randomUUID().toString()))
        } catch (e: RuntimeException) {
            // The mapper names some of the reply's keys through the hidden-string layer: without
            // them there is no reply, and the screen goes on.
            Timber.d(e)
            return
        }
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
    }

    /** The cashier gave the operation up: the caller gets RESULT_CANCELED, an in-app flow goes back. */
    @JvmStatic
    fun cancel(activity: Activity) {
        if (activity.intent?.action == PLUGIN_ACTION) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }

    /** The operation is over: the caller gets the result set before, an in-app flow goes back. */
    @JvmStatic
    fun done(activity: Activity) {
        if (activity.intent?.action == PLUGIN_ACTION) activity.finish() else (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
