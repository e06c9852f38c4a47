/*
 * Stand-in for androidx.paging's PagingDataAdapter (androidx.paging isn't served): a RecyclerView
 * adapter that shows the items of the PagingData it is given.
 */
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var items: List<T?> = emptyList()

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    suspend fun submitData(pagingData: PagingData<T>) {
        items = pagingData.load()
        notifyDataSetChanged()
    }

    protected fun getItem(position: Int): T? = items[position]

    fun snapshot(): List<T?> = items

    override fun getItemCount(): Int = items.size
}
