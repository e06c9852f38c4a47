/*
 * Delegates each call to the wrapped owner producer without caching its result.
 */
package o

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
