/*
 * A host contract with a logout call and a callback taking a BaseFragment.
 */
package o

import app.BaseFragment

interface FragmentHostListener {
    fun logout()

    fun onFragmentsOnCreateView(fragment: BaseFragment)
}
