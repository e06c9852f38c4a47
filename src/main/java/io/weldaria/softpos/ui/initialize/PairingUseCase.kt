package io.weldaria.softpos.ui.initialize

import io.weldaria.softpos.core.data.dto.ConnectDeviceLogin
import io.weldaria.softpos.core.data.dto.ProxyPairingCode
import io.weldaria.softpos.core.data.dto.ProxyRoom
import io.weldaria.softpos.core.data.dto.RequestConnect
import javax.inject.Inject
import sdk.CashierApiService
import sdk.ProxyApiService

/**
 * Pairs a point-of-sale device with the signed-in terminal: the terminal's proxy room hands out a
 * pairing code, and a device that presents that code is linked to the room.
 */
class PairingUseCase @Inject internal constructor(
    private val cashier: CashierApiService,
    private val proxy: ProxyApiService
) {
    suspend fun requestCode(): ProxyPairingCode = proxy.getPairingCode()

    suspend fun room(): ProxyRoom = proxy.getRoom()

    suspend fun link(deviceUuid: String, pairingCode: String): RequestConnect =
        cashier.linkToDevice(deviceUuid, ConnectDeviceLogin(pairingCode))
}
