package io.weldaria.softpos.ui.requestConnect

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.HiltBaseFragment
import app.NavigationData
import io.weldaria.softpos.ui.collect
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.initialize.InitializeViewModel
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import o.RequestConnectAppUpdateLambda
import o.RequestConnectReconcilingLambda
import o.RequestConnectNotAuthorizedLambda
import o.RequestConnectUpdatingLambda
import terminal.TerminalScreen
import ui.ErrorRouter

/**
 * Request-connect: pairs a point-of-sale device with this terminal. The terminal asks the server
 * for a pairing code and shows it; the device that presents the code is linked to the terminal's
 * room, and the room then shows as paired. A refusal that reports the terminal's state (the app
 * must update, the terminal is updating or closing its batch, not signed in) is shown in the message.
 */
class RequestConnectFragment : HiltBaseFragment() {
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        delegates.OwnerProducerLambda { this }.invoke() as ViewModelStoreOwner
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: InitializeViewModel by ViewModelLazy(
        InitializeViewModel::class,
        o.OwnerStoreLambda(owner) as () -> ViewModelStore,
        o.ViewModelFactoryProvider(this, owner) as () -> ViewModelProvider.Factory,
        viewmodels.ExtrasProducerLambda(owner) as () -> CreationExtras
    )

    private val payload: NavigationData.ConnectRequest.Payload by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        (o.NavArgsLambda(this).invoke() as Bundle).getParcelable<NavigationData.ConnectRequest.Payload>("data")!!
    }

    private val screen = TerminalScreen(::render)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.find<EditText>(R.id.pairing_code_input)
        val message = view.find<TextView>(R.id.pairing_message)
        view.find<TextView>(R.id.pairing_device).text = getString(R.string.pairing_device, payload.deviceUuid)
        view.find<Button>(R.id.pairing_request_code_button).setOnClickListener { viewModel.requestPairingCode() }
        view.find<Button>(R.id.pairing_link_button).setOnClickListener {
            viewModel.linkDevice(payload.deviceUuid, code.text.toString().trim())
        }
        view.find<Button>(R.id.pairing_check_button).setOnClickListener { viewModel.checkRoom() }
        collect(viewModel.state) { state ->
            when (state) {
                is InitializeViewModel.State.Working -> message.setText(R.string.please_wait)
                is InitializeViewModel.State.CodeIssued -> {
                    view.find<TextView>(R.id.pairing_code_view).text = state.code.pairing_code
                    message.text = getString(R.string.pairing_code_issued, state.code.expires_in)
                }
                is InitializeViewModel.State.Linked -> message.text = getString(R.string.pairing_linked,
                    state.connect.terminal?.name.orEmpty(), state.connect.terminal?.terminalId.orEmpty())
                is InitializeViewModel.State.Room ->
                    message.setText(if (state.room.is_paired) R.string.pairing_room_paired else R.string.pairing_room_waiting)
                is InitializeViewModel.State.Failed -> {
                    message.text = null
                    routeFailure(state.error)
                }
                else -> Unit
            }
        }
    }

    private fun routeFailure(error: RuntimeException) {
        val start = Continuation<Any?>(EmptyCoroutineContext) {}
        viewLifecycleOwner.lifecycleScope.launch {
            ErrorRouter.routeIn(error, RequestConnectAppUpdateLambda(screen, null), RequestConnectUpdatingLambda(screen, start),
                RequestConnectReconcilingLambda(screen, null), RequestConnectNotAuthorizedLambda(screen, start)) { _, _ ->
                ErrorDialog.show(childFragmentManager, ErrorRouter.message(error))
            }
        }
    }

    private fun render(screen: TerminalScreen) {
        val message = view?.find<TextView>(R.id.pairing_message) ?: return
        message.text = when {
            screen.notAuthorized -> getString(R.string.status_not_signed_in)
            else -> screen.states.joinToString("\n") { getString(TerminalsFragment.statusText(it)) }
        }
    }
}
