/*
 * One decoded event: terminal and transaction status are required, and the other four fields may
 * be null. Here adminInfo stays raw JSON.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as Json

@Serializable
data class SseEvent(
    val terminalStatus: Boolean,
    val transactionStatus: TransactionStatus,
    val transactionUuid: String?,
    val adminInfo: Json?,
    val secretKey: String?,
    val timestampUtc: String?
)
