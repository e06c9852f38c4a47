/*
 * Runs reconciliation requests in the background and hands each result to the UI through a stream.
 * Each public method starts a coroutine on the IO dispatcher, calls one use case and publishes its
 * result. Each result type uses its own stream, and each stream behaves differently.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FileUtil @Inject constructor(
    private val reconcileUseCase: ReconcileUseCase,
    private val getReconciliationListUseCase: GetReconciliationListUseCase,
    private val getReconciliationUseCase: GetReconciliationUseCase
) : ViewModel() {

    /**
     * A default Channel has no buffer, so send waits until a collector takes the value, and each
     * result reaches only one collector.
     */
    private val _reconcileResponse = Channel<Any>()
    val reconcileResponse =
        _reconcileResponse.receiveAsFlow()

    /**
     * The returned Job lets the caller cancel the request; viewModelScope also cancels it when the
     * ViewModel is cleared.
     */
    fun reconcile(reconcileUuid: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            reconcileUseCase.invoke(reconcileUuid).also { response ->
                _reconcileResponse.send(response)
            }
        }
    }


    /**
     * Holds null until the first page arrives and replays the latest page to new collectors; an
     * equal result does not notify again.
     */
    private val _getReconciliationPageResponse = MutableStateFlow<Any?>(null)
    val getReconciliationPageResponse: StateFlow<Any?> =
        _getReconciliationPageResponse.asStateFlow()

    fun getReconciliationPage(
        page: Int,
        pageSize: Int,
        startDate: String,
        endDate: String
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            getReconciliationListUseCase.component1(
                page,
                pageSize,
                startDate,
                endDate
            ).also { response ->
                _getReconciliationPageResponse.emit(response)
            }
        }
    }


    /**
     * With no replay or buffer, emit waits for current subscribers, and a result emitted with no
     * subscriber is lost.
     */
    private val _getReconciliationResponse = MutableSharedFlow<Any>()
    val getReconciliationResponse: SharedFlow<Any> =
        _getReconciliationResponse.asSharedFlow()

    fun getReconciliationByUuid(reconciliationUuid: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            getReconciliationUseCase.invoke(reconciliationUuid).also { response ->
                _getReconciliationResponse.emit(response)
            }
        }
    }

}
