package io.weldaria.softpos.core.data.remote

import kotlinx.serialization.json.Json

/**
 * Where the web API is and the key its payloads are wrapped with. Both are settings: the system
 * properties below, or the defaults, which point at this machine.
 */
object ApiSettings {
    const val BASE_URL_PROPERTY = "weldaria.api.baseUrl"
    const val PAYLOAD_KEY_PROPERTY = "weldaria.api.payloadKey"

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8089/"

    /** Base64 of the 32-byte key shared with the sandbox server. */
    private const val DEFAULT_PAYLOAD_KEY = "c2FuZGJveC1wYXlsb2FkLWtleS0zMi1ieXRlcyEhISE="

    /** The server's JSON: keys it adds that the DTOs don't know are skipped. */
    val json = Json { ignoreUnknownKeys = true }

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    val payloadKey: ByteArray
        get() = java.util.Base64.getDecoder().decode(System.getProperty(PAYLOAD_KEY_PROPERTY) ?: DEFAULT_PAYLOAD_KEY)
}
