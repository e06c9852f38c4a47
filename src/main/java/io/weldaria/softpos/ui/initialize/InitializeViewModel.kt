package io.weldaria.softpos.ui.initialize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.dto.LoginData
import io.weldaria.softpos.core.data.dto.ProxyPairingCode
import io.weldaria.softpos.core.data.dto.ProxyRoom
import io.weldaria.softpos.core.data.dto.RequestConnect
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sdk.ISharedPreferences

/**
 * Brings the app to where a request can run: signs the cashier in (OTP by e-mail or mobile, or
 * JWT) and pairs a point-of-sale device. Each step's progress is in [state].
 */
class InitializeViewModel @Inject constructor(
    private val login: LoginUseCase,
    private val pairing: PairingUseCase,
    private val preferences: ISharedPreferences
) : ViewModel() {
    sealed class State {
        object Idle : State()
        object Working : State()
        data class OtpSent(val address: String) : State()
        data class SignedIn(val data: LoginData) : State()
        data class CodeIssued(val code: ProxyPairingCode) : State()
        data class Room(val room: ProxyRoom) : State()
        data class Linked(val connect: RequestConnect) : State()
        data class Failed(val error: RuntimeException) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    val isSignedIn: Boolean get() = preferences.accessToken != null

    fun sendOtp(byMobile: Boolean, address: String) = run { login.sendOtp(byMobile, address); State.OtpSent(address) }

    fun verifyOtp(byMobile: Boolean, address: String, otp: String) = run { State.SignedIn(login.verifyOtp(byMobile, address, otp)) }

    fun loginJwt(jwt: String) = run { State.SignedIn(login.loginJwt(jwt)) }

    fun requestPairingCode() = run { State.CodeIssued(pairing.requestCode()) }

    fun checkRoom() = run { State.Room(pairing.room()) }

    fun linkDevice(deviceUuid: String, pairingCode: String) = run { State.Linked(pairing.link(deviceUuid, pairingCode)) }

    private fun run(step: suspend () -> State) = viewModelScope.launch {
        _state.value = State.Working
        _state.value = try {
            step()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            State.Failed(e as? RuntimeException ?: RuntimeException(e.message, e))
        }
    }
}
