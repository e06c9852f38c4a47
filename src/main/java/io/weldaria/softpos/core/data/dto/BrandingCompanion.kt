/*
 * Returns Branding's generated serializer typed as KSerializer<Any>, and the constructor is
 * private.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class BrandingCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = Branding.serializer() as KSerializer<Any>
}
