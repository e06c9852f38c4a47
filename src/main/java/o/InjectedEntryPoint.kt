package o

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt handles injection here; the class declares nothing of its own.
 */
@AndroidEntryPoint
class InjectedEntryPoint : EntryPointBase() {

}
