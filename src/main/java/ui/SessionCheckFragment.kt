package ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SessionCheckFragment : BaseFragment() {

    private val sessionViewModel: SessionViewModel by viewModels()
    private val hostViewModel: HostViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A logged-out session ends the host activity instead of going on
        if (sessionViewModel.isLoggedOut) {
            finishWithOutcome()
            // Returning keeps onSessionActive from running once the activity is finishing.
            return
        }
        onSessionActive()
    }

    private fun finishWithOutcome() {
        // The outcome goes into the activity-scoped model before finishing, so the host activity
        // can still read it.
        hostViewModel.updateOutCome(Outcome.Completed(false, true))
        requireActivity().finish()
    }
}
