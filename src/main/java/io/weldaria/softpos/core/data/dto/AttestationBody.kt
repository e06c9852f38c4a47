package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The device's answer to an attestation nonce.
 */
@Serializable
data class AttestationBody(
    val nonce: String,
    val token: String
)
