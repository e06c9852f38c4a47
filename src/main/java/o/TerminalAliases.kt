package o

import ui.UpdateStatus

/** The terminals screen's view model as the filter hands it a query (TerminalsQueryLambda). */
typealias TerminalProvider = TerminalsViewModel

/** The server-reported states as the terminals screen names them. */
typealias TerminalState = UpdateStatus
