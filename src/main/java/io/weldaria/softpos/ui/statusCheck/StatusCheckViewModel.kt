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
import o.LocationMissingStatusWriter
import o.NfcDisableStatusWriter
import o.CoroutineJobs
import o.DeveloperModeOnStatusWriter
import o.VpnDetectedStatusWriter
import o.NotSecureStatusWriter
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
 * to route (HandleErrorBlock). The device checks go into the device status map (CoroutineJobs)
 * through its writers; the check is [valid] when the server answered and the map holds nothing, and
 * then the map's own watch starts.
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

    private val _valid = MutableStateFlow(false)
    val valid: StateFlow<Boolean> = _valid.asStateFlow()

    fun check() = viewModelScope.launch {
        _state.value = State.Checking
        _valid.value = false
        val failing = HealthCheckTypes.failing(getApplication())
        record(failing)
        val state = try {
            State.Checked(failing, checkStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            State.Failed(failing, e as? RuntimeException ?: RuntimeException(e.message, e))
        }
        _state.value = state
        _valid.value = state is State.Checked && CoroutineJobs.snapshotTerminals().isEmpty()
    }

    /** The device checks, each through the map's writer for its key. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun record(failing: List<HealthCheckTypes>) {
        (LocationMissingStatusWriter(null) as suspend (Boolean) -> Unit)(HealthCheckTypes.LOCATION_DISABLED in failing)
        (NfcDisableStatusWriter(null) as suspend (Boolean) -> Unit)(HealthCheckTypes.NFC_DISABLED in failing)
        (DeveloperModeOnStatusWriter(null) as suspend (Boolean) -> Unit)(HealthCheckTypes.DEVELOPER_OPTIONS_ENABLED in failing)
        (VpnDetectedStatusWriter(null) as suspend (Boolean) -> Unit)(false)
        (NotSecureStatusWriter(null) as suspend (Boolean) -> Unit)(HealthCheckTypes.ROOTED_DEVICE in failing ||
            HealthCheckTypes.DEBUGGER_ATTACHED in failing || HealthCheckTypes.EMULATOR in failing)
    }

    /** The terminal passed: the device status map's own watch starts. */
    fun onValidStatusCheck() {
        CoroutineJobs.start()
    }
}
