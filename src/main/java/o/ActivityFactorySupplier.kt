/*
 * Supplies the hosting activity's default ViewModel factory, read again on each call.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplier(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
