package io.weldaria.softpos.ui.logout

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.finishWith
import io.weldaria.softpos.ui.navigate
import io.weldaria.softpos.ui.requestCommand
import io.weldaria.weldaria.sandbox.R
import app.BaseFragment
import ui.ErrorRouter
import ui.Outcome

/**
 * Signs the cashier out. A sign-out request from the calling app ends with the logout result
 * (notLoggedIn when nobody was signed in); from the app's own screens, it goes back to the start.
 */
class LogoutFragment : BaseFragment(R.layout.fragment_logout) {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        viewmodel.OwnerLambda(viewmodel.FragmentLambda(this) as kotlin.jvm.functions.Function0<Any?>).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: LogoutViewModel by ViewModelLazy(
        LogoutViewModel::class,
        viewmodels.StoreLambda(owner) as () -> ViewModelStore,
        viewmodel.OwnerFactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        viewmodel.ExtrasLambda(owner) as () -> CreationExtras
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.find<TextView>(R.id.logout_message)
        view.find<View>(R.id.logout_done_button).setOnClickListener { navigate(R.id.action_logoutFragment_to_startDestinationFragment) }
        collect(viewModel.state) { state ->
            when (state) {
                is LogoutViewModel.State.Working -> message.setText(R.string.please_wait)
                is LogoutViewModel.State.Done -> {
                    message.setText(if (state.notLoggedIn) R.string.logout_not_signed_in else R.string.logout_done)
                    if (requestCommand != null) finishWith(Outcome.LogoutCompleted(!state.notLoggedIn, state.notLoggedIn))
                }
                is LogoutViewModel.State.Failed -> {
                    message.text = null
                    ErrorDialog.show(childFragmentManager, ErrorRouter.message(state.error))
                }
                else -> Unit
            }
        }
        if (savedInstanceState == null) viewModel.logout(getString(R.string.logout_reason))
    }
}
