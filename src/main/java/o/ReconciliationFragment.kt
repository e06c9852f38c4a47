package o

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.Reconciliation
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reconciliation.ActivityViewModelStoreProducer
import reconciliation.ApiError
import reconciliation.ReconciliationErrorLambda
import sdk.Response
import terminal.ReconcileStateLambda
import terminal.TerminalScreen
import terminal.TerminalState
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * Reconciles the terminal: shows the total not yet reconciled, and on the button closes the open transactions
 * into one reconciliation under the request's uuid, then shows its receipt (or what it holds, when the receipt
 * is off).
 */
class ReconciliationFragment : Fragment(AppR.layout.fragment_reconciliation) {
    internal lateinit var binding: FragmentReconciliationBinding
    private val data by lazy { ReconciliationFragmentArgs.fromBundle(requireArguments()).data }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: FileUtil by createViewModelLazy(FileUtil::class,
        ActivityViewModelStoreProducer(this) as () -> ViewModelStore,
        { requireActivity().defaultViewModelCreationExtras }, { requireActivity().defaultViewModelProviderFactory })
    private val transactions: posNdk_SecLoadTIK by activityViewModels()
    private val screen = TerminalScreen(::render)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReconciliationFragmentBinder(view)
        transactions.getPendingTotal()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    transactions.pendingTotalResponse.collect { response ->
                        when (response) {
                            is Response.Success -> binding.pendingText.text =
                                getString(AppR.string.reconciliation_pending, response.data.count, response.data.total)
                            is Response.Error -> binding.pendingText.text = response.message
                            null -> {}
                        }
                    }
                }
                launch { viewModel.reconcileResponse.collect(::onReconcileResponse) }
            }
        }
        binding.reconcileButton.setOnClickListener { reconcile() }
    }

    private fun reconcile() {
        binding.reconcileButton.isEnabled = false
        @Suppress("UNCHECKED_CAST")
        val showReconciling = ReconcileStateLambda(screen, Continuation(EmptyCoroutineContext) {}) as suspend () -> Unit
        viewLifecycleOwner.lifecycleScope.launch { showReconciling() }
        viewModel.reconcile(data.uuid)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onReconcileResponse(response: Any) {
        when (response) {
            is Response.Success<*> -> viewLifecycleOwner.lifecycleScope.launch(
                block = ReconciliationSyncCoroutine(response.data as Reconciliation, this))
            is Response.Error -> viewLifecycleOwner.lifecycleScope.launch(
                block = ReconciliationErrorLambda(ApiError(response.code, response.message), this, null)
                    as suspend CoroutineScope.() -> Unit)
        }
    }

    internal fun onReconciled(reconciliation: Reconciliation) {
        screen.updateState(message = getString(AppR.string.reconciliation_done, reconciliation.transactions_count,
            reconciliation.total_amount))
        transactions.getPendingTotal()
        if (data.enableReceiptUi) {
            findNavController().navigate(
                ReconciliationFragmentDirections.actionReconciliationFragmentToReconciliationReceiptFragment(reconciliation))
        }
    }

    internal fun showError(message: String) {
        screen.updateState(error = message)
    }

    private fun render(screen: TerminalScreen) {
        binding.progressBar.isVisible = screen.isLoading
        binding.reconcileButton.isEnabled = !screen.isLoading
        binding.messageText.text = screen.error ?: screen.message
            ?: if (TerminalState.TerminalReconciling in screen.states) getString(AppR.string.reconciliation_reconciling) else ""
    }
}

/** What the reconcile screen does once a reconciliation is made (run on the main thread). */
internal fun reconciliationSyncBlock(
    reconciliation: Reconciliation,
    fragment: ReconciliationFragment,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { fragment.onReconciled(reconciliation) }
