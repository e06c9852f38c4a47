/*
 * Returns AppUpdate's generated serializer cast to KSerializer<Any>, and the private constructor
 * blocks instances.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class AppUpdateCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = AppUpdate.serializer() as KSerializer<Any>
}
