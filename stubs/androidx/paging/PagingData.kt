/*
 * Stand-in for androidx.paging (paging-common/paging-runtime 3.x, not served by Maven Central): the members the
 * app calls. A PagingData is a cold stream of pages: each page is loaded from its PagingSource only when the
 * one before it has been taken and more items are wanted (a PagingDataAdapter asks as its list nears the end).
 */
package androidx.paging

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map as mapFlow

/** One generation of paged data: its pages come in order, each loaded when the consumer takes the one before. */
class PagingData<T : Any> internal constructor(internal val pages: Flow<List<T>>) {
    companion object {
        /** One page holding [data]. */
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(kotlinx.coroutines.flow.flowOf(data))
    }
}

/** Transforms each item of every page as the page comes in. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(pages.mapFlow { page -> page.map { transform(it) } })

/**
 * Puts what [generator] returns between each two neighbouring items, across page borders too: (null, first)
 * before the first item and (last, null) after the last once the source has no more pages. A null result
 * inserts nothing.
 */
fun <T : R, R : Any> PagingData<T>.insertSeparators(generator: suspend (T?, T?) -> R?): PagingData<R> =
    PagingData(flow {
        var before: T? = null
        var any = false
        pages.collect { page ->
            val out = ArrayList<R>(page.size * 2)
            for (item in page) {
                if (any || before == null) generator(before, item)?.let { out += it }
                out += item
                before = item
                any = true
            }
            emit(out)
        }
        if (any) generator(before, null)?.let { emit(listOf(it)) }
    })

/** A consumer's wish for more items: in its context, a Pager waits for it before loading each page after the first. */
internal class PageDemand(val wanted: Channel<Unit>) : AbstractCoroutineContextElement(PageDemand) {
    companion object Key : CoroutineContext.Key<PageDemand>
}

class PagingConfig(val pageSize: Int, val prefetchDistance: Int = pageSize)

/** Loads one page for a key; the page names the keys of its neighbours (null: none). */
abstract class PagingSource<Key : Any, Value : Any> {
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>
}

/**
 * Pages through a new source from [initialKey] each time its flow is collected, each page after the first once the
 * consumer wants more (all of them when it never says); a failed load ends the stream with its error.
 */
class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(flow {
            val source = pagingSourceFactory()
            var key = initialKey
            var first = true
            do {
                if (!first) currentCoroutineContext()[PageDemand]?.wanted?.receive()
                first = false
                when (val result = source.load(PagingSource.LoadParams(key, config.pageSize))) {
                    is PagingSource.LoadResult.Page -> {
                        emit(result.data)
                        key = result.nextKey
                    }
                    is PagingSource.LoadResult.Error -> throw result.throwable
                }
            } while (key != null)
        }))
    }
}
