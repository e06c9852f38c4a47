/*
 * Decides, once the view exists, whether to close the host activity or move on to the session
 * screen. When logged out, it stores an outcome in the activity-scoped view model and then
 * finishes. Otherwise it passes the intent's session id to the next screen as a navigation
 * argument.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.weldaria.softpos.ui.session.SessionViewModel
import io.weldaria.weldaria.sandbox.R
import o.SessionModels

@AndroidEntryPoint
class SessionCheckFragment : BaseFragment(R.layout.fragment_session_check) {

    private val sessionViewModel: SessionViewModel by viewModels()
    /**
     * Scoped to the activity, so an outcome set here stays with the host after this fragment is
     * gone.
     */
    private val hostViewModel: HostViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A logged-out session ends the host activity instead of going on
        if (sessionViewModel.isLoggedOut) {
            finishWithOutcome()
            // Returning here keeps a finishing activity from also navigating.
            return
        }
        onSessionActive()
    }

    /** Signed in: the session screen shows the session the request names. */
    private fun onSessionActive() {
        // If the intent has no "sessionUuid" extra, orEmpty gives an empty string instead of null.
        val data = SessionModels.SessionData(requireActivity().intent.getStringExtra("sessionUuid").orEmpty())
        NavHostFragment.findNavController(this).navigate(R.id.action_sessionCheckFragment_to_sessionFragment,
            Bundle().apply { putParcelable("data", data) })
    }

    private fun finishWithOutcome() {
        // The outcome is stored before finish() is called.
        hostViewModel.updateOutCome(Outcome.Completed(false, true))
        requireActivity().finish()
    }
}
