package o

import dagger.hilt.android.AndroidEntryPoint
import injection.InjectedActivityBase

/**
 * Hilt handles injection here; the class declares nothing of its own. Its Hilt base is
 * InjectedActivityBase, which injects it through InjectedActivityInjector; the app's injected
 * activities (MainActivity, ResetDesfireActivity) extend it.
 */
@AndroidEntryPoint
open class InjectedEntryPoint : InjectedActivityBase() {

}
