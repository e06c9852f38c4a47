package o

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that ReceiptReverseLambda launches in the receipt screen's view scope: it runs
 * ReceiptReverseCoroutine with the transaction uuid, which asks the screen's view model to reverse it.
 */
internal class ReceiptReverseBlock(
    private val value: String,
    private val screen: addSelectKanjiMode,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (ReceiptReverseCoroutine(screen, null) as (String, Continuation<Unit>) -> Any?).invoke(value, continuation)
}
