package terminal

import ui.UpdateStatus

/** What the terminal is busy with, as a screen shows it: the states the server reports. */
typealias TerminalState = UpdateStatus

/**
 * The state a terminal screen shows: busy or not, a message, the states the server reported, whether the
 * cashier is no longer signed in, an error. Each update hands the whole state to [render]. The screens'
 * coroutines name it StateOwner, TerminalController, setBitmapMode and CardOptionHost.
 */
class TerminalScreen(private val render: (TerminalScreen) -> Unit) {
    var isLoading = false
        private set
    var message: String? = null
        private set
    var states: List<TerminalState> = emptyList()
        private set
    var notAuthorized = false
        private set
    var error: String? = null
        private set

    fun updateState(
        isLoading: Boolean = false,
        message: String? = null,
        states: List<TerminalState> = emptyList(),
        notAuthorized: Boolean = false,
        error: String? = null
    ) {
        this.isLoading = isLoading
        this.message = message
        this.states = states
        this.notAuthorized = notAuthorized
        this.error = error
        render(this)
    }

    companion object {
        /**
         * updateState with defaults, as the screen's coroutines call it: args holds the screen, then isLoading,
         * message, states, notAuthorized, error, then a mask whose bit i gives argument i its default. The
         * other parameters are not read.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun updateStateDefault(
            noise1: Int, noise2: Int, noise3: Int, noise4: Int, keyA: Int, args: Array<Any?>, keyB: Int
        ) {
            val screen = args[0] as TerminalScreen
            val mask = args[6] as Int
            screen.updateState(
                if (mask and 1 != 0) false else args[1] as Boolean,
                if (mask and 2 != 0) null else args[2] as String?,
                if (mask and 4 != 0) emptyList() else args[3] as List<TerminalState>,
                if (mask and 8 != 0) false else args[4] as Boolean,
                if (mask and 16 != 0) null else args[5] as String?
            )
        }

        /** The same update, in the argument order of the calls that put the array fifth. */
        @JvmStatic
        fun updateStateDefault(
            noise1: Int, keyA: Int, noise2: Int, noise3: Int, args: Array<Any?>, keyB: Int, noise4: Int
        ) = updateStateDefault(noise1, noise2, noise3, noise4, keyA, args, keyB)
    }
}
