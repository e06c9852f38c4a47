package io.weldaria.softpos.ui.initialize

import io.weldaria.softpos.ui.find
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.NavigationData
import io.weldaria.softpos.ui.finishWith
import io.weldaria.softpos.ui.navigate
import io.weldaria.softpos.ui.request
import io.weldaria.softpos.ui.requestCommand
import io.weldaria.weldaria.sandbox.R
import o.EnterLoginArgs
import o.HiltFragmentBase
import o.InitializeArgs
import o.InitializeFragmentDirections
import o.ReconciliationData
import sdk.RequestCommand
import ui.HostViewModel
import ui.Outcome

/**
 * Brings the app to where the request can run. A request that came with an admin PIN waits for
 * the admin PIN screen, then goes on to its operation. Opened from the launcher, it signs the
 * cashier in first and is then the app's home: terminals, pairing, status, settings and sign-out.
 */
class InitializeFragment : HiltFragmentBase() {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        elmevio.StoreOwnerProducer(viewmodels.FragmentOwnerLambda(this)).invoke()!!
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: InitializeViewModel by ViewModelLazy(
        InitializeViewModel::class,
        o.ViewModelStoreProvider(owner) as () -> ViewModelStore,
        viewmodel.FactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        auth.NewAuthTypeExtrasProducer(owner) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    private val host: HostViewModel by ViewModelLazy(
        HostViewModel::class,
        ui.ActivityStoreProducer(this) as () -> ViewModelStore,
        o.ActivityFactoryLambda(this) as () -> ViewModelProvider.Factory,
        ui.ActivityExtrasProducer(this) as () -> CreationExtras
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adminPin = request.getString("adminPin")
        if (adminPin != null) {
            if (!host.adminPinAccepted) {
                navigate(InitializeFragmentDirections.ActionInitializeFragmentToAdminPinFragment(InitializeArgs(request.getInt("requestCommand"), adminPin)))
            } else {
                runGuardedRequest(adminPin)
            }
            return
        }
        if (!viewModel.isSignedIn) {
            navigate(InitializeFragmentDirections.ActionInitializeFragmentToEnterLoginFragment(EnterLoginArgs.Request.Data(false, null)))
            return
        }
        view.find<TextView>(R.id.home_state).setText(R.string.home_signed_in)
        view.find<View>(R.id.home_terminals_button).setOnClickListener { navigate(R.id.action_initializeFragment_to_terminalsFragment) }
        view.find<View>(R.id.home_pairing_button).setOnClickListener {
            val device = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: "device"
            navigate(InitializeFragmentDirections.ActionInitializeFragmentToRequestConnectFragment(NavigationData.ConnectRequest.Payload(device)))
        }
        view.find<View>(R.id.home_status_button).setOnClickListener { navigate(R.id.action_initializeFragment_to_healthCheckFragment) }
        view.find<View>(R.id.home_settings_button).setOnClickListener { navigate(R.id.action_initializeFragment_to_settingsFragment) }
        view.find<View>(R.id.home_logout_button).setOnClickListener { navigate(R.id.action_initializeFragment_to_logoutFragment) }
    }

    /**
     * The admin PIN was typed: the operation it guards runs. An operation the app has no screen
     * for ends as not supported.
     */
    private fun runGuardedRequest(adminPin: String) {
        val directions = when (requestCommand) {
            RequestCommand.RECONCILE -> InitializeFragmentDirections.ActionInitializeFragmentToReconciliationFragment(
                ReconciliationData(request.getString("reconcileUuid").orEmpty(), adminPin, request.getBoolean("enableReceiptUi", true))
            )
            else -> null
        }
        try {
            navigate(directions ?: throw IllegalArgumentException("no screen for the request"))
        } catch (e: IllegalArgumentException) {
            finishWith(Outcome.Completed(false, false, getString(R.string.operation_not_supported)))
        }
    }
}
