package o

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.launch
import sdk.Response
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * One transaction by its uuid (argument "data"): its receipt lines, then those of its reversal if it was
 * reversed. The retry icon asks again, the close icon goes back.
 */
class GetTransactionByUuidFragment : Fragment(AppR.layout.fragment_get_transaction_by_uuid) {
    private lateinit var binding: FragmentGetTransactionByUuidBinding
    private val viewModel: posNdk_SecLoadTIK by activityViewModels()
    private val data by lazy {
        BundleCompat.getParcelable(requireArguments(), "data", NavigationArgs.TransactionUuid::class.java)
            ?: throw IllegalArgumentException("Argument \"data\" is missing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentBinder.instance.invoke(view) as FragmentGetTransactionByUuidBinding
        binding.retryIcon.setOnClickListener { load() }
        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.transactionResponse.collect { response ->
                    binding.progressBar.isVisible = response == null
                    binding.errorIcon.isVisible = response is Response.Error
                    binding.retryIcon.isVisible = response is Response.Error
                    binding.messageText.text = when (response) {
                        is Response.Success -> response.data.joinToString("\n\n", transform = ::describe)
                        is Response.Error -> response.message
                        null -> ""
                    }
                }
            }
        }
        if (savedInstanceState == null) load()
    }

    private fun load() {
        viewModel.getTransaction(data.transactionUuid)
    }

    private fun describe(receipt: TransactionReceipt): String = getString(AppR.string.transaction_receipt_line,
        receipt.transaction_type.id.name, receipt.amount_authorized.value, receipt.currency.en, receipt.status_message.en,
        receipt.card_scheme.id, receipt.start_time, receipt.tid, receipt.transaction_uuid, receipt.retrieval_reference_number)
}
