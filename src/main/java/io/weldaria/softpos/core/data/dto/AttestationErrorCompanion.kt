/*
 * Returns AttestationError's generated serializer as a KSerializer<Any> through an unchecked cast,
 * and the constructor is private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class AttestationErrorCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = AttestationError.serializer() as KSerializer<Any>
}
