package io.weldaria.softpos.ui.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.softpos.core.data.dto.SessionResponse
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sdk.ISharedPreferences
import sdk.TransactionApiService

/** A session as the server keeps it: its state, terminal and transactions. */
class GetSessionUseCase @Inject internal constructor(private val api: TransactionApiService) {
    suspend operator fun invoke(sessionUuid: String): SessionResponse = api.getSession(sessionUuid)
}

/** The cashier's session: whether anyone is signed in, and a session the server keeps. */
class SessionViewModel @Inject constructor(
    private val getSession: GetSessionUseCase,
    private val preferences: ISharedPreferences
) : ViewModel() {
    sealed class State {
        object Loading : State()
        data class Loaded(val session: SessionResponse) : State()
        data class Failed(val error: RuntimeException) : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    /** No access token: nobody is signed in on this device. */
    val isLoggedOut: Boolean get() = preferences.accessToken == null

    fun load(sessionUuid: String) = viewModelScope.launch {
        _state.value = State.Loading
        _state.value = try {
            State.Loaded(getSession(sessionUuid))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            State.Failed(e as? RuntimeException ?: RuntimeException(e.message, e))
        }
    }
}
