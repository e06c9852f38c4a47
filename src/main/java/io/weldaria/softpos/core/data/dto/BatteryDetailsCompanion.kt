/*
 * Returns BatteryDetails' generated serializer cast to KSerializer<Any>, and its private
 * constructor keeps other code from creating instances.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.KSerializer

class BatteryDetailsCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Any> = BatteryDetails.serializer() as KSerializer<Any>
}
