package sdk

import io.weldaria.softpos.core.data.dto.ProxyPairingCode
import io.weldaria.softpos.core.data.dto.ProxyRoom
import retrofit2.http.DELETE
import retrofit2.http.GET

internal interface ProxyApiService : BaseApiService {
    /**
     * Retrieves the pairing code of the proxy room
     */
    @Authenticated
    @GET("v2/proxy/terminal/room/pairing-code")
    suspend fun getPairingCode(): ProxyPairingCode

    /**
     * Retrieves the proxy room
     */
    @Authenticated
    @GET("v2/proxy/terminal/room")
    suspend fun getRoom(): ProxyRoom

    /**
     * Deletes the proxy room
     */
    @Authenticated
    @DELETE("v2/proxy/terminal/room")
    suspend fun deleteRoom(): Unit
}
