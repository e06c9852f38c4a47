package io.weldaria.softpos.core.data.remote.proxy

import kotlinx.serialization.Serializable

/**
 * A transaction another device sends through the proxy room: its protocol version, the sending
 * device and the payload.
 */
@Serializable
sealed class RemoteTransaction {
    abstract val proxyVersion: String
    abstract val metaData: MetaDataObject?
    abstract val payload: AbstractPayload

    /** attempt counts the deliveries of the job. */
    @Serializable
    data class HttpRemoteTransaction(
        val attempt: Int,
        override val proxyVersion: String,
        override val metaData: MetaDataObject?,
        override val payload: HttpPayload
    ) : RemoteTransaction()

    @Serializable
    data class LegacyRemoteTransaction(
        val jobId: Long,
        override val proxyVersion: String,
        override val metaData: MetaDataObject?,
        override val payload: LegacyPayload
    ) : RemoteTransaction()
}
