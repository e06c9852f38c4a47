package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import internal.FragmentReversalBinding
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.utils.workers.ReversalWorker
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sdk.ReconcileCriteria
import sdk.Response
import sdk.ReversalViewModel
import sdk.TransactionParameters

/**
 * The reversal screen (reversalFragment): it reverses the transaction, then after a second shows
 * the receipts (ScanCoroutine). With no connection the reversal goes to the background ReversalWorker.
 */
class ReversalFragment : Fragment(R.layout.fragment_reversal) {

    private val viewModel: ReversalViewModel by lazy {
        ViewModelProvider(viewModelStore, ActivityFactoryProducer(this).invoke(), defaultViewModelCreationExtras)[ReversalViewModel::class.java]
    }
    internal val receiptStore: addSetKanjiUnderLineMode by lazy {
        ViewModelProvider(requireActivity(), ActivityFactoryProducer(this).invoke())[addSetKanjiUnderLineMode::class.java]
    }

    var binding: FragmentReversalBinding? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ScanFunctionRef.INSTANCE.invoke(view) as FragmentReversalBinding
        this.binding = binding
        val args = requireArguments()
        val transactionUuid = args.getString("transactionUuid") ?: throw IllegalArgumentException("Required argument \"transactionUuid\" is missing")
        val isReceiptEnable = args.getBoolean("isReceiptEnable", true)
        binding.value.setText(R.string.reversal_title)
        // view is the close button, viewGroup the retry icon.
        binding.view.setOnClickListener { PaymentResult.cancel(requireActivity()) }
        binding.viewGroup.setOnClickListener { reverse(transactionUuid) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reversalResponse.collect { answer ->
                binding.mode.visibility = View.GONE
                when (answer) {
                    is Response.Success -> {
                        viewModel.updateLocalPayment(answer.data, ReconcileCriteria.Reversed, "reversed")
                        binding.value.setText(R.string.reversal_done)
                        PaymentResult.transaction(requireActivity(), true, answer.data, null)
                        if (isReceiptEnable) {
                            @Suppress("UNCHECKED_CAST")
                            lifecycleScope.launch(block = ScanCoroutine(answer.data.getOrNull(0), answer.data.getOrNull(1),
                                this@ReversalFragment, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    is Response.Error -> if (answer.code == 0) {
                        WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequestBuilder<ReversalWorker>()
                            .setInputData(workDataOf(ReversalWorker.TRANSACTION_UUID to transactionUuid)).build())
                        binding.value.setText(R.string.reversal_retry_later)
                        PaymentResult.transaction(requireActivity(), false, null, answer.message)
                    } else {
                        binding.value.text = getString(R.string.reversal_failed, answer.message)
                        PaymentResult.transaction(requireActivity(), false, null, answer.message)
                    }
                }
            }
        }
        if (savedInstanceState == null) reverse(transactionUuid)
    }

    /** The reversal is the operation in progress until its answer comes (ReversalViewModel then resets it). */
    private fun reverse(transactionUuid: String) {
        binding?.mode?.visibility = View.VISIBLE
        DataModule.provideSharedPreferences(requireContext()).transactionParameters = TransactionParameters("0", true, null)
        viewModel.reversal(transactionUuid)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
