package io.weldaria.softpos.ui.initialize

import io.weldaria.softpos.core.data.dto.EmailLogin
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import io.weldaria.softpos.core.data.dto.LoginData
import io.weldaria.softpos.core.data.dto.MobileLogin
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.PayloadCipher
import io.weldaria.softpos.core.data.remote.open
import javax.inject.Inject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import sdk.CashierApiService
import sdk.ISharedPreferences

/**
 * Signs a cashier in: by an OTP sent to an e-mail address or a mobile number, or by a JWT from the
 * calling app. The verify and JWT bodies go sealed with the payload key, the answer comes sealed;
 * the access token is kept where the API client reads it.
 */
class LoginUseCase @Inject internal constructor(
    private val api: CashierApiService,
    private val preferences: ISharedPreferences
) {
    /** Asks the server to send an OTP to the address. */
    suspend fun sendOtp(byMobile: Boolean, address: String) {
        if (byMobile) api.loginMobile(MobileLogin(address)) else api.loginEmail(EmailLogin(address))
    }

    suspend fun verifyOtp(byMobile: Boolean, address: String, otp: String): LoginData {
        val body = sealed((if (byMobile) "mobile" else "email") to address, "otp" to otp)
        return signedIn(if (byMobile) api.verifyMobileLogin(body) else api.verifyEmailLogin(body))
    }

    suspend fun loginJwt(jwt: String): LoginData = signedIn(api.loginSdk(sealed("jwt" to jwt)))

    private fun sealed(vararg fields: Pair<String, String>) =
        PayloadCipher.encrypt(JsonObject(fields.associate { it.first to JsonPrimitive(it.second) }).toString(), ApiSettings.payloadKey)

    private fun signedIn(answer: EncryptedResponseModel): LoginData {
        val data = answer.open(LoginData.serializer())
        preferences.accessToken = data.auth.access_token
        return data
    }
}
