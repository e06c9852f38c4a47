/*
 * Base type for proxy payloads, serialized through PayloadSerializer rather than a generated
 * serializer; each concrete payload must supply a version string.
 */
package io.weldaria.softpos.core.data.remote.proxy

import io.weldaria.softpos.core.utils.proxy.PayloadSerializer
import kotlinx.serialization.Serializable

@Suppress("unused", "EXPERIMENTAL_API_USAGE")
@Serializable(with = PayloadSerializer::class)
abstract class AbstractPayload {
    abstract val version:String
}
