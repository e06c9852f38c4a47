/*
 * Returns LocalPayment's generated serializer as a KSerializer<Any> through an unchecked cast, and
 * the constructor is private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class LocalPaymentCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = LocalPayment.serializer() as KSerializer<Any>
}
