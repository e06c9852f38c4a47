/*
 * Stand-in for androidx.paging's PagingData (androidx.paging isn't served): a page of items that
 * the transforms (map, insertSeparators) apply to when the items are read.
 */
package androidx.paging

class PagingData<T : Any> internal constructor(internal val load: suspend () -> List<T?>) {
    companion object {
        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData { data }

        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = PagingData { emptyList() }
    }
}

fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData { load().map { item -> item?.let { transform(it) } } }

/** Puts what generator returns between each two neighbours (and before the first, after the last); null puts nothing. */
fun <T : R, R : Any> PagingData<T>.insertSeparators(generator: suspend (T?, T?) -> R?): PagingData<R> = PagingData {
    val items = load()
    val out = ArrayList<R?>()
    for (i in 0..items.size) {
        generator(items.getOrNull(i - 1), items.getOrNull(i))?.let { out += it }
        if (i < items.size) out += items[i]
    }
    out
}
