/*
 * Returns the host activity's ViewModelStore; requireActivity throws while the fragment is
 * detached.
 */
package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

	class ActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
	    override fun invoke(): ViewModelStore {
	        return this.fragment.requireActivity().viewModelStore
	    }
	}
