package io.weldaria.softpos.ui.notSupported

import android.os.Bundle
import android.view.View
import io.weldaria.softpos.ui.finishWith
import io.weldaria.softpos.ui.navigate
import io.weldaria.weldaria.sandbox.R
import app.BaseFragment
import ui.BindFunction
import ui.CallbackClickListener
import ui.NotSupportedBinding
import ui.Outcome

/**
 * The request asks for an operation this app can't run here: closing ends the request as not
 * supported; the cashier may sign out instead.
 */
class OperationNotSupportedFragment : BaseFragment(R.layout.fragment_operation_not_supported) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BindFunction.invoke(view) as NotSupportedBinding
        binding.button.setOnClickListener(CallbackClickListener { _: Any? ->
            finishWith(Outcome.Completed(false, false, getString(R.string.operation_not_supported)))
        })
        binding.logoutButton.setOnClickListener { navigate(R.id.action_operationNotSupportedFragment_to_logoutFragment) }
    }
}
