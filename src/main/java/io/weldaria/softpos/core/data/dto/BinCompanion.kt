/*
 * Returns Bin's generated serializer cast to KSerializer<Any>, and the private constructor blocks
 * outside instances.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class BinCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = Bin.serializer() as KSerializer<Any>
}
