package o

import io.weldaria.softpos.ResetDesfireActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body that ResetDesfireIdFetch repeats while the screen is started: it hands each value of
 * the view model's open flag to ResetDesfireFinishHandler, which closes the screen on false.
 */
internal class ResetDesfireIdFetchBlock(
    private val host: ResetDesfireActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val finish = ResetDesfireFinishHandler(host)
        host.viewModel.open.collect { finish(it) }
    }
}
