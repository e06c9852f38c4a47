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
import app.HiltFragment
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.initialize.InitializeViewModel
import io.weldaria.softpos.ui.navigate
import io.weldaria.weldaria.sandbox.R
import o.EnterLoginArgs
import ui.ErrorRouter

/**
 * Sign-in by a one-time code: the cashier gives an e-mail address (or a mobile number), the server
 * sends a code there, and the cashier types it in. Another way to sign in is one tap away.
 */
class EnterLoginFragment : HiltFragment() {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        viewmodel.OwnerLambda(viewmodel.FragmentLambda(this) as kotlin.jvm.functions.Function0<Any?>).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: InitializeViewModel by ViewModelLazy(
        InitializeViewModel::class,
        viewmodel.StoreLambda(owner) as () -> ViewModelStore,
        viewmodel.FactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        viewmodel.ExtrasLambda(owner) as () -> CreationExtras
    )

    private val data: EnterLoginArgs.Request.Data by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        (delegates.FragmentArgumentsLambda(this).invoke() as Bundle).getParcelable<EnterLoginArgs.Request.Data>("data")
            ?: EnterLoginArgs.Request.Data(false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = view.find<EditText>(R.id.login_address_input)
        val otp = view.find<EditText>(R.id.login_otp_input)
        val message = view.find<TextView>(R.id.login_message)
        view.find<TextView>(R.id.login_title).setText(if (data.byMobile) R.string.login_by_mobile else R.string.login_by_email)
        address.setHint(if (data.byMobile) R.string.login_mobile_hint else R.string.login_email_hint)
        if (savedInstanceState == null) address.setText(data.address)
        view.find<Button>(R.id.login_send_code_button).setOnClickListener {
            viewModel.sendOtp(data.byMobile, address.text.toString().trim())
        }
        view.find<Button>(R.id.login_verify_button).setOnClickListener {
            viewModel.verifyOtp(data.byMobile, address.text.toString().trim(), otp.text.toString().trim())
        }
        view.find<Button>(R.id.login_other_method_button).setOnClickListener {
            navigate(R.id.action_enterLoginFragment_to_newAuthTypeFragment)
        }
        collect(viewModel.state) { state ->
            when (state) {
                is InitializeViewModel.State.Working -> message.setText(R.string.please_wait)
                is InitializeViewModel.State.OtpSent -> message.text = getString(R.string.login_code_sent, state.address)
                is InitializeViewModel.State.SignedIn -> {
                    message.text = getString(R.string.login_signed_in, state.data.user?.name.orEmpty())
                    onSignedIn(R.id.action_enterLoginFragment_to_initializeFragment)
                }
                is InitializeViewModel.State.Failed -> {
                    message.text = null
                    ErrorDialog.show(childFragmentManager, ErrorRouter.message(state.error))
                }
                else -> Unit
            }
        }
    }
}
