/*
 * Resolves the lazily produced owner and returns its default creation extras, or
 * CreationExtras.Empty when it has no default factory.
 */
package o

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class OwnerExtrasLambda(private val ownerDelegate: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value forces the Lazy; a value that is not a ViewModelStoreOwner fails the cast.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
