/*
 * Returns LoginAuth's generated serializer typed as KSerializer<Any>, and the class cannot be
 * built from outside.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class LoginAuthCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = LoginAuth.serializer() as KSerializer<Any>
}
