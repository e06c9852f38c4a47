package io.weldaria.softpos.ui.login

import androidx.fragment.app.Fragment
import io.weldaria.softpos.ui.finishWith
import io.weldaria.softpos.ui.navigate
import io.weldaria.softpos.ui.requestCommand
import io.weldaria.softpos.utils.HealthCheckTypes
import sdk.RequestCommand
import ui.Outcome

/**
 * After a sign-in: a sign-in request from the calling app ends with the login result (and the
 * device checks the terminal fails); from the launcher, the app goes on to its home screen.
 */
internal fun Fragment.onSignedIn(homeAction: Int) {
    if (requestCommand == RequestCommand.LOGIN) {
        finishWith(Outcome.LoginCompleted(true, null, HealthCheckTypes.failing(requireContext()).map { it.error }))
    } else {
        navigate(homeAction)
    }
}
