package io.weldaria.softpos.core.data.remote.proxy

/**
 * The protocol a remote transaction came in: the legacy command form or the HTTP path form.
 */
enum class ProxyVersion(val id: String) {
    LEGACY("legacy"),
    HTTP("http");

    companion object {
        /** A missing or unknown version is the legacy one. */
        fun of(id: String?): ProxyVersion = entries.firstOrNull { it.id == id?.lowercase() } ?: LEGACY
    }
}
