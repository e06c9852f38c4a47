package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * An encrypted request body: the same three Base64 fields as [EncryptedResponseModel].
 */
@Serializable
data class EncryptedData(
    val encryptedData: String,
    val iv: String,
    val key: String
)
