package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Why an attestation was refused.
 */
@Serializable
data class AttestationError(
    val code: Int,
    val message: String? = null
)
