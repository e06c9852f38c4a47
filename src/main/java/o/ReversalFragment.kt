package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import internal.FragmentReversalBinding
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.utils.workers.ReversalWorker
import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sdk.ReconcileCriteria
import sdk.Response
import sdk.ReversalViewModel
import sdk.TransactionParameters
import ui.ErrorRouter
import ui.UpdateStatus

/**
 * The reversal screen (reversalFragment): it reverses the transaction, then after a second shows
 * the receipts (ReversalReceiptsCoroutine). With no connection the reversal goes to the background ReversalWorker. When the
 * server answers that the terminal is closing its batch or updating, the screen says so (ReversalReconcilingTask, ReversalUpdatingTask).
 */
class ReversalFragment : Fragment(R.layout.fragment_reversal) {

    private val viewModel: ReversalViewModel by lazy {
        ViewModelProvider(viewModelStore, ActivityFactoryProducer(this).invoke(), defaultViewModelCreationExtras)[ReversalViewModel::class.java]
    }
    internal val receiptStore: TransactionReceiptViewModel by lazy {
        ViewModelProvider(requireActivity(), ActivityFactoryProducer(this).invoke())[TransactionReceiptViewModel::class.java]
    }

    var binding: FragmentReversalBinding? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ReversalBindingReference.INSTANCE.invoke(view) as FragmentReversalBinding
        this.binding = binding
        val args = requireArguments()
        val transactionUuid = args.getString("transactionUuid") ?: throw IllegalArgumentException("Required argument \"transactionUuid\" is missing")
        val isReceiptEnable = args.getBoolean("isReceiptEnable", true)
        binding.messageText.setText(R.string.reversal_title)
        binding.closeButton.setOnClickListener { PaymentResult.cancel(requireActivity()) }
        binding.retryIcon.setOnClickListener { reverse(transactionUuid) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reversalResponse.collect { answer ->
                binding.progressIndicator.visibility = View.GONE
                when (answer) {
                    is Response.Success -> {
                        viewModel.updateLocalPayment(answer.data, ReconcileCriteria.Reversed, "reversed")
                        binding.messageText.setText(R.string.reversal_done)
                        PaymentResult.transaction(requireActivity(), true, answer.data, null)
                        if (isReceiptEnable) {
                            @Suppress("UNCHECKED_CAST")
                            lifecycleScope.launch(block = ReversalReceiptsCoroutine(answer.data.getOrNull(0), answer.data.getOrNull(1),
                                this@ReversalFragment, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    is Response.Error -> if (answer.code == 0) {
                        ReversalWorker.enqueue(requireContext(), transactionUuid)
                        binding.messageText.setText(R.string.reversal_retry_later)
                        PaymentResult.transaction(requireActivity(), false, null, answer.message)
                    } else {
                        binding.messageText.text = getString(R.string.reversal_failed, answer.message)
                        PaymentResult.transaction(requireActivity(), false, null, answer.message)
                        showState(answer.code)
                    }
                }
            }
        }
        if (savedInstanceState == null) reverse(transactionUuid)
    }

    /** The reversal is the operation in progress until its answer comes (ReversalViewModel then resets it). */
    private fun reverse(transactionUuid: String) {
        binding?.progressIndicator?.visibility = View.VISIBLE
        DataModule.provideSharedPreferences(requireContext()).transactionParameters = TransactionParameters("0", true, null)
        viewModel.reversal(transactionUuid)
    }

    /** The terminal's state, when the refusal reports one. */
    private fun showState(code: Int) {
        @Suppress("UNCHECKED_CAST")
        val block = when (code) {
            ErrorRouter.TERMINAL_RECONCILING -> ReversalReconcilingTask(this, Continuation(EmptyCoroutineContext) {})
            ErrorRouter.TERMINAL_UPDATING -> ReversalUpdatingTask(this, Continuation(EmptyCoroutineContext) {})
            else -> return
        } as suspend () -> Unit
        viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    private fun showStatuses(statuses: List<UpdateStatus>) {
        binding?.messageText?.text = statuses.joinToString("\n") { getString(TerminalsFragment.statusText(it)) }
    }

    companion object {
        /**
         * The screen's members as its coroutines reach them: args[0] is the screen, and the sum of the two keys
         * names the member. 8 shows the states in args[5] (args[1]: the reversal still in progress).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatch(noise1: Int, noise2: Int, keyA: Int, args: Array<Any?>, keyB: Int, noise3: Int, noise4: Int): Any? {
            val fragment = args[0] as ReversalFragment
            require(keyA + keyB == 8) { "no member ${keyA + keyB}" }
            fragment.showStatuses(args[5] as List<UpdateStatus>)
            fragment.binding?.progressIndicator?.visibility = if (args[1] as Boolean) View.VISIBLE else View.GONE
            return null
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
