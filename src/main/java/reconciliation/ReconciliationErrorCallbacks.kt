package reconciliation

import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import o.ReconciliationFragment

// The reconciliation screen's error handlers (see ErrorHandling): each shows why the request failed.

internal class ReconciliationErrorCallback1(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_timeout))
}

internal class ReconciliationErrorCallback2(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_server))
}

internal class ReconciliationErrorCallback3(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_not_authorized))
}

internal class ReconciliationErrorCallback4(
    private val fragment: ReconciliationFragment,
    private val exception: RuntimeException,
    continuation: Continuation<*>?
) : suspend (String?) -> Unit {
    override suspend fun invoke(message: String?) = fragment.showError(message?.takeIf { it.isNotEmpty() } ?: exception.toString())
}

internal class ReconciliationErrorCallback5(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_no_connection))
}
