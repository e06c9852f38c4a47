package io.weldaria.softpos.ui.session

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.HiltContentFragment
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.navigate
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import o.SessionNotAuthorizedLambda
import o.SessionUpdatingLambda
import o.FragmentSessionBinding
import o.SessionAppUpdateLambda
import o.SessionReconcilingLambda
import o.SessionBindingFunction
import o.SessionFragmentArgs
import ui.ErrorRouter
import ui.StatusScreen
import ui.UpdateStatus

/**
 * The session screen: a session as the server keeps it, its state, its terminal and the
 * transactions taken in it; the cashier can sign out from here. A refusal that reports the
 * terminal's state goes to the block that shows it in the state line.
 */
class SessionFragment : HiltContentFragment(), StatusScreen {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        viewmodels.OwnerLambda(viewmodels.FragmentOwnerLambda(this)).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: SessionViewModel by ViewModelLazy(
        SessionViewModel::class,
        viewmodels.StoreLambda(owner) as () -> ViewModelStore,
        viewmodel.OwnerFactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        viewmodels.ExtrasProducerLambda(owner) as () -> CreationExtras
    )

    private val args: SessionFragmentArgs by lazy(LazyThreadSafetyMode.NONE) {
        SessionFragmentArgs.fromBundle(fragments.FragmentArguments(this).invoke())
    }

    private var binding: FragmentSessionBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: FragmentSessionBinding = SessionBindingFunction.invoke(view)
        this.binding = binding
        binding.sessionUuid.text = getString(R.string.session_uuid, args.data.sessionUuid)
        binding.logoutButton.setOnClickListener { navigate(R.id.action_sessionFragment_to_logoutFragment) }
        collect(viewModel.state) { state ->
            binding.progressBar.visibility = if (state is SessionViewModel.State.Loading) View.VISIBLE else View.GONE
            when (state) {
                is SessionViewModel.State.Loaded -> {
                    val session = state.session.session
                    binding.sessionStatus.text = getString(R.string.session_status, session?.status.orEmpty())
                    binding.sessionTerminal.text = getString(R.string.session_terminal, session?.terminal_id ?: getString(R.string.none))
                    binding.sessionTransactions.text = getString(R.string.session_transactions, state.session.transactions.size)
                }
                is SessionViewModel.State.Failed -> {
                    binding.sessionStatus.text = getString(R.string.session_status, getString(R.string.session_unknown))
                    routeFailure(state.error)
                }
                else -> Unit
            }
        }
        viewModel.load(args.data.sessionUuid)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun routeFailure(error: RuntimeException) {
        val start = Continuation<Any?>(EmptyCoroutineContext) {}
        viewLifecycleOwner.lifecycleScope.launch {
            ErrorRouter.routeIn(error, SessionAppUpdateLambda(this@SessionFragment, start), SessionUpdatingLambda(this@SessionFragment, null),
                SessionReconcilingLambda(this@SessionFragment, start), SessionNotAuthorizedLambda(this@SessionFragment, null)) { _, _ ->
                ErrorDialog.show(childFragmentManager, ErrorRouter.message(error))
            }
        }
    }

    override fun showStatuses(statuses: List<UpdateStatus>) {
        binding?.sessionStatus?.text = getString(R.string.session_status,
            statuses.joinToString { getString(TerminalsFragment.statusText(it)) })
    }

    override fun showNotAuthorized() {
        binding?.sessionStatus?.text = getString(R.string.session_status, getString(R.string.status_not_signed_in))
    }
}
