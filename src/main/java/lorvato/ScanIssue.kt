package lorvato

/** The server-reported states as the terminals screen's error lambdas name them. */
typealias ScanIssue = ui.UpdateStatus
