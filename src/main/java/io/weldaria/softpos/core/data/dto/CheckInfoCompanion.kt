/*
 * Returns CheckInfo's generated serializer typed as KSerializer<Any>, and the class cannot be
 * built from outside.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class CheckInfoCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = CheckInfo.serializer() as KSerializer<Any>
}
