package io.weldaria.softpos.ui.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.dto.LogoutReason
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sdk.CashierApiService
import sdk.ISharedPreferences

/** Signs the cashier out on the server and forgets the access token. */
class LogoutUseCase @Inject internal constructor(
    private val api: CashierApiService,
    private val preferences: ISharedPreferences
) {
    val isSignedIn: Boolean get() = preferences.accessToken != null

    suspend operator fun invoke(reason: String) {
        api.logout(LogoutReason(reason))
        preferences.accessToken = null
    }
}

/** The sign-out: [state] ends as Done, with notLoggedIn when nobody was signed in. */
class LogoutViewModel @Inject constructor(private val logoutUseCase: LogoutUseCase) : ViewModel() {
    sealed class State {
        object Idle : State()
        object Working : State()
        data class Done(val notLoggedIn: Boolean) : State()
        data class Failed(val error: RuntimeException) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    fun logout(reason: String) = viewModelScope.launch {
        if (!logoutUseCase.isSignedIn) {
            _state.value = State.Done(notLoggedIn = true)
            return@launch
        }
        _state.value = State.Working
        _state.value = try {
            logoutUseCase(reason)
            State.Done(notLoggedIn = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            State.Failed(e as? RuntimeException ?: RuntimeException(e.message, e))
        }
    }
}
