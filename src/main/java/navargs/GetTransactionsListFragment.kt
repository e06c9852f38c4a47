package navargs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.TitledListBinding
import io.weldaria.softpos.core.data.dto.TransactionBanner
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.MenuRowHolder
import o.NavigationArgs
import o.GetTransactionViewModel
import reconciliation.ApiError
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * The transactions that pass the request's filters (argument "data"), newest first, loaded a page at a time as
 * the list is scrolled. A row opens its transaction.
 */
class GetTransactionsListFragment : Fragment() {
    private lateinit var binding: TitledListBinding
    private val viewModel: GetTransactionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TitledListBinding.create(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val filters = GetTransactionsListFragmentArgs.fromBundle(requireArguments()).getData()
        val adapter = TransactionsAdapter { banner ->
            findNavController().navigate(AppR.id.action_getTransactionsListFragment_to_getTransactionByUuidFragment,
                bundleOf("data" to NavigationArgs.TransactionUuid(banner.uuid)))
        }
        view.requireViewById<RecyclerView>(AppR.id.titled_list_recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        binding.subtitleView.text = getString(AppR.string.transactions_filters, filters.page, filters.pageSize)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.transactionsTotal.collect { total ->
                        binding.titleView.text = total?.let { getString(AppR.string.transactions_total, it) }.orEmpty()
                    }
                }
                viewModel.getTransactions(filters).collectLatest {
                    try {
                        adapter.submitData(it)
                    } catch (e: ApiError) {
                        binding.subtitleView.text = e.message
                    }
                }
            }
        }
    }

    private inner class TransactionsAdapter(private val open: (TransactionBanner) -> Unit) :
        PagingDataAdapter<TransactionBanner, MenuRowHolder>(BannerDiff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuRowHolder.create(parent)

        override fun onBindViewHolder(holder: MenuRowHolder, position: Int) {
            val banner = getItem(position) ?: return
            val status = listOfNotNull(
                getString(if (banner.is_approved) AppR.string.transaction_status_approved else AppR.string.transaction_status_declined),
                getString(AppR.string.transaction_status_reversed).takeIf { banner.is_reversed },
                getString(AppR.string.transaction_status_reconciled).takeIf { banner.is_reconciled }
            ).joinToString(", ")
            holder.binding.firstTextView.text = "${banner.transaction_type.name} ${banner.amount_authorized} ${banner.currency}"
            holder.binding.secondTextView.text = "${banner.start_date} ${banner.start_time}  ${banner.scheme} ${banner.pan}"
            holder.binding.thirdTextView.text = status
            holder.itemView.setOnClickListener { open(banner) }
        }
    }

    private object BannerDiff : DiffUtil.ItemCallback<TransactionBanner>() {
        override fun areItemsTheSame(oldItem: TransactionBanner, newItem: TransactionBanner) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: TransactionBanner, newItem: TransactionBanner) = oldItem == newItem
    }
}
