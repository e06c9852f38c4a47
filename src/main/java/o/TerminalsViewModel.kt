/*
 * Holds terminal-screen state: a paged terminal list, one terminal looked up by TID, a connect
 * result and the selected terminal, each exposed read-only over a private mutable flow. Loads run
 * on Dispatchers.IO in viewModelScope, and failures other than cancellation go to the failure flow
 * as RuntimeException. The list path fetches one page and pushes it through TerminalsCollector,
 * which emits into _terminalsResponse. Saving the session UUID and connecting call their targets
 * through Method objects obtained from MethodCache.
 */
package o

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.weldaria.softpos.ui.terminal.GetTerminalsUseCase
import io.weldaria.softpos.ui.terminal.PostConnectTerminalUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import sdk.ISharedPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TerminalsViewModel @Inject constructor(
    private val getTerminalsUseCase: GetTerminalsUseCase, private val postConnectTerminalUseCase: PostConnectTerminalUseCase,
    private val weldaRiaSharedPreferences: ISharedPreferences
) : ViewModel() {
    /**
     * Internal so TerminalsCollector can emit into it; with no replay or buffer, a page emitted
     * while nothing collects is dropped.
     */
    internal val _terminalsResponse: MutableSharedFlow<PagingData<Any>> = MutableSharedFlow()
    val terminalsResponse: SharedFlow<PagingData<Any>> = _terminalsResponse.asSharedFlow()

    private val _terminalResponse: MutableSharedFlow<Any?> =
        MutableSharedFlow()
    val terminalResponse: SharedFlow<Any?> = _terminalResponse.asSharedFlow()

    /**
     * Null until a connect completes; as a StateFlow it skips a value equal to the current one.
     */
    private val _terminalConnectResponse: MutableStateFlow<Any?> = MutableStateFlow(null)
    val terminalConnectResponse: StateFlow<Any?> = _terminalConnectResponse.asStateFlow()

    private val _selectedTerminal: MutableStateFlow<Any?> = MutableStateFlow(null)
    val selectedTerminal: StateFlow<Any?> = _selectedTerminal.asStateFlow()

    fun setSelectedTerminal(terminal: Any?) = viewModelScope.launch {
        _selectedTerminal.value = terminal
    }

    /** Where a failed load goes; the screen routes it (TerminalsFailureCoroutine). */
    private val _failure: MutableSharedFlow<RuntimeException> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * The one-slot buffer above lets a failing load emit without waiting on a slow collector;
     * failures emitted with no collector are lost.
     */
    val failure: SharedFlow<RuntimeException> = _failure.asSharedFlow()

    fun getTerminals(filter: String? = null, terminalsCount: ((Int) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val page = getTerminalsUseCase(filter)
                // Runs on the IO thread, before the page is emitted.
                terminalsCount?.invoke(page.total)
                // flowOf holds one element, so the collector's emit runs once per call, with all
                // items as a single static page.
                flowOf(PagingData.from<Any>(page.items)).collect(TerminalsCollector<Any>(this@TerminalsViewModel))
            } catch (e: CancellationException) {
                // Rethrown so cancellation of viewModelScope is not reported as a failure.
                throw e
            } catch (e: Exception) {
                // A checked exception is wrapped, keeping its message and itself as cause; a
                // RuntimeException passes through unchanged.
                _failure.emit(e as? RuntimeException ?: RuntimeException(e.message, e))
            }
        }
    }

    fun getTerminalByTid(tid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Whatever byTid returns, null included, is emitted.
                _terminalResponse.emit(getTerminalsUseCase.byTid(tid))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _failure.emit(e as? RuntimeException ?: RuntimeException(e.message, e))
            }
        }
    }

    /**
     * Generates a new login session UUID, hands it to the shared preferences and returns it
     */
    fun generateLoginSessionUuid(): String {
        // Created before the call so the same value is stored and returned.
        val loginSessionUuid = UUID.randomUUID().toString()
        try {
            // A cached Method is used when present; otherwise resolve supplies one from these
            // arguments.
            val cached = MethodCache.cached(1499537971)
            val method = (cached ?: MethodCache.resolve(
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 24,
                View.resolveSize(0, 0) + 6897,
                1390307843, false, "ComputeCrc32", arrayOf<Class<*>>(String::class.java)
            )) as Method
            // The result must be a Boolean or the cast throws, but its value is ignored, so a
            // false result still returns the UUID.
            method.invoke(weldaRiaSharedPreferences, loginSessionUuid) as Boolean
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exception in InvocationTargetException, so its
            // cause is rethrown; other errors without a cause are rethrown as they are.
            throw e.cause ?: e
        }
        return loginSessionUuid
    }

    fun connect(terminalUuid: String) = viewModelScope.launch(Dispatchers.IO) {
        // The use case's suspend method is looked up reflectively and called with this coroutine's continuation
        val response = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            try {
                val cached = MethodCache.cached(-231028822)
                val method = (cached ?: MethodCache.resolve(
                    (MotionEvent.axisFromString("") + 53683).toChar(),
                    6 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    View.combineMeasuredStates(0, 0) + 10679,
                    -108687462, false, "GetPlainValidLen",
                    arrayOf<Class<*>>(String::class.java, Continuation::class.java)
                )) as Method
                // The suspend method either returns its result directly or returns
                // COROUTINE_SUSPENDED and later resumes the continuation; the enclosing call
                // handles both.
                method.invoke(postConnectTerminalUseCase, terminalUuid, continuation)
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException the same way as in generateLoginSessionUuid.
                throw e.cause ?: e
            }
        }
        _terminalConnectResponse.emit(response)
    }
}
