/*
 * The area an error came from. Decoding needs the exact constant names.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
enum class MessageErrorSource {
    SecretKey,
    MerchantInfo,
    SdkStatus,
    SdkVersion,
    FinancialOperation
}
