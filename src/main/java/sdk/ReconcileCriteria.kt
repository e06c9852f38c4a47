package sdk

/**
 * What the server said of a local payment: the state it is stored under.
 */
enum class ReconcileCriteria {
    Approved,
    Declined,
    Reversed
}
