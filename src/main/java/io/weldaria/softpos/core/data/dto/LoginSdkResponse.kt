/*
 * Wraps a single Pages object, which carries the SDK login data and state flag.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginSdkResponse(
    val pages: Pages?
)
