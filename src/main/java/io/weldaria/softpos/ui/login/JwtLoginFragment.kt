package io.weldaria.softpos.ui.login

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.HiltFragmentBase
import app.NavArguments
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.initialize.InitializeViewModel
import io.weldaria.weldaria.sandbox.R
import ui.ErrorRouter

/**
 * Sign-in by a JWT: the calling app's token signs the cashier in at once; without one, the
 * cashier pastes it in.
 */
class JwtLoginFragment : HiltFragmentBase() {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        elmevio.StoreOwnerProducer(elmevio.FragmentProducer(this)).invoke()!!
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: InitializeViewModel by ViewModelLazy(
        InitializeViewModel::class,
        elmevio.ViewModelStoreProducer(owner) as () -> ViewModelStore,
        viewmodel.FragmentFactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        viewmodels.ExtrasProducerLambda(owner) as () -> CreationExtras
    )

    private val data: NavArguments.AuthArguments.JwtLoginData by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        elmevio.NavArgumentsProducer(this).invoke().getParcelable<NavArguments.AuthArguments.JwtLoginData>("data")
            ?: NavArguments.AuthArguments.JwtLoginData(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val token = view.find<EditText>(R.id.jwt_input)
        val message = view.find<TextView>(R.id.jwt_message)
        view.find<Button>(R.id.jwt_login_button).setOnClickListener { viewModel.loginJwt(token.text.toString().trim()) }
        collect(viewModel.state) { state ->
            when (state) {
                is InitializeViewModel.State.Working -> message.setText(R.string.please_wait)
                is InitializeViewModel.State.SignedIn -> {
                    message.text = getString(R.string.login_signed_in, state.data.user?.name.orEmpty())
                    onSignedIn(R.id.action_jwtLoginFragment_to_initializeFragment)
                }
                is InitializeViewModel.State.Failed -> {
                    message.text = null
                    ErrorDialog.show(childFragmentManager, ErrorRouter.message(state.error))
                }
                else -> Unit
            }
        }
        val jwt = data.jwt
        if (savedInstanceState == null && !jwt.isNullOrBlank()) {
            token.setText(jwt)
            viewModel.loginJwt(jwt)
        }
    }
}
