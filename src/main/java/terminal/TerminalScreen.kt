package terminal

import ui.UpdateStatus

/** The server-reported states as the terminal screens name them. */
typealias TerminalState = UpdateStatus

/**
 * A screen that shows the terminal's state: the reconcile lambda (ReconcileStateLambda) hands it
 * the states through the static form, with the screen, a flag and the list in args.
 */
interface TerminalScreen {
    fun updateState(busy: Boolean, states: List<UpdateStatus>)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateStateDefault(noise1: Int, noise2: Int, noise3: Int, noise4: Int, keyA: Int, args: Array<Any?>, keyB: Int): Any? {
            (args[0] as TerminalScreen).updateState(args[1] as Boolean, args[3] as List<UpdateStatus>)
            return null
        }
    }
}
