package app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ReconciliationModels.ReconciliationData
import io.weldaria.softpos.core.data.dto.ReconciliationItem
import io.weldaria.softpos.core.data.dto.ReconciliationList
import kotlinx.coroutines.launch
import o.FragmentGetReconciliationPageBinding
import o.FileUtil
import o.MenuRowHolder
import reconciliation.ReconciliationBindingReference
import sdk.Response
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * A page of the reconciliations made between the request's dates: date, count and total of each, and how many
 * there are in all. The line under the list goes to the next page while there is one; a row opens its
 * reconciliation.
 */
class GetReconciliationPageFragment : Fragment(AppR.layout.fragment_get_reconciliation_page) {
    private lateinit var binding: FragmentGetReconciliationPageBinding
    private val viewModel: FileUtil by activityViewModels()
    private val rows = RowsAdapter()
    private var page = 1

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReconciliationBindingReference.INSTANCE.invoke(view) as FragmentGetReconciliationPageBinding
        if (savedInstanceState != null) page = savedInstanceState.getInt("page", page)
        val args = GetReconciliationPageFragmentArgs.fromBundle(requireArguments())
        view.requireViewById<RecyclerView>(AppR.id.fragment_get_reconciliation_page_recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = rows
        }
        val pageText = view.requireViewById<TextView>(AppR.id.set_screen_timeout_fifth_text)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getReconciliationPageResponse.collect { response ->
                    binding.progressBar.isVisible = response == null
                    pageText.setOnClickListener(null)
                    @Suppress("UNCHECKED_CAST")
                    when (response) {
                        is Response.Success<*> -> {
                            val list = response.data as ReconciliationList
                            rows.items = list.items
                            val more = page * args.getLimit() < list.total
                            pageText.text = getString(if (more) AppR.string.reconciliation_page_next else AppR.string.reconciliation_page,
                                page, list.items.size, list.total)
                            if (more) pageText.setOnClickListener { load(args, page + 1) }
                        }
                        is Response.Error -> pageText.text = response.message
                    }
                }
            }
        }
        load(args, if (savedInstanceState == null) args.getPage() else page)
    }

    private fun load(args: GetReconciliationPageFragmentArgs, page: Int) {
        this.page = page
        viewModel.getReconciliationPage(page, args.getLimit(), args.getStartDate().orEmpty(), args.getEndDate().orEmpty())
    }

    private inner class RowsAdapter : RecyclerView.Adapter<MenuRowHolder>() {
        var items: List<ReconciliationItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuRowHolder.create(parent)

        override fun onBindViewHolder(holder: MenuRowHolder, position: Int) {
            val item = items[position]
            holder.binding.firstTextView.text = item.created_at
            holder.binding.secondTextView.text = getString(AppR.string.reconciliation_row_count, item.transactions_count, item.total_amount)
            holder.binding.thirdTextView.text = item.uuid
            holder.itemView.setOnClickListener {
                findNavController().navigate(AppR.id.action_getReconciliationPageFragment_to_getReconciliationByUuidFragment,
                    bundleOf("data" to ReconciliationData(item.uuid)))
            }
        }

        override fun getItemCount() = items.size
    }
}
