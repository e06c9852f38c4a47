/*
 * Extension functions on RemoteTransaction that recognise delete-room, logout and cancel requests,
 * and that turn a legacy transaction into its HTTP form. Each of the three checks tests the
 * payload twice: once as an HTTP payload by its path, and once as a legacy payload by its command.
 * A request in either wire format is therefore recognised. getHttpVersion branches on the proxy
 * version. A non-HTTP version leads to a field-by-field copy of the legacy request payload into
 * the matching HTTP request payload, while under the HTTP version the transaction is returned
 * through a cast.
 */
package io.weldaria.softpos.core.data.remote.proxy

// A payload of the other kind fails the cast and counts as no match.
fun RemoteTransaction.isDeleteRoom(): Boolean {
    // Any exception thrown by the cast or the comparison, not only a failed cast, makes this part
    // false.
    val isHttpDeleteRoom = try {
        (payload as HttpPayload).path == RemoteTransactionPath.DELETE_ROOM.id
    } catch (e: Exception) {
        false
    }
    val isLegacyDeleteRoom = try {
        (payload as LegacyPayload).command == RemoteTransactionCommand.DELETE_ROOM.id
    } catch (e: Exception) {
        false
    }
    // True when either form matches, for example an HttpPayload whose path equals the DELETE_ROOM
    // path id.
    return isHttpDeleteRoom || isLegacyDeleteRoom
}

/**
 * Uses the same two-form check as isDeleteRoom, against the LOGOUT path and command ids.
 */
fun RemoteTransaction.isLogout(): Boolean {
    val isHttpLogout = try {
        (payload as HttpPayload).path == RemoteTransactionPath.LOGOUT.id
    } catch (e: Exception) {
        false
    }
    val isLegacyLogout = try {
        (payload as LegacyPayload).command == RemoteTransactionCommand.LOGOUT.id
    } catch (e: Exception) {
        false
    }
    return isHttpLogout || isLegacyLogout
}

/**
 * Uses the same two-form check, against the CANCEL path and command ids.
 */
fun RemoteTransaction.isCancel(): Boolean {
    val isHttpCancel = try {
        (payload as HttpPayload).path == RemoteTransactionPath.CANCEL.id
    } catch (e: Exception) {
        false
    }
    val isLegacyCancel = try {
        (payload as LegacyPayload).command == RemoteTransactionCommand.CANCEL.id
    } catch (e: Exception) {
        false
    }
    return isHttpCancel || isLegacyCancel
}

/**
 * Returns an HttpRemoteTransaction, building a new one from the legacy request when the proxy
 * version is not HTTP; it throws ClassCastException when one of its casts does not hold.
 */
fun RemoteTransaction.getHttpVersion(): RemoteTransaction.HttpRemoteTransaction {
    // Compares the ids of the resolved ProxyVersion values rather than the raw proxyVersion field.
    if (ProxyVersion.of(proxyVersion).id != ProxyVersion.HTTP.id) {

        // A transaction already in HTTP form is returned unchanged even under a non-HTTP proxy
        // version. This is also what happens when the function is called again on its own
        // converted result, because that result keeps the legacy proxyVersion.
        if (this is RemoteTransaction.HttpRemoteTransaction) {
            return this
        }

        // Nullable cast, so jobId is read only when this is a legacy transaction.
        val legacyTransaction = this as? RemoteTransaction.LegacyRemoteTransaction
        // Being a when expression without else, it must cover every LegacyRequestPayload subtype,
        // so a new subtype needs a branch here. A payload that is not a legacy request fails this
        // cast with ClassCastException. Each branch copies the fields the two forms share and sets
        // jobId to the text form of the legacy jobId.
        val httpPayload = when (val it = payload as LegacyPayload.LegacyRequestPayload) {
            is LegacyPayload.LegacyRequestPayload.CancelPayload -> HttpPayload.HttpRequestPayload.CancelPayload(
                jobId = legacyTransaction?.jobId.toString()
            )

            is LegacyPayload.LegacyRequestPayload.DeleteRoomPayload -> HttpPayload.HttpRequestPayload.DeleteRoomPayload(
                jobId = legacyTransaction?.jobId.toString()
            )

            is LegacyPayload.LegacyRequestPayload.GetTransactionByUuid -> HttpPayload.HttpRequestPayload.GetTransactionByUuid(
                jobId = legacyTransaction?.jobId.toString(),
                transactionUuid = it.transactionUuid
            )

            is LegacyPayload.LegacyRequestPayload.GetTransactionListPayload -> HttpPayload.HttpRequestPayload.GetTransactionListPayload(
                jobId = legacyTransaction?.jobId.toString(),
                pageSize = it.pageSize,
                page = it.page,
                startDate = it.startDate,
                endDate = it.endDate,
            )

            is LegacyPayload.LegacyRequestPayload.LogoutPayload -> HttpPayload.HttpRequestPayload.LogoutPayload(
                jobId = legacyTransaction?.jobId.toString()
            )

            is LegacyPayload.LegacyRequestPayload.PurchasePayload -> HttpPayload.HttpRequestPayload.PurchasePayload(
                jobId = legacyTransaction?.jobId.toString(),
                customerReferenceNumber = it.customerReferenceNumber,
                amount = it.amount,
                enableReceiptUi = it.enableReceiptUi,
                enableUiDismiss = it.enableUiDismiss,
                enableReversal = it.enableReversal,
                finishTimeOut = it.finishTimeOut
            )

            is LegacyPayload.LegacyRequestPayload.RefundPayload -> HttpPayload.HttpRequestPayload.RefundPayload(
                jobId = legacyTransaction?.jobId.toString(),
                transactionUuid = it.transactionUuid,
                customerReferenceNumber = it.customerReferenceNumber,
                amount = it.amount,
                enableReceiptUi = it.enableReceiptUi,
                enableUiDismiss = it.enableUiDismiss,
                enableReversal = it.enableReversal,
                enableEditableRefundAmountUi = it.enableEditableRefundAmountUi,
                finishTimeOut = it.finishTimeOut,
                adminPin = it.adminPin
            )

            is LegacyPayload.LegacyRequestPayload.ReversalPayload -> HttpPayload.HttpRequestPayload.ReversalPayload(
                jobId = legacyTransaction?.jobId.toString(),
                transactionUuid = it.transactionUuid,
                enableReceiptUi = it.enableReceiptUi,
                enableUiDismiss = it.enableUiDismiss,
                finishTimeOut = it.finishTimeOut
            )

            is LegacyPayload.LegacyRequestPayload.GetReconciliationByUuid -> HttpPayload.HttpRequestPayload.GetReconciliationByUuid(
                jobId = legacyTransaction?.jobId.toString(),
                reconciliationUuid = it.reconciliationUuid
            )

            is LegacyPayload.LegacyRequestPayload.GetReconciliationsListPayload -> HttpPayload.HttpRequestPayload.GetReconciliationsListPayload(
                jobId = legacyTransaction?.jobId.toString(),
                enableReceiptUi = it.enableReceiptUi,
                finishTimeOut = it.finishTimeOut,
                startDate = it.startDate,
                endDate = it.endDate,
                page = it.page,
                pageSize = it.pageSize
            )

            is LegacyPayload.LegacyRequestPayload.ReconcilePayload -> HttpPayload.HttpRequestPayload.ReconcilePayload(
                jobId = legacyTransaction?.jobId.toString(),
                enableReceiptUi = it.enableReceiptUi,
                enableUiDismiss = it.enableUiDismiss,
                finishTimeOut = it.finishTimeOut,
                adminPin = it.adminPin
            )

            is LegacyPayload.LegacyRequestPayload.TerminalInfoPayload -> HttpPayload.HttpRequestPayload.TerminalInfoPayload(
                jobId = legacyTransaction?.jobId.toString()
            )
        }

        // Metadata and proxyVersion are carried over unchanged, so the converted transaction still
        // reports the non-HTTP version.
        return RemoteTransaction.HttpRemoteTransaction(0, proxyVersion, metaData, httpPayload)
    }

    // Under the HTTP proxy version the transaction must already be an HttpRemoteTransaction; any
    // other subtype throws ClassCastException.
    return this as RemoteTransaction.HttpRemoteTransaction
}
