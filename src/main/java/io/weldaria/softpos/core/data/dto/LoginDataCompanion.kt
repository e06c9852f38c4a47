/*
 * Returns LoginData's generated serializer typed as KSerializer<Any>, and the constructor is
 * private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class LoginDataCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = LoginData.serializer() as KSerializer<Any>
}
