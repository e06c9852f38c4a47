/*
 * Wraps FragmentReconciliationBinding.bind as a View-to-binding function; one stateless instance
 * serves every caller.
 */
package o

import android.view.View

internal object ReconciliationFragmentBinder : Function1<View, FragmentReconciliationBinding> {
    override fun invoke(view: View): FragmentReconciliationBinding = bindView(view)

    private fun bindView(view: View): FragmentReconciliationBinding = FragmentReconciliationBinding.bind(view)
}
