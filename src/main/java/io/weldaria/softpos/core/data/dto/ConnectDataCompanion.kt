/*
 * Returns ConnectData's generated serializer as a KSerializer<Any> through an unchecked cast, and
 * the constructor is private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class ConnectDataCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = ConnectData.serializer() as KSerializer<Any>
}
