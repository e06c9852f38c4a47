/*
 * Exposes FragmentSessionBinding.bind as a stateless (View) -> binding function object.
 */
package o

import android.view.View

internal object SessionBindingFunction : (View) -> FragmentSessionBinding {
    override fun invoke(view: View): FragmentSessionBinding = FragmentSessionBinding.bind(view)
}
