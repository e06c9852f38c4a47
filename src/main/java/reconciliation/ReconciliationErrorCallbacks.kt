package reconciliation

import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import o.ReconciliationFragment

// The reconciliation screen's error handlers (see ErrorHandling): each shows why the request failed.

internal class ReconciliationTimeoutCallback(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_timeout))
}

internal class ReconciliationServerErrorCallback(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_server))
}

internal class ReconciliationNotAuthorizedCallback(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_not_authorized))
}

internal class ReconciliationOtherErrorCallback(
    private val fragment: ReconciliationFragment,
    private val exception: RuntimeException,
    continuation: Continuation<*>?
) : suspend (String?) -> Unit {
    override suspend fun invoke(message: String?) = fragment.showError(message?.takeIf { it.isNotEmpty() } ?: exception.toString())
}

internal class ReconciliationNoConnectionCallback(private val fragment: ReconciliationFragment, continuation: Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = fragment.showError(fragment.getString(R.string.reconciliation_error_no_connection))
}
