package sdk

import android.content.Context
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The app's own settings: the cashier's token and the parameters of the payment in progress.
 */
interface ISharedPreferences {
    var accessToken: String?
    var transactionParameters: TransactionParameters?
}

/**
 * The payment in progress: its amount (minor units, as text), whether it reverses a transaction,
 * and which one.
 */
@Serializable
data class TransactionParameters(
    val amount: String,
    val isReversal: Boolean = false,
    val originalTxn: TransactionReceipt? = null
)

/**
 * [ISharedPreferences] kept in the app's SharedPreferences file; the parameters as JSON.
 */
class WeldariaSharedPreferences(context: Context) : ISharedPreferences {
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    override var accessToken: String?
        get() = prefs.getString(ACCESS_TOKEN, null)
        set(value) = prefs.edit().putString(ACCESS_TOKEN, value).apply()

    override var transactionParameters: TransactionParameters?
        get() = prefs.getString(TRANSACTION_PARAMETERS, null)?.let { json.decodeFromString(TransactionParameters.serializer(), it) }
        set(value) = prefs.edit()
            .putString(TRANSACTION_PARAMETERS, value?.let { json.encodeToString(TransactionParameters.serializer(), it) })
            .apply()

    private companion object {
        const val FILE = "weldaria_preferences"
        const val ACCESS_TOKEN = "access_token"
        const val TRANSACTION_PARAMETERS = "transaction_parameters"
    }
}
