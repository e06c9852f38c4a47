package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Body of link-to-device: the pairing code shown by the other device.
 */
@Serializable
data class ConnectDeviceLogin(val pairing_code: String)
