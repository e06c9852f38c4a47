package led

/** The screen whose contactless lights the tick loop drives: the reader. */
typealias HostFragment = o.TransactionReaderFragment
