/*
 * Supplies the hosting activity's default CreationExtras, so view models created with them get the
 * activity's extras rather than the fragment's.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(
    private val fragment: Fragment,
) : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
