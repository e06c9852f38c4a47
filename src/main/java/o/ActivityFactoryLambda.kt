package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity's factory is used, not the fragment's; this fails if the fragment is
        // detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
