package io.weldaria.softpos.core.data.remote.proxy

/**
 * The path of each HTTP-form request.
 */
enum class RemoteTransactionPath(val id: String) {
    CANCEL("cancel"),
    DELETE_ROOM("room/delete"),
    GET_TRANSACTION_BY_UUID("transaction"),
    GET_TRANSACTION_LIST("transactions"),
    LOGOUT("logout"),
    PURCHASE("purchase"),
    REFUND("refund"),
    REVERSAL("reversal"),
    GET_RECONCILIATION_BY_UUID("reconciliation"),
    GET_RECONCILIATIONS_LIST("reconciliations"),
    RECONCILE("reconcile"),
    TERMINAL_INFO("terminal"),
    CHECK_JOB("job")
}
