package io.weldaria.softpos.core.data.remote.proxy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The HTTP form of a remote transaction's payload: the request names its path, the answer carries
 * the job it answers and the result as JSON.
 */
@Serializable
sealed class HttpPayload : AbstractPayload() {
    override val version: String get() = ProxyVersion.HTTP.id
    abstract val path: String
    abstract val jobId: String

    @Serializable
    sealed class HttpRequestPayload : HttpPayload() {
        @Serializable
        @SerialName("cancel")
        data class CancelPayload(override val jobId: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.CANCEL.id
        }
        @Serializable
        @SerialName("delete_room")
        data class DeleteRoomPayload(override val jobId: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.DELETE_ROOM.id
        }
        @Serializable
        @SerialName("get_transaction_by_uuid")
        data class GetTransactionByUuid(override val jobId: String, val transactionUuid: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.GET_TRANSACTION_BY_UUID.id
        }
        @Serializable
        @SerialName("get_transaction_list")
        data class GetTransactionListPayload(override val jobId: String, val pageSize: Int, val page: Int, val startDate: String?, val endDate: String?) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.GET_TRANSACTION_LIST.id
        }
        @Serializable
        @SerialName("logout")
        data class LogoutPayload(override val jobId: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.LOGOUT.id
        }
        @Serializable
        @SerialName("purchase")
        data class PurchasePayload(override val jobId: String, val customerReferenceNumber: String?, val amount: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val enableReversal: Boolean, val finishTimeOut: Long) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.PURCHASE.id
        }
        @Serializable
        @SerialName("refund")
        data class RefundPayload(override val jobId: String, val transactionUuid: String, val customerReferenceNumber: String?, val amount: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val enableReversal: Boolean, val enableEditableRefundAmountUi: Boolean, val finishTimeOut: Long, val adminPin: String?) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.REFUND.id
        }
        @Serializable
        @SerialName("reversal")
        data class ReversalPayload(override val jobId: String, val transactionUuid: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val finishTimeOut: Long) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.REVERSAL.id
        }
        @Serializable
        @SerialName("get_reconciliation_by_uuid")
        data class GetReconciliationByUuid(override val jobId: String, val reconciliationUuid: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.GET_RECONCILIATION_BY_UUID.id
        }
        @Serializable
        @SerialName("get_reconciliations_list")
        data class GetReconciliationsListPayload(override val jobId: String, val enableReceiptUi: Boolean, val finishTimeOut: Long, val startDate: String?, val endDate: String?, val page: Int, val pageSize: Int) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.GET_RECONCILIATIONS_LIST.id
        }
        @Serializable
        @SerialName("reconcile")
        data class ReconcilePayload(override val jobId: String, val enableReceiptUi: Boolean, val enableUiDismiss: Boolean, val finishTimeOut: Long, val adminPin: String?) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.RECONCILE.id
        }
        @Serializable
        @SerialName("terminal_info")
        data class TerminalInfoPayload(override val jobId: String) : HttpRequestPayload() {
            override val path: String get() = RemoteTransactionPath.TERMINAL_INFO.id
        }
    }

    @Serializable
    sealed class HttpResultPayload : HttpPayload() {
        abstract val isSucceed: Boolean
        abstract val result: JsonElement?
        @Serializable
        @SerialName("cancel_result")
        data class CancelPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.CANCEL.id
        }
        @Serializable
        @SerialName("check_job_result")
        data class CheckJobPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.CHECK_JOB.id
        }
        @Serializable
        @SerialName("delete_room_result")
        data class DeleteRoomPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.DELETE_ROOM.id
        }
        @Serializable
        @SerialName("get_reconciliation_by_uuid_result")
        data class GetReconciliationByUuidPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.GET_RECONCILIATION_BY_UUID.id
        }
        @Serializable
        @SerialName("get_reconciliations_list_result")
        data class GetReconciliationsListPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.GET_RECONCILIATIONS_LIST.id
        }
        @Serializable
        @SerialName("get_transaction_by_uuid_result")
        data class GetTransactionByUuid(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.GET_TRANSACTION_BY_UUID.id
        }
        @Serializable
        @SerialName("get_transaction_list_result")
        data class GetTransactionListPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.GET_TRANSACTION_LIST.id
        }
        @Serializable
        @SerialName("logout_result")
        data class LogoutPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.LOGOUT.id
        }
        @Serializable
        @SerialName("purchase_result")
        data class PurchasePayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.PURCHASE.id
        }
        @Serializable
        @SerialName("reconcile_result")
        data class ReconcilePayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.RECONCILE.id
        }
        @Serializable
        @SerialName("refund_result")
        data class RefundPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.REFUND.id
        }
        @Serializable
        @SerialName("reversal_result")
        data class ReversalPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.REVERSAL.id
        }
        @Serializable
        @SerialName("terminal_info_result")
        data class TerminalInfoPayload(
            override val jobId: String,
            override val isSucceed: Boolean,
            override val result: JsonElement? = null
        ) : HttpResultPayload() {
            override val path: String get() = RemoteTransactionPath.TERMINAL_INFO.id
        }
    }
}
