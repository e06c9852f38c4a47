package io.weldaria.softpos.ui.terminal

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ItemClickListener
import app.ItemList
import app.OnTerminalSelected
import app.TerminalsBindingReference
import io.weldaria.softpos.core.data.dto.Terminal
import io.weldaria.softpos.ui.collect
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvato.TerminalsFailureCoroutine
import o.TerminalsFilterKeyListener
import o.TerminalsSearchClickListener
import o.FragmentTerminalsBinding
import o.TerminalsClearFilterClickListener
import o.TerminalsViewModel
import o.TerminalsQueryLambda
import o.TerminalsResetFilterClickListener
import ui.HiltFragmentBase
import ui.UpdateStatus

/**
 * The terminals screen: lists the terminals the cashier may use, filtered by the text typed in the
 * search field (Enter or the search button), and picks one; its select button connects the cashier
 * to the picked terminal. A failed load goes through the screen's error route and the states the
 * server reports are shown under the list.
 */
class TerminalsFragment : HiltFragmentBase() {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        viewmodels.OwnerLambda(viewmodels.FragmentOwnerLambda(this)).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel: TerminalsViewModel by ViewModelLazy(
        TerminalsViewModel::class,
        viewmodels.StoreLambda(owner) as () -> ViewModelStore,
        o.ViewModelFactoryProvider(this, owner) as () -> ViewModelProvider.Factory,
        viewmodels.ExtrasProducerLambda(owner) as () -> CreationExtras
    )

    private var binding: FragmentTerminalsBinding? = null
    private val adapter = TerminalsAdapter(OnTerminalSelected(this))
    private var selected: Terminal? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TerminalsBindingReference.invoke(view) as FragmentTerminalsBinding
        this.binding = binding
        binding.title.setText(R.string.terminals_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val query = TerminalsQueryLambda(this)
        binding.editText.setOnKeyListener(TerminalsFilterKeyListener(this, query))
        binding.imageButton.setOnClickListener(TerminalsSearchClickListener(this, query))
        binding.display.filterLayout.setOnClickListener(TerminalsResetFilterClickListener(this, query))
        binding.footer.addView(TextView(requireContext()).apply {
            id = R.id.terminals_clear_filter
            setText(R.string.clear_filter)
            setOnClickListener(TerminalsClearFilterClickListener(this@TerminalsFragment, query))
        })
        binding.button.isEnabled = false
        binding.button.setOnClickListener { selected?.let { viewModel.connect(it.terminalId) } }
        collect(viewModel.terminalsResponse) { data ->
            adapter.submitData(data)
            setLoading(false)
            binding.subtitle.text = getString(R.string.terminals_count, adapter.itemCount)
        }
        collect(viewModel.failure) { failure ->
            setLoading(false)
            @Suppress("UNCHECKED_CAST")
            viewLifecycleOwner.lifecycleScope.launch(block = TerminalsFailureCoroutine(failure, this, null) as suspend CoroutineScope.() -> Unit)
        }
        collect(viewModel.selectedTerminal) { selected = it as Terminal? }
        collect(viewModel.terminalConnectResponse) { terminal ->
            if (terminal is Terminal) binding.subtitle.text = getString(R.string.terminal_connected, terminal.name, terminal.terminalId)
        }
        query.invoke(null)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setLoading(loading: Boolean) {
        binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Shows the states the server reported for the terminal under the list. */
    private fun showStatuses(statuses: List<UpdateStatus>) {
        val panel = binding?.panel ?: return
        panel.removeAllViews()
        for (status in statuses) {
            panel.addView(TextView(requireContext()).apply { text = getString(statusText(status)) })
        }
    }

    private fun filterText(): String? = binding?.editText?.text?.toString()

    /** One terminal in the list; a click hands it to OnTerminalSelected. */
    private class TerminalsAdapter(private val onSelected: Function1<Any?, Any?>) :
        PagingDataAdapter<Any, TerminalsAdapter.Row>(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }) {
        class Row(view: View) : RecyclerView.ViewHolder(view), ItemList.Entry

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_terminal, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val terminal = getItem(position) as Terminal
            holder.itemView.find<TextView>(R.id.terminal_name).text = terminal.name
            holder.itemView.find<TextView>(R.id.terminal_id).text = terminal.terminalId
            holder.itemView.setOnClickListener(ItemClickListener(holder, onSelected, terminal))
        }
    }

    companion object {
        @JvmStatic
        fun statusText(status: UpdateStatus): Int = when (status) {
            UpdateStatus.AppUpdateRequired -> R.string.status_app_update_required
            UpdateStatus.TerminalUpdating -> R.string.status_terminal_updating
            UpdateStatus.TerminalReconciling -> R.string.status_terminal_reconciling
        }

        /**
         * The screen's members as its listeners and lambdas reach them: args[0] is the screen,
         * and the sum of the two keys names the member. 2 clears the filter and lists again (the
         * function is the filter's), 3 shows the states in args[2], 6 clears the list, 7 is the
         * view binding, 9 the view model, 11 shows or hides the progress, 16 and 21 show the
         * monitor or note in args[1], 24 runs the filter when Enter is released in the search
         * field, 27 runs it from the search button.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatch(keyA: Int, keyB: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any? {
            val fragment = args[0] as TerminalsFragment
            return when (keyA + keyB) {
                2 -> {
                    fragment.binding?.editText?.setText("")
                    (args[1] as Function1<Any?, Any?>).invoke(null)
                }
                3 -> fragment.showStatuses(args[2] as List<UpdateStatus>)
                6 -> {
                    fragment.selected = null
                    fragment.binding?.button?.isEnabled = false
                    fragment.showStatuses(emptyList())
                }
                7 -> fragment.binding
                9 -> fragment.viewModel
                11 -> fragment.setLoading(args[1] as Boolean)
                16, 21 -> fragment.binding?.subtitle?.text = args[1]?.toString()
                24 -> {
                    val event = args[3] as KeyEvent
                    if ((args[2] as Int) == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                        (args[1] as Function1<Any?, Any?>).invoke(fragment.filterText())
                        true
                    } else {
                        false
                    }
                }
                else -> (args[1] as Function1<Any?, Any?>).invoke(fragment.filterText())
            }
        }

        @JvmStatic
        fun route(keyA: Int, keyB: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any? =
            dispatch(keyA, keyB, args, noise1, noise2, noise3, noise4)

        @JvmStatic
        fun dispatchAction(keyA: Int, keyB: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any? =
            dispatch(keyA, keyB, args, noise1, noise2, noise3, noise4)

        @JvmStatic
        fun dispatchReordered(noise1: Int, noise2: Int, noise3: Int, keyA: Int, keyB: Int, args: Array<Any?>, noise4: Int): Any? =
            dispatch(keyA, keyB, args, noise1, noise2, noise3, noise4)

        @JvmStatic
        fun invokeMember(keyA: Int, keyB: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any? =
            dispatch(keyA, keyB, args, noise1, noise2, noise3, noise4)
    }
}
