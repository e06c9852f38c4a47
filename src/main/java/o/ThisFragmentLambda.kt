/*
 * Returns the captured fragment unchanged on every call.
 */
package o

import androidx.fragment.app.Fragment

class ThisFragmentLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
