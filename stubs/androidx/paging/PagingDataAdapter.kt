/*
 * Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, not served): a RecyclerView adapter over a
 * PagingData. It takes the first page, then has the next one loaded each time an item within the prefetch distance
 * of the end is asked for (as the list binds its rows), until the source has no more.
 */
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("UNUSED_PARAMETER") diffCallback: DiffUtil.ItemCallback<T>,
    private val prefetchDistance: Int = 1
) : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<T>()
    private var wanted = Channel<Unit>(Channel.CONFLATED)

    /** Shows [pagingData] instead of what was shown; returns when its last page is in, or throws its load error. */
    suspend fun submitData(pagingData: PagingData<T>) {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
        val demand = Channel<Unit>(Channel.CONFLATED).also { wanted = it }
        withContext(PageDemand(demand)) {
            pagingData.pages.collect { page ->
                val start = items.size
                items += page
                notifyItemRangeInserted(start, page.size)
                if (page.isEmpty()) demand.trySend(Unit)
            }
        }
    }

    protected fun getItem(position: Int): T? {
        if (position >= items.size - prefetchDistance) wanted.trySend(Unit)
        return items.getOrNull(position)
    }

    fun snapshot(): List<T> = items.toList()

    override fun getItemCount(): Int = items.size
}
