package io.weldaria.softpos.ui.statusCheck

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.PayloadCipher
import io.weldaria.softpos.utils.HealthCheckTypes
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import sdk.TransactionApiService

/** The terminal's configuration as the server holds it for the signed-in cashier. */
class CheckStatusUseCase @Inject internal constructor(private val api: TransactionApiService) {
    /** The configured terminal id, or null when no terminal is connected yet. */
    suspend operator fun invoke(): String? {
        val answer = ApiSettings.json.parseToJsonElement(PayloadCipher.decrypt(api.getConfig(""), ApiSettings.payloadKey)).jsonObject
        return (answer["config"] as? JsonObject)?.get("tid")?.jsonPrimitive?.contentOrNull
    }
}

/**
 * The status check: the device checks the terminal fails, and whether the server takes the app's
 * requests (its configuration for the cashier). A refused call is kept in [state] for the screen
 * to route (HandleErrorBlock).
 */
class StatusCheckViewModel @Inject constructor(
    application: Application,
    private val checkStatus: CheckStatusUseCase
) : AndroidViewModel(application) {
    sealed class State {
        object Checking : State()
        data class Checked(val failing: List<HealthCheckTypes>, val terminalId: String?) : State()
        data class Failed(val failing: List<HealthCheckTypes>, val error: RuntimeException) : State()
    }

    private val _state = MutableStateFlow<State>(State.Checking)
    val state: StateFlow<State> = _state.asStateFlow()

    fun check() = viewModelScope.launch {
        _state.value = State.Checking
        val failing = HealthCheckTypes.failing(getApplication())
        _state.value = try {
            State.Checked(failing, checkStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            State.Failed(failing, e as? RuntimeException ?: RuntimeException(e.message, e))
        }
    }
}
