package io.weldaria.softpos.ui.session

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.HiltContentFragment
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.navigate
import io.weldaria.weldaria.sandbox.R
import o.FragmentSessionBinding
import o.SessionBindingFunction
import o.SessionFragmentArgs
import ui.ErrorRouter

/**
 * The session screen: a session as the server keeps it, its state, its terminal and the
 * transactions taken in it; the cashier can sign out from here.
 */
class SessionFragment : HiltContentFragment() {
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: FragmentSessionBinding = SessionBindingFunction.invoke(view)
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
                    ErrorDialog.show(childFragmentManager, ErrorRouter.message(state.error))
                }
                else -> Unit
            }
        }
        if (savedInstanceState == null) viewModel.load(args.data.sessionUuid)
    }
}
