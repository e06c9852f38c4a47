/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment;
 * requireActivity throws when detached.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
