package o

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that addSelectKanjiModeComponent1 launches in the receipt screen's view scope: it runs
 * addSelectKanjiModeCopy with the transaction uuid, which asks the screen's view model to reverse it.
 */
internal class addSelectKanjiModeLaunch(
    private val value: String,
    private val popupContext: addSelectKanjiMode,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (addSelectKanjiModeCopy(popupContext, null) as (String, Continuation<Unit>) -> Any?).invoke(value, continuation)
}
