package sdk

/**
 * The operation a request bundle asks the payment plugin for, sent as its code under
 * "requestCommand".
 */
enum class RequestCommand(val code: Int) {
    LOGIN(1),
    LOGOUT(2),
    PAYMENT(3),
    REVERSE(4),
    RECONCILE(5),
    GET_TRANSACTIONS_LIST(6),
    GET_TRANSACTION_BY_UUID(7),
    GET_RECONCILIATION_PAGE(8),
    GET_RECONCILIATION_BY_UUID(9)
}
