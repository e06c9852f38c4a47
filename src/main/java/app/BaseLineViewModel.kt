/*
 * Runs the injected use case on the IO dispatcher inside viewModelScope, so an unfinished send is
 * cancelled when the view model is cleared.
 */
package app

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaseLineViewModel @Inject constructor(
    val sharedPreferences: SharedPreferences,
    private val sendBaseLineUseCase: SendBaseLineUseCase,
    val spinInstance: SpinInstance,
) : ViewModel() {
    /**
     * Returns the launched Job so a caller can join or cancel the send.
     */
    fun sendBaseLine(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            sendBaseLineUseCase()
        }
}
