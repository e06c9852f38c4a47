/*
 * Returns LoginAuthKeys' generated serializer cast to KSerializer<Any>, and its private
 * constructor blocks outside instances.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class LoginAuthKeysCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = LoginAuthKeys.serializer() as KSerializer<Any>
}
