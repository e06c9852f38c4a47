/*
 * Emits a one-shot resolution signal that setResolved sends and isResolved exposes as a flow.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ResolvedViewModel @Inject constructor() : ViewModel() {
    // Rendezvous channel: each resolution is delivered once to a collector
    private val _isResolved = Channel<Boolean>()
    val isResolved: Flow<Boolean> = _isResolved.receiveAsFlow()

    fun setResolved() {
        // The send suspends until a collector receives it, so it runs in a coroutine; if nothing
        // collects before clearing, it is cancelled.
        viewModelScope.launch {
            _isResolved.send(true)
        }
    }
}
