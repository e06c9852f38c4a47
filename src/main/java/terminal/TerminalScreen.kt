package terminal

/** What the terminal is busy with, as a screen shows it. */
enum class TerminalState {
    TerminalUpdating,
    TerminalReconciling
}

/**
 * The state a terminal screen shows: busy or not, a message, what the terminal is busy with, an error. Each
 * update hands the whole state to [render].
 */
class TerminalScreen(private val render: (TerminalScreen) -> Unit) {
    var isLoading = false
        private set
    var message: String? = null
        private set
    var states: List<TerminalState> = emptyList()
        private set
    var error: String? = null
        private set

    fun updateState(
        isLoading: Boolean = false,
        message: String? = null,
        states: List<TerminalState> = emptyList(),
        error: String? = null
    ) {
        this.isLoading = isLoading
        this.message = message
        this.states = states
        this.error = error
        render(this)
    }

    companion object {
        /**
         * updateState with defaults, as the screen's coroutines call it: args holds the screen, then isLoading,
         * message, states, error (args[5] is unused), then a mask whose bit i gives argument i its default. The
         * other parameters are not read.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun updateStateDefault(a: Int, b: Int, c: Int, d: Int, e: Int, args: Array<Any?>, f: Int) {
            val screen = args[0] as TerminalScreen
            val mask = args[6] as Int
            screen.updateState(
                if (mask and 1 != 0) false else args[1] as Boolean,
                if (mask and 2 != 0) null else args[2] as String?,
                if (mask and 4 != 0) emptyList() else args[3] as List<TerminalState>,
                if (mask and 8 != 0) null else args[4] as String?
            )
        }
    }
}
