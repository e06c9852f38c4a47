package app

/** The terminals screen's view model as the picked terminal is handed to it (OnTerminalSelected). */
typealias TerminalSelector = o.TerminalsViewModel
