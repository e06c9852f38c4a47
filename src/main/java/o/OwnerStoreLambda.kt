package o

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerStoreLambda(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner; a non-owner value throws ClassCastException.
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
