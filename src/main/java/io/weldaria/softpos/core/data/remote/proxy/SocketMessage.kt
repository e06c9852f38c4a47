package io.weldaria.softpos.core.data.remote.proxy

import io.weldaria.softpos.core.data.dto.SseEvent
import kotlinx.serialization.Serializable

/**
 * What travels on the proxy room's socket; the "type" key names the kind.
 */
@Serializable
sealed class SocketMessage {
    @Serializable
    data class Ack(val jobId: String) : SocketMessage()

    @Serializable
    data class Job(val transaction: RemoteTransaction) : SocketMessage()

    @Serializable
    data class Ping(val timestamp: Long) : SocketMessage()

    @Serializable
    data class Pong(val timestamp: Long) : SocketMessage()

    @Serializable
    data class Event(val event: SseEvent) : SocketMessage()
}
