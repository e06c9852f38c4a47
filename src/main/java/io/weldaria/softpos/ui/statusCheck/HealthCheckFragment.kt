package io.weldaria.softpos.ui.statusCheck

import io.weldaria.softpos.ui.find
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.ContentBinding
import app.SettingAccessibilityBinding
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import io.weldaria.softpos.utils.HealthCheckTypes
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.ActionClickedReference
import o.StatusCheckValidLambda
import o.StatusCheckBindingReference
import ui.HandleErrorBlock
import ui.HiltBaseFragment
import ui.HostFragment
import ui.UpdateStatus

/**
 * The status check: lists the device checks the terminal fails (each with a button to the system
 * settings that mend it) and whether the server takes the app's requests. A refused call goes
 * through HandleErrorBlock, which shows the state the server reported (the app must be updated,
 * the terminal's profile is updating, ...). A valid check (StatusCheckValidLambda) starts the device
 * status map's watch.
 */
class HealthCheckFragment : HiltBaseFragment(), HostFragment {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        ui.FragmentOwnerProducer(this).invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel: StatusCheckViewModel by ViewModelLazy(
        StatusCheckViewModel::class,
        ui.ViewModelStoreProducer(owner) as () -> ViewModelStore,
        viewmodel.OwnerFactoryLambda(this, owner) as () -> ViewModelProvider.Factory,
        viewmodel.ExtrasLambda(owner) as () -> CreationExtras
    )

    private var binding: ContentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = StatusCheckBindingReference().invoke(view) as ContentBinding
        this.binding = binding
        collect(viewModel.state) { state ->
            binding.progressBar.visibility = if (state is StatusCheckViewModel.State.Checking) View.VISIBLE else View.GONE
            when (state) {
                is StatusCheckViewModel.State.Checking -> binding.textView.setText(R.string.status_checking)
                is StatusCheckViewModel.State.Checked -> {
                    binding.textView.text = if (state.terminalId == null) getString(R.string.status_server_ok_no_terminal)
                    else getString(R.string.status_server_ok, state.terminalId)
                    showChecks(state.failing)
                }
                is StatusCheckViewModel.State.Failed -> {
                    binding.textView.setText(R.string.status_server_refused)
                    showChecks(state.failing)
                    @Suppress("UNCHECKED_CAST")
                    viewLifecycleOwner.lifecycleScope.launch(block = HandleErrorBlock(state.error, this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        collect(viewModel.valid, StatusCheckValidLambda(this, null) as suspend (Boolean) -> Unit)
        viewModel.check()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getViewModel(): AndroidViewModel = viewModel

    /** The device checks that fail, one row each. */
    private fun showChecks(failing: List<HealthCheckTypes>) {
        if (binding == null) return
        rows().removeAllViews()
        if (failing.isEmpty()) addRow(getString(R.string.health_all_passed), null, null)
        val onAction = ActionClickedReference(this)
        for (check in failing) {
            addRow(getString(checkTitle(check)), getString(R.string.health_failing), check.settingsAction?.let { { onAction.invoke(check) } })
        }
    }

    /** The states the server reported; they join the list under the checks. */
    override fun showStatuses(statuses: List<UpdateStatus>) {
        if (binding == null) return
        for (status in statuses) addRow(getString(TerminalsFragment.statusText(status)), getString(R.string.status_from_server), null)
    }

    private fun rows(): LinearLayout = requireView().find(R.id.fragment_status_check_linear_layout)

    private fun addRow(title: String, subtitle: String?, action: (() -> Unit)?) {
        val container = rows()
        val row = SettingAccessibilityBinding.inflate(layoutInflater, container)
        row.titleText.text = title
        row.subtitleText.text = subtitle
        row.actionButton.visibility = if (action == null) View.GONE else View.VISIBLE
        action?.let { run -> row.actionButton.setOnClickListener { run() } }
        container.addView(row.root)
    }

    private fun onActionClicked(check: HealthCheckTypes?) {
        check?.settingsAction?.let { startActivity(Intent(it)) }
    }

    companion object {
        @JvmStatic
        fun checkTitle(check: HealthCheckTypes): Int = when (check) {
            HealthCheckTypes.ROOTED_DEVICE -> R.string.health_rooted
            HealthCheckTypes.DEBUGGER_ATTACHED -> R.string.health_debugger
            HealthCheckTypes.EMULATOR -> R.string.health_emulator
            HealthCheckTypes.DEVELOPER_OPTIONS_ENABLED -> R.string.health_developer_options
            HealthCheckTypes.MOCK_LOCATION -> R.string.health_mock_location
            HealthCheckTypes.NFC_DISABLED -> R.string.health_nfc_disabled
            HealthCheckTypes.LOCATION_DISABLED -> R.string.health_location_disabled
            HealthCheckTypes.APP_UPDATE_REQUIRED -> R.string.status_app_update_required
        }

        /** The screen's view model, as its coroutines reach it. */
        @JvmStatic
        fun component1(fragment: HealthCheckFragment): StatusCheckViewModel = fragment.viewModel

        /** The row button's target, as ActionClickedReference reaches it. */
        @JvmStatic
        fun handleActionClicked(fragment: HealthCheckFragment?, check: HealthCheckTypes?) {
            fragment!!.onActionClicked(check)
        }
    }
}
