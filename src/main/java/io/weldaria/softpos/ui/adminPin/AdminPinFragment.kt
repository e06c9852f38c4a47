package io.weldaria.softpos.ui.adminPin

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.InjectedFragment
import io.weldaria.softpos.ui.finishWith
import io.weldaria.weldaria.sandbox.R
import o.InitializeArgs
import ui.HostViewModel
import ui.Outcome

/**
 * The admin PIN: a request that the calling app gave an admin PIN for goes on only when the
 * cashier types that PIN; a wrong one ends the request as refused (invalidAdminPin).
 */
class AdminPinFragment : InjectedFragment() {
    @Suppress("UNCHECKED_CAST")
    private val host: HostViewModel by ViewModelLazy(
        HostViewModel::class,
        ui.ActivityStoreSupplier(this) as () -> ViewModelStore,
        delegates.ActivityFactoryLambda(this) as () -> ViewModelProvider.Factory,
        delegates.ActivityCreationExtrasLambda(this) as () -> CreationExtras
    )

    private val data: InitializeArgs? by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable<InitializeArgs>("data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pin = view.find<EditText>(R.id.admin_pin_input)
        val message = view.find<TextView>(R.id.admin_pin_message)
        view.find<Button>(R.id.admin_pin_confirm_button).setOnClickListener {
            if (pin.text.toString() == data?.adminPin) {
                host.adminPinAccepted = true
                message.setText(R.string.admin_pin_accepted)
                NavHostFragment.findNavController(this).popBackStack()
            } else {
                finishWith(Outcome.AdminPinRefused(getString(R.string.admin_pin_wrong)))
            }
        }
    }
}
