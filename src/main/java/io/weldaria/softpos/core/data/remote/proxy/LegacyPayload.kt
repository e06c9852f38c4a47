package io.weldaria.softpos.core.data.remote.proxy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The legacy form of a remote transaction's payload: a command and its arguments; the job id
 * travels in the transaction.
 */
@Serializable
sealed class LegacyPayload : AbstractPayload() {
    override val version: String get() = ProxyVersion.LEGACY.id
    abstract val command: String

    @Serializable
    sealed class LegacyRequestPayload : LegacyPayload() {
        @Serializable
        @SerialName("CANCEL")
        data object CancelPayload : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.CANCEL.id
        }
        @Serializable
        @SerialName("DELETE_ROOM")
        data object DeleteRoomPayload : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.DELETE_ROOM.id
        }
        @Serializable
        @SerialName("GET_TRANSACTION_BY_UUID")
        data class GetTransactionByUuid(val transactionUuid: String) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.GET_TRANSACTION_BY_UUID.id
        }
        @Serializable
        @SerialName("GET_TRANSACTION_LIST")
        data class GetTransactionListPayload(val pageSize: Int, val page: Int, val startDate: String?, val endDate: String?) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.GET_TRANSACTION_LIST.id
        }
        @Serializable
        @SerialName("LOGOUT")
        data object LogoutPayload : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.LOGOUT.id
        }
        @Serializable
        @SerialName("PURCHASE")
        data class PurchasePayload(val customerReferenceNumber: String?, val amount: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val enableReversal: Boolean, val finishTimeOut: Long) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.PURCHASE.id
        }
        @Serializable
        @SerialName("REFUND")
        data class RefundPayload(val transactionUuid: String, val customerReferenceNumber: String?, val amount: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val enableReversal: Boolean, val enableEditableRefundAmountUi: Boolean, val finishTimeOut: Long, val adminPin: String?) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.REFUND.id
        }
        @Serializable
        @SerialName("REVERSAL")
        data class ReversalPayload(val transactionUuid: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val finishTimeOut: Long) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.REVERSAL.id
        }
        @Serializable
        @SerialName("GET_RECONCILIATION_BY_UUID")
        data class GetReconciliationByUuid(val reconciliationUuid: String) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.GET_RECONCILIATION_BY_UUID.id
        }
        @Serializable
        @SerialName("GET_RECONCILIATIONS_LIST")
        data class GetReconciliationsListPayload(val enableReceiptUi: Boolean, val finishTimeOut: Long, val startDate: String?, val endDate: String?, val page: Int, val pageSize: Int) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.GET_RECONCILIATIONS_LIST.id
        }
        @Serializable
        @SerialName("RECONCILE")
        data class ReconcilePayload(val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val finishTimeOut: Long, val adminPin: String?) : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.RECONCILE.id
        }
        @Serializable
        @SerialName("TERMINAL_INFO")
        data object TerminalInfoPayload : LegacyRequestPayload() {
            override val command: String get() = RemoteTransactionCommand.TERMINAL_INFO.id
        }
    }
}
