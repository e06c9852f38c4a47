/*
 * Resolves the lazily created owner only when invoked, then returns its ViewModelStore.
 */
package fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

	class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
	    override fun invoke(): ViewModelStore {
	        // The first read runs the Lazy initializer; later reads reuse its result.
	        val owner: ViewModelStoreOwner = ownerDelegate.value
	        return owner.viewModelStore
	    }
	}
