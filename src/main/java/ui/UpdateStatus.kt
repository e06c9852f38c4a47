package ui

/**
 * A state the server reports that keeps the terminal from taking work now; a status screen shows
 * each with its message. The terminal and scanning screens name it TerminalState and ScanIssue.
 */
enum class UpdateStatus {
    /** The app is older than the server accepts: it must be updated first. */
    AppUpdateRequired,

    /** The terminal's profile is being updated. */
    TerminalUpdating,

    /** The terminal is closing its batch. */
    TerminalReconciling
}
