/*
 * A host contract with a logout call and a callback taking a BaseFragment.
 */
package o

interface FragmentHostListener {
    fun logout()

    fun onFragmentsOnCreateView(fragment: BaseFragment)
}
