package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LogoutReason(val reason: String)
