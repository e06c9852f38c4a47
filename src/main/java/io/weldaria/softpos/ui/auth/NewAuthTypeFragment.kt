package io.weldaria.softpos.ui.auth

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ActionClickListener
import app.ForwardingClickListener
import app.HandlerClickListener
import app.BaseFragment
import app.NavArguments
import auth.NewAuthTypeExtrasProducer
import auth.NewAuthTypeFactoryProducer
import auth.NewAuthTypeFragmentProducer
import auth.NewAuthTypeOwnerProducer
import io.weldaria.softpos.ui.initialize.InitializeViewModel
import io.weldaria.softpos.ui.navigate
import io.weldaria.weldaria.sandbox.R
import o.EnterLoginArgs

/**
 * The new-auth-type chooser: the cashier picks how to sign in, by e-mail, by mobile number or by
 * JWT, and goes on to that sign-in screen.
 */
class NewAuthTypeFragment : BaseFragment(R.layout.fragment_new_auth_type) {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        NewAuthTypeOwnerProducer(NewAuthTypeFragmentProducer(this)).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: InitializeViewModel by ViewModelLazy(
        InitializeViewModel::class,
        fragments.OwnerViewModelStore(owner),
        NewAuthTypeFactoryProducer(this, owner) as () -> ViewModelProvider.Factory,
        NewAuthTypeExtrasProducer(owner) as () -> CreationExtras
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<TextView>(R.id.auth_state).setText(
            if (viewModel.isSignedIn) R.string.auth_signed_in_already else R.string.auth_choose
        )
        view.find<View>(R.id.auth_email_button).setOnClickListener(ActionClickListener { _: Any? ->
            navigate(R.id.action_newAuthTypeFragment_to_enterLoginFragment, login(false))
        })
        view.find<View>(R.id.auth_mobile_button).setOnClickListener(ForwardingClickListener { _: Any? ->
            navigate(R.id.action_newAuthTypeFragment_to_enterLoginFragment, login(true))
        })
        view.find<View>(R.id.auth_jwt_button).setOnClickListener(HandlerClickListener { _: Any? ->
            navigate(R.id.action_newAuthTypeFragment_to_jwtLoginFragment,
                Bundle().apply { putParcelable("data", NavArguments.AuthArguments.JwtLoginData(null)) })
        })
    }

    private fun login(byMobile: Boolean) = Bundle().apply { putParcelable("data", EnterLoginArgs.Request.Data(byMobile, null)) }
}
