/*
 * Returns DisplayMessages' generated serializer cast to KSerializer<Any>, and its private
 * constructor keeps other code from creating it.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class DisplayMessagesCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = DisplayMessages.serializer() as KSerializer<Any>
}
