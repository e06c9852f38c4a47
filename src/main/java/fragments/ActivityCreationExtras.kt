package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val fragment: Fragment) : Function0<CreationExtras> {

    // Never set; the activity's default extras are always used.
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras
    {
        // Throws IllegalStateException if the fragment is not attached, so call only while
        // attached.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelCreationExtras
    }

}
