/*
 * Supplies the host activity's ViewModelStore on demand, so view models are scoped to the
 * activity.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = storeOf()

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    private fun storeOf(): ViewModelStore = fragment.requireActivity().viewModelStore
}
