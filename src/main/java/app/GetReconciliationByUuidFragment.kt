package app

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import navigation.ReconciliationReceiptFragmentDirections
import o.FileUtil
import o.ReconciliationBinder
import o.FragmentGetReconciliationByUuidBinding
import sdk.Response
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * One reconciliation by its uuid (argument "data"): opens its receipt, or shows what it holds when the receipt
 * is off. The retry icon asks again, the close icon goes back.
 */
class GetReconciliationByUuidFragment : Fragment(AppR.layout.fragment_get_reconciliation_by_uuid) {
    private lateinit var binding: FragmentGetReconciliationByUuidBinding
    private val viewModel: FileUtil by activityViewModels()
    private val data by lazy { GetReconciliationByUuidFragmentArgs.fromBundle(requireArguments()).data }
    private var shown: Reconciliation? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReconciliationBinder.INSTANCE.invoke(view) as FragmentGetReconciliationByUuidBinding
        binding.thirdImage.setOnClickListener { load() }
        binding.secondImage.setOnClickListener { findNavController().popBackStack() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The answer is not replayed: listen before asking.
                launch(start = CoroutineStart.UNDISPATCHED) {
                    viewModel.getReconciliationResponse.collect { response ->
                        binding.progressBar.isVisible = false
                        binding.firstImage.isVisible = response is Response.Error
                        binding.thirdImage.isVisible = response is Response.Error
                        when (response) {
                            is Response.Success<*> -> show(response.data as Reconciliation, data.enableReceiptUi)
                            is Response.Error -> binding.textView.text = response.message
                        }
                    }
                }
                shown?.let { show(it, false) } ?: load()
            }
        }
    }

    private fun load() {
        binding.progressBar.isVisible = true
        viewModel.getReconciliationByUuid(data.uuid)
    }

    private fun show(reconciliation: Reconciliation, openReceipt: Boolean) {
        shown = reconciliation
        binding.progressBar.isVisible = false
        binding.textView.text = getString(AppR.string.reconciliation_row_count, reconciliation.transactions_count,
            reconciliation.total_amount)
        if (openReceipt) {
            findNavController().navigate(ReconciliationReceiptFragmentDirections
                .actionGetReconciliationByUuidFragmentToReconciliationReceiptFragment(reconciliation))
        }
    }
}
