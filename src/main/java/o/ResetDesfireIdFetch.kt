/*
 * Runs as a suspend function on a coroutine scope and ties a ResetDesfireIdFetchBlock to the host
 * activity's lifecycle.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ResetDesfireIdFetch(
    private val host: ResetDesfireActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = host as LifecycleOwner
        // Suspends until the activity is destroyed, cancelling the block below STARTED and
        // restarting it each time STARTED is reached again.
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ResetDesfireIdFetchBlock(host, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
