package o

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reconciliation.ApiError
import sdk.Response
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import ui.ErrorRouter
import ui.HostViewModel
import ui.UpdateStatus
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * One transaction by its uuid (argument "data"): its receipt lines, then those of its reversal if it was
 * reversed. The retry icon asks again, the close icon goes back. A refusal that reports the terminal's state
 * (the app must update, the terminal is updating or closing its batch, not signed in) goes through
 * TransactionErrorCoroutine to the block that shows it.
 */
class GetTransactionByUuidFragment : Fragment(AppR.layout.fragment_get_transaction_by_uuid) {
    private lateinit var binding: FragmentGetTransactionByUuidBinding
    private val viewModel: GetTransactionViewModel by activityViewModels()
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
                    if (response is Response.Error && ErrorRouter.hasBlock(response.code)) {
                        @Suppress("UNCHECKED_CAST")
                        viewLifecycleOwner.lifecycleScope.launch(block = TransactionErrorCoroutine(ApiError(response.code,
                            response.message), this@GetTransactionByUuidFragment, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
        load()
    }

    private fun load() {
        viewModel.getTransaction(data.transactionUuid)
    }

    /** The states the server reported, in place of the message. */
    internal fun showStatuses(statuses: List<UpdateStatus>) {
        binding.progressBar.isVisible = false
        binding.messageText.text = statuses.joinToString("\n") { getString(TerminalsFragment.statusText(it)) }
    }

    internal fun showMessage(text: String) {
        binding.messageText.text = text
    }

    private fun setStatus(status: Status) {
        binding.errorIcon.isVisible = status == Status.FAILED
        binding.retryIcon.isVisible = status == Status.FAILED
    }

    /** How the request for the transaction ended, when it failed. */
    enum class Status { FAILED }

    companion object {
        /**
         * The screen's members as its coroutines reach them: args[0] is the screen, and the sum of the two keys
         * names the member. 11 shows the states in args[5] (args[1]: still loading), 4 is the screen's
         * arguments, 5 the host activity's result holder, 3 sets the status in args[1].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(noise1: Int, args: Array<Any?>, noise2: Int, keyA: Int, noise3: Int, keyB: Int, noise4: Int): Any? {
            val fragment = args[0] as GetTransactionByUuidFragment
            return when (keyA + keyB) {
                11 -> {
                    fragment.showStatuses(args[5] as List<UpdateStatus>)
                    fragment.binding.progressBar.isVisible = args[1] as Boolean
                }
                4 -> posNdk_SecGetPinResultDukpt(fragment.data)
                5 -> ResultHolder(ViewModelProvider(fragment.requireActivity())[HostViewModel::class.java])
                3 -> fragment.setStatus(args[1] as Status)
                else -> throw IllegalArgumentException("no member ${keyA + keyB}")
            }
        }
    }

    private fun describe(receipt: TransactionReceipt): String = getString(AppR.string.transaction_receipt_line,
        receipt.transaction_type.id.name, receipt.amount_authorized.value, receipt.currency.en, receipt.status_message.en,
        receipt.card_scheme.id, receipt.start_time, receipt.tid, receipt.transaction_uuid, receipt.retrieval_reference_number)
}
