/*
 * Returns AppVersion's generated serializer cast to KSerializer<Any>, and nothing outside can
 * construct it.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class AppVersionCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = AppVersion.serializer() as KSerializer<Any>
}
