package app

import javax.inject.Inject

/**
 * The software PIN entry instance that BaseLineViewModel is built with; the view model only holds
 * it.
 */
class SpinInstance @Inject constructor()
