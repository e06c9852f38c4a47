package io.weldaria.softpos.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sdk.RequestCommand
import ui.HostViewModel
import ui.Outcome

/** What the host activity was asked to do: the calling app's request bundle (empty from the launcher). */
internal val Fragment.request: Bundle
    get() = requireActivity().intent.extras ?: Bundle.EMPTY

/** The request's command, or null when the app was opened from the launcher. */
internal val Fragment.requestCommand: RequestCommand?
    get() = request.takeIf { it.containsKey("requestCommand") }?.getInt("requestCommand")
        ?.let { code -> RequestCommand.values().firstOrNull { it.code == code } }

internal fun Fragment.navigate(directions: NavDirections) = NavHostFragment.findNavController(this).navigate(directions)

internal fun Fragment.navigate(actionId: Int, arguments: Bundle? = null) =
    NavHostFragment.findNavController(this).navigate(actionId, arguments)

/** Ends the request with this outcome: the host activity finishes and hands it back. */
internal fun Fragment.finishWith(outcome: Outcome) {
    ViewModelProvider(requireActivity())[HostViewModel::class.java].updateOutCome(outcome)
    requireActivity().finish()
}

/** Collects the flow while the fragment's view is started. */
internal fun <T> Fragment.collect(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

/** The view with this id in the screen's layout. */
internal fun <T : android.view.View> android.view.View.find(id: Int): T = findViewById<T>(id)!!
