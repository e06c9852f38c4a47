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
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import ui.ErrorRouter
import io.weldaria.weldaria.sandbox.R as AppR

/**
 * Reconciles the terminal: shows the total not yet reconciled, and on the button closes the open transactions
 * into one reconciliation under the request's uuid, then shows its receipt (or what it holds, when the receipt
 * is off). A refusal of the pending total that reports the terminal's state (the app must update, the terminal
 * is updating or closing its batch, not signed in) goes to the block that shows it.
 */
class ReconciliationFragment : Fragment(AppR.layout.fragment_reconciliation) {
    internal lateinit var binding: FragmentReconciliationBinding
    private val data by lazy { ReconciliationFragmentArgs.fromBundle(requireArguments()).data }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: FileUtil by createViewModelLazy(FileUtil::class,
        ActivityViewModelStoreProducer(this) as () -> ViewModelStore,
        { requireActivity().defaultViewModelCreationExtras }, { requireActivity().defaultViewModelProviderFactory })
    private val transactions: GetTransactionViewModel by activityViewModels()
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
                            is Response.Error -> if (ErrorRouter.hasBlock(response.code)) {
                                routePendingFailure(ApiError(response.code, response.message))
                            } else {
                                binding.pendingText.text = response.message
                            }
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
        viewModel.reconcile(data.reconcileUuid)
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

    private fun routePendingFailure(error: ApiError) {
        val start = Continuation<Any?>(EmptyCoroutineContext) {}
        viewLifecycleOwner.lifecycleScope.launch {
            ErrorRouter.routeIn(error, ReconciliationAppUpdateLambda(screen, null), ReconciliationUpdatingLambda(screen, start),
                ReconcileStateLambda(screen, start), ReconciliationNotAuthorizedLambda(screen, null)) { _, _ ->
                binding.pendingText.text = error.message
            }
        }
    }

    internal fun onReconciled(reconciliation: Reconciliation) {
        screen.updateState(message = getString(AppR.string.reconciliation_done, reconciliation.transactions_count,
            reconciliation.total_amount))
        transactions.getPendingTotal()
        if (data.isReceiptEnable) {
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
            ?: if (screen.notAuthorized) getString(AppR.string.reconciliation_error_not_authorized)
            else screen.states.joinToString("\n") {
                getString(if (it == TerminalState.TerminalReconciling) AppR.string.reconciliation_reconciling else TerminalsFragment.statusText(it))
            }
    }
}

/** What the reconcile screen does once a reconciliation is made (run on the main thread). */
internal fun reconciliationSyncBlock(
    reconciliation: Reconciliation,
    fragment: ReconciliationFragment,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { fragment.onReconciled(reconciliation) }
