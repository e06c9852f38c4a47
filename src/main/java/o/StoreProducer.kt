/*
 * Supplies the hosting activity's ViewModelStore, so view models kept in it live at activity
 * scope.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class StoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
