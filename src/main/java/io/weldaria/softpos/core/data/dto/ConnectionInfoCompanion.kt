/*
 * Returns ConnectionInfo's generated serializer as a KSerializer<Any>, with an unchecked cast, and
 * the constructor is private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class ConnectionInfoCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = ConnectionInfo.serializer() as KSerializer<Any>
}
